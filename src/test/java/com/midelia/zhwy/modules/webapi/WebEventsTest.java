/*
 * Exercises the native handlers behind the web pages' bridge events. Each test opens
 * CommonWebActivity on a shop URL against a StubServer and sends events through a WebPage wrapper
 * around its BaseBridgeWebView. page.calls sends an event name, its data and a callback id.
 * page.answer reads what the native side returned for that id, and page.lastMessage reads the
 * latest message pushed to the page. Results are checked as activities started, entries in the
 * server's data maps, and static app state such as ApiKey.familyId. Scanned codes arrive as
 * QrCodeResultEvent posts on LoveBus.
 */
package com.midelia.zhwy.modules.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.constant.AppConstants;
import com.midelia.zhwy.event.QrCodeResultEvent;
import com.midelia.zhwy.modules.common.BaseBridgeWebView;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.mimemex.MimemexActivity;
import com.midelia.zhwy.modules.morningcall.MorningCallIndexActivity;
import com.midelia.zhwy.modules.other.ProjectNameChangeActivity;
import com.midelia.zhwy.modules.qrcode.QrCodeActivity;
import com.midelia.zhwy.modules.videomonitor.ez.EzOpenCameraActivity;
import com.midelia.zhwy.util.multimedia.MediaManager;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.selrorel.lib.core.LoveBus;
import com.yongchun.library.view.ImageSelectorActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

