/*
 * Declares the account requests as Retrofit calls returning RxJava Observables: registration,
 * login and logout, passwords, real-name checks, funds, addresses, messages and promotion lookups.
 * All of them are POST except resetLoginPassword, which is a form-encoded PUT. Fields go out under
 * their @Field names rather than the Java parameter names, so getAddress sends title as isDefault
 * and getUpDownCompare sends productId as area. Non-String fields become text through the
 * converter's string converter if it supplies one, otherwise through toString. A recharge amount
 * of 100 is therefore sent as 100.0, and 10000000 as 1.0E7, while withdrawAmout takes its amount
 * already as a String.
 */
package com.bramerel.ebec.sdk;

import com.bramerel.model.ActivityIsUpInfo;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.BankInfo;
import com.bramerel.model.CouponResponseInfo;
import com.bramerel.model.DescInfo;
import com.bramerel.model.FirstRechargeInfo;
import com.bramerel.model.FundTimeInfo;
import com.bramerel.model.GoodnewsInfo;
import com.bramerel.model.NewsCountInfo;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.RechargeFormInfo;
import com.bramerel.model.RegisterGuideInfo;
import com.bramerel.model.ServiceQQInfo;
import com.bramerel.model.SystemNewsInfo;
import com.bramerel.model.SystemNoticeInfo;
import com.bramerel.model.UpDwonCompareInfo;
import com.bramerel.model.UserAuthInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * addAddress and updateAddress post to the same address/edit path with the same fields, except
 * that updateAddress also sends id. Adding and updating therefore differ in the request only by
 * that field. Callers must pass arguments in the declared parameter order, which for addAddress is
 * mobile, address, name, postcode, region, isDefault, not the order of the doc list. isDefault is
 * an int in both edit calls but a String in getAddress. A null String argument, such as an absent
 * invitationCode, drops that field from the form.
 */
public interface IUserApi {
    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * so their values are copied into calling classes when those are compiled. Changing one means
     * rebuilding those callers.
     */
    int TYPE_PERSONAL = 0;
    /**
     * The two values must stay distinct so a caller comparing an int account type can tell
     * personal from enterprise accounts. The two kinds register through the separate register and
     * enterpriseRegister methods.
     */
    int TYPE_ENTERPRISE = 1;

    /**
     * 注册
     *
     * @param mobile                  手机号
     * @param password                密码
     * @param invitationCode          邀请码
     * @param verifyCode              验证码
     * @param registerActivityId      注册活动ID
     * @param registerActivityChannel 注册活动渠道
     */
    @FormUrlEncoded
    @POST("cbclient/user/personal/register")
    Observable<Empty> register(@Field("mobile") String mobile, @Field("password") String password, @Field("invitationCode") String invitationCode, @Field("verifyCode") String verifyCode, @Field("activityId") String registerActivityId, @Field("sellChannel") String registerActivityChannel);

