/*
 * Records ARouter navigations that have no registered route, so tests can check where the app
 * went. install uses reflection to key this class's provider metadata under the DegradeService
 * name in ARouter's internal provider index, and adds a group holding that path. ARouter then
 * hands each unresolved postcard to onLost, which appends it to a static list shared by all
 * instances. routed resolves the expected path itself: a lost path is taken from that list, a
 * resolved one from the activities Robolectric saw started.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test side of the router: shows where the app navigated. A path whose screen is in the build
 * starts that screen; a path whose screen is not yet in the build reaches ARouter's DegradeService,
 * which this class is, and is recorded with its extras.
 */
public class RouteProbe implements DegradeService {
    /**
     * Static because ARouter builds the provider instance itself; oldest first, emptied by install
     * and consumed by routed.
     */
    private static final List<Postcard> lost = new ArrayList<>();

    /** After ARouter has started (AppTestBase): makes this the DegradeService. */
    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        lost.clear();
        final RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteProbe.class, "/test/lost", "test", null, -1, Integer.MIN_VALUE);
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(DegradeService.class.getName(), meta);
        // The group lets the router find this metadata by path when it creates the provider.
        ARouter.getInstance().addRouteGroup(routes -> routes.put(meta.getPath(), meta));
    }

    /** The extras of the app's next navigation in order, which must be to path. */
    public static Bundle routed(String path) {
        Postcard target = ARouter.getInstance().build(path);
        try {
            // completion throws NoRouteFoundException when the path has no route, meaning the
            // app's navigation went to onLost instead.
            LogisticsCenter.completion(target);
        } catch (NoRouteFoundException e) {
            assertFalse("no navigation to " + path, lost.isEmpty());
            // Taking the oldest entry makes tests check navigations in the order they happened.
            Postcard next = lost.remove(0);
            assertEquals(path, next.getPath());
            return next.getExtras();
        }
        // A resolved path means an activity start; idle lets a queued start run before it is read.
        AppTestBase.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no navigation to " + path, started);
        assertEquals(target.getDestination().getName(), started.getComponent().getClassName());
        // Intents without extras give an empty Bundle, so callers never get null.
        return started.getExtras() == null ? new Bundle() : started.getExtras();
    }

    /** No navigation happened (or all were checked). */
    public static void assertNoRoute() {
        assertTrue(lost.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        lost.add(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
