/*
 * Sets up a caller-supplied X5 WebView for running H5 pages and pushes app data into them through
 * a JavaScript bridge. The constructor checks its three arguments, then initWebView attaches the
 * load and window clients, turns on script support, registers the bridge under the name
 * "bindJavaScript" and applies caching if the cache manager enables it. The run, config and error
 * update methods wrap a payload in a DataBean and hand it to repaint. repaint turns a String
 * payload into JSON with org.json and any other payload with a Gson instance built on first use,
 * then passes the text to the bridge. The public update and load methods are synchronized on this
 * manager, so calls from different threads run one at a time.
 */
package com.calsalio.h5.sdk.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.h5.sdk.util.H5FileUtils2;
import com.calsalio.h5.sdk.bean.DataBean;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.log.Logc;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 资源加载管理类，内置WebView的设置和监听
 * 使用腾讯X5的WebView控件
 */
public class HtmlFiveManager {

    /**
     * Prefixed with the shared SDK tag so this class's log lines group with the rest of the SDK.
     */
    private final String TAG = HetH5SdkManager.COMMON_TAG + HtmlFiveManager.class.getSimpleName();
    private WebView mWebView;
    private WebSettings webSetting;//x5内核的WebView设置
    private Activity activity;
    private IAppJavaScriptsInterface appJavaScriptsInterface;
    /**
     * Built once in initWebView during construction; every value sent to the page goes through
     * this bridge.
     */
    protected AppJavaScriptsBridge appJavaScriptsBridge;
    /**
     * Created on the first repaint of a non-String payload and reused after that.
     */
    private Gson gson;

    /**
     * All three arguments are checked before initWebView runs, because the bridge is built from
     * the activity, view and interface.
     */
    public HtmlFiveManager(Activity activity, WebView mWebView,  IAppJavaScriptsInterface appJavaScriptsInterface) {
        if (activity == null) throw new IllegalArgumentException("activity is null...");
        this.activity = activity;
        if (mWebView == null)
            throw new IllegalArgumentException("webview instance is null...");
        this.mWebView = mWebView;
        if (appJavaScriptsInterface == null)
            throw new IllegalArgumentException("appJavaScriptsInterface is null...");
        this.appJavaScriptsInterface = appJavaScriptsInterface;

        // Must come after the field assignments above, since initWebView reads the activity, view
        // and interface fields.
        initWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSetting = mWebView.getSettings();
        // Both clients are instance field initializers, which run before the constructor body, so
        // they are already set when this line runs.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setSavePassword(false);
		appJavaScriptsBridge = new AppJavaScriptsBridge(appJavaScriptsInterface,activity,mWebView);
        // Page script reaches the bridge through the global name "bindJavaScript".
        mWebView.addJavascriptInterface(appJavaScriptsBridge, "bindJavaScript");
        // Removing these names leaves the bridge registered above as the script interface this
        // code adds.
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
        // Applied last; when the cache manager returns false, the cache settings are left
        // unchanged.
        setCache(webSetting);
    }



