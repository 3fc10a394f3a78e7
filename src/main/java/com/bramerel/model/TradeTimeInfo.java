/*
 * Reports whether trading is open through flag (per the field note: 1 open, 2 session over, 3
 * weekday outside opening hours, 4 weekend), together with a status message, and can be passed by
 * Java serialization or as a Parcelable.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TradeTimeInfo implements Serializable, Parcelable {
    /**
     * 1-可以交易，2-交易时间结束3-周一至周五非开盘时间4-周六日
     */
    private int flag;
    /**
     * 状态描述
     */
    private String openMessage;

    @Override
    public String toString() {
        return "TradeTimeInfo{" +
                "flag=" + flag +
                ", openMessage='" + openMessage + '\'' +
                '}';
    }

    public String getOpenMessage() {
        return openMessage;
    }

    public void setOpenMessage(String openMessage) {
        this.openMessage = openMessage;
    }

    /**
     * Sets only the flag; openMessage stays null until setOpenMessage is called.
     */
    public TradeTimeInfo(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The no-arg constructor leaves flag at 0, which is none of the documented codes.
     */
    public TradeTimeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flag goes first and openMessage second, the order in which the Parcel constructor reads
        // them.
        dest.writeInt(this.flag);
        dest.writeString(this.openMessage);
    }

    protected TradeTimeInfo(Parcel in) {
        this.flag = in.readInt();
        this.openMessage = in.readString();
    }

    public static final Parcelable.Creator<TradeTimeInfo> CREATOR = new Parcelable.Creator<TradeTimeInfo>() {
        @Override
        public TradeTimeInfo createFromParcel(Parcel source) {
            return new TradeTimeInfo(source);
        }

        @Override
        public TradeTimeInfo[] newArray(int size) {
            return new TradeTimeInfo[size];
        }
    };
}
