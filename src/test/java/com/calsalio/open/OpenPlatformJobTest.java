/*
 * Calls the open SDK's APIs as the app does, against a local server shared by the class, and
 * checks both the answers and the server's own records. From OpenCloud come the shared steps:
 * catalogue applied before each test, device adding a device bound to a phone, signIn, call
 * running an API and returning its Answer, and await polling a condition. The delegate tests use
 * Screen and Sent to capture what HetDeviceControlDelegate reports, waiting on their fields
 * because results arrive asynchronously.
 */
package com.calsalio.open;

import static com.calsalio.open.OpenCloud.FRIEND;
import static com.calsalio.open.OpenCloud.PHONE;
import static com.calsalio.open.OpenCloud.await;
import static com.calsalio.open.OpenCloud.call;
import static com.calsalio.open.OpenCloud.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.open.OpenCloud.Answer;
import com.calsalio.open.lib.api.HetDeviceControlDelegate;
import com.calsalio.open.lib.api.HetDeviceListApi;
import com.calsalio.open.lib.api.HetDeviceManagerApi;
import com.calsalio.open.lib.api.HetDeviceRomUpgradeApi;
import com.calsalio.open.lib.api.HetFeedbackApi;
import com.calsalio.open.lib.api.HetGprsBindApi;
import com.calsalio.open.lib.api.HetMessageApi;
import com.calsalio.open.lib.api.HetRoomApi;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.api.facade.ShareRequests;
import com.calsalio.open.lib.callback.ICtrlCallback;
import com.calsalio.open.lib.callback.OnUpdateInView;
import com.calsalio.open.lib.model.DeviceModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midelia.zhwy.App;
import com.midelia.zhwy.StubAll;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubData;
import server.StubServer;

