/*
 * Declares the token-refresh and app-key requests as plain Retrofit Call objects rather than
 * Observables.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.sdk.Empty;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ITokenApi {

    /**
     * 刷新Refresh-Token
     *
     * @param refreshAppKey key
     */
    @Headers("Refresh-Token-API:Refresh-Token-API")
    @FormUrlEncoded
    @POST("cbclient/user/refresh-token")
    Call<TokenInfo> refreshToken(@Field("refreshAppKey") String refreshAppKey);

    /**
     * 获取AppKey
     */
    @Headers({"REFRESH_APP_KEY:TRUE", "Content-Type:application/json"})
    @POST("cbclient/app-keys")
    Call<Empty> getAppKey();
}
