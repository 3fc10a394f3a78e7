// Backend replacement used by the tests and the start: quotes, products, their price history and the trading flag.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Four parent quotes (XAU, XAG, XPT, LMCADS03) walk at random; every product is pegged to its
 * parent (price = parent price x factor). Each parent keeps one close per minute for the last
 * 60 days, which is what the minute line and the K-lines are built from.
 */
final class Market {
    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    static final long MIN = 60_000L;
    private static final int HISTORY_MINUTES = 60 * 1440;
    private static final int KLINE_COUNT = 100;
    private static final int MINUTE_COUNT = 240;

    static final class Item {
        final int id;
        final String area, name, pic;
        final Item parent;          // null for a parent quote
        final double factor;        // product price = parent price x factor
        double price, fee;          // deposit and fee per unit (products)
        double discountPrice;       // > 0: activity product, picked up at this unit price
        long remainCount, upCount;
        String saleTips = "", brandName = "", quoteName = "";
        int brandId;
        double base;                // parent: the level the walk returns to
        long start;                 // parent: time of closes[0]
        double[] closes;            // parent: one close per minute
        int n;

        Item(int id, String area, String name, String pic, Item parent, double factor) {
            this.id = id;
            this.area = area;
            this.name = name;
            this.pic = pic;
            this.parent = parent;
            this.factor = factor;
        }

        String productId() {
            return String.valueOf(id);
        }
    }

    final List<Item> quotes = new ArrayList<>();
    final List<Item> products = new ArrayList<>();
    private final Map<Integer, Item> byId = new HashMap<>();
    private final Random random = new Random(20240601L);
    private final String base;
    int flag = 1;
    long sessionOpen;           // when the market last opened: the minute line holds the minutes begun after it

    Market(String base, long now) {
        this.base = base;
        long start = (now / MIN - HISTORY_MINUTES) * MIN;
        sessionOpen = start - MIN;
        Item xau = quote(1, "XAU", "黄金", "国际金价", 380.00, start, "周大福", 11, "现货足金，当日发货");
        Item xag = quote(2, "XAG", "白银", "国际银价", 3.60, start, "老凤祥", 12, "足银999，三日内发货");
        Item xpt = quote(3, "XPT", "铂金", "国际铂金价", 200.00, start, "周生生", 13, "铂金950，七日内发货");
        Item cu = quote(4, "LMCADS03", "铜", "伦敦铜价", 48.00, start, "铜艺坊", 14, "纯铜手工，七日内发货");
        product(101, xau, "足金金条1g", 1, 50, 2, 100000);
        product(102, xau, "足金手镯10g", 10, 400, 12, 50000);
        product(103, xau, "足金吊坠5g", 5, 200, 6, 800);
        product(201, xag, "足银手镯50g", 50, 30, 1, 200000);
        product(202, xag, "足银银条100g", 100, 60, 2, 100000).discountPrice = 330.00;
        product(301, xpt, "铂金戒指3g", 3, 80, 3, 30000);
        product(401, cu, "纯铜摆件2kg", 2, 10, 0.5, 5000);
    }

    private Item quote(int id, String area, String name, String quoteName, double price, long start,
                       String brand, int brandId, String tips) {
        Item q = new Item(id, area, name, base + "static/quote" + id + ".png", null, 1);
        q.quoteName = quoteName;
        q.brandName = brand;
        q.brandId = brandId;
        q.saleTips = tips;
        q.base = price;
        q.start = start;
        q.closes = new double[HISTORY_MINUTES + 1024];
        double p = price;
        for (int i = 0; i <= HISTORY_MINUTES; i++) {
            p = step(q, p, 0.0016);
            q.closes[i] = p;
        }
        q.n = HISTORY_MINUTES + 1;
        quotes.add(q);
        byId.put(id, q);
        return q;
    }

    private Item product(int id, Item parent, String name, double factor, double price, double fee, long stock) {
        Item p = new Item(id, parent.area, name, base + "static/product" + id + ".png", parent, factor);
        p.price = price;
        p.fee = fee;
        p.remainCount = stock;
        p.upCount = stock;
        p.quoteName = parent.quoteName;
        p.brandName = parent.brandName;
        p.saleTips = parent.saleTips;
        products.add(p);
        byId.put(id, p);
        return p;
    }

    private double step(Item q, double p, double width) {
        return p + (q.base - p) * 0.002 + p * (random.nextDouble() - 0.5) * width;
    }

