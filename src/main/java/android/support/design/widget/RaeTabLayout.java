/*
 * Changes tab selection so that, with indicator animation turned off, a newly chosen tab gets its
 * indicator and scroll position set in one step instead of sliding there. The class sits in
 * TabLayout's package because the overridden selectTab is package-private.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TabLayout whose indicator can jump to the selected tab instead of sliding there.
 */
public class RaeTabLayout extends TabLayout {

    /**
     * True by default, so the class acts as a plain TabLayout until
     * setEnableIndicatorAnimate(false) is called.
     */
    private boolean mEnableIndicatorAnimate = true;

    public RaeTabLayout(Context context) {
        super(context);
    }

    public RaeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableIndicatorAnimate(boolean enable) {
        mEnableIndicatorAnimate = enable;
    }

    @Override
    void selectTab(Tab tab, boolean updateIndicator) {
        // Only a real jump is taken over. A null tab, an invalid position or a reselect of the
        // current tab falls through to the base call unchanged.
        if (!mEnableIndicatorAnimate && updateIndicator && tab != null && tab.getPosition() != Tab.INVALID_POSITION
                && tab != getTabAt(getSelectedTabPosition())) {
            // Moves the indicator and the selected text at once; the base then only selects.
            setScrollPosition(tab.getPosition(), 0f, true);
            super.selectTab(tab, false);
        } else {
            super.selectTab(tab, updateIndicator);
        }
    }
}
