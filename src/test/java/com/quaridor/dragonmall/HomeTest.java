/*
 * Launches HomeActivity three ways (from the intent the welcome screen starts, from an AppRouter
 * route, or with no intent) and checks the landing tab, which page each tab holds for personal and
 * enterprise users, the route to login after a token event, and the double-back exit. Every launch
 * goes through open, which records its controller so leave can tear all of them down after the
 * test. next takes the next started activity and asserts it targets HomeActivity before a test
 * builds it; page asks the pager's adapter for the fragment at a position.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;

import com.blankj.utilcode.utils.SPUtils;
import com.bramerel.ebec.home.HomeActivity;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.home.index.HomeIndexFragment;
import com.bramerel.ebec.user.login.LoginActivity;
import com.bramerel.ebec.user.mine.MineEnterpriseFragment;
import com.bramerel.ebec.user.mine.MinePersonalFragment;
import com.bramerel.ebec.user.status.NotAllowFragment;
import com.bramerel.ebec.welcome.WelcomeActivity;
import com.bramerel.ebec.widget.FragmentContainer;
import com.bramerel.module.AppRouter;
import com.bramerel.product.quotation.RankingListFragment;
import com.bramerel.sdk.TokenEvent;
import com.flyco.tablayout.CommonTabLayout;
import com.quaridor.order.home.IndexOrderGoodsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J04 the home screen and its four tabs, as the launch screen reaches it (J02). */
public class HomeTest extends AppTestBase {
    /**
     * Controllers in build order; expiredSessionRoutesToLogin reads element 0, so open must stay
     * the only way these tests build HomeActivity.
     */
    private final List<ActivityController<HomeActivity>> opened = new ArrayList<>();

    @After
    public void leave() {
        // Pause, stop and destroy run in lifecycle order for each activity, so none outlives its
        // test.
        for (ActivityController<HomeActivity> controller : opened) controller.pause().stop().destroy();
    }

    private HomeActivity open(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start; with nothing started it returns null and the test fails on getComponent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment page(HomeActivity home, int position) {
        FragmentContainer pager = home.findViewById(R.id.tv_desc);
        // The tab loop calls getView on the returned fragment, so these checks rely on getItem
        // giving the instances the pager actually shows.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void laterLaunchOpensTheOrderTabAndEachTabShowsItsPage() throws Exception {
        // Setting the init flag first makes this a later launch, so the welcome screen hands over
        // to HomeActivity rather than to the tutorial.
        new SPUtils(WelcomeActivity.class.getName()).putBoolean("init", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil(() -> ApiConstant.APP_U_KEY_VALUE != null);
        // Moves the main looper's clock four seconds so the welcome screen's delayed hand-off
        // runs; next then finds the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        HomeActivity home = open(next());
        FragmentContainer pager = home.findViewById(R.id.tv_desc);
        CommonTabLayout tabs = home.findViewById(R.id.btn_edit_address);
        // Index 2 is the order tab, which a later launch lands on in both the pager and the tab
        // bar.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(page(home, 0) instanceof HomeIndexFragment);
        assertTrue(page(home, 1) instanceof RankingListFragment);
        assertTrue(page(home, 2) instanceof IndexOrderGoodsFragment);
        assertTrue(page(home, 3) instanceof MinePersonalFragment);

        // The pager starts on tab 2 and the loop visits 1, 3 and 0, so every click really changes
        // the page.
        for (int tab : new int[]{1, 3, 0}) {
            // Assumes the tab layout's direct children are the tab views in tab order.
            tabs.getChildAt(tab).performClick();
            idle();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(page(home, tab).getView().isShown());
        }
    }

    @Test
    public void enterpriseUserGetsTheNotAllowedOrderTabAndTheEnterpriseMinePage() throws Exception {
        // The enterprise cases pass 10 as the second argument; the personal ones pass 0.
        login("13800000101", 10);
        AppRouter.routeToMainByPosition(app, 2);
        HomeActivity home = open(next());
        assertTrue(page(home, 2) instanceof NotAllowFragment);
        assertTrue(page(home, 3) instanceof MineEnterpriseFragment);
    }

    @Test
    public void expiredSessionRoutesToLogin() throws Exception {
        login("13800000102", 0);
        open(null);
        ActivityController<HomeActivity> controller = opened.get(0);
        // HomeActivity is opened first so it is alive when the token event is posted on the
        // default bus.
        EventBus.getDefault().post(new TokenEvent());
        idle();
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent intent = next();
        // The intent that restarts HomeActivity carries login=true, which is what sends it on to
        // LoginActivity.
        assertTrue(intent.getBooleanExtra("login", false));

        // Hands that intent back to the running activity through onNewIntent, as the relaunch
        // would.
        controller.newIntent(intent);
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // No clock moves between the two presses, so the second lands inside the two-second
        // window: the first press only shows the hint toast, the second finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
