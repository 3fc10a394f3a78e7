package com.bramerel.ebec.home;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the home screen, as its MenuType gives it.
 */
public class TabEntity implements CustomTabEntity {
    private final MenuType mType;

    public TabEntity(MenuType type) {
        mType = type;
    }

    @Override
    public String getTabTitle() {
        return mType.getTitle();
    }

    @Override
    public int getTabSelectedIcon() {
        return mType.getSelectResource();
    }

    @Override
    public int getTabUnselectedIcon() {
        return mType.getUnSelectResource();
    }
}
