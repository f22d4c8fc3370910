/*
 * Exposes native operations to H5 pages in a WebView and sends results back as JavaScript calls.
 * Methods marked @JavascriptInterface are entered from the page on a WebView background thread, so
 * most of them re-post their work through activity.runOnUiThread into a final run* method. Results
 * return through invokeJsMethod or invokeJsCallbackMethod. These build a javascript: URL that
 * calls webInterface.<name>, pass each argument through escapeJsString, and load the URL on the UI
 * thread. Proxied HTTP requests go through H5ApiClient, and other requests go to the
 * IAppJavaScriptsInterface given to the constructor.
 */
package com.calsalio.h5.sdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.h5.sdk.api.H5ApiClient;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.callback.IH5CallBack;
import com.calsalio.h5.sdk.callback.IMethodCallBack;
import com.calsalio.log.Logc;
import com.tencent.smtt.sdk.WebView;

/**
 * JS与native交互接口管理类
 */
public class AppJavaScriptsBridge {
    private final String TAG = HetH5SdkManager.COMMON_TAG + getClass().getSimpleName();
    private IAppJavaScriptsInterface appJavaScriptsInterface  ;
    /**
     * Names of the JavaScript functions that send() delivers results to, so the page's
     * webInterface must define success and error.
     */
    static final String SUCCESS_CALLBACK = "success";
    static final String ERROR_CALLBACK = "error";
    private WebView webView ;
    private Activity activity ;
    /**
     * Request code handed to h5SendDataToNative. It defaults to 10000 and is overwritten inside
     * the same UI-thread runnable that then calls runH5SendDataToNative, which reads it.
     */
    private int code = 10000 ;

    public AppJavaScriptsBridge(IAppJavaScriptsInterface appJavaScriptsInterface ,Activity activity ,WebView webView){
        this.appJavaScriptsInterface = appJavaScriptsInterface ;
        this.activity = activity ;
        this.webView = webView ;
    }

    /**
     * 代理H5的http请求，结果回调给H5
     */
    @JavascriptInterface
    public void relProxyHttp(String url, String params, String  type, String sucessCallbackId, String errorCallbackId, String needSign) {
        Logc.d("AppJavaScriptsBridge", "relProxyHttp.url:" + url + " data" + params + " type:"+type+" sucessCallbackId:" + sucessCallbackId + " errorCallbackId:" + errorCallbackId + " needSign" + needSign);
        // The signed variant: needSign is forwarded to H5ApiClient.request. The success or error
        // id chosen by the page comes back as the second argument of the JS callback.
        H5ApiClient.getInstance().request(url, params ,type ,needSign).subscribe(apiResult -> onRelProxyHttpSuccess(sucessCallbackId,apiResult), throwable -> onRelProxyHttpError(errorCallbackId,throwable));
    }

    final void onRelProxyHttpSuccess(String sucessCallbackId,ApiResult apiResult){
        invokeJsCallbackMethod("httpResponseSuccess", GsonUtil.getInstance().toJson(apiResult), sucessCallbackId);
    }

    final void onRelProxyHttpError(String errorCallbackId,Throwable e){
        // An ApiException is serialised whole with Gson so the page gets its fields. Any other
        // throwable sends only its message, and String.valueOf turns a null message into the text
        // "null".
        if (e instanceof ApiException) {
            String json = GsonUtil.getInstance().toJson(e);
            Logc.e("h5 from http get message", e.getMessage());
            invokeJsCallbackMethod("httpResponseError", json, errorCallbackId);
        } else {
            invokeJsCallbackMethod("httpResponseError", String.valueOf(e.getMessage()), errorCallbackId);
        }
    }

    /**
     * 代理H5的http请求，结果回调给H5
     */
    @JavascriptInterface
    public void absProxyHttp(String url, String params, String type ,String sucessCallbackId, String errorCallbackId) {
        Logc.i("AppJavaScriptsBridge", "absProxyHttp.url:" + url + " data" + params + " type:"+type+" sucessCallbackId:" + sucessCallbackId + " errorCallbackId:" + errorCallbackId);
        // Same round trip as relProxyHttp, but through requestSimple, which takes no signing flag.
        H5ApiClient.getInstance().requestSimple(url, params ,type).subscribe(apiResult -> onAbsProxyHttpSuccess(sucessCallbackId,apiResult), throwable -> onAbsProxyHttpError(errorCallbackId,throwable));
    }

    final void onAbsProxyHttpSuccess(String sucessCallbackId,ApiResult apiResult){
        invokeJsCallbackMethod("httpResponseSuccess", GsonUtil.getInstance().toJson(apiResult), sucessCallbackId);
    }

