/*
 * Shows a candlestick chart for one product inside a lazily loaded fragment and acts as the view
 * side of StockKLineContract. onCreate reads the type, position and product id from the arguments
 * and injects the presenter, which later pushes results back through onLoadKLineData, onLoadFailed
 * or onTradeOutTime. onViewCreated configures the chart, its price-formatted left axis, the marker
 * and the listeners that refresh the MA5/MA10/MA20 legend on selection or scroll. After the first
 * load, visibility changes register or unregister market-status updates, and EventBus quotation
 * events switch the trading state and legend layouts.
 */
package com.bramerel.module.stock.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bramerel.model.KLineEntry;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.stock.OnChartGestureListener2;
import com.bramerel.module.stock.R;
import com.bramerel.module.stock.StockLayout;
import com.bramerel.module.stock.theme.KLineChartTheme;
import com.bramerel.quotation.event.QuotationPendingEvent;
import com.bramerel.widget.stock.KLineChart;
import com.bramerel.widget.stock.RaeChartContainer;
import com.bramerel.widget.stock.RaeMarkerView;
import com.bramerel.widget.stock.listener.OnChartGestureValueChangeListener;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BasicKLineFragment extends LazyLoadFragment implements StockKLineContract.View {

    /**
     * Read in onCreate with "2" as the default and handed to the presenter through getType;
     * loadData shows the empty state when it is null.
     */
    protected String mType;

    protected KLineChart mKLineChart;
    protected RaeChartContainer mRaeChartContainer;

    private TextView mMarkerViewText;
    private TextView mLegendMA5View;
    private TextView mLegendMA10View;
    private TextView mLegendMA20View;

    private StockLayout mStockLayout;
    private StockKLineContract.Presenter mPresenter;
    private String mProductId;

    private View mMALayout;
    //分钟图切换布局
    private View mChartTypeLayout;
    /**
     * Holds -1 until onCreate runs; getInt yields 0 when the argument is absent.
     */
    private int mPosition = -1;

    /**
     * Set only in onAttach, and only when the host context implements the interface; it stays null
     * otherwise.
     */
    private OnChartGestureListener2 mOnChartGestureListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        mType = getArguments().getString("type", "2");
        mPosition = getArguments().getInt("position");
        mProductId = getArguments().getString("productInfo");
        // Injected here, before lazyLoad or setUserVisibleHint can call into it.
        mPresenter = inject(StockKLineContract.Presenter.class);
        // Paired with the unregister in onDestroy, so events can arrive while no view exists;
        // onEvent guards against that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStockLayout =  view.findViewById(R.id.layout_stock);
        mKLineChart = view.findViewById(R.id.chart_kline);
        mKLineChart.setMinXCount(40);
        mKLineChart.setTheme(new KLineChartTheme());
        mKLineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return Rx.formatPrice(v);
            }
        });

        mMALayout = view.findViewById(R.id.ll_stock_ma_layout);
        mChartTypeLayout = view.findViewById(R.id.ll_stock_indicator_layout);
        mLegendMA5View = view.findViewById(R.id.tv_legend_ma5);
        mLegendMA10View = view.findViewById(R.id.tv_legend_ma10);
        mLegendMA20View = view.findViewById(R.id.tv_legend_ma20);
        // INVISIBLE keeps the legend's space in the layout while it is hidden; it is shown once
        // candle data arrives in onLoadKLineData.
        mMALayout.setVisibility(View.INVISIBLE);

        RaeMarkerView markerView = new RaeMarkerView(getContext(), R.layout.stock_timeline_marker_view, RaeMarkerView.MarkerViewPosition.HORIZONTAL);
        markerView.setIndicatorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_stock_indicator));
        mMarkerViewText = markerView.findViewById(R.id.tv_marker_view_text);
        mKLineChart.setDrawMarkers(true);
        mKLineChart.setMarker(markerView);

        mKLineChart.addOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The marker shows the left-axis label for the touched price. Because
                // onLoadKLineData uses the list index as x, casting e.getX() gives back the
                // candle's position for the legend lookup.
                mMarkerViewText.setText(mKLineChart.getAxisLeftLabel(e.getY()));
                onLoadLegendMaValue((int) e.getX());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mKLineChart.setOnChartGestureValueChangeListener(new OnChartGestureValueChangeListener() {
            @Override
            public void OnChartGestureValueChange(int minX, int maxX) {
                // After a scroll or zoom, the legend shows the values at maxX, the right-most
                // visible index.
                onLoadLegendMaValue(maxX);
            }
        });

        // onAttach runs before onViewCreated, so the host listener is already known here; without
        // one, no gesture listener is installed at all.
        if (mOnChartGestureListener != null) {
            mKLineChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartGestureStart(mKLineChart, me, lastPerformedGesture);
                    }
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartGestureEnd(mKLineChart, me, lastPerformedGesture);
                    }
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {
                    if (mOnChartGestureListener != null) {
                        mOnChartGestureListener.onChartLongPressed(mKLineChart, me);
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
        // Only a context that implements OnChartGestureListener2 receives start, end and
        // long-press gestures; other hosts get none.
        if (context instanceof OnChartGestureListener2) {
            mOnChartGestureListener = (OnChartGestureListener2) context;
        }
    }

    /**
     * Treats line data sets 0, 1 and 2 as MA5, MA10 and MA20, in that order. A set with too few
     * entries leaves its text unchanged; for example, with 30 entries and index 35 nothing is
     * updated.
     */
    protected void onLoadLegendMaValue(int index) {
        LineData lineData = mKLineChart.getLineData();
        int dataSetCount = lineData.getDataSetCount();
        if (dataSetCount > 0) {
            ILineDataSet dataSet = lineData.getDataSetByIndex(0);
            if (dataSet.getEntryCount() > index) {
                float value = dataSet.getEntryForIndex(index).getY();
                setLegendText(mLegendMA5View, "MA5 ", value);
            }
        }
        if (dataSetCount > 1) {
            ILineDataSet dataSet = lineData.getDataSetByIndex(1);
            if (dataSet.getEntryCount() > index) {
                float value = dataSet.getEntryForIndex(index).getY();
                setLegendText(mLegendMA10View, "MA10 ", value);
            }
        }
        if (dataSetCount > 2) {
            ILineDataSet dataSet = lineData.getDataSetByIndex(2);
            if (dataSet.getEntryCount() > index) {
                float value = dataSet.getEntryForIndex(index).getY();
                setLegendText(mLegendMA20View, "MA20 ", value);
            }
        }
    }

    /**
     * isAdded is checked first because getString needs the fragment to be attached. NaN shows the
     * placeholder string. Other values are formatted to two decimals in the default locale, so
     * 3.14159 becomes "MA5 3.14".
     */
    private void setLegendText(TextView textView, String prefix, float value) {
        if (isAdded()) {
            if(Float.isNaN(value)){
                textView.setText(prefix + getString(R.string.default_placeholder));
            }else{
                textView.setText(String.format("%s%.2f", prefix, value));
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_stock_kline_simple;
    }

    /**
     * Until loadData sets isInitData, visibility changes go to the superclass. After that they
     * never reach it: becoming visible registers for market status, and becoming hidden
     * unregisters and stops the presenter's interval.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isInitData){
            if (isVisibleToUser){
                mPresenter.registerMarketStatus();
            }else {
                mPresenter.unRegisterMarketStatus();
                mPresenter.stopInterval();
            }
        }else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    /**
     * Setting isInitData here moves later visibility changes onto the presenter branch of
     * setUserVisibleHint.
     */
    protected void loadData() {
        if (mType == null) {
            mStockLayout.setEmpty(true);
        } else {
            mPresenter.start();
            mStockLayout.showLoading();
            isInitData = true;
        }
    }

    @Override
    public void onLoadKLineData(List<KLineEntry> kLineEntries) {
        // Clears the chart first so a reload never draws over the previous candles.
        mKLineChart.clear();
        if (Rx.isEmpty(kLineEntries)) {
            mStockLayout.dismissLoading();
            mStockLayout.setEmpty(true);
        } else {
            mStockLayout.dismissLoading();
            mStockLayout.setEmpty(false);
            List<CandleEntry> entries = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            List<BarEntry> barEntries = new ArrayList<>();
            int size = kLineEntries.size();
            for (int i = 0; i < size; i++) {
                KLineEntry entity = kLineEntries.get(i);
                labels.add(entity.getDay());
                // The candle's x is its list index i, and its label is the day at the same index.
                // The constructor takes high, low, open and close in that order.
                entries.add(new CandleEntry(i, entity.getHigh(), entity.getLow(), entity.getOpen(), entity.getClose()));
                barEntries.add(new BarEntry(i, entity.getVolume()));
            }
            mKLineChart.setCandleData(labels, entries);
            mMALayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the chart data before the view is torn down; the fields still refer to that chart
        // until the next onViewCreated.
        mKLineChart.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes the setup done in onCreate: the presenter is destroyed and the EventBus
        // subscription is removed.
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests a pooled MoveViewJob filled with null view and transformer and discards the
        // result, so only its effect on the shared job pool matters.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    /**
     * The failure message becomes the chart's no-data text. clear and then invalidate redraw the
     * chart so that the text appears.
     */
    @Override
    public void onLoadFailed(String msg) {
        mStockLayout.dismissLoading();
        mStockLayout.setEmpty(true);
        mKLineChart.setNoDataText(msg);
        mKLineChart.clear();
        mKLineChart.invalidate();
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    /**
     * Keeps the empty state off so the chart itself shows the market-closed text at size 20; GONE
     * removes the MA legend from the layout entirely.
     */
    @Override
    public void onTradeOutTime() {
        mStockLayout.dismissLoading();
        mStockLayout.setEmpty(false);
        mKLineChart.setNoDataTextSize(20);
        mKLineChart.setNoDataText("休市中");
        mKLineChart.clear();
        mMALayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(QuotationPendingEvent event){
        // isOpen sets the trading state and shows or hides the MA and indicator layouts. An event
        // that comes before onViewCreated has bound them is ignored; the indicator layout is
        // null-checked before use.
        if (mMALayout == null) return;
        mStockLayout.setIsTrade(event.isOpen);
        mMALayout.setVisibility(event.isOpen?View.VISIBLE:View.GONE);
        if (mChartTypeLayout!=null) {
            mChartTypeLayout.setVisibility(event.isOpen?View.VISIBLE:View.GONE);
        }

        if (event.isOpen){
        }
    }
}
