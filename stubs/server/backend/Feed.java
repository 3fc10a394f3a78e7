// Backend replacement used by the tests and the start: the push feed (WebSocket at /cbclient).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Frames both ways are {"type": T, "data": "<text>"}. The client binds a socket to the exchange
 * (BINDING_EXCHANGE, answered with the current quotes and market status) and to a user (BINDING_USER
 * with the access token). Quotes and market status go to every exchange-bound socket; trade results
 * go to the user's sockets a moment after the REST answer.
 */
final class Feed {
    static final long USER_PUSH_DELAY_MS = 300;

    private final BackendServer server;
    private final Set<WebSocket> exchange = Collections.newSetFromMap(new ConcurrentHashMap<WebSocket, Boolean>());
    private final Map<WebSocket, Integer> users = new ConcurrentHashMap<>();
    private ScheduledExecutorService later = timer();

    Feed(BackendServer server) {
        this.server = server;
    }

    private static ScheduledExecutorService timer() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-feed");
            t.setDaemon(true);
            return t;
        });
    }

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                receive(socket, text);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                forget(socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                forget(socket);
            }
        });
    }

    private void forget(WebSocket socket) {
        exchange.remove(socket);
        users.remove(socket);
    }

    private void receive(WebSocket socket, String text) {
        String type, data;
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            type = frame.get("type").getAsString();
            JsonElement d = frame.get("data");
            data = d == null || d.isJsonNull() ? "" : d.isJsonPrimitive() ? d.getAsString() : d.toString();
        } catch (RuntimeException e) {
            return;
        }
        if ("BINDING_EXCHANGE".equals(type)) {
            exchange.add(socket);
            for (String f : server.bindFrames()) socket.send(f);
        } else if ("BINDING_USER".equals(type)) {
            int userId = server.userIdOf(data);
            if (userId > 0) users.put(socket, userId);
            else users.remove(socket);
        }
    }

    static String frame(String type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("data", data.toString());
        return o.toString();
    }

    /** To every exchange-bound socket, now. */
    void broadcast(String type, JsonElement data) {
        String f = frame(type, data);
        for (WebSocket s : exchange) s.send(f);
    }

    /** To the user's sockets, after the REST answer has gone out. */
    void toUser(final int userId, String type, JsonElement data) {
        final String f = frame(type, data);
        later.schedule(() -> {
            for (Map.Entry<WebSocket, Integer> e : users.entrySet()) if (e.getValue() == userId) e.getKey().send(f);
        }, USER_PUSH_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /** Closes every bound socket from the server's side, as a dropped connection. */
    void dropAll() {
        Set<WebSocket> all = new HashSet<>(exchange);
        all.addAll(users.keySet());
        for (WebSocket s : all) {
            forget(s);
            s.close(1001, "going away");
        }
    }

    boolean isBound(int userId) {
        return users.containsValue(userId);
    }

    /** Drops user bindings and pending user pushes (the users are gone after a reset). */
    void reset() {
        later.shutdownNow();
        later = timer();
        users.clear();
    }
}
