/*
 * Drives the order record, fund turnover, pick-up record and group buy screens under Robolectric
 * against the fake server. Each test logs a fixed mobile number in and seeds balance, orders or
 * addresses through the app's own trade API. It then starts a screen and checks its rows, paging
 * and detail text. Screens built by start are kept in controllers so leave can tear every one
 * down, then reset the shared quote manager, dialog helper and RxJava hooks. Io work runs on the
 * trampoline scheduler and RouteProbe is installed before each test, so navigations from clicks
 * can be read back with routed.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.AccountTest.type;
import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.model.OrderInfo;
import com.bramerel.order.bill.MyBillActivity;
import com.bramerel.order.bill.deliveryquery.DeliveryQueryFragment;
import com.bramerel.order.bill.turnover.TurnoverActivity;
import com.bramerel.order.detail.OrderDetailActivity;
import com.bramerel.product.merge.MergeOrderActivity;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.product.merge.detail.MergeOrderDetailActivity;
import com.bramerel.ui.AppUI;
import com.rae.swift.Rx;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J25 order records, J26 a record's detail, J27 fund turnover, J28 pick-up records, J29 group buys. */
public class RecordTest extends AppTestBase {
    private static final String MOBILE = "13800000025";
    /**
     * Every controller built by start, in start order; leave walks this list so no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Io subscriptions run inline on the caller, so blockingFirst calls and screen loads
        // finish during idle rather than on a background thread; leave undoes this with
        // RxJavaPlugins.reset.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Must run before any navigating click, since routed reads what the probe recorded;
        // install also drops what earlier tests recorded.
        RouteProbe.install();
    }

    @After
    public void leave() {
        // Screens are closed first and the Rx hooks reset last, so work still running while
        // activities close keeps the trampoline scheduler.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        AppUI.dismiss();
        QuotationManager.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and the first layout; idle then lets the queued first
        // loads land before the caller reads views.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The user orders one unit of 101 and unsubscribes it, that many times; then holds 2 units of 102. */
    private static void trade(int closed) {
        // Each unsubscribed one-unit order of 101 comes before the open order, so with closed = 3
        // the server holds four orders and the two-unit order of 102 is the newest.
        ITradeApi api = ApiFactory.getInstance().getTradeApi();
        for (int k = 0; k < closed; k++) {
            api.buy("101", "XAU", 1, 0, 0, 0, null, 0).blockingFirst();
            // get(0) relies on the order list putting the newest order first, so it is always the
            // order placed one line above.
            api.cancel(ApiFactory.getInstance().getOrderApi().getOrderList().blockingFirst().get(0).getOrderid(), "XAU").blockingFirst();
        }
        api.buy("102", "XAU", 2, 0, 0, 0, null, 0).blockingFirst();
    }

    /** A list page's rows after the first page arrived; the next page comes when the end is shown. */
    private static RecyclerView paged(Activity screen, int firstPage) throws Exception {
        // The row count includes the load-more footer while more pages may follow, which is why a
        // 20-record first page is awaited as 21.
        RecyclerView list = screen.findViewById(R.id.lv_address_list);
        // Waiting on the count covers a first page that needs several looper turns to arrive.
        waitUntil(() -> list.getAdapter().getItemCount() == firstPage);
        return list;
    }

