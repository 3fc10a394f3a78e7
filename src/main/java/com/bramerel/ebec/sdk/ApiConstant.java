/*
 * Gathers, as static constants, the API host, two web page addresses, request header names, a
 * registration channel value, a page size and the relative paths of the HTTP endpoints. Nothing
 * here builds a request; the strings are only read. All fields except APP_U_KEY_VALUE are final,
 * and those declared without public are package-private.
 */
package com.bramerel.ebec.sdk;

public final class ApiConstant {

    /**
     * This is the only mutable field. It has no initializer, so it stays null until some code
     * assigns it, and because it is neither final nor volatile, a write on one thread has no
     * guaranteed visibility on another.
     */
    public static String APP_U_KEY_VALUE;
    /**
     * The endpoint paths below carry no scheme or host. This is the only API host given here, and
     * the two web pages that follow use the same host.
     */
    public static final String API_BASE_URL = "https://api.example";
    /**
     * These page addresses are already complete, with a route after the '#' fragment, so changing
     * API_BASE_URL leaves them unchanged.
     */
    public static final String WEB_RULE = "https://api.example/bydj/index.html#/orderRule";
    public static final String WEB_RANKING_LIST = "https://api.example/bydj/index.html#/rank";

    // 请求 Api 标识 header key
    public static final String APP_U_KEY_NAME = "App-Key";
    /**
     * Paired with APP_U_KEY_NAME as a header name. Only header names live here: the key value is
     * held in APP_U_KEY_VALUE, and no secret value is stored in this class.
     */
    public static final String APP_U_SECRET_NAME = "App-Secret";

    /**
     * These are header names for the access and refresh tokens. HTTP matches header names without
     * regard to case, but any change of spelling sends a different header.
     */
    public static final String ACCESS_TOKEN_KEY = "Access-Token";
    public static final String REFRESH_TOKEN_KEY = "Refresh-Token";
    // 刷新 公有云 token Header标识
    public static final String REFRESH_TOKEN_API = "Refresh-Token-API";

    public static final String MEMBER_CHANNEL = "official";// 用户注册 会员渠道类型


    /**
     * From here on, each endpoint is a path relative to the server root. Most sit under the
     * cbclient/api prefix, a few under cbclient/user, and some have no cbclient prefix at all.
     */
    public static final String API_TRADEDAY_DESC = "cbclient/api/orderpage/tradedaydesc";//获取交易日规则信息
    public static final String API_GET_FIRST_RECHARGE = "cbclient/api/ouath/check/isRecharge";//获取首次充值弹窗信息
    /**
     * A separate literal equal to API_GET_FIRST_RECHARGE plus /forApp, so editing one path does
     * not update the other.
     */
    public static final String API_IS_RECHARGE= "cbclient/api/ouath/check/isRecharge/forApp";//获取首次充值弹窗信息 ，标记是否充值过
    public static final String API_GET_PRICE_REMIND = "cbclient/api/ouath/priceremind/getprice";//保价下单
    public static final String API_GET_DIALOG_INFO = "cbclient/api/popup/info";//开启页面 弹窗
    public static final String API_GET_TWINKLE = "cbclient/api/popup/twinkle";//底部弹窗

    public static final String API_UP_DOWN_COMPARE = "cbclient/api/orderpage/updowncompare";
    public static final String API_GOOD_NEWS = "cbclient/api/orderpage/goodnews";//获取消息推送

    public static final String API_FIRSTRE_CHARGE_DESC = "cbclient/api/orderpage/firstrechargedesc";//获取首次充值活动描述
    public static final String API_SET_PRICE_REMIND = "cbclient/api/ouath/priceremind/setprice";//设置保证金及止盈价格

    /**
     * Declared without public, so only classes in com.bramerel.ebec.sdk can use it; the same holds
     * for every other field here that lacks the modifier.
     */
    static final String API_ACCOUNT_RESET_PASSWORD = "cbclient/api/oauth/fund/password/reset"; //重新设置资金密码
    public static final String API_FUND_VERIFYPWD = "cbclient/api/oauth/fund/verifyPwd";//校验资金密码
    static final String API_ACCOUNT_CREATE_PASSWORD = "cbclient/api/oauth/fund/password/create";  //创建资金密码
    public static final String API_IS_ACTIVITY_PRODUCT="/cbclient/api/advertisement/checkProduct";
    public static final String API_COUPON_QUERY="cbclient/api/oauth/coupon/query";;  //获取转换券列表信息
    public static final String API_COUPON_USE_QUERY="cbclient/api/oauth/coupon/use/query";  //获取转换券使用记录信息
    public static final String API_GET_REGISTERED_GUIDE="cbclient/api/oauth/coupon/regist/guide";  //获取新手引导数据
    public static final String API_CHECK_ACTIVITY_IS_UP="cbclient/api/oauth/coupon/checkActivityIsUp";  //是否开启活动
    public static final String API_TOKEN_SIGN_OUT = "cbclient/user/oauth/logout"; //退出登录
    static final String API_USERINFO = "cbclient/api/oauth/userInfo/query";//查询用户信息
    static final String API_USER_AUTH_INFO = "cbclient/api/oauth/fund/realName/query";  //查询用户实名信息
    static final String API_REALNAME_IDENTIFY = "cbclient/api/oauth/fund/realName/identify"; //用户实名验证
    public static final String API_ACCOUNT_BALANCE = "cbclient/api/oauth/fund/query"; //查询用户余额信息
    static final String API_ACCOUNT_BALANCE_RECHARGE = "cbclient/api/oauth/fund/infund"; // 可用余额充值
    static final String API_ACCOUNT_BALANCE_WITHDRAW = "cbclient/api/oauth/fund/outfund"; // 可用余额提现
    static final String API_ACCOUNT_BLANKS = "cbclient/api/oauth/fund/listBank"; //用户绑定银行卡列表
    static final String API_PAY_CHANNEL = "cbclient/api/oauth/fund/pay/channel/query"; // 支付方式查询
    static final String API_TRADE_CANCEL = "cbclient/api/oauth/order/close";   //平仓\撤单\挂单

