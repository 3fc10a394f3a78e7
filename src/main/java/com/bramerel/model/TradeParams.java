/*
 * Bundles the inputs of one trade as public fields: its type, quantity, upper and lower
 * percentages, amount, fee, an optional coupon and the latest price. It is passed between
 * components as a Parcelable.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeParams implements Parcelable {
    public TradeType type;
    public int quantity;
    public int upPercent;
    public int downPercent;
    public double amount;
    public double fee;
    public CouponInfo couponInfo;
    public double lastPrice;

    public TradeParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is sent as its ordinal, with -1 for null; the read side indexes
        // TradeType.values(), so reordering or inserting enum constants changes what a parceled
        // number means.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.quantity);
        dest.writeInt(this.upPercent);
        dest.writeInt(this.downPercent);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.fee);
        // writeParcelable stores the coupon's class name before its data; a null coupon is written
        // as null and read back as null.
        dest.writeParcelable(this.couponInfo, flags);
        dest.writeDouble(this.lastPrice);
    }

    protected TradeParams(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TradeType.values()[tmpType];
        this.quantity = in.readInt();
        this.upPercent = in.readInt();
        this.downPercent = in.readInt();
        this.amount = in.readDouble();
        this.fee = in.readDouble();
        this.couponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        this.lastPrice = in.readDouble();
    }

    public static final Parcelable.Creator<TradeParams> CREATOR = new Parcelable.Creator<TradeParams>() {
        @Override
        public TradeParams createFromParcel(Parcel source) {
            return new TradeParams(source);
        }

        @Override
        public TradeParams[] newArray(int size) {
            return new TradeParams[size];
        }
    };
}
