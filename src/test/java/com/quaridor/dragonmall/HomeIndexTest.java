/*
 * Tests the home tab on a tall screen so that all eleven list rows are laid out: banner, quote
 * carousel, shortcut row, and a title row and a product row for each of four areas. Each test
 * attaches HomeIndexFragment to a bare FragmentActivity. Host does the home activity's part: it
 * binds the quotation feed when it connects and records area events. Host is registered on the
 * EventBus before each test and removed after, and the quotation manager is destroyed. Taps are
 * checked through recorded routes, login redirects, toasts and dialogs.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.RouteProbe.assertNoRoute;
import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.ebec.home.index.HomeIndexFragment;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.event.JewelryTypeEvent;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.rae.swift.Rx;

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

import java.util.ArrayList;
import java.util.List;

/** J10 the home tab, J11 customer service by QQ. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeIndexTest extends AppTestBase {
    private final Host host = new Host();
    private ActivityController<FragmentActivity> controller;
    private HomeIndexFragment fragment;
    private RecyclerView list;

    /** What HomeActivity does around the tab: binds the feed on connect; also keeps the area events. */
    public static class Host {
        /**
         * Area types in the order their title rows were tapped.
         */
        final List<String> areas = new ArrayList<>();

        @Subscribe
        public void onEvent(QuotationConnectEvent event) {
            // Only a connect event binds the feed; a disconnect is ignored here.
            if (event.isConnected()) QuotationManager.getInstance().bindExchange("CB_QUARIDOR");
        }

        @Subscribe
        public void onEvent(JewelryTypeEvent event) {
            areas.add(event.type);
        }
    }

    @Before
    public void setUp() throws Exception {
        RouteProbe.install();
        // The app key is fetched before the tab asks the server for its content.
        fetchAppKey();
        EventBus.getDefault().register(host);
    }

    @After
    public void leave() {
        // Null when a test did not get as far as open().
        if (controller != null) controller.destroy();
        EventBus.getDefault().unregister(host);
        // Stops the quotation connection so that its pushes do not carry into the next test.
        QuotationManager.getInstance().destroy();
    }

    /** The tab in a plain activity, once the list holds the server's four areas. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = HomeIndexFragment.newInstance();
        // commitNow makes the fragment's view exist at once for the lookups below.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.btn_confirm);
        // Eleven rows are 3 fixed rows plus 4 areas times 2 rows. A holder at position 10 means
        // the last row is laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.findViewHolderForAdapterPosition(10) != null);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first product of the area row, the first quote of the carousel. */
    private View product(int position) {
        // getChildAt(0) is the first child laid out, which is the first product while the row is
        // not scrolled.
        return ((RecyclerView) row(position).findViewById(R.id.btn_confirm)).getChildAt(0);
    }

    private View quote() {
        // The carousel's first page holds up to three quotes; this is the first quote on it.
        return ((ViewGroup) ((RecyclerView) row(1).findViewById(R.id.btn_confirm)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listShowsTheServersHomeAndPricesFollowPushes() throws Exception {
        open();
        ViewPager banner = row(0).findViewById(R.id.bannerViewPager);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView pages = row(1).findViewById(R.id.btn_confirm);
        assertEquals(2, pages.getAdapter().getItemCount());   // four quotes, padded to pages of three
        assertEquals("黄金", text(quote(), R.id.tv_name));
        assertEquals(Rx.formatPrice(server.price("1")), text(quote(), R.id.tv_price));
        String[] areas = {"黄金饰品", "白银饰品", "铂金饰品", "铜饰品"};
        for (int i = 0; i < 4; i++) {
            assertEquals(areas[i], text(row(3 + 2 * i), R.id.tv_name));
        }
        // The first area's title row shows the price of quote "1".
        assertEquals(Rx.formatPrice(server.price("1")), text(row(3), R.id.tv_vale_one));
        assertEquals("足金金条1g", text(product(4), R.id.tv_name));
        assertEquals(Rx.formatPrice(server.price("101")), text(product(4), R.id.tv_price));
        assertEquals("足银手镯50g", text(product(6), R.id.tv_name));

        // The change must reach the area title, the carousel and product 101 through the feed that
        // Host bound. The product's expected text is read from the server after the change.
        server.setPrice("1", 401.5);
        waitUntil(() -> "401.50".equals(text(row(3), R.id.tv_vale_one)) && "401.50".equals(text(quote(), R.id.tv_price))
                && Rx.formatPrice(server.price("101")).equals(text(product(4), R.id.tv_price)));
    }

    @Test
    public void tapsOpenTheirTargets() throws Exception {
        open();
        product(4).performClick();
        assertEquals("101", routed("/product/trade").getString("productId"));

        row(3).performClick();
        // Tapping an area title posts the area's type as an event, caught by Host, instead of
        // routing.
        assertEquals("XAU", host.areas.get(0));

        quote().performClick();
        assertEquals("1", routed("/product/quotation/detail").getString("productId"));

        ViewPager banner = row(0).findViewById(R.id.bannerViewPager);
        banner.getChildAt(1).performClick();   // the second banner has no link
        banner.getChildAt(0).performClick();
        assertEquals("新人专享体验券", routed("/home/web").getString(Intent.EXTRA_TITLE));

        row(2).findViewById(R.id.btn_logout).performClick();
        assertEquals(server.baseUrl() + "web/study", routed("/home/web").getString("ROUTER_EXTRA_URL"));
        row(2).findViewById(R.id.et_phone).performClick();
        assertFalse(routed("/home/web").getBoolean("isShowTitle", true));
        // Nothing was routed beyond the targets already checked.
        assertNoRoute();
    }

    @Test
    public void missingSectionOrProductShowsAMessage() throws Exception {
        open();
        // A null section and a null product each give their own toast, and neither one routes.
        fragment.onProductTradeClick(null, new ProductInfo());
        assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
        fragment.onProductTradeClick(new HomeIndexProductInfo(), null);
        assertEquals("产品信息不存在", ShadowToast.getTextOfLatestToast());
        assertNoRoute();
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        open();
        // Logged out, the shortcut and the three tab buttons each route to login instead of their
        // targets.
        row(2).findViewById(R.id.viewpager).performClick();
        routed("/login/index");
        clickAndIdle(R.id.edit_compnay);
        routed("/login/index");
        clickAndIdle(R.id.tv_range);
        routed("/login/index");
        clickAndIdle(R.id.tv_kind_name);
        routed("/login/index");
    }

    @Test
    public void loggedInUserSeesUnreadDotAndReachesNewsAndRecharge() throws Exception {
        login("13800000052", 0);
        server.grantCoupon("13800000052", "101", 1);
        open();
        // The unread dot only shows once the server has answered for this user.
        waitUntil(() -> fragment.getView().findViewById(R.id.edit_fall).getVisibility() == View.VISIBLE);
        clickAndIdle(R.id.edit_compnay);
        routed("/home/news");
        clickAndIdle(R.id.tv_range);
        routed("/balance/recharge");
        row(2).findViewById(R.id.viewpager).performClick();
        routed("/home/information");
    }

    @Test
    public void customerServiceWithoutQqShowsTheHint() throws Exception {
        login("13800000053", 0);
        open();
        clickAndIdle(R.id.tv_kind_name);
        // With no chat client installed, a hint dialog appears instead of a start.
        assertEquals("您的设备还未安装QQ客户端，不能进行临时会话！", dialogText());
    }

    @Test
    public void customerServiceOpensTheServersQqChat() throws Exception {
        login("13800000054", 0);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        // The expected chat link is read straight from the server API.
        String url = ApiFactory.getInstance().getUserApi().queryQQUrl().blockingFirst().getQqUrl();
        open();

        // With the check on, startActivity throws when no activity resolves, which makes the tab
        // show its fallback dialog.
        shadowOf(app).checkActivities(true);   // nothing on the device opens the link
        clickAndIdle(R.id.tv_kind_name);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "启动QQ失败，QQ号码已经复制，请前往QQ添加我们的客服QQ。".equals(dialogText()));

        // With the check off the start is recorded, so the second tap gives a view intent carrying
        // the server's link.
        shadowOf(app).checkActivities(false);
        ShadowDialog.getLatestDialog().dismiss();
        clickAndIdle(R.id.tv_kind_name);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(url, chat.getDataString());
    }

    private void clickAndIdle(int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private static String dialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        // Null when the latest dialog has no title view, so waitUntil can keep polling.
        return message == null ? null : message.getText().toString();
    }
}
