/*
 * Declares the home, product, popup, banner and shipment queries as Retrofit POST calls returning
 * RxJava Observables, with list endpoints decoded to a List of the model type.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.model.BannerInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.IsActivityProductInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.ShipmentInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path except the one in getIsActivityProductInfo is relative. Its leading slash makes
 * Retrofit resolve it from the host root, which matches the others only while the base URL has no
 * path segment. With a base ending in /v1/, the others would keep /v1/ and this one would drop it.
 */
public interface IProductApi {

    /**
     * 获取首页数据
     */
    @POST("cbclient/api/index")
    Observable<HomeIndexInfo> getHomeIndexInfos();

    /**
     * 获取指定产品详情
     *
     * @param productId 产品ID
     */
    @FormUrlEncoded
    @POST("cbclient/api/quaridor/product/queryProductDetailByProductId")
    Observable<ProductInfo> getProductDetailById(@Field("productId") String productId);

    /**
     * 获取闪屏页面信息
     *
     * @param popupModel popupModel
     * @param lastTime   上次时间
     */
    @FormUrlEncoded
    @POST("cbclient/api/popup/info")
    Observable<PopUpInfo> getPopUpInfo(@Field("popupModel") String popupModel, @Field("lastTime") String lastTime);

    /**
     * 获取闪烁弹窗信息
     */
    @POST("cbclient/api/popup/twinkle")
    Observable<List<PopUpInfo>> getGetTwinkleInfo();

    /**
     * 获取横幅广告
     */
    @POST("cbclient/api/banner/advertisements")
    Observable<List<BannerInfo>> getBannerInfos();

    /**
     * 查询现货出货
     */
    @FormUrlEncoded
    @POST("cbclient/api/quaridor/product/query")
    Observable<List<ShipmentInfo>> queryShipment(@Field("area") String area, @Field("page") int page);

    /**
     * 获取活动产品
     */
    @FormUrlEncoded
    @POST("/cbclient/api/advertisement/checkProduct")
    Observable<IsActivityProductInfo> getIsActivityProductInfo(@Field("productId") String productId);

}
