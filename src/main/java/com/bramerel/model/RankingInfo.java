/*
 * Extends ProductInfo with the previous close and an update time, and derives the change and the
 * percentage change from lastPrice against that close. Its parcel data is the ProductInfo data
 * followed by close and estimateTime.
 */
package com.bramerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 行情属性
 */

public class RankingInfo extends ProductInfo {
    /**
     * 昨收价格
     */
    @SerializedName("closePrice")
    private double close;
    /**
     * 更新时间
     */
    private long estimateTime;

    public double getClose() {
        return numberDispose(close);
    }

    public void setClose(double close) {
        this.close = close;
    }

    public long getEstimateTime() {
        return numberDispose(estimateTime);
    }

    public void setEstimateTime(long estimateTime) {
        this.estimateTime = estimateTime;
    }

    @Override
    public String toString() {
        return "RankingInfo{" +
                "close=" + close +
                ", estimateTime=" + estimateTime +
                '}';
    }

    /**
     * Returns the percent change rounded half-up to two places: lastPrice 1210 and close 1200 give
     * 10 × 100 / 1200 = 0.8333, returned as 0.83. A zero close makes divide throw, and a NaN or
     * infinite difference makes the BigDecimal constructor throw; both are caught and 0 is
     * returned.
     */
    public double getScopePercent() {
        double result = 0;
        try {
            BigDecimal a = new BigDecimal((getLastPrice() - close) * 100);
            BigDecimal b = new BigDecimal(close);
            result = a.divide(b, 2, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Returns the absolute change, lastPrice minus close; with close 1200 and lastPrice 1210 it
     * returns 10.
     */
    public double getScope() {
        double result = 0;
        try {
            result = getLastPrice() - close;
        } catch (Exception ignored) {

        }
        return result;
    }

    public RankingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must write first because the Parcel constructor calls super(in) before reading
        // close and estimateTime, which keeps the two sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.close);
        dest.writeLong(this.estimateTime);
    }

    protected RankingInfo(Parcel in) {
        super(in);
        this.close = in.readDouble();
        this.estimateTime = in.readLong();
    }

    public static final Parcelable.Creator<RankingInfo> CREATOR = new Parcelable.Creator<RankingInfo>() {
        @Override
        public RankingInfo createFromParcel(Parcel source) {
            return new RankingInfo(source);
        }

        @Override
        public RankingInfo[] newArray(int size) {
            return new RankingInfo[size];
        }
    };
}
