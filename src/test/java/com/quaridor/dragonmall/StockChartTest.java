/*
 * Checks the stock chart fragment against the fake server's price history. show adds the fragment
 * to a bare FragmentActivity, the way a product page would; page and selectTab reach the pager's
 * pages, where tab 0 holds the minute chart and tabs 1 to 5 the K-line charts. noDataText draws a
 * chart onto a shadow canvas and returns the first text drawn, which is how the tests read the
 * chart's no-data message. R here is the stock module's resource class. leave destroys the host
 * and the shared quote manager after each test.
 */
package com.quaridor.dragonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.module.stock.R;
import com.bramerel.module.stock.simple.SimpleStockFragment;
import com.bramerel.widget.stock.KLineChart;
import com.bramerel.widget.stock.MinuteChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

/** J15: a product's minute line and K-lines, from the server's price history. */
public class StockChartTest extends AppTestBase {
    private ActivityController<FragmentActivity> host;
    private SimpleStockFragment stock;

    @After
    public void leave() {
        if (host != null) host.pause().stop().destroy();
        QuotationManager.getInstance().destroy();
    }

    /** Adds the chart for a product the way TradeActivity does (the app key got at launch). */
    private void show(String productId) throws Exception {
        fetchAppKey();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        stock = SimpleStockFragment.newInstance(productId);
        // commitNow adds the fragment at once, so its view exists after idle.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, stock, "stock").commitNow();
        idle();
    }

    private View page(int position) {
        ViewPager pager = stock.getView().findViewById(R.id.stock_fragment_viewpager);
        // Relies on getItem returning the page already created, since a new fragment would have no
        // view.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView();
    }

    private void selectTab(int position) {
        RaeTabLayout tabs = stock.getView().findViewById(R.id.stock_layout_tab);
        tabs.getTabAt(position).select();
        idle();
    }

    /** The text the chart draws when it has no data (the only text it draws then). */
    private static String noDataText(Chart<?> chart) {
        // Any small bitmap does, since only the drawn text is recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // Null both when the chart has data and when nothing has been drawn yet, so callers keep
        // polling.
        return chart.isEmpty() && shadow.getTextHistoryCount() > 0 ? shadow.getDrawnTextEvent(0).text : null;
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void minuteChartHoldsTheServersPoints() throws Exception {
        show("101");
        RaeTabLayout tabs = stock.getView().findViewById(R.id.stock_layout_tab);
        // One minute-line tab and five K-line tabs.
        assertEquals(6, tabs.getTabCount());
        assertEquals("价格趋势", tabs.getTabAt(0).getText());
        assertEquals("1天", tabs.getTabAt(5).getText());

        MinuteChart chart = page(0).findViewById(R.id.chart_timeline);
        waitUntil(() -> chart.getLineData() != null);
        // Type 1 is the minute series; K-line tab n loads type n + 1, so tab 3 asks for type 4.
        JsonArray points = server.chart("101", 1);
        ILineDataSet line = chart.getLineData().getDataSetByIndex(0);
        assertEquals(points.size(), line.getEntryCount());
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            // A delta of 0 demands the exact server price.
            assertEquals(p.get("price").getAsFloat(), line.getEntryForIndex(i).getY(), 0f);
            // Each x-axis label is the server's time string for that point.
            assertEquals(p.get("time").getAsString(), chart.getXAxisLabel(i));
        }
        assertEquals(View.GONE, page(0).findViewById(R.id.stock_layout_loading).getVisibility());
    }

    @Test
    public void eachKLineTabLoadsItsOwnType() throws Exception {
        show("201");
        for (int tab = 1; tab <= 5; tab++) {
            selectTab(tab);
            KLineChart chart = page(tab).findViewById(R.id.chart_kline);
            waitUntil(() -> chart.getCandleData() != null);
            JsonArray bars = server.chart("201", tab + 1);
            ICandleDataSet candles = chart.getCandleData().getDataSetByIndex(0);
            assertEquals(bars.size(), candles.getEntryCount());
            for (int i = 0; i < bars.size(); i++) {
                JsonObject b = bars.get(i).getAsJsonObject();
                CandleEntry c = candles.getEntryForIndex(i);
                assertEquals(b.get("open").getAsFloat(), c.getOpen(), 0f);
                assertEquals(b.get("high").getAsFloat(), c.getHigh(), 0f);
                assertEquals(b.get("low").getAsFloat(), c.getLow(), 0f);
                assertEquals(b.get("close").getAsFloat(), c.getClose(), 0f);
            }
            // The moving-average legend shows once candles are loaded.
            assertEquals(View.VISIBLE, page(tab).findViewById(R.id.ll_stock_ma_layout).getVisibility());
            assertTrue(((TextView) page(tab).findViewById(R.id.tv_legend_ma5)).getText().toString().startsWith("MA5 "));
        }
    }

    @Test
    public void closedMarketShowsClosedOnTheCharts() throws Exception {
        // Closed before show, so the first load already sees it.
        server.setMarketOpen(false);
        show("101");
        MinuteChart minute = page(0).findViewById(R.id.chart_timeline);
        waitUntil(() -> "休市中".equals(noDataText(minute)));
        // A closed market shows its text on the chart, not the empty layout.
        assertFalse(shown(page(0), R.id.stock_layout_empty));

        selectTab(2);
        KLineChart kLine = page(2).findViewById(R.id.chart_kline);
        waitUntil(() -> "休市中".equals(noDataText(kLine)));
        // With no candles the moving-average legend is hidden.
        assertEquals(View.GONE, page(2).findViewById(R.id.ll_stock_ma_layout).getVisibility());
    }

    @Test
    public void openingPushReloadsAndAnEmptySeriesShowsTheEmptyState() throws Exception {
        server.setMarketOpen(false);
        show("101");
        MinuteChart minute = page(0).findViewById(R.id.chart_timeline);
        waitUntil(() -> "休市中".equals(noDataText(minute)));

        // Binding subscribes to quote pushes, so the server's opening event reaches the fragment.
        QuotationManager.getInstance().bindExchange("CB_QUARIDOR");    // as HomeActivity does on connect
        // The session that opens now has no minutes yet.
        server.setMarketOpen(true);
        // The reload on opening gets no points, shown as the empty state once loading ends.
        waitUntil(() -> shown(page(0), R.id.stock_layout_empty) && !shown(page(0), R.id.stock_layout_loading));
        assertEquals(0, server.chart("101", 1).size());
        assertEquals("暂无数据", ((TextView) page(0).findViewById(R.id.stock_layout_empty)).getText().toString());
    }

    @Test
    public void apiErrorBecomesTheNoDataText() throws Exception {
        // The server knows no product 999; its error message becomes the chart's no-data text, and
        // the empty layout shows as well.
        show("999");
        MinuteChart minute = page(0).findViewById(R.id.chart_timeline);
        waitUntil(() -> "产品不存在".equals(noDataText(minute)));
        assertTrue(shown(page(0), R.id.stock_layout_empty));
    }
}
