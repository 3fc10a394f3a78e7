/*
 * Describes one shipment batch: its brand, batch number, the people involved, the warehouse and
 * ports, departure and arrival times, the country, the warehouse entry time and the products it
 * carries. Gson maps JSON key brandName into name, and products is a list of ProductInfo that is
 * parceled as a typed list and rebuilt through ProductInfo.CREATOR. Most times are plain strings,
 * while estimateTime is a long and entrepotTime a nullable Long. writeToParcel and the Parcel
 * constructor share one field order, so a new field must go into both at the same place.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentInfo implements Parcelable {
    /**
     * 发货id
     */
    private int shipmentId;
    /**
     * 品牌名称
     */
    @SerializedName("brandName")
    private String name;
    /**
     * 发货批次
     */
    private String shipmentNum;
    /**
     * 中文名：存放人
     */
    private String deliverUser;
    /**
     * 中文名： 提货人
     */
    private String consignee;
    /**
     * 中文名：通知人
     */
    private String notifier;
    /**
     * 仓库, 中文名：仓库
     */
    private String entrepotPort;
    /**
     * 预计到仓时间, 中文名：星期几到仓
     */
    private long estimateTime;
    /**
     * 起运港,中文名：伦敦起运
     */
    private String departPort;
    /**
     * 卸货港,中文名：伦敦卸货
     */
    private String dischargePort;
    /**
     * 目的港, 中文名：洛杉矶到港
     */
    private String destination;
    /**
     * 起运时间,中文名：出发时间
     */
    private String departTime;
    /**
     * 到港时间, 中文名：预计到达
     */
    private String arrivalTime;
    /**
     * 目的港运输, 中文名：美国运输
     */
    private String destinationTransport;
    /**
     * 国家
     */
    private String area;
    /**
     * 进仓时间
     */
    private Long entrepotTime;
    /**
     * 产品信息
     */
    private List<ProductInfo> products;
    /**
     * 品牌编号
     */
    private int brandId;
    /**
     * Sale tips for the shipment, with no field note; parceled last, after brandId.
     */
    private String saleTips;

    /**
     * Brand number, 0 when the JSON lacks it, since the field is a primitive int.
     */
    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "ShipmentInfo{" +
                "shipmentId=" + shipmentId +
                ", name='" + name + '\'' +
                ", shipmentNum='" + shipmentNum + '\'' +
                ", deliverUser='" + deliverUser + '\'' +
                ", consignee='" + consignee + '\'' +
                ", notifier='" + notifier + '\'' +
                ", entrepotPort='" + entrepotPort + '\'' +
                ", estimateTime=" + estimateTime +
                ", departPort='" + departPort + '\'' +
                ", dischargePort='" + dischargePort + '\'' +
                ", destination='" + destination + '\'' +
                ", departTime='" + departTime + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", destinationTransport='" + destinationTransport + '\'' +
                ", area='" + area + '\'' +
                ", entrepotTime=" + entrepotTime +
                ", products=" + products +
                ", brandId=" + brandId +
                ", saleTips='" + saleTips + '\'' +
                '}';
    }

    public String getSaleTips() {
        return saleTips;
    }

    public void setSaleTips(String saleTips) {
        this.saleTips = saleTips;
    }

    /**
     * May return null, because entrepotTime is a boxed Long that Gson leaves null when absent;
     * unboxing the result into a long would then throw NullPointerException.
     */
    public Long getEntrepotTime() {
        return entrepotTime;
    }

    public void setEntrepotTime(Long entrepotTime) {
        this.entrepotTime = entrepotTime;
    }

    /**
     * Shipment id defaults to 0 when unset, so a 0 cannot be told apart from a missing id.
     */
    public int getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(int shipmentId) {
        this.shipmentId = shipmentId;
    }

    /**
     * Returns the brand name rather than a shipment name; toString labels it name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShipmentNum() {
        return shipmentNum;
    }

    public void setShipmentNum(String shipmentNum) {
        this.shipmentNum = shipmentNum;
    }

    public String getDeliverUser() {
        return deliverUser;
    }

    public void setDeliverUser(String deliverUser) {
        this.deliverUser = deliverUser;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getNotifier() {
        return notifier;
    }

    public void setNotifier(String notifier) {
        this.notifier = notifier;
    }

    public String getEntrepotPort() {
        return entrepotPort;
    }

    public void setEntrepotPort(String entrepotPort) {
        this.entrepotPort = entrepotPort;
    }

    /**
     * Expected time of reaching the warehouse, as a long; unlike entrepotTime it can never be null
     * and reads 0 when absent.
     */
    public long getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(long estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getDepartPort() {
        return departPort;
    }

    public void setDepartPort(String departPort) {
        this.departPort = departPort;
    }

    public String getDischargePort() {
        return dischargePort;
    }

    public void setDischargePort(String dischargePort) {
        this.dischargePort = dischargePort;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Departure and arrival times are kept as strings, not timestamps, and no formatting or
     * comparison of them happens in this class.
     */
    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDestinationTransport() {
        return destinationTransport;
    }

    public void setDestinationTransport(String destinationTransport) {
        this.destinationTransport = destinationTransport;
    }

    /**
     * Returns the live list, which may be null when the JSON has no products; toString prints each
     * element through ProductInfo.toString.
     */
    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Default constructor for Gson and for callers; all references start at null and numbers at
     * zero.
     */
    public ShipmentInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shipmentId);
        dest.writeString(this.name);
        dest.writeString(this.shipmentNum);
        dest.writeString(this.deliverUser);
        dest.writeString(this.consignee);
        dest.writeString(this.notifier);
        dest.writeString(this.entrepotPort);
        // estimateTime is written with writeValue, which boxes the long and adds a type tag, and
        // the Parcel constructor reads it back with readValue and a Long cast; both sides must
        // keep this pairing.
        dest.writeValue(this.estimateTime);
        dest.writeString(this.departPort);
        dest.writeString(this.dischargePort);
        dest.writeString(this.destination);
        dest.writeString(this.departTime);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.destinationTransport);
        dest.writeString(this.area);
        // writeValue also records a null entrepotTime, which readValue restores as null.
        dest.writeValue(this.entrepotTime);
        // writeTypedList stores the size, or a null marker, and then each product's own
        // writeToParcel output without its class name.
        dest.writeTypedList(this.products);
        dest.writeInt(this.brandId);
        dest.writeString(this.saleTips);
    }

    protected ShipmentInfo(Parcel in) {
        this.shipmentId = in.readInt();
        this.name = in.readString();
        this.shipmentNum = in.readString();
        this.deliverUser = in.readString();
        this.consignee = in.readString();
        this.notifier = in.readString();
        this.entrepotPort = in.readString();
        // The value is cast from Object to Long and unboxed into the primitive field; a value
        // written by this class's writeValue is never null here.
        this.estimateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.departPort = in.readString();
        this.dischargePort = in.readString();
        this.destination = in.readString();
        this.departTime = in.readString();
        this.arrivalTime = in.readString();
        this.destinationTransport = in.readString();
        this.area = in.readString();
        this.entrepotTime = (Long) in.readValue(Long.class.getClassLoader());
        // Rebuilds the products as ProductInfo objects through ProductInfo.CREATOR, giving null if
        // null was written.
        this.products = in.createTypedArrayList(ProductInfo.CREATOR);
        this.brandId = in.readInt();
        this.saleTips = in.readString();
    }

    public static final Creator<ShipmentInfo> CREATOR = new Creator<ShipmentInfo>() {
        @Override
        public ShipmentInfo createFromParcel(Parcel source) {
            return new ShipmentInfo(source);
        }

        @Override
        public ShipmentInfo[] newArray(int size) {
            return new ShipmentInfo[size];
        }
    };
}
