/*
 * Prepares ARouter for a JVM test. init() resets its static flags and warehouse, writes the route
 * list and the current app version into the preference cache, then calls ARouter.init.
 * routeClasses() builds that list by scanning the class path for classes directly in the routes
 * package, from directories and jars alike. The cache must be committed before ARouter.init runs.
 */
package com.quaridor.dragonmall;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host part: ARouter finds its generated route classes by scanning the app's dex files, which a
 * JVM has not. It also accepts a cached list in SharedPreferences when the app version did not
 * change: this fills that cache from the class path and starts ARouter again, after forgetting
 * the static state an earlier test's Application left behind.
 */
public final class ARouterRobolectric {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private ARouterRobolectric() {
    }

    public static void init(Application app) throws Exception {
        // Resetting both flags lets the init call below run again in this JVM.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        // Clearing Warehouse drops the entries loaded for an earlier test's Application.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        seedRouteCache(app);
        com.alibaba.android.arouter.launcher.ARouter.init(app);
    }

    private static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @SuppressWarnings("deprecation")
    private static void seedRouteCache(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The preference file and keys must match the names ARouter reads. Storing the current
        // version name and code makes the cache count as up to date. commit() writes
        // synchronously, so the values are in place before init.
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", routeClasses())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    private static Set<String> routeClasses() throws Exception {
        // A TreeSet keeps the names sorted and removes duplicates when the package appears in
        // several class path entries.
        Set<String> names = new TreeSet<>();
        String path = ROUTES_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = ARouterRobolectric.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles returns null when the path is not a readable directory. Only direct
                // .class files count: Foo.class becomes the routes package plus .Foo, where 6 is
                // the length of ".class".
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) names.add(ROUTES_PACKAGE + "." + n.substring(0, n.length() - 6));
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // Keeps only classes directly in the package; an entry like
                        // routes/sub/X.class has another slash after the prefix and is skipped.
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
