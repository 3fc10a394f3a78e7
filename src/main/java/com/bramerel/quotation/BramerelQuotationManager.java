/*
 * Keeps one OkHttp WebSocket for quote pushes and fans each parsed frame out to a private EventBus
 * per subscriber. Socket state is guarded by the object's lock. connect opens the socket on
 * demand, dropped clears it and schedules a reconnect with exponential backoff, and destroy stops
 * reconnecting until the next connect. Frames are handled on the main thread: each matching
 * dispatcher converts the frame, the value is cached when allowed, and cached values are replayed
 * when a subscriber registers. Connection up and down are posted on the default EventBus.
 */
package com.bramerel.quotation;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.utils.LogUtils;
import com.bramerel.quotation.event.QuotationConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 行情 WebSocket：register / send 时自动连接，断线后重连（destroy 之后由下一次 register / send 重连）。
 * 推送帧为 {"type": 类型, "data": 数据文本}，由 handleAction 为真的转换器转成对象，
 * 在主线程交给过滤器含该类型的订阅者（它们的 @Subscribe 方法）。
 */
public abstract class BramerelQuotationManager {
    private static final String TAG = "QuotationWebSocket";
    /**
     * Upper bound on the reconnect delay. The backoff doubles from 1 s with its shift capped at 5,
     * so it would reach 32 s, and this bound cuts that to 30 s.
     */
    private static final long MAX_RETRY_DELAY_MS = 30000;

