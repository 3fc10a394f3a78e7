/*
 * Describes a sellable product: its identity, names, pictures, stock and total weight, price, fee,
 * latest quote and shipping origin, plus sale tips, brand and ticket id. When Gson parses it, JSON
 * key detailPic lands in productDetails and upCount lands in totalCount through @SerializedName.
 * Several getters pass their field through stringDispose or numberDispose inherited from BaseInfo,
 * while the other getters, toString and the parcel code use the raw fields. RankingInfo extends it
 * and appends its own fields after this class's parcel data, so the subclass shares the write and
 * read order used here.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 产品属性
 */

public class ProductInfo extends BaseInfo implements Parcelable {
    /**
     * 现货状态
     */
    private String repertoryStatus;
    /**
     * 产品编号
     */
    private String productId;
    /**
     * 品名
     */
    private String name;
    /**
     * 区域
     */
    private String area;
    /**
     * 产品图片
     */
    private String productPic;
    /**
     * 产品图片
     */
    private String productPic2;
    /**
     * 品牌信息
     */
    @SerializedName("detailPic")
    private String productDetails;
    /**
     * 剩余库存克数
     */
    private long remainCount;
    /**
     * 总重量
     */
    @SerializedName("upCount")
    private long totalCount;
    /**
     * 价格
     */
    private double price;
    /**
     * 手续费
     */
    private double fee;


    /**
     * 行情、k线名称
     */
    private String quoteName;
    /**
     * 最新价
     */
    private double lastPrice;
    /**
     * 发货地，1：英国，2：韩国
     */
    private int shipmentPosition;
    /**
     * 创建数量
     */
    private int ccNum;

    /**
     * 销售提示
     */
    private String saleTips;
    /**
     * 品牌名字
     */
    private String brandName;
    /**
     * 兑换卷id
     */
    private String ticketId;

    /**
     * Name used for the quote and candlestick series, per the field note; it is returned
     * unprocessed, unlike lastPrice.
     */
    public String getQuoteName() {
        return quoteName;
    }

    public void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "repertoryStatus='" + repertoryStatus + '\'' +
                ", productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", area='" + area + '\'' +
                ", productPic='" + productPic + '\'' +
                ", productPic2='" + productPic2 + '\'' +
                ", productDetails='" + productDetails + '\'' +
                ", remainCount=" + remainCount +
                ", totalCount=" + totalCount +
                ", price=" + price +
                ", fee=" + fee +
                ", quoteName='" + quoteName + '\'' +
                ", lastPrice=" + lastPrice +
                ", shipmentPosition=" + shipmentPosition +
                ", ccNum=" + ccNum +
                ", saleTips='" + saleTips + '\'' +
                ", brandName='" + brandName + '\'' +
                ", ticketId='" + ticketId + '\'' +
                '}';
    }

    /**
     * Returns the ticket id after stringDispose; writeToParcel and toString use the raw field, not
     * this result.
     */
    public String getTicketId() {
        return stringDispose(ticketId);
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * The second picture goes through stringDispose, while getProductPic returns its field as
     * stored.
     */
    public String getProductPic2() {
        return stringDispose(productPic2);
    }

    public void setProductPic2(String productPic2) {
        this.productPic2 = productPic2;
    }

    public String getBrandName() {
        return stringDispose(brandName);
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSaleTips() {
        return stringDispose(saleTips);
    }

    public void setSaleTips(String saleTips) {
        this.saleTips = saleTips;
    }

    public int getCcNum() {
        return ccNum;
    }

    public void setCcNum(int ccNum) {
        this.ccNum = ccNum;
    }

    public String getRepertoryStatus() {
        return repertoryStatus;
    }

    public void setRepertoryStatus(String repertoryStatus) {
        this.repertoryStatus = repertoryStatus;
    }

    public int getShipmentPosition() {
        return shipmentPosition;
    }

    public void setShipmentPosition(int shipmentPosition) {
        this.shipmentPosition = shipmentPosition;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    /**
     * Holds the brand information delivered under JSON key detailPic, returned without processing.
     */
    public String getProductDetails() {
        return productDetails;
    }

    /**
     * The total weight comes from JSON key upCount and is returned through numberDispose;
     * getRemainCount treats remaining stock the same way.
     */
    public long getTotalCount() {
        return numberDispose(totalCount);
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Price, fee, remaining stock and latest price are all returned through numberDispose rather
     * than as stored.
     */
    public double getPrice() {
        return numberDispose(price);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFee() {
        return numberDispose(fee);
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public long getRemainCount() {
        return numberDispose(remainCount);
    }

    public void setRemainCount(long remainCount) {
        this.remainCount = remainCount;
    }

    public double getLastPrice() {
        return numberDispose(lastPrice);
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * Default constructor used by Gson and by callers; numeric fields start at zero and strings at
     * null.
     */
    public ProductInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This fixed write order is shared with the Parcel constructor: seven strings, then
        // remainCount and totalCount as longs, price and fee as doubles, quoteName, lastPrice, two
        // ints and three strings. Each write must be paired with the matching read (writeLong with
        // readLong, and so on), or later fields are misread.
        dest.writeString(this.repertoryStatus);
        dest.writeString(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.area);
        dest.writeString(this.productPic);
        dest.writeString(this.productPic2);
        dest.writeString(this.productDetails);
        dest.writeLong(this.remainCount);
        dest.writeLong(this.totalCount);
        dest.writeDouble(this.price);
        dest.writeDouble(this.fee);
        dest.writeString(this.quoteName);
        dest.writeDouble(this.lastPrice);
        dest.writeInt(this.shipmentPosition);
        dest.writeInt(this.ccNum);
        dest.writeString(this.saleTips);
        dest.writeString(this.brandName);
        dest.writeString(this.ticketId);
    }

    /**
     * Protected so RankingInfo can call it first and then read its own appended fields from the
     * same Parcel position.
     */
    protected ProductInfo(Parcel in) {
        this.repertoryStatus = in.readString();
        this.productId = in.readString();
        this.name = in.readString();
        this.area = in.readString();
        this.productPic = in.readString();
        this.productPic2 = in.readString();
        this.productDetails = in.readString();
        this.remainCount = in.readLong();
        this.totalCount = in.readLong();
        this.price = in.readDouble();
        this.fee = in.readDouble();
        this.quoteName = in.readString();
        this.lastPrice = in.readDouble();
        this.shipmentPosition = in.readInt();
        this.ccNum = in.readInt();
        this.saleTips = in.readString();
        this.brandName = in.readString();
        this.ticketId = in.readString();
    }

    /**
     * Creator used by Parcel and by ShipmentInfo to rebuild products; it yields a plain
     * ProductInfo, while RankingInfo declares its own creator.
     */
    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
