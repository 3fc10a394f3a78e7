/*
 * Pairs a discount price with a boolean flag and can travel by Java serialization or by an Android
 * Parcel. The Parcel carries the double first and then the flag, and the reading constructor must
 * follow that order.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IsActivityProductInfo implements Serializable, Parcelable {

    /**
     * Holds 0.0 until set. Nothing in this class links it to flag.
     */
    private double discountPrice;
    private boolean flag;

    @Override
    public String toString() {
        return "IsActivityProductInfo{" +
                "discountPrice=" + discountPrice +
                ", flag=" + flag +
                '}';
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.discountPrice);
        // The flag travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    public IsActivityProductInfo() {
    }

    protected IsActivityProductInfo(Parcel in) {
        this.discountPrice = in.readDouble();
        // Any non-zero byte reads back as true, which covers the 1 written for true.
        this.flag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IsActivityProductInfo> CREATOR = new Parcelable.Creator<IsActivityProductInfo>() {
        @Override
        public IsActivityProductInfo createFromParcel(Parcel source) {
            return new IsActivityProductInfo(source);
        }

        @Override
        public IsActivityProductInfo[] newArray(int size) {
            return new IsActivityProductInfo[size];
        }
    };
}
