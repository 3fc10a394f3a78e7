/*
 * Groups three splash PopUpInfo entries: one for everyone, one for signed-in users and one for
 * signed-out users. Each stays null until its setter is called.
 */
package com.bramerel.model;

/**
 * 启动闪屏，按用户分组各存一个
 */
public class TwinkleInfo {
    private PopUpInfo all;
    private PopUpInfo login;
    private PopUpInfo unLogin;

    public PopUpInfo getAll() {
        return all;
    }

    public void setAll(PopUpInfo all) {
        this.all = all;
    }

    public PopUpInfo getLogin() {
        return login;
    }

    public void setLogin(PopUpInfo login) {
        this.login = login;
    }

    public PopUpInfo getUnLogin() {
        return unLogin;
    }

    public void setUnLogin(PopUpInfo unLogin) {
        this.unLogin = unLogin;
    }
}
