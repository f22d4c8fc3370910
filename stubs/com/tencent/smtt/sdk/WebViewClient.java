// Stand-in for the Tencent TBS (X5) SDK: its X5 engine downloads itself from its maker's servers, which no run here may reach; pages use the system WebView, as the SDK itself does without the engine.
package com.tencent.smtt.sdk;

/**
 * Hears a web view's page loads: by default a link opens in the same view and errors are ignored.
 */
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
