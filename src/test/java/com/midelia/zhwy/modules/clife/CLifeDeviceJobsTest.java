/*
 * Tests the CLife device screens against a stub cloud; each test starts the cloud and signs in
 * through signIn, then logs out and stops it afterwards. signIn drives the two-step authorization
 * by hand, seeding the stub's codes between the calls. model builds the DeviceModel that the
 * details and settings screens receive in their intent. The tests cover picking a product from the
 * catalogue, binding a scanned Bluetooth device, showing, editing and unbinding a device, and
 * keeping the details across a recreation.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.api.HetThirdCloudAuthApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.google.gson.Gson;
import com.midelia.zhwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue to add a device from, a Bluetooth device bound from its scan, a device's details and settings, and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class CLifeDeviceJobsTest {
    /**
     * A fresh stub cloud for each test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClifeCloud.start();
        signIn(server.data);
    }

    @After
    public void tearDown() {
        // Logging out before stopping keeps the SDK's singleton from carrying this test's login
        // into the next one, whose signIn waits for isAuthLogin.
        HetSdk.getInstance().logout();
        ClifeCloud.stop(server);
    }

    /** The CLife cloud sign-in of the app user with the code the cloud sent, as the home screen does it. */
    static void signIn(StubData data) throws Exception {
        // A one-element array lets the anonymous callback hand its message out to the waiting
        // lambda.
        String[] code = new String[1];
        HetThirdCloudAuthApi.getInstance().getAuthorizationCode(callback(code), ClifeCloud.PHONE, "");
        ClifeCloud.until(() -> code[0] != null);
        // On success the callback's message is JSON holding the authorization code; a failure
        // message starts with "failed " and would not parse.
        String authorizationCode = new Gson().fromJson(code[0], com.midelia.zhwy.modules.clife.bean.AuthorizationCode.class).getAuthorizationCode();
        // The stub maps each issued code to its account; removing it leaves the code unusable a
        // second time.
        String account = data.cloudAuthCodes.remove(authorizationCode);
        String random = "random-" + account;
        // The random code and the verification code "123456" are seeded here because
        // checkRandomCode sends exactly this pair next.
        data.cloudRandomCodes.put(random, account);
        data.cloudVeriCodes.put(account, "123456");
        String[] done = new String[1];
        HetThirdCloudAuthApi.getInstance().checkRandomCode(callback(done), "123456", random);
        // Waiting for isAuthLogin as well as the callback makes sure the SDK's login state is set
        // before the test goes on.
        ClifeCloud.until(() -> done[0] != null && HetSdk.getInstance().isAuthLogin());
    }

    /**
     * Either outcome fills out[0], so a waiting loop ends on failure too, and the "failed " prefix
     * tells the two apart.
     */
    private static IHetCallback callback(String[] out) {
        return new IHetCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                out[0] = msg;
            }

            @Override
            public void onFailed(int code, String msg) {
                out[0] = "failed " + msg;
            }
        };
    }

    /**
     * Built from JSON through Gson, which sets the model's fields directly. name and room are
     * inserted unescaped, so they must hold no quote or backslash.
     */
    static DeviceModel model(StubData.CloudDevice device, String name, String room) {
        DeviceModel model = new Gson().fromJson("{\"deviceId\":\"" + device.deviceId + "\",\"macAddress\":\"" + device.mac
                + "\",\"deviceName\":\"" + name + "\",\"roomName\":\"" + room + "\",\"productId\":" + device.productId
                + ",\"onlineStatus\":1}", DeviceModel.class);
        return model;
    }

    @Test
    public void theCatalogueListsTypesThenTheProductsOfOne() throws Exception {
        CLifeDevcieListActivity activity = ClifeCloud.screen(CLifeDevcieListActivity.class, null);
        RecyclerView types = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The types load asynchronously; four arrive from the stub catalogue.
        ClifeCloud.until(() -> types.getAdapter().getItemCount() == 4);
        // Measuring and laying out makes the RecyclerView create its item views; without it
        // getChildAt returns null.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        // types come in the order of their ids: 5 加湿器, 6 睡眠监测器, 14 照明设备, 28 智慧盒子
        assertEquals("睡眠监测器", ((TextView) types.getChildAt(1).findViewById(R.id.device_name)).getText().toString());

        types.getChildAt(1).performClick();
        // Clicking a type opens a popup, which is taken as the application's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView products = (RecyclerView) pop.getContentView().findViewById(R.id.recycler_view);
        // The products list gets its adapter only once the products of the chosen type have
        // loaded.
        ClifeCloud.until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 900);
        assertEquals("蓝牙", ((TextView) products.getChildAt(0).findViewById(R.id.tv_mac)).getText().toString());
        // a Bluetooth product opens the Bluetooth guide with its id
        products.getChildAt(0).performClick();
        Intent next = ClifeCloud.started(activity, CLifeBleScanActivity.class);
        assertEquals("601", next.getStringExtra("data"));
        // Picking a product also dismisses the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void aBluetoothDeviceFoundIsPickedAndBoundToTheAccount() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) app.getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The bed's address reappears on the cloud below as C0FFEE000601, colons dropped.
        android.bluetooth.BluetoothDevice bed = adapter.getRemoteDevice("C0:FF:EE:00:06:01");
        shadowOf(bed).setName("HET-SLEEP_000601");

        // The bind screen is opened for product "601" directly, as the scan guide would open it.
        Intent intent = new Intent(app, CLifeBleBindActivity.class).putExtra("productId", "601").putExtra("name", "睡眠监测器");
        CLifeBleBindActivity bind = ClifeCloud.screen(CLifeBleBindActivity.class, intent);
        ClifeCloud.until(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // The scan result goes to every registered callback, so whichever one the screen listens
        // on receives it.
        for (android.bluetooth.BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(bed, -55, new byte[]{2, 1, 6});
        }
        // Advances the main looper by ten seconds, so results the screen gathers on a delay reach
        // its list.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView found = (RecyclerView) bind.findViewById(R.id.ble_device_rv);
        ClifeCloud.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 400);
        found.getChildAt(0).performClick();
        // Binding reaches the cloud asynchronously; the first cloud device is the one just bound.
        ClifeCloud.until(() -> !server.data.cloudDevices.isEmpty());
        StubData.CloudDevice device = server.data.cloudDevices.values().iterator().next();
        assertEquals("C0FFEE000601", device.mac);
        assertEquals(601, device.productId);
        // The bound device belongs to the signed-in user.
        assertEquals(ClifeCloud.PHONE, device.owner);
        // the success panel shows after the fade, then the add-device screens close
        for (int i = 0; i < 200 && !bind.isFinishing(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(android.view.View.VISIBLE, bind.findViewById(R.id.ll_bind_success).getVisibility());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void detailsShowTheDeviceAndUnbindingRemovesItFromTheCloud() throws Exception {
        // Seeds a cloud device "box-9" so the unbinding below has something to remove.
        StubData.CloudDevice box = ClifeCloud.device(server.data, "box-9", "AABBCCDD0009", 2801);
        DeviceModel model = model(box, "卧室盒子", "卧室");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClifeDeviceDetailsActivity.class).putExtra("deviceModel", model);
        ClifeDeviceDetailsActivity details = ClifeCloud.screen(ClifeDeviceDetailsActivity.class, intent);
        assertEquals("卧室盒子", ((TextView) details.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("卧室", ((TextView) details.findViewById(R.id.tv_dev_location)).getText().toString());
        assertEquals("AABBCCDD0009", ((TextView) details.findViewById(R.id.tv_dev_num)).getText().toString());

        details.findViewById(R.id.rl_jumpSetting).performClick();
        // The settings screen is opened from the intent the details screen started, so it receives
        // the model the details screen passed on.
        Intent set = ClifeCloud.started(details, CLifeDevInfoSetActivity.class);
        CLifeDevInfoSetActivity settings = ClifeCloud.screen(CLifeDevInfoSetActivity.class, set);
        assertEquals("卧室盒子", ((TextView) settings.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("卧室", ((TextView) settings.findViewById(R.id.tv_devLocation)).getText().toString());

        // Unbinding ends with the details screen finishing, a toast and the device gone from the
        // stub cloud.
        details.findViewById(R.id.btn_unbind).performClick();
        ClifeCloud.until(details::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data.cloudDevices.containsKey("box-9"));

        // without a device the details screen closes at once
        ClifeDeviceDetailsActivity none = ClifeCloud.screen(ClifeDeviceDetailsActivity.class, null);
        assertTrue(none.isFinishing());
    }

    @Test
    public void detailsStayWhenTheScreenIsRecreated() throws Exception {
        DeviceModel model = model(ClifeCloud.device(server.data, "box-9", "AABBCCDD0009", 2801), "卧室盒子", "卧室");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClifeDeviceDetailsActivity.class).putExtra("deviceModel", model);
        // Recreating destroys and rebuilds the screen; it must still find its model in the intent
        // instead of finishing.
        ClifeDeviceDetailsActivity details = ClifeCloud.open(ClifeDeviceDetailsActivity.class, intent).recreate().get();
        assertFalse(details.isFinishing());
        assertEquals("卧室盒子", ((TextView) details.findViewById(R.id.tv_dev_name)).getText().toString());
        // The same intent, with its class swapped, carries the same deviceModel extra to the
        // settings screen.
        intent.setClass(RuntimeEnvironment.getApplication(), CLifeDevInfoSetActivity.class);
        CLifeDevInfoSetActivity settings = ClifeCloud.open(CLifeDevInfoSetActivity.class, intent).recreate().get();
        assertEquals("卧室", ((TextView) settings.findViewById(R.id.tv_devLocation)).getText().toString());
    }
}
