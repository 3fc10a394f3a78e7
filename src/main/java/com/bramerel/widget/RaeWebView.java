/*
 * Web view subclass with only the code constructor, so it can be created in code but not inflated
 * from XML.
 */
package com.bramerel.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The app's web view; the hosting fragment sets it up.
 */
public class RaeWebView extends WebView {

    public RaeWebView(Context context) {
        super(context);
    }
}
