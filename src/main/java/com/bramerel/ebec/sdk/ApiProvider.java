/*
 * Single access point for each API interface, a clear operation and the underlying OkHttpClient.
 */
package com.bramerel.ebec.sdk;

import okhttp3.OkHttpClient;

public interface ApiProvider {

    ITokenApi getTokenApi();

    IUserApi getUserApi();

    IProductApi getProductApi();

    IPushApi getPushApi();

    ITradeApi getTradeApi();

    IOrderApi getOrderApi();

    IQuotationApi getQuotationApi();

    void clear();

    OkHttpClient client();
}
