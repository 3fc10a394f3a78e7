/*
 * Extends the shared page parameters with the page url, amount, fund password and chosen pay mode,
 * and travels between components as a Parcelable. The parcel also carries the inherited
 * JsInteractedInfo fields, so both methods keep one order: url, the eight base fields, amount,
 * password, pay mode.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值/提现网页的参数：H5 的基础参数，加上网页、金额等；网页通过 js 接口取得它的 JSON
 */
public class InoutFundParam extends JsInteractedInfo implements Parcelable {
    /**
     * 要打开的网页
     */
    private String url;
    /**
     * 充值金额
     */
    private double amount;
    private String fundPassword;
    private PayModeInfo payModeInfo;

    public InoutFundParam() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * amount has a setter but no getter, so it is read through field access or parceling.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setFundPassword(String fundPassword) {
        this.fundPassword = fundPassword;
    }

    public PayModeInfo getPayModeInfo() {
        return payModeInfo;
    }

    public void setPayModeInfo(PayModeInfo payModeInfo) {
        this.payModeInfo = payModeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序与 Parcel 构造方法读取的顺序一致
        dest.writeString(this.url);
        // The inherited fields are protected in JsInteractedInfo, which does no parceling of its
        // own, so they are copied here one by one; a field added to the base class must be added
        // to both methods.
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.appKey);
        dest.writeString(this.appSecret);
        dest.writeString(this.deviceId);
        dest.writeString(this.version);
        dest.writeString(this.exchange);
        dest.writeString(this.memberChannel);
        dest.writeDouble(this.amount);
        dest.writeString(this.fundPassword);
        // payModeInfo is nested as a Parcelable and read back with PayModeInfo's class loader; a
        // null pay mode comes back as null.
        dest.writeParcelable(this.payModeInfo, flags);
    }

    protected InoutFundParam(Parcel in) {
        this.url = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.appKey = in.readString();
        this.appSecret = in.readString();
        this.deviceId = in.readString();
        this.version = in.readString();
        this.exchange = in.readString();
        this.memberChannel = in.readString();
        this.amount = in.readDouble();
        this.fundPassword = in.readString();
        this.payModeInfo = in.readParcelable(PayModeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<InoutFundParam> CREATOR = new Parcelable.Creator<InoutFundParam>() {
        @Override
        public InoutFundParam createFromParcel(Parcel source) {
            return new InoutFundParam(source);
        }

        @Override
        public InoutFundParam[] newArray(int size) {
            return new InoutFundParam[size];
        }
    };
}
