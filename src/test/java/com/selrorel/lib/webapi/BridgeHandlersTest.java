package com.selrorel.lib.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.webkit.ValueCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.event.ActionBridgeHandlerEvent;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Web pages calling the native handlers through the JS bridge. Robolectric's WebView runs no
 * JavaScript, so each test plays the page's side: it posts to the bridge's JavaScript interface
 * the message the injected script would post, and reads the scripts the bridge evaluates in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {
    /**
     * Nothing here runs in Robolectric; it only gives loadPage a page to load.
     */
    private static final String PAGE = "<html><body><script>"
            + "document.addEventListener('WebViewJavascriptBridgeReady', function () {"
            + " WebViewJavascriptBridge.callHandler('toast', {msg: '你好'}, function (r) { document.title = r; });"
            + "});</script></body></html>";

    private Activity activity;
    private PageWebView webView;

    /** Keeps every script the bridge evaluates in the page. */
    static class PageWebView extends BridgeWebView {
        final List<String> scripts = new ArrayList<>();

        PageWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            // Records before passing on, so scripts that Robolectric cannot run can still be
            // checked.
            scripts.add(script);
            super.evaluateJavascript(script, resultCallback);
        }

        /** The messages passed to the page, as JSON. */
        List<JSONObject> messagesToPage() throws Exception {
            List<JSONObject> messages = new ArrayList<>();
            String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
            for (String script : scripts) {
                // Other scripts, such as the injected bridge itself, are not messages and are
                // skipped.
                if (script.startsWith(prefix)) {
                    // Message scripts end in ");". Trimming 2 characters leaves the quoted JSON
                    // string. Wrapping it as {"m":...} lets JSONObject unquote it, and the inner
                    // string then parses as the message. For example,
                    // _handleMessageFromNative("{\"responseId\":\"cb_1\"}"); gives
                    // {"responseId":"cb_1"}.
                    String quoted = script.substring(prefix.length(), script.length() - 2);
                    messages.add(new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m")));
                }
            }
            return messages;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new PageWebView(activity);
        // Every handler is registered before any page loads.
        HandlerFactory.buildHandlers(webView);
    }

    private void loadPage() {
        // Makes the shadow fire the client's page-load callbacks on load. The bridge script only
        // appears in the page after those callbacks run.
        Shadows.shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
        ShadowLooper.idleMainLooper();
    }

    /** What the injected script posts for WebViewJavascriptBridge.callHandler(name, data, callback). */
    private void pageCalls(String handlerName, String data, String callbackId) throws Exception {
        // Without a callbackId the call asks for no answer.
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) Shadows.shadowOf(webView)
                .getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        // Posts straight to the bridge's JavaScript interface, as the injected script would.
        port.postMessage(message.toString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageCallsNativeHandlersAndGetsTheirAnswers() throws Exception {
        loadPage();
        // The first evaluated script injects the bridge. Message indexes below count only
        // _handleMessageFromNative scripts.
        assertTrue(webView.scripts.get(0).contains("window.WebViewJavascriptBridge="));

        pageCalls("toast", "{\"msg\":\"你好\"}", "cb_1");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        JSONObject answer = webView.messagesToPage().get(0);
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("ok", answer.getString("responseData"));

        // doAction reaches the app's subscribers on the bus, with the web view it came from
        final List<ActionBridgeHandlerEvent> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(ActionBridgeHandlerEvent event) {
                events.add(event);
            }
        };
        // Unregistering in finally keeps a failed call from leaving this subscriber on the shared
        // bus.
        LoveBus.getLovelySeat().register(subscriber);
        try {
            pageCalls("doAction", "{\"url\":\"https://h5.example/fee.html\",\"type\":\"1\",\"title\":\"物业缴费\"}", "cb_2");
        } finally {
            LoveBus.getLovelySeat().unregister(subscriber);
        }
        assertEquals(1, events.size());
        assertEquals("https://h5.example/fee.html", events.get(0).getUrl());
        assertEquals("物业缴费", events.get(0).getTitle());
        // The event carries its source web view, so a subscriber can act on the right page.
        assertSame(webView, events.get(0).getBridgeWebView());
        assertEquals("cb_2", webView.messagesToPage().get(1).getString("responseId"));
    }

    @Test
    public void doActionWithAnEmptyPayloadIsAnswered() throws Exception {
        loadPage();
        // An empty data string still gets the "ok" answer.
        pageCalls("doAction", "", "cb_1");
        JSONObject answer = webView.messagesToPage().get(0);
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("ok", answer.getString("responseData"));
    }

    @Test
    public void everyListedHandlerIsRegisteredUnderItsOwnName() {
        List<IBridgeHandler> handlers = HandlerFactory.getBridgeHandlers(webView);
        // One handler per listed class, each under a distinct name. A duplicate fails the Set add,
        // with that name as the message.
        assertEquals(HandlerFactory.getBridgeHandlerClasses().size(), handlers.size());
        Set<String> names = new HashSet<>();
        for (IBridgeHandler handler : handlers) {
            assertSame(webView, handler.getBridgeWebView());
            assertTrue(handler.getHandlerName(), names.add(handler.getHandlerName()));
        }
        assertTrue(names.contains("getMobileId"));
    }

    @Test
    public void unknownNameOrNoCallbackGetsNoAnswer() throws Exception {
        loadPage();
        // An unknown name gets no answer. A known handler called without a callbackId still runs
        // but sends none.
        pageCalls("noSuchHandler", "{}", "cb_1");
        pageCalls("toast", "{\"msg\":\"无需回复\"}", null);
        assertEquals("无需回复", ShadowToast.getTextOfLatestToast());
        assertEquals(0, webView.messagesToPage().size());
    }

    @Test
    public void callsToThePageWaitForItsBridgeAndAnswersComeBack() throws Exception {
        // confirm: the user's choice is sent to the page handler the page named
        pageCalls("confirm", "{\"title\":\"退出\",\"content\":\"确定退出？\",\"yesFn\":\"onYes\","
                + "\"noFn\":\"onNo\",\"yesText\":\"是\",\"noText\":\"否\"}", "cb_1");
        // The confirm dialog appears even though no page has loaded yet.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // no page loaded yet: nothing reached it
        assertEquals(0, webView.messagesToPage().size());

        // Loading the page flushes what was queued, in order: the answer to cb_1, then the call to
        // the page's onYes.
        loadPage();
        List<JSONObject> messages = webView.messagesToPage();
        assertEquals(2, messages.size());
        assertEquals("cb_1", messages.get(0).getString("responseId"));
        JSONObject call = messages.get(1);
        assertEquals("onYes", call.getString("handlerName"));
        // The data sent to the page handler is the key of the chosen button.
        assertEquals("yesFn", call.getString("data"));

        // the page's answer to a Java call goes to its callback, once
        final List<String> answers = new ArrayList<>();
        // This Java call gets its own callbackId, read from the third message to the page.
        webView.callHandler("refresh", "{}", answers::add);
        String callbackId = webView.messagesToPage().get(2).getString("callbackId");
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) Shadows.shadowOf(webView)
                .getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        String response = new JSONObject().put("responseId", callbackId).put("responseData", "done").toString();
        port.postMessage(response);
        // The same answer is posted twice and the callback fires once, so a callbackId is spent
        // after its first answer.
        port.postMessage(response);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertEquals("done", answers.get(0));
    }
}
