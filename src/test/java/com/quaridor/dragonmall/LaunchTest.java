/*
 * Covers application start-up, the welcome screen and the tutorial. Tests build WelcomeActivity
 * against the test server and either read or seed the "welcome" SPUtils store, where the splash-ad
 * settings live as TwinkleInfo JSON under KEY_TWINKLE, then move the main looper's clock so the
 * screen's delayed hand-off fires. Results are read from Robolectric shadows: the next started
 * activity, the latest dialog and whether an activity is finishing.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.Utils;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.home.HomeActivity;
import com.bramerel.ebec.study.NewUserStudyActivity;
import com.bramerel.ebec.welcome.WelcomeActivity;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.TwinkleInfo;
import com.bramerel.module.BasicApplication;
import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J01 app init, J02 launch screen, J03 tutorial. */
public class LaunchTest extends AppTestBase {

    @Test
    public void applicationStartSetsUpTheAppAndBugly() {
        // The application object is checked to be BasicApplication, to have given Utils its
        // context, to have built the ApiFactory singleton and to have set Bugly's Beta.initDelay
        // to 5000.
        assertTrue(app instanceof BasicApplication);
        assertSame(app, Utils.getContext());
        assertNotNull(ApiFactory.getInstance());
        assertEquals(5000, Beta.initDelay);
    }

    @Test
    public void firstLaunchFetchesAppKeySavesTwinkleAndOpensTutorial() throws Exception {
        // No init flag is seeded, so this run is a first launch.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
        // The app key and the cached splash settings both arrive asynchronously, so the wait needs
        // both before reading the store.
        waitUntil(() -> ApiConstant.APP_U_KEY_VALUE != null && new SPUtils("welcome").getString("KEY_TWINKLE") != null);
        // The stored string is Gson JSON of a TwinkleInfo; its all, unLogin and login entries
        // carry groupType 0, 1 and 2.
        TwinkleInfo twinkle = new Gson().fromJson(new SPUtils("welcome").getString("KEY_TWINKLE"), TwinkleInfo.class);
        assertEquals(0, twinkle.getAll().getGroupType());
        assertEquals(1, twinkle.getUnLogin().getGroupType());
        assertEquals(2, twinkle.getLogin().getGroupType());

        // Four seconds covers the welcome delay; on a first launch the next screen is the tutorial
        // and the welcome screen finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserStudyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cachedSplashAdForTheUserStateIsShown() {
        // Only the unLogin entry is set, with groupType 1 and isShow 1; nobody logs in here, so it
        // is the entry for the current state. picUrl points at the test server so the image
        // request is answered.
        TwinkleInfo twinkle = new TwinkleInfo();
        PopUpInfo unLogin = new Gson().fromJson("{\"groupType\":1,\"isShow\":1,\"duration\":3,\"picUrl\":\"" + server.baseUrl() + "splash.png\"}", PopUpInfo.class);
        twinkle.setUnLogin(unLogin);
        new SPUtils("welcome").putString("KEY_TWINKLE", new Gson().toJson(twinkle));

        // The cache is written before the activity is built, so it is read at creation; the ad
        // view shows and the main layout is hidden.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_advertise).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void leavingDuringTheSplashAdOpensNothingLater() throws Exception {
        fetchAppKey();
        TwinkleInfo twinkle = new TwinkleInfo();
        // The all entry's duration is 1, so its timer would fire about one second after the ad
        // shows.
        twinkle.setAll(new Gson().fromJson("{\"isShow\":1,\"duration\":1,\"picUrl\":\"" + server.baseUrl() + "splash.png\"}", PopUpInfo.class));
        new SPUtils("welcome").putString("KEY_TWINKLE", new Gson().toJson(twinkle));
        // The screen is destroyed straight away, while the ad is still up.
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        Thread.sleep(1500);   // the ad's timer runs on real time
        // Idling after the real-time sleep runs anything the timer posted; no started activity
        // proves destruction stopped the hand-off.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedAppKeyRequestShowsTheExitDialog() throws Exception {
        // The server refuses the app key, and the error dialog appears asynchronously.
        server.setAppKeyAvailable(false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("获取AppKey错误，请退出后重新打开应用。", message.getText().toString());
        TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive);
        assertEquals("退出程序", exit.getText().toString());
        // After the failure the key stays null.
        assertEquals(null, ApiConstant.APP_U_KEY_VALUE);
    }

    @Test
    public void tutorialHasThreePagesAndTheLastOpensTheOrderTab() {
        NewUserStudyActivity activity = Robolectric.buildActivity(NewUserStudyActivity.class).setup().get();
        // The pager is found under search_voice_btn and the dot strip under iv_logo; there is one
        // dot per page.
        ViewPager pager = activity.findViewById(R.id.search_voice_btn);
        LinearLayout dots = activity.findViewById(R.id.iv_logo);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Moves to the third page and idles so its view is attached before the loop looks for it.
        pager.setCurrentItem(2);
        idle();
        View last = null;
        // Only a page view with a click listener qualifies; if several have one, the last found
        // wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The position extra 2 opens the order tab, the same landing tab as a later launch.
        assertEquals(2, home.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }
}
