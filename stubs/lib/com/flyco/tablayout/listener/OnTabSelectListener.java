// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any registry), written for this project from its callers.
package com.flyco.tablayout.listener;

/**
 * 标签点击回调
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
