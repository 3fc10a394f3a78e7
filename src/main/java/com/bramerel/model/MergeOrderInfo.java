/*
 * Group-buy product data passed between screens as a Parcelable: id, name, picture, progress,
 * group price, and two count texts ready for display. writeToParcel and the Parcel constructor
 * handle the seven fields in the same order, so a change to one needs the same change to the
 * other.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼单产品
 */
public class MergeOrderInfo implements Parcelable {
    private int productId;
    private String name;
    private String productPic;
    /**
     * 拼单进度，0 到 1
     */
    private double progress;
    /**
     * 拼单价
     */
    private double crawdPrice;
    /**
     * 剩余数量文字
     */
    private String remainCountStr;
    /**
     * 已拼数量文字
     */
    private String crawdedCount;

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getProductPic() {
        return productPic;
    }

    public double getProgress() {
        return progress;
    }

    public double getCrawdPrice() {
        return crawdPrice;
    }

    public String getRemainCountStr() {
        return remainCountStr;
    }

    public String getCrawdedCount() {
        return crawdedCount;
    }

    public MergeOrderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.productPic);
        // Doubles are written in full, so progress and price survive the round trip unchanged;
        // progress stays a fraction, e.g. 0.35 for 35% filled.
        dest.writeDouble(this.progress);
        dest.writeDouble(this.crawdPrice);
        dest.writeString(this.remainCountStr);
        dest.writeString(this.crawdedCount);
    }

    protected MergeOrderInfo(Parcel in) {
        this.productId = in.readInt();
        this.name = in.readString();
        this.productPic = in.readString();
        this.progress = in.readDouble();
        this.crawdPrice = in.readDouble();
        this.remainCountStr = in.readString();
        this.crawdedCount = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MergeOrderInfo> CREATOR = new Parcelable.Creator<MergeOrderInfo>() {
        @Override
        public MergeOrderInfo createFromParcel(Parcel source) {
            return new MergeOrderInfo(source);
        }

        @Override
        public MergeOrderInfo[] newArray(int size) {
            return new MergeOrderInfo[size];
        }
    };
}
