/*
 * Drives the market ranking list and the quotation detail screen against the test server and its
 * price feed. Each test hosts its screen, then polls with waitUntil or runUntil until the
 * RecyclerView shows the expected rows; column reads one TextView per adapter position, so sorting
 * and live price changes are checked as plain strings. setUp installs RouteProbe so routed can
 * later return what was routed, fetches the app key and registers host on EventBus; leave undoes
 * this and destroys the QuotationManager singleton so the feed does not carry into the next test.
 * The tall screen qualifier lets every row be laid out at once, which column needs.
 */
package com.quaridor.dragonmall;

import static com.quaridor.dragonmall.RouteProbe.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.ebec.quotation.QuotationInfoCache;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.product.quotation.RankingListFragment;
import com.bramerel.product.quotation.detail.QuotationDetailActivity;
import com.bramerel.product.trade.TradeFragment;
import com.rae.swift.Rx;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** J12 the market list, J13 the quotation detail. */
@Config(qualifiers = "w400dp-h2400dp")
public class MarketTest extends AppTestBase {
    /**
     * The subscriber from HomeIndexTest, registered on the default bus for the whole of each test.
     */
    private final HomeIndexTest.Host host = new HomeIndexTest.Host();
    /**
     * Whichever activity the running test built; null until then, and leave destroys it.
     */
    private ActivityController<?> controller;
    /**
     * Each test sets this before calling column or descending.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        RouteProbe.install();
        fetchAppKey();
        EventBus.getDefault().register(host);
    }

    @After
    public void leave() {
        // The null check covers a test that failed before building its screen.
        if (controller != null) controller.pause().stop().destroy();
        EventBus.getDefault().unregister(host);
        // Destroying the singleton ends its feed so prices from this test do not reach the next
        // one.
        QuotationManager.getInstance().destroy();
    }

    private List<String> column(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row not yet laid out has no view holder and gives null, so callers wait until the
            // column contains no null.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            texts.add(row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * As waitUntil, but one task at a time with the clock moving on: the refresh header slides by
     * the clock, which idling alone never moves.
     */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of real time; the loop fails the test once that has passed.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each turn sleeps 1 ms of real time so background answers can arrive, advances the
            // shadow clock by one 16 ms frame and runs exactly one main-looper task.
            Thread.sleep(1);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Each value (a price, or a change like "+1.20%") not above the one before. */
    private static boolean descending(List<String> values) {
        for (int i = 1; i < values.size(); i++) {
            // Strips "%" and "+" before parsing, so "+1.20%" compares as 1.20; a null entry makes
            // the list count as unsorted. Example: "2.00" then "+1.20%" passes, "1.00" then "1.50"
            // fails.
            if (values.get(i) == null || Rx.parseDouble(values.get(i).replace("%", "").replace("+", ""))
                    > Rx.parseDouble(values.get(i - 1).replace("%", "").replace("+", ""))) return false;
        }
        // An empty list counts as not descending, so a wait on it cannot pass before rows exist.
        return !values.isEmpty();
    }

    @Test
    public void marketListSortsByPriceAndChangeAndFiltersByArea() throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller = c;
        RankingListFragment fragment = RankingListFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        list = view.findViewById(R.id.rec);
        // The unfiltered list shows seven rows from the test server.
        waitUntil(() -> list.getAdapter().getItemCount() == 7 && !column(R.id.tv_name).contains(null));

        // The first click on the price header sorts descending and adds the arrow to its label.
        view.findViewById(R.id.btn_price).performClick();
        waitUntil(() -> descending(column(R.id.tv_price)));
        assertEquals("最新价 ↓", ((TextView) view.findViewById(R.id.btn_price)).getText().toString());
        waitUntil(() -> QuotationInfoCache.get() != null);   // the feed is bound: it sent the prices
        server.setPrice("2", 50.0);   // silver jumps: the 100 g bar now costs the most
        // The wait needs both the new top row and a still-descending column, so the list has
        // resorted on the pushed price, not just updated one row.
        waitUntil(() -> "足银银条100g".equals(column(R.id.tv_name).get(0)) && descending(column(R.id.tv_price)));

        // Sorting by change drops the arrow from the price header, as the next check shows.
        view.findViewById(R.id.btn_rose).performClick();
        waitUntil(() -> descending(column(R.id.tv_rose)) && column(R.id.tv_name).get(0).startsWith("足银"));
        assertEquals("最新价", ((TextView) view.findViewById(R.id.btn_price)).getText().toString());

        PtrFrameLayout refresh = view.findViewById(R.id.ptr);
        // The area menu is opened only once any pull-to-refresh has finished.
        runUntil(() -> !refresh.isRefreshing());
        view.findViewById(R.id.btn_area).performClick();
        // The popup's second child is the second area choice.
        ViewGroup choices = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        choices.getChildAt(1).performClick();   // 黄金饰品
        // Besides three rows the wait needs the refresh over, the main looper idle and every row
        // bound, so the names read next are final.
        runUntil(() -> list.getAdapter().getItemCount() == 3 && !refresh.isRefreshing()
                && shadowOf(Looper.getMainLooper()).isIdle() && !column(R.id.tv_name).contains(null));
        assertEquals("黄金饰品", ((TextView) view.findViewById(R.id.btn_area)).getText().toString());
        for (String name : column(R.id.tv_name)) assertTrue(name, name.startsWith("足金"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // routed gives the extras of the "/product/trade" route; product ids in this area start
        // with "10".
        assertTrue(routed("/product/trade").getString("productId").startsWith("10"));
    }

    @Test
    public void quotationDetailShowsTheQuotesProductsWithLivePrices() throws Exception {
        login("13800000061", 0);
        // Opens the detail for quotation "1", whose three products are listed with the 1 g gold
        // bar first.
        Intent intent = new Intent(app, QuotationDetailActivity.class).putExtra("productId", "1");
        ActivityController<QuotationDetailActivity> c = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup();
        controller = c;
        QuotationDetailActivity activity = c.get();
        list = activity.findViewById(R.id.rec);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && !column(R.id.tv_name).contains(null));
        assertEquals("足金金条1g", column(R.id.tv_name).get(0));
        // The headline price is the server's price for "1", formatted by Rx.formatPrice.
        assertEquals(Rx.formatPrice(server.price("1")), ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        waitUntil(() -> QuotationInfoCache.get() != null);
        // Pushing 401.5 must show as "401.50" in the first row and in the headline together.
        server.setPrice("1", 401.5);
        waitUntil(() -> "401.50".equals(column(R.id.tv_price).get(0))
                && "401.50".equals(((TextView) activity.findViewById(R.id.tv_price)).getText().toString()));

        // The first row's sell button opens the trade dialog as a fragment tagged "trade"; the
        // idle that follows lets its view finish.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_sell).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("trade") != null);
        shadowOf(Looper.getMainLooper()).idle();
        TradeFragment trade = (TradeFragment) activity.getSupportFragmentManager().findFragmentByTag("trade");
        // The dialog carries product 101, the first row's product, and its title reads as the
        // settlement-price order.
        assertEquals("101", trade.getProduct().getProductId());
        assertEquals("结算价订货", ((TextView) trade.getView().findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