    static final String API_QUERY_BY_ORDERID = "cbclient/api/oauth/order/queryByOrderId"; //根据用户订单号获取订单信息
    public static final String API_ACCOUNT_VALID_BALANCE = "cbclient/api/oauth/fund/queryBalance"; // 可用余额查询
    static final String API_TRADE_STATUS = "cbclient/api/open/flag";  // 交易时段状态查询
    static final String API_TRADE_BUY = "cbclient/api/oauth/order/current/create"; //现货订单创建
    static final String API_TRADE_SELL = "cbclient/api/oauth/order/settlement/create";   //先款后货交割订单创建
    static final String API_BILL_TRADE = "cbclient/api/oauth/order/queryClosedOrder"; //查询平仓订单列表接口
    public static final String API_QUERY_ALL_ORDER = "cbclient/api/oauth/order/queryAllorder";//根据用户id，和订单编号 查询订单信息
    /**
     * Sits under cbclient/api/quaridor/product, a prefix it shares with API_SHIPMENT_LIST and
     * API_RANKING_LIST.
     */
    static final String API_QUESRY_PRODUCT_DETAIL="cbclient/api/quaridor/product/queryProductDetailByProductId";//商品详情查询
    public static final String API_TRADE_MERGE_ORDER = "cbclient/api/crawdOrdering/listProduct"; // 获取合买商品列表
    public static final String API_TRADE_MERGE_ORDER_CREATE = "cbclient/api/oauth/crawdOrdering/create";
    static final String API_HOME_INDEX = "cbclient/api/index";  //获取首页信息
    public static final String API_DELIVERY_QUERY="cbclient/api/oauth/delivery/query";//查询可提货现货列表
    static final String API_TRADE_APPLY_SETTLEMENT="cbclient/api/oauth/order/delivery";//交货申请

    static final String API_SHIPMENT_LIST="cbclient/api/quaridor/product/query";//渠道商品
    /**
     * The only int constant, giving 20 rows per page. As a compile-time constant it is inlined
     * into the classes that read it, so they must be recompiled after a change.
     */
    public final static int PAGE_SIZE = 20; // 每页显示(处理)的条数

    public static final String API_USER_ADDRESS="cbclient/api/oauth/address/query";//查询用户收货地址
    public static final String API_USER_ADDRESS_UPDATE="cbclient/api/oauth/address/edit";//更新用户地址
    public static final String API_USER_ADDRESS_DELETE="cbclient/api/oauth/address/delete";//删除收货地址
    public static final String API_USER_ADDRESS_DEFAULT="cbclient/api/oauth/address/default";//设置默认收货地址

    public static final String API_PUSH_SMS="cbclient/api/verifyCode/getVerifyCodeByCenter";//短信验证码发送
    public static final String API_PUSH_CHECK_SMS="cbclient/api/verifyCode/validationCode";//短信验证码校验
    public static final String API_QUERY_BANNER="cbclient/api/banner/advertisements";  //查询banner图
    public static final String API_GET_FUND_TIME_INFO = "cbclient/api/oauth/fund/getFundTimeInfo"; // 获取用户出入金审核时间状态
    /**
     * Sign-in, registration and password reset sit under cbclient/user without an oauth segment,
     * as does the token refresh path below.
     */
    static final String API_TOKEN_SIGN_IN = "cbclient/user/login/mobile";
    static final String API_USER_REGISTER = "cbclient/user/personal/register";
    static final String API_USER_RESET_PASSWORD = "cbclient/user/resetPassword";

    static final String API_APP_KEY = "cbclient/app-keys";
    static final String API_TOKEN_REFRESH = "cbclient/user/refresh-token";

