/*
 * Common base for the app tests, run under AppTestRunner. Before each test the shared backend is
 * reset, routing is initialised on the test Application and the stored app key is cleared. Helpers
 * drive the main looper while server answers arrive on other threads, and read text from views. A
 * test user is logged in through the app's own API and session in a fixed order: app key,
 * server-side registration, sign-in, then storing the user.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.UserInfo;
import com.rae.swift.session.SessionManager;

import backend.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the backend replacement.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    /**
     * One server for the whole JVM; setUpApp resets it instead of starting a new one.
     */
    protected static final BackendServer server = BackendServer.get();

    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        ARouterRobolectric.init(app);
        // Cleared so that a test needing the key fetches it again, as fetchAppKey and login do.
        ApiConstant.APP_U_KEY_VALUE = null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so one that already holds returns at once
        // without idling.
        while (!condition.call()) {
            // After ten seconds of real time the test fails with "timed out" instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping lets the other threads post their answers before the looper is drained
            // again.
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Runs the main looper until nothing is due. The clock moves on 1 ms per task, as a device's
     * would, so that a view animation that posts itself again (a pull-to-refresh scroll) ends.
     */
    protected static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            // Without this the clock stands still, and an animation that reposts itself until
            // enough time has passed never ends.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    protected static String text(View root, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The app key, as the launch screen gets it. */
    protected static void fetchAppKey() throws Exception {
        ApiFactory.getInstance().getTokenApi().getAppKey().execute();
    }

    /** A user of the server, logged in the way the login screen does it. */
    protected static UserInfo login(String mobile, int userType) throws Exception {
        fetchAppKey();
        server.registerUser(mobile, "abc123", userType);
        // Uses the same fixed password registered just above; blockingFirst waits on this thread
        // for the sign-in answer.
        UserInfo user = ApiFactory.getInstance().getUserApi().signIn(mobile, "abc123", null).blockingFirst();
        // Stored in the session so that later API calls and accessToken() see this user.
        SessionManager.getDefault().setUser(user);
        return user;
    }

    protected static String accessToken() {
        TokenInfo token = SessionManager.getDefault().getUserToken();
        // Null when no user token is stored, for example before any login.
        return token == null ? null : token.getAccessToken();
    }
}
