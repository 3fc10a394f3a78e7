/*
 * Maps each product area to its Chinese display label for the screens.
 */
package com.bramerel.module;

import com.bramerel.model.Area;

/**
 * Display names of the product areas.
 */
public final class AreaHelper {

    private AreaHelper() {
    }

    public static String getName(Area area) {
        switch (area) {
            case XAU:
                return "黄金饰品";
            case XAG:
                return "白银饰品";
            case XPT:
                return "铂金饰品";
            case LMCADS03:
                return "铜饰品";
            // Any area without its own case shows the label for all products; a null area throws
            // before the switch runs.
            default:
                return "全部商品";
        }
    }
}
