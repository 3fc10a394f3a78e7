/*
 * Defines the four bottom tabs, each with a title and selected and unselected icon resources. The
 * declaration order sets tab positions 0 to 3, which HomeActivity's page list and its hard-coded
 * position 1 rely on.
 */
package com.bramerel.ebec.home;

public enum MenuType {

    HOME("首页",
        R.mipmap.icon_home_select, R.mipmap.icon_home_unselect),
    RANKING("行情",R.mipmap.icon_quotation_select, R.mipmap.icon_quotation_unselect),
    ORDER("订货",
        R.mipmap.icon_order_goods_select, R.mipmap.icon_order_goods_unselect),
    ME("我的",
        R.mipmap.icon_me_select, R.mipmap.icon_me_unselect);

    private String title;

    private int selectResource;

    private int unSelectResource;

    MenuType(String title, int selectResource, int unSelectResource) {
        this.title = title;
        this.selectResource = selectResource;
        this.unSelectResource = unSelectResource;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Enum constants are shared single instances, so a new title applies wherever this constant is
     * used.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectResource() {
        return selectResource;
    }

    public int getUnSelectResource() {
        return unSelectResource;
    }
}
