/*
 * Robolectric tests that drive the order centre, order detail, settlement, settlement status and
 * address screens against the test server from AppTestBase. Every test begins from the state setUp
 * builds: a logged-in user with a balance of 1000 who holds one open order of two items of product
 * 101, whose buy price is read back from the server. Screens are built through start, which
 * records their controllers so that leave can tear them down. Assertions check the rendered views,
 * the server's order record, and the navigation that routed reads back from RouteProbe.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.AccountTest.type;
import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.address.AddressEditActivity;
import com.bramerel.ebec.user.address.AddressListActivity;
import com.bramerel.model.OrderInfo;
import com.bramerel.module.FullScreenImageFragment;
import com.bramerel.order.detail.OrderDetailActivity;
import com.bramerel.order.settlement.SettlementActivity;
import com.bramerel.order.settlement.SettlementStatusActivity;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.DefaultDialog;
import com.google.gson.JsonObject;
import com.quaridor.order.home.OrderActivity;
import com.rae.swift.Rx;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J21 the order centre, J22 an open order's detail, J23 unsubscribing, J24 paying for a pick-up, J38 addresses, J08 the close-out popup. */
public class OrderTest extends AppTestBase {
    /**
     * Phone number used to log in; every server lookup in this class keys on it.
     */
    private static final String MOBILE = "13800000021";
    /**
     * Registered on the EventBus in setUp; its bindUser flag decides whether centre and settlement
     * also wait for the server to see the user bound.
     */
    private final TradeTest.Feed feed = new TradeTest.Feed();
    /**
     * Every controller started here, so leave can pause, stop and destroy each one and no screen
     * outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Buy price of the order opened in setUp, taken from the server record, so expected prices and
     * amounts are derived from it rather than fixed.
     */
    private double buyPrice;

    @Before
    public void setUp() throws Exception {
        // IO work runs on the calling thread, so network calls made by screens finish inside idle
        // and waitUntil instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RouteProbe.install();
        QuotationManager.getInstance().destroy();   // the screens connect afresh, and the feed binds the user then
        EventBus.getDefault().register(feed);
        login(MOBILE, 0);
        server.setBalance(MOBILE, 1000);
        // Opens the single order that every test relies on, two items of product 101;
        // blockingFirst waits until the server accepts it, before buyPrice is read.
        ApiFactory.getInstance().getTradeApi().buy("101", "XAU", 2, 0, 0, 0, null, 0).blockingFirst();
        buyPrice = order().get("buyprice").getAsDouble();
    }

    @After
    public void leave() {
        // Screens are torn down first, while the EventBus subscription and quotation connection
        // still exist; then dialogs, the feed and the connection go, and the Rx hooks are reset
        // last so the next test starts with default schedulers.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        AppUI.dismiss();
        EventBus.getDefault().unregister(feed);
        QuotationManager.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; the controller is kept so leave can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        // Lets posted work and the trampolined requests finish before the caller inspects views.
        idle();
        return controller.get();
    }

    private static JsonObject order() {
        // setUp made exactly one order for this user, so index 0 is that order.
        return server.orders(MOBILE).get(0).getAsJsonObject();
    }

    private static OrderInfo orderInfo() {
        // The same order as the app's order API returns it, as the OrderInfo parcel that the
        // detail and settlement screens take from their intent.
        return ApiFactory.getInstance().getOrderApi().getOrderList().blockingFirst().get(0);
    }

    private static String dialogText() {
        // Title of the most recently shown dialog; this fails if no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static void positive() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
    }

    private static void afterSeconds(int seconds) {
        // Moving the shadow clock forward and then idling runs the delayed tasks that are due by
        // then, which is how the five-second timeouts are reached without real waiting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        idle();
    }

    private RecyclerView centre() throws Exception {
        RecyclerView list = start(OrderActivity.class, null).findViewById(R.id.lv_address_list);
        // Ready once the one order row is shown and, unless feed.bindUser is false, the server has
        // the user bound to the feed, so later pushes reach the screen.
        waitUntil(() -> list.getChildCount() == 1 && (server.isBound(MOBILE) || !feed.bindUser));
        return list;
    }

    private SettlementActivity settlement() throws Exception {
        Intent intent = new Intent(app, SettlementActivity.class).putExtra("orderInfo", (Parcelable) orderInfo());
        SettlementActivity screen = start(SettlementActivity.class, intent);
        // Ready once the balance has loaded, with the same binding condition as centre.
        waitUntil(() -> !text(screen, R.id.tv_balance).isEmpty() && (server.isBound(MOBILE) || !feed.bindUser));
        return screen;
    }

