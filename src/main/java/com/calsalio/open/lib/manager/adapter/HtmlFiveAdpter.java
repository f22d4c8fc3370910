/*
 * Wraps HtmlFiveManager behind BaseHtmlFiveFactory, giving callers one interface for loading an H5
 * page and pushing device data into it. The manager comes from either the three-argument
 * constructor or build. Every forwarding method checks it for null, so calls made before then are
 * dropped without error. loadUrl and the run, config and error updates are synchronized on this
 * adapter and cannot interleave; title and extension-method calls are not synchronized.
 */
package com.calsalio.open.lib.manager.adapter;

import android.app.Activity;
import android.content.Context;

import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.manager.HtmlFiveManager;
import com.calsalio.open.lib.manager.base.BaseHtmlFiveFactory;
import com.tencent.smtt.sdk.WebView;

public class HtmlFiveAdpter implements BaseHtmlFiveFactory{

    private Context context;
    private HtmlFiveManager htmlFiveManager;
    /**
     * Keeps only the context; the manager stays null until build is called.
     */
    public HtmlFiveAdpter(Context mContext){
        context = mContext;
    }


    /**
     * 最终运行实例
     *
     * @param activity
     * @param webView
     * @param iAppJavaScriptsInterface
     */
    public HtmlFiveAdpter(Activity activity, WebView webView, IAppJavaScriptsInterface iAppJavaScriptsInterface) {
        htmlFiveManager = new HtmlFiveManager(activity, webView, iAppJavaScriptsInterface);
    }


    @Override
    public BaseHtmlFiveFactory build(Activity activity, WebView webView, IAppJavaScriptsInterface iAppJavaScriptsInterface) {
        // Discards any previous manager and returns this adapter so later calls can be chained.
        htmlFiveManager = new HtmlFiveManager(activity, webView, iAppJavaScriptsInterface);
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
