/*
 * Keeps the stored session tokens in step with server responses, and registers itself as the token
 * listener of BasicTokenInterceptor. intercept lets the base class run the request, then saves any
 * Access-Token and Refresh-Token response headers. isValidToken reads the JSON body, saves a new
 * accessToken when the code is SUCCESS, and reports ACCESS_TOKEN_ERROR as invalid. refreshToken
 * calls the token API but judges success only by whether the stored access token changed, so it
 * depends on saves like the ones above. All token state lives in the default SessionManager.
 */
package com.bramerel.ebec.sdk.interceptor.token;

import android.text.TextUtils;

import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITokenApi;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.event.RefreshTokenSuccessEvent;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.TokenEvent;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.session.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class MonkeyTokenInterceptor extends BasicTokenInterceptor implements OnTokenInterceptorListener {
    private SessionManager mSessionManager = SessionManager.getDefault();

    /**
     * Fetched from ApiFactory on the first refresh and reused after that.
     */
    private ITokenApi mTokenApi;

    public MonkeyTokenInterceptor() {
        setOnTokenInterceptorListener(this);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = super.intercept(chain);

        //从Http的Response中解析的token
        String accessToken = response.header("Access-Token");
        String refreshToken = response.header("Refresh-Token");
        // When both headers are present, the whole stored token is replaced with the new pair.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
            LogUtils.e("monkey", "保存登录下发的accessToken以及refreshToken");
            mSessionManager.setUserToken(new TokenInfo(accessToken, refreshToken));
        }

        //更新accessToken
        if (TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(accessToken)) {
            LogUtils.e("monkey", "保存重新刷下发的accessToken");
            TokenInfo token = mSessionManager.getUserToken();
            if (token != null) {
                token.setAccessToken(accessToken);
                mSessionManager.setUserToken(token);
            }
        }
        return response;
    }

    @Override
    public boolean isValidToken(Request request, Response response, String bodyJson) throws Exception {
        // A body that is not a JSON object throws JSONException to the caller. A body without code
        // leaves code null, which counts as valid.
        JSONObject jsonObject = new JSONObject(bodyJson);
        String code = null;
        if (jsonObject.has("code")) {
            code = jsonObject.getString("code");
        }


        //返回"code":"SUCCESS"且带有"accessToken"时更新accessToken
        if (TextUtils.equals("SUCCESS", code)) {
            if (jsonObject.has("accessToken")) {
                TokenInfo pair = mSessionManager.getUserToken();
                if (pair == null) {
                    pair = new TokenInfo();
                }
                pair.setAccessToken(jsonObject.getString("accessToken"));
                mSessionManager.setUserToken(pair);
            }
        }
        if ("ACCESS_TOKEN_ERROR".equalsIgnoreCase(code)) {
            // Any non-empty Refresh-Token-API request header turns an ACCESS_TOKEN_ERROR into an
            // ApiException carrying the body's message, instead of a false return.
            if (!TextUtils.isEmpty(request.header("Refresh-Token-API"))) {
                LogUtils.e("monkey", "刷新token的接口返回正常200，但是业务上错误。" + request.header("Refresh-Token-API"));
               throw new ApiException(jsonObject.getString("message"));
            }
        }

        // For example, {"code":"access_token_error"} returns false because this check ignores
        // case, while {"code":"FAIL"} returns true.
        return !"ACCESS_TOKEN_ERROR".equalsIgnoreCase(code);
    }

    /**
     * Sends the stored refresh token synchronously and ignores the reply body. Returns true only
     * when the stored access token after the call is non-empty and differs from the one before. An
     * IOException returns false.
     */
    @Override
    public boolean refreshToken(String url) {
        boolean refreshed = false;
        TokenInfo token = mSessionManager.getUserToken();
        // Captured before the call so the comparison below can tell whether a save happened during
        // it.
        String oldAccessToken = token.getAccessToken();
        if (mTokenApi == null) {
            mTokenApi = ApiFactory.getInstance().getTokenApi();
        }
        LogUtils.e("monkey", "token刷新开始");
        Call<TokenInfo> call = mTokenApi.refreshToken(token.getRefreshToken());
        try {
            call.execute();
        } catch (IOException e) {
            LogUtils.e("monkey", "调接口刷新Call<TokenInfo> call = mTokenApi.refreshToken(tokenInfo.getRefreshToken())失败:" + e.getMessage());
            return refreshed;
        }
        LogUtils.e("monkey", "token刷新结束");
        TokenInfo savedToken = mSessionManager.getUserToken();
        if (savedToken != null) {
            String newAccessToken = savedToken.getAccessToken();
            if (!TextUtils.isEmpty(newAccessToken)) {
                if (!oldAccessToken.equals(newAccessToken)) {
                    refreshed = true;
                }
            }

        }
        return refreshed;
    }

    @Override
    public void retryRequest(Request.Builder requestBuilder, String token) throws IOException {
        LogUtils.e("monkey", "成功刷新token,重新发请求");
        // Removing first leaves exactly one Access-Token header, carrying the new token.
        requestBuilder.removeHeader("Access-Token").addHeader("Access-Token", token);
    }

    /**
     * Returns null when no token is stored.
     */
    @Override
    public synchronized String getCurrentAccessToken() {
        TokenInfo token = mSessionManager.getUserToken();
        if (token == null) {
            return null;
        }
        return token.getAccessToken();
    }

    /**
     * Clears the whole session before posting TokenEvent, so subscribers see no stored token.
     */
    @Override
    public void onRefreshAccessTokenFailed() {
        // 无法刷新accessToken时清空会话并通知
        SessionManager.getDefault().clear();
        EventBus.getDefault().post(new TokenEvent());
    }

    /**
     * Only posts RefreshTokenSuccessEvent on the default EventBus; the session is not touched
     * here.
     */
    @Override
    public void onRefreshAccessTokenSuccess() {
        EventBus.getDefault().post(new RefreshTokenSuccessEvent());
    }
}
