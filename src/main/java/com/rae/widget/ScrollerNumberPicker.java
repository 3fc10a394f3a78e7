/*
 * Draws a vertical wheel of strings around the index mSelected and moves that index by finger
 * drags, reporting changes to a listener. setData and setDefault set the list and the index, and
 * onMeasure fixes the height to five rows. onDraw paints the rows around the index, and
 * onTouchEvent changes the index relative to where the press began. It calls selecting() on each
 * change and endSelect() when the touch ends.
 */
package com.rae.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text rows: the selected row in the middle, two rows each side. Dragging moves the
 * selection one row per row height; lifting the finger ends the selection.
 */
public class ScrollerNumberPicker extends View {

    public interface OnSelectListener {
        /**
         * The wheel came to rest on this row.
         */
        void endSelect(int id, String text);

        /**
         * The wheel passes this row while dragged.
         */
        void selecting(int id, String text);
    }

    private static final int SIDE_ROWS = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel height of one row, 40dp; it sets both the measured height and how far a drag must go
     * to move one row.
     */
    private final float mRowHeight;
    private ArrayList<String> mData = new ArrayList<>();
    private int mSelected;
    /**
     * mDownSelected and mDownY record the index and y at ACTION_DOWN; every move is measured from
     * them, not from the previous move.
     */
    private int mDownSelected;
    private float mDownY;
    private OnSelectListener mListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // Clamps the old index into the new list; an empty list gives max(0, min(i, -1)) = 0,
        // which getSelectedText treats as no selection by returning null.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        invalidate();
    }

    public void setDefault(int index) {
        // Out-of-range indexes are ignored, so this has effect only after setData supplies enough
        // rows.
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            invalidate();
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the spec and is always five rows: at density 2 a row is 80px, so
        // 400px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (mRowHeight * (SIDE_ROWS * 2 + 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int offset = -SIDE_ROWS; offset <= SIDE_ROWS; offset++) {
            int index = mSelected + offset;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // the row's middle line.
            float baseline = centerY + offset * mRowHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(mData.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the view declines the whole gesture, so the list is never indexed while
        // empty.
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down moves to earlier rows. With 80px rows, a drop of 130px rounds
                // 1.625 to 2, giving mDownSelected - 2, which is then clamped to the list.
                int index = mDownSelected - Math.round((event.getY() - mDownY) / mRowHeight);
                index = Math.max(0, Math.min(index, mData.size() - 1));
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.selecting(mSelected, mData.get(mSelected));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fires on every release or cancel, even a tap without any move, with the current
                // row.
                if (mListener != null) {
                    mListener.endSelect(mSelected, mData.get(mSelected));
                }
                return true;
            default:
                return true;
        }
    }
}
