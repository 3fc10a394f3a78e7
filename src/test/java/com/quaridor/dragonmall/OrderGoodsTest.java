/*
 * Tests the order tab, IndexOrderGoodsFragment hosted in a plain FragmentActivity: its commodity
 * and product lists, chart child, ratios, balance, coupons and news, the closed-market state,
 * login and enterprise gating, the order dialog, the promo popup and the price alert screen. setUp
 * makes RxJava's io scheduler a trampoline, installs RouteProbe, fetches the app key and registers
 * the TradeTest feed; leave reverses each step, destroys both activities, dismisses AppUI and
 * resets the RxJava plugins so the scheduler swap does not reach other tests. open builds the tab
 * and idles until its first answers are shown; row, shown and click read and drive it, and routed
 * or assertNoRoute check what RouteProbe recorded.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.RouteProbe.assertNoRoute;
import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.ebec.home.advertisement.AdvertisementFragment;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.status.NotAllowActivity;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.model.PriceRemindInfo;
import com.bramerel.ui.AppUI;
import com.google.gson.JsonObject;
import com.quaridor.order.home.IndexOrderGoodsFragment;
import com.quaridor.order.remind.PriceRemindActivity;
import com.rae.swift.Rx;
import com.suke.widget.SwitchButton;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J17 the order tab, J18 ordering from it, J19 the promo popup, J20 price alerts. */
@Config(qualifiers = "w400dp-h2400dp")
public class OrderGoodsTest extends AppTestBase {
    /**
     * Every logged-in case here uses this number.
     */
    private static final String MOBILE = "13800000081";
    /**
     * Subscriber from TradeTest, registered on the default bus for the whole of each test.
     */
    private final TradeTest.Feed feed = new TradeTest.Feed();
    private ActivityController<FragmentActivity> controller;
    /**
     * Set only by openRemind; leave destroys it before the tab's host activity.
     */
    private ActivityController<PriceRemindActivity> remind;
    private IndexOrderGoodsFragment goods;
    private View tab;

    @Before
    public void setUp() throws Exception {
        // Requests run where they are made, so idling the main looper hands every answer on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RouteProbe.install();
        fetchAppKey();
        EventBus.getDefault().register(feed);
    }

    @After
    public void leave() {
        if (remind != null) remind.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        AppUI.dismiss();
        EventBus.getDefault().unregister(feed);
        QuotationManager.getInstance().destroy();
        // Reset last, after everything that might still schedule work on io.
        RxJavaPlugins.reset();
    }

