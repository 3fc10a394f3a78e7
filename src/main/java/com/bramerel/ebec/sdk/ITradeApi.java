package com.bramerel.ebec.sdk;

import com.bramerel.model.CouponInfo;
import com.bramerel.model.MergeOrderInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.RankingInfo;
import com.bramerel.model.SuggestNumbersInfo;
import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ITradeApi {

    /**
     * 卖出申请
     *
     * @param productId   产品ID
     * @param area        地区
     * @param number      数量
     * @param topLimit    止盈
     * @param bottomLimit 止损
     * @param couponId    优惠券ID
     * @param couponType  优惠券类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/settlement/create")
    Observable<Empty> sell(@Field("productId") String productId, @Field("area") String area, @Field("number") int number, @Field("toplimit") int topLimit, @Field("bottomlimit") int bottomLimit, @Field("isJuan") int isJuan, @Field("couponId") String couponId, @Field("couponType") int couponType);

    /**
     * 买入申请
     *
     * @param productId   产品ID
     * @param area        地区
     * @param number      数量
     * @param topLimit    止盈
     * @param bottomLimit 止损
     * @param couponId    优惠券ID
     * @param couponType  优惠券类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/current/create")
    Observable<Empty> buy(@Field("productId") String productId, @Field("area") String area, @Field("number") int number, @Field("toplimit") int topLimit, @Field("bottomlimit") int bottomLimit, @Field("isJuan") int isJuan, @Field("couponId") String couponId, @Field("couponType") int couponType);

    /**
     * 修改止盈单
     *
     * @param orderId  订单ID
     * @param topLimit 止盈
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/toplimit/update")
    Observable<Empty> setOrderTopLitmitUpdate(@Field("orderId") String orderId, @Field("toplimit") int topLimit);

    /**
     * 修改止损单
     *
     * @param orderId     订单ID
     * @param bottomLimit 止损
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/order/bottomlimit/update")
    Observable<Empty> setOrderBottomLitmitUpdate(@Field("orderId") String orderId, @Field("bottomlimit") int bottomLimit);

    /**
     * 关闭订单申请
     *
     * @param orderId 订单ID
     */
    @POST("cbclient/api/oauth/order/close")
    @FormUrlEncoded
    Observable<Empty> cancel(@Field("orderId") String orderId, @Field("area") String area);

    /**
     * 进入订单结算，后台异步执行结算操作，根据订单id修改订单状态为结算结束中。
     *
     * @param orderId   订单ID
     * @param area      区域
     * @param addressId 地址ID
     */
    @POST("cbclient/api/oauth/order/delivery")
    @FormUrlEncoded
    Observable<Empty> settlement(@Field("orderId") String orderId, @Field("area") String area, @Field("addressId") String addressId);

    /**
     * 订单排名表
     *
     * @param area 区域
     */
    @FormUrlEncoded
    @POST("cbclient/api/quaridor/product/ranking/query")
    Observable<List<RankingInfo>> getRankingList(@Field("area") String area);

    /**
     * 优惠券列表
     *
     * @param productId 产品ID
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/coupon/use/query")
    Observable<List<CouponInfo>> getValidCouponList(@Field("productId") String productId);

    /**
     * 根据订单号查询订单信息
     *
     * @param orderId 订单ID
     */
    @POST("cbclient/api/oauth/order/queryByOrderId")
    @FormUrlEncoded
    Observable<OrderInfo> getOrderByOrderid(@Field("orderId") String orderId);

    /**
     * 点买点卖，联合下单
     *
     * @param productId   产品ID
     * @param productName 产品名称
     * @param crawdCount  数量（空数除点数）
     * @param crawdPrice  点数
     * @param address     收货地址
     */
    @POST("cbclient/api/oauth/crawdOrdering/create")
    @FormUrlEncoded
    Observable<Empty> createMergeOrder(@Field("productId") int productId, @Field("productName") String productName, @Field("crawdCount") int crawdCount, @Field("crawdPrice") double crawdPrice, @Field("address") String address);

    /**
     * 点买点卖透明数据列表
     *
     * @param page 页
     */
    @POST("cbclient/api/crawdOrdering/listProduct")
    @FormUrlEncoded
    Observable<List<MergeOrderInfo>> getMergeOrders(@Field("page") int page);

    /**
     * 保存的历史的预留数字
     *
     */
    @POST("cbclient/api/suggest/numbers")
    Observable<SuggestNumbersInfo> getSuggestNumbers();


}
