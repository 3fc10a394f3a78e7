/*
 * Checks how the API client handles an expired login against the test server. An expired access
 * token is refreshed and the original request then succeeds. A refresh that fails ends the session
 * and posts a TokenEvent. Concurrent requests that meet a dead session share a single refresh.
 * Events sits on the default EventBus for the length of each test and records, in order, what the
 * client posts, so the tests can assert on the first event or on the count.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.RefreshTokenSuccessEvent;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.TokenEvent;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J06: the saved token rides on each request and is refreshed once when it expires. */
public class TokenTest extends AppTestBase {
    /**
     * JUnit builds a new instance for every test, so each test starts with an empty received list.
     */
    private final Events events = new Events();

    public static class Events {
        /**
         * The list is synchronized because EventBus delivers a default-mode subscriber on the
         * posting thread. In the last test that can be any of three request threads.
         */
        final List<Object> received = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(TokenEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(RefreshTokenSuccessEvent event) {
            received.add(event);
        }
    }

    @Before
    public void register() {
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        // The default bus outlives each instance. Unregistering here keeps a finished test's
        // subscriber from collecting events in later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
        login("13800000001", 0);
        String before = accessToken();
        // Right after login the saved token equals the one the server issued, so the inequality
        // checked later shows that a new token was stored.
        assertEquals(server.accessToken("13800000001"), before);

        server.expireAccessToken("13800000001");
        UserInfo user = ApiFactory.getInstance().getUserApi().getUserInfo().blockingFirst();

        assertEquals("13800000001", user.getMobile());
        assertNotEquals(before, accessToken());
        assertEquals(server.accessToken("13800000001"), accessToken());
        // The refresh succeeded, so the first thing posted must be a RefreshTokenSuccessEvent and
        // not a TokenEvent.
        assertTrue(events.received.get(0) instanceof RefreshTokenSuccessEvent);
    }

    @Test
    public void failedRefreshClearsTheSessionAndPostsTokenEvent() throws Exception {
        login("13800000002", 0);
        server.expireSession("13800000002");
        try {
            ApiFactory.getInstance().getUserApi().getUserInfo().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // blockingFirst wraps a checked error in a RuntimeException, so the server's
            // ApiException is read from getCause.
            assertEquals("ACCESS_TOKEN_ERROR", ((ApiException) e.getCause()).getCode());
        }
        assertFalse(SessionManager.getDefault().isLogin());
        assertTrue(events.received.get(0) instanceof TokenEvent);
    }

    @Test
    public void requestsThatMeetADeadSessionTogetherRefreshOnceAndGetTheServersMessage() throws Exception {
        login("13800000003", 0);
        server.expireSession("13800000003");
        List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        // Three threads start together against the same expired session, so their refreshes
        // overlap.
        for (int i = 0; i < 3; i++) {
            threads.add(new Thread(() -> {
                try {
                    ApiFactory.getInstance().getUserApi().getUserInfo().blockingFirst();
                } catch (RuntimeException e) {
                    failures.add(e.getCause());
                }
            }));
        }
        for (Thread thread : threads) thread.start();
        for (Thread thread : threads) thread.join();

        // However many requests fail together, the server sees one refresh call and the bus gets
        // one event. Each of the three callers still fails with the server's own message.
        assertEquals(1, server.calls("user/refresh-token"));
        assertEquals(1, events.received.size());
        assertEquals(3, failures.size());
        for (Throwable failure : failures) assertEquals("登录已失效，请重新登录", failure.getMessage());
    }
}
