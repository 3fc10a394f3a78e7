/*
 * Holds one pop-up entry: a description, an image, a jump target, an on/off switch, a timestamp
 * and interval, and the user group it is meant for. It serves as a TaskInfo by answering getType
 * with jumpType and getUrl with jumpUrl, so code that only knows TaskInfo can follow the pop-up's
 * link. It is passed between Android components as a Parcelable: writeToParcel writes it and the
 * Parcel constructor rebuilds it through CREATOR, and the two must keep the same field order.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PopUpInfo implements Parcelable, TaskInfo {
    /**
     * 类型，all表示所有用户，0
     */
    public static final int TYPE_ALL = 0;
    /**
     * 类型，unlogin表示未登录用户，1
     */
    public static final int TYPE_UN_LOGIN = 1;
    /**
     * 类型，login表示登录用户, 2
     */
    public static final int TYPE_LOGIN = 2;

    /**
     *  使用弹窗模式，popup
     */
    public static final String MODEL_POP_IP = "popup";
    /**
     * 使用双闪消息模式
     */
    public static final String MODEL_TWINKLE = "twinkle";

    /**
     * jumpType value for an in-app target; TaskInfo documents getType with the same 1 and 2 codes.
     */
    public static final int JUMP_TYPE_APP = 1;

    /**
     * jumpType value for an H5 target, matching the 2 in the jumpType field note.
     */
    public static final int JUMP_TYPE_H5 = 2;


    /**
     * 描述
     */
    private String desc;
    /**
     * 跳转类型，1、app 2、h5
     */
    private int jumpType;
    /**
     * 是否开启，0：关闭，1：开启
     */
    private int isShow;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 间隔时间
     */
    private long duration;
    /**
     * 图片
     */
    private String picUrl;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 弹窗类型，0表示所有用户，1、表示未登录用户，2表示登录用户
     */
    private int groupType;

    @Override
    public String toString() {
        return "PopUpInfo{" +
                "desc='" + desc + '\'' +
                ", jumpType=" + jumpType +
                ", isShow=" + isShow +
                ", timestamp=" + timestamp +
                ", duration=" + duration +
                ", picUrl='" + picUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", groupType=" + groupType +
                '}';
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * The empty constructor leaves ints and longs at zero and strings at null, so isShow starts as
     * 0 (off) and groupType as TYPE_ALL until setters or a parser fill them.
     */
    public PopUpInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads desc, jumpType, isShow,
        // timestamp, duration, picUrl, jumpUrl and groupType in this same sequence, so a new field
        // must be added at the same position in both.
        dest.writeString(this.desc);
        dest.writeInt(this.jumpType);
        dest.writeInt(this.isShow);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.duration);
        dest.writeString(this.picUrl);
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.groupType);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; reading out of order would put
     * each later value into the wrong field instead of failing.
     */
    protected PopUpInfo(Parcel in) {
        this.desc = in.readString();
        this.jumpType = in.readInt();
        this.isShow = in.readInt();
        this.timestamp = in.readLong();
        this.duration = in.readLong();
        this.picUrl = in.readString();
        this.jumpUrl = in.readString();
        this.groupType = in.readInt();
    }

    public static final Creator<PopUpInfo> CREATOR = new Creator<PopUpInfo>() {
        @Override
        public PopUpInfo createFromParcel(Parcel source) {
            return new PopUpInfo(source);
        }

        @Override
        public PopUpInfo[] newArray(int size) {
            return new PopUpInfo[size];
        }
    };

    @Override
    public int getType() {
        // Exposes the jump type as the TaskInfo type, so callers get the value given to
        // setJumpType, or 0 if it was never set.
        return getJumpType();
    }

    @Override
    public String getUrl() {
        return getJumpUrl();
    }
}
