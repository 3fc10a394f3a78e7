/*
 * Mutable holder that getProductBasicInfo fills step by step with trade type, product, suggested
 * numbers, coupons, balance and order data, then hands to the view.
 */
package com.bramerel.product.quotation.detail;

import com.bramerel.model.BalanceInfo;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.TradeType;

import java.util.List;

public class Param {
    BalanceInfo balanceInfo;
    List<CouponInfo> infos;
    int maxDefineCount;
    List<Integer> numbers;
    OrderInfo orderInfo;
    ProductInfo product;
    TradeType type;

}
