/*
 * An event telling whether the user is now signed in. BasicActivity.logout posts it with false.
 */
package com.bramerel.model.event;

/**
 * 登录状态变化
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent() {
    }

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
