/*
 * Lists area codes and maps free text onto one of them, falling back to ALL.
 */
package com.bramerel.model;

public enum Area {
    XAU, XAG, XPT,LMCADS03, ALL;

    /**
     * The match ignores case. Null or unrecognised text, such as "gold", yields ALL, while "xpt"
     * yields XPT.
     */
    public static Area typeOf(String area) {
        return "XAG".equalsIgnoreCase(area) ? XAG : "XPT".equalsIgnoreCase(
                area) ? XPT : "XAU".equalsIgnoreCase(area) ? XAU : "LMCADS03".equalsIgnoreCase(
                area) ? LMCADS03 : ALL;
    }
}
