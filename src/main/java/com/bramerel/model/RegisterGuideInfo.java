/*
 * Holds registration guide content: two single links (couponValueUrl and buttonUrl), a list of
 * picture links and a product id, passed between components as a Parcelable.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegisterGuideInfo implements Parcelable {
    /**
     * 代金券价值
     */
    private String couponValueUrl;
    /**
     * 开户引导图
     */
    private String buttonUrl;
    /**
     * 图片地址,移动端字段：picUrl
     */
    private List<String> picUrls;
    /**
     *  产品id
     */
    private String productId;

    @Override
    public String toString() {
        return "RegisterGuideInfo{" +
                "couponValueUrl='" + couponValueUrl + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                ", picUrls=" + picUrls +
                ", productId='" + productId + '\'' +
                '}';
    }

    public String getCouponValueUrl() {
        return couponValueUrl;
    }

    public void setCouponValueUrl(String couponValueUrl) {
        this.couponValueUrl = couponValueUrl;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getPicUrls() {
        return picUrls;
    }

    /**
     * Keeps a reference to the given list rather than a copy; null is allowed and is parceled as
     * null.
     */
    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponValueUrl);
        dest.writeString(this.buttonUrl);
        // writeStringList records the list length, or a null marker, before the strings, and
        // createStringArrayList reads it back as an ArrayList, keeping null as null and an empty
        // list as empty.
        dest.writeStringList(this.picUrls);
        dest.writeString(this.productId);
    }

    public RegisterGuideInfo() {
    }

    /**
     * Reads fields in writeToParcel's order; the picture list must be read between buttonUrl and
     * productId.
     */
    protected RegisterGuideInfo(Parcel in) {
        this.couponValueUrl = in.readString();
        this.buttonUrl = in.readString();
        this.picUrls = in.createStringArrayList();
        this.productId = in.readString();
    }

    public static final Creator<RegisterGuideInfo> CREATOR = new Creator<RegisterGuideInfo>() {
        @Override
        public RegisterGuideInfo createFromParcel(Parcel source) {
            return new RegisterGuideInfo(source);
        }

        @Override
        public RegisterGuideInfo[] newArray(int size) {
            return new RegisterGuideInfo[size];
        }
    };
}
