package com.bramerel.model;

/**
 * Jump target shared by popups. PopUpInfo answers it from jumpType and jumpUrl.
 */
public interface TaskInfo {
    /**
     * @return 1、app 2、h5
     */
    int getType();

    /**
     * The link to open, used together with the jump kind from getType.
     */
    String getUrl();
}
