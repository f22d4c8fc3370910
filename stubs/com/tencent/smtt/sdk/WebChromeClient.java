// Stand-in for the Tencent TBS (X5) SDK: its X5 engine downloads itself from its maker's servers, which no run here may reach; pages use the system WebView, as the SDK itself does without the engine.
package com.tencent.smtt.sdk;

/**
 * Hears a web view's windows: by default a page closing its window changes nothing.
 */
public class WebChromeClient {
    public void onCloseWindow(WebView window) {
    }
}