    /**
     * 企业注册
     *
     * @param mobile              手机号码
     * @param password            登录密码
     * @param verifyCode          验证码
     * @param legalPersonName     法人名称
     * @param legalPersonCertNo   法人身份证
     * @param bizLicencePictureId 营业执照
     */
    @FormUrlEncoded
    @POST("cbclient/user/enterprise/register")
    Observable<Empty> enterpriseRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode, @Field("legalPersonName") String legalPersonName, @Field("legalPersonCertNo") String legalPersonCertNo, @Field("bizLicencePicture") String bizLicencePictureId);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("cbclient/user/login/mobile")
    Observable<UserInfo> signIn(@Field("mobile") String mobile, @Field("password") String password, @Field("invitationCode") String invitationCode);

    /**
     * 用户登出
     */
    @POST("cbclient/user/oauth/logout")
    Observable<Empty> signOut();

    /**
     * 更新登录密码
     */
    @FormUrlEncoded
    @PUT("cbclient/user/resetPassword")
    Observable<Empty> resetLoginPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode);

    /**
     * 获取基本信息
     */
    @POST("cbclient/api/oauth/userInfo/query")
    Observable<UserInfo> getUserInfo();

    /**
     * 查询账户信息
     */
    @POST("cbclient/api/oauth/fund/query")
    Observable<BalanceInfo> getBalanceInfo();

    /**
     * 验证资金密码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/verifyPwd")
    Observable<Empty> fundVerifyPwd(@Field("fundPassword") String fundPassword);

    /**
     * 设置资金密码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/password/create")
    Observable<Empty> setFundPassword(@Field("fundPassword") String fundPassword, @Field("verifyCode") String verifyCode);

    /**
     * 重置资金密码
     *
     * @param fundPassword 资金密码
     * @param verifyCode   短信验证码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/password/reset")
    Observable<Empty> resetFundPassword(@Field("fundPassword") String fundPassword, @Field("verifyCode") String verifyCode);

    /**
     * 查询实名信息
     */
    @POST("cbclient/api/oauth/fund/realName/query")
    Observable<UserAuthInfo> getUserAuthInfo();

    /**
     * 用户实名认证
     *
     * @param realName 真实姓名
     * @param certNo   身份证编号
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/realName/identify")
    Observable<Empty> realNameIdentify(@Field("realName") String realName, @Field("certNo") String certNo);

    /**
     * 查询可用支付类型
     *
     * @param payType 支付类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/pay/channel/query")
    Observable<List<PayModeInfo>> getPayModeList(@Field("payType") int payType);

    /**
     * 充值
     *
     * @param rechargeAmount 充值金额
     * @param fundPassword   资金密码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/infund")
    Observable<RechargeFormInfo> recharge(@Field("amount") double rechargeAmount, @Field("fundPassword") String fundPassword);

    /**
     * 提现
     *
     * @param rechargeAmount 提现金额
     * @param fundPassword   资金密码
     * @param verifyCode     短信验证码
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/outfund")
    Observable<Empty> withdrawAmout(@Field("amount") String rechargeAmount, @Field("province") String province, @Field("city") String city, @Field("bank") String bank, @Field("subBankName") String subBankName, @Field("bankAccount") String bankAccount, @Field("realName") String realName, @Field("fundPassword") String fundPassword, @Field("verifyCode") String verifyCode);

    /**
     * 查询用户地址
     *
     * @param title 是否默认地址
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/address/query")
    Observable<List<AddressInfo>> getAddress(@Field("isDefault") String title);

    /**
     * 添加用户地址
     *
     * @param mobile     电话号码
     * @param region     区域
     * @param address    详细地址
     * @param name       收货人
     * @param postcode   邮编
     * @param isDefault  是否是默认地址
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/address/edit")
    Observable<AddressInfo> addAddress(@Field("receivingMobile") String mobile, @Field("receivingAddress") String address, @Field("receivingName") String name, @Field("postcode") String postcode, @Field("region") String region, @Field("isDefault") int isDefault);

    /**
     * 修改用户地址
     *
     * @param addressId  地址ID
     * @param mobile     电话号码
     * @param region     区域
     * @param address    详细地址
     * @param name       收货人
     * @param postcode   邮编
     * @param isDefault  是否是默认地址
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/address/edit")
    Observable<AddressInfo> updateAddress(@Field("id") String addressId, @Field("receivingMobile") String mobile, @Field("receivingAddress") String address, @Field("receivingName") String name, @Field("postcode") String postcode, @Field("region") String region, @Field("isDefault") int isDefault);

    /**
     * 删除用户地址
     *
     * @param addressId 地址ID
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/address/delete")
    Observable<Empty> deleteAddress(@Field("id") String addressId);

    /**
     * 设置默认用户地址
     *
     * @param addressId 地址ID
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/address/default")
    Observable<Empty> setAddressDefault(@Field("id") String addressId);

    /**
     * 查询银行列表
     */
    @POST("cbclient/api/oauth/fund/listBank")
    Observable<List<BankInfo>> getBankList();

    /**
     * 获取消息列表
     *
     * @param page 页
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/messageCenter/queryList")
    Observable<List<SystemNewsInfo>> getSystemNewsList(@Field("page") int page, @Field("type") String type);

    /**
     * 获取系统公告列表
     *
     * @param page 页
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/systemAnnounce/announcementList ")
    Observable<List<SystemNoticeInfo>> getSystemNoticeList(@Field("page") int page, @Field("type") String type);

    /**
     * 获取未读消息
     */
    @POST("cbclient/api/oauth/messageCenter/unreadCount")
    Observable<NewsCountInfo> getNewsCount();

    /**
     * 标记已读
     * @param messageId 消息Id
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/messageCenter/read")
    Observable<Empty> setReadNews(@Field("messageId") String messageId);

    /**
     * 获取客服信息
     */
    @POST("cbclient/api/oauth/qq/query")
    Observable<ServiceQQInfo> queryQQ();

    /**
     * 获取客服链接
     */
    @POST("cbclient/api/oauth/qq/url/query")
    Observable<ServiceQQInfo> queryQQUrl();

    /**
     * 获取交易时间描述
     */
    @POST("cbclient/api/orderpage/tradedaydesc")
    Observable<DescInfo> tradedayDesc();

    /**
     * 获取首次充值描述
     */
    @POST("cbclient/api/orderpage/firstrechargedesc")
    Observable<DescInfo> firsterChargeDesc();

    /**
     * 获取注册提示引导信息
     */
    @POST("cbclient/api/oauth/coupon/regist/guide")
    Observable<RegisterGuideInfo> getRegisterGuideInfo();


    /**
     * 获取资金或提现 时间弹窗信息
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("cbclient/api/oauth/fund/getFundTimeInfo")
    Observable<FundTimeInfo> getFundTimeInfo(@Field("type") String type);

    /**
     * 获取活动是否开启
     */
    @POST("cbclient/api/oauth/coupon/checkActivityIsUp")
    Observable<ActivityIsUpInfo> getActivityIsUpInfo();

    /**
     * 查询用户账户可用余额
     */
    @POST("cbclient/api/oauth/fund/queryBalance")
    Observable<BalanceInfo> getValidBalanceInfo();



    /**
     * 查询优惠券
     */
    @POST("cbclient/api/oauth/coupon/query")
    Observable<CouponResponseInfo> queryCouponInfos();

    /**
     * 获取涨跌点位建议
     *
     * @param productId 区域
     */
    @FormUrlEncoded
    @POST("cbclient/api/orderpage/updowncompare")
    Observable<UpDwonCompareInfo> getUpDownCompare(@Field("area") String productId);

    /**
     * 查看建议充值资金
     */
    @POST("cbclient/api/suggest/infunds")
    Observable<SuggestInFundInfo> getSuggestRechargeInfo();

    /**
     * 查询用户是否首冲
     */
    @POST("cbclient/api/ouath/check/isRecharge/forApp")
    Observable<FirstRechargeInfo> isRecharge();


    /**
     * 获取喜报列表
     */
    @POST("cbclient/api/orderpage/goodnews")
    Observable<GoodnewsInfo.NewLists> getGoodnews();


}