    @Test
    public void orderCentreListsTheOpenOrderWithLiveProfit() throws Exception {
        RecyclerView list = centre();
        View row = list.getChildAt(0);
        // a first-time user with exactly one order is shown the reminder once
        assertTrue(((OrderActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("tag") instanceof FullScreenImageFragment);
        assertEquals("足金金条1g", text(row, R.id.tv_product_name));
        assertEquals("现价订货", text(row, R.id.tv_order_type));
        assertEquals("2件", text(row, R.id.tv_order_count));
        assertEquals(Rx.formatPrice(buyPrice), text(row, R.id.tv_order_price));

        server.setPrice("101", buyPrice + 10);
        // Two items times a rise of 10 gives +20.00; the header view checked next shows the same
        // total.
        waitUntil(() -> "+20.00".equals(text(list.getChildAt(0), R.id.tv_income_total)));
        assertEquals("+20.00", text(list.getRootView(), R.id.ptr_classic_header_rotate_view_header_last_update));

        click(list.getChildAt(0));
        // Tapping the row opens the detail with type 0, and tapping pick up opens settlement; for
        // that route it is enough that it was taken.
        assertEquals(0, routed("/order/detail").getInt("type"));
        click(list.getChildAt(0).findViewById(R.id.tv_pick_up));
        routed("/settlement/home");
    }

    @Test
    public void unsubscribingInTheCentreClosesTheOrderOnTheServer() throws Exception {
        RecyclerView list = centre();
        click(list.getChildAt(0).findViewById(R.id.tv_unsubscribe));
        assertEquals(app.getString(R.string.pay_buy_tips), dialogText());
        positive();
        waitUntil(() -> "退订成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status 2 marks a closed order; the server shows it before the list refreshes to its
        // empty-state row.
        assertEquals(2, order().get("status").getAsInt());
        waitUntil(() -> list.getChildAt(0).findViewById(R.id.navigation_header_container) != null);
        assertEquals("暂无订单，点击刷新", text(list.getChildAt(0), R.id.navigation_header_container));
    }

    @Test
    public void noCloseResultWithinFiveSecondsIsATimeout() throws Exception {
        // With no user binding the close result never arrives by push, so only the timeout can end
        // the wait.
        feed.bindUser = false;
        RecyclerView list = centre();
        click(list.getChildAt(0).findViewById(R.id.tv_unsubscribe));
        positive();
        assertEquals(2, order().get("status").getAsInt());
        // The toast must be absent at 4 seconds and present at 5, pinning the timeout to five
        // seconds even though the server already closed the order.
        afterSeconds(4);
        assertFalse("退订超时".equals(ShadowToast.getTextOfLatestToast()));
        afterSeconds(1);
        assertEquals("退订超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailChangesTheStopLimitsOnTheServerAndUnsubscribes() throws Exception {
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderInfo", (Parcelable) orderInfo()).putExtra("type", 0);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        assertEquals("无", text(detail, R.id.tv_rise));
        click(detail.findViewById(R.id.tv_rise_adjust));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_rise_adjust).getVisibility());
        ViewGroup rise = detail.findViewById(R.id.nb_rise);
        // Each tap on the third child of the picker raises the limit one step: two taps give
        // 10.0%, stored as 0.1, and one tap on the decline picker gives 5.0%, stored as 0.05.
        click(rise.getChildAt(2));
        click(rise.getChildAt(2));
        click(detail.findViewById(R.id.tv_rise_adjust_commit));
        assertEquals("调整成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10.0%", text(detail, R.id.tv_rise));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_rise_adjust).getVisibility());
        assertEquals(0.1, order().get("toplimit").getAsDouble(), 1e-9);

        click(detail.findViewById(R.id.tv_decline_adjust));
        click(((ViewGroup) detail.findViewById(R.id.nb_decline)).getChildAt(2));
        click(detail.findViewById(R.id.tv_decline_adjust_commit));
        assertEquals("5.0%", text(detail, R.id.tv_decline));
        assertEquals(0.05, order().get("bottomlimit").getAsDouble(), 1e-9);

        // The detail screen finishes only when the close result arrives through the feed, so
        // binding must be complete before unsubscribing.
        waitUntil(() -> server.isBound(MOBILE));
        click(detail.findViewById(R.id.tv_unsubscribe));
        positive();
        waitUntil(detail::isFinishing);
        assertEquals(2, order().get("status").getAsInt());
    }

