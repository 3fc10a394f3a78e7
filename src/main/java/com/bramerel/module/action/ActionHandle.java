/*
 * Contract for one jump target: test whether a type string matches it, then navigate from an
 * Activity.
 */
package com.bramerel.module.action;

import android.app.Activity;

/**
 * 消息处理
 */
public interface ActionHandle {

    boolean isHandle(String type);

    void action(Activity activity);
}
