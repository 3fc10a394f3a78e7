/*
 * Checks that pop-up tasks and app actions lead to the expected routes. A queued pop-up's jump
 * runs on the first start only. The web jump type opens the in-app web page with the link as its
 * extra. App links reach their handlers' routes, with a login route in between where the user is
 * logged out. An unknown link or jump type routes nowhere.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.RouteProbe.assertNoRoute;
import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bramerel.ebec.home.TaskUtil;
import com.bramerel.model.PopUpInfo;
import com.bramerel.module.action.AppActionHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J05: a promo or deep-link action opens its target. */
public class AppActionTest extends AppTestBase {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        RouteProbe.install();
        // A bare activity built through its whole setup; it is only passed to the task and action
        // helpers as the context they start from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void popupTaskOpensItsTargetOnce() {
        // jumpType 1 is the same app-link type that help() is given in the tests below. The link
        // is parsed from JSON with Gson into a PopUpInfo.
        PopUpInfo popup = new Gson().fromJson("{\"jumpType\":1,\"jumpUrl\":\"/app/recharge\"}", PopUpInfo.class);
        TaskUtil.putTask(popup);
        TaskUtil.start(activity);
        routed("/balance/recharge");

        // The task queued above was used by the first start, so a second start finds nothing and
        // routes nowhere.
        TaskUtil.start(activity);
        assertNoRoute();
    }

    @Test
    public void webLinkOpensTheWebPage() {
        AppActionHelper.help(activity, 2, server.baseUrl() + "web/banner/1");
        assertEquals(server.baseUrl() + "web/banner/1", routed("/home/web").getString("ROUTER_EXTRA_URL"));
    }

    @Test
    public void appLinksGoWhereTheHandlersSend() throws Exception {
        AppActionHelper.help(activity, 1, "/app/login");
        routed("/login/index");
        AppActionHelper.help(activity, 1, "/app/register");
        routed("/user/register/index");
        AppActionHelper.help(activity, 1, "/app/coupon");
        routed("/user/ticket");

        // the order list also matches the news-centre handler, which sends a logged-out user to login
        AppActionHelper.help(activity, 1, "/app/orderList");
        routed("/login/index");
        routed("/goods/order");

        // Still logged out, so the trade link also goes to login. After login the order-detail
        // link reaches the news centre and nothing further is routed.
        AppActionHelper.help(activity, 1, "/app/trade");
        routed("/login/index");
        login("13800000051", 0);
        AppActionHelper.help(activity, 1, "/app/orderDetail");
        routed("/home/news");
        assertNoRoute();
    }

    @Test
    public void unknownLinkOrJumpTypeDoesNothing() {
        AppActionHelper.help(activity, 1, "/app/unknown");
        // Jump type 3 is neither the app type 1 nor the web type 2, so even a link that type 1
        // handles is ignored.
        AppActionHelper.help(activity, 3, "/app/recharge");
        assertNoRoute();
    }
}
