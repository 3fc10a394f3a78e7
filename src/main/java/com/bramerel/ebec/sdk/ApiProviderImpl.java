/*
 * Builds the single OkHttp client and Retrofit instance the SDK uses, then hands out Retrofit
 * proxies for each service interface. onCreate assembles the HTTP stack and returns the Retrofit
 * object. The getters call create on the inherited mRetrofit. client() returns the same
 * OkHttpClient, which stays null until onCreate has run.
 */
package com.bramerel.ebec.sdk;

import android.content.Context;

import com.bramerel.ebec.sdk.interceptor.RequestInterceptor;
import com.bramerel.ebec.sdk.interceptor.ResponseInterceptor;
import com.bramerel.ebec.sdk.interceptor.UKeyInterceptor;
import com.bramerel.ebec.sdk.interceptor.token.MonkeyTokenInterceptor;
import com.bramerel.model.UserInfo;
import com.bramerel.sdk.RetrofitApi;
import com.squareup.okhttp3.OkHttpExtBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

class ApiProviderImpl extends RetrofitApi implements ApiProvider {

    private OkHttpClient httpClient;

    ApiProviderImpl(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    protected Retrofit onCreate(Context context) {
        // OkHttp runs application interceptors in the order they are added, so the token
        // interceptor sees each request first and the key interceptor last, and responses pass
        // back through them in reverse. Only the connect timeout is set here, to 45 seconds.
        httpClient = new OkHttpExtBuilder()
                .https()
                .debug("BB-API")
                .build()
                .addInterceptor(new MonkeyTokenInterceptor())
                .addInterceptor(new RequestInterceptor(context, mConfig))
                .addInterceptor(new ResponseInterceptor(mConfig))
                .addInterceptor(new UKeyInterceptor(mConfig))
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();
        // The base URL comes from a system property with a fixed fallback. Relative service paths
        // are appended to it, while a path with a leading slash starts from the host root.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(BuildConfig.API_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.create())
                .build();
    }

    /**
     * Retrofit builds a new proxy on each call, and a null mRetrofit throws NullPointerException
     * here.
     */
    private <T> T create(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    @Override
    protected Class<?> createTokenClass() {
        return TokenInfo.class;
    }

    @Override
    protected Class<?> createUserClass() {
        return UserInfo.class;
    }

    @Override
    public ITokenApi getTokenApi() {
        return create(ITokenApi.class);
    }

    @Override
    public IUserApi getUserApi() {
        return create(IUserApi.class);
    }

    @Override
    public IProductApi getProductApi() {
        return create(IProductApi.class);
    }

    @Override
    public IPushApi getPushApi() {
        return create(IPushApi.class);
    }

    @Override
    public ITradeApi getTradeApi() {
        return create(ITradeApi.class);
    }

    @Override
    public IOrderApi getOrderApi() {
        return create(IOrderApi.class);
    }

    @Override
    public IQuotationApi getQuotationApi() {
        return create(IQuotationApi.class);
    }

    @Override
    public void clear() {
        clearAuth();
    }

    @Override
    public OkHttpClient client() {
        return httpClient;
    }
}
