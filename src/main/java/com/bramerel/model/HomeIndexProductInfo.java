/*
 * Groups a list of child ProductInfo entries under a parent QuotationProductInfo, together with
 * area, sale-tip and brand fields, and can travel through an Android Parcel. writeToParcel and the
 * Parcel constructor handle the six fields in one fixed order: child list, area, sale tips,
 * parent, brand name, brand id. A field added on one side must be added at the same position on
 * the other, or every later read lands on the wrong data.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeIndexProductInfo implements Parcelable {

    /**   子 */
    private List<ProductInfo> child;
    /**
     *  区域
     */
    private String area;
    /**    销售提示 */
    private String saleTips;
    /**    父 */
    private QuotationProductInfo parent;
    private String brandName;
    /**
     * Defaults to 0 when not set, and it travels last in the Parcel.
     */
    private int brandId;

    public List<ProductInfo> getChild() {
        return child;
    }

    public void setChild(List<ProductInfo> child) {
        this.child = child;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSaleTips() {
        return saleTips;
    }

    public void setSaleTips(String saleTips) {
        this.saleTips = saleTips;
    }

    public QuotationProductInfo getParent() {
        return parent;
    }

    public void setParent(QuotationProductInfo parent) {
        this.parent = parent;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "HomeIndexProductInfo{" +
                "child=" + child +
                ", area='" + area + '\'' +
                ", saleTips='" + saleTips + '\'' +
                ", parent=" + parent +
                ", brandName='" + brandName + '\'' +
                ", brandId=" + brandId +
                '}';
    }

    public HomeIndexProductInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list is written without class names, so reading it back requires
        // ProductInfo.CREATOR. A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.child);
        dest.writeString(this.area);
        dest.writeString(this.saleTips);
        // The parent is written with its class name, so on read its class must be found through
        // the class loader passed to readParcelable.
        dest.writeParcelable(this.parent, flags);
        dest.writeString(this.brandName);
        dest.writeInt(this.brandId);
    }

    protected HomeIndexProductInfo(Parcel in) {
        // The first read must be the typed list, because writeToParcel writes it first.
        this.child = in.createTypedArrayList(ProductInfo.CREATOR);
        this.area = in.readString();
        this.saleTips = in.readString();
        // Must come after the two strings and before brandName, mirroring writeToParcel step for
        // step.
        this.parent = in.readParcelable(ProductInfo.class.getClassLoader());
        this.brandName = in.readString();
        this.brandId = in.readInt();
    }

    public static final Parcelable.Creator<HomeIndexProductInfo> CREATOR = new Parcelable.Creator<HomeIndexProductInfo>() {
        @Override
        public HomeIndexProductInfo createFromParcel(Parcel source) {
            return new HomeIndexProductInfo(source);
        }

        @Override
        public HomeIndexProductInfo[] newArray(int size) {
            return new HomeIndexProductInfo[size];
        }
    };
}
