/*
 * Drives the money screens end to end against the backend. It covers recharge with the server's
 * amounts and pay modes, the cashier web page and its payment bridge, and withdrawal with bank,
 * region, fee and SMS code. It also covers the wrong-fund-password dialog and setting or resetting
 * the fund password. Each test logs in, or only fetches the app key, then seeds the server's
 * balance or password and builds the screen with Robolectric. Started activities are read from the
 * shadow Application and, where a test goes on, built by hand from that intent, because
 * Robolectric only records them.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerel.ebec.home.HomeActivity;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.login.LoginActivity;
import com.bramerel.ebec.user.mine.MinePersonalFragment;
import com.bramerel.ebec.widget.FragmentContainer;
import com.bramerel.pay.password.SetFundPwdActivity;
import com.bramerel.pay.recharge.InOutFundActivity;
import com.bramerel.pay.recharge.RechargeActivity;
import com.bramerel.pay.selector.ProvinceCityFragment;
import com.bramerel.pay.withdraw.WithdrawActivity;
import com.rae.swift.session.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J46 recharge, J47 the cashier page and its "payment" bridge, J48 withdraw, J49 the fund password. */
public class FundTest extends AppTestBase {
    /**
     * One account for every test; login registers it again in each test that needs a user.
     */
    private static final String MOBILE = "13800000046";

