/*
 * Runs a device's H5 page jobs against a local server shared by the class. setUp loads OpenCloud's
 * catalogue into that server's data and publishes version 3 of product 1001's page package. check
 * and checkVirtual start a lookup and, through started, return the download screen it asks for, or
 * null if it asks for none. Tests run that screen, wait for an RxManage event carrying the
 * unpacked folder, then either open the page with the JS bridge or check when a later lookup asks
 * for a download again.
 */
package com.calsalio.open;

import static com.calsalio.open.OpenCloud.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.callback.IH5CallBack;
import com.calsalio.h5.sdk.callback.IMethodCallBack;
import com.calsalio.h5.sdk.manager.HetH5SdkManager;
import com.calsalio.h5.sdk.ui.H5PlugDownloadActivity;
import com.calsalio.h5.sdk.ui.H5VirtualDownloadActivity;
import com.calsalio.open.lib.api.HetH5Api;
import com.calsalio.open.lib.manager.base.BaseHtmlFiveFactory;
import com.calsalio.open.lib.manager.h5.AppJavaBridgeManager;
import com.calsalio.open.lib.manager.h5.ClifeAppJavaScriptsBridge;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.midelia.zhwy.StubAll;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.StubData;
import server.StubServer;

/** A device's H5 page: its plug-in looked up, downloaded and unpacked, then opened with the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class H5PlugJobTest {
    /**
     * Started once in startServer and stopped in stopServer; every test in the class uses it.
     */
    private static StubServer server;
    private Application app;
    /**
     * The server's own state; edits made here are seen by the next request, which is how publish
     * changes what later lookups find.
     */
    private StubData data;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = server.data;
        OpenCloud.catalogue(data);
        publish("3");
    }

    /**
     * Replaces product 1001's package with one holding a single page file; the page text and
     * mainVersion both carry the given version.
     */
    private void publish(String version) {
        JsonObject files = new JsonObject();
        files.addProperty("page/index.html", "<html><body>Light " + version + "</body></html>");
        JsonObject pack = new JsonObject();
        pack.addProperty("mainVersion", version);
        pack.addProperty("releaseNote", "version " + version);
        pack.add("files", files);
        data.cloudH5Packages.put("1001", pack);
    }

    /** The plug-in check for the light; the download screen it asks for, if any. */
    private Intent check() throws Exception {
        // productId 1001 ties this lookup to the package that publish stores under "1001".
        DeviceBean light = new Gson().fromJson("{\"deviceId\":\"light-5\",\"productId\":1001}", DeviceBean.class);
        return started(() -> HetH5Api.getInstance().getH5ControlPlug(app, light));
    }

    /** The virtual device page check for the app sign "virtual-7"; the download screen it asks for, if any. */
    private Intent checkVirtual() throws Exception {
        return started(() -> HetH5SdkManager.getInstance().getVirtualH5(app, "virtual-7", false));
    }

    /**
     * Clears earlier started activities and runs the request. It then idles the main looper and
     * sleeps 5 ms at a time until a start appears or 3 s of wall-clock time pass.
     * getNextStartedActivity gives null when nothing was started.
     */
    private Intent started(Runnable ask) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        ask.run();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && shadowOf(app).peekNextStartedActivity() == null) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The app's side of the page: commands from the page are taken and answered. */
    static class Page implements IAppJavaScriptsInterface {
        volatile String sent;

        @Override
        public void onWebViewCreate() {
        }

        @Override
        public String getModeJson() {
            return "{}";
        }

        @Override
        public void send(String data, IMethodCallBack callBack) {
            sent = data;
            callBack.onSucess(0, "done");
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void tips(String msg) {
        }

        @Override
        public void onLoadH5Failed(int errorCode, String errorMessage) {
        }

        @Override
        public void h5SendDataToNative(int code, String path, String data, IH5CallBack callBack) {
        }

        @Override
        public void h5GetDataFromNative(int code, String path, IH5CallBack callBack) {
        }
    }

    @Test
    public void plugInIsDownloadedUnpackedAndOpenedWithTheBridge() throws Exception {
        AtomicReference<Object> local = new AtomicReference<>();
        // Registered before the check so the event carrying product 1001's local folder cannot be
        // missed.
        RxManage.getInstance().register("HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS1001", local::set);
        Intent download = check();
        // The default passed is true, so this passes only if the extra is present and false on a
        // first install.
        assertFalse(download.getBooleanExtra("HAS_NEW_VERSION", true));
        Robolectric.buildActivity(H5PlugDownloadActivity.class, download).setup();
        await(() -> local.get() != null);
        // The package's page/index.html ends up as index.html directly under the posted folder.
        File page = new File((String) local.get(), "index.html");
        assertTrue(page.isFile());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(screen);
        Page app = new Page();
        // The factory from getBridgerById for id 2132 is built with the screen, the WebView and
        // Page, which ties the page's bridge calls to Page.
        BaseHtmlFiveFactory h5 = AppJavaBridgeManager.getAppJavaBridgeManager().getBridgerById(2132, screen).build(screen, web, app);
        h5.loadUrl("file://" + page.getPath());
        // The WebView's first child is a platform WebView, whose shadow records loaded URLs and
        // added JavaScript interfaces.
        android.webkit.WebView view = (android.webkit.WebView) web.getChildAt(0);
        assertEquals("file://" + page.getPath(), shadowOf(view).getLastLoadedUrl());

        ClifeAppJavaScriptsBridge bridge = (ClifeAppJavaScriptsBridge) shadowOf(view).getJavascriptInterface("bindJavaScript");
        // Calls the bridge as the page would, with the data and the names of its success and error
        // callbacks.
        bridge.send("{\"switch\":1}", "ok-1", "error-1");
        ShadowLooper.idleMainLooper();
        assertEquals("{\"switch\":1}", app.sent);
        // Page answered "done", so the bridge loads a JavaScript URL that passes "done" and the
        // success callback name ok-1 to webInterface.success.
        assertEquals("javascript:webInterface.success(\"done\",\"ok-1\")", shadowOf(view).getLastLoadedUrl());
    }

    /** The page's requests through the app go to the app's cloud: one for another server is not sent, and the page hears so. */
    @Test
    public void thePagesRequestsGoToNoOtherServer() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // A second server on a free loopback port records every request it receives.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        other.start();
        String elsewhere = "http://127.0.0.1:" + other.getAddress().getPort() + "/v1/user/get";
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(screen);
        android.webkit.WebView view = (android.webkit.WebView) web.getChildAt(0);
        ClifeAppJavaScriptsBridge bridge = new ClifeAppJavaScriptsBridge(new Page(), screen, web);
        try {
            // Both proxy calls target that server; each must end with the page's error callback
            // URL loaded, and the server must have seen no request at all.
            bridge.relProxyHttp(elsewhere, "{}", "GET", "ok-1", "error-1", "1");
            await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).endsWith("\"error-1\")"));
            bridge.absProxyHttp(elsewhere, "{}", "POST", "ok-2", "error-2");
            await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).endsWith("\"error-2\")"));
        } finally {
            // Stopped in finally so the port is released even when an await fails.
            other.stop(0);
        }
        assertTrue(asked.toString(), asked.isEmpty());
    }

    @Test
    public void onlyANewerPlugInIsOfferedAgain() throws Exception {
        AtomicReference<Object> local = new AtomicReference<>();
        RxManage.getInstance().register("HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS1001", local::set);
        Robolectric.buildActivity(H5PlugDownloadActivity.class, check()).setup();
        await(() -> local.get() != null);

        // With version 3 installed, a second check starts no screen. Version 12 sorts below 3 as
        // text, so the later offer of the new version cannot rest on plain text ordering.
        assertNull(check());
        publish("12");
        assertTrue(check().getBooleanExtra("HAS_NEW_VERSION", false));
    }

    @Test
    public void aVirtualDevicePageKeepsItsVersionAndItsPlace() throws Exception {
        // The virtual page reuses product 1001's package under the app sign virtual-7.
        data.cloudH5Packages.put("virtual-7", data.cloudH5Packages.get("1001"));
        AtomicReference<Object> local = new AtomicReference<>();
        RxManage.getInstance().register("HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESSvirtual-7", local::set);
        Robolectric.buildActivity(H5VirtualDownloadActivity.class, checkVirtual()).setup();
        await(() -> local.get() != null);

        AtomicReference<Object> kept = new AtomicReference<>();
        // With the same version installed, a second lookup starts no screen; it posts the
        // installed folder on the virtual event key instead, and that folder equals the one the
        // download posted.
        RxManage.getInstance().register("HET_EVENT_H5_VIRTUAL_GET_LOCAL_URL_SUCCESSvirtual-7", kept::set);
        assertNull(checkVirtual());
        assertEquals(local.get(), kept.get());
        publish("12");
        // publish replaces only the "1001" entry, so virtual-7 still holds version 3 until the new
        // package is copied over again.
        data.cloudH5Packages.put("virtual-7", data.cloudH5Packages.get("1001"));
        assertNotNull(checkVirtual());
    }
}