/** The open SDK's cloud jobs, started by the app, against the stub device cloud. */
@RunWith(RobolectricTestRunner.class)
public class OpenPlatformJobTest {
    /**
     * Started once in startServer and stopped in stopServer; every test in the class uses it.
     */
    private static StubServer server;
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
        data = server.data;
        OpenCloud.catalogue(data);
    }

    /**
     * Lists the bound devices of the signed-in account and fails the test with the server's data
     * if the call was not ok.
     */
    private static JsonArray devices() throws Exception {
        Answer list = call(cb -> HetDeviceListApi.getInstance().getBindList(cb));
        assertTrue(list.data, list.ok);
        return new JsonParser().parse(list.data).getAsJsonArray();
    }

    @Test
    public void signInKeepsTheTokenAndRefreshesIt() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), HetSdk.getInstance().getApplication());
        assertEquals(App.CLIFE_APP_ID, AppConstant.APPID);
        assertFalse(HetSdk.getInstance().isAuthLogin());

        // An empty verification code is accepted here, and the answer's data is the openId the
        // server holds for PHONE.
        Answer first = signIn(data, PHONE, "");
        assertTrue(first.data, first.ok);
        assertEquals(data.cloudOpenIds.get(PHONE), first.data);
        assertTrue(HetSdk.getInstance().isAuthLogin());

        String token = TokenManager.getInstance().getAuthModel().getAccessToken();
        // Expiring every access token on the server means the next call must refresh; the list
        // call still succeeds and the SDK's stored token changes.
        for (StubData.CloudLogin login : data.cloudAccessTokens.values()) {
            login.accessExpiresAt = 0;
        }
        assertEquals(0, devices().size());
        assertNotEquals(token, TokenManager.getInstance().getAuthModel().getAccessToken());

        HetSdk.getInstance().logout();
        assertFalse(HetSdk.getInstance().isAuthLogin());
    }

    @Test
    public void authorisationRules() throws Exception {
        Answer code = call(cb -> com.calsalio.open.lib.api.HetThirdCloudAuthApi.getInstance().getAuthorizationCode(cb, PHONE, ""));
        // The random code is derived from the authorization code; checking it together with the
        // value "not-sent" is refused with 100021501 and leaves no login.
        String random = OpenCloud.randomCode(new JsonParser().parse(code.data).getAsJsonObject().get("authorizationCode").getAsString());
        Answer wrong = call(cb -> com.calsalio.open.lib.api.HetThirdCloudAuthApi.getInstance().checkRandomCode(cb, "not-sent", random));
        assertEquals(100021501, (int) wrong.code);
        assertFalse(HetSdk.getInstance().isAuthLogin());

        String openId = signIn(data, PHONE, "").data;
        TokenManager.getInstance().clearAuth();
        // authorised once: the openId stands for the verification code
        assertTrue(signIn(data, PHONE, openId).ok);
        // A different openId for the same phone is refused with 100021500.
        assertEquals(100021500, (int) signIn(data, PHONE, "another-openid").code);
    }

    @Test
    public void devicesAndRooms() throws Exception {
        OpenCloud.device(data, "light-1", "AABBCCDDEE01", 1001, PHONE);
        signIn(data, PHONE, "");

        // Two device types, and a first product under type 5 with id 1001 and moduleType 1, are
        // expected from the catalogue applied in setUp.
        JsonArray types = new JsonParser().parse(call(cb -> HetDeviceListApi.getInstance().getTypeList(cb)).data).getAsJsonArray();
        assertEquals(2, types.size());
        JsonObject product = new JsonParser().parse(call(cb -> HetDeviceListApi.getInstance().getSubTypeListProduct(cb, 5)).data)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1001, product.get("productId").getAsInt());
        assertEquals(1, product.get("moduleType").getAsInt());

        DeviceModel light = new Gson().fromJson(devices().get(0), DeviceModel.class);
        assertEquals("light-1", light.getDeviceId());
        // The device added by OpenCloud.device is listed with online status 1.
        assertEquals(1, light.getOnlineStatus());
        assertTrue(call(cb -> HetDeviceManagerApi.getInstance().update(light, cb, "Desk lamp")).ok);
        assertEquals("Desk lamp", devices().get(0).getAsJsonObject().get("deviceName").getAsString());

        assertTrue(call(cb -> HetRoomApi.addRoom(cb, "Study")).ok);
        // Adding the same room name a second time is refused with 100022800.
        assertEquals(100022800, (int) call(cb -> HetRoomApi.addRoom(cb, "Study")).code);
        assertTrue(call(cb -> HetRoomApi.updateRoom(cb, "Study", "Office")).ok);
        // Renaming replaces the room, so the list holds only Office.
        assertEquals("[{\"roomName\":\"Office\"}]", call(HetRoomApi::getRoomList).data);

        assertTrue(call(cb -> HetDeviceManagerApi.getInstance().unBind(light, cb)).ok);
        assertEquals(0, devices().size());

        // a network (GPRS) device is bound by its id, on the bind cloud
        Answer bound = call(cb -> HetGprsBindApi.getInstance().startBind(cb, "86:12:34:56:78:90", "", 1001));
        assertTrue(bound.data, bound.ok);
        assertEquals("861234567890", devices().get(0).getAsJsonObject().get("macAddress").getAsString());
    }

    /** The screen of a device: what the delegate hands it on the main thread. */
    static class Screen extends OnUpdateInView {
        final List<String> runs = Collections.synchronizedList(new ArrayList<String>());
        volatile String missing;
        volatile boolean online;

        @Override
        protected void onDeviceError(String erroContent) {
            missing = erroContent;
        }

        @Override
        protected void onDeviceOffline() {
            online = false;
        }

        @Override
        protected void onDeviceOnline() {
            online = true;
        }

        @Override
        protected void onUpdateConfig(String config) {
        }

        @Override
        protected void onUpdateRun(String run) {
            runs.add(run);
        }

        @Override
        protected void onUpdateWarm(String warm) {
        }
    }

    /**
     * ok stays null until the delegate answers, so await can tell no answer from a failure; both
     * failure callbacks set false.
     */
    static class Sent implements ICtrlCallback {
        volatile Boolean ok;

        @Override
        public void onSucess() {
            ok = true;
        }

        @Override
        public void onFailed(Throwable throwable) {
            ok = false;
        }

        @Override
        public void onProtocolError(Throwable protocolError) {
            ok = false;
        }
    }

    /**
     * Takes the delegate through onCreate, onStart and onResume in lifecycle order, with a device
     * model built from JSON, so the screen starts receiving online state and run data.
     */
    private static HetDeviceControlDelegate control(Context context, String deviceId, Screen screen) {
        HetDeviceControlDelegate delegate = new HetDeviceControlDelegate();
        delegate.setOnUpdateInView(screen);
        delegate.onCreate(context, new Gson().fromJson("{\"deviceId\":\"" + deviceId + "\",\"macAddress\":\"AABBCCDDEE02\"}", DeviceModel.class));
        delegate.onStart();
        delegate.onResume();
        return delegate;
    }

    @Test
    public void aCommandChangesTheDeviceAndItsStateComesBack() throws Exception {
        StubData.CloudDevice light = OpenCloud.device(data, "light-2", "AABBCCDDEE02", 1001, PHONE);
        signIn(data, PHONE, "");
        Screen screen = new Screen();
        HetDeviceControlDelegate delegate = control(RuntimeEnvironment.getApplication(), "light-2", screen);
        await(() -> screen.online);

        Sent sent = new Sent();
        // light.run is the server's stored state for the device, so brightness 80 there shows the
        // command reached it.
        delegate.send("{\"switch\":1,\"brightness\":80}", sent);
        await(() -> sent.ok != null);
        assertTrue(sent.ok);
        assertEquals(80, light.run.get("brightness").getAsInt());

        // Advancing the looper 5 s lets delayed work run, after which the screen's latest run data
        // must show brightness 80.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> !screen.runs.isEmpty() && screen.runs.get(screen.runs.size() - 1).contains("\"brightness\":80"));

        // Marking the device offline on the server and advancing again must turn the screen's
        // online flag off.
        light.online = false;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> !screen.online);
        delegate.onDestroy();

        Screen gone = new Screen();
        // An id the server does not know: the send must fail and onDeviceError must receive the
        // id.
        HetDeviceControlDelegate other = control(RuntimeEnvironment.getApplication(), "no-such-device", gone);
        Sent refused = new Sent();
        other.send("{\"switch\":0}", refused);
        await(() -> refused.ok != null && gone.missing != null);
        assertFalse(refused.ok);
        assertEquals("no-such-device", gone.missing);
        other.onDestroy();
    }

    @Test
    public void aCommandReachesADeviceListedWithoutAMac() throws Exception {
        StubData.CloudDevice light = OpenCloud.device(data, "light-4", "AABBCCDDEE04", 1001, PHONE);
        signIn(data, PHONE, "");
        HetDeviceControlDelegate delegate = new HetDeviceControlDelegate();
        // The model has only a deviceId, and the command still reaches the server's device.
        delegate.onCreate(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"deviceId\":\"light-4\"}", DeviceModel.class));

        Sent sent = new Sent();
        delegate.send("{\"brightness\":30}", sent);
        await(() -> sent.ok != null);
        assertTrue(sent.ok);
        assertEquals(30, light.run.get("brightness").getAsInt());
    }

    @Test
    public void firmwareIsOfferedUpgradedAndConfirmed() throws Exception {
        // As text 1.10.0 sorts below the device's 1.9.3, so offering it as new cannot rest on
        // plain text ordering.
        data.cloudProducts.get(1001).firmware = "1.10.0";
        data.cloudProducts.get(1001).firmwareId = "fw-110";
        data.cloudProducts.get(1001).firmwareFile = "https://files.vendor.example/light-1.10.0.bin";
        StubData.CloudDevice light = OpenCloud.device(data, "light-3", "AABBCCDDEE03", 1001, PHONE);
        light.versions.put("2", "1.9.3");
        signIn(data, PHONE, "");

        JsonObject offer = new JsonParser().parse(call(cb -> HetDeviceRomUpgradeApi.getInstance().check(cb, "light-3")).data).getAsJsonObject();
        assertEquals("1.10.0", offer.get("newDeviceVersion").getAsString());
        assertTrue(call(cb -> HetDeviceRomUpgradeApi.getInstance().confirm(cb, "light-3", "fw-110", offer.get("filePath").getAsString())).ok);
        // Confirming success straight after the upgrade starts is refused with 100022501. After
        // four progress queries it is accepted and the device's version under "2" becomes 1.10.0.
        assertEquals(100022501, (int) call(cb -> HetDeviceRomUpgradeApi.getInstance().confirmSucUpgrade(cb, "light-3", "fw-110")).code);
        for (int i = 0; i < 4; i++) {
            assertTrue(call(cb -> HetDeviceRomUpgradeApi.getInstance().getUpgradeProgress(cb, "light-3", "fw-110")).ok);
        }
        assertTrue(call(cb -> HetDeviceRomUpgradeApi.getInstance().confirmSucUpgrade(cb, "light-3", "fw-110")).ok);
        assertEquals("1.10.0", light.versions.get("2"));
        // A fresh check afterwards reports status "0".
        assertEquals("0", new JsonParser().parse(call(cb -> HetDeviceRomUpgradeApi.getInstance().check(cb, "light-3")).data)
                .getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void sharesMessagesAndFeedback() throws Exception {
        OpenCloud.device(data, "light-4", "AABBCCDDEE04", 1001, PHONE);
        signIn(data, PHONE, "");
        assertTrue(call(cb -> HetFeedbackApi.getInstance().addFeedback(cb, "The light flickers", PHONE)).ok);
        assertEquals("The light flickers", data.cloudFeedback.get(0).get("content").getAsString());
        String code = new JsonParser().parse(call(cb -> ShareRequests.createShareCode(cb, "light-4", "1")).data)
                .getAsJsonObject().get("shareCode").getAsString();
        // The call named unshareDevice with FRIEND is what leaves FRIEND an invitation for light-4
        // in the message list.
        assertTrue(call(cb -> ShareRequests.unshareDevice(cb, "light-4", FRIEND)).ok);

        signIn(data, FRIEND, "");
        JsonObject invitation = new JsonParser().parse(call(cb -> HetMessageApi.getInstance().refreshList(cb, "", "0", "20")).data)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("light-4", invitation.get("deviceId").getAsString());
        // FRIEND has no devices until the share code is used. Using it binds light-4 with share 2,
        // and using the same code again is refused with 100022900.
        assertEquals(0, devices().size());
        assertTrue(call(cb -> ShareRequests.fetchShareUrl(cb, code, "1")).ok);
        assertEquals(2, devices().get(0).getAsJsonObject().get("share").getAsInt());
        assertEquals(100022900, (int) call(cb -> ShareRequests.fetchShareUrl(cb, code, "1")).code);
    }
}
