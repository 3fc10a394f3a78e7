/*
 * One shared instance holds the session: init must run before any read or write, setting the
 * preferences file and the classes for user and token. Both are stored as Gson JSON under fixed
 * keys and read back into those classes.
 */
package com.rae.swift.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The logged-in user and its token pair, kept in SharedPreferences as JSON. Which classes they are
 * is told once by {@link #init(Context, Class, Class)}.
 */
public class SessionManager {
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final SessionManager sDefault = new SessionManager();

    private final Gson mGson = new Gson();
    private SharedPreferences mPreferences;
    private Class<?> mUserClass;
    private Class<?> mTokenClass;

    @SuppressWarnings("unchecked")
    public static <T> SessionManager getDefault() {
        return sDefault;
    }

    public static void init(Context context, Class<?> userClass, Class<?> tokenClass) {
        // Calling init again keeps the same "session" file but replaces the classes used for
        // reading.
        sDefault.mPreferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
        sDefault.mUserClass = userClass;
        sDefault.mTokenClass = tokenClass;
    }

    public boolean isLogin() {
        // Logged in only when both a user and a token are stored.
        return getUser() != null && getUserToken() != null;
    }

    public <T> T getUser() {
        // Returned as whatever T the caller expects; if that differs from the class given to init,
        // the cast fails at the caller.
        return read(KEY_USER, mUserClass);
    }

    public void setUser(Object user) {
        write(KEY_USER, user);
    }

    public <T> T getUserToken() {
        return read(KEY_TOKEN, mTokenClass);
    }

    public void setUserToken(Object token) {
        write(KEY_TOKEN, token);
    }

    public void clear() {
        // Removes both keys in one commit, after which isLogin is false.
        mPreferences.edit().remove(KEY_USER).remove(KEY_TOKEN).commit();
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T read(String key, Class<?> cls) {
        String json = mPreferences.getString(key, null);
        // A missing key gives null; otherwise the JSON is parsed into the class given to init.
        return json == null ? null : (T) mGson.fromJson(json, cls);
    }

    private synchronized void write(String key, Object value) {
        // A null value stores null, so the matching read returns null afterwards.
        mPreferences.edit().putString(key, value == null ? null : mGson.toJson(value)).commit();
    }
}
