/*
 * Retrofit converter factory whose converter unwraps every response body: it parses the body as a
 * JSON object, checks code, and maps data to the requested type. Server failures surface as
 * ApiException carrying the server code, which callers compare with ApiErrorCode. One Gson
 * instance serves all converters.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {code, message, data}: a code other than SUCCESS becomes an
 * ApiException, otherwise data is read as the declared type (an empty list or object when absent).
 */
public class ApiConverterFactory extends Converter.Factory {
    private final Gson mGson = new Gson();

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonObject json;
                // The finally closes the body even when the text is not JSON or not an object, in
                // which case the parse error propagates.
                try {
                    json = new JsonParser().parse(value.string()).getAsJsonObject();
                } finally {
                    value.close();
                }
                String code = json.has("code") ? json.get("code").getAsString() : null;
                // A missing code is null and also fails: the exception then carries a null code,
                // and without a message the message falls back to the code.
                if (!"SUCCESS".equals(code)) {
                    JsonElement message = json.get("message");
                    throw new ApiException(code, message == null || message.isJsonNull() ? code : message.getAsString());
                }
                // Returns before data is read, so endpoints with no payload need not send one.
                if (type == Empty.class) {
                    return new Empty();
                }
                JsonElement data = json.get("data");
                if (data == null || data.isJsonNull()) {
                    // A List<KLineEntry> with null data becomes an empty list; a QuotationInfo
                    // becomes an object with default field values.
                    data = isCollection(type) ? mGson.toJsonTree(new Object[0]) : new JsonObject();
                }
                return mGson.fromJson(data, type);
            }
        };
    }

    private static boolean isCollection(Type type) {
        // List<KLineEntry> gives raw List, which is a Collection, so true; a plain class such as
        // QuotationInfo gives false.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && Collection.class.isAssignableFrom((Class<?>) raw);
    }
}
