// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any registry), written for this project from its callers.
package com.flyco.tablayout.listener;

/**
 * 一个标签的数据：标题、选中与未选中图标
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