    final void onAbsProxyHttpError(String errorCallbackId,Throwable e){
        if (e instanceof ApiException) {
            String json = GsonUtil.getInstance().toJson(e);
            Logc.e("h5 from http get message", e.getMessage());
            invokeJsCallbackMethod("httpResponseError", json, errorCallbackId);
        } else {
            invokeJsCallbackMethod("httpResponseError", String.valueOf(e.getMessage()), errorCallbackId);
        }
    }

    @JavascriptInterface
    public void setTitle(String title) {
        if(activity != null){
            // With no activity the call is dropped. A null title is ignored later in runSetTitle.
            activity.runOnUiThread(()->runSetTitle(title));
        }
    }
    final void runSetTitle(String title){
        if(title != null && appJavaScriptsInterface != null){
            appJavaScriptsInterface.setTitle(title);
        }
    }

    @JavascriptInterface
    public void onLoadH5Failed(int errorCode,String errorMessage){
        if(activity != null){
            activity.runOnUiThread(()->runOnLoadH5Failed(errorCode,errorMessage));
        }
    }

    final void runOnLoadH5Failed(int errorCode,String errorMessage){
        if(appJavaScriptsInterface != null){
            appJavaScriptsInterface.onLoadH5Failed(errorCode, errorMessage);
        }
    }
    /**
     * 提示信息
     */
    @JavascriptInterface
    public void tips(String msg) {
        if(activity != null){
            activity.runOnUiThread(()->runTips(msg));
        }
    }

    final void runTips(String msg){
        if(msg != null && appJavaScriptsInterface != null){
            appJavaScriptsInterface.tips(msg);
        }
    }

    /**
     * 配置参数
     */
    @JavascriptInterface
    public void config(String msg) {
        // getModeJson runs on the calling bridge thread. ready posts its JS call to the UI queue
        // before runConfig is posted, so the page's ready call is queued ahead of onWebViewCreate.
        ready(appJavaScriptsInterface.getModeJson());
        if(activity != null){
            activity.runOnUiThread(()->runConfig());
        }
    }

    final void runConfig(){
        appJavaScriptsInterface.onWebViewCreate();
    }


    /**
     * app发送消息
     */
    @JavascriptInterface
    public void send(String deviceId, final String successCallbackId, final String errorCallbackId) {
        if(activity != null){
            activity.runOnUiThread(()->runSend(deviceId, successCallbackId, errorCallbackId));
        }
    }

    final void runSend(String deviceId, final String successCallbackId, final String errorCallbackId){
        // Maps the interface's result onto the page: a String response is passed as is, and
        // anything else is replaced by the code as text. Example: onSucess(0, null) calls
        // success("0", successCallbackId), and onSucess(3, "busy") calls error("busy",
        // errorCallbackId).
        appJavaScriptsInterface.send(deviceId, new IMethodCallBack() {
            @Override
            public void onSucess(int code, Object response) {
                if (code == 0) {
                    if (response != null && response instanceof String) {
                        String resultS = (String) response;
                        invokeJsCallbackMethod(SUCCESS_CALLBACK, resultS, successCallbackId);
                    } else {
                        invokeJsCallbackMethod(SUCCESS_CALLBACK, String.valueOf(code), successCallbackId);
                    }
                } else {
                    if (response != null && response instanceof String) {
                        String resultS = (String) response;
                        invokeJsCallbackMethod(ERROR_CALLBACK, resultS, errorCallbackId);
                    } else {
                        invokeJsCallbackMethod(ERROR_CALLBACK, String.valueOf(code), errorCallbackId);
                    }
                }
            }

            @Override
            public void onFailed(int code, Object response) {
                // onFailed reports through the error callback whatever the code is.
                if (response != null && response instanceof String) {
                    String resultS = (String) response;
                    invokeJsCallbackMethod(ERROR_CALLBACK, resultS, errorCallbackId);
                } else {
                    invokeJsCallbackMethod(ERROR_CALLBACK, String.valueOf(code), errorCallbackId);
                }
            }

        });

    }



    /**
     * 调用H5扩展方法
     */
    public void setExtensionMethods(String methdName, String param) {
        // Calls any named webInterface function with one string argument. An empty name shows a
        // tip instead.
        invokeJsMethod(methdName, param);
    }

    /**
     * H5准备接收数据
     */
    public void ready(String methodName) {
        // The argument is the data handed to webInterface.ready, not a method name; the JS
        // function called here is always ready.
        invokeJsMethod("ready", methodName);
    }

