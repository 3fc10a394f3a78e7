package com.rae.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An overlay over a list or page that shows a message ("暂无数据" unless set) when there is
 * nothing to show; a tap on it retries when a retry listener is set.
 */
public class RaePlaceHolderLayout extends FrameLayout {
    private final TextView mTextView;

    public RaePlaceHolderLayout(Context context) {
        this(context, null);
    }

    public RaePlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setText("暂无数据");
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Hides the overlay, showing the content under it.
     */
    public void dismiss() {
        setVisibility(GONE);
    }

    public void onEmpty() {
        setVisibility(VISIBLE);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Follows the adapter: shown while it is empty, hidden once it has items.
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
        });
    }
}
