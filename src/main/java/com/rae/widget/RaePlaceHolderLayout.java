/*
 * Covers the views beneath it with an opaque panel that swallows clicks and centres a message
 * above an optional retry button. onEmpty() shows the panel and dismiss() hides it. subscribe()
 * calls one or the other from an adapter's item count, so the panel follows the list without the
 * caller checking it.
 */
package com.rae.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A cover over the content for when there is nothing to show: a message and, once a retry listener
 * is set, a retry button. dismiss() uncovers the content; subscribe() follows an adapter (empty
 * shows the cover, items dismiss it).
 */
public class RaePlaceHolderLayout extends FrameLayout {
    private final TextView mTextView;
    private final TextView mRetryView;

    public RaePlaceHolderLayout(Context context) {
        this(context, null);
    }

    public RaePlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The opaque background hides the content below. Because the panel is clickable it
        // consumes touches, so the covered views cannot be tapped through it.
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        mTextView = new TextView(context);
        mTextView.setText("暂无数据");
        box.addView(mTextView);
        mRetryView = new TextView(context);
        mRetryView.setText("重新加载");
        mRetryView.setPadding(24, 24, 24, 24);
        // Hidden until setRetryClickListener gets a non-null listener; GONE removes its space, so
        // the message stays centred on its own.
        mRetryView.setVisibility(GONE);
        box.addView(mRetryView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        mRetryView.setOnClickListener(listener);
        // Passing null hides the button again, so the retry option exists exactly while a listener
        // is set.
        mRetryView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void onEmpty() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /**
     * The panel keeps its current visibility until the adapter's first notification. Only full
     * changes, inserts and removals are checked; the other observer callbacks keep their empty
     * defaults. For example, removing the last row gives a count of 0 and shows the panel.
     */
    public void subscribe(final RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    onEmpty();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }
}
