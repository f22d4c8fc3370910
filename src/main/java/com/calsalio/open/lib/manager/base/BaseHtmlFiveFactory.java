/*
 * Common contract over H5 page managers. build binds an activity, a WebView and a JavaScript
 * bridge and returns the factory, which then sets the title and extension methods, loads a URL and
 * pushes run, config and error data.
 */
package com.calsalio.open.lib.manager.base;

import android.app.Activity;

import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.tencent.smtt.sdk.WebView;

public interface BaseHtmlFiveFactory {
    BaseHtmlFiveFactory build(Activity activity, WebView webView, IAppJavaScriptsInterface iAppJavaScriptsInterface);

    void setExtensionMethods(String key, String value);

    void setTitle(String controlTitle);

    void loadUrl(String loadUrl);

    public <T> void updateRunData(final T runJson);

    public <T> void updateConfigData(final T configJson);

    public <T> void updateErrorData(final T errorJson);
}