    private Intent started() throws Exception {
        // A one-element array, because the lambda can only capture an effectively final local; the
        // condition stores the intent it finds.
        Intent[] next = new Intent[1];
        // getNextStartedActivity also removes the intent it returns, so a later started() sees
        // only activities started after this one.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View item(RecyclerView list, int position) {
        // Throws NullPointerException if that position is not laid out yet, which is why the tests
        // wait for the holders first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A call of the page's script on the app's "payment" object. */
    private static Object js(Object bridge, String name) throws Exception {
        // getMethod finds only public methods; the bridge method is called with no arguments, as
        // the page's script would call it.
        Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(bridge);
    }

    /** Drags a picker's wheel up by that many rows, then lets go. */
    private static void drag(View picker, int rows) {
        // The finger moves up by rows times 40 dp. For example, with density 1.0 and 2 rows, y =
        // 100 - 80 = 20.
        float y = 100 - rows * 40 * picker.getResources().getDisplayMetrics().density;
        // Down, move and up carry increasing event times (0, 10, 20 ms), so the picker sees one
        // gesture that ends where the move stopped.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static View dialogView(WithdrawActivity screen, String tag) {
        // The dialog is a fragment added under that tag; getView gives its content view.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The password dialog of the mine tab's withdraw button, answered with that password. */
    private static void withdrawFromMine(String password) throws Exception {
        // Reloads the session user from the server, so the mine tab works from what the test has
        // just set there.
        SessionManager.getDefault().setUser(ApiFactory.getInstance().getUserApi().getUserInfo().blockingFirst());
        MinePersonalFragment mine = MinePersonalFragment.newInstance();
        click(MineTest.host(mine).findViewById(R.id.btn_withdraw));
        // The withdraw button opens the password dialog as a fragment tagged "pay".
        Fragment dialog = mine.getFragmentManager().findFragmentByTag("pay");
        ((EditText) ((DialogFragment) dialog).getDialog().findViewById(R.id.et_pay_pwd)).setText(password);
    }

    @Test
    public void rechargeShowsTheServersChoicesAndPaysOnTheCashierPage() throws Exception {
        login(MOBILE, 0);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView amounts = recharge.findViewById(R.id.recycler_view);
        RecyclerView modes = recharge.findViewById(R.id.pay_recycler_view);
        // Waits for all three server answers: the five amounts, the first pay mode laid out, and
        // the recharge-time text.
        waitUntil(() -> amounts.getAdapter().getItemCount() == 5 && modes.findViewHolderForAdapterPosition(0) != null
                && !text(recharge, R.id.tv_fund_time).isEmpty());
        assertEquals("100元", ((TextView) item(amounts, 0)).getText().toString());
        // The first amount and the first pay mode start out selected without any tap.
        assertTrue(item(amounts, 0).isSelected());
        assertEquals("快捷支付", ((TextView) item(modes, 0)).getText().toString());
        assertTrue(item(modes, 0).isSelected());
        assertEquals("0.00", text(recharge, R.id.tv_amount));
        assertEquals("充值时间：全天24小时，实时到账", text(recharge, R.id.tv_fund_time));
        assertEquals("其他金额(10.00元起)", ((EditText) recharge.findViewById(R.id.et_recharge_count)).getHint().toString());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_recharge_desc).getVisibility());

        // Selecting another amount moves the selection, so only one amount is selected at a time.
        click(item(amounts, 1));
        assertTrue(item(amounts, 1).isSelected());
        assertFalse(item(amounts, 0).isSelected());
        // Recharge does not pay in the app; it starts the cashier screen.
        click(recharge.findViewById(R.id.tv_btn_recharge));
        Intent web = started();
        assertEquals(InOutFundActivity.class.getName(), web.getComponent().getClassName());

        // Built from the started intent but only created and started, then idled, so the URL the
        // WebView loaded can be checked before resume.
        ActivityController<InOutFundActivity> controller = Robolectric.buildActivity(InOutFundActivity.class, web).create().start();
        idle();
        InOutFundActivity cashier = controller.get();
        // The WebView is the first child of the content view.
        WebView page = (WebView) ((ViewGroup) cashier.findViewById(R.id.content)).getChildAt(0);
        String cashierUrl = server.baseUrl() + "pay/cashier";
        assertEquals(cashierUrl, shadowOf(page).getLastLoadedUrl());
        controller.resume().visible();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The object the page's script reaches under the name "payment".
        Object bridge = shadowOf(page).getJavascriptInterface("payment");

        // A page from another host gets null user info; only a page under the cashier URL gets the
        // session data.
        client.onPageStarted(page, "https://other.example/pay", null);
        assertNull(js(bridge, "getUserInfo"));
        client.onPageStarted(page, cashierUrl, null);
        JSONObject user = new JSONObject((String) js(bridge, "getUserInfo"));
        // 500 is the second server amount, selected above, not a typed value.
        assertEquals(500.0, user.getDouble("amount"), 0);

        // the page's pay(): fund/infund with the session's headers, then on to the callback URL
        Request pay = new Request.Builder().url(server.baseUrl() + "cbclient/api/oauth/fund/infund")
                .header("Access-Token", user.getString("accessToken")).header("App-Key", user.getString("appKey"))
                .header("App-Secret", user.getString("appSecret"))
                .post(new FormBody.Builder().add("amount", user.get("amount").toString()).build()).build();
        // The test sends the page's request itself, with the token, app key and secret taken from
        // getUserInfo; the server balance is then 500.
        assertEquals("SUCCESS", new JSONObject(new OkHttpClient().newCall(pay).execute().body().string()).getString("code"));
        assertEquals(500.0, server.balance(MOBILE), 0);
        assertFalse(recharge.isFinishing());
        // Reaching the pay mode's callback URL finishes both the cashier and the recharge screen,
        // which stayed open until then.
        client.onPageStarted(page, user.getJSONObject("payModeInfo").getString("fundCallbackUrl"), null);
        assertTrue(cashier.isFinishing());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void rechargeRefusesAnAmountUnderTheMinimumAndAsksToLogIn() throws Exception {
        // Only the app key is fetched and no user is logged in, so the recharge button later leads
        // to login.
        fetchAppKey();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = recharge.findViewById(R.id.et_recharge_count);
        View button = recharge.findViewById(R.id.tv_btn_recharge);
        // Waits for the server's settings, which arrive as the amount hint.
        waitUntil(() -> amount.getHint() != null);

        // 5 is under the 10.00 minimum, so the hint shows and the button is disabled. 10.5 clears
        // the hint and enables the button.
        amount.setText("5");
        assertEquals("温馨提示：充值金额至少10.00元", text(recharge, R.id.tv_hint));
        assertFalse(button.isEnabled());
        amount.setText("10.5");
        assertEquals("", text(recharge, R.id.tv_hint));
        assertTrue(button.isEnabled());

        click(button);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void withdrawWithTheRightPasswordLowersTheBalanceAndShowsSuccess() throws Exception {
        login(MOBILE, 0);
        server.setFundPassword(MOBILE, "123456");
        // The balance of 1000 shows in the hint and drops to 900 after the 100 withdrawn below.
        server.setBalance(MOBILE, 1000);
        withdrawFromMine("123456");
        Intent next = started();
        // The password typed in the mine tab's dialog is passed on to the withdraw screen as an
        // extra.
        assertEquals("123456", next.getStringExtra("password"));

        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        waitUntil(() -> !text(screen, R.id.tv_fund_time).isEmpty());
        assertEquals("可提现金额1000.00元", ((EditText) screen.findViewById(R.id.et_recharge_count)).getHint().toString());

        click(screen.findViewById(R.id.tv_choose_bank));
        // Confirming the bank picker without moving it takes the bank checked below.
        click(dialogView(screen, "tag").findViewById(R.id.tv_define));
        assertEquals("中国工商银行", text(screen, R.id.tv_choose_bank));
        click(screen.findViewById(R.id.tv_choose_province_city));
        View picker = dialogView(screen, ProvinceCityFragment.class.getName());
        // Two rows on the province wheel and one on the city wheel give the region checked below.
        drag(picker.findViewById(R.id.snp_province), 2);
        drag(picker.findViewById(R.id.snp_city), 1);
        click(picker.findViewById(R.id.tv_define));
        assertEquals("河北省 唐山市", text(screen, R.id.tv_choose_province_city));

        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_bank_card_num, "6222020200001234");
        type(form, R.id.et_bank_name, "唐山分行");
        type(form, R.id.et_bankcard_username, "张三");
        type(form, R.id.et_recharge_count, "100");
        // The fee for 100 shows as soon as the amount is typed.
        assertEquals("手续费：2.00元", text(screen, R.id.tv_service_fee));
        click(screen.findViewById(R.id.tv_get_checkcode));
        // The button turns into a countdown at once, before the server has sent the code.
        assertTrue(text(screen, R.id.tv_get_checkcode).endsWith("秒后重新获取"));
        waitUntil(() -> server.smsCode(MOBILE, "withdraw") != null);
        // With every other field filled, commit stays disabled until the SMS code is typed.
        assertFalse(screen.findViewById(R.id.tv_commit).isEnabled());
        type(form, R.id.et_checkcode, server.smsCode(MOBILE, "withdraw"));
        assertTrue(screen.findViewById(R.id.tv_commit).isEnabled());

        click(screen.findViewById(R.id.tv_commit));
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("success") != null);
        // The server balance falls by the 100 withdrawn; the success dialog's finish button then
        // closes the screen.
        assertEquals(900.0, server.balance(MOBILE), 0);
        click(dialogView(screen, "success").findViewById(R.id.btn_finish));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongFundPasswordShowsTheServersMessage() throws Exception {
        login(MOBILE, 0);
        server.setFundPassword(MOBILE, "123456");
        // Wrong password: the server's message, with the attempts left, appears as a dialog title,
        // and no withdraw screen is started.
        withdrawFromMine("654321");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("资金密码错误，还可输入4次", text(dialog, R.id.tv_title));
        assertEquals("忘记密码", text(dialog, R.id.btn_positive));
        assertEquals("重新输入", text(dialog, R.id.btn_negative));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void setFundPasswordTakesSixDigitsAndTheSmsCode() throws Exception {
        login(MOBILE, 0);
        Intent intent = new Intent(app, SetFundPwdActivity.class).putExtra("type", SetFundPwdActivity.TYPE_SET);
        SetFundPwdActivity screen = Robolectric.buildActivity(SetFundPwdActivity.class, intent).setup().get();
        View form = screen.getWindow().getDecorView();
        View commit = screen.findViewById(R.id.btn_commit);
        assertEquals("验证码将发送至138****0046", text(screen, R.id.tv_phone));

        click(screen.findViewById(R.id.tv_get_checkcode));
        waitUntil(() -> server.smsCode(MOBILE, "fundPassword") != null);
        // Five digits keep commit disabled; six digits still do until the SMS code is entered.
        type(form, R.id.et_set_pwd, "12345");
        assertFalse(commit.isEnabled());
        type(form, R.id.et_set_pwd, "123456");
        assertFalse(commit.isEnabled());
        type(form, R.id.et_checkcode, server.smsCode(MOBILE, "fundPassword"));
        assertTrue(commit.isEnabled());

        click(commit);
        waitUntil(screen::isFinishing);
        assertEquals("资金密码设置成功", ShadowToast.getTextOfLatestToast());
        // 1001 is the result code that the next test feeds back to the home activity.
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals("123456", server.fundPassword(MOBILE));
    }

    @Test
    public void fundPasswordSetFromTheMineTabsWithdrawReopensThePasswordDialog() throws Exception {
        login(MOBILE, 0);
        SessionManager.getDefault().setUser(ApiFactory.getInstance().getUserApi().getUserInfo().blockingFirst());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The pager is found under this id, and its adapter's page at index 3 is the mine tab.
        FragmentContainer pager = controller.get().findViewById(R.id.tv_desc);
        Fragment mine = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        // The server has no fund password for this user yet, so the withdraw button starts
        // SetFundPwdActivity instead of showing the dialog.
        click(mine.getView().findViewById(R.id.btn_withdraw));
        Intent set = started();
        assertEquals(SetFundPwdActivity.class.getName(), set.getComponent().getClassName());

        // Handing result 1001 back to the home activity makes the mine tab open the "pay" dialog.
        shadowOf(controller.get()).receiveResult(set, 1001, null);
        idle();
        assertTrue(mine.getFragmentManager().findFragmentByTag("pay") instanceof DialogFragment);
        // Torn down so the home activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void resetFundPasswordChangesItOnTheServer() throws Exception {
        login(MOBILE, 0);
        server.setFundPassword(MOBILE, "123456");
        Intent intent = new Intent(app, SetFundPwdActivity.class).putExtra("type", SetFundPwdActivity.TYPE_RESET);
        SetFundPwdActivity screen = Robolectric.buildActivity(SetFundPwdActivity.class, intent).setup().get();
        View form = screen.getWindow().getDecorView();
        assertEquals("重置资金密码，验证码将发送至138****0046", text(screen, R.id.tv_phone));
        // In reset mode the subtitle is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_sub_title).getVisibility());

        click(screen.findViewById(R.id.tv_get_checkcode));
        waitUntil(() -> server.smsCode(MOBILE, "fundPassword") != null);
        type(form, R.id.et_set_pwd, "654321");
        type(form, R.id.et_checkcode, server.smsCode(MOBILE, "fundPassword"));
        click(screen.findViewById(R.id.btn_commit));
        waitUntil(screen::isFinishing);
        assertEquals("资金密码重置成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the new password in place of the one seeded above.
        assertEquals("654321", server.fundPassword(MOBILE));
    }
}