/** The native side of the web pages' events (CommonEventHandler), driven from the app's web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebEventsTest {
    private StubServer server;
    private CommonWebActivity web;
    private WebPage page;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        WebPage.signedIn(server);
        web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("url", "https://h5.app.example/shop/order").putExtra("title", "商城")).setup().get();
        page = new WebPage((BaseBridgeWebView) web.findViewById(R.id.webview_custom)).loaded();
    }

    @After
    public void tearDown() {
        // setCurrentFamily writes the static ApiKey.familyId; clearing it keeps one test's family
        // from reaching the next.
        ApiKey.familyId = "";
        web.finish();
        // Runs the finish and any other queued main-thread work before the server goes away.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /**
     * Takes the next activity start recorded on the application, or null if none is left, so each
     * check consumes exactly one start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A shop page pays an order: the server makes a charge, Ping++ does not pay it, and the page is told so with the charge's id. */
    @Test
    public void thePagePaysAnOrderAndIsToldItStaysUnpaid() throws Exception {
        // The amount travels as the string "12.5"; the server's charge holds it as the number
        // 12.5.
        page.calls("pay", "{\"channel\":\"wx\",\"amount\":\"12.5\",\"productId\":\"p9\",\"oemCode\":\"zhwy\",\"orderInfo\":\"9号订单\"}", "cb_pay");
        ShadowActivity.IntentForResult[] payment = new ShadowActivity.IntentForResult[1];
        // The payment screen is started for a result by the web activity; the one-slot array lets
        // the polling lambda keep the start it found.
        AppFlows.waitFor(() -> (payment[0] = shadowOf(web).getNextStartedActivityForResult()) != null);
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, payment[0].requestCode);

        // Runs Ping++'s PaymentActivity on that intent and hands its result code and intent back
        // to the web screen, as the system would on return.
        Activity pay = Robolectric.buildActivity(PaymentActivity.class, payment[0].intent).setup().get();
        shadowOf(web).receiveResult(payment[0].intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ShadowLooper.idleMainLooper();
        Map<String, Object> charge = server.data.charges.values().iterator().next();
        assertEquals(12.5, charge.get("amount"));
        assertEquals(false, charge.get("paid"));
        // The unpaid result reaches the page's callback as "fail" followed by the charge id.
        assertEquals("fail " + charge.get("id"), page.answer("cb_pay"));
    }

    /** A recorded voice message is sent: the server receives the recording itself. */
    @Test
    public void aVoiceMessageUploadsTheRecording() throws Exception {
        // A 2048-byte file in the cache directory becomes the recording to send.
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[2048]);
        }
        // MediaManager keeps the current recording path in a private field; setting it by
        // reflection makes upLoadFn send this file, and it is set back to null afterwards.
        Field path = MediaManager.class.getDeclaredField("mCurrentRecordFilePath");
        path.setAccessible(true);
        path.set(MediaManager.getInstance(), recording.getAbsolutePath());
        page.calls("upLoadFn", "{\"familyId\":\"F1\",\"custGlobalId\":\"G1\",\"name\":\"家\"}", "cb_v");
        AppFlows.waitFor(() -> !server.data.ossFiles.isEmpty());
        path.set(MediaManager.getInstance(), null);
        // the upload carries the recording's 2048 bytes (and the form's few around them)
        long size = server.data.ossFiles.values().iterator().next();
        // At least the 2048 recorded bytes and under 4096, leaving room for the form fields around
        // them; the size is the failure message.
        assertTrue(String.valueOf(size), size >= 2048 && size < 4096);
    }

    /** The page reloads itself, opens the device library (cloudRice), goes back a page, and with none left closes its screen. */
    @Test
    public void thePageReloadsOpensCloudRiceAndGoesBack() throws Exception {
        BaseBridgeWebView view = (BaseBridgeWebView) web.findViewById(R.id.webview_custom);
        page.calls("doReload", "", "cb_r");
        // The shadow counts reload calls on the view, so one doReload gives exactly 1.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        assertEquals("ok", page.answer("cb_r"));
        page.calls("cloudRice", "", "cb_c");
        assertEquals(MimemexActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ok", page.answer("cb_c"));

        // With two history entries, the first goBack returns to the order page; with nothing left
        // to go back to, the second goBack finishes the activity.
        shadowOf(view).pushEntryToHistory("https://h5.app.example/shop/order");
        shadowOf(view).pushEntryToHistory("https://h5.app.example/shop/item");
        page.calls("goBack", "", "cb_b1");
        assertEquals("https://h5.app.example/shop/order", view.getUrl());
        assertFalse(web.isFinishing());
        page.calls("goBack", "", "cb_b2");
        assertTrue(web.isFinishing());
    }

    /** A check-in code read with no page waiting: the resident's house takes a number in its project's queue, which is shown. */
    @Test
    public void aScannedCheckInCodeQueuesTheHouseAndShowsItsPlace() throws Exception {
        // Creates a resident account and logs in, so the scanned code is handled for a signed-in
        // user whose house can queue.
        AppFlows.resident(server.data, AppFlows.PHONE, AppFlows.PASSWORD);
        Activity home = AppFlows.login(AppFlows.PHONE, AppFlows.PASSWORD);
        // Project p1 already queues two houses and serves number 1, so the new house gets number 3
        // with 2 still ahead of it.
        server.data.checkinQueues.put("p1", new CopyOnWriteArrayList<>(Arrays.asList("house-a", "house-b")));
        server.data.checkinServing.put("p1", 1);
        // Event 0 means no page is waiting for the scan; the text is a URL on this app's own
        // server.
        LoveBus.getLovelySeat().post(new QrCodeResultEvent(0,
                System.getProperty(StubServer.PROPERTY) + "/api/finger/household/createCheckinQueue"));
        Dialog[] shown = new Dialog[1];
        // Other dialogs may be showing too, so each shown dialog is checked for the queue layout's
        // tv_sequence view.
        AppFlows.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                shown[0] = dialog.findViewById(R.id_2.tv_sequence) != null ? dialog : shown[0];
            }
            return shown[0] != null;
        });
        Dialog queue = shown[0];
        assertEquals(Arrays.asList("3", "当前办理号:1", "预计还差:2人"), Arrays.asList(
                ((TextView) queue.findViewById(R.id_2.tv_sequence)).getText().toString(),
                ((TextView) queue.findViewById(R.id_2.pdhText)).getText().toString(),
                ((TextView) queue.findViewById(R.id_2.yjText)).getText().toString()));
        // The house was appended as the third queue entry, index 2.
        assertEquals("house-" + AppFlows.PHONE, server.data.checkinQueues.get("p1").get(2));
        queue.findViewById(R.id_2.img_delete).performClick();
        home.finish();
        ShadowLooper.idleMainLooper();
    }

    /** A code naming another server than the app's: neither kind of code sends the resident's ids there. */
    @Test
    public void aScannedCodeForAnotherServerIsRefused() throws Exception {
        AppFlows.resident(server.data, AppFlows.PHONE, AppFlows.PASSWORD);
        Activity home = AppFlows.login(AppFlows.PHONE, AppFlows.PASSWORD);
        server.data.checkinQueues.put("p1", new CopyOnWriteArrayList<>(Arrays.asList("house-a")));
        String elsewhere = System.getProperty(StubServer.PROPERTY).replace("127.0.0.1", "localhost");
        ShadowToast.reset();
        LoveBus.getLovelySeat().post(new QrCodeResultEvent(0, elsewhere + "/api/finger/household/createCheckinQueue"));
        // Both the queue URL and the "签到:" form are refused at once with the invalid-request
        // toast, and the queue keeps its single house.
        assertEquals("无效的请求", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        LoveBus.getLovelySeat().post(new QrCodeResultEvent(0, "签到:" + elsewhere + "/api/sign"));
        assertEquals("无效的请求", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("house-a"), server.data.checkinQueues.get("p1"));
        home.finish();
        ShadowLooper.idleMainLooper();
    }

    /** Which page event opens which screen, and what the page is answered; an unknown view opens nothing. */
    @Test
    public void eachEventOpensItsScreenOrAnswersThePage() throws Exception {
        // Each viewCode picks the screen to open, and nextStarted consumes one start per call.
        page.calls("openNativeView", "{\"viewCode\":\"choseVillage\"}", "cb_1");
        assertEquals(ProjectNameChangeActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.calls("openNativeView", "{\"viewCode\":\"goMoriningCall\"}", "cb_2");
        assertEquals(MorningCallIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.calls("openNativeView", "{\"viewCode\":\"noSuchView\"}", "cb_3");
        // An unknown viewCode starts nothing, yet the page is still answered "ok".
        assertNull(nextStarted());
        assertEquals("ok", page.answer("cb_3"));

        // a camera's page, with camera and microphone allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.Permission.CAMERA_AUDIO_PERMISSION);
        page.calls("checkCamera", "{\"sn\":\"C1\",\"deviceName\":\"门口\",\"brandId\":\"YINGSHI_CAMERA\",\"familyId\":\"F1\"}", "cb_c");
        Intent camera = nextStarted();
        assertEquals(EzOpenCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("C1", camera.getStringExtra(EzOpenCameraActivity.DEV_UID));

        // doAction opens another CommonWebActivity with the given url and title.
        page.calls("doAction", "{\"url\":\"https://h5.app.example/fee\",\"title\":\"物业缴费\"}", "cb_4");
        Intent action = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), action.getComponent().getClassName());
        assertEquals("https://h5.app.example/fee", action.getStringExtra("url"));
        assertEquals("物业缴费", action.getStringExtra("title"));

        // a picture: the picker opens for one cut picture; what it gives back goes to the page's function
        page.calls("selectPhoto", "{\"function\":\"onPhotos\",\"count\":1,\"isEdit\":true,\"type\":1,\"width\":300,\"height\":200}", "cb_5");
        // The picker is started for a result by the web activity: single mode, cropping on, width
        // 300.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(WebApiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(ImageSelectorActivity.MODE_SINGLE, pick.intent.getIntExtra("SelectMode", 0));
        assertEquals(true, pick.intent.getBooleanExtra("EnableCrop", false));
        assertEquals(300, pick.intent.getIntExtra("imgWidth", 0));
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("outputList", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")))
                .putExtra(WebApiImageSelectorActivity.EXTRA_FUNCTION_NAME, "onPhotos"));
        ShadowLooper.idleMainLooper();
        JSONObject photos = page.lastMessage();
        assertEquals("onPhotos", photos.getString("handlerName"));
        assertEquals("liefengimg://photo//sdcard/a.jpg", photos.getString("data"));

        // a scan: the scanner's result is the answer to the page that asked
        page.calls("scanQRCode", "", "cb_6");
        Intent scan = nextStarted();
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's intent carries an event number; posting the result with that number routes
        // it to the page that asked, whose answer is {"result": ...}.
        LoveBus.getLovelySeat().post(new QrCodeResultEvent(scan.getIntExtra("event", 0), "HX-42"));
        assertEquals("{\"result\":\"HX-42\"}", page.answer("cb_6"));

        // Values are kept per key; getOffLineCache answers with the value as JSON, so a string
        // comes back quoted and an object comes back as written.
        page.calls("setOffLineCache", "{\"key\":\"draft\",\"value\":\"报修单\"}", "cb_7");
        assertEquals("true", page.answer("cb_7"));
        page.calls("getOffLineCache", "{\"key\":\"draft\"}", "cb_8");
        assertEquals("\"报修单\"", page.answer("cb_8"));
        page.calls("setOffLineCache", "{\"key\":\"notice\",\"value\":{\"id\":7,\"read\":false}}", "cb_8a");
        assertEquals("true", page.answer("cb_8a"));
        page.calls("getOffLineCache", "{\"key\":\"notice\"}", "cb_8b");
        assertEquals("{\"id\":7,\"read\":false}", page.answer("cb_8b"));
        // Empty data stores nothing and answers "false".
        page.calls("setOffLineCache", "", "cb_9");
        assertEquals("false", page.answer("cb_9"));
        page.calls("bindingWechat", "{}", "cb_10");
        assertEquals("true", page.answer("cb_10"));
        // setCurrentFamily takes the plain id rather than JSON and stores it in ApiKey.familyId.
        page.calls("setCurrentFamily", "F7", "cb_11");
        assertEquals("true", page.answer("cb_11"));
        assertEquals("F7", ApiKey.familyId);
    }
}
