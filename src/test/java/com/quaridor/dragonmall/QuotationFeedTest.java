/*
 * Robolectric tests of the QuotationManager push feed against the test server. Each test registers
 * one or two Screen subscribers, each with a QuotationFilter naming push types. It then changes
 * prices, market state or the sockets on the server and waits until the matching events have been
 * recorded. Screen binds the exchange, and the user when logged in, on every connect; without that
 * binding the server sends no pushes. leave unregisters both screens and destroys the manager so
 * the next test connects afresh.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.SparseArray;

import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.event.IQuotationConnectEvent;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.bramerel.quotation.event.QuotationPendingEvent;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** J07: the push feed reaches the subscribers whose filters name each push. */
public class QuotationFeedTest extends AppTestBase {
    private final Screen prices = new Screen();
    private final Screen status = new Screen();

    /** Binds on every connect, as HomeActivity does, and keeps what it receives. */
    public static class Screen implements IQuotationConnectEvent {
        final List<SparseArray<QuotationInfo>> quotes = new ArrayList<>();
        final List<Integer> statuses = new ArrayList<>();
        final List<Boolean> pending = new ArrayList<>();
        /**
         * Count of successful connects; droppedConnectionComesBack expects 2 once the socket has
         * been dropped.
         */
        int connects;

        @Subscribe
        @Override
        public void onEvent(QuotationConnectEvent event) {
            // Disconnect events are ignored, and the bindings are sent again after each reconnect.
            if (event.isConnected()) {
                connects++;
                QuotationManager.getInstance().bindExchange("CB_QUARIDOR");
                if (SessionManager.getDefault().isLogin()) {
                    QuotationManager.getInstance().bindUserInfo(accessToken());
                }
            }
        }

        @Subscribe
        public void onEvent(SparseArray<QuotationInfo> quotations) {
            quotes.add(quotations);
        }

        @Subscribe
        public void onEvent(MarketStatusInfo info) {
            statuses.add(info.getStatus());
        }

        @Subscribe
        public void onEvent(QuotationPendingEvent event) {
            pending.add(event.isOpen);
        }

        boolean hasPrice(String productId, double price) {
            for (SparseArray<QuotationInfo> q : quotes) {
                // SparseArray keys are product ids as ints, so "102" looks up key 102; the price
                // must match exactly, which works because tests compare against the same double
                // the server was given.
                QuotationInfo info = q.get(Integer.parseInt(productId));
                if (info != null && info.getMarketPrice() == price) return true;
            }
            return false;
        }
    }

    @After
    public void leave() {
        QuotationManager.getInstance().unregister(prices);
        QuotationManager.getInstance().unregister(status);
        QuotationManager.getInstance().destroy();
    }

    private void register(Screen screen, String... actions) {
        // The first action goes to the constructor, and every action, the first included, is then
        // added.
        QuotationFilter filter = new QuotationFilter(actions[0]);
        for (String action : actions) filter.addAction(action);
        QuotationManager.getInstance().register(screen, filter);
    }

    @Test
    public void subscriberGetsCurrentPricesAndMarketClose() throws Exception {
        register(prices, "REAL_MARKET", "MARKET_STATUS");
        waitUntil(() -> prices.hasPrice("1", server.price("1")) && prices.hasPrice("102", server.price("102")));

        server.setPrice("1", 401.5);
        waitUntil(() -> prices.hasPrice("1", 401.5));

        server.setMarketOpen(false);
        // Closing the market yields status 2, and the last pending event then reports false.
        waitUntil(() -> prices.statuses.contains(2));
        assertEquals(Boolean.FALSE, prices.pending.get(prices.pending.size() - 1));
    }

    @Test
    public void pushesOfTypesTheFilterDoesNotNameStayAway() throws Exception {
        register(prices, "REAL_MARKET");
        register(status, "MARKET_STATUS");
        server.setMarketOpen(false);
        waitUntil(() -> status.statuses.contains(2) && !prices.quotes.isEmpty());
        // The status screen got the close and the price screen got quotes, yet the price screen,
        // filtering on REAL_MARKET only, received no status.
        assertEquals(0, prices.statuses.size());
    }

    @Test
    public void userBindingReachesTheServer() throws Exception {
        login("13800000031", 0);
        register(prices, "REAL_MARKET");
        waitUntil(() -> server.isBound("13800000031"));
    }

    @Test
    public void droppedConnectionComesBack() throws Exception {
        register(prices, "REAL_MARKET");
        waitUntil(() -> !prices.quotes.isEmpty());

        server.dropFeedSockets();
        server.setPrice("1", 377.25);
        // The reconnect shows up as a second connect, and a price set after the drop must still
        // arrive over the new connection.
        waitUntil(() -> prices.connects == 2 && prices.hasPrice("1", 377.25));
    }
}
