/*
 * A pushed dialog: its text, the button label, and where the button leads. jumpType tells how
 * jumpUrl is to be opened.
 */
package com.bramerel.model;

/**
 * 推送弹框（爆仓送券等），jumpType：1、app 2、h5
 */
public class WsPopUpInfo {
    private String content;
    private String buttonText;
    private int jumpType;
    private String jumpUrl;

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
