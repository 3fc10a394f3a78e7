/*
 * Declares the SMS send and check requests as form-encoded POST calls returning an Observable of
 * Empty.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The four SMS_TYPE constants are the values sendSMS expects in its type field, and the
 * login-password one is sent as resetPassword. As interface fields they are public static final
 * compile-time constants, inlined into callers.
 */
public interface IPushApi {
    String SMS_TYPE_REGISTER = "register";
    String SMS_TYPE_LOGIN_PASSWORD = "resetPassword";
    String SMS_TYPE_FUND_PASSWPRD = "fundPassword";
    String SMS_TYPE_WITHDRAW = "withdraw";

    /**
     * 发送验证码
     *
     * @param type           消息类型
     * @param mobile         手机号码
     * @param invitationCode 邀请码
     */
    @FormUrlEncoded
    @POST("cbclient/api/verifyCode/getVerifyCodeByCenter")
    Observable<Empty> sendSMS(@Field("type") String type, @Field("mobile") String mobile, @Field("invitationCode") String invitationCode);

    /**
     * 验证短信验证码
     *
     * @param mobile     手机号码
     * @param verifyCode 手机验证码
     */
    @FormUrlEncoded
    @POST("cbclient/api/verifyCode/validationCode")
    Observable<Empty> checkSMSCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);
}
