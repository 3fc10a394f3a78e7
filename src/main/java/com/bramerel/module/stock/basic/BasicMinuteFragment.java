/*
 * Shows an intraday price line for one product: the presenter obtained in onCreate fetches the
 * data, and its callbacks (onLoadMinuteChartData, onLoadChartDataFailed, onTradeOutTime) fill the
 * MinuteChart and switch the StockLayout between loading, empty and trading states. Two marker
 * views follow a selected point. One shows the left-axis price label and the other shows the
 * x-axis label below the chart. After the first lazy load, visibility changes only register or
 * unregister market-status updates with the presenter. The fragment also listens on the default
 * EventBus from onCreate to onDestroy and reloads when a pending-quotation event reports the
 * market open.
 */
package com.bramerel.module.stock.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bramerel.model.MinuteEntry;
import com.bramerel.model.QuotationInfo;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.stock.OnChartGestureListener2;
import com.bramerel.module.stock.R;
import com.bramerel.module.stock.StockLayout;
import com.bramerel.module.stock.theme.MinuteChartTheme;
import com.bramerel.quotation.event.QuotationPendingEvent;
import com.bramerel.widget.stock.MinuteChart;
import com.bramerel.widget.stock.RaeMarkerView;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BasicMinuteFragment extends LazyLoadFragment implements StockMinuteContract.View {
    protected RaeMarkerView mLeftMarkerView;
    protected MinuteChart mMinuteChart;
    protected StockMinuteContract.Presenter mPresenter;
    protected TextView mMarkerViewText;
    private View mContentView;
    private StockLayout mStockLayout;
    /**
     * Chart labels and points are reused across loads, and clearData empties both before each
     * refill so a reload never appends to the previous series.
     */
    private final List<String> xValues = new ArrayList<>();
    private final List<Entry> yValues = new ArrayList<>();
    private TextView mXMarkerViewText;
    private RaeMarkerView mXMarkerView;
    private int mPosition = 0;

    /**
     * Set in onAttach only when the host context implements OnChartGestureListener2; otherwise
     * chart gestures are never forwarded.
     */
    private OnChartGestureListener2 mOnChartGestureListener;
    private LimitLine limitLine;

    @Override
    public int getLayoutId(Bundle saveInstanceState) {
        return R.layout.fm_stock_timeline_simple;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(StockMinuteContract.Presenter.class);
        // Paired with the unregister in onDestroy, so events arrive over the fragment's whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Drops the series before the view goes away, since the two lists are fields and would
        // otherwise outlive the view.
        clearData();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view.getRootView();
        mStockLayout = view.findViewById(R.id.layout_stock);
        mMinuteChart = view.findViewById(R.id.chart_timeline);
        mMinuteChart.setTheme(new MinuteChartTheme());
        // The HORIZONTAL marker carries the price text, reached through mMarkerViewText in the
        // selection listener.
        mLeftMarkerView = new RaeMarkerView(getContext(), R.layout.stock_timeline_marker_view, RaeMarkerView.MarkerViewPosition.HORIZONTAL);
        mMarkerViewText = mLeftMarkerView.findViewById(R.id.tv_marker_view_text);
        mLeftMarkerView.setIndicatorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_stock_indicator));
        mMinuteChart.setDrawMarkers(true);
        mMinuteChart.setMarker(mLeftMarkerView);

        // This second marker is added rather than set, so both markers draw together, and it
        // carries the time label at the bottom.
        mXMarkerView = new RaeMarkerView(getContext(), R.layout.stock_timeline_marker_view, RaeMarkerView.MarkerViewPosition.VERTICAL_BOTTOM);
        mXMarkerViewText = mXMarkerView.findViewById(R.id.tv_marker_view_text);
        mMinuteChart.setDrawMarkers(true);
        mMinuteChart.addMarker(mXMarkerView);
        //用于在画图室选择某个点的时候展示左右marker view
        mMinuteChart.addOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Both labels are formatted by the chart from the selected entry: the y value
                // through the left axis and the x index through the x axis.
                mMarkerViewText.setText(mMinuteChart.getAxisLeftLabel(e.getY()));
                mXMarkerViewText.setText(mMinuteChart.getXAxisLabel(e.getX()));
            }

            @Override
            public void onNothingSelected() {
                // Only the price text is cleared; the time marker keeps its last label.
                mMarkerViewText.setText("");
            }
        });

        // mOnChartGestureListener is filled in onAttach, which runs before onViewCreated, so a
        // host without the interface leaves the chart with no gesture listener at all.
        if (mOnChartGestureListener != null) {
            mMinuteChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // Only start, end and long-press are forwarded, each with the chart as the
                    // source; the other gestures are ignored.
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartGestureStart(mMinuteChart, me, lastPerformedGesture);
                    }
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartGestureEnd(mMinuteChart, me, lastPerformedGesture);
                    }
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartLongPressed(mMinuteChart, me);
                    }
                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {
                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {
                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChartGestureListener2) {
            mOnChartGestureListener = (OnChartGestureListener2) context;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isInitData is inherited: before the first load the hint goes to the base class, and
        // afterwards the base is bypassed so visibility only toggles market-status updates, with
        // hiding also stopping the presenter's polling.
        if (isInitData) {
            //通知presenter 处于可见状态
            if (isVisibleToUser) {
                mPresenter.registerMarketStatus();
            } else {
                mPresenter.unRegisterMarketStatus();
                mPresenter.stopInterval();
            }
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    /**
     * Used on view teardown and before each new series is set, so the chart and both lists are
     * always emptied together.
     */
    private void clearData() {
        xValues.clear();
        yValues.clear();
        mMinuteChart.clear();
    }

    protected void loadData() {
        // Starts the presenter before showing the spinner; the result callbacks below dismiss it
        // again.
        mPresenter.start();
        mStockLayout.showLoading();
    }

    @Override
    public String getProductId() {
        // Reads the id stored under "productInfo" by the creating factory; arguments must be set
        // or this call throws.
        return getArguments().getString("productInfo");
    }

    @Override
    public void onLoadChartDataFailed(String code, String message) {
        mStockLayout.dismissLoading();
        mStockLayout.setEmpty(true);
        // The error message becomes the chart's empty-state text, clear drops any old series, and
        // invalidate redraws so the message appears.
        mMinuteChart.setNoDataText(message);
        mMinuteChart.clear();
        mMinuteChart.invalidate();
    }

    @Override
    public void onLoadMinuteChartData(List<MinuteEntry> list, Long yesterdayClosePrice) {
        // A result that arrives while the fragment is not visible is dropped whole, including the
        // loading-state update.
        if (!isVisible()) {
            //自身没有显示
            return;
        }
        // An empty list only flips the layout to empty; the previous series is not cleared.
        if (Rx.isEmpty(list)) {
            mStockLayout.dismissLoading();
            mStockLayout.setEmpty(true);
        } else {
            mStockLayout.dismissLoading();
            mStockLayout.setEmpty(false);
            clearData();
            int count = list.size();
            // Each point's x is its position in the list, not its time: for three entries the
            // chart gets x = 0, 1, 2, and xValues holds their time strings at the same indices.
            for (int i = 0; i < count; i++) {
                MinuteEntry item = list.get(i);
                String time = item.getTime();
                xValues.add(time);
                yValues.add(new Entry(i, item.getPrice()));
            }


            // yesterdayClosePrice is unboxed here, so it must be non-null whenever the list is
            // non-empty.
            mMinuteChart.setData(xValues, yValues, yesterdayClosePrice.longValue());
        }
    }

    @Override
    public void onTradeOutTime() {
        mStockLayout.dismissLoading();
        mStockLayout.setEmpty(false);
        // The layout's empty state is turned off so that the chart's own no-data text, enlarged to
        // 20, is what shows after clear.
        mMinuteChart.setNoDataTextSize(20f);
        mMinuteChart.setNoDataText("休市中");
        mMinuteChart.clear();
    }

    @Subscribe
    public void onEvent(QuotationPendingEvent event) {
        // Only an opening market triggers a reload; the trade flag is passed to the layout in both
        // cases.
        if (event.isOpen) {
            loadData();
        }
        mStockLayout.setIsTrade(event.isOpen);
    }

    @Override
    public void onLoadQuotation(QuotationInfo quotation) {

    }

    @Override
    public void onQuotationPending() {

    }

    public void setClosePrice(double closePrice) {
        if (!isDetached() && mMinuteChart == null) {

        }
    }
}