    @Test
    public void limitRefusedByTheServerIsShownAndAnOrderWithNoInfoClosesItsDetail() throws Exception {
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderInfo", (Parcelable) orderInfo()).putExtra("type", 0);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // Closing the order behind the open screen makes the server refuse the next limit change.
        ApiFactory.getInstance().getTradeApi().cancel(orderInfo().getOrderid(), "XAU").blockingFirst();   // from another device
        click(detail.findViewById(R.id.tv_rise_adjust));
        click(((ViewGroup) detail.findViewById(R.id.nb_rise)).getChildAt(2));
        click(detail.findViewById(R.id.tv_rise_adjust_commit));
        assertEquals("订单已结束，不能调整", dialogText());
        assertEquals("我知道了", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_negative));

        // Without an orderInfo extra the detail screen shows a toast and finishes at once.
        OrderDetailActivity empty = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class));
        assertEquals("订单信息不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    /** The pick-up paid with a saved address, while the feed never brings its result. */
    private SettlementActivity paidWithoutAResult() throws Exception {
        feed.bindUser = false;
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区科技园1号");
        SettlementActivity screen = settlement();
        waitUntil(() -> "张三".equals(text(screen, R.id.tv_rec_name)));
        // The payment reaches the server, but with no result the screen stays open, so callers can
        // drive the timeout with afterSeconds.
        click(screen.findViewById(R.id.btn_pay));
        return screen;
    }

    @Test
    public void pickUpWithASavedAddressPaysAndShowsTheStatus() throws Exception {
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区科技园1号");
        SettlementActivity screen = settlement();
        waitUntil(() -> "张三".equals(text(screen, R.id.tv_rec_name)));
        // Two items at the buy price, less 100; for example a buy price of 300 gives 500 due, and
        // the balance after paying must be 896 - 500 = 396 within half a cent.
        double due = buyPrice * 2 - 100;
        assertEquals(Rx.formatPrice(due), text(screen, R.id.tv_amount));
        assertEquals("896.00", text(screen, R.id.tv_balance));

        click(screen.findViewById(R.id.btn_pay));
        waitUntil(screen::isFinishing);
        // Status 3 is the state of an order that has been paid for pick-up.
        assertEquals(3, order().get("status").getAsInt());
        assertEquals(896 - due, server.balance(MOBILE), 0.005);
        // The status screen is built from the extras sent with the /settlement/status route, the
        // way the app would start it.
        Intent intent = new Intent(app, SettlementStatusActivity.class).putExtras(routed("/settlement/status"));
        SettlementStatusActivity status = start(SettlementStatusActivity.class, intent);
        assertEquals("足金金条1g", text(status, R.id.btn_edit_address));
        assertEquals("申请中", text(status, R.id.et_invitedcode));
        assertEquals(Rx.formatPrice(due), text(status, R.id.cb_address_info_default));
        click(status.findViewById(R.id.btn_finish));
        routed("/goods/order");
    }

    @Test
    public void pickUpWithoutAnAddressTakesOneFromTheAddressBook() throws Exception {
        SettlementActivity screen = settlement();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_address_layout).getVisibility());
        click(screen.findViewById(R.id.btn_pay));
        assertEquals("请先添加收货地址", dialogText());

        click(screen.findViewById(R.id.ll_empty_address_layout));
        // The empty address area opens the address book for a result with request code 103; the
        // book is built from that same intent so its result can be fed back.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(103, pick.requestCode);
        ActivityController<AddressListActivity> book = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup();
        controllers.add(book);
        assertEquals(View.VISIBLE, book.get().findViewById(R.id.tv_empty).getVisibility());

        click(book.get().findViewById(R.id.btn_add_address));
        Intent add = shadowOf(book.get()).getNextStartedActivityForResult().intent;
        AddressEditActivity editor = start(AddressEditActivity.class, add);
        type(editor.getWindow().getDecorView(), R.id.et_name, "李四");
        click(editor.findViewById(R.id.btn_save));
        // Saving without a phone number is refused and the editor stays open.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(editor.getWindow().getDecorView(), R.id.et_phone, "13900000001");
        type(editor.getWindow().getDecorView(), R.id.et_region, "北京市");
        type(editor.getWindow().getDecorView(), R.id.et_address, "朝阳区1号");
        click(editor.findViewById(R.id.btn_save));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Pausing and resuming makes the book reload its list so the saved address appears; as the
        // only address it is the default.
        book.pause().resume();
        idle();
        RecyclerView addresses = book.get().findViewById(R.id.rv_address);
        assertEquals("默认地址", text(addresses.getChildAt(0), R.id.tv_default));
        click(addresses.getChildAt(0));
        assertTrue(book.get().isFinishing());
        // Robolectric does not pass results between these screens by itself, so the book's result
        // intent is handed to the settlement screen by hand.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(book.get()).getResultIntent());
        assertEquals("李四", text(screen, R.id.tv_rec_name));
        assertEquals("北京市朝阳区1号", text(screen, R.id.tv_address_name));

        click(screen.findViewById(R.id.btn_pay));
        waitUntil(screen::isFinishing);
        // The chosen address goes out with the payment and is stored on the order.
        assertEquals("李四", order().get("receivingname").getAsString());
    }

    @Test
    public void addressBookEditsMakesDefaultAndDeletes() throws Exception {
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区1号");
        server.addAddress(MOBILE, "王五", "13900000002", "上海市", "浦东新区2号");
        AddressListActivity book = start(AddressListActivity.class, new Intent(app, AddressListActivity.class));
        RecyclerView addresses = book.findViewById(R.id.rv_address);
        assertEquals("王五  13900000002", text(addresses.getChildAt(1), R.id.tv_name));
        // Making the second address the default moves it to the top of the list.
        click(addresses.getChildAt(1).findViewById(R.id.tv_default));
        assertEquals("王五  13900000002", text(addresses.getChildAt(0), R.id.tv_name));
        assertEquals("默认地址", text(addresses.getChildAt(0), R.id.tv_default));

        // Row 1 now holds 张三, and its editor opens prefilled with that name.
        click(addresses.getChildAt(1));
        AddressEditActivity editor = start(AddressEditActivity.class, shadowOf(book).getNextStartedActivityForResult().intent);
        assertEquals("张三", text(editor, R.id.et_name));
        type(editor.getWindow().getDecorView(), R.id.et_name, "张三丰");
        click(editor.findViewById(R.id.btn_save));
        assertTrue(editor.isFinishing());

        // Deleting the default row leaves 张三丰 alone, and it becomes the default.
        click(addresses.getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals(1, addresses.getAdapter().getItemCount());
        assertEquals("张三丰  13900000000", text(addresses.getChildAt(0), R.id.tv_name));
        assertEquals("默认地址", text(addresses.getChildAt(0), R.id.tv_default));
    }

    @Test
    public void tooLowBalanceOffersARecharge() throws Exception {
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区科技园1号");
        // A balance of 10 cannot cover the amount due.
        server.setBalance(MOBILE, 10);
        SettlementActivity screen = settlement();
        waitUntil(() -> "张三".equals(text(screen, R.id.tv_rec_name)));
        click(screen.findViewById(R.id.btn_pay));
        assertEquals("账户可用余额不足，前往充值？", dialogText());
        positive();
        routed("/balance/recharge");
        // The order stays open (status 1) because no payment was sent.
        assertEquals(1, order().get("status").getAsInt());
    }

    @Test
    public void noPickUpResultWithinFiveSecondsOffersTheOrderCentre() throws Exception {
        SettlementActivity screen = paidWithoutAResult();
        assertEquals(3, order().get("status").getAsInt());
        // After five seconds with no result the screen offers the order centre; accepting goes
        // there and finishes settlement.
        afterSeconds(5);
        assertEquals("补款取货响应超时，请勿重复操作，是否现在前往订单中心？", dialogText());
        positive();
        routed("/goods/order");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingBeforeThePickUpResultStopsTheTimeout() throws Exception {
        paidWithoutAResult();
        // The last controller is the settlement screen that paidWithoutAResult started; destroying
        // it before five seconds pass must cancel the pending timeout, so no screen is started.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        afterSeconds(5);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void recreatedOrderCentreKeepsOneList() throws Exception {
        // Built without an intent; recreate stands for a configuration change.
        ActivityController<OrderActivity> centre = Robolectric.buildActivity(OrderActivity.class).setup();
        controllers.add(centre);
        centre.recreate();
        idle();
        int lists = 0;
        // Counts the fragments held in fra_order; after recreation the restored fragment must be
        // reused rather than a second one added.
        for (Fragment f : centre.get().getSupportFragmentManager().getFragments()) if (f.getId() == R.id.fra_order) lists++;
        assertEquals(1, lists);
    }

    @Test
    public void closeOutPushShowsItsPopupAndFollowsItsLink() throws Exception {
        RecyclerView list = centre();
        server.setPrice("101", buyPrice - 60);   // the loss passes the deposit: closed by the system
        // Waits for the close-out push to surface as a DefaultDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DefaultDialog);
        assertEquals("订单亏损已达保证金，系统已自动退订，送您1张足金金条1g订购体验券。", dialogText());
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative);
        assertEquals("查看", ((TextView) button).getText().toString());
        // Only the negative button is shown; it leads to the tickets route, and the server records
        // the order as closed.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).getVisibility());
        click(button);
        routed("/user/ticket");
        assertEquals(2, order().get("status").getAsInt());
    }
}