    // 企业用户注册
    static final String API_ENTERPRISE_REGISTER = "cbclient/user/enterprise/register";
    // 用户信息
    static final String API_USER_INFO = "users/{userId}/info";

    // 商品列表api
    static final String API_PRODUCT_LIST = "products";
    /**
     * Contains a {productCode} placeholder, so the string is a template and is not a usable path
     * until that part is replaced with a real product code.
     */
    static final String API_TRADE_OPEN_TIME = "products/{productCode}/open-close-time";
    // 锁仓商品api
    static final String API_PRODUCT_PRICE_INFO = "cbclient/api/quote/open/query";

    /**
     * Paths from here that contain {userId} also have no cbclient prefix. Each one is a template
     * in which {userId} must be replaced by a user id.
     */
    static final String API_TRADE_HOLDING = "users/{userId}/hanging-delegations";

    static final String API_TRADE_POSITION_DETAIL = "users/{userId}/matched-delegations/total";   //总持仓

    /**
     * Holds two placeholders, {userId} and {delegationNum}; both must be replaced, or the braces
     * stay in the path.
     */
    static final String API_TRADE_RECREATE_DELEGATIONS = "users/{userId}/delegations/{delegationNum}";

    /**
     * The quote queries use the cbclient/api/quote prefix, shared with API_PRODUCT_PRICE_INFO. The
     * two paths right after them have neither a prefix nor a placeholder.
     */
    static final String API_QUOTATION_INFO = "cbclient/api/quote/latest/query";
    static final String API_QUOTATION_TAP = "hanging-delegations";
    static final String API_QUOTATION_MINUTE_DETAIL = "matched-delegations";
    static final String API_QUOTATION_KLINE = "cbclient/api/quote/kline/query";

    static final String API_TRADE_FEE = "users/{userId}/delegations/fee-ratio";

    static final String API_TRADE_APPLY_PURCHASE = "users/{userId}/purchase-orders";


    static final String API_PURCHASE_DELEGATE = "settlements";

    static final String API_BILL_FUNDS = "users/{userId}/account/balance/logs";
    static final String API_BILL_DELEGATE = "users/{userId}/history-delegations";


    static final String API_SETTLEMENT_PRODUCT_BRANDS = "users/{userId}/deliverable-brands";
    static final String API_SETTLEMENT_DELEGATE = "users/{userId}/delivery-orders";


    static final String API_PRODUCT_BRANDS = "users/{userId}/purchasable-brands";


    static final String API_ACCOUNT_CREATE = "users/{userId}/account";

    static final String API_LOAN_CREDIT_STATUS = "users/{userId}/loan-info";
    static final String API_LOAN_RISK_RATE = "users/{userId}/risk";

    /**
     * These two use an {orgId} placeholder rather than {userId}.
     */
    static final String API_NOTIFICATION_HOME = "organizations/{orgId}/current-announcements";
    static final String API_NOTIFICATIONS = "organizations/{orgId}/announcements";



    public static final String API_SUGGEST_NUMBERS = "cbclient/api/suggest/numbers";    //搜索提示
    static final String API_SUGGEST_INFUNDS = "cbclient/api/suggest/infunds";    //搜索提示

    public static final String API_ANNOUCEMNET_LIST = "cbclient/api/systemAnnounce/announcementList ";//公告通知

    public static final String API_READ_NEWS = "cbclient/api/oauth/messageCenter/read";//消息列表已读
    public static final String API_READ_COUNT = "cbclient/api/oauth/messageCenter/unreadCount";//查询未读未数条数
    public static final String API_NEWS_CENTRE_LIST = "cbclient/api/oauth/messageCenter/queryList";//消息列表
    public static final String API_RANKING_LIST = "cbclient/api/quaridor/product/ranking/query";//获取排行榜
    public static final String API_ORDER_TOP_LITMIT= "cbclient/api/oauth/order/toplimit/update";
    public static final String API_ORDER_BOTTOM_LITMIT= "cbclient/api/oauth/order/bottomlimit/update";


    public static final String API_QUERY_MONEY_LOG_LIST= "cbclient/api/oauth/money/queryMoneyLogList";   //获取出入金记录
    public static final String API_QUERY_QQ_URL= "cbclient/api/oauth/qq/url/query";  //获取建群 链接
    public static final String API_QUERY_QQ= "cbclient/api/oauth/qq/query";  //获取qq群

    public static final String API_QUERY_ORDER_BY_PRODUCT_ID= "cbclient/api/oauth/order/queryUserOrderByProductId";  //根据用户 商品 id  查询用户 该商品下的  正在运行中的 订单信息
    public static final String API_QUERY_ORDER= "cbclient/api/oauth/order/query";  //查询用户订单


    /**
     * Sits beside API_BILL_TRADE under oauth/order; this path ends in sumClosedOrder, while that
     * one ends in queryClosedOrder.
     */
    public static final String API_QUERY_ORDER_SUM= "cbclient/api/oauth/order/sumClosedOrder";
}
