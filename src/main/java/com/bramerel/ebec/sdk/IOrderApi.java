/*
 * Declares the order, delivery, price-alert and fund-log requests as Retrofit POST calls that each
 * return an RxJava Observable. The call adapter registered on the shared Retrofit instance is what
 * makes that return type usable. Methods that send form fields carry @FormUrlEncoded and methods
 * with no fields omit it, because Retrofit rejects a form-encoded method that has no @Field.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.model.DeliveryQueryInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.PaymentRecordInfo;
import com.bramerel.model.PriceRemindInfo;
import com.bramerel.model.SumClosedOrderInfo;
import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getOrderList is overloaded. The no-argument form hits the current-orders path, and the
 * two-argument form hits the all-orders path, sending its Java parameter area under the field name
 * type. A null String argument is left out of the form rather than sent empty.
 */
public interface IOrderApi {
    /**
     * 查询用户当前有效订单列表
     */
    @POST("cbclient/api/oauth/order/query")
    Observable<List<OrderInfo>> getOrderList();

    /**
     * 查询用户当前全部历史订单列表
     *
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/queryAllorder")
    Observable<List<OrderInfo>> getOrderList(@Field("page") int page, @Field("type") String area);

    /**
     * 查询用户已结算的历史订单列表
     *
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/queryClosedOrder")
    Observable<List<OrderInfo>> getOrderRecordList(@Field("page") int page);

    /**
     * 当前总盈亏
     */
    @POST("cbclient/api/oauth/order/sumClosedOrder")
    Observable<SumClosedOrderInfo> getSumClosedOrder();

    /**
     * 根据产品id获取持仓订单信息
     *
     * @param productId 产品编码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/queryUserOrderByProductId")
    Observable<OrderInfo> getOrderInfoByProductId(@Field("productId") String productId);

    /**
     * 查询提货单
     */
    @POST("cbclient/api/oauth/delivery/query")
    Observable<List<DeliveryQueryInfo>> getDeliveryQueryInfos();

    /**
     * 设置价格提醒
     *
     * @param productId 产品id
     * @param riskUp    上涨盈利
     * @param dropDown  下跌亏损
     */
    @FormUrlEncoded
    @POST("cbclient/api/ouath/priceremind/setprice")
    Observable<Empty> setPriceRemind(@Field("productId") String productId, @Field("riskUp") String riskUp, @Field("dropDown") String dropDown);

    /**
     * 获取当前产品价格提醒
     *
     * @param productId 产品id
     */
    @FormUrlEncoded
    @POST("cbclient/api/ouath/priceremind/getprice")
    Observable<PriceRemindInfo> getPriceRemind(@Field("productId") String productId);


    /**
     * 获取我的账户资金流水
     *
     * @param page 页
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/money/queryMoneyLogList")
    Observable<List<PaymentRecordInfo>> getMoneyLogList(@Field("page") int page);



}
