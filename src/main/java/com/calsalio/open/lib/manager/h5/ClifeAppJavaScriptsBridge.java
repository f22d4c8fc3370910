/*
 * Exposes @JavascriptInterface entry points to page scripts and answers them by loading
 * "javascript:webInterface.<name>(...)" URLs into the WebView. Page calls arrive off the UI
 * thread, so most entry points post their work to the activity's UI thread before touching the
 * IAppJavaScriptsInterface host. The HTTP proxy methods go through RequestApi and reply through
 * success or error callback ids. Pushes from native code (ready, repaint, the updata methods) use
 * invokeJsMethod with one argument, and replies use invokeJsCallbackMethod with a payload and a
 * callback id. When activity is null, these UI-thread posts are skipped without any error.
 */
package com.calsalio.open.lib.manager.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.callback.IH5CallBack;
import com.calsalio.h5.sdk.callback.IMethodCallBack;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.api2.RequestApi;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class ClifeAppJavaScriptsBridge {
    private final String TAG = ClifeAppJavaScriptsBridge.class.getSimpleName();
    /**
     * Page function names used to answer send() requests.
     */
    final static String SUCCESS_CALLBACK = "success";
    final static String ERROR_CALLBACK = "error";

    private int code = 10000;
    private IAppJavaScriptsInterface appJavaScriptsInterface;

    private Activity activity;
    private WebView webView;

    public ClifeAppJavaScriptsBridge(IAppJavaScriptsInterface appJavaScriptsInterface, Activity activity, WebView mWebView) {
        this.appJavaScriptsInterface = appJavaScriptsInterface;
        this.activity = activity;
        this.webView = mWebView;
    }


    @JavascriptInterface
    public void relProxyHttp(final String url, final String data, final String type, final String successCallbackId, final String errorCallbackId, final String needSign) {
        Logc.d("AppJavaScriptsBridge", "relProxyHttp.url:" + url + " data" + data + " type:" + type + " sucessCallbackId:" + successCallbackId + " errorCallbackId:" + errorCallbackId + " needSign" + needSign);
        // The SDK base URL is switched before the request is built and restored at the end of this
        // method, as soon as subscribe returns, which is not necessarily when the response
        // arrives.
        HetSdk.getInstance().setClifeUrl();
        // The whole ApiResult is serialized with Gson and passed to the page's httpResponseSuccess
        // together with successCallbackId.
        RequestApi.getInstance().request(url, data, type, needSign).subscribe(
                stringApiResult -> invokeJsCallbackMethod("httpResponseSuccess", GsonUtil.getInstance().toJson(stringApiResult), successCallbackId),
                throwable -> onRelProxyHttpError(errorCallbackId, throwable));

        HetSdk.getInstance().setOpenUrl();
    }

    /**
     * An ApiException is serialized whole with Gson so the page receives its fields. Any other
     * throwable sends only its message, and String.valueOf turns a null message into the text
     * "null".
     */
    final void onRelProxyHttpError(String errorCallbackId, Throwable throwable) {
        if (throwable instanceof ApiException) {
            String msg = GsonUtil.getInstance().toJson(throwable);
            Logc.e("h5 from http get message", throwable.getMessage());
            invokeJsCallbackMethod("httpResponseError", msg, errorCallbackId);
        } else {
            invokeJsCallbackMethod("httpResponseError", String.valueOf(throwable.getMessage()), errorCallbackId);
        }
    }

    @JavascriptInterface
    public void absProxyHttp(final String url, final String data, final String type, final String successCallbackId, final String errorCallbackId) {
        Logc.i("AppJavaScriptsBridge", "absProxyHttp.url:" + url + " data" + data + " type:" + type + " sucessCallbackId:" + successCallbackId + " errorCallbackId:" + errorCallbackId);
        HetSdk.getInstance().setClifeUrl();
        // Uses requestSigned instead of request, so there is no needSign flag to pass.
        RequestApi.getInstance().requestSigned(url, data, type).subscribe(
                stringApiResult -> onAbsProxyHttpSuccess(successCallbackId, stringApiResult),
                throwable -> onAbsProxyHttpError(errorCallbackId, throwable));

        HetSdk.getInstance().setOpenUrl();

    }

    final void onAbsProxyHttpSuccess(String successCallbackId, ApiResult stringApiResult) {
        invokeJsCallbackMethod("httpResponseSuccess", GsonUtil.getInstance().toJson(stringApiResult), successCallbackId);
    }

    /**
     * Same handling as onRelProxyHttpError, for the signed proxy path.
     */
    final void onAbsProxyHttpError(String errorCallbackId, Throwable throwable) {
        if (throwable instanceof ApiException) {
            String msg = GsonUtil.getInstance().toJson(throwable);
            Logc.e("h5 from http get message", throwable.getMessage());
            invokeJsCallbackMethod("httpResponseError", msg, errorCallbackId);
        } else {
            invokeJsCallbackMethod("httpResponseError", String.valueOf(throwable.getMessage()), errorCallbackId);
        }
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        if (activity != null) {
            activity.runOnUiThread(() -> applySetTitle(title));
        }
    }

    /**
     * A null title is dropped here, on the UI thread, not at the entry point.
     */
    final void applySetTitle(String title) {
        if (title != null && appJavaScriptsInterface != null) {
            appJavaScriptsInterface.setTitle(title);
        }
    }

    @JavascriptInterface
    public void onLoadH5Failed(final int type, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(() -> applyOnLoadH5Failed(type, msg));
        }
    }

    final void applyOnLoadH5Failed(int type, String msg) {
        if (appJavaScriptsInterface != null) {
            appJavaScriptsInterface.onLoadH5Failed(type, msg);
        }
    }
    @JavascriptInterface
    public void tips(final String msg) {
        if (activity != null) {
            activity.runOnUiThread(() -> applyTips(msg));
        }
    }

    /**
     * A null message or missing host makes the tip a no-op.
     */
    final void applyTips(String msg) {
        if (null != msg && null != appJavaScriptsInterface) {
            appJavaScriptsInterface.tips(msg);
        }
    }

    @JavascriptInterface
    public void config(String mJson) {
        // ready() posts its page call to the UI thread before applyConfig is posted, so the page's
        // ready is queued ahead of the host's onWebViewCreate.
        ready(appJavaScriptsInterface.getModeJson());
        if (activity != null) {
            activity.runOnUiThread(() -> applyConfig());
        }
    }

    final void applyConfig() {
        appJavaScriptsInterface.onWebViewCreate();
    }

    @JavascriptInterface
    public void send(final String mResId, final String successCallback, final String errorCallback) {
        if (activity != null) {
            activity.runOnUiThread(() -> applySend(mResId, successCallback, errorCallback));
        }
    }


    /**
     * Maps host results to page callbacks. onSucess with code 0 goes to success, and any other
     * code goes to error. A String msg is sent as the payload; otherwise the code is sent as text.
     * For example, onSucess(3, null) calls webInterface.error("3", errorCallback). onFailed always
     * goes to error.
     */
    final void applySend(final String mResId, final String successCallback, final String errorCallback) {
        appJavaScriptsInterface.send(mResId, new IMethodCallBack() {
            @Override
            public void onSucess(int code, Object msg) {
                if (code == 0) {
                    if (msg != null && msg instanceof String) {
                        invokeJsCallbackMethod(SUCCESS_CALLBACK, (String) msg, successCallback);
                    } else {
                        invokeJsCallbackMethod(SUCCESS_CALLBACK, String.valueOf(code), successCallback);
                    }
                } else {
                    if (msg != null && msg instanceof String) {
                        invokeJsCallbackMethod(ERROR_CALLBACK, (String) msg, errorCallback);
                    } else {
                        invokeJsCallbackMethod(ERROR_CALLBACK, String.valueOf(code), errorCallback);
                    }
                }
            }

            @Override
            public void onFailed(int code, Object msg) {
                if (msg != null && msg instanceof String) {
                    invokeJsCallbackMethod(ERROR_CALLBACK, (String) msg, errorCallback);
                } else {
                    invokeJsCallbackMethod(ERROR_CALLBACK, String.valueOf(code), errorCallback);
                }
            }
        });
    }


    /**
     * Calls a page function whose name comes from the caller, unlike the fixed names below.
     */
    public void setExtensionMethods(String methodName, String extendInfo) {
        invokeJsMethod(methodName, extendInfo);
    }

    public void ready(String mJson) {
        invokeJsMethod("ready", mJson);
    }

    public void repaint(String model) {
        invokeJsMethod("repaint", model);
    }

    public void updataRunData(String runData) {
        invokeJsMethod("updataRunData", runData);
    }

    public void updataControlData(String controlData) {
        invokeJsMethod("updataControlData", controlData);
    }

    public void updataErrorData(String errData) {
        invokeJsMethod("updataErrorData", errData);
    }

    public void updataConfigData(String configData) {
        invokeJsMethod("updataConfigData", configData);
    }

    public void updataOnOffState(String isOnLine) {
        invokeJsMethod("updataOnOffState", isOnLine);
    }

    /**
     * An empty name shows the tip "methodName is null" instead of calling the page. The payload is
     * wrapped by jsString, so the page receives a string literal it must parse itself. For
     * example, {"a":1} becomes webInterface.ready("{\"a\":1}").
     */
    private void invokeJsMethod(final String methodName, final String json) {
        if (TextUtils.isEmpty(methodName)) {
            tips("methodName is null");
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (webView != null) {
                    webView.loadUrl("javascript:webInterface." + methodName + "(" + jsString(json) + ")");
                }
            });
        }
    }

    /**
     * Passes the payload and the callback id as two string arguments, so the page can route the
     * reply to the matching request.
     */
    final void invokeJsCallbackMethod(final String flag, final String json, final String callbackId) {
        if (TextUtils.isEmpty(flag)) {
            tips("methodName is null");
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (webView != null) {
                    webView.loadUrl("javascript:webInterface." + flag + "(" + jsString(json) + "," + jsString(callbackId) + ")");
                }
            });
        }
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters so the value stays one
     * literal. String.valueOf turns null into the text "null".
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @JavascriptInterface
    public void h5SendDataToNative(String path, String mJson, final String strSuccessCallback, final String strErrorCallback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The fragments are checked in this order and the first match wins. For example,
        // "common/title/right" gives 10001, and a path with no match keeps 10000.
        int pathCode = code;
        if (path.contains("common/title")) {
            pathCode = 10001;
        } else if (path.contains("common/right")) {
            pathCode = 10002;
        } else if (path.contains("common/left")) {
            pathCode = 10003;
        } else if (path.contains("common/dialog")) {
            pathCode = 10004;
        }
        final int requestCode = pathCode;
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (appJavaScriptsInterface != null) {
                    // The host gets both the derived code and the raw path. Both outcomes reply
                    // through nativeResponse, told apart only by callback id.
                    appJavaScriptsInterface.h5SendDataToNative(requestCode, path, mJson, new IH5CallBack() {
                        @Override
                        public void onSucess(String response) {
                            invokeJsCallbackMethod("nativeResponse", response, strSuccessCallback);
                        }

                        @Override
                        public void onFailed(String response) {
                            invokeJsCallbackMethod("nativeResponse", response, strErrorCallback);
                        }
                    });
                }
            });
        }
    }

    @JavascriptInterface
    public void h5GetDataFromNative(String path, final String strSuccessCallback, final String strErrorCallback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Logc.d(TAG, path + strSuccessCallback);
        if (activity != null) {
            activity.runOnUiThread(() -> applyH5GetDataFromNative(path, strSuccessCallback, strErrorCallback));
        }
    }

    final void applyH5GetDataFromNative(final String path, final String strSuccessCallback, final String strErrorCallback) {
        if (appJavaScriptsInterface != null) {
            // The request code is always 0 on this path.
            appJavaScriptsInterface.h5GetDataFromNative(0, path, new IH5CallBack() {
                @Override
                public void onSucess(String response) {
                    invokeJsCallbackMethod("nativeResponse", response, strSuccessCallback);
                }

                @Override
                public void onFailed(String response) {
                    invokeJsCallbackMethod("nativeResponse", response, strErrorCallback);
                }
            });
        }
    }
}
