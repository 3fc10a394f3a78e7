/*
 * Holds one order's trade figures, timestamps and delivery details, mostly as plain fields behind
 * getters and setters, and derives two results from them. getPrifitDifferent and getPrecent both
 * take the gap between last and buyprice, multiply it by count, and flip its sign unless
 * buydirection is 2. getPrecent then also divides by buyMoney. getDate supplies the DateInfo
 * contract from addtime, substituting the current time when addtime is 0. Every instance field
 * also crosses an Android Parcel, written and read in one fixed order that both sides must keep in
 * step.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInfo implements DateInfo, Parcelable, Serializable {

    private String wid;
    private String ordernum;
    private String orderid;
    /**
     * 区域
     */
    private String area;
    /**
     * The upper and lower limits are only stored, printed and parcelled; no calculation in this
     * class reads them.
     */
    private double toplimit;
    private double bottomlimit;
    /**
     * Only the value 2 keeps the sign in both derived figures. The value 1, and any other value
     * including the default 0, inverts it.
     */
    private int buydirection;// 买入方向
    /**
     * 状态
     */
    private int status;
    /**
     * Subtracted from last in both getPrifitDifferent and getPrecent.
     */
    private double buyprice;//买入价
    /**
     * Gson maps the JSON key "buymoney" onto this field, so the field can be renamed without
     * changing the JSON key. The value is the divisor in getPrecent.
     */
    @SerializedName("buymoney")
    private double buyMoney;//保证金
    /**
     * 手数
     */
    private int count;
    /**
     * The latest price, from which buyprice is subtracted in both derived figures.
     */
    private double last;
    /**
     * 品种
     */
    private String name;

    /**
     * 产品ID
     */
    private String productid;
    /**
     * Compared with System.currentTimeMillis in getDate, so it is treated as milliseconds, and 0
     * means unset.
     */
    private long addtime;// 时间
    /**
     * Stored profit-and-loss amount. getPrifitDifferent computes its own figure and never reads
     * this field.
     */
    private double plamount;
    private String productpic;
    private int ordertype;
    private double sellprice;//卖出价
    /**
     * Only stored, printed and parcelled; neither derived figure subtracts the fee.
     */
    private double fee;//手续费
    private long selltime;// 卖出时间
    private double money;

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    private double subPrice;
    /**
     * 快递单号
     */
    private String trackingNo;
    private String deliveryStatus;
    //    实际支付
    private double actualAmount;

    public double getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(double subPrice) {
        this.subPrice = subPrice;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public double getPlamount() {
        return plamount;
    }

    public void setPlamount(double plamount) {
        this.plamount = plamount;
    }

    public long getSelltime() {
        return selltime;
    }

    public void setSelltime(long selltime) {
        this.selltime = selltime;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductpic() {
        return productpic;
    }

    public void setProductpic(String productpic) {
        this.productpic = productpic;
    }

    /**
     * Performs no range check, so values other than the status constants below are stored as
     * given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 已解约
     */
    public static final int STATUS_ALREADY_UNSUBCRIBED = 2;
    /**
     * 待提货
     */
    public static final int STATUS_AWAIT_PICK_UP = 1;
    /**
     * 已提货
     */
    public static final int STATUS_ALREADY_PICK_UP = 3;

    /**
     * Compare the result with STATUS_AWAIT_PICK_UP (1), STATUS_ALREADY_UNSUBCRIBED (2) or
     * STATUS_ALREADY_PICK_UP (3). The value is 0 before anything is set.
     */
    public int getStatus() {
        return status;
    }

    /**
     * 计算盈亏数量
     */
    public double getPrifitDifferent() {
        // Example: last 105, buyprice 100 and count 2 give 10. The result stays 10 for
        // buydirection 2 and becomes -10 otherwise.
        double different = (last - buyprice) * count;

        // A zero gap, including -0.0, is reset to plain 0 so the negation below never returns
        // -0.0.
        if (different == 0) {
            different = 0;
        } else {
            different = buydirection == 2 ? different : -different;
        }
        return different;
    }

    /**
     * 计算盈亏比例
     */
    public double getPrecent() {
        // NaN or infinite prices turn into text that BigDecimal rejects, and that exception falls
        // through to the return of 0.
        try {
            // Building BigDecimals from the doubles' text makes the subtraction exact in decimal,
            // so 105.5 minus 100.2 gives exactly 5.3.
            BigDecimal last = new BigDecimal(this.last + "");
            BigDecimal buyprice = new BigDecimal(this.buyprice + "");
            // Only the subtraction is exact. Multiplying by count is plain double arithmetic.
            double different = last.subtract(buyprice).doubleValue() * this.count;

            if (different == 0) {
                different = 0;
            } else {
                // Example: a gap of 5.3 with count 2 and buyMoney 50 gives 10.6 / 50 = 0.212 for
                // direction 2 and -0.212 otherwise. The result is a ratio and is not multiplied by
                // 100.
                different = buydirection == 2 ? different / buyMoney : -different / buyMoney;
            }
            return different;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public long getDate() {
        // When addtime is 0, the moment of the call is returned instead, so repeated calls on such
        // an order return different values.
        return addtime == 0 ? System.currentTimeMillis() : addtime;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getBuyprice() {
        return buyprice;
    }

    public void setBuyprice(double buyprice) {
        this.buyprice = buyprice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 买入方向 1-买跌 2-买涨
     */
    public int getBuydirection() {
        return buydirection;
    }

    public void setBuydirection(int buydirection) {
        this.buydirection = buydirection;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getToplimit() {
        return toplimit;
    }

    public void setToplimit(double toplimit) {
        this.toplimit = toplimit;
    }

    public double getBottomlimit() {
        return bottomlimit;
    }

    public void setBottomlimit(double bottomlimit) {
        this.bottomlimit = bottomlimit;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    /**
     * Leaves every field at its default value for the setters to fill.
     */
    public OrderInfo() {
    }

    /**
     * Delivery destination fields. This class only stores, prints and parcels them and never
     * validates them.
     */
    private String region;
    private String receivingaddress;
    private String deliveryId;
    private String receivingname;
    private String deliveryquote;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getReceivingaddress() {
        return receivingaddress;
    }

    public void setReceivingaddress(String receivingaddress) {
        this.receivingaddress = receivingaddress;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getReceivingname() {
        return receivingname;
    }

    public void setReceivingname(String receivingname) {
        this.receivingname = receivingname;
    }

    public String getDeliveryquote() {
        return deliveryquote;
    }

    public void setDeliveryquote(String deliveryquote) {
        this.deliveryquote = deliveryquote;
    }

    public String getReceivingmobile() {
        return receivingmobile;
    }

    public void setReceivingmobile(String receivingmobile) {
        this.receivingmobile = receivingmobile;
    }

    public double getDeliverymoney() {
        return deliverymoney;
    }

    public void setDeliverymoney(double deliverymoney) {
        this.deliverymoney = deliverymoney;
    }

    /**
     * These two fields are declared after their accessors, which Java allows. Declaration order
     * does not set the Parcel order; only writeToParcel does.
     */
    private String receivingmobile;
    private double deliverymoney;

    public String getAddtimeStr() {
        return addtimeStr;
    }

    public void setAddtimeStr(String addtimeStr) {
        this.addtimeStr = addtimeStr;
    }

    public String getSelltimeStr() {
        return selltimeStr;
    }

    public void setSelltimeStr(String selltimeStr) {
        this.selltimeStr = selltimeStr;
    }

    /**
     * Preformatted time text kept beside the numeric addtime and selltime. Nothing in this class
     * keeps the text and numeric forms in sync.
     */
    private String addtimeStr;
    private String selltimeStr;

    /**
     * Prints every instance field, delivery fields first, in the same order writeToParcel uses.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "region='" + region + '\'' +
                ", receivingaddress='" + receivingaddress + '\'' +
                ", deliveryId='" + deliveryId + '\'' +
                ", receivingname='" + receivingname + '\'' +
                ", deliveryquote='" + deliveryquote + '\'' +
                ", receivingmobile='" + receivingmobile + '\'' +
                ", deliverymoney=" + deliverymoney +
                ", addtimeStr='" + addtimeStr + '\'' +
                ", selltimeStr='" + selltimeStr + '\'' +
                ", trackingNo='" + trackingNo + '\'' +
                ", subPrice=" + subPrice +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", actualAmount=" + actualAmount +
                ", wid='" + wid + '\'' +
                ", ordertype=" + ordertype +
                ", sellprice=" + sellprice +
                ", plamount=" + plamount +
                ", selltime=" + selltime +
                ", money=" + money +
                ", orderid='" + orderid + '\'' +
                ", ordernum='" + ordernum + '\'' +
                ", name='" + name + '\'' +
                ", productid='" + productid + '\'' +
                ", area='" + area + '\'' +
                ", status=" + status +
                ", last=" + last +
                ", buyprice=" + buyprice +
                ", count=" + count +
                ", buydirection=" + buydirection +
                ", buyMoney=" + buyMoney +
                ", fee=" + fee +
                ", toplimit=" + toplimit +
                ", bottomlimit=" + bottomlimit +
                ", addtime=" + addtime +
                ", productpic='" + productpic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 35 instance fields in one fixed order. The Parcel constructor reads them back by
     * position alone, so a field added, removed or retyped here must change identically there, or
     * every later read picks up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.region);
        dest.writeString(this.receivingaddress);
        dest.writeString(this.deliveryId);
        dest.writeString(this.receivingname);
        dest.writeString(this.deliveryquote);
        dest.writeString(this.receivingmobile);
        // The types here alternate between string, double, int and long, and the reader must call
        // the matching read method at each position.
        dest.writeDouble(this.deliverymoney);
        dest.writeString(this.addtimeStr);
        dest.writeString(this.selltimeStr);
        dest.writeString(this.trackingNo);
        dest.writeDouble(this.subPrice);
        dest.writeString(this.deliveryStatus);
        dest.writeDouble(this.actualAmount);
        dest.writeString(this.wid);
        dest.writeInt(this.ordertype);
        dest.writeDouble(this.sellprice);
        dest.writeDouble(this.plamount);
        dest.writeLong(this.selltime);
        dest.writeDouble(this.money);
        dest.writeString(this.orderid);
        dest.writeString(this.ordernum);
        dest.writeString(this.name);
        dest.writeString(this.productid);
        dest.writeString(this.area);
        dest.writeInt(this.status);
        dest.writeDouble(this.last);
        dest.writeDouble(this.buyprice);
        dest.writeInt(this.count);
        dest.writeInt(this.buydirection);
        dest.writeDouble(this.buyMoney);
        dest.writeDouble(this.fee);
        dest.writeDouble(this.toplimit);
        dest.writeDouble(this.bottomlimit);
        dest.writeLong(this.addtime);
        dest.writeString(this.productpic);
    }

    /**
     * Mirrors writeToParcel with the same field order and the same read type at each step. For
     * example, selltime is read with readLong right after plamount's readDouble.
     */
    protected OrderInfo(Parcel in) {
        this.region = in.readString();
        this.receivingaddress = in.readString();
        this.deliveryId = in.readString();
        this.receivingname = in.readString();
        this.deliveryquote = in.readString();
        this.receivingmobile = in.readString();
        this.deliverymoney = in.readDouble();
        this.addtimeStr = in.readString();
        this.selltimeStr = in.readString();
        this.trackingNo = in.readString();
        this.subPrice = in.readDouble();
        this.deliveryStatus = in.readString();
        this.actualAmount = in.readDouble();
        this.wid = in.readString();
        this.ordertype = in.readInt();
        this.sellprice = in.readDouble();
        this.plamount = in.readDouble();
        this.selltime = in.readLong();
        this.money = in.readDouble();
        this.orderid = in.readString();
        this.ordernum = in.readString();
        this.name = in.readString();
        this.productid = in.readString();
        this.area = in.readString();
        this.status = in.readInt();
        this.last = in.readDouble();
        this.buyprice = in.readDouble();
        this.count = in.readInt();
        this.buydirection = in.readInt();
        this.buyMoney = in.readDouble();
        this.fee = in.readDouble();
        this.toplimit = in.readDouble();
        this.bottomlimit = in.readDouble();
        this.addtime = in.readLong();
        this.productpic = in.readString();
    }

    /**
     * Lets Android rebuild an OrderInfo from a Parcel and allocate OrderInfo arrays of the
     * requested size.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
