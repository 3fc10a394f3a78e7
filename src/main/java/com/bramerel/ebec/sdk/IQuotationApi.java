/*
 * Retrofit declarations for quote queries, each a POST whose parsed result is emitted through an
 * RxJava Observable. The form-encoded calls send productId and type as form fields, while the
 * trade-time query sends no fields.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.model.KLineEntry;
import com.bramerel.model.MinuteEntry;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The K-line and minute queries use the same endpoint and differ only in the type value sent and
 * the entry type parsed.
 */
public interface IQuotationApi {

    /**
     * 交易时段状态查询
     */
    @POST("cbclient/api/open/flag")
    Observable<TradeTimeInfo> getTradeTimeInfo();

    /**
     * 产品最新报价
     *
     * @param productId 产品ID
     */
    @FormUrlEncoded
    @POST("cbclient/api/quote/open/query")
    Observable<QuotationInfo> getProductPrice(@Field("productId") String productId);

    /**
     * K线数据
     *
     * @param productId 产品ID
     * @param type      2:5分钟 3:15分钟 4:30分钟 5:1小时 6:日线
     */
    @FormUrlEncoded
    @POST("cbclient/api/quote/kline/query")
    Observable<List<KLineEntry>> getKLineData(@Field("productId") String productId, @Field("type") String type);

    /**
     * 分时数据
     *
     * @param productId 产品ID
     * @param type      1:分时
     */
    @FormUrlEncoded
    @POST("cbclient/api/quote/kline/query")
    Observable<List<MinuteEntry>> getMinuteData(@Field("productId") String productId, @Field("type") String type);
}
