/*
 * create returns a dynamic proxy for the interface; every call goes through one handler that maps
 * the method name to a preference key. Each interface gets its own preferences file named after
 * its full class name.
 */
package com.rae.swift;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Backs an interface of getters and setters with SharedPreferences: getX() reads and setX(v)
 * writes the string value of property x, in preferences named after the interface.
 */
public class RaeSharedPreferences {
    private final Context mContext;

    public RaeSharedPreferences(Context context) {
        // Only the application context is kept, so proxies don't hold on to an activity.
        mContext = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> cls) {
        final SharedPreferences preferences = mContext.getSharedPreferences(cls.getName(), Context.MODE_PRIVATE);
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.startsWith("get")) {
                    // The key is the name without "get", e.g. getToken reads "Token"; an unset key
                    // gives null, so getters must be declared to return String or a supertype.
                    return preferences.getString(name.substring(3), null);
                }
                if (name.startsWith("set")) {
                    // Stores the argument's toString, e.g. 42 becomes "42"; commit writes
                    // synchronously before returning.
                    preferences.edit().putString(name.substring(3), args[0] == null ? null : args[0].toString()).commit();
                    return null;
                }
                if (name.equals("toString")) {
                    return cls.getName();
                }
                if (name.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                // Any other method is handled as equals, comparing by identity.
                return proxy == args[0];
            }
        });
    }
}