    Item item(String id) {
        try {
            return byId.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    List<Item> children(Item quote) {
        List<Item> list = new ArrayList<>();
        for (Item p : products) if (p.parent == quote) list.add(p);
        return list;
    }

    boolean open() {
        return flag == 1;
    }

    String openMessage() {
        switch (flag) {
            case 1: return "订单有效期至当日交易结束";
            case 2: return "今日交易已结束，请于下一交易日订货";
            case 3: return "休市中，开市后可订货";
            default: return "周末休市，下周一开市后可订货";
        }
    }

    // ---- prices

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Item root(Item i) {
        return i.parent == null ? i : i.parent;
    }

    double last(Item i) {
        Item q = root(i);
        return round2(q.closes[q.n - 1] * i.factor);
    }

    /** open, high, low, preClose of the current day. */
    double[] day(Item i) {
        Item q = root(i);
        long lastTime = q.start + (q.n - 1) * MIN;
        int from = (int) Math.max(1, (dayStart(lastTime) - q.start) / MIN);
        if (from > q.n - 1) from = q.n - 1;
        double high = q.closes[from], low = high;
        for (int k = from; k < q.n; k++) {
            high = Math.max(high, q.closes[k]);
            low = Math.min(low, q.closes[k]);
        }
        return new double[]{round2(q.closes[from] * i.factor), round2(high * i.factor),
                round2(low * i.factor), round2(q.closes[from - 1] * i.factor)};
    }

    private static long dayStart(long t) {
        long offset = TZ.getOffset(t);
        return (t + offset) / 86_400_000L * 86_400_000L - offset;
    }

    /** Moves every parent one random step, recorded at time now. */
    void tick(long now) {
        for (Item q : quotes) record(q, now, step(q, q.closes[q.n - 1], 0.002));
    }

    /** Sets an item's price (a product moves its parent so that the product shows that price). */
    void setPrice(Item i, double price, long now) {
        record(root(i), now, price / i.factor);
    }

    private void record(Item q, long now, double price) {
        int idx = (int) Math.max(q.n - 1, (now - q.start) / MIN);
        if (idx >= q.closes.length) {
            double[] grown = new double[idx + 1024];
            System.arraycopy(q.closes, 0, grown, 0, q.n);
            q.closes = grown;
        }
        for (int k = q.n; k < idx; k++) q.closes[k] = q.closes[q.n - 1];
        q.closes[idx] = price;
        q.n = idx + 1;
    }

    // ---- JSON

    /** QuotationInfo as pushed in REAL_MARKET and returned by the latest-price query. */
    JsonObject quoteJson(Item i) {
        double[] d = day(i);
        double last = last(i);
        return Json.o("productId", i.id, "marketPrice", last, "last", last, "open", d[0], "high", d[1],
                "low", d[2], "preClose", d[3]);
    }

    JsonArray snapshot() {
        JsonArray a = new JsonArray();
        for (Item q : quotes) a.add(quoteJson(q));
        for (Item p : products) a.add(quoteJson(p));
        return a;
    }

    /** ProductInfo (also QuotationProductInfo / RankingInfo, which add closePrice and estimateTime). */
    JsonObject productJson(Item i) {
        String stock = i.parent == null ? "" : i.remainCount > 1000 ? "库存充足" : i.remainCount > 0 ? "库存紧张" : "已售罄";
        return Json.o("productId", i.productId(), "name", i.name, "area", i.area, "productPic", i.pic,
                "productPic2", i.pic, "detailPic", i.pic, "remainCount", i.remainCount, "upCount", i.upCount,
                "price", i.price, "fee", i.fee, "quoteName", i.quoteName, "lastPrice", last(i),
                "closePrice", day(i)[3], "estimateTime", System.currentTimeMillis(), "shipmentPosition", 0,
                "ccNum", 0, "saleTips", i.saleTips, "brandName", i.brandName, "ticketId", "",
                "repertoryStatus", stock);
    }

    /** type 1: minute line of the session's last 240 minutes (empty right after an open); 2..6: 5 min, 15 min, 30 min, 1 h, 1 day candles. */
    JsonArray chart(Item i, int type) {
        Item q = root(i);
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat(type == 1 ? "HH:mm" : type == 6 ? "yyyy-MM-dd" : "MM-dd HH:mm");
        f.setTimeZone(TZ);
        if (type == 1) {
            for (int k = Math.max(0, q.n - MINUTE_COUNT); k < q.n; k++) {
                if (q.start + k * MIN <= sessionOpen) continue;
                double p = round2(q.closes[k] * i.factor);
                out.add(entry(f.format(new Date(q.start + k * MIN)), p, p, p, p, volume(q, k)));
            }
            return out;
        }
        long minutes = type == 2 ? 5 : type == 3 ? 15 : type == 4 ? 30 : type == 5 ? 60 : 0;
        if (minutes == 0 && type != 6) throw new State.Fail("PARAM_ERROR", "K线类型不正确");
        List<double[]> bars = new ArrayList<>();    // key, time, open, high, low, close, volume
        for (int k = 0; k < q.n; k++) {
            long t = q.start + k * MIN;
            double key = minutes > 0 ? t / (minutes * MIN) : dayStart(t);
            double p = q.closes[k] * i.factor;
            double[] bar = bars.isEmpty() ? null : bars.get(bars.size() - 1);
            if (bar == null || bar[0] != key) {
                bars.add(new double[]{key, t, p, p, p, p, volume(q, k)});
            } else {
                bar[3] = Math.max(bar[3], p);
                bar[4] = Math.min(bar[4], p);
                bar[5] = p;
                bar[6] += volume(q, k);
            }
        }
        for (double[] b : bars.subList(Math.max(0, bars.size() - KLINE_COUNT), bars.size())) {
            out.add(entry(f.format(new Date((long) b[1])), round2(b[2]), round2(b[3]), round2(b[4]), round2(b[5]), b[6]));
        }
        return out;
    }

    private static JsonObject entry(String label, double open, double high, double low, double close, double volume) {
        return Json.o("time", label, "day", label, "price", close, "open", open, "high", high, "low", low,
                "close", close, "volume", volume);
    }

    private static int volume(Item q, int k) {
        long h = (q.id * 1_000_003L + k) * 2_654_435_761L;
        return (int) ((h >>> 16) % 90) + 10;
    }
}
