// Stand-in for the GrowingIO analytics SDK, which no registry here serves: nothing is collected.
package com.growingio.android.sdk.collection;

import android.view.View;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void trackWebView(View webView, Object chromeClient) {
    }

    public GrowingIO trackBanner(View banner, java.util.List<String> descriptions) {
        return this;
    }
}
