/*
 * Exercises the settings, about, logout and feedback screens under Robolectric. Settings entries
 * are clicked and the started activities read back from the shadow application. Cache clearing is
 * checked by planting a file in Glide's disk cache folder. Logout must ask first, then end the
 * session locally and on the fake server, and the feedback form enables its button only for texts
 * of allowed length.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.AccountTest.click;
import static com.quaridor.dragonmall.MineTest.nextScreen;
import static com.quaridor.dragonmall.MineTest.stubRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bramerel.ebec.SettingActivity;
import com.bramerel.ebec.feedback.FeedbackActivity;
import com.bramerel.ebec.user.about.AboutActivity;
import com.bumptech.glide.Glide;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J39 settings, J40 log out, J41 about, J42 feedback. */
public class SettingTest extends AppTestBase {
    private static final String MOBILE = "13800000041";

    @Test
    public void settingsOpenAboutFeedbackAndFundPassword() throws Exception {
        login(MOBILE, 0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This row stays hidden after a plain login.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_dev).getVisibility());
        assertEquals("设置资金密码", text(settings, R.id.tv_reset_fund_pwd));

        click(settings.findViewById(R.id.tv_about_me));
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(app.getString(R.string.app_name), text(aboutScreen, R.id.shortcut));
        assertEquals("v2.1.001", text(aboutScreen, R.id.radio));

        click(settings.findViewById(R.id.tv_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextScreen());

        // Must come before the click so the navigation reaches an activity whose intent can be
        // read.
        stubRoute("/payment/password");
        click(settings.findViewById(R.id.tv_reset_fund_pwd));
        // The default of -1 makes a missing type extra fail the check.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void clearCacheEmptiesGlidesDiskCache() throws Exception {
        Glide.tearDown();   // an earlier test's Glide keeps that test's cache folder
        // The folder is Glide's default disk cache name under the cache dir, so clearing must
        // delete this file.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_clear_cache));
        // Clearing finishes asynchronously; waiting for the success toast puts the file check
        // after it.
        waitUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionOnTheServer() throws Exception {
        login(MOBILE, 0);
        String token = server.accessToken(MOBILE);
        AccountTest.Events events = new AccountTest.Events();
        // Registered before logging out so the login state event is caught, and unregistered once
        // the session has ended.
        EventBus.getDefault().register(events);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings.findViewById(R.id.btn_logout));
        assertEquals("是否退出登录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // Declining keeps both the local session and the server's token unchanged.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertTrue(SessionManager.getDefault().isLogin());
        assertEquals(token, server.accessToken(MOBILE));

        click(settings.findViewById(R.id.btn_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // Logout is asynchronous, so the test polls the session.
        waitUntil(() -> !SessionManager.getDefault().isLogin());
        EventBus.getDefault().unregister(events);
        // A null token shows the server ended the session, not just the app.
        assertNull(server.accessToken(MOBILE));
        assertFalse(events.logins.get(0).isLogin());

        // A fresh settings screen after logout has no logout button.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void feedbackTakesFourToTwoHundredCharactersAndThanks() throws Exception {
        login(MOBILE, 0);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.search_plate);
        Button done = feedback.findViewById(R.id.search_close_btn);

        text.setText("太慢了");
        assertFalse(done.isEnabled());
        // The counter shows characters out of 200; three is below the minimum, so the button stays
        // disabled.
        assertEquals("3/200", text(feedback, R.id.search_src_text));
        // A zero-filled array of 201 chars with every char replaced gives 201 characters, one over
        // the limit.
        text.setText(new String(new char[201]).replace('\0', '好'));
        assertFalse(done.isEnabled());
        assertEquals("201/200", text(feedback, R.id.search_src_text));
        // Eight characters fall within four to two hundred, so the button enables.
        text.setText("希望增加白银品种");
        assertTrue(done.isEnabled());

        click(done);
        waitUntil(() -> "感谢反馈".equals(ShadowToast.getTextOfLatestToast()));
        // After submitting, the button shows its idle label again.
        assertEquals("提交", done.getText().toString());
    }

}
