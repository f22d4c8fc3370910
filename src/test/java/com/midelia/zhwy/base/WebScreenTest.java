/*
 * Drives the common web screen under Robolectric against a stub server, which setUp starts and
 * logs into before each test and tearDown stops after it. The test opens the screen with a url and
 * a title extra, then checks that the web view loaded that url and that the title switcher shows
 * the title. It then plays the page's part through pageCalls, posting bridge messages straight
 * into the web view's JavaScript interface. It checks that the floating button appears on request,
 * starts the voice control screen when clicked, and hides again when the page asks.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stands in for the page's script: it takes the object the web view registered under the
     * bridge's interface name and posts a JSON message with handlerName and data, as the page
     * would. Idling the main looper afterwards lets the handler's main-thread work run before the
     * caller checks the views.
     */
    private static void pageCalls(BridgeWebView webView, String handler, String data) throws Exception {
        BridgeWebView.JsPort port = (BridgeWebView.JsPort) shadowOf(webView)
                .getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME);
        port.postMessage(new JSONObject().put("handlerName", handler).put("data", data).toString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWebScreenOpensItsPageAndShowsTheVoiceButtonThePageAsksFor() throws Exception {
        Intent intent = new Intent().putExtra("url", "https://h5.app.example/hybrid/notice").putExtra("title", "通知");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        BridgeWebView webView = (BridgeWebView) activity.findViewById(R.id.webview_custom);
        assertEquals("https://h5.app.example/hybrid/notice", shadowOf(webView).getLastLoadedUrl());
        TextSwitcher title = (TextSwitcher) activity.findViewById(R.id.tv_title);
        assertEquals("通知", ((TextView) title.getCurrentView()).getText().toString());
        View fab = activity.findViewById(R.id.fab);
        // The button starts hidden; only a showFloatBtn call with "true" from the page reveals it.
        assertEquals(View.GONE, fab.getVisibility());

        pageCalls(webView, "showFloatBtn", "true");
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        assertEquals(VoiceControlFloatingWindowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets main-looper work queued by the click run before the next bridge message is handled.
        ShadowLooper.idleMainLooper();
        pageCalls(webView, "showFloatBtn", "false");
        assertEquals(View.GONE, fab.getVisibility());
    }
}