    private final Request request;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Copy-on-write, so handle can iterate while another thread adds a dispatcher.
     */
    private final List<IActionDispatch<?>> dispatchers = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the subscriber object itself, so one subscriber has one filter; registering again
     * replaces the entry.
     */
    private final Map<Object, Subscription> subscriptions = new ConcurrentHashMap<>();
    /**
     * Last converted value per action, kept only for dispatchers whose canCache() is true; a newer
     * push of the same action replaces it.
     */
    private final Map<String, Cached> cache = new ConcurrentHashMap<>();
    /**
     * A daemon thread, so pending reconnects do not keep the JVM alive.
     */
    private final ScheduledExecutorService retry = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "quotation-reconnect");
        t.setDaemon(true);
        return t;
    });
    /**
     * volatile because onMessage reads it without taking the lock.
     */
    private volatile WebSocket socket;
    /**
     * Guarded by the lock; destroy sets it and connect clears it.
     */
    private boolean destroyed;
    /**
     * Drops in a row since the last successful open, guarded by the lock; it sets the backoff
     * delay.
     */
    private int failures;

    public BramerelQuotationManager(String url) {
        request = new Request.Builder().url(url).build();
    }

    /**
     * 缓存文件名（缓存只留在内存中）
     */
    public abstract String getCacheFileName();

    public void addDispatchMessage(IActionDispatch<?> dispatch) {
        dispatchers.add(dispatch);
    }

    /**
     * 订阅 filter 中的推送；订阅者同时注册到 EventBus 默认总线
     */
    public void register(Object subscriber, QuotationFilter filter) {
        // Connection events go to the default bus, so every subscriber is registered there too.
        // The check avoids EventBus's exception on double registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        // A private bus per subscriber means a post reaches only that subscriber, so the filter
        // decides who gets each value. The two options keep value types with no matching method
        // quiet.
        EventBus bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
        bus.register(subscriber);
        subscriptions.put(subscriber, new Subscription(filter, bus));
        // Registering opens the socket if needed and replays the cache. flushCache replays to
        // every subscriber, so existing ones receive the cached values again.
        connect();
        flushCache();
    }

    public void unregister(Object subscriber) {
        // Removing the entry stops deliveries. The private bus is dropped with it and is never
        // unregistered.
        subscriptions.remove(subscriber);
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void send(String text) {
        // Opens the socket first if there is none; OkHttp queues the text until the handshake is
        // done.
        connect().send(text);
    }

    /**
     * 把缓存的推送再交给订阅者一次
     */
    public void flushCache() {
        // Each cached value goes through deliver, so filters and dispatch() still decide who
        // receives it.
        for (Map.Entry<String, Cached> entry : cache.entrySet()) {
            deliver(entry.getKey(), entry.getValue().dispatch, entry.getValue().value);
        }
    }

    /**
     * 关闭连接、清空缓存，不再自动重连
     */
    public void destroy() {
        WebSocket old;
        // Setting destroyed under the lock keeps a scheduled reconnect from reopening. The close
        // itself runs outside the lock.
        synchronized (this) {
            destroyed = true;
            old = socket;
            socket = null;
        }
        if (old != null) {
            // 1000 is the normal-closure code. Because socket is already null, the onClosed that
            // follows is ignored by dropped.
            old.close(1000, null);
        }
        // Subscriptions and dispatchers stay, so a later register or send resumes with them.
        cache.clear();
    }

    private synchronized WebSocket connect() {
        // Any register or send turns reconnecting back on after destroy.
        destroyed = false;
        if (socket == null) {
            socket = client.newWebSocket(request, new Listener());
        }
        return socket;
    }

    private synchronized void reconnect() {
        // A scheduled reconnect does nothing after destroy, or when another call has already
        // opened a socket.
        if (!destroyed && socket == null) {
            socket = client.newWebSocket(request, new Listener());
        }
    }

    private void dropped(WebSocket webSocket) {
        long delay;
        synchronized (this) {
            // Callbacks from an old socket, left over after destroy or a replacement, are ignored,
            // so they cannot clear the current socket or add a failure.
            if (webSocket != socket) {
                return;
            }
            socket = null;
            // failures 0 to 4 give 1, 2, 4, 8 and 16 s. From 5 on, the shift stays at 5, giving 32
            // s, which is capped to 30 s. The count is read before it is incremented.
            delay = Math.min(1000L << Math.min(failures++, 5), MAX_RETRY_DELAY_MS);
        }
        LogUtils.e(TAG, "连接断开，" + delay + "ms 后重连");
        postOnMain(new QuotationConnectEvent(false));
        // Runs on the retry thread; reconnect takes the lock itself.
        retry.schedule(this::reconnect, delay, TimeUnit.MILLISECONDS);
    }

    private void postOnMain(final Object event) {
        // Connection-event subscribers are called from the main thread's queue.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }

    private void handle(String text) {
        String action;
        String data;
        try {
            JSONObject frame = new JSONObject(text);
            action = frame.getString("type");
            Object value = frame.opt("data");
            // A missing or JSON-null data field becomes an empty string. Objects and arrays become
            // their JSON text.
            data = value == null || value == JSONObject.NULL ? "" : value.toString();
        } catch (JSONException e) {
            LogUtils.e(TAG, "无法解析的推送：" + text);
            return;
        }
        // Every dispatcher that handles the action gets the frame, so one push can produce several
        // values.
        for (IActionDispatch<?> dispatch : dispatchers) {
            if (!dispatch.handleAction(action)) {
                continue;
            }
            Object value;
            try {
                value = dispatch.convert(data);
            } catch (Exception e) {
                LogUtils.e(TAG, "推送转换失败：" + action + "，" + e);
                // A failing converter skips only itself; the other dispatchers still get the
                // frame.
                continue;
            }
            if (value == null) {
                continue;
            }
            if (dispatch.canCache()) {
                // Cached by action, so if two caching dispatchers handle one action, the later
                // one's value wins.
                cache.put(action, new Cached(dispatch, value));
            }
            deliver(action, dispatch, value);
        }
    }

    private void deliver(String action, IActionDispatch<?> dispatch, Object value) {
        for (Subscription subscription : subscriptions.values()) {
            // A value is posted to a subscriber's private bus only if both the filter's action
            // list and the dispatcher's own dispatch() accept that subscriber.
            if (subscription.filter.hasAction(action) && dispatch.dispatch(subscription.filter, value)) {
                subscription.bus.post(value);
            }
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (BramerelQuotationManager.this) {
                // Only the current socket's open resets the backoff.
                if (webSocket != socket) {
                    return;
                }
                failures = 0;
            }
            postOnMain(new QuotationConnectEvent(true));
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            // Frames from a stale socket are dropped. Handling moves to the main thread, so
            // conversion, caching and posting all happen there.
            if (webSocket == socket) {
                new Handler(Looper.getMainLooper()).post(() -> handle(text));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close so that the socket finishes closing and onClosed fires.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            dropped(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Failures and normal closes both go through dropped, so any loss schedules a
            // reconnect unless the socket has been replaced.
            dropped(webSocket);
        }
    }

    /**
     * Pairs a subscriber's filter with its private bus.
     */
    private static final class Subscription {
        final QuotationFilter filter;
        final EventBus bus;

        Subscription(QuotationFilter filter, EventBus bus) {
            this.filter = filter;
            this.bus = bus;
        }
    }

    /**
     * Keeps the dispatcher with the value, so a replay can call its dispatch() against each
     * filter.
     */
    private static final class Cached {
        final IActionDispatch<?> dispatch;
        final Object value;

        Cached(IActionDispatch<?> dispatch, Object value) {
            this.dispatch = dispatch;
            this.value = value;
        }
    }
}
