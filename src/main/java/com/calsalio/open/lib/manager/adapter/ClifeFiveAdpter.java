/*
 * Adapts ClifeHtmlFIveManager to the BaseHtmlFiveFactory interface, so callers can drive an H5
 * control page without knowing which manager is behind it. The manager is created either by the
 * three-argument constructor or by build. Until then every forwarding method does nothing, because
 * each one checks for null. loadUrl and the three data-update methods are synchronized on the
 * adapter, so concurrent pushes to one page are serialized; setTitle and setExtensionMethods are
 * not synchronized.
 */
package com.calsalio.open.lib.manager.adapter;

import android.app.Activity;
import android.content.Context;

import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.open.lib.manager.base.BaseHtmlFiveFactory;
import com.calsalio.open.lib.manager.h5.ClifeHtmlFIveManager;
import com.tencent.smtt.sdk.WebView;

public class ClifeFiveAdpter implements BaseHtmlFiveFactory {
    private Context context;
    private ClifeHtmlFIveManager htmlFiveManager;

    /**
     * This constructor only stores the context and leaves the manager null, so build must run
     * before any forwarded call takes effect.
     */
    public ClifeFiveAdpter(Context mContext) {
        context = mContext;
    }


    /**
     * 最终运行实例
     *
     * @param activity
     * @param webView
     * @param iAppJavaScriptsInterface
     */
    public ClifeFiveAdpter(Activity activity, WebView webView, IAppJavaScriptsInterface iAppJavaScriptsInterface) {
        htmlFiveManager = new ClifeHtmlFIveManager(activity, webView, iAppJavaScriptsInterface);
    }


    @Override
    public BaseHtmlFiveFactory build(Activity activity, WebView webView, IAppJavaScriptsInterface iAppJavaScriptsInterface) {
        // Replaces any earlier manager and returns this, so build can be chained with the calls
        // that follow.
        htmlFiveManager = new ClifeHtmlFIveManager(activity, webView, iAppJavaScriptsInterface);
        return this;
    }

    @Override
    public void setExtensionMethods(String key, String value) {
        if (htmlFiveManager !=null){
            htmlFiveManager.setExtensionMethods(key, value);
        }
    }

    @Override
    public void setTitle(String controlTitle) {
        if (htmlFiveManager !=null){
            htmlFiveManager.setTitle(controlTitle);
        }
    }

    @Override
    public synchronized void loadUrl(String loadUrl) {
        if (htmlFiveManager !=null){
            htmlFiveManager.loadUrl(loadUrl);
        }
    }

    @Override
    public synchronized <T> void updateRunData(final T runJson) {
        if (htmlFiveManager !=null){
            htmlFiveManager.updateRunData(runJson);
        }
    }

    @Override
    public synchronized <T> void updateConfigData(final T configJson) {
        if (htmlFiveManager !=null){
            htmlFiveManager.updateConfigData(configJson);
        }
    }

    @Override
    public synchronized <T> void updateErrorData(final T errorJson) {
        if (htmlFiveManager !=null){
            htmlFiveManager.updateErrorData(errorJson);
        }
    }
}
