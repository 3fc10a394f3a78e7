/*
 * Up and down shares as strings, passable between screens as a Parcelable. The fields are filled
 * only by deserialization or by reading a Parcel; the public constructor leaves both null.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 看涨/看跌人数占比（百分数的数字字符串，两者之和为 100）
 */
public class UpDwonCompareInfo implements Parcelable {
    private String up;
    private String down;

    public String getUp() {
        return up;
    }

    public String getDown() {
        return down;
    }

    public UpDwonCompareInfo() {
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.up);
        dest.writeString(this.down);
    }

    /**
     * This must read the fields in exactly the order writeToParcel wrote them, up then down;
     * swapping the two reads would silently swap the shares.
     */
    protected UpDwonCompareInfo(Parcel in) {
        this.up = in.readString();
        this.down = in.readString();
    }

    public static final Parcelable.Creator<UpDwonCompareInfo> CREATOR = new Parcelable.Creator<UpDwonCompareInfo>() {
        @Override
        public UpDwonCompareInfo createFromParcel(Parcel source) {
            return new UpDwonCompareInfo(source);
        }

        @Override
        public UpDwonCompareInfo[] newArray(int size) {
            return new UpDwonCompareInfo[size];
        }
    };
}
