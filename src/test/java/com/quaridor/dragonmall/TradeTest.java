/*
 * Drives TradeActivity against the test server on a tall phone-sized screen. It covers opening a
 * product's page, pushed prices and market status, placing an order through the order dialog and
 * its summary, the checks that refuse an order, and unsubscribing a held order. Each test logs in
 * with a balance of 1000, and the Feed subscriber binds the quotation feed whenever it connects.
 * Because setUp runs io work on the calling thread, idling the main looper after a click delivers
 * the answer. leave tears the page down before the feed subscriber and QuotationManager go, and it
 * resets RxJavaPlugins for later tests.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.TradeType;
import com.bramerel.product.trade.TradeActivity;
import com.bramerel.product.trade.TradeFragment;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.bramerel.ui.AppUI;
import com.google.gson.JsonObject;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** J14 the trade page, J16 placing an order there and its checks, J23 unsubscribing there. */
@Config(qualifiers = "w400dp-h2400dp")
public class TradeTest extends AppTestBase {
    private static final String MOBILE = "13800000071";
    /**
     * There is one Feed per test instance, so a test can clear bindUser before open without
     * touching other tests.
     */
    private final Feed feed = new Feed();
    private ActivityController<TradeActivity> controller;
    private TradeActivity activity;

    /** Binds the feed on connect as HomeActivity does: the exchange, and the user unless told not to. */
    public static class Feed {
        /**
         * Tests clear this when the server's pushes for the user must not reach the app. The
         * exchange is still bound either way.
         */
        boolean bindUser = true;

