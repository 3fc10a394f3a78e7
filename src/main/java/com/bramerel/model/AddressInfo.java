/*
 * A delivery address passed between Android components as a Parcelable; the JSON names of
 * receiver, mobile and address come from the SerializedName annotations. writeToParcel and the
 * Parcel constructor handle the eight fields in one shared order, and getFullAddress builds a
 * display string when fullAddress is empty.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 收货地址
 */
public class AddressInfo implements Parcelable {
    private String id;
    /**
     * 收货人
     */
    @SerializedName("receivingName")
    private String receiver;
    /**
     * 收货人手机号
     */
    @SerializedName("receivingMobile")
    private String mobile;
    /**
     * 详细地址
     */
    @SerializedName("receivingAddress")
    private String address;
    /**
     * 省市区
     */
    private String region;
    private String postcode;
    /**
     * 是否默认地址，0：否，1：是
     */
    private int isDefault;
    private String fullAddress;

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * 没有 fullAddress 时由省市区和详细地址拼成
     */
    public String getFullAddress() {
        // Uses fullAddress when it is non-empty; otherwise it joins region and address with one
        // space, passing each through BaseInfo.stringDispose, so region "A" and address "B" give
        // stringDispose("A") + " " + stringDispose("B").
        if (!TextUtils.isEmpty(fullAddress)) {
            return fullAddress;
        }
        return BaseInfo.stringDispose(region) + " " + BaseInfo.stringDispose(address);
    }

    public AddressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AddressInfo(Parcel); a new field goes into
        // the same position in both methods, or every later field is read into the wrong place.
        dest.writeString(this.id);
        dest.writeString(this.receiver);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.region);
        dest.writeString(this.postcode);
        dest.writeInt(this.isDefault);
        dest.writeString(this.fullAddress);
    }

    protected AddressInfo(Parcel in) {
        this.id = in.readString();
        this.receiver = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.region = in.readString();
        this.postcode = in.readString();
        this.isDefault = in.readInt();
        this.fullAddress = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild AddressInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
