/*
 * Holds one unread-count int and can travel by Java serialization or by an Android Parcel, where
 * writeToParcel and the Parcel constructor move that single int.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewsCountInfo implements Serializable, Parcelable {

    /**
     * Defaults to 0. The setter stores any int, including negative values, without checks.
     */
    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }


    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unReadCount);
    }

    public NewsCountInfo() {
    }

    @Override
    public String toString() {
        return "NewsCountInfo{" +
                "unReadCount=" + unReadCount +
                '}';
    }

    protected NewsCountInfo(Parcel in) {
        this.unReadCount = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate arrays of the
     * given size.
     */
    public static final Parcelable.Creator<NewsCountInfo> CREATOR = new Parcelable.Creator<NewsCountInfo>() {
        @Override
        public NewsCountInfo createFromParcel(Parcel source) {
            return new NewsCountInfo(source);
        }

        @Override
        public NewsCountInfo[] newArray(int size) {
            return new NewsCountInfo[size];
        }
    };
}
