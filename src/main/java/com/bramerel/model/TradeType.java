package com.bramerel.model;

/**
 * 订货方向。TradeParams 按 ordinal 写入 Parcel，常量顺序不能改。
 */
public enum TradeType {
    /**
     * 现价订货
     */
    BUY,
    /**
     * 结算价订货
     */
    SELL
}