    /**
     * 是否设置本地缓存
     *
     * @param webSettings
     */
    private void setCache(WebSettings webSettings) {
        boolean cache = WebviewCacheManager.getInstance().getCache();
        if (cache) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            //开启 database storage API 功能
            webSettings.setDatabaseEnabled(true);
            // The Application Cache directory is taken from the activity passed to the
            // constructor.
            String cacheDirPath = H5FileUtils2.getCacheDir(activity);
            webSettings.setAppCachePath(cacheDirPath);// 设置  Application Caches 缓存目录
            //开启 Application Caches 功能
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
        }
    }

    /**
     * webView跟js的扩展方法
     *
     * @param key
     * @param extensionMethod
     */
    public void setExtensionMethods(String key, String extensionMethod) {
        // Both strings must be non-empty; the bridge stores the pair, and page script can then use
        // it.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(extensionMethod))
            throw new IllegalArgumentException("args is null");
        if (appJavaScriptsBridge == null)
            throw new IllegalArgumentException("please call repaint after init webview...");
        appJavaScriptsBridge.setExtensionMethods(key, extensionMethod);
    }

    /**
     * 设置标题
     *
     * @param value
     */
    public void setTitle(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("title is null");
        if (appJavaScriptsBridge == null)
            throw new IllegalArgumentException("please call repaint after init webview...");
        appJavaScriptsBridge.setTitle(value);

    }

    /**
     * 加载地址
     *
     * @param it
     */
    public synchronized void loadUrl(String it) {
        if (TextUtils.isEmpty(it)) {
            throw new IllegalArgumentException("path is null");
        }
        if (mWebView != null) {
            Logc.d(TAG,"webview load it="+it);
            mWebView.loadUrl(it);
        }
    }

    /**
     * Run data is tagged with type 1.
     */
    public synchronized <T> void updateRunData(T data) {
        if (data == null) {
            throw new IllegalArgumentException("run is null");
        }
        DataBean<T> bean = new DataBean<>();
        bean.setData(data);
        bean.setType(1);
        repaint(bean);
    }

    /**
     * Unlike run and error data, no type is set here, so the bean keeps its default type.
     */
    public synchronized<T> void updateConfigData(T data) {
        if (data == null) {
            throw new IllegalArgumentException("config is null");
        }
        DataBean<T> bean = new DataBean<>();
        bean.setData(data);
        repaint(bean);
    }

    /**
     * Error data uses the same type 1 as run data, so the page tells the two apart only by the
     * payload.
     */
    public synchronized <T> void updateErrorData(T data) {
        if (data == null) {
            throw new IllegalArgumentException("error is null");
        }
        DataBean<T> bean = new DataBean<>();
        bean.setData(data);
        bean.setType(1);
        repaint(bean);
    }




    /**
     * 通知android与JS交互
     *
     * @param bean
     */
    private void repaint(DataBean bean) {
        // Example: the String payload {"a":1} is parsed into a JSONObject and packaged as
        // {"data":{"a":1},"type":1}; a String that is not a JSON object stays a String and is
        // packaged as a quoted value.
        String s = null;
        if (bean.getData() != null && bean.getData() instanceof String) {
            bean.setData(isStringNotObject(bean.getData()));
            s = packageJson(bean);
        } else {
            if (gson == null) {
                // IDENTITY keeps the Java field names unchanged as JSON keys.
                gson = new GsonBuilder().setFieldNamingPolicy(
                        FieldNamingPolicy.IDENTITY).create();
            }
            s = gson.toJson(bean);
        }

        // The bridge is checked only after serialization, so serialization runs even when this
        // check then throws.
        if (appJavaScriptsBridge == null)
            throw new IllegalStateException("please call repaint after init webview...");
        appJavaScriptsBridge.repaint(s);
    }

    /**
     * 判断是不是json对象
     *
     * @param obj
     * @return
     */
    private Object isStringNotObject(Object obj) {
        // Returns a JSONObject when the text parses as one; otherwise the error is logged and the
        // original String is returned.
        if (obj instanceof String) {
            String string = String.valueOf(obj);
            try {
                obj = new JSONObject(string);
            } catch (JSONException e) {
                Logc.e(TAG, e.toString());
            }
        }
        return obj;
    }

    /**
     * 打包为josn数据
     *
     * @param bean
     * @return
     */
    private String packageJson(DataBean bean) {
        String s = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("data", bean.getData());
            jo.put("type", bean.getType());
            // Every backslash is stripped from the output, for example org.json's escaped slash \/
            // becomes /; on a JSONException null is returned and passed on to the bridge.
            s = jo.toString().replace("\\", "");
        } catch (JSONException e) {
            Logc.e(TAG, e.toString());
        }
        return s;
    }


    /**
     * 用于监听Webview的加载
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each new URL in this same view and returns true, so navigation stays inside
            // the WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only logs; the error code and failing URL are joined with no separator, e.g. -2
            // followed directly by the URL.
            Logc.e(TAG, Integer.toString(errorCode) + failingUrl);
        }
    };

    /**
     * 用于处理webview关闭
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onCloseWindow(WebView view) {
            // Only logs the close request; the view itself is left as it is.
            Logc.d(TAG, "webview is close");
        }
    };
}
