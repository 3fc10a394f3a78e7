/*
 * Tests the in-app web page and its JavaScript bridge against the test server's page. It also
 * tests two other screens: the WeChat entry activity and the shipment list with its ship dialog. A
 * page is reached by calling AppRouter, taking the started Intent from the shadow application and
 * building WebViewActivity from it. The WebView is then read through its Robolectric shadow for
 * loaded URLs, its client and the bridge registered as App. Page callbacks such as onPageStarted
 * or onReceivedError are invoked on that client directly instead of loading anything. Tests that
 * bind the push feed or attach a presenter destroy it before returning, since later tests share
 * both.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bramerel.ebec.home.common.ShipmentInfoFragment;
import com.bramerel.ebec.home.shipment.ShipmentFragment;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.ebec.web.WebViewActivity;
import com.bramerel.model.Area;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.ShipmentInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.EasyJsBridge;
import com.google.gson.Gson;
import com.quaridor.happy.wxapi.WXEntryActivity;
import com.rae.swift.session.SessionManager;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** J50 the web page and its "App" bridge, J51 the WeChat entry, J52 the old shipment home's parts. */
public class WebViewTest extends AppTestBase {

    private String pageUrl() {
        return server.baseUrl() + "web/activity";
    }

    private ActivityController<WebViewActivity> open(Intent intent) {
        // The build stops at start so that each test chooses when onResume runs. The first test
        // relies on the page URL still being the last load before resume.
        return Robolectric.buildActivity(WebViewActivity.class, intent).create().start();
    }