    /**
     * 调用重画方法
     */
    public void repaint(String methodName) {
        invokeJsMethod("repaint", methodName);
    }

    /**
     * 调用H5方法
     *
     * @param methodName
     */
    private void invokeJsMethod(final String methodName, final String param) {
        // An empty name is reported through tips rather than producing a webInterface call with no
        // function name.
        if (TextUtils.isEmpty(methodName)) {
            tips("methodName is null");
            return;
        }
        if(activity != null){
            activity.runOnUiThread(()->runInvokeJsMethod(methodName, param));
        }
    }

    final void runInvokeJsMethod(String methodName, String param){
        if (webView != null) {
            webView.loadUrl("javascript:webInterface." + methodName + "('" + escapeJsString(param) + "')");
        }
    }

    /**
     * 将参数编码为单引号JS字符串字面量的内容
     */
    private static String escapeJsString(String value) {
        // A null value becomes the four-character text null via String.valueOf.
        String text = String.valueOf(value);
        // Sized with a little spare room, since each escaped character grows from one to six
        // characters.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029' || c == 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 调用H5回调方法
     */
    final void invokeJsCallbackMethod(final String methodName, final String param, final String callbackId) {
        if (TextUtils.isEmpty(methodName)) {
            tips("methodName is null");
            return;
        }

        if(activity != null){
            // With no activity the reply is dropped and the page's callback never fires.
            activity.runOnUiThread(()->runInvokeJsCallbackMethod(methodName, param, callbackId));
        }
    }

    final void runInvokeJsCallbackMethod(String methodName, String param, final String callbackId){
        if (webView != null) {
            webView.loadUrl("javascript:webInterface." + methodName + "('" + escapeJsString(param) + "','" + escapeJsString(callbackId) + "')");
        }
    }

    /**
     * h5交给native处理
     */
    @JavascriptInterface
    public void h5SendDataToNative(String type ,String data, String sucessCallbackId, String errorCallbackId) {
        // An empty type is ignored without any reply to the page. The code comes from the first
        // matching substring, checked in the order title, right, left, dialog: type
        // common/title/set gives 10001, and an unmatched type keeps 10000.
        if(!TextUtils.isEmpty(type)){
            int newCode = 10000;
            if(type.contains("common/title")){
                newCode = 10001;
            }else if(type.contains("common/right")){
                newCode = 10002;
            }else if(type.contains("common/left")){
                newCode = 10003;
            }else if(type.contains("common/dialog")){
                newCode = 10004;
            }
            final int callCode = newCode;
            if(activity != null){
                activity.runOnUiThread(()-> {
                    // code is set inside the same UI runnable that reads it, so the value
                    // runH5SendDataToNative passes belongs to this request.
                    code = callCode;
                    runH5SendDataToNative(type,data,sucessCallbackId,errorCallbackId);
                });
            }
       }
    }


    final void runH5SendDataToNative(String type ,String data, String sucessCallbackId, String errorCallbackId){
        if(appJavaScriptsInterface != null){
            appJavaScriptsInterface.h5SendDataToNative(code,type,data, new IH5CallBack() {
                @Override
                public void onSucess(String result) {
                    // Success and failure both call nativeResponse; only the callback id tells the
                    // page which one happened.
                    invokeJsCallbackMethod("nativeResponse",result,sucessCallbackId);
                }

                @Override
                public void onFailed(String error) {
                    invokeJsCallbackMethod("nativeResponse",error,errorCallbackId);
                }
            });
        }
    }

    /**
     * h5请求native应用需要的信息
     */
    @JavascriptInterface
    public void h5GetDataFromNative(String data, String sucessCallbackId, String errorCallbackId) {

         // Empty data is dropped without a reply. Otherwise the request is handed on with a fixed
         // code of 0.
         if(!TextUtils.isEmpty(data)){
             Logc.d(TAG,data + sucessCallbackId);
            if(activity != null){
                activity.runOnUiThread(()-> runH5GetDataFromNative(data,sucessCallbackId,errorCallbackId));
            }
        }

    }

    final void runH5GetDataFromNative(String data, String sucessCallbackId, String errorCallbackId){
        if(appJavaScriptsInterface != null){
            appJavaScriptsInterface.h5GetDataFromNative(0,data, new IH5CallBack() {
                @Override
                public void onSucess(String result) {
                    invokeJsCallbackMethod("nativeResponse",result,sucessCallbackId);
                }

                @Override
                public void onFailed(String error) {
                    invokeJsCallbackMethod("nativeResponse",error,errorCallbackId);
                }
            });
        }
    }

}
