package com.midelia.zhwy.modules.webapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The page's side of the JS bridge in a screen's web view. Robolectric runs no JavaScript, so this
 * posts to BridgeWebView.JsPort the message the bridge script would post for
 * WebViewJavascriptBridge.callHandler(name, data, callback), and reads the messages the bridge
 * evaluates in the page.
 */
public final class WebPage {
    /**
     * Every message to the page is evaluated as this call with one quoted JSON string, followed by
     * ");".
     */
    private static final String TO_PAGE = "WebViewJavascriptBridge._handleMessageFromNative(";
    private final BridgeWebView webView;

    public WebPage(BridgeWebView webView) {
        this.webView = webView;
    }

    /** The page has finished loading: the bridge script goes in and what waited for it is delivered. */
    public WebPage loaded() {
        // Nothing new is loaded: the last loaded URL is reported finished, and idling runs what
        // the client posted.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        return this;
    }

    /** The page calls the native handler {@code handler}; {@code callbackId} waits for its answer. */
    public void calls(String handler, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) shadowOf(webView)
                .getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        port.postMessage(message.toString());
        // Idling lets the handler run and its answer reach the page before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The last message the app passed to the page, or null. */
    public JSONObject lastMessage() throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Only the last evaluated script is seen, and any other script gives null.
        if (script == null || !script.startsWith(TO_PAGE)) {
            return null;
        }
        // Drops the prefix and the trailing ");". Wrapping the literal as {"m": ...} lets
        // JSONObject unquote it, so "{\"responseId\":\"cb1\"}" becomes {"responseId":"cb1"}.
        String quoted = script.substring(TO_PAGE.length(), script.length() - 2);
        return new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
    }

    /** The answer the page got last; it must answer {@code callbackId}. */
    public String answer(String callbackId) throws Exception {
        JSONObject message = lastMessage();
        // With no message on the page this throws, which also fails the test.
        assertEquals(callbackId, message.getString("responseId"));
        return message.optString("responseData", null);
    }

    /** A resident signed in as the login screen leaves it: the token and the stored user. */
    public static void signedIn(StubServer server) {
        // The token stored as OPEN_ID must be one the stub server maps to the same phone as the
        // stored user.
        CustLoginVo cust = new CustLoginVo();
        cust.setGlobalId(server.data.addAccount(AppFlows.PHONE, AppFlows.PASSWORD));
        cust.setMobile(AppFlows.PHONE);
        LoginUserExtVo user = new LoginUserExtVo();
        user.setCustLoginVo(cust);
        PreferencesProvider.setUserInfo(user);
        server.data.tokens.put("token-web", AppFlows.PHONE);
        PreferencesLoader.getAppPreferences().put("OPEN_ID", "token-web");
    }
}
