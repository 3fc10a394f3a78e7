// Backend replacement used by the tests and the start: accounts, funds, orders, coupons, messages and the rules the app implies.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.Json.o;
import static backend.Market.round2;

/** All server state; callers hold the BackendServer lock. A business error is thrown as {@link Fail}. */
final class State {

    /** A business error: HTTP 200 with this code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final String ERROR_TRADE_EXIST = "TRADE_EXIST";
    static final String OPEN = "WS_RSP_TYPE_OPEN", CLOSE = "WS_RSP_TYPE_CLOSE", SEND_COUPON = "WS_RSP_TYPE_CLOSE_SEND_COUPON";
    private static final long CODE_TTL = 5 * 60_000L, CODE_GAP = 60_000L, ACCESS_TTL = 2 * 3600_000L;
    private static final long COUPON_TTL = 7 * 86_400_000L;
    static final int PAGE = 20, MAX_NUMBER = 50, FUND_PWD_TRIES = 5, MIN_FUND = 10;
    /** Every product runs a group buy of CROWD_TOTAL units at this share of its price when seeded. */
    static final int CROWD_TOTAL = 1000;
    static final double CROWD_DISCOUNT = 0.95;
    private static final String[][] BANKS = {{"ICBC", "中国工商银行"}, {"ABC", "中国农业银行"}, {"BOC", "中国银行"},
            {"CCB", "中国建设银行"}, {"CMB", "招商银行"}};

    static final class User {
        int id, userType, isRealName, fundPwdFails, isRecharge;
        String mobile, password, invitationCode, inviter = "", realName = "", certNo = "", fundPassword;
        String legalPersonName = "", legalPersonCertNo = "", bizLicencePicture = "";
        double balance;
        boolean gotRegisterCoupon;
    }

    static final class Token {
        String access, refresh;
        User user;
        long expires;
    }

    private static final class Code {
        String value;
        long made;
        boolean used;
    }

    static final class Order {
        String orderid, ordernum, couponId = "";
        User user;
        Market.Item product;
        int status = 1, buydirection, count, ordertype;
        double buyprice, buymoney, fee, toplimit, bottomlimit, sellprice, plamount, subPrice, deliverymoney, actualAmount;
        long addtime, selltime;
        String receivingname = "", receivingmobile = "", receivingaddress = "", region = "";
        String deliveryStatus = "", trackingNo = "", deliveryId = "";
    }

    static final class Coupon {
        String id, name, status = "GIVED";
        User user;
        Market.Item product;
        int faceValue;
        double totalValue;
        long addtime, expireTime;
    }

    private static final class Message {
        String id, type, value, title, content;
        User user;
        long time;
        int isRead;
    }

    private static final class Notice {
        String id, type, title, content;
        long time;
    }

    private static final class Address {
        String id, name, mobile, address, region, postcode;
        User user;
        int isDefault;
    }

    private static final class Remind {
        User user;
        Market.Item product;
        String riskUp = "", dropDown = "";
    }

    private static final class MoneyLog {
        String id, type, desc;
        User user;
        double amount, balance;
        long time;
    }

    final String base;
    final Market market;
    private final Feed feed;
    boolean registerActivity = true;
    private final long seeded = System.currentTimeMillis();
    private int seq = 10000;
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();          // by mobile
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();                 // mobile/type
    private final List<Order> orders = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Remind> reminds = new ArrayList<>();
    private final List<MoneyLog> logs = new ArrayList<>();
    private final Map<Market.Item, Integer> crowded = new HashMap<>();        // group buys: units joined
    private final Map<Market.Item, Double> crowdPrices = new HashMap<>();