    private static void showEnd(RecyclerView list) {
        // Showing the last position brings the footer on screen, which asks for the next page;
        // idle lets that request and its rows land.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    @Test
    public void recordsPageThroughAllOrdersAndOpenTheirDetail() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 100000);
        // 21 unsubscribed orders plus the open one make 22 records: 20 on page one, 2 on page two
        // and none on page three.
        trade(21);
        RecyclerView list = paged(start(MyBillActivity.class, null), 21);   // 20 and the load-more row
        assertEquals("足金手镯10g 2件", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("待取货", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("已退订", text(list.getChildAt(1), R.id.tv_status));
        showEnd(list);
        // 20 records plus 2 plus the footer make 23.
        assertEquals(23, list.getAdapter().getItemCount());   // page 2 and still the load-more row
        showEnd(list);
        // Without the footer, only the 22 records remain.
        assertEquals(22, list.getAdapter().getItemCount());   // page 3 is empty: no more

        // Row 1 is the newest unsubscribed order; the click goes through the router, so the detail
        // screen is started here by hand with the extras routed returned.
        click(list.getChildAt(1));
        Bundle extras = routed("/order/detail");
        assertEquals(1, extras.getInt("type"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtras(extras));
        // On the detail screen this id carries the order's status text.
        assertEquals("已退订", text(detail.getWindow().getDecorView(), R.id.ptr_classic_header_rotate_view_progressbar));
        assertEquals("手动退订", text(detail.getWindow().getDecorView(), R.id.tv_order_unsubscribe_type));
    }

    @Test
    public void recordDetailFollowsTheStatus() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 100000);
        trade(0);
        // With no unsubscribed orders, the list's first and only entry is the open two-unit order.
        OrderInfo open = ApiFactory.getInstance().getOrderApi().getOrderList().blockingFirst().get(0);
        View await = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("orderInfo", (android.os.Parcelable) open).putExtra("type", 1)).getWindow().getDecorView();
        assertEquals("待取货", text(await, R.id.ptr_classic_header_rotate_view_progressbar));
        // The price line is the yuan sign, the formatted buy price, two spaces and the quantity.
        assertEquals("¥" + Rx.formatPrice(open.getBuyprice()) + "  2件", text(await, R.id.smallLabel));
        assertEquals(open.getOrdernum(), text(await, R.id.tv_order_num));
        // Only the local object changes; the next screen reads it from the intent, and the server
        // still holds the old status.
        open.setStatus(4);   // a status with no page of its own
        View other = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("orderInfo", (android.os.Parcelable) open).putExtra("type", 1)).getWindow().getDecorView();
        // For this status the detail screen shows no status text.
        assertEquals("", text(other, R.id.ptr_classic_header_rotate_view_progressbar));

        String address = server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区1号");
        // Settlement to the new address turns the open order into a pick-up; the order is read
        // back from the server so the screen gets its new status, address and amount.
        ApiFactory.getInstance().getTradeApi().settlement(open.getOrderid(), "XAU", address).blockingFirst();
        OrderInfo picked = ApiFactory.getInstance().getTradeApi().getOrderByOrderid(open.getOrderid()).blockingFirst();
        View done = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("orderInfo", (android.os.Parcelable) picked).putExtra("type", 1)).getWindow().getDecorView();
        assertEquals("待发货", text(done, R.id.ptr_classic_header_rotate_view_progressbar));
        assertEquals("张三", text(done, R.id.tv_shouhuoren));
        assertEquals("广东省深圳市南山区1号", text(done, R.id.tv_address));
        assertEquals(Rx.formatPrice(picked.getSubPrice()), text(done, R.id.tv_bukuanjine));
        click(done.findViewById(R.id.tv_copy));   // no tracking number yet
        // Robolectric clears toasts between tests and none is shown earlier in this one, so null
        // means the copy click showed nothing.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void turnoverPagesThroughTheMoneyLog() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 100000);
        // 7 orders at 3 entries each plus 2 give 23 entries: page one shows 20 plus the footer
        // (21), page two adds 3 (24 with the footer), and the empty page three drops the footer
        // (23).
        trade(7);   // 3 entries an unsubscribed order, 2 for the open one
        RecyclerView list = paged(start(TurnoverActivity.class, null), 21);
        assertEquals("现价订货手续费（足金手镯10g）", text(list.getChildAt(0), R.id.tv_title));
        // Charges appear as negative amounts with two decimals.
        assertEquals("-24.00", text(list.getChildAt(0), R.id.tv_amount));
        showEnd(list);
        assertEquals(24, list.getAdapter().getItemCount());
        showEnd(list);
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void pickUpRecordsListThePickedUpOrders() throws Exception {
        login(MOBILE, 0);
        server.setBalance(MOBILE, 100000);
        trade(0);
        String address = server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区1号");
        OrderInfo open = ApiFactory.getInstance().getOrderApi().getOrderList().blockingFirst().get(0);
        ApiFactory.getInstance().getTradeApi().settlement(open.getOrderid(), "XAU", address).blockingFirst();
        RecyclerView list = MineTest.host(DeliveryQueryFragment.newInstance()).findViewById(R.id.lv_address_list);
        // Only one order was picked up, so a single laid-out row means the list has loaded.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("足金手镯10g 2件", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("待发货", text(list.getChildAt(0), R.id.tv_status));
        // The screen formats the amount with thousands separators, so commas are stripped before
        // comparing with the server's stored value.
        assertEquals(server.orders(MOBILE).get(0).getAsJsonObject().get("deliverymoney").getAsString(),
                text(list.getChildAt(0), R.id.tv_amount).replace(",", ""));
    }

    @Test
    public void enterpriseUserJoinsAGroupBuy() throws Exception {
        // Logs in with 10, where groupBuysAreForEnterpriseUsersOnly logs in with 0 and is refused.
        login(MOBILE, 10);
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区1号");
        RecyclerView list = start(MergeOrderActivity.class, null).findViewById(R.id.rv_merge_order);
        // The fake server's seven group buys all arrive in the first page.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("足金金条1g", text(list.getChildAt(0), R.id.search_go_btn));
        assertEquals("拼单进度：" + Rx.formatPercent(0), text(list.getChildAt(0), R.id.tv_feedback));
        // The row opens its detail through the router, so the detail screen below is started with
        // the extras routed returned.
        click(list.getChildAt(0).findViewById(R.id.ll_dev));

        MergeOrderDetailActivity detail = start(MergeOrderDetailActivity.class,
                new Intent(app, MergeOrderDetailActivity.class).putExtras(routed("/trade/merge/detail")));
        View page = detail.getWindow().getDecorView();
        assertEquals("剩余1000件", text(page, R.id.tv_total_count));
        assertEquals("广东省深圳市 南山区1号", text(page, R.id.tv_address));
        click(detail.findViewById(R.id.btn_done));
        // Submitting with no quantity gives a prompt toast and no dialog.
        assertEquals("请输入拼单数量", ShadowToast.getTextOfLatestToast());

        type(page, R.id.tv_mine_count, "5");
        click(detail.findViewById(R.id.btn_done));
        // A quantity makes submit open a confirm dialog; its positive button sends the join.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals("拼单成功", ShadowToast.getTextOfLatestToast());
        // The server's first group buy now reports the five units taken.
        assertEquals("已拼5件", ApiFactory.getInstance().getTradeApi().getMergeOrders(1).blockingFirst().get(0).getCrawdedCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")   // the seven rows go past the screen
    public void groupBuysLoadMoreAgainAfterARefresh() throws Exception {
        login(MOBILE, 10);
        MergeOrderActivity screen = start(MergeOrderActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_merge_order);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // A scroll far past the list height reaches the end and asks for the next page.
        list.scrollBy(0, 10000);
        idle();
        // One call for page one and one for the empty page two, which ends loading more.
        assertEquals(2, server.calls("api/crawdOrdering/listProduct"));   // page 2 is empty: no more
        list.scrollBy(0, -10000);
        ((CommonRefreshLayout) screen.findViewById(R.id.submenuarrow)).autoRefresh();
        waitUntil(() -> server.calls("api/crawdOrdering/listProduct") == 3);
        // The wait only sees the request go out; idle lets the refreshed rows be laid out before
        // scrolling again.
        idle();
        list.scrollBy(0, 10000);
        idle();
        // A fourth call shows reaching the end asks for more again after the refresh.
        assertEquals(4, server.calls("api/crawdOrdering/listProduct"));
    }

    @Test
    public void groupBuysAreForEnterpriseUsersOnly() throws Exception {
        login(MOBILE, 0);
        server.addAddress(MOBILE, "张三", "13900000000", "广东省深圳市", "南山区1号");
        // The detail intent is built by hand with the server's first group buy, skipping the list.
        Intent intent = new Intent(app, MergeOrderDetailActivity.class).putExtra("mergeOrderInfo",
                ApiFactory.getInstance().getTradeApi().getMergeOrders(1).blockingFirst().get(0));
        MergeOrderDetailActivity detail = start(MergeOrderDetailActivity.class, intent);
        type(detail.getWindow().getDecorView(), R.id.tv_mine_count, "5");
        click(detail.findViewById(R.id.btn_done));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // With this login the server refuses the join, and its message becomes the toast.
        assertEquals("拼单仅对企业用户开放", ShadowToast.getTextOfLatestToast());
    }
}
