/*
 * Coupon data passed between screens as a Parcelable, with a nested ProductInfo for the product it
 * applies to. The fields are written and read in one fixed order, so writeToParcel and the Parcel
 * constructor must change together. TicketAdapter reads faceValue, totalValue, status and product
 * to draw each row.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 体验券
 */
public class CouponInfo implements Parcelable {
    private String couponId;
    private int couponType;
    /**
     * 面值：可抵的订货数量
     */
    private int faceValue;
    /**
     * 总价值
     */
    private double totalValue;
    /**
     * 状态，GIVED 为可用
     */
    private String status;
    /**
     * 可用的产品
     */
    private ProductInfo product;

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getFaceValue() {
        return faceValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public String getStatus() {
        return status;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public CouponInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeInt(this.couponType);
        dest.writeInt(this.faceValue);
        dest.writeDouble(this.totalValue);
        dest.writeString(this.status);
        // The product is written as a nested Parcelable; a null product is written as null and
        // read back as null.
        dest.writeParcelable(this.product, flags);
    }

    protected CouponInfo(Parcel in) {
        this.couponId = in.readString();
        this.couponType = in.readInt();
        this.faceValue = in.readInt();
        this.totalValue = in.readDouble();
        this.status = in.readString();
        // ProductInfo's class loader is needed to find its CREATOR while unmarshalling.
        this.product = in.readParcelable(ProductInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