    State(String base, Feed feed) {
        this.base = base;
        this.feed = feed;
        this.market = new Market(base, seeded);
        notice("ANNOUNCEMENT", "关于春节假期休市安排的公告", "春节期间（除夕至初六）休市，初七起恢复交易。");
        notice("ANNOUNCEMENT", "平台订货规则更新公告", "自下周一起，单笔订货上限调整为" + MAX_NUMBER + "件。");
        notice("ANNOUNCEMENT", "新用户注册送订购体验券", "活动期间注册即可领取1张订购体验券，可用于足金金条1g。");
        notice("CONSULTATIVE", "金价周评：避险需求支撑金价高位运行", "本周国际金价小幅上扬，避险需求仍是主要支撑。");
        notice("CONSULTATIVE", "白银工业需求回暖", "光伏与电子行业用银量回升，银价短期震荡偏强。");
        notice("CONSULTATIVE", "铜价受库存下降提振", "交易所铜库存连续下降，铜价获得支撑。");
        for (Market.Item p : market.products) {
            crowded.put(p, 0);
            crowdPrices.put(p, round2(market.last(p) * CROWD_DISCOUNT));
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static <T> List<T> page(List<T> newestLast, int page) {
        List<T> list = new ArrayList<>(newestLast);
        Collections.reverse(list);
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---------------------------------------------------------------- accounts, codes, tokens

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("PARAM_ERROR", "请输入正确的手机号码");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 15) {
            throw new Fail("PARAM_ERROR", "密码长度为6-15位");
        }
    }

    User user(String mobile) {
        return users.get(mobile);
    }

    void sendCode(String type, String mobile, User current) {
        checkMobile(mobile);
        User u = users.get(mobile);
        if ("register".equals(type)) {
            if (u != null) throw new Fail("USER_EXIST", "该手机号已注册");
        } else if ("resetPassword".equals(type)) {
            if (u == null) throw new Fail("USER_NOT_EXIST", "该手机号未注册");
        } else if ("fundPassword".equals(type) || "withdraw".equals(type)) {
            if (u == null || (current != null && current != u)) throw new Fail("PARAM_ERROR", "请使用当前登录账号的手机号码");
        } else {
            throw new Fail("PARAM_ERROR", "验证码类型不正确");
        }
        Code old = codes.get(mobile + "/" + type);
        if (old != null && now() - old.made < CODE_GAP) throw new Fail("SMS_TOO_FREQUENT", "验证码发送过于频繁，请稍后再试");
        Code c = new Code();
        c.value = String.format("%06d", random.nextInt(1_000_000));
        c.made = now();
        codes.put(mobile + "/" + type, c);
        // Unlike a real verification service, which sends the code to the phone by SMS (as the
        // SMS_TOO_FREQUENT error implies), this stub only prints it to standard output.
        System.out.println("[backend] 验证码 " + type + " " + mobile + ": " + c.value);
    }

    String lastCode(String mobile, String type) {
        Code c = codes.get(mobile + "/" + type);
        return c == null ? null : c.value;
    }

    private void useCode(String mobile, String type, String value) {
        Code c = codes.get(mobile + "/" + type);
        if (value == null || value.isEmpty()) throw new Fail("VERIFY_CODE_ERROR", "请输入验证码");
        if (c == null || c.used || !c.value.equals(value)) throw new Fail("VERIFY_CODE_ERROR", "验证码错误");
        if (now() - c.made > CODE_TTL) throw new Fail("VERIFY_CODE_EXPIRED", "验证码已过期，请重新获取");
        c.used = true;
    }

    /** validationCode: some live code of that phone matches; nothing is consumed. */
    void checkCode(String mobile, String value) {
        for (Map.Entry<String, Code> e : codes.entrySet()) {
            Code c = e.getValue();
            if (e.getKey().startsWith(mobile + "/") && !c.used && c.value.equals(value) && now() - c.made <= CODE_TTL) return;
        }
        throw new Fail("VERIFY_CODE_ERROR", "验证码错误");
    }

    User newUser(String mobile, String password, int userType) {
        checkMobile(mobile);
        checkPassword(password);
        if (users.containsKey(mobile)) throw new Fail("USER_EXIST", "该手机号已注册");
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.password = password;
        u.userType = userType;
        u.invitationCode = String.valueOf(100000 + u.id);
        users.put(mobile, u);
        return u;
    }

    void register(String mobile, String password, String invitationCode, String verifyCode) {
        checkMobile(mobile);
        checkPassword(password);
        if (users.containsKey(mobile)) throw new Fail("USER_EXIST", "该手机号已注册");
        useCode(mobile, "register", verifyCode);
        User u = newUser(mobile, password, 0);
        u.inviter = invitationCode == null ? "" : invitationCode;
        if (registerActivity) {
            grant(u, market.products.get(0), 1, "新用户订购体验券");
            u.gotRegisterCoupon = true;
        }
    }

    void registerEnterprise(String mobile, String password, String verifyCode, String legalName, String legalCertNo, String picture) {
        checkMobile(mobile);
        checkPassword(password);
        if (legalName.length() < 2) throw new Fail("PARAM_ERROR", "请输入法人姓名");
        if (legalCertNo.length() < 15) throw new Fail("PARAM_ERROR", "请输入正确的法人身份证号码");
        if (picture.isEmpty()) throw new Fail("PARAM_ERROR", "请上传营业执照");
        if (users.containsKey(mobile)) throw new Fail("USER_EXIST", "该手机号已注册");
        useCode(mobile, "register", verifyCode);
        User u = newUser(mobile, password, 10);
        u.legalPersonName = legalName;
        u.legalPersonCertNo = legalCertNo;
        u.bizLicencePicture = picture;
    }

    Token login(String mobile, String password) {
        if (mobile.isEmpty()) throw new Fail("PARAM_ERROR", "请输入手机号码");
        if (password.isEmpty()) throw new Fail("PARAM_ERROR", "请输入密码");
        User u = users.get(mobile);
        if (u == null || !u.password.equals(password)) throw new Fail("LOGIN_ERROR", "手机号或密码错误");
        Token t = new Token();
        t.user = u;
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.expires = now() + ACCESS_TTL;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return t;
    }

    /** The user of a live access token, else null. */
    User userOf(String access) {
        Token t = access == null ? null : byAccess.get(access);
        return t != null && t.expires > now() ? t.user : null;
    }

    Token refresh(String refresh) {
        Token t = refresh == null ? null : byRefresh.get(refresh);
        if (t == null) throw new Fail("ACCESS_TOKEN_ERROR", "登录已失效，请重新登录");
        byAccess.remove(t.access);
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.expires = now() + ACCESS_TTL;
        byAccess.put(t.access, t);
        return t;
    }

    void logout(String access) {
        Token t = byAccess.remove(access);
        if (t != null) byRefresh.remove(t.refresh);
    }

    /** The newest live access token of a user, else null. */
    String accessToken(User u) {
        String found = null;
        for (Token t : byAccess.values()) if (t.user == u && t.expires > now()) found = t.access;
        return found;
    }

    void expireAccess(User u) {
        for (Token t : byAccess.values()) if (t.user == u) t.expires = 0;
    }

    void dropTokens(User u) {
        for (Iterator<Token> it = byAccess.values().iterator(); it.hasNext(); ) {
            Token t = it.next();
            if (t.user == u) {
                it.remove();
                byRefresh.remove(t.refresh);
            }
        }
    }

    void resetPassword(String mobile, String password, String verifyCode) {
        checkMobile(mobile);
        checkPassword(password);
        User u = users.get(mobile);
        if (u == null) throw new Fail("USER_NOT_EXIST", "该手机号未注册");
        useCode(mobile, "resetPassword", verifyCode);
        u.password = password;
        dropTokens(u);
    }

    JsonObject userJson(User u) {
        return o("userId", String.valueOf(u.id), "mobile", u.mobile, "userType", u.userType,
                "invitationCode", u.invitationCode, "isRealName", u.isRealName,
                "isSetFundPwd", u.fundPassword == null ? 0 : 1);
    }

    JsonObject balanceJson(User u) {
        return o("balance", round2(u.balance));
    }

    // ---------------------------------------------------------------- fund password, real name, money

    void verifyFundPassword(User u, String password) {
        if (u.fundPassword == null) throw new Fail("FUND_PWD_NOT_SET", "请先设置资金密码");
        if (u.fundPwdFails >= FUND_PWD_TRIES) throw new Fail("FUND_PWD_LOCKED", "资金密码已被锁定，请重置资金密码");
        if (!u.fundPassword.equals(password)) {
            int left = FUND_PWD_TRIES - ++u.fundPwdFails;
            if (left == 0) throw new Fail("FUND_PWD_LOCKED", "资金密码已被锁定，请重置资金密码");
            throw new Fail("FUND_PWD_ERROR", "资金密码错误，还可输入" + left + "次");
        }
        u.fundPwdFails = 0;
    }

    void setFundPassword(User u, String password, String verifyCode, boolean reset) {
        if (password == null || !password.matches("\\d{6}")) throw new Fail("PARAM_ERROR", "资金密码为6位数字");
        if (!reset && u.fundPassword != null) throw new Fail("FUND_PWD_EXIST", "资金密码已设置");
        if (reset && u.fundPassword == null) throw new Fail("FUND_PWD_NOT_SET", "请先设置资金密码");
        useCode(u.mobile, "fundPassword", verifyCode);
        u.fundPassword = password;
        u.fundPwdFails = 0;
    }

    JsonObject realNameJson(User u) {
        return o("realName", u.realName, "certNo", u.certNo);
    }

    void identify(User u, String realName, String certNo) {
        if (u.isRealName == 1) throw new Fail("REAL_NAME_EXIST", "您已完成实名认证");
        if (realName.length() < 2) throw new Fail("PARAM_ERROR", "请输入真实姓名");
        if (!certNo.matches("\\d{17}[0-9Xx]|\\d{15}")) throw new Fail("PARAM_ERROR", "请输入正确的身份证号码");
        u.realName = realName;
        u.certNo = certNo;
        u.isRealName = 1;
    }

    JsonArray payChannels(int payType) {
        JsonArray a = new JsonArray();
        if (payType == 1) {
            a.add(o("name", "快捷支付", "payUrl", base + "pay/cashier", "fundCallbackUrl", base + "pay/callback"));
        } else if (payType == 2) {
            a.add(o("name", "银行卡提现", "payUrl", base + "pay/withdraw", "fundCallbackUrl", base + "pay/callback"));
        } else {
            throw new Fail("PARAM_ERROR", "支付类型不正确");
        }
        return a;
    }

    private void log(User u, String type, double amount, String desc) {
        MoneyLog l = new MoneyLog();
        l.id = nextId();
        l.user = u;
        l.type = type;
        l.amount = round2(amount);
        l.balance = round2(u.balance);
        l.desc = desc;
        l.time = now();
        logs.add(l);
    }

    private void credit(User u, double amount, String type, String desc) {
        u.balance = round2(u.balance + amount);
        log(u, type, amount, desc);
    }

    JsonObject infund(User u, double amount, String fundPassword) {
        if (!(amount >= MIN_FUND)) throw new Fail("PARAM_ERROR", "充值金额至少" + MIN_FUND + "元");
        if (!fundPassword.isEmpty()) verifyFundPassword(u, fundPassword);
        credit(u, round2(amount), "RECHARGE", "充值");
        u.isRecharge = 1;
        return o("form", "", "amount", round2(amount));
    }

    void outfund(User u, String amountText, String province, String city, String bank, String subBankName,
                 String bankAccount, String realName, String fundPassword, String verifyCode) {
        if (province.isEmpty() || city.isEmpty() || subBankName.isEmpty() || bankAccount.isEmpty() || realName.isEmpty()) {
            throw new Fail("PARAM_ERROR", "请完善提现信息");
        }
        String bankName = null;
        for (String[] b : BANKS) if (b[0].equals(bank)) bankName = b[1];
        if (bankName == null) throw new Fail("PARAM_ERROR", "请选择开户银行");
        double amount;
        try {
            amount = round2(Double.parseDouble(amountText));
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ERROR", "提现金额不正确");
        }
        if (!(amount > 0)) throw new Fail("PARAM_ERROR", "提现金额不正确");
        if (amount > u.balance) throw new Fail("BALANCE_NOT_ENOUGH", "可用余额不足");
        verifyFundPassword(u, fundPassword);
        useCode(u.mobile, "withdraw", verifyCode);
        double fee = amount < 101 ? 2 : 0;
        String tail = bankAccount.length() > 4 ? bankAccount.substring(bankAccount.length() - 4) : bankAccount;
        credit(u, -amount, "WITHDRAW", "提现至" + bankName + "(尾号" + tail + ")" + (fee > 0 ? "，含手续费2元" : ""));
    }

    JsonArray banks() {
        JsonArray a = new JsonArray();
        for (String[] b : BANKS) a.add(o("bankCode", b[0], "bankName", b[1]));
        return a;
    }

    JsonArray moneyLogs(User u, int page) {
        List<MoneyLog> mine = new ArrayList<>();
        for (MoneyLog l : logs) if (l.user == u) mine.add(l);
        JsonArray a = new JsonArray();
        for (MoneyLog l : page(mine, page)) {
            a.add(o("id", l.id, "type", l.type, "amount", l.amount, "balance", l.balance, "time", l.time, "desc", l.desc));
        }
        return a;
    }

    // ---------------------------------------------------------------- addresses

    private Address address(User u, String id) {
        for (Address a : addresses) if (a.user == u && a.id.equals(id)) return a;
        throw new Fail("ADDRESS_NOT_EXIST", id.isEmpty() ? "请先添加收货地址" : "收货地址不存在");
    }

    private JsonObject addressJson(Address a) {
        return o("id", a.id, "receivingName", a.name, "receivingMobile", a.mobile, "receivingAddress", a.address,
                "region", a.region, "postcode", a.postcode, "isDefault", a.isDefault, "fullAddress", a.region + a.address);
    }

    JsonArray addressList(User u, boolean onlyDefault) {
        JsonArray a = new JsonArray();
        for (Address x : addresses) if (x.user == u && x.isDefault == 1) a.add(addressJson(x));
        if (!onlyDefault) for (Address x : addresses) if (x.user == u && x.isDefault == 0) a.add(addressJson(x));
        return a;
    }

    /** Adds (empty id) or updates an address; the first one, or one marked default, becomes the default. */
    JsonObject editAddress(User u, String id, String mobile, String address, String name, String postcode,
                           String region, int isDefault) {
        if (name.isEmpty()) throw new Fail("PARAM_ERROR", "请输入收货人姓名");
        checkMobile(mobile);
        if (region.isEmpty() || address.isEmpty()) throw new Fail("PARAM_ERROR", "请输入收货地址");
        Address a;
        if (id.isEmpty()) {
            a = new Address();
            a.id = nextId();
            a.user = u;
            addresses.add(a);
        } else {
            a = address(u, id);
        }
        a.name = name;
        a.mobile = mobile;
        a.address = address;
        a.postcode = postcode;
        a.region = region;
        boolean hasDefault = false;
        for (Address x : addresses) if (x.user == u && x != a && x.isDefault == 1) hasDefault = true;
        if (isDefault == 1 || !hasDefault) makeDefault(a);
        else a.isDefault = 0;
        return addressJson(a);
    }

    private void makeDefault(Address a) {
        for (Address x : addresses) if (x.user == a.user) x.isDefault = x == a ? 1 : 0;
    }

    void deleteAddress(User u, String id) {
        Address a = address(u, id);
        addresses.remove(a);
        if (a.isDefault == 1) {
            for (Address x : addresses) {
                if (x.user == u) {
                    x.isDefault = 1;
                    break;
                }
            }
        }
    }

    void defaultAddress(User u, String id) {
        makeDefault(address(u, id));
    }

    // ---------------------------------------------------------------- messages and notices

    private void message(User u, String type, String value, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.user = u;
        m.type = type;
        m.value = value;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
    }

    JsonArray messageList(User u, int page, String type) {
        JsonArray a = new JsonArray();
        if (!"MESSAGE".equals(type)) return a;
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) if (m.user == u) mine.add(m);
        for (Message m : page(mine, page)) {
            a.add(o("messageId", m.id, "type", m.type, "value", m.value, "title", m.title, "content", m.content,
                    "time", m.time, "isRead", m.isRead));
        }
        return a;
    }