    private Intent routed() {
        // Each call takes the next started Intent off the shadow's queue, so a second call gets
        // the Intent after that one, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static WebView webView(Activity activity) {
        // The WebView is taken as the first child of R.id.content, so a layout that puts another
        // view first breaks every web test here.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void servedPageOpensWithItsTitleAndLoads() {
        AppRouter.routeToWeb(app, "充值有礼", pageUrl());
        ActivityController<WebViewActivity> controller = open(routed());
        WebViewActivity activity = controller.get();
        WebView web = webView(activity);
        // Before resume, the last load is the page itself. Resume then loads
        // javascript:onResume(), so this check has to come first.
        assertEquals(pageUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        controller.resume().visible();
        assertEquals("javascript:onResume()", shadowOf(web).getLastLoadedUrl());
        assertEquals("充值有礼", title(activity));
        // btn_done shows on a titled route; noTitleRouteHidesTheToolbar checks the opposite case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_done).getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, pageUrl(), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_web_view).getVisibility());
        client.onPageFinished(web, pageUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_web_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.placeholder).getVisibility());

        // When the WebView can go back, a back press steps back in its history once and leaves the
        // page open.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noTitleRouteHidesTheToolbar() {
        AppRouter.routeToNoTitleWeb(app, pageUrl());
        WebViewActivity activity = open(routed()).resume().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void pageScriptCallsReachTheApp() throws Exception {
        AppRouter.routeToWeb(app, pageUrl());
        WebViewActivity activity = open(routed()).resume().visible().get();
        WebView web = webView(activity);
        EasyJsBridge bridge = (EasyJsBridge) shadowOf(web).getJavascriptInterface("App");

        bridge.setToolBarTitle("充值有礼");
        assertEquals("充值有礼", title(activity));

        JSONObject loggedOut = new JSONObject(bridge.getBaiscParam());
        // Logged out, the basic params carry no accessToken and isLogin is false. After login the
        // same call returns the session's tokens along with the app and exchange details.
        assertFalse(loggedOut.has("accessToken"));
        assertFalse(bridge.isLogin());
        login("13800000051", 0);
        JSONObject param = new JSONObject(bridge.getBaiscParam());
        TokenInfo token = SessionManager.getDefault().getUserToken();
        assertEquals(token.getAccessToken(), param.getString("accessToken"));
        assertEquals(token.getRefreshToken(), param.getString("refreshToken"));
        assertEquals(ApiConstant.APP_U_KEY_VALUE, param.getString("appKey"));
        assertEquals("CB_QUARIDOR", param.getString("exchange"));
        assertEquals("official", param.getString("memberChannel"));
        assertEquals("2.1.001", param.getString("version"));

        bridge.setToolBarRightText("规则", true);
        // The right-hand text is read from R.id.view_pager while the click goes to R.id.tv_right,
        // as the ids stand in the layout.
        TextView right = activity.findViewById(R.id.view_pager);
        assertEquals("规则", right.getText().toString());
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after this
        assertEquals("javascript:onToolBarRightClickListener()", shadowOf(web).getLastLoadedUrl());

        // RouteProbe is installed only here, after the page has opened, so the routes it records
        // come from the bridge calls below.
        RouteProbe.install();
        bridge.routeToRecharge();
        RouteProbe.routed("/balance/recharge");
        bridge.login();
        // bridge.login routes to the login page with justReturn set to true.
        assertTrue(RouteProbe.routed("/login/index").getBoolean("justReturn"));
    }

    @Test
    public void pageSubscribedToTheFeedGetsItsPushes() throws Exception {
        AppRouter.routeToWeb(app, pageUrl());
        ActivityController<WebViewActivity> controller = open(routed()).resume();
        WebView web = webView(controller.get());
        ((EasyJsBridge) shadowOf(web).getJavascriptInterface("App")).registeredWebSocket();
        QuotationManager.getInstance().bindExchange("CB_QUARIDOR"); // as the home screen does
        try {
            waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onMessage("));
            String call = shadowOf(web).getLastLoadedUrl();
            // Strips the prefix and the final parenthesis. For javascript:onMessage("{...}") this
            // leaves "{...}", a JSON string literal that nextValue turns into the object text
            // parsed below.
            String arg = call.substring("javascript:onMessage(".length(), call.length() - 1);
            JSONObject push = new JSONObject((String) new JSONTokener(arg).nextValue());
            // The push type is passed as the failure message, so an unexpected type is shown when
            // the assertion fails.
            assertTrue(push.getString("type"), push.getString("type").matches("REAL_MARKET|MARKET_STATUS"));
            assertTrue(push.has("data"));
        } finally {
            // This runs even when an assertion fails, since QuotationManager is shared and a live
            // page would otherwise keep receiving pushes in later tests.
            controller.pause().stop().destroy();
            QuotationManager.getInstance().destroy();
        }
    }

    @Test
    public void failedLoadShowsNetworkErrorWithRetry() {
        AppRouter.routeToWeb(app, "充值有礼", pageUrl());
        WebViewActivity activity = open(routed()).resume().get();
        WebView web = webView(activity);

        // Calls the client's error callback directly with a host lookup failure instead of loading
        // a bad URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", pageUrl());
        View placeholder = activity.findViewById(R.id.placeholder);
        assertEquals("网络连接失败", title(activity));
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        placeholder.findViewsWithText(found, "网络连接失败", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the placeholder carries the error text.
        assertEquals(1, found.size());

        found.clear();
        placeholder.findViewsWithText(found, "重新加载", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the retry view hides the placeholder and reloads the WebView once.
        found.get(0).performClick();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void weChatEntryIsDeclaredForWeChatToStart() throws Exception {
        ComponentName entry = new ComponentName(app, "com.quaridor.happy.wxapi.WXEntryActivity");
        // The entry has to be exported in the manifest for WeChat to start it, and building it
        // must not finish it straight away.
        assertTrue(app.getPackageManager().getActivityInfo(entry, 0).exported);
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shipDialogShowsTheShipAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShipmentInfo ship = new ShipmentInfo();
        ship.setName("远洋一号");
        ship.setDeliverUser("伦敦金库");
        ship.setDepartPort("南安普敦");
        ship.setDestination("深圳");
        ShipmentInfoFragment.show(host.getSupportFragmentManager(), ship);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("远洋一号", ((TextView) dialog.findViewById(R.id.tv_ship_title)).getText().toString());
        assertEquals("伦敦金库", ((TextView) dialog.findViewById(R.id.tv_sender)).getText().toString());
        assertEquals("南安普敦", ((TextView) dialog.findViewById(R.id.tv_port_of_loading)).getText().toString());
        assertEquals("深圳", ((TextView) dialog.findViewById(R.id.tv_receive_place)).getText().toString());
        // Both tv_receive_place and tv_target show the destination. The transport time was never
        // set, so it shows empty.
        assertEquals("深圳", ((TextView) dialog.findViewById(R.id.tv_target)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_transport_time)).getText().toString());

        dialog.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shipmentListChecksShipAndProductBeforeTrading() throws Exception {
        RouteProbe.install();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        ShipmentFragment fragment = ShipmentFragment.newInstance(Area.XAU.name(), false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list is R.id.btn_confirm, as the ids stand. Measuring it and laying it out by hand
        // at 480 × 800 makes it create its child views. With no ships, the only child is the
        // empty-list text.
        RecyclerView list = host.findViewById(R.id.btn_confirm);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("暂无船期", ((TextView) list.getChildAt(0)).getText().toString());

        // Gson builds a product that holds only productId 1, which is enough for the route's
        // extra.
        ProductInfo product = new Gson().fromJson("{\"productId\":\"1\"}", ProductInfo.class);
        // A null ship or a null product each stops with a toast before any route is taken. With
        // both present, the trade page is routed with the product's id.
        fragment.onProductInfoClickListener(null, product);
        assertEquals("船信息不存在", ShadowToast.getTextOfLatestToast());
        fragment.onProductInfoClickListener(new ShipmentInfo(), null);
        assertEquals("产品信息不存在", ShadowToast.getTextOfLatestToast());
        fragment.onProductInfoClickListener(new ShipmentInfo(), product);
        assertEquals("1", RouteProbe.routed("/product/trade").getString("productId"));
        controller.destroy();   // its presenter leaves the push feed, which later tests use
    }
}
