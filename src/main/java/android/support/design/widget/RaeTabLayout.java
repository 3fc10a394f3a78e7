package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab bar, on the design library's TabLayout.
 */
public class RaeTabLayout extends TabLayout {

    public RaeTabLayout(Context context) {
        super(context);
    }

    public RaeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
