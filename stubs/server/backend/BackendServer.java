// Backend replacement used by the tests and the start: the HTTP server, its routes and the methods tests use.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static backend.Json.o;

/**
 * One server per JVM on 127.0.0.1 and a free port: the REST API under /cbclient/ (envelope
 * {code, message, data}), the push feed at /cbclient, pictures under /static/ and a few web pages.
 * App keys survive {@link #reset()}, like an installed app would keep its key; everything else goes
 * back to the seeded state.
 */
public final class BackendServer {
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static BackendServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Feed feed = new Feed(this);
    private final Map<String, String> appKeys = new ConcurrentHashMap<>();   // App-Key -> App-Secret
    private final String base;
    private State state;
    private ScheduledExecutorService ticker;
    private volatile boolean appKeysAvailable = true;
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();   // path -> requests since reset

    public static synchronized BackendServer get() {
        if (instance == null) instance = new BackendServer();
        return instance;
    }

    private BackendServer() {
        SERVER_LOG.setLevel(Level.WARNING);   // one INFO line per request otherwise
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend server did not start", e);
        }
        base = "http://127.0.0.1:" + server.getPort() + "/";
        state = new State(base, feed);
    }

    public String baseUrl() {
        return base;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/cbclient";
    }

    // ------------------------------------------------------------------ what tests use

    /** Back to the seeded state: no users, seeded prices, market open; stops ticking. */
    public synchronized void reset() {
        stopTicking();
        feed.reset();
        state = new State(base, feed);
        appKeysAvailable = true;
        calls.clear();
    }

    /** How many requests reached that endpoint (such as "user/refresh-token") since the last reset. */
    public int calls(String endpoint) {
        return calls.getOrDefault("/cbclient/" + endpoint, 0);
    }

    /** The last SMS code made for that phone and purpose (register, resetPassword, fundPassword, withdraw), or null. */
    public synchronized String smsCode(String mobile, String type) {
        return state.lastCode(mobile, type);
    }

    /** Creates a user as registration would (without the registration coupon); returns its userId. */
    public synchronized String registerUser(String mobile, String password, int userType) {
        return String.valueOf(state.newUser(mobile, password, userType).id);
    }

    /** UserInfo as the app gets it, plus balance; null for an unknown phone. */
    public synchronized JsonObject user(String mobile) {
        State.User u = state.user(mobile);
        if (u == null) return null;
        JsonObject o = state.userJson(u);
        o.addProperty("balance", u.balance);
        return o;
    }

    public synchronized double balance(String mobile) {
        return need(mobile).balance;
    }

    public synchronized void setBalance(String mobile, double balance) {
        need(mobile).balance = Market.round2(balance);
    }

    /** The user's fund password, or null when none is set. */
    public synchronized String fundPassword(String mobile) {
        return need(mobile).fundPassword;
    }

    /** Sets the user's fund password as the create endpoint would, without the SMS code. */
    public synchronized void setFundPassword(String mobile, String password) {
        need(mobile).fundPassword = password;
    }

    /** The newest live access token of the user, or null when not logged in. */
    public synchronized String accessToken(String mobile) {
        return state.accessToken(need(mobile));
    }

    /** Makes every access token of the user expired (its refresh tokens stay valid). */
    public synchronized void expireAccessToken(String mobile) {
        state.expireAccess(need(mobile));
    }

    /** Drops every token of the user: the next request is refused and so is its refresh. */
    public synchronized void expireSession(String mobile) {
        state.dropTokens(need(mobile));
    }

    /** An outage of the app-key service (the key itself stays with the app). */
    public synchronized void setAppKeyAvailable(boolean available) {
        appKeysAvailable = available;
    }

    /** All orders of the user (OrderInfo shape), newest first. */
    public synchronized JsonArray orders(String mobile) {
        return Json.a(state.orders(need(mobile), 0));
    }

    /** All coupons of the user (CouponInfo shape). */
    public synchronized JsonArray coupons(String mobile) {
        return state.coupons(need(mobile));
    }

    /** Gives the user a coupon for faceValue units of a product; returns the couponId. */
    public synchronized String grantCoupon(String mobile, String productId, int faceValue) {
        return state.grant(need(mobile), state.item(productId), faceValue, "订购体验券").id;
    }

    /** The user's messages (SystemNewsInfo shape), newest first. */
    public synchronized JsonArray messages(String mobile) {
        JsonArray all = new JsonArray();
        for (int page = 1; ; page++) {
            JsonArray a = state.messageList(need(mobile), page, "MESSAGE");
            all.addAll(a);
            if (a.size() < State.PAGE) return all;
        }
    }

    /** Adds a delivery address for the user (the first one becomes the default); returns its id. */
    public synchronized String addAddress(String mobile, String name, String phone, String region, String address) {
        return state.editAddress(need(mobile), "", phone, address, name, "", region, 0).get("id").getAsString();
    }

    /** Whether new registrations get an experience coupon (on after reset). */
    public synchronized void setRegisterActivity(boolean on) {
        state.registerActivity = on;
    }

    /** Whether some feed socket is bound to the user. */
    public synchronized boolean isBound(String mobile) {
        return feed.isBound(need(mobile).id);
    }

    /** Closes the bound feed sockets from the server's side (the clients see a dropped connection). */
    public synchronized void dropFeedSockets() {
        feed.dropAll();
    }

    /** Trading flag 1 (open) or 2 (ended); pushes MARKET_STATUS when it changes. */
    public synchronized void setMarketOpen(boolean open) {
        state.setFlag(open ? 1 : 2);
    }

    /** 1 tradable, 2 ended, 3 weekday closed, 4 weekend; pushes MARKET_STATUS when it changes. */
    public synchronized void setMarketFlag(int flag) {
        state.setFlag(flag);
    }

    /** One random price step (only while the market is open), then system closes, reminds and REAL_MARKET. */
    public synchronized void tick() {
        if (!state.market.open()) return;
        state.market.tick(System.currentTimeMillis());
        state.afterMove();
    }

    /** Sets a quote's or product's price (a product moves its parent and siblings), then as tick(). */
    public synchronized void setPrice(String productId, double price) {
        state.market.setPrice(state.item(productId), price, System.currentTimeMillis());
        state.afterMove();
    }

    public synchronized double price(String productId) {
        return state.market.last(state.item(productId));
    }

    /** The series the chart query answers: type 1 the minute line, 2..6 the K-lines (MinuteEntry / KLineEntry shape). */
    public synchronized JsonArray chart(String productId, int type) {
        return state.market.chart(state.item(productId), type);
    }

    /** Ticks on its own every periodMillis (for the start); reset() stops it. */
    public synchronized void startTicking(long periodMillis) {
        stopTicking();
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-ticker");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopTicking() {
        if (ticker != null) ticker.shutdownNow();
        ticker = null;
    }

    private State.User need(String mobile) {
        State.User u = state.user(mobile);
        if (u == null) throw new IllegalArgumentException("no user " + mobile);
        return u;
    }

    // ------------------------------------------------------------------ used by the feed

    synchronized String[] bindFrames() {
        return new String[]{Feed.frame("REAL_MARKET", state.market.snapshot()),
                Feed.frame("MARKET_STATUS", state.marketStatus())};
    }

    synchronized int userIdOf(String accessToken) {
        State.User u = state.userOf(accessToken);
        return u == null ? 0 : u.id;
    }

    // ------------------------------------------------------------------ HTTP

    private MockResponse handle(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath();
        calls.merge(path, 1, Integer::sum);
        if (path.equals("/cbclient")) return feed.upgrade();
        if (!path.startsWith("/cbclient/")) return page(path);
        try {
            if (path.equals("/cbclient/app-keys")) {
                if (!appKeysAvailable) return envelope("SERVICE_UNAVAILABLE", "服务暂不可用").setResponseCode(503);
                String key = UUID.randomUUID().toString().replace("-", "");
                String secret = UUID.randomUUID().toString().replace("-", "");
                appKeys.put(key, secret);
                return ok(o("appKey", key, "appSecret", secret)).addHeader("App-Key", key).addHeader("App-Secret", secret);
            }
            String key = r.getHeader("App-Key"), secret = r.getHeader("App-Secret");
            String issued = key == null ? null : appKeys.get(key);
            if (issued == null || (secret != null && !secret.isEmpty() && !secret.equals(issued))) {
                throw new State.Fail("APP_KEY_ERROR", "应用标识无效，请重新打开应用");
            }
            String method = path.equals("/cbclient/user/resetPassword") ? "PUT" : "POST";
            if (!method.equals(r.getMethod())) {
                return envelope("METHOD_NOT_ALLOWED", "请求方式不正确").setResponseCode(405);
            }
            synchronized (this) {
                return route(path, new Req(params(r)), r.getHeader("Access-Token"));
            }
        } catch (State.Fail f) {
            return envelope(f.code, f.getMessage());
        }
    }

    private MockResponse route(String path, Req q, String token) {
        State s = state;
        State.User u = null;
        if (path.contains("/oauth/") || path.contains("/ouath/")) {
            if (token == null || token.isEmpty()) throw new State.Fail("NOT_LOGIN", "请先登录");
            u = s.userOf(token);
            if (u == null) throw new State.Fail("ACCESS_TOKEN_ERROR", "登录已失效，请重新登录");
        }
        JsonObject empty = new JsonObject();
        switch (path.substring("/cbclient/".length())) {
            // ---- tokens and accounts
            case "user/login/mobile": {
                State.Token t = s.login(q.s("mobile"), q.s("password"));
                return ok(s.userJson(t.user)).addHeader("Access-Token", t.access).addHeader("Refresh-Token", t.refresh);
            }
            case "user/refresh-token": {
                State.Token t = s.refresh(q.s("refreshAppKey"));
                JsonObject body = o("code", "SUCCESS", "message", "刷新成功", "accessToken", t.access,
                        "data", o("accessToken", t.access, "refreshToken", t.refresh));
                return json(body).addHeader("Access-Token", t.access);
            }
            case "user/personal/register":
                s.register(q.s("mobile"), q.s("password"), q.s("invitationCode"), q.s("verifyCode"));
                return ok(empty);
            case "user/enterprise/register":
                s.registerEnterprise(q.s("mobile"), q.s("password"), q.s("verifyCode"), q.s("legalPersonName"),
                        q.s("legalPersonCertNo"), q.s("bizLicencePicture"));
                return ok(empty);
            case "user/oauth/logout":
                s.logout(token);
                return ok(empty);
            case "user/resetPassword":
                s.resetPassword(q.s("mobile"), q.s("password"), q.s("verifyCode"));
                return ok(empty);
            case "api/verifyCode/getVerifyCodeByCenter":
                s.sendCode(q.s("type"), q.s("mobile"), s.userOf(token));
                return ok(empty);
            case "api/verifyCode/validationCode":
                s.checkCode(q.s("mobile"), q.s("verifyCode"));
                return ok(empty);
            case "api/oauth/userInfo/query":
                return ok(s.userJson(u));
            case "api/oauth/fund/query":
            case "api/oauth/fund/queryBalance":
                return ok(s.balanceJson(u));
            case "api/oauth/fund/verifyPwd":
                s.verifyFundPassword(u, q.s("fundPassword"));
                return ok(empty);
            case "api/oauth/fund/password/create":
                s.setFundPassword(u, q.s("fundPassword"), q.s("verifyCode"), false);
                return ok(empty);
            case "api/oauth/fund/password/reset":
                s.setFundPassword(u, q.s("fundPassword"), q.s("verifyCode"), true);
                return ok(empty);
            case "api/oauth/fund/realName/query":
                return ok(s.realNameJson(u));
            case "api/oauth/fund/realName/identify":
                s.identify(u, q.s("realName"), q.s("certNo"));
                return ok(empty);
            case "api/oauth/fund/pay/channel/query":
                return ok(s.payChannels(q.i("payType", 1)));
            case "api/oauth/fund/infund":
                return ok(s.infund(u, q.d("amount"), q.s("fundPassword")));
            case "api/oauth/fund/outfund":
                s.outfund(u, q.s("amount"), q.s("province"), q.s("city"), q.s("bank"), q.s("subBankName"),
                        q.s("bankAccount"), q.s("realName"), q.s("fundPassword"), q.s("verifyCode"));
                return ok(empty);
            case "api/oauth/fund/listBank":
                return ok(s.banks());
            case "api/oauth/fund/getFundTimeInfo":
                if ("IN".equals(q.s("type"))) return ok(o("info", "充值时间：全天24小时，实时到账"));
                if ("OUT".equals(q.s("type"))) return ok(o("info", "提现时间：工作日9:00-17:00，1-3个工作日到账"));
                throw new State.Fail("PARAM_ERROR", "类型不正确");
            case "api/oauth/money/queryMoneyLogList":
                return ok(s.moneyLogs(u, q.i("page", 1)));
            case "api/oauth/address/query":
                return ok(s.addressList(u, "1".equals(q.s("isDefault"))));
            case "api/oauth/address/edit":
                return ok(s.editAddress(u, q.s("id"), q.s("receivingMobile"), q.s("receivingAddress"),
                        q.s("receivingName"), q.s("postcode"), q.s("region"), q.i("isDefault", 0)));
            case "api/oauth/address/delete":
                s.deleteAddress(u, q.s("id"));
                return ok(empty);
            case "api/oauth/address/default":
                s.defaultAddress(u, q.s("id"));
                return ok(empty);
            // ---- messages, notices, service
            case "api/oauth/messageCenter/queryList":
                return ok(s.messageList(u, q.i("page", 1), q.s("type")));
            case "api/oauth/messageCenter/unreadCount":
                return ok(s.unread(u));
            case "api/oauth/messageCenter/read":
                s.read(u, q.s("messageId"));
                return ok(empty);
            case "api/systemAnnounce/announcementList":
                return ok(s.noticeList(q.i("page", 1), q.s("type")));
            case "api/oauth/qq/url/query":
                return ok(o("qq", "800800800", "qqUrl", "mqqwpa://im/chat?chat_type=wpa&uin=800800800&version=1"));
            // ---- coupons and the order tab
            case "api/oauth/coupon/query":
                return ok(s.couponInfo(u));
            case "api/oauth/coupon/use/query":
                return ok(s.usableCoupons(u, q.s("productId")));
            case "api/oauth/coupon/regist/guide":
                return ok(s.registerGuide());
            case "api/oauth/coupon/checkActivityIsUp":
                return ok(o("status", u.gotRegisterCoupon ? 1 : 0));
            case "api/ouath/check/isRecharge/forApp":
                return ok(o("isRecharge", u.isRecharge));
            case "api/orderpage/tradedaydesc":
                return ok(o("desc", "交易日为周一至周五，法定节假日休市"));
            case "api/orderpage/firstrechargedesc":
                return ok(o("desc", "首次充值最低" + State.MIN_FUND + "元，充值后即可订货"));
            case "api/orderpage/updowncompare":
                return ok(s.upDown(q.s("area")));
            case "api/orderpage/goodnews":
                return ok(s.goodnews());
            case "api/suggest/infunds":
                return ok(o("funds", "100,500,1000,2000,5000", "minFund", State.MIN_FUND));
            case "api/suggest/numbers":
                return ok(o("numbers", "1,2,5,10,20", "maxNumber", State.MAX_NUMBER));
            // ---- catalogue
            case "api/index":
                return ok(s.index());
            case "api/quaridor/product/queryProductDetailByProductId":
                return ok(s.market.productJson(s.item(q.s("productId"))));
            case "api/quaridor/product/ranking/query":
                return ok(s.ranking(q.s("area")));
            case "api/advertisement/checkProduct":
                return ok(s.checkProduct(q.s("productId")));
            case "api/popup/info":
                return ok(s.popup(q.s("lastTime")));
            case "api/popup/twinkle":
                return ok(s.twinkle());
            case "api/banner/advertisements":
                return ok(s.banners());
            // ---- quotation
            case "api/open/flag":
                return ok(s.tradeTime());
            case "api/quote/open/query":
            case "api/quote/latest/query":
                return ok(s.market.quoteJson(s.item(q.s("productId"))));
            case "api/quote/kline/query":
                return ok(s.market.chart(s.item(q.s("productId")), q.i("type", 1)));
            // ---- trade and orders
            case "api/oauth/order/current/create":
            case "api/oauth/order/settlement/create":
                s.createOrder(u, path.contains("/current/") ? 2 : 1, q.s("productId"), q.s("area"), q.i("number", 0),
                        q.i("toplimit", 0), q.i("bottomlimit", 0), q.i("isJuan", 0), q.s("couponId"));
                return ok(empty);
            case "api/oauth/order/toplimit/update":
                s.setLimit(u, q.s("orderId"), true, q.i("toplimit", 0));
                return ok(empty);
            case "api/oauth/order/bottomlimit/update":
                s.setLimit(u, q.s("orderId"), false, q.i("bottomlimit", 0));
                return ok(empty);
            case "api/oauth/order/close":
                s.close(u, q.s("orderId"));
                return ok(empty);
            case "api/oauth/order/delivery":
                s.delivery(u, q.s("orderId"), q.s("addressId"));
                return ok(empty);
            case "api/oauth/order/queryByOrderId":
                return ok(s.orderById(u, q.s("orderId")));
            case "api/oauth/order/query":
                return ok(Json.a(s.orders(u, 1)));
            case "api/oauth/order/queryAllorder":
                return ok(s.orderPage(u, q.i("page", 1), q.s("type")));
            case "api/oauth/order/queryClosedOrder":
                return ok(s.orderPage(u, q.i("page", 1), "2"));
            case "api/oauth/delivery/query":
                return ok(s.deliveries(u));
            case "api/crawdOrdering/listProduct":
                return ok(s.crowdPage(q.i("page", 1)));
            case "api/oauth/crawdOrdering/create":
                s.joinCrowd(u, q.s("productId"), q.i("crawdCount", 0), q.d("crawdPrice"), q.s("address"));
                return ok(empty);
            case "api/oauth/order/sumClosedOrder":
                return ok(s.sumClosed(u));
            case "api/oauth/order/queryUserOrderByProductId":
                return ok(s.orderByProduct(u, q.s("productId")));
            case "api/ouath/priceremind/setprice":
                s.setRemind(u, q.s("productId"), q.s("riskUp"), q.s("dropDown"));
                return ok(empty);
            case "api/ouath/priceremind/getprice":
                return ok(s.getRemind(u, q.s("productId")));
            default:
                return envelope("NOT_FOUND", "接口不存在").setResponseCode(404);
        }
    }

    /** Request fields: form body and query, "" when absent. */
    private static final class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int absent) {
            String v = s(name);
            if (v.isEmpty()) return absent;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new State.Fail("PARAM_ERROR", "参数错误：" + name);
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                throw new State.Fail("PARAM_ERROR", "参数错误：" + name);
            }
        }
    }

    private static Map<String, String> params(RecordedRequest r) {
        Map<String, String> m = new HashMap<>();
        HttpUrl url = r.getRequestUrl();
        for (String n : url.queryParameterNames()) m.put(n, url.queryParameter(n));
        String body = r.getBody().readUtf8();
        if (!body.isEmpty() && !body.startsWith("{")) {
            try {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new State.Fail("PARAM_ERROR", "参数错误");
            }
        }
        return m;
    }

    private static MockResponse ok(JsonElement data) {
        return json(o("code", "SUCCESS", "message", "成功", "data", data));
    }

    /** A business error: no data. */
    private static MockResponse envelope(String code, String message) {
        return json(o("code", code, "message", message));
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    // ------------------------------------------------------------------ pictures and pages

    private MockResponse page(String path) {
        if (path.startsWith("/static/") && path.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path.hashCode())));
        }
        String[] page = pageText(path);
        if (page == null) {
            return new MockResponse().setResponseCode(404).setHeader("Content-Type", "text/plain; charset=utf-8").setBody("not found");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + page[0] + "</title></head><body><h3>" + page[0] + "</h3>" + page[1] + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /** title and body html of a web page, or null. Add a page here as one more branch. */
    private synchronized String[] pageText(String path) {
        if (path.equals("/web/help")) return new String[]{"帮助中心", "<p>订货、退订、补款取货的常见问题。</p>"};
        if (path.equals("/web/study")) return new String[]{"新手学堂", "<p>选择商品，现价订货或结算价订货，随时退订或补款取货。</p>"};
        if (path.equals("/web/banner/1")) return new String[]{"新人专享体验券", "<p>注册即送1张订购体验券。</p>"};
        if (path.equals("/web/banner/3")) return new String[]{"订货规则说明", "<p>单笔订货1-" + State.MAX_NUMBER + "件，同一商品需退订后才能再次订货。</p>"};
        if (path.startsWith("/web/notice/")) {
            String[] n = state.noticePage(path.substring("/web/notice/".length()));
            return n == null ? null : new String[]{n[0], "<p>" + n[1] + "</p>"};
        }
        if (path.equals("/web/activity")) return new String[]{"充值有礼", ACTIVITY};
        if (path.equals("/pay/callback")) return new String[]{"支付完成", "<p>充值已到账。</p>"};
        if (path.equals("/pay/cashier")) return new String[]{"收银台", CASHIER};
        return null;
    }

    /** Uses the app's "App" bridge: names the screen, tells whether the session has a token, offers recharge or login. */
    private static final String ACTIVITY = "<p id=\"state\"></p><button onclick=\"App.routeToRecharge()\">去充值</button>"
            + "<button onclick=\"App.login()\">登录</button><script>App.setToolBarTitle('充值有礼');"
            + "var p=JSON.parse(App.getBaiscParam());"
            + "document.getElementById('state').innerText=p.accessToken?'已登录':'请先登录';</script>";

    /** Reads the pay parameters from the app's "payment" bridge, posts fund/infund, then opens the callback URL. */
    private static final String CASHIER = "<p id=\"amount\"></p><button onclick=\"pay()\">确认支付</button><script>"
            + "var u=JSON.parse(window.payment.getUserInfo());"
            + "document.getElementById('amount').innerText='充值金额：'+u.amount+'元';"
            + "function pay(){var x=new XMLHttpRequest();x.open('POST','/cbclient/api/oauth/fund/infund');"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.setRequestHeader('Access-Token',u.accessToken);x.setRequestHeader('App-Key',u.appKey);"
            + "x.setRequestHeader('App-Secret',u.appSecret);"
            + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.code=='SUCCESS'){"
            + "location.href=(u.payModeInfo&&u.payModeInfo.fundCallbackUrl)||'/pay/callback';}"
            + "else{window.payment.show(r.message);}};x.send('amount='+encodeURIComponent(u.amount));}</script>";

    /** A 64x64 PNG of one colour. */
    private static byte[] png(int seed) {
        int w = 64, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(0xC0 | (seed >> 16) & 0x3F);
                    z.write(0x90 | (seed >> 8) & 0x3F);
                    z.write(0x20 | seed & 0x3F);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Buffer out = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new Buffer().writeInt(w).writeInt(h).writeByte(8).writeByte(2).writeByte(0).writeByte(0).writeByte(0).readByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.readByteArray();
    }

    private static void chunk(Buffer out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeInt(data.length).writeUtf8(type).write(data).writeInt((int) crc.getValue());
    }
}
