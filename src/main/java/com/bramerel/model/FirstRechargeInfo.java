/*
 * Carries one int flag about recharging and can travel by Java serialization or by an Android
 * Parcel. In the Parcel case, writeToParcel and the Parcel constructor move that single int.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FirstRechargeInfo implements Serializable, Parcelable {

    /**
     * Stays 0 unless it is set or read from a Parcel. Nothing in this class checks its range.
     */
    private int isRecharge;

    public int getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(int isRecharge) {
        this.isRecharge = isRecharge;
    }

    @Override
    public String toString() {
        return "FirstRechargeInfo{" +
                "isRecharge=" + isRecharge +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isRecharge);
    }

    public FirstRechargeInfo() {
    }

    protected FirstRechargeInfo(Parcel in) {
        this.isRecharge = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<FirstRechargeInfo> CREATOR = new Parcelable.Creator<FirstRechargeInfo>() {
        @Override
        public FirstRechargeInfo createFromParcel(Parcel source) {
            return new FirstRechargeInfo(source);
        }

        @Override
        public FirstRechargeInfo[] newArray(int size) {
            return new FirstRechargeInfo[size];
        }
    };
}