        @Subscribe
        public void onEvent(QuotationConnectEvent event) {
            // Only a connect event binds. A disconnect leaves any bindings as they are.
            if (!event.isConnected()) return;
            QuotationManager.getInstance().bindExchange("CB_QUARIDOR");
            // Without a login there is no access token to bind, so only the exchange gets bound.
            if (bindUser && SessionManager.getDefault().isLogin()) {
                QuotationManager.getInstance().bindUserInfo(accessToken());
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Requests run at once where they are made, so idling the main looper hands every answer on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // This is installed before any page opens, since the tests read the routes pages take
        // through RouteProbe.routed.
        RouteProbe.install();
        EventBus.getDefault().register(feed);
        login(MOBILE, 0);
        server.setBalance(MOBILE, 1000);
    }

    @After
    public void leave() {
        // controller is null when no page was opened or a test already destroyed the page itself.
        if (controller != null) controller.pause().stop().destroy();
        AppUI.dismiss();
        EventBus.getDefault().unregister(feed);
        QuotationManager.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    /** The trade page of the product, once it knows whether the user holds an order in it. */
    private void open(String productId) throws Exception {
        Intent intent = new Intent(app, TradeActivity.class).putExtra("productId", productId);
        controller = Robolectric.buildActivity(TradeActivity.class, intent).setup();
        activity = controller.get();
        // A loaded page shows either the bottom buy bar or, when the user holds an order in the
        // product, the order container. Waiting for either one therefore marks the end of loading.
        waitUntil(() -> shown(R.id.ll_bottom) || shown(R.id.layout_order_container));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper, including the answers that the
        // trampolined requests hand on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private TradeFragment buy() {
        click(activity.findViewById(R.id.btn_buy));
        // btn_buy shows the order dialog as the fragment tagged trade.
        return (TradeFragment) fragment("trade");
    }

    /** 确定 in the order dialog, then 确认订货 in the summary. */
    private void confirm(TradeFragment trade) {
        click(trade.getView().findViewById(R.id.btn_ensure));
        click(fragment("tradeConfirm").getView().findViewById(R.id.btn_ensure));
    }

    private static String dialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        return message == null ? null : message.getText().toString();
    }

    private static void ordered(int count) {
        // Places an order for 101 straight through the API, bypassing the page, so the page only
        // learns of it from the server.
        ApiFactory.getInstance().getTradeApi().buy("101", "XAU", count, 0, 0, 0, null, 0).blockingFirst();
    }

    @Test
    public void pageShowsTheProductWithLivePricesAndItsChart() throws Exception {
        open("101");
        assertEquals("足金金条1g", text(R.id.tv_title));
        assertEquals("黄金饰品", text(R.id.tv_product_flag));
        assertEquals("￥50.00", text(R.id.tv_buy_price));
        assertEquals(Rx.formatPrice(server.price("101")), text(R.id.tv_price));
        assertNotNull(fragment("stock").getView());

        // Waits for the user binding before changing the price, so the server's price push goes to
        // a bound client.
        waitUntil(() -> server.isBound(MOBILE));
        server.setPrice("101", 420.0);
        waitUntil(() -> "420.00".equals(text(R.id.tv_price)));

        click(activity.findViewById(R.id.btn_product_detail));
        assertNotNull(fragment("productDetail"));

        // Closing the market must swap the buy and sell buttons for btn_not_sell_time without
        // reopening the page.
        server.setMarketOpen(false);
        waitUntil(() -> !shown(R.id.btn_buy) && !shown(R.id.btn_sell) && shown(R.id.btn_not_sell_time));
    }

    @Test
    public void closedPageLeavesThePushFeed() throws Exception {
        open("101");
        IPresenter presenter = activity.getBasicPresenter();
        assertTrue(EventBus.getDefault().isRegistered(presenter));
        controller.pause().stop().destroy();
        // Cleared so that leave does not pause and destroy the same page a second time.
        controller = null;
        assertFalse(EventBus.getDefault().isRegistered(presenter));
    }

    @Test
    public void buyWithoutAProductClosesThePage() throws Exception {
        Intent intent = new Intent(app, TradeActivity.class).putExtra("productId", "999");   // the server has none
        controller = Robolectric.buildActivity(TradeActivity.class, intent).setup();
        activity = controller.get();
        // Uses idle rather than open, whose wait is for the bottom bar or the order container of a
        // product the server holds.
        idle();
        click(activity.findViewById(R.id.btn_buy));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyPlacesTheOrderAndOpensTheOrderCentre() throws Exception {
        open("101");
        waitUntil(() -> server.isBound(MOBILE));
        View dialog = buy().getView();
        assertEquals("现价订货", text(dialog, R.id.tv_dialog_title));
        assertEquals("5", text(dialog, R.id.btn_price100));   // the server's suggested 1,2,5,10,20
        click(dialog.findViewById(R.id.btn_price100));
        // The amount is 5 × ￥50.00 = 250.00 and the fee is 10.00, which is 2 per unit. 1000 − 250
        // − 10 leaves the 740 asserted at the end.
        assertEquals("250.00", text(dialog, R.id.tv_amount));
        assertEquals("10.00", text(dialog, R.id.tv_fee));
        click(((ViewGroup) dialog.findViewById(R.id.nb_up)).getChildAt(2));   // stop-profit +5%

        click(dialog.findViewById(R.id.btn_ensure));
        View summary = fragment("tradeConfirm").getView();
        assertEquals("5件", text(summary, R.id.tv_quantity));
        assertEquals("5%", text(summary, R.id.tv_up));
        click(summary.findViewById(R.id.btn_ensure));

        waitUntil(activity::isFinishing);
        assertEquals("现价订货成功", ShadowToast.getTextOfLatestToast());
        routed("/goods/order");
        JsonObject order = server.orders(MOBILE).get(0).getAsJsonObject();
        assertEquals(5, order.get("count").getAsInt());
        assertEquals(2, order.get("buydirection").getAsInt());
        // The +5% button is stored in the order as a toplimit of 0.05.
        assertEquals(0.05, order.get("toplimit").getAsDouble(), 1e-9);
        assertEquals(740.0, server.balance(MOBILE), 1e-9);
    }

    @Test
    public void openOrderShowsOnThePageAndIsUnsubscribed() throws Exception {
        ordered(2);
        open("101");
        // The held order takes the place of the buy bar. It is found by its container id, not by a
        // tag.
        View order = activity.getSupportFragmentManager().findFragmentById(R.id.layout_order_container).getView();
        assertFalse(shown(R.id.ll_bottom));
        assertEquals("现价订货", text(order, R.id.tv_order_type));
        assertEquals("2", text(order, R.id.tv_order_count));

        waitUntil(() -> server.isBound(MOBILE));
        click(order.findViewById(R.id.tv_unsubscribe));
        // btn_positive of the latest dialog confirms the unsubscribe.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitUntil(activity::isFinishing);
        assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
        // Unsubscribing changes the status the server stores on the user's first order to the
        // value checked here.
        assertEquals(2, server.orders(MOBILE).get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void emptyQuantityIsRefused() throws Exception {
        open("101");
        // buy tapped before the suggested numbers arrived: no quick numbers yet and a limit of 0
        ProductInfo product = ApiFactory.getInstance().getProductApi().getProductDetailById("101").blockingFirst();
        // Built by hand with empty quick-number lists and a limit of 0, which is the state the
        // comment above describes.
        TradeFragment.newInstance(product, TradeType.BUY, new ArrayList<>(), new ArrayList<>(), 0)
                .show(activity.getSupportFragmentManager(), "trade");
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment trade = (TradeFragment) fragment("trade");
        EditText quantity = trade.getView().findViewById(R.id.btn_price_customer);
        quantity.setText("3");
        // With a limit of 0, the typed 3 is held down, so the field reads 0.
        assertEquals("0", quantity.getText().toString());

        confirm(trade);
        assertEquals("现价订货订货失败，请输入订货数量", ShadowToast.getTextOfLatestToast());
        // The order is refused on the page, so the server holds no order.
        assertEquals(0, server.orders(MOBILE).size());
    }

    @Test
    public void tooLowBalanceOffersARecharge() throws Exception {
        server.setBalance(MOBILE, 30);   // one unit needs 50 + 2
        open("101");
        // 30 is below the 52 that one unit costs, so confirming offers a recharge instead of
        // placing the order.
        confirm(buy());
        assertEquals("账户可用余额不足，前往充值？", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        routed("/balance/recharge");
        assertEquals(0, server.orders(MOBILE).size());
    }

    @Test
    public void anOrderAlreadyHeldIsRefused() throws Exception {
        feed.bindUser = false;   // the other device's order result is not pushed here
        open("101");
        ordered(1);   // meanwhile, from another device
        // The page has not learnt of the order made meanwhile, so the server's refusal reaches it
        // as the dialog below, and the earlier order stays the only one.
        confirm(buy());
        assertEquals("需先退订该品种后，才能再次预定", dialogText());
        assertEquals(1, server.orders(MOBILE).size());
    }

    @Test
    public void noResultWithinFiveSecondsOffersTheOrderCentre() throws Exception {
        feed.bindUser = false;   // the result push never reaches the app
        open("101");
        confirm(buy());
        // With the trampoline the order reaches the server at once; only the result push is
        // missing.
        assertEquals(1, server.orders(MOBILE).size());
        // At 4900 ms the timeout dialog must not show yet. Another 200 ms passes five seconds, and
        // then it must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNotEquals("现价订货超时，请勿重复下单，是否现在前往订单中心？", dialogText());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("现价订货超时，请勿重复下单，是否现在前往订单中心？", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        routed("/goods/order");
        assertTrue(activity.isFinishing());
    }
}
