/*
 * Configures a WebView for an H5 page, installs the bridge under the name "bindJavaScript", and
 * offers host-side calls that push data into the page. The constructor rejects null arguments and
 * then runs initWebView, so the bridge is created during construction. The update methods wrap a
 * payload in a DataBean, and repaint serializes it to JSON and passes it to the bridge, which
 * calls webInterface.repaint in the page.
 */
package com.calsalio.open.lib.manager.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.h5.sdk.bean.DataBean;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.manager.WebviewCacheManager;
import com.calsalio.log.Logc;
import com.calsalio.h5.sdk.util.H5FileUtils2;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ClifeHtmlFIveManager {

    private final String TAG = ClifeHtmlFIveManager.class.getSimpleName();
    private Activity activity;
    private WebView mWebView;
    private WebSettings webSetting;
    private IAppJavaScriptsInterface appJavaScriptsInterface;
	/**
	 * Created in initWebView, and page scripts reach it as window.bindJavaScript.
	 */
	protected ClifeAppJavaScriptsBridge appJavaScriptsBridge;

    /**
     * Built on first use, and used only for payloads that are not Strings.
     */
    private Gson gson;


    public ClifeHtmlFIveManager(Activity activity, WebView h5WebView, IAppJavaScriptsInterface appJavaScriptsInterface) {
        if (activity != null) {
            this.activity = activity;
        } else {
            throw new IllegalArgumentException("activity is null...");
        }

        if (h5WebView != null) {
            this.mWebView = h5WebView;
        } else {
            throw new IllegalArgumentException("webview instance is null...");
        }

        if (appJavaScriptsInterface != null) {
            this.appJavaScriptsInterface = appJavaScriptsInterface;
        } else {
            throw new IllegalArgumentException("appJavaScriptsInterface is null...");
        }

        // Must run after the three fields are assigned, because it reads all of them.
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSetting = mWebView.getSettings();
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setSavePassword(false);
        appJavaScriptsBridge = new ClifeAppJavaScriptsBridge(appJavaScriptsInterface, this.activity, mWebView);
        // Page scripts can call only the bridge's @JavascriptInterface methods through this name.
        mWebView.addJavascriptInterface(appJavaScriptsBridge, "bindJavaScript");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Returning true consumes every long press, so the view's default long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Cache and storage settings change only when WebviewCacheManager enables caching;
        // otherwise the WebView defaults stay.
        setCache(webSetting);
    }

    private void setCache(WebSettings webSettings) {
        if (WebviewCacheManager.getInstance().getCache()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // The app cache directory comes from H5FileUtils2 for this activity.
            String appCachePath = H5FileUtils2.getCacheDir(activity);
            webSettings.setAppCachePath(appCachePath);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
    }
    /**
     * Both arguments must be non-empty, or IllegalArgumentException is thrown before the bridge is
     * used.
     */
    public void setExtensionMethods(String funcName, String funcValue) {
        if (TextUtils.isEmpty(funcName) || TextUtils.isEmpty(funcValue)) {
            throw new IllegalArgumentException("args is null");
        }

        if (appJavaScriptsBridge != null) {
            appJavaScriptsBridge.setExtensionMethods(funcName, funcValue);
        } else {
            throw new IllegalArgumentException("please call repaint after init webview...");
        }

    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title is null");
        }

        if (appJavaScriptsBridge != null) {
            appJavaScriptsBridge.setTitle(title);
        } else {
            throw new IllegalArgumentException("please call repaint after init webview...");
        }
    }

    /**
     * An empty path throws. A valid one is loaded directly, and synchronized keeps it from
     * interleaving with the update methods.
     */
    public synchronized void loadUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path is null");
        }

        if (mWebView != null) {
            Logc.d(TAG, "webview load it=" + path);
            mWebView.loadUrl(path);
        }
    }

    /**
     * Run data and error data are sent with type 1, while updateConfigData leaves the type at
     * whatever DataBean starts with.
     */
    public synchronized <T> void updateRunData(T run) {
        if (run == null) {
            throw new IllegalArgumentException("run is null");
        }


        DataBean dataBean = new DataBean();
        dataBean.setData(run);
        dataBean.setType(1);
        repaint(dataBean);
    }
    public synchronized <T> void updateConfigData(T configData) {
        if (configData == null) {
            throw new IllegalArgumentException("config is null");
        }

        DataBean dataBean = new DataBean();
        dataBean.setData(configData);
        repaint(dataBean);
    }
    public synchronized <T> void updateErrorData(T errorCodeData) {
        if (errorCodeData == null) {
            throw new IllegalArgumentException("error is null");
        }

        DataBean dataBean = new DataBean();
        dataBean.setData(errorCodeData);
        dataBean.setType(1);
        repaint(dataBean);
    }


    /**
     * String data that parses as a JSON object is embedded as an object through packageJson. For
     * example, "{\"a\":1}" with type 1 yields {"data":{"a":1},"type":1}. Other strings stay
     * strings, and non-String data is serialized by Gson with field names unchanged.
     */
    private void repaint(DataBean dataBean) {
        String repaintJson;
        if (dataBean.getData() != null && dataBean.getData() instanceof String) {
            Object o = isStringNotObject(dataBean.getData());
            dataBean.setData(o);
            repaintJson = packageJson(dataBean);
        } else {
            if (gson == null)
                gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            repaintJson = gson.toJson(dataBean);
        }
        if (appJavaScriptsBridge != null) {
            appJavaScriptsBridge.repaint(repaintJson);
        } else {
            throw new IllegalStateException("please call repaint after init webview...");
        }
    }

    /**
     * Only JSON objects parse here, so an array string such as "[1]" fails, is logged, and is
     * returned unchanged.
     */
    private Object isStringNotObject(Object args) {
        if (args instanceof String) {
            String s = (String) args;
            try {
                return new JSONObject(s);
            } catch (JSONException e) {
                Logc.e(TAG, e.toString());
            }

        }
        return args;
    }

    private String packageJson(DataBean dataBean) {
        String js = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("data", dataBean.getData());
            obj.put("type", dataBean.getType());
            // Every backslash is stripped from the output, including escapes JSONObject adds. For
            // example, "a/b" serializes as "a\/b" and comes out as "a/b".
            js = obj.toString().replace("\\", "");
        } catch (JSONException e) {
            Logc.e(TAG, e.toString());
        }
        // Stays null if a JSONException occurs, and the bridge then sends the text "null".
        return js;
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Logc.e(TAG, Integer.toString(errorCode) + failingUrl);
        }

        // Every navigation is loaded into this same WebView, and returning true keeps links and
        // redirects inside it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    /**
     * Only logs a request to close a window; the view itself is not changed.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onCloseWindow(WebView window) {
            Logc.d(TAG, "webview is close");
        }
    };

}