    void read(User u, String messageId) {
        for (Message m : messages) {
            if (m.user == u && m.id.equals(messageId)) {
                m.isRead = 1;
                return;
            }
        }
        throw new Fail("MESSAGE_NOT_EXIST", "消息不存在");
    }

    JsonObject unread(User u) {
        int n = 0;
        for (Message m : messages) if (m.user == u && m.isRead == 0) n++;
        return o("unReadCount", n);
    }

    private void notice(String type, String title, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = seeded - (20 - notices.size()) * 3_600_000L;
        notices.add(n);
    }

    JsonArray noticeList(int page, String type) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) if (n.type.equals(type)) list.add(n);
        JsonArray a = new JsonArray();
        for (Notice n : page(list, page)) {
            a.add(o("id", n.id, "type", n.type, "title", n.title, "content", n.content, "time", n.time,
                    "url", base + "web/notice/" + n.id));
        }
        return a;
    }

    /** title and content of a notice, for its web page; null when unknown. */
    String[] noticePage(String id) {
        for (Notice n : notices) if (n.id.equals(id)) return new String[]{n.title, n.content};
        return null;
    }

    // ---------------------------------------------------------------- coupons

    Coupon grant(User u, Market.Item product, int faceValue, String name) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.user = u;
        c.product = product;
        c.faceValue = faceValue;
        c.totalValue = round2(product.price * faceValue);
        c.name = name;
        c.addtime = now();
        c.expireTime = c.addtime + COUPON_TTL;
        coupons.add(c);
        message(u, "COUPON_ARRIVAL", c.id, "体验券到账", "您获得" + faceValue + "张" + product.name + "订购体验券，有效期7天。");
        return c;
    }

    private String status(Coupon c) {
        if ("GIVED".equals(c.status) && c.expireTime < now()) c.status = "EXPIRED";
        return c.status;
    }

    JsonObject couponJson(Coupon c) {
        return o("couponId", c.id, "couponType", 1, "name", c.name, "faceValue", c.faceValue, "totalValue", c.totalValue,
                "status", status(c), "productId", c.product.productId(), "product", market.productJson(c.product),
                "addtime", c.addtime, "expireTime", c.expireTime);
    }

    JsonArray coupons(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Coupon c : coupons) if (c.user == u) list.add(couponJson(c));
        return Json.a(list);
    }

    JsonObject couponInfo(User u) {
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        for (Coupon c : coupons) if (c.user == u) ("GIVED".equals(status(c)) ? valid : invalid).add(couponJson(c));
        return o("valid", valid, "invalid", invalid, "validValue", valid.size(), "invalidValue", invalid.size());
    }

    JsonArray usableCoupons(User u, String productId) {
        JsonArray a = new JsonArray();
        for (Coupon c : coupons) {
            if (c.user == u && c.product.productId().equals(productId) && "GIVED".equals(status(c))) a.add(couponJson(c));
        }
        return a;
    }

    JsonObject registerGuide() {
        JsonArray pics = new JsonArray();
        pics.add(base + "static/guide1.png");
        pics.add(base + "static/guide2.png");
        return o("couponValueUrl", base + "static/guide-coupon.png", "buttonUrl", base + "static/guide-button.png",
                "picUrls", pics, "productId", market.products.get(0).productId());
    }

    // ---------------------------------------------------------------- catalogue and pages of the order tab

    Market.Item item(String id) {
        Market.Item i = market.item(id);
        if (i == null) throw new Fail("PRODUCT_NOT_EXIST", "产品不存在");
        return i;
    }

    JsonObject index() {
        JsonArray quotations = new JsonArray(), groups = new JsonArray();
        for (Market.Item q : market.quotes) {
            quotations.add(market.productJson(q));
            JsonArray child = new JsonArray();
            for (Market.Item p : market.children(q)) child.add(market.productJson(p));
            groups.add(o("parent", market.productJson(q), "child", child, "area", q.area, "saleTips", q.saleTips,
                    "brandName", q.brandName, "brandId", q.brandId));
        }
        return o("quotations", quotations, "indexDetailDtoList", groups, "helpCenter", base + "web/help",
                "newUserStudyUrl", base + "web/study");
    }

    JsonArray ranking(String area) {
        boolean all = "ALL".equals(area);
        boolean known = all;
        JsonArray a = new JsonArray();
        for (Market.Item p : market.products) {
            if (p.area.equals(area)) known = true;
            if (all || p.area.equals(area)) a.add(market.productJson(p));
        }
        if (!known) {
            for (Market.Item q : market.quotes) if (q.area.equals(area)) known = true;
            if (!known) throw new Fail("PARAM_ERROR", "区域不正确");
        }
        return a;
    }

    JsonObject checkProduct(String productId) {
        Market.Item p = item(productId);
        return o("flag", p.discountPrice > 0, "discountPrice", p.discountPrice);
    }

    JsonObject upDown(String area) {
        int up = 0, all = 0;
        for (Order o : orders) {
            if (o.status == 1 && o.product.area.equals(area)) {
                all++;
                if (o.buydirection == 2) up++;
            }
        }
        long upPercent = all == 0 ? 50 : Math.round(100.0 * up / all);
        return o("up", String.valueOf(upPercent), "down", String.valueOf(100 - upPercent));
    }

    JsonObject goodnews() {
        JsonArray list = new JsonArray();
        for (int k = orders.size() - 1; k >= 0 && list.size() < 10; k--) {
            Order o = orders.get(k);
            list.add(o("desc", "恭喜用户" + mask(o.user.mobile) + (o.status == 3 ? "成功提货" : "成功订购")
                    + o.product.name + " " + o.count + "件"));
        }
        String[] seed = {"恭喜用户138****6621成功订购足金手镯10g 2件", "恭喜用户186****0937成功提货足银手镯50g 1件",
                "恭喜用户159****4410成功订购铂金戒指3g 3件"};
        for (int k = 0; list.size() < 3; k++) list.add(o("desc", seed[k]));
        return o("newList", list);
    }

    JsonObject popup(String lastTime) {
        long shown;
        try {
            shown = Long.parseLong(lastTime);
        } catch (NumberFormatException e) {
            shown = 0;
        }
        return o("isShow", shown >= seeded ? 0 : 1, "desc", "新用户注册领体验券", "picUrl", base + "static/popup.png",
                "jumpType", 1, "jumpUrl", "/app/register", "timestamp", seeded, "duration", 0, "groupType", 0);
    }

    JsonArray twinkle() {
        JsonArray a = new JsonArray();
        String[][] rows = {{"0", "0", "3"}, {"1", "1", "3"}, {"2", "1", "2"}};   // groupType, isShow, duration
        for (String[] r : rows) {
            a.add(o("groupType", Integer.parseInt(r[0]), "isShow", Integer.parseInt(r[1]),
                    "duration", Long.parseLong(r[2]), "picUrl", base + "static/flash" + r[0] + ".png",
                    "jumpType", 1, "jumpUrl", "1".equals(r[0]) ? "/app/register" : "/app/recharge",
                    "desc", "", "timestamp", seeded));
        }
        return a;
    }

    JsonArray banners() {
        JsonArray a = new JsonArray();
        a.add(o("picUrl", base + "static/banner1.png", "title", "新人专享体验券", "jumpUrl", base + "web/banner/1"));
        a.add(o("picUrl", base + "static/banner2.png", "title", "足金饰品上新", "jumpUrl", ""));
        a.add(o("picUrl", base + "static/banner3.png", "title", "订货规则说明", "jumpUrl", base + "web/banner/3"));
        return a;
    }

    // ---------------------------------------------------------------- orders

    private Order own(User u, String orderId) {
        for (Order o : orders) if (o.user == u && o.orderid.equals(orderId)) return o;
        throw new Fail("ORDER_NOT_EXIST", "订单不存在");
    }

    private Order openOrder(User u, Market.Item p) {
        for (Order o : orders) if (o.user == u && o.product == p && o.status == 1) return o;
        return null;
    }

    private static double pl(Order o, double last) {
        double d = round2((last - o.buyprice) * o.count);
        return o.buydirection == 2 ? d : -d;
    }

    JsonObject orderJson(Order o) {
        double last = o.status == 1 ? market.last(o.product) : o.sellprice;
        return o("orderid", o.orderid, "ordernum", o.ordernum, "wid", String.valueOf(o.user.id), "name", o.product.name,
                "productid", o.product.productId(), "productpic", o.product.pic, "area", o.product.area,
                "status", o.status, "buydirection", o.buydirection, "buyprice", o.buyprice, "buymoney", o.buymoney,
                "count", o.count, "last", last, "fee", o.fee, "toplimit", o.toplimit, "bottomlimit", o.bottomlimit,
                "addtime", o.addtime, "selltime", o.selltime, "sellprice", o.sellprice,
                "plamount", o.status == 1 ? pl(o, last) : o.plamount, "ordertype", o.ordertype,
                "money", round2(o.buyprice * o.count), "actualAmount", o.actualAmount,
                "receivingname", o.receivingname, "receivingmobile", o.receivingmobile,
                "receivingaddress", o.receivingaddress, "region", o.region, "trackingNo", o.trackingNo,
                "deliverymoney", o.deliverymoney, "subPrice", o.subPrice, "deliveryStatus", o.deliveryStatus,
                "deliveryId", o.deliveryId, "deliveryquote", "", "couponId", o.couponId,
                "addtimeStr", "", "selltimeStr", "");
    }

    /** current/create (direction 2, 现价) and settlement/create (direction 1, 结算价). */
    void createOrder(User u, int direction, String productId, String area, int number, int top, int bottom,
                     int isJuan, String couponId) {
        if (u.userType == 10) throw new Fail("NOT_ALLOW", "企业用户暂不支持订货");
        Market.Item p = market.item(productId);
        if (p == null || p.parent == null) throw new Fail("PRODUCT_NOT_EXIST", "产品不存在");
        if (!p.area.equals(area)) throw new Fail("PARAM_ERROR", "产品区域不正确");
        if (!market.open()) throw new Fail("MARKET_CLOSED", "目前休市,暂停服务");
        if (number < 1 || number > MAX_NUMBER) throw new Fail("PARAM_ERROR", "订货数量应为1-" + MAX_NUMBER + "件");
        if (top < 0 || top > 100 || bottom < 0 || bottom > 100) throw new Fail("PARAM_ERROR", "止盈止损比例不正确");
        if (openOrder(u, p) != null) throw new Fail(ERROR_TRADE_EXIST, "需先退订该品种后，才能再次预定");
        Coupon c = null;
        if (isJuan == 1) {
            for (Coupon x : coupons) if (x.user == u && x.id.equals(couponId)) c = x;
            if (c == null || !"GIVED".equals(status(c)) || c.product != p || c.faceValue != number) {
                throw new Fail("COUPON_ERROR", "体验券不可用");
            }
        }
        String title = direction == 2 ? "现价订货" : "结算价订货";
        double deposit = c != null ? 0 : round2(p.price * number), fee = c != null ? 0 : round2(p.fee * number);
        if (c == null && u.balance < deposit + fee) {
            feed.toUser(u.id, OPEN, o("code", "CODE_CREATE_FAIL", "msg", "账户可用余额不足"));
            return;
        }
        Order o = new Order();
        o.orderid = nextId();
        o.ordernum = "DD" + now() + o.orderid;
        o.user = u;
        o.product = p;
        o.buydirection = direction;
        o.count = number;
        o.buyprice = market.last(p);
        o.buymoney = c != null ? c.totalValue : deposit;
        o.fee = fee;
        o.actualAmount = round2(deposit + fee);
        o.toplimit = top / 100.0;
        o.bottomlimit = bottom / 100.0;
        o.addtime = now();
        if (c != null) {
            c.status = "USED";
            o.couponId = c.id;
        } else {
            credit(u, -deposit, "DEPOSIT", title + "保证金（" + p.name + "）");
            credit(u, -fee, "FEE", title + "手续费（" + p.name + "）");
        }
        orders.add(o);
        feed.toUser(u.id, OPEN, o("code", "CODE_CREATE_SUCCESS", "msg", title + "成功"));
    }

    void setLimit(User u, String orderId, boolean top, int percent) {
        Order o = own(u, orderId);
        if (o.status != 1) throw new Fail("ORDER_STATUS_ERROR", "订单已结束，不能调整");
        if (percent < 0 || percent > 100) throw new Fail("PARAM_ERROR", "比例应为0-100");
        if (top) o.toplimit = percent / 100.0;
        else o.bottomlimit = percent / 100.0;
    }

    void close(User u, String orderId) {
        Order o = own(u, orderId);
        if (o.status != 1) throw new Fail("ORDER_STATUS_ERROR", "订单已退订或已提货");
        if (!market.open()) throw new Fail("MARKET_CLOSED", "目前休市,暂停服务");
        closeOrder(o, 3);
    }

    /** ordertype 3 = 手动退订; 1 止盈, 2 止损, 4 亏损达保证金 (system closes). */
    private void closeOrder(Order o, int type) {
        double last = market.last(o.product), pl = pl(o, last);
        double back = o.couponId.isEmpty() ? Math.max(0, o.buymoney + pl) : Math.max(0, pl);
        o.status = 2;
        o.sellprice = last;
        o.selltime = now();
        o.plamount = pl;
        o.ordertype = type;
        credit(o.user, round2(back), "CLOSE", "退订返还（" + o.product.name + "）");
        String msg = type == 3 ? "退订成功" : type == 1 ? "订单已达止盈，系统已自动退订"
                : type == 2 ? "订单已达止损，系统已自动退订" : "订单亏损已达保证金，系统已自动退订";
        feed.toUser(o.user.id, CLOSE, o("code", "CODE_CLOSE_SUCCESS", "msg", msg));
        if (type == 3) return;
        message(o.user, "AUTO_CLOSE_ORDER_RSP", o.orderid, "订单自动退订", msg + "：" + o.product.name + " " + o.count + "件");
        if (type == 4) {
            grant(o.user, o.product, 1, "补偿体验券");
            feed.toUser(o.user.id, SEND_COUPON, o("content", msg + "，送您1张" + o.product.name + "订购体验券。",
                    "buttonText", "查看", "jumpType", 1, "jumpUrl", "/app/coupon"));
        }
    }

    /** 补缴取货: pay what the deposit does not cover, at the order price (结算价: the last price; activity: the discount). */
    void delivery(User u, String orderId, String addressId) {
        Order o = own(u, orderId);
        if (o.status != 1) throw new Fail("ORDER_STATUS_ERROR", "订单已退订或已提货");
        Address a = address(u, addressId);
        double unit = o.product.discountPrice > 0 ? o.product.discountPrice
                : o.buydirection == 2 ? o.buyprice : market.last(o.product);
        double total = round2(unit * o.count), due = Math.max(0, round2(total - o.buymoney));
        if (u.balance < due) {
            feed.toUser(u.id, CLOSE, o("code", "CODE_CLOSE_FAIL", "msg", "账户可用余额不足", "errorCode", "1047"));
            return;
        }
        credit(u, -due, "DELIVERY", "补缴货款（" + o.product.name + "）");
        o.status = 3;
        o.sellprice = unit;
        o.selltime = now();
        o.subPrice = due;
        o.deliverymoney = total;
        o.receivingname = a.name;
        o.receivingmobile = a.mobile;
        o.receivingaddress = a.region + a.address;
        o.region = a.region;
        o.deliveryStatus = "待发货";
        o.deliveryId = nextId();
        o.product.remainCount = Math.max(0, o.product.remainCount - o.count);
        feed.toUser(u.id, CLOSE, o("code", "CODE_CLOSE_SUCCESS", "msg", "补款取货申请成功"));
    }

    /** Orders of a user, newest first; status 0 = all. */
    List<JsonObject> orders(User u, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            Order o = orders.get(k);
            if (o.user == u && (status == 0 || o.status == status)) list.add(orderJson(o));
        }
        return list;
    }

    JsonArray orderPage(User u, int page, String type) {
        int status;
        try {
            status = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            status = -1;
        }
        if (status < 0 || status > 3) throw new Fail("PARAM_ERROR", "订单类型不正确");
        List<JsonObject> all = orders(u, status);
        Collections.reverse(all);
        return Json.a(page(all, page));
    }

    /** 提货单: the user's picked-up orders, newest first. */
    JsonArray deliveries(User u) {
        JsonArray a = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            Order o = orders.get(k);
            if (o.user == u && o.status == 3) {
                a.add(o("orderid", o.orderid, "name", o.product.name, "count", o.count, "deliverymoney", o.deliverymoney,
                        "deliveryStatus", o.deliveryStatus, "addtime", o.selltime));
            }
        }
        return a;
    }

    JsonObject orderById(User u, String orderId) {
        return orderJson(own(u, orderId));
    }

    JsonObject orderByProduct(User u, String productId) {
        Order o = openOrder(u, item(productId));
        return o == null ? new JsonObject() : orderJson(o);
    }

    JsonObject sumClosed(User u) {
        double sum = 0;
        int n = 0;
        for (Order o : orders) {
            if (o.user == u && o.status == 2) {
                sum += o.plamount;
                n++;
            }
        }
        return o("plamount", round2(sum), "count", n);
    }

    // ---------------------------------------------------------------- group buys (拼单)

    JsonArray crowdPage(int page) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE);
        for (int k = from; k < Math.min(market.products.size(), from + PAGE); k++) {
            Market.Item p = market.products.get(k);
            int joined = crowded.get(p);
            a.add(o("productId", p.id, "name", p.name, "productPic", p.pic, "progress", (double) joined / CROWD_TOTAL,
                    "crawdPrice", crowdPrices.get(p), "remainCountStr", "剩余" + (CROWD_TOTAL - joined) + "件",
                    "crawdedCount", "已拼" + joined + "件"));
        }
        return a;
    }

    /** Joining is for enterprise users, at the group-buy price, within what is left; payment is settled offline. */
    void joinCrowd(User u, String productId, int count, double price, String address) {
        if (u.userType != 10) throw new Fail("NOT_ALLOW", "拼单仅对企业用户开放");
        Market.Item p = market.item(productId);
        if (p == null || p.parent == null) throw new Fail("PRODUCT_NOT_EXIST", "产品不存在");
        if (address.trim().isEmpty()) throw new Fail("PARAM_ERROR", "请选择收货地址");
        int left = CROWD_TOTAL - crowded.get(p);
        if (count < 1 || count > left) throw new Fail("PARAM_ERROR", "拼单数量应为1-" + left + "件");
        if (price != crowdPrices.get(p)) throw new Fail("PRICE_CHANGED", "拼单价格已变动，请刷新后重试");
        crowded.put(p, crowded.get(p) + count);
    }

    // ---------------------------------------------------------------- price reminds

    private Remind remind(User u, Market.Item p, boolean create) {
        for (Remind r : reminds) if (r.user == u && r.product == p) return r;
        if (!create) return null;
        Remind r = new Remind();
        r.user = u;
        r.product = p;
        reminds.add(r);
        return r;
    }

    void setRemind(User u, String productId, String riskUp, String dropDown) {
        Market.Item p = item(productId);
        double last = market.last(p), up, down;
        try {
            up = riskUp.isEmpty() ? 0 : Double.parseDouble(riskUp);
            down = dropDown.isEmpty() ? 0 : Double.parseDouble(dropDown);
        } catch (NumberFormatException e) {
            throw new Fail("PARAM_ERROR", "请输入合法的数字");
        }
        if (up > 0 && up < last) throw new Fail("PARAM_ERROR", "价格上涨点应大于最新价");
        if (down > last) throw new Fail("PARAM_ERROR", "价格下跌点应低于最新价");
        Remind r = remind(u, p, true);
        r.riskUp = up > 0 ? riskUp : "";
        r.dropDown = down > 0 ? dropDown : "";
    }

    JsonObject getRemind(User u, String productId) {
        Remind r = remind(u, item(productId), false);
        return r == null ? o("riskUp", "", "dropDown", "") : o("riskUp", r.riskUp, "dropDown", r.dropDown);
    }

    // ---------------------------------------------------------------- market events

    /** After prices moved: system closes, price reminds, then the REAL_MARKET push. */
    void afterMove() {
        for (Order o : new ArrayList<>(orders)) {
            if (o.status != 1) continue;
            double pl = pl(o, market.last(o.product));
            if (o.toplimit > 0 && pl >= o.toplimit * o.buymoney) closeOrder(o, 1);
            else if (o.bottomlimit > 0 && pl <= -o.bottomlimit * o.buymoney) closeOrder(o, 2);
            else if (o.buymoney > 0 && pl <= -o.buymoney) closeOrder(o, 4);
        }
        for (Remind r : reminds) {
            double last = market.last(r.product);
            if (!r.riskUp.isEmpty() && last >= Double.parseDouble(r.riskUp)) {
                message(r.user, "PRICE_REMIND", r.product.productId(), "价格提醒", r.product.name + "价格已上涨至" + last);
                r.riskUp = "";
            }
            if (!r.dropDown.isEmpty() && last <= Double.parseDouble(r.dropDown)) {
                message(r.user, "PRICE_REMIND", r.product.productId(), "价格提醒", r.product.name + "价格已下跌至" + last);
                r.dropDown = "";
            }
        }
        feed.broadcast("REAL_MARKET", market.snapshot());
    }

    void setFlag(int flag) {
        if (flag < 1 || flag > 4) throw new IllegalArgumentException("flag 1..4");
        if (market.flag == flag) return;
        market.flag = flag;
        if (flag == 1) market.sessionOpen = System.currentTimeMillis();
        feed.broadcast("MARKET_STATUS", marketStatus());
    }

    JsonElement marketStatus() {
        return o("status", market.flag);
    }

    JsonObject tradeTime() {
        return o("flag", market.flag, "openMessage", market.openMessage());
    }
}
