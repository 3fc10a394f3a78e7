/*
 * Carries two reminder texts, one for profit (riskUp) and one for loss (dropDown), and can be
 * passed either by Java serialization or as an Android Parcelable.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 美金盈亏
 */

public class PriceRemindInfo implements Serializable, Parcelable {
    /**
     * 盈利提醒
     */
    private String riskUp;
    /**
     * 亏损提醒
     */
    private String dropDown;

    public String getRiskUp() {
        return riskUp;
    }

    public void setRiskUp(String riskUp) {
        this.riskUp = riskUp;
    }

    public String getDropDown() {
        return dropDown;
    }

    public void setDropDown(String dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // riskUp is written before dropDown, and the Parcel constructor reads them in that order;
        // swapping either side would exchange the two reminders.
        dest.writeString(this.riskUp);
        dest.writeString(this.dropDown);
    }

    /**
     * Both texts stay null until set, and toString then prints them as 'null'.
     */
    public PriceRemindInfo() {
    }

    protected PriceRemindInfo(Parcel in) {
        this.riskUp = in.readString();
        this.dropDown = in.readString();
    }

    public static final Parcelable.Creator<PriceRemindInfo> CREATOR = new Parcelable.Creator<PriceRemindInfo>() {
        @Override
        public PriceRemindInfo createFromParcel(Parcel source) {
            return new PriceRemindInfo(source);
        }

        @Override
        public PriceRemindInfo[] newArray(int size) {
            return new PriceRemindInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PriceRemindInfo{" +
                "riskUp='" + riskUp + '\'' +
                ", dropDown='" + dropDown + '\'' +
                '}';
    }
}