    /** The tab in a plain activity, as HomeActivity shows it, once its requests are answered. */
    private void open() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        goods = IndexOrderGoodsFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
        // With requests on the trampoline, idling delivers their answers, so the tab is filled
        // when tab is read.
        idle();
        tab = goods.getView();
    }

    private Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private AdvertisementFragment popup() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Only an added popup counts, so a closed one makes this return null.
            if (f instanceof AdvertisementFragment && f.isAdded()) return (AdvertisementFragment) f;
        }
        return null;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after each click so the work the click posts has run before the next check.
        idle();
    }

    private View row(int listId, int position) {
        // getChildAt counts laid-out child views, not adapter positions; the tall screen keeps
        // them equal here.
        return ((RecyclerView) tab.findViewById(listId)).getChildAt(position);
    }

    private boolean shown(int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabShowsCommoditiesProductsChartRatioBalanceCouponsAndNews() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 1000);
        server.grantCoupon(MOBILE, "101", 1);
        // An order is placed through the trade API before the tab opens, so the news and the
        // open-order income have something to show.
        ApiFactory.getInstance().getTradeApi().buy("101", "XAU", 1, 0, 0, 0, null, 0).blockingFirst();
        open();

        // Four commodities with gold first, and three products for it with the 1 g bar first.
        assertEquals(4, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("黄金", text(row(R.id.recyclerView, 0), R.id.tv_name));
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        assertEquals("足金金条1g", text(row(R.id.recyclerView2, 0), R.id.tv_name));
        // The chart is a child fragment tagged "stock".
        assertNotNull(goods.getChildFragmentManager().findFragmentByTag("stock"));
        assertEquals("100%现价订货", text(tab, R.id.tv_rise_ratio));
        assertEquals("0%结算价订货", text(tab, R.id.tv_fall_ratio));
        // The balance shown is the server balance formatted by Rx.formatPrice.
        assertEquals(Rx.formatPrice(server.balance(MOBILE)), text(tab, R.id.tv_balance));
        assertEquals("1张", text(tab, R.id.tv_coupon));
        // The first news line ends with the order placed above, one 1 g gold bar.
        assertTrue(((TextView) ((ViewGroup) tab.findViewById(R.id.marqueeView)).getChildAt(0)).getText().toString()
                .endsWith("成功订购足金金条1g 1件"));
        assertEquals("交易日为周一至周五，法定节假日休市", text(tab, R.id.tv_desc));
        assertTrue(shown(R.id.lin_pop_up));
        assertTrue(text(tab, R.id.tv_pop_title).startsWith("首次充值"));

        // a push moves the commodity's price and the income of the open order
        waitUntil(() -> server.isBound(MOBILE));
        server.setPrice("1", server.price("1") + 10);
        // The buy price is taken from the order the server stored.
        double buyPrice = server.orders(MOBILE).get(0).getAsJsonObject().get("buyprice").getAsDouble();
        // The income line is the current price of product 101 minus that buy price with a "+" in
        // front; a price of 410.00 against a buy price of 400.00 shows "+10.00".
        waitUntil(() -> Rx.formatPrice(server.price("1")).equals(text(row(R.id.recyclerView, 0), R.id.tv_price))
                && ("+" + Rx.formatPrice(server.price("101") - buyPrice)).equals(text(tab, R.id.tv_order)));

        // Choosing the second commodity swaps the product list and its order ratio.
        row(R.id.recyclerView, 1).performClick();
        idle();
        assertEquals("足银手镯50g", text(row(R.id.recyclerView2, 0), R.id.tv_name));
        assertEquals("50%现价订货", text(tab, R.id.tv_rise_ratio));
    }

    @Test
    public void closedMarketHidesOrderingUntilItOpens() throws Exception {
        // The market is closed before the tab opens, so its first load sees the closed state.
        server.setMarketOpen(false);
        open();
        assertTrue(shown(R.id.btn_not_sell_time));
        assertFalse(shown(R.id.lin_buy) || shown(R.id.lin_sell) || shown(R.id.lin_up_down));
        server.setMarketOpen(true);
        // The order buttons come back without reopening the tab.
        waitUntil(() -> shown(R.id.lin_buy) && shown(R.id.lin_sell) && !shown(R.id.btn_not_sell_time));
    }

    @Test
    public void actionsNeedALoginAndEnterpriseUsersSeeTheNotice() throws Exception {
        open();
        // "--" stands in for the balance while logged out.
        assertEquals("--", text(tab, R.id.tv_balance));
        for (int id : new int[]{R.id.lin_buy, R.id.lin_sell, R.id.img_remind, R.id.lin_order, R.id.lin_coupon,
                R.id.img_customer, R.id.tv_recharge}) {
            // Each gated action must route to login; routed is called for its check and its result
            // is dropped.
            click(tab, id);
            routed("/login/index");
        }
        // The order-rule link needs no login and opens its page in the web route.
        click(tab, R.id.layout_to_recharge);
        assertEquals("https://order.example/bydj/index.html#/orderRule", routed("/home/web").getString("ROUTER_EXTRA_URL"));

        // Logs in as an enterprise user without reopening the tab; ordering then routes to the
        // not-allowed screen.
        login(MOBILE, 10);
        click(tab, R.id.lin_buy);
        routed("/user/notAllow");
        // The notice screen is built directly, as its route would open it.
        NotAllowActivity notice = Robolectric.buildActivity(NotAllowActivity.class).setup().get();
        assertEquals("企业用户暂不支持订货", text(notice.getWindow().getDecorView(), R.id.tv_message));
        assertNoRoute();
    }

    @Test
    public void orderDialogPlacesTheOrderAndOpensTheOrderCentre() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 1000);
        open();
        waitUntil(() -> server.isBound(MOBILE));
        // The buy action opens the order dialog as a fragment tagged "trade".
        click(tab, R.id.lin_buy);
        View dialog = fragment("trade").getView();
        assertEquals("国际金价", text(dialog, R.id.tv_dialog_title));
        assertEquals("50%人选择", text(dialog, R.id.tv_rise_choose));

        // Picks the other direction, then the second product, then the btn_price50 quantity, which
        // reads "2"; the amount for that choice is "800.00".
        click(dialog, R.id.lin_fall);
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        click(dialog, R.id.btn_price50);
        assertEquals("2", text(dialog, R.id.btn_price50));
        assertEquals("800.00", text(dialog, R.id.tv_amount));
        click(dialog, R.id.btn_ensure);
        // The confirmation is a second fragment, "tradeConfirm", with its own ensure button.
        click(fragment("tradeConfirm").getView(), R.id.btn_ensure);

        waitUntil(() -> "结算价订货成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful order routes to the order centre and closes the order dialog.
        routed("/goods/order");
        assertNull(fragment("trade"));
        JsonObject order = server.orders(MOBILE).get(0).getAsJsonObject();
        // The server's order is product 102, count 2, with buydirection 1 for the direction
        // chosen.
        assertEquals("102", order.get("productid").getAsString());
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(1, order.get("buydirection").getAsInt());
    }

    @Test
    public void closedTabTakesItsChartAndLeavesThePushFeed() throws Exception {
        open();
        Fragment chart = goods.getChildFragmentManager().findFragmentByTag("stock");
        // Removing the tab must also remove its chart and leave no subscriber for market status on
        // the bus.
        controller.get().getSupportFragmentManager().beginTransaction().remove(goods).commitNow();
        assertFalse(chart.isAdded());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(MarketStatusInfo.class));
    }

    @Test
    public void tappingTheChosenQuantityAgainKeepsTheCouponOn() throws Exception {
        login(MOBILE, 0);
        server.grantCoupon(MOBILE, "101", 1);
        open();
        click(tab, R.id.lin_buy);
        View dialog = fragment("trade").getView();
        assertEquals("1", text(dialog, R.id.btn_price10));   // chosen, with the coupon on
        // Two taps on the chosen quantity must both leave the coupon switch on and the amount at
        // "0.00".
        for (int tap = 0; tap < 2; tap++) {
            click(dialog, R.id.btn_price10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // any animation ends
            assertTrue(((SwitchButton) dialog.findViewById(R.id.switch_button)).isChecked());
            assertEquals("0.00", text(dialog, R.id.tv_amount));
        }
    }

    @Test
    public void popupOpensItsLinkOrStaysReopenableAndShowsOncePerTimestamp() throws Exception {
        open();
        // Closing the popup removes it and shows a link to reopen it.
        click(popup().getView(), R.id.btn_close);
        assertNull(popup());
        assertEquals("新用户注册领体验券", text(tab, R.id.tv_pop_up));
        // The link reopens the popup and hides itself.
        click(tab, R.id.tv_pop_up);
        assertFalse(shown(R.id.tv_pop_up));
        // Tapping the popup's offer routes to registration and closes it.
        click(popup().getView(), R.id.tv_price);
        routed("/user/register/index");
        assertNull(popup());

        // After destroying and reopening the tab, the popup does not show again for the same
        // timestamp.
        controller.pause().stop().destroy();
        open();
        assertNull(popup());
    }

    /** The alert screen of the tab's first commodity, as the tab opens it. */
    private PriceRemindActivity openRemind(Bundle extras) {
        // Built with the extras of the tab's route, so the screen gets the arguments the tab sent.
        remind = Robolectric.buildActivity(PriceRemindActivity.class, new Intent(app, PriceRemindActivity.class).putExtras(extras)).setup();
        idle();
        return remind.get();
    }

    private static void fill(PriceRemindActivity screen, String rise, String fall) {
        ((TextView) screen.findViewById(R.id.edit_rise)).setText(rise);
        ((TextView) screen.findViewById(R.id.edit_fall)).setText(fall);
        // Both fields are set before confirming, so validation always sees a fresh pair.
        screen.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void priceAlertIsSavedAndShownAgain() throws Exception {
        login(MOBILE, 0);
        open();
        click(tab, R.id.img_remind);
        // routed returns the extras the tab sent with the alert route.
        Bundle extras = routed("/goods/remind");
        PriceRemindActivity screen = openRemind(extras);
        // The latest price of commodity "1", against which the alert levels are checked.
        double last = server.price("1");
        assertEquals("黄金", text(screen.getWindow().getDecorView(), R.id.tv_kind_name));
        assertEquals(Rx.formatPrice(last), text(screen.getWindow().getDecorView(), R.id.tv_price));

        // Rise 20 above and fall 20 below the latest price: with 400.00 that is "420.00" and
        // "380.00".
        fill(screen, Rx.formatPrice(last + 20), Rx.formatPrice(last - 20));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        PriceRemindInfo saved = ApiFactory.getInstance().getOrderApi().getPriceRemind("1").blockingFirst();
        // Compared with a 0.001 tolerance since the stored values come back as strings.
        assertEquals(last + 20, Double.parseDouble(saved.getRiskUp()), 0.001);
        assertEquals(last - 20, Double.parseDouble(saved.getDropDown()), 0.001);

        // The screen is rebuilt with the same extras and shows the saved levels.
        remind.pause().stop().destroy();
        screen = openRemind(extras);
        assertEquals(Rx.formatPrice(last + 20), text(screen.getWindow().getDecorView(), R.id.edit_rise));
        assertEquals(Rx.formatPrice(last - 20), text(screen.getWindow().getDecorView(), R.id.edit_fall));
    }

    @Test
    public void priceAlertRejectsBadValues() throws Exception {
        login(MOBILE, 0);
        open();
        click(tab, R.id.img_remind);
        PriceRemindActivity screen = openRemind(routed("/goods/remind"));
        double last = server.price("1");

        fill(screen, ".", Rx.formatPrice(last - 20));
        // showedToast checks every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast("请输入合法的数字"));
        // A rise level below the latest price is refused with its toast and the field is cleared.
        fill(screen, Rx.formatPrice(last - 10), Rx.formatPrice(last - 20));
        assertEquals("价格上涨点应大于最新价", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edit_rise));
        // A fall level above the latest price is refused the same way; afterwards the server still
        // has no rise level saved.
        fill(screen, Rx.formatPrice(last + 10), Rx.formatPrice(last + 5));
        assertEquals("价格下跌点应低于最新价", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edit_fall));
        assertEquals("", ApiFactory.getInstance().getOrderApi().getPriceRemind("1").blockingFirst().getRiskUp());

        ((TextView) screen.findViewById(R.id.edit_rise)).setText("1234567.891");
        ((TextView) screen.findViewById(R.id.edit_fall)).setText("12.345");
        // The input keeps at most two decimals and caps the value: "1234567.891" becomes
        // "999999.99" and "12.345" becomes "12.34", cut rather than rounded.
        assertEquals("999999.99", text(screen.getWindow().getDecorView(), R.id.edit_rise));
        assertEquals("12.34", text(screen.getWindow().getDecorView(), R.id.edit_fall));
    }
}
