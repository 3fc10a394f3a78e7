/*
 * Covers the mine tab for personal and enterprise accounts, sharing an invitation and logging out.
 * host puts a fragment into Host, a minimal BasicActivity with the app theme and no presenter, so
 * a tab fragment runs outside the home screen; nextScreen reads and removes the next started
 * activity and returns its class name. Other tests import stubRoute and nextScreen statically.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.SettingActivity;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.login.LoginActivity;
import com.bramerel.ebec.user.mine.MineEnterpriseFragment;
import com.bramerel.ebec.user.mine.MinePersonalFragment;
import com.bramerel.ebec.user.ticket.TicketActivity;
import com.bramerel.model.UserInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.widget.dialog.ShareDialog;
import com.rae.swift.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** J36 the mine tab, J37 sharing an invitation, J40 log out from the enterprise tab. */
public class MineTest extends AppTestBase {
    /**
     * Every case here logs in with this number, and the mobile field shows it masked.
     */
    private static final String MOBILE = "13800000031";

    /** A plain screen holding one fragment, as the home screen would. */
    public static class Host extends BasicActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place before the base activity
            // builds any views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public IPresenter getBasicPresenter() {
            return null;
        }
    }

    static View host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow then idle, so the fragment has its view and posted work has run before the
        // view is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    /** Host part: a screen that is not in the build yet answers its route as a plain activity. */
    @SuppressWarnings("unchecked")
    static void stubRoute(String path) throws Exception {
        // Warehouse.routes is a private static map, so it is opened by reflection and read with a
        // null receiver.
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so callers can also assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void personalTabShowsMaskedPhoneBalanceAndRealNameAndOpensItsScreens() throws Exception {
        login(MOBILE, 0);
        // A balance of 1234.5 is expected on screen as "1234.50".
        server.setBalance(MOBILE, 1234.5);
        // The real-name call is made before the fragment is hosted, so the fragment's first load
        // already sees a verified user.
        ApiFactory.getInstance().getUserApi().realNameIdentify("张三丰", "110101199001011234").blockingFirst();
        View mine = host(MinePersonalFragment.newInstance());

        // The balance and the verification status arrive separately, so the wait needs both.
        waitUntil(() -> "1234.50".equals(text(mine, R.id.tv_balance)) && "已实名认证".equals(text(mine, R.id.tv_status_certification)));
        // The first three and last four digits stay, with four stars between.
        assertEquals("138****0031", text(mine, R.id.tv_mobile));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_un_login_status).getVisibility());
        // The session's user also carries the verified flag after the load.
        assertTrue(SessionManager.getDefault().<UserInfo>getUser().isPassRealNameVerify());

        click(mine.findViewById(R.id.btn_setting));
        assertEquals(SettingActivity.class.getName(), nextScreen());
        click(mine.findViewById(R.id.btn_ticket));
        assertEquals(TicketActivity.class.getName(), nextScreen());
    }

    @Test
    public void loggedOutTapsRouteToLogin() throws Exception {
        View mine = host(MinePersonalFragment.newInstance());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_un_login_status).getVisibility());
        // The list includes the status text and the login mask as well as every entry, and each
        // one must send a logged-out user to LoginActivity.
        int[] ids = {R.id.tv_un_login_status, R.id.login_mask, R.id.btn_recharge, R.id.btn_withdraw, R.id.btn_ticket,
                R.id.btn_certification, R.id.tv_my_order, R.id.btn_bill, R.id.btn_address, R.id.btn_setting, R.id.btn_share};
        for (int id : ids) {
            click(mine.findViewById(id));
            // The resource entry name is the failure message, so a failing case names its view.
            assertEquals(mine.getResources().getResourceEntryName(id), LoginActivity.class.getName(), nextScreen());
        }
    }

    @Test
    public void shareShowsTheInvitationAsCodeAndQrAndHandsOnTheLink() throws Exception {
        UserInfo user = login(MOBILE, 0);
        View mine = host(MinePersonalFragment.newInstance());
        click(mine.findViewById(R.id.btn_share));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // The code shown is the logged-in user's invitation code.
        assertEquals("邀请码：" + user.getInvitationCode(), ((TextView) dialog.findViewById(R.id.tv_invitation_code)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable());
        click(dialog.findViewById(R.id.btn_share_friend));
        // The started activity is a chooser wrapping the real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // endsWith allows text before the link; the link carries the user's invitation code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://share.example/cbclient/index.html?invitationCode=" + user.getInvitationCode() + "&exchange=CB_QUARIDOR&memberChannel=official"));
        // The dialog closes once the link is handed on.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void enterpriseTabShowsThePhoneAndLogsOut() throws Exception {
        // Type 10 gives the enterprise account for the enterprise fragment.
        login(MOBILE, 10);
        View mine = host(MineEnterpriseFragment.newInstance());
        assertEquals("138****0031", text(mine, R.id.tv_mobile));
        click(mine.findViewById(R.id.btn_about_me));
        // The about entry only shows a toast with its title.
        assertEquals("关于我们", ShadowToast.getTextOfLatestToast());

        click(mine.findViewById(R.id.btn_logout));
        // The log-out confirmation dialog's positive button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitUntil(() -> !SessionManager.getDefault().isLogin());
        // The server no longer holds an access token for the number, so the log-out reached the
        // server.
        assertNull(server.accessToken(MOBILE));
    }
}
