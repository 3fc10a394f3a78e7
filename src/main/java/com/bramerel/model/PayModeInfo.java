/*
 * A payment mode with its display name, payment page and callback prefix, plus a select flag for
 * the UI, written to and read from a Parcel in one fixed field order.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式：payUrl 为支付页面，页面跳到 fundCallbackUrl 开头的地址即支付完成
 */
public class PayModeInfo implements Parcelable {
    private String name;
    private String payUrl;
    private String fundCallbackUrl;
    /**
     * 界面上是否选中
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getFundCallbackUrl() {
        return fundCallbackUrl;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is the only field with a setter, so it is the one value the UI changes after the
     * object is built.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public PayModeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.payUrl);
        dest.writeString(this.fundCallbackUrl);
        // Stored as one byte, 1 for true and 0 for false; the reading side treats any non-zero
        // byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected PayModeInfo(Parcel in) {
        this.name = in.readString();
        this.payUrl = in.readString();
        this.fundCallbackUrl = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PayModeInfo> CREATOR = new Parcelable.Creator<PayModeInfo>() {
        @Override
        public PayModeInfo createFromParcel(Parcel source) {
            return new PayModeInfo(source);
        }

        @Override
        public PayModeInfo[] newArray(int size) {
            return new PayModeInfo[size];
        }
    };
}
