/*
 * Drives the account screens end to end under Robolectric against the server object from
 * AppTestBase. Each test starts an activity, types into its fields, clicks, waits for the
 * asynchronous result, and then checks the session, the server's records, toasts, the result code
 * and the next started activity. Events records LoginEvents from the default EventBus between
 * @Before and @After. The helpers below follow every click with idle(), so assertions run after
 * the main thread's work.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.utils.SPUtils;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.guide.GuideToTradeActivity;
import com.bramerel.ebec.user.login.LoginActivity;
import com.bramerel.ebec.user.register.RegisterActivity;
import com.bramerel.ebec.user.register.RegisterEnterpriseActivity;
import com.bramerel.ebec.user.register.RegisterSuccessActivity;
import com.bramerel.ebec.user.reset.RestPasswordActivity;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.XgUtils;
import com.rae.swift.app.RaeFragmentAdapter;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J30 log in, J31 register, J32 enterprise register, J33 reset password, J34 first-trade guide, J09 push binding. */
public class AccountTest extends AppTestBase {
    /**
     * Eleven digits; the ten-digit number used in the validation tests is what the format check
     * rejects.
     */
    private static final String MOBILE = "13800000011";
    private final Events events = new Events();

    public static class Events {
        /**
         * A fresh list for each test, since JUnit makes a new instance for every test method.
         */
        final List<LoginEvent> logins = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent event) {
            logins.add(event);
        }
    }

    @Before
    public void register() {
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        // The default EventBus outlives the test; without this, each finished test's Events would
        // keep receiving events.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void loginSavesTheSessionBindsPushAndReturns() throws Exception {
        fetchAppKey();
        // Creates the account on the server before the screen tries to log in with it.
        server.registerUser(MOBILE, "abc123", 0);
        LoginActivity activity = startLogin();
        submitLogin(activity, MOBILE, "abc123");
        // Login is asynchronous, so the test waits for the activity to finish before checking the
        // stored session and token.
        waitUntil(activity::isFinishing);

        assertTrue(SessionManager.getDefault().isLogin());
        assertEquals(server.accessToken(MOBILE), accessToken());
        assertTrue(events.logins.get(0).isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // XgUtils keeps the bound account in the preferences named after its class; unBindAccount
        // clears that entry.
        SPUtils xg = new SPUtils(XgUtils.class.getName());
        assertEquals(MOBILE, xg.getString("account"));
        XgUtils.unBindAccount();
        assertNull(xg.getString("account"));
    }

    @Test
    public void afterLogoutAWrongPasswordFailsAndTheRightOneLogsIn() throws Exception {
        login(MOBILE, 0);
        // Signs out on the server and clears the local session, so the next login starts from
        // nothing.
        ApiFactory.getInstance().getUserApi().signOut().blockingFirst();
        SessionManager.getDefault().clear();

        LoginActivity activity = startLogin();
        // This password differs from the registered one only in its last character.
        submitLogin(activity, MOBILE, "abc124");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt empties the password field, and the same activity is reused for the
        // correct login.
        assertEquals("", text(activity, R.id.et_password));
        assertFalse(SessionManager.getDefault().isLogin());

        submitLogin(activity, MOBILE, "abc123");
        waitUntil(activity::isFinishing);
        assertEquals(server.accessToken(MOBILE), accessToken());
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeSending() {
        LoginActivity activity = startLogin();
        // No fetchAppKey or waitUntil here: these checks fail before any request, so each toast is
        // already shown when the click returns.
        submitLogin(activity, "", "abc123");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        submitLogin(activity, MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A ten-digit number with a valid password leaves only the format check to fail.
        submitLogin(activity, "1380000001", "abc123");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Still open, because none of the three attempts reached a login.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newUserRegistersWithTheSmsCodeIsLoggedInAndSeesTheGuide() throws Exception {
        fetchAppKey();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View form = registerForm(activity);
        type(form, R.id.et_phone, MOBILE);
        click(form.findViewById(R.id.btn_send_sms));
        // The code is read back from the server, keyed by mobile and purpose, once the send
        // request has gone through.
        waitUntil(() -> server.smsCode(MOBILE, "register") != null);
        type(form, R.id.et_password, "abc123");
        type(form, R.id.et_sms_code, server.smsCode(MOBILE, "register"));
        click(form.findViewById(R.id.btn_register));
        waitUntil(activity::isFinishing);

        UserInfo user = SessionManager.getDefault().getUser();
        assertEquals(MOBILE, user.getMobile());
        assertEquals(server.accessToken(MOBILE), accessToken());
        assertTrue(events.logins.get(0).isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After registering, the app starts the first-trade guide from the application context.
        assertEquals(GuideToTradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerChecksThePhonePasswordAndSmsCode() throws Exception {
        fetchAppKey();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View form = registerForm(activity);
        // Sending with an empty phone field fails with the missing-phone message before any
        // request.
        click(form.findViewById(R.id.btn_send_sms));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "1380000001");
        click(form.findViewById(R.id.btn_send_sms));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The phone is still ten digits, yet the password message appears, so the register button
        // checks the password before the phone format.
        click(form.findViewById(R.id.btn_register));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone, MOBILE);
        click(form.findViewById(R.id.btn_send_sms));
        waitUntil(() -> server.smsCode(MOBILE, "register") != null);
        type(form, R.id.et_password, "abc123");
        // Picks a code that surely differs from the server's: 222222 if the server sent 111111,
        // otherwise 111111.
        type(form, R.id.et_sms_code, server.smsCode(MOBILE, "register").equals("111111") ? "222222" : "111111");
        click(form.findViewById(R.id.btn_register));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code creates no account and no session.
        assertNull(server.user(MOBILE));
        assertFalse(SessionManager.getDefault().isLogin());
    }

    @Test
    public void enterpriseRegistrationIsSentAndTheReceivedScreenOpens() throws Exception {
        fetchAppKey();
        // The SMS is requested through the API, and the intent carries what the first register
        // page would pass on.
        ApiFactory.getInstance().getPushApi().sendSMS("register", MOBILE, null).blockingFirst();
        Intent intent = new Intent(app, RegisterEnterpriseActivity.class).putExtra("mobile", MOBILE)
                .putExtra("password", "abc123").putExtra("smsCode", server.smsCode(MOBILE, "register"));
        RegisterEnterpriseActivity activity = Robolectric.buildActivity(RegisterEnterpriseActivity.class, intent).setup().get();
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_id_card, "110101199001011234");
        // Name and ID number alone leave the button disabled; a licence image is needed too.
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        click(activity.findViewById(R.id.btn_license));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the pending image pick as if a file had been chosen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/licence.png")));
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        click(activity.findViewById(R.id.btn_license));   // a new pick that is cancelled leaves no licence
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        click(activity.findViewById(R.id.btn_license));
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // A third pick restores the licence so the submission can go ahead.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/licence.png")));

        click(activity.findViewById(R.id.btn_register));
        waitUntil(activity::isFinishing);
        // The server record, not the screen, proves the enterprise form arrived.
        assertEquals(10, server.user(MOBILE).get("userType").getAsInt());
        assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsThePicturesKeepsBackAndLeavesByItsButton() throws Exception {
        fetchAppKey();
        // Opened before any login, the guide finishes on its own.
        GuideToTradeActivity failed = Robolectric.buildActivity(GuideToTradeActivity.class).setup().get();
        waitUntil(failed::isFinishing);

        login(MOBILE, 0);
        GuideToTradeActivity activity = Robolectric.buildActivity(GuideToTradeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.search_edit_frame);
        // The pages arrive asynchronously, so the test waits for the adapter before counting two
        // of them.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Back is ignored; only btn_go leaves the guide.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.btn_go));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetChangesThePasswordOnTheServer() throws Exception {
        fetchAppKey();
        server.registerUser(MOBILE, "abc123", 0);
        RestPasswordActivity activity = Robolectric.buildActivity(RestPasswordActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_phone, MOBILE);
        click(form.findViewById(R.id.btn_send_sms));
        // Reset codes are kept under the purpose resetPassword, apart from register codes.
        waitUntil(() -> server.smsCode(MOBILE, "resetPassword") != null);
        type(form, R.id.et_password, "newpass1");
        type(form, R.id.et_sms_code, server.smsCode(MOBILE, "resetPassword"));
        click(form.findViewById(R.id.btn_reset));
        waitUntil(activity::isFinishing);

        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the new password through the API proves the server changed it, not just
        // the screen.
        UserInfo user = ApiFactory.getInstance().getUserApi().signIn(MOBILE, "newpass1", null).blockingFirst();
        assertEquals(MOBILE, user.getMobile());
    }

    @Test
    public void resetChecksPasswordLengthAndPhone() {
        RestPasswordActivity activity = Robolectric.buildActivity(RestPasswordActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_phone, MOBILE);
        // Any non-empty code works here; the length and format checks fail before it would be
        // used.
        type(form, R.id.et_sms_code, "1234");
        // Five characters is rejected, sixteen is rejected and fifteen passes, so the allowed
        // length ends at 15 inclusive: the fifteen-character case moves on to the phone check.
        type(form, R.id.et_password, "abc12");
        click(form.findViewById(R.id.btn_reset));
        assertEquals("密码长度为6-15位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_password, "abcdefghij123456");
        click(form.findViewById(R.id.btn_reset));
        assertEquals("密码长度为6-15位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_password, "abcdefghij12345");
        type(form, R.id.et_phone, "1380000001");
        click(form.findViewById(R.id.btn_reset));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static LoginActivity startLogin() {
        // With justReturn set, the tests expect the screen to finish with RESULT_OK after a
        // successful login.
        Intent intent = new Intent().putExtra("justReturn", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Lets the screen's start-up work settle before the first input.
        idle();
        return activity;
    }

    /**
     * Fills both fields in the window's decor view and taps login; the caller decides whether to
     * wait for a result.
     */
    private static void submitLogin(Activity activity, String mobile, String password) {
        View form = activity.getWindow().getDecorView();
        type(form, R.id.et_phone, mobile);
        type(form, R.id.et_password, password);
        click(form.findViewById(R.id.btn_login));
    }

    /** The 注册 page of the register screen (its 登录 page has fields of the same ids). */
    private static View registerForm(RegisterActivity activity) {
        // getView() is null until the fragment's view exists, so idle() comes first.
        idle();
        ViewPager pager = activity.findViewById(R.id.search_edit_frame);
        return ((RaeFragmentAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /**
     * Sets the text directly rather than through key events; TextWatchers on the field still fire.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener at once; idle() after it lets posted follow-up work run
     * before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }
}
