package com.midelia.zhwy.modules.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.growingio.android.sdk.collection.GrowingIO;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.HandlerFactory;
import com.selrorel.lib.webapi.event.LoadingBridgeHandlerEvent;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.util.HtmlUtil;
import com.midelia.zhwy.util.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLDecoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BaseBridgeWebView extends BridgeWebView {
    /**
     * Last http or https URL that finished loading; getUrl returns it while the error page is
     * shown.
     */
    private String originUrl = null;
    /**
     * Bundled asset page loaded by onReceivedError; getUrl compares against it.
     */
    public static String ERROR_PAGE_URL = "file:///android_asset/file/ErrorPage.html";
    private ProgressBar progressbar;
    /**
     * True from the first progress tick below 100 until the tick at 100, so the loading event is
     * posted once per load.
     */
    private boolean isLoading = false;

    public BaseBridgeWebView(Context context) {
        super(context);
        initProgressBar();
        initHandler();
    }

    public BaseBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the constructor used from XML layouts sets this; the other two keep the
            // platform default mixed-content mode.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        initProgressBar();
        initHandler();
    }

    public BaseBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgressBar();
        initHandler();
    }

    public void initProgressBar() {
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Absolute params at x 0, y 0, full width and 5 pixels tall; onScrollChanged moves x and y
        // with the scroll so the bar stays at the top of the visible area.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                5, 0, 0);
        progressbar.setLayoutParams(lp);
        // The clip drawable shows the green colour from the left in proportion to its level, so
        // the bar fills from left to right as progress rises.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.GREEN), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);
    }

    /**
     * Set in onPageStarted: true when NetworkUtils reports an internet connection, false
     * otherwise; shouldInterceptRequest passes it to HtmlUtil.loadFromLocal.
     */
    private boolean isLoadLocal = false;

    public void initHandler() {
        NewWebChromeClient chromeClient = new NewWebChromeClient();
        // The chrome client instance set here is the same one handed to GrowingIO's web view
        // tracking below.
        setWebViewClient(new NewWebViewClient(this));
        setWebChromeClient(chromeClient);
        GrowingIO.trackWebView(this, chromeClient);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " LFFP Version:4.0.9");
        // Every load bypasses the HTTP cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setDomStorageEnabled(true);

        // Below KitKat, image loading starts off and onPageFinished switches it on, so the page
        // text renders before images are fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以下在页面加载完成后再加载图片
            getSettings().setLoadsImagesAutomatically(true);
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //注册需要处理特殊方法
        HandlerFactory.buildHandlers(this);
    }

    public class NewWebViewClient extends BridgeWebViewClient {
        BridgeWebView mWebView;

        public NewWebViewClient(BridgeWebView webview) {
            super(webview);
            mWebView = webview;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The flag is set before super, so it is already current when this page's requests
            // reach shouldInterceptRequest.
            if (NetworkUtils.isConnectInternet(view.getContext())) {
                isLoadLocal = true;
            } else {
                isLoadLocal = false;
            }
            super.onPageStarted(view, url, favicon);
            Log.e("NewWebViewClient", "onPageStarted(NewWebViewClient.java:236)" + url + " isLoadLocal=" + isLoadLocal);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                originUrl = url;
            }
            // Turns on the image loading that initHandler deferred on pre-KitKat devices;
            // elsewhere the setting is already true.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page with a certificate error instead of
            // proceeding.
            handler.cancel();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops the failing load before replacing it with the error page; getUrl then still
            // reports originUrl.
            view.stopLoading();
            view.loadUrl(ERROR_PAGE_URL);
            Log.i("noWebConn", errorCode + " " + description + " " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 本地加载资源统一处理
         * @param view
         * @param url
         * @return
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response;
            if (url.startsWith("liefengimg://photo/")) {
                FileInputStream fileInputStream = null;
                try {
                    String decodeUrl = URLDecoder.decode(url, "UTF-8");
                    String path = new File(decodeUrl.replace("liefengimg://photo/", "")).getCanonicalPath();
                    String dataDir = new File(view.getContext().getApplicationInfo().dataDir).getCanonicalPath();
                    String cacheDir = view.getContext().getCacheDir().getCanonicalPath();
                    // Paths inside the app's data directory are refused unless they lie under its
                    // cache directory, and the refusal goes through the same catch as a missing
                    // file; the trailing separator keeps a sibling directory whose name merely
                    // starts with the same text from matching.
                    if (path.startsWith(dataDir + File.separator) && !path.startsWith(cacheDir + File.separator)) {
                        throw new FileNotFoundException(path);
                    }
                    fileInputStream = new FileInputStream(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe((Object x) -> ToastUtil.show("图片加载失败"));
                }

                response = new WebResourceResponse("image/png", "UTF-8", fileInputStream);
            } else if (isLoadLocal) {
                response = HtmlUtil.getInstance(view.getContext()).loadFromLocal(url, true);
            } else {
                response = HtmlUtil.getInstance(view.getContext()).loadFromLocal(url, false);
            }
            return response;
        }
    }

    public class NewWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden and a not-loading event is posted; isLoading is reset so
            // the next load posts again.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
                LoveBus.getLovelySeat().post(new LoadingBridgeHandlerEvent(false, null));
                isLoading = false;
            } else if (newProgress >= 0 && newProgress < 100) {
                if (!isLoading) {
                    LoveBus.getLovelySeat().post(new LoadingBridgeHandlerEvent(true, null));
                    isLoading = true;
                }
            } else {
                if (progressbar.getVisibility() == GONE) {
                }
                progressbar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }


    @Override
    public String getUrl() {
        // While the error asset is showing, callers see the last real page, which is null if none
        // has finished loading.
        return ERROR_PAGE_URL.equals(super.getUrl()) ? originUrl : super.getUrl();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * android收到刷新事件后通知js
     */
    public void refresh(String refreshData, CallBackFunction callBackFunction) {
        // Calls the page's "refresh" bridge handler with refreshData; the page's reply reaches
        // callBackFunction.
        callHandler("refresh", refreshData, callBackFunction);
    }

    public void changeNetWorkStatus(String staus) {
        // Sends "true" or "false" to the page's changeNetWorkStatus handler and ignores the reply.
        callHandler("changeNetWorkStatus", staus, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String currentUrl = getUrl();
        // Example: on a page whose URL contains hasRollback=1, back calls the page's rollback
        // handler and returns true, so the activity does not act on the key; any other key or page
        // falls through to the default handling. Because getUrl is the overridden one, originUrl
        // is checked while the error page is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && currentUrl != null && currentUrl.contains("hasRollback=1")) { // 返回事件并需要h5回退页面
            callHandler("rollback", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("Test", "rollback:" + data);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
