/*
 * A ViewPager that ignores all touch input, so its page changes only through calls such as
 * setCurrentItem.
 */
package com.bramerel.ebec.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of fragments switched by its screen's tabs only, not by swiping.
 */
public class FragmentContainer extends ViewPager {

    public FragmentContainer(Context context) {
        super(context);
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means the pager neither intercepts nor consumes
        // touches, while its child views still receive them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
