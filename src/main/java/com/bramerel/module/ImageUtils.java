/*
 * Returns picture addresses unchanged, whatever size is asked for.
 */
package com.bramerel.module;

/**
 * Picture addresses for a display size.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The server keeps each picture at one size, so the address is used as it is; the view scales
     * it to width x height.
     */
    public static String getImageUrlBySize(String url, int width, int height) {
        // A null url comes back as null.
        return url;
    }
}
