/*
 * Checks the bind layer under Robolectric against the stub cloud, simulated LAN devices, BLE
 * peripherals and shadowed Wi-Fi networks. Two recording callbacks collect outcomes: bindCallBack
 * writes the module id and type, or the failure message, into results, and scanCallBack adds
 * discovered devices to seen. Tests drive ModuleManager directly or through bindApi, wait with
 * await, awaitEvent or by idling the main looper, and compare recorded strings. ModuleManager is a
 * singleton, so tests that change time limits or start scans restore or stop them in finally
 * blocks.
 */
package com.calsalio.bind.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.msg.MessgeModel;
import com.calsalio.bind.logic.api.bind.modules.ap.utils.HetApConnUtil;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.WiFiInputApi;
import com.calsalio.bind.logic.utils.ShadowBleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import server.StubData;

/** The rules the binds rest on: which module a product's module id picks, the time limits, and how refusals are reported. */
@RunWith(RobolectricTestRunner.class)
public class BindRulesTest extends BindTestBase {
    /**
     * These are the router credentials handed to Wi-Fi products; the AP test expects the device to
     * receive exactly home/router-pass.
     */
    static final SSidInfoBean ROUTER = new SSidInfoBean("home", "router-pass");
    /**
     * Copy-on-write lists let the callbacks add from worker threads while the test thread reads.
     */
    final List<String> results = new CopyOnWriteArrayList<>();
    final OnBindCallBack<DeviceProductBean> bindCallBack = new OnBindCallBack<DeviceProductBean>() {
        @Override
        public boolean onSucess(DeviceProductBean device) {
            results.add(device.getModuleId() + " " + device.getModuleType());
            return true;
        }

        @Override
        public boolean onFailed(DeviceProductBean device, Throwable throwable) {
            results.add("failed " + throwable.getMessage());
            return true;
        }
    };

    final List<DeviceProductBean> seen = new CopyOnWriteArrayList<>();
    final OnScanCallBack<DeviceProductBean> scanCallBack = new OnScanCallBack<DeviceProductBean>() {
        @Override
        public void onDiscover(DeviceProductBean... devices) {
            seen.addAll(java.util.Arrays.asList(devices));
        }

        @Override
        public void onConnecting(ModuleType moduleType) {
        }

        @Override
        public void onScanFinish() {
        }

        @Override
        public void onScanFailed(Throwable throwable) {
        }

        @Override
        public void onStartScan() {
        }
    };

    /**
     * Builds a bare product. bindType 1 yields a Wi-Fi or gateway module and 2 a Bluetooth one, as
     * the first test shows. Type 0x20 with subtype 1 matches the LAN device the smartlink test
     * announces.
     */
    static DeviceProductBean device(int moduleId, int bindType) {
        DeviceProductBean device = new DeviceProductBean();
        device.setModuleId(moduleId);
        device.setBindType(bindType);
        device.setDeviceTypeId(0x20);
        device.setDeviceSubtypeId(1);
        return device;
    }

    @Test
    public void theModuleIdPicksTheModule() throws Exception {
        ModuleManager modules = ModuleManager.getInstance();
        // Ids 3, 25, 11, 24 and 29 all land in the Wi-Fi module, and 74 in the gateway module. For
        // these bare devices, bind records its result before returning.
        for (int id : new int[]{3, 25, 11, 24, 29, 74}) {
            modules.bind(device(id, 1), bindCallBack);
        }
        modules.bind(device(1, 2), bindCallBack);
        // a module id the app lacks: a Bluetooth product falls back to the Bluetooth module, another is refused
        modules.bind(device(99, 2), bindCallBack);
        assertEquals("[3 WIFI, 25 WIFI, 11 WIFI, 24 WIFI, 29 WIFI, 74 GATEWAY, 1 BLE, 99 BLE]", results.toString());
        try {
            // A Wi-Fi product with an unknown id throws instead of calling back, and the manager
            // keeps a readable reason.
            modules.bind(device(99, 1), bindCallBack);
            fail();
        } catch (Exception e) {
            assertEquals("Can not find module.", e.getMessage());
        }
        assertEquals(string(R.string.bind_failed_unfound_module), modules.getBindFailedReason());

        // startBind with the same unknown device returns null rather than throwing.
        assertNull(modules.startBind(device(99, 1), bindCallBack));
        assertTrue(modules.isHybirdOrHetAp(70));
        assertFalse(modules.isHybirdOrHetAp(3));
    }

    @Test
    public void theSmartlinkModulesReportOnlyTheAnnouncedDeviceOfTheProduct() throws Exception {
        ModuleManager modules = ModuleManager.getInstance();
        String cloud = System.getProperty("zhwy.server");
        // Loopback with port 0, the usual request for any free port, so the LAN devices do not
        // collide.
        InetSocketAddress anyPort = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        // HanFeng v3 (3), HanFeng v7 (11), HeT smartlink with its AES frame (10)
        for (int id : new int[]{3, 11, 10}) {
            seen.clear();
            results.clear();
            DeviceProductBean target = device(id, 1);
            target.setRouter(ROUTER);
            // The target's MAC ends in the id's last digit, so id 11 gives 0A0B0C0D0E01. Its
            // subtype 1 matches the product, while the stranger's subtype 2 does not.
            try (LanDevice device = new LanDevice("0A0B0C0D0E0" + id % 10, 0x20, 1, anyPort, cloud);
                 LanDevice stranger = new LanDevice("0A0B0C0D0EFF", 0x20, 2, anyPort, cloud)) {
                modules.startScan(new BindBean<>(activity, target), scanCallBack).subscribe();
                // The stranger announces first, so a module that reported any device would put it
                // at seen[0] and fail the MAC check.
                stranger.announce();
                device.announce();
                await(() -> !seen.isEmpty());
                assertEquals(device.mac, seen.get(0).getDeviceMacAddr());
                modules.startBind(seen.get(0), bindCallBack).subscribe();
                // A bind through these modules records the module id with a null type, unlike the
                // bare binds in the first test.
                assertEquals("[" + id + " null]", results.toString());
            } finally {
                // Stopping by module id in finally frees the module even when an assertion fails,
                // so the next id starts clean.
                modules.stopScan(id);
                modules.stopBind(id);
            }
            // Checked after stopping, so a late report of the stranger would also fail.
            assertEquals(1, seen.size());
        }
        final List<String> errors = new CopyOnWriteArrayList<>();
        // Module 10 without a router fails through the observable's error channel, not through the
        // scan callback.
        modules.startScan(new BindBean<>(activity, device(10, 1)), scanCallBack).subscribe(d -> { }, e -> errors.add(e.getMessage()));
        assertEquals("[indBean.data.router is null]", errors.toString());
    }

    @Test
    public void scansEndWhenTheirTimeRunsOut() throws Exception {
        ModuleManager modules = ModuleManager.getInstance();
        try {
            // Values below the floor are raised: both 3 and 0 read back as 10.
            modules.setScanTimeOut(3);
            modules.setBindTimeOut(0);
            assertEquals(10, modules.getScanTimeOut());
            assertEquals(10, modules.getBindTimeOut());

            // a Bluetooth scan ends with its scan period when no device answered
            bindApi.startScan(activity, bean(product(101, 1, 2, 12, 1)), null);
            // Idling the looper by ten virtual seconds runs the Bluetooth scan period without real
            // waiting.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals("scanFailed ble deviceList null", awaitEvent("scanFailed", 1));

            // a Wi-Fi scan fails once the scan time has passed without a device (one tick a second)
            events.clear();
            long start = System.currentTimeMillis();
            bindApi.startScan(activity, bean(product(301, 3, 1, 0x20, 1)), ROUTER);
            // Unlike the Bluetooth case, this limit runs on real time. The wait allows more than
            // the ten-second floor, and the elapsed check shows the scan was not cut short.
            assertEquals("scanFailed scan time out", awaitEvent("scanFailed", 14));
            assertTrue(System.currentTimeMillis() - start >= 10000);
        } finally {
            // Restoring 100 keeps the shortened limits from carrying into later tests on the
            // shared manager.
            modules.setScanTimeOut(100);
            modules.setBindTimeOut(100);
        }
    }

    @Test
    public void refusalsReachTheListenerWithTheirReason() throws Exception {
        // the cloud refuses a device another account holds
        StubData.CloudDevice theirs = new StubData.CloudDevice();
        theirs.deviceId = "theirs";
        theirs.mac = "C0FFEE000101";
        theirs.owner = "13900000000";
        theirs.productId = 101;
        // The stub holds this MAC under another owner. The band carries the same address in colon
        // form, so the cloud refuses it.
        server.data.cloudDevices.put(theirs.deviceId, theirs);
        DeviceProductBean band = bean(product(101, 1, 2, 12, 1));
        band.setDeviceMacAddr("C0:FF:EE:00:01:01");
        bindApi.bind(band);
        assertEquals("bindFailed basicBind:device is bound to another account", awaitEvent("bindFailed", 5));
        // The reason joins the step text with the cause: step 3 for the cloud bind here, step 1
        // for the AP password below.
        assertEquals(string(R.string.bind_step_3_failed) + string(R.string.bind_failed_http_bind),
                ModuleManager.getInstance().getBindFailedReason());

        // an AP product whose hotspot password the cloud does not know
        events.clear();
        DeviceProductBean plug = bean(product(702, 70, 1, 0x10, 3));
        // cloudParams has no entry for NOPE_, so fetching the hotspot password fails in the first
        // step.
        plug.setRadioCastName("NOPE_");
        bindApi.bind(plug);
        assertEquals("bindFailed no parameter NOPE_", awaitEvent("bindFailed", 5));
        assertEquals(string(R.string.bind_step_1_failed) + string(R.string.ap_failed_get_ap_pass_failed),
                ModuleManager.getInstance().getBindFailedReason());

        // no location permission: the Wi-Fi scan does not start
        events.clear();
        // Denying coarse location makes the Wi-Fi scan fail before it starts.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        bindApi.startScan(activity, bean(product(301, 3, 1, 0x20, 1)), ROUTER);
        assertEquals("scanFailed location authorization failure", awaitEvent("scanFailed", 2));

        // Bluetooth off: the user is asked to turn it on and no scan runs
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is granted again but the adapter is off. The Bluetooth scan opens the enable
        // screen and registers no LE scan callback.
        shadowOf(adapter).setEnabled(false);
        bindApi.startScan(activity, band, null);
        assertEquals(ShadowBleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void bluetoothScansKeepOnlyTheDevicesOfTheProduct() throws Exception {
        // The two advertising records are identical except for bytes 2 and 3, so otherMaker fails
        // on those bytes alone.
        byte[] het = {7, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x10, 0x03, 0x01};
        byte[] otherMaker = {7, (byte) 0xFF, 0x4C, 0x00, 0x00, 0x10, 0x03, 0x01};
        // BLE + Wi-Fi: the maker's id 0xFFFF, the product's type or subtype, a name that starts with its broadcast name
        DeviceProductBean lamp = device(64, 2);
        lamp.setDeviceTypeId(0x10);
        lamp.setDeviceSubtypeId(3);
        lamp.setRadioCastName("HETWIFI");
        lamp.setRouter(ROUTER);
        // Only the first peripheral meets every rule. The second fails the name prefix, the third
        // the maker id, and the fourth names a different type and subtype.
        BlePeripheral[] lamps = {
                new BlePeripheral(adapter, "C0:FF:EE:00:00:64", "HETWIFI_001003", het),
                new BlePeripheral(adapter, "C0:FF:EE:00:00:65", "LAMP_001003", het),
                new BlePeripheral(adapter, "C0:FF:EE:00:00:66", "HETWIFI_001003", otherMaker),
                new BlePeripheral(adapter, "C0:FF:EE:00:00:67", "HETWIFI_002005", het)};
        ModuleManager.getInstance().startScan(new BindBean<>(activity, lamp), scanCallBack).subscribe();
        for (BlePeripheral each : lamps) {
            each.advertise();
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, seen.size());
        // The reported MAC is the peripheral's address without colons.
        assertEquals("C0FFEE000064", seen.get(0).getDeviceMacAddr());
        // Stopped by module id 64 so the following scan runs alone.
        ModuleManager.getInstance().stopScan(64);

        // Bluetooth: the broadcast name rule "version/type/nomac/pattern"; version 1 matches the name's
        // start, type 0 keeps the first device only, nomac 0 hides the MAC
        StubData.CloudProduct band = product(101, 1, 2, 12, 1);
        // The third name does not start with HET-BP. Of the two that match, only one is kept, and
        // the scan event carries FFFFFFFFFFFF in place of its address.
        band.radioCastName = "1/0/0/HET-BP";
        bindApi.startScan(activity, bean(band), null);
        new BlePeripheral(adapter, "C0:FF:EE:00:01:01", "HET-BP_000C01", null).advertise();
        new BlePeripheral(adapter, "C0:FF:EE:00:01:02", "HET-BP_000C01", null).advertise();
        new BlePeripheral(adapter, "C0:FF:EE:00:01:03", "OTHER_000C01", null).advertise();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("scan FFFFFFFFFFFF", awaitEvent("scan", 1));
        assertEquals(1, found.length);
    }

    @Test
    public void aSavedRouterPasswordIsOfferedAgainOnTheSameRouter() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected Wi-Fi network, and the BSSID map gives each SSID its own
        // router address so the two can be told apart.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowWifiNetworks.BSSIDS.put("home", "00:11:22:33:44:55");
        ShadowWifiNetworks.BSSIDS.put("office", "00:11:22:33:44:66");
        wifi.join("home");
        WiFiInputApi input = HeTBindApi.getInstance().getWiFiInputApi();
        // Saving while joined to home ties router-pass to that network, and the returned router
        // names it.
        assertEquals("home", input.saveWiFiPassword("router-pass", true).getSsid());

        final List<String> offered = new CopyOnWriteArrayList<>();
        input.setOnWiFiStatusListener(activity, router -> offered.add(router.getSsid() + "/" + router.getPass()),
                e -> offered.add(e.getMessage()));
        // The listener registers its connectivity receiver asynchronously. A broadcast sent before
        // that would be missed, so the test waits for the receiver.
        await(() -> !shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
        // Each step (office, home, then no active network) must add exactly one entry before the
        // next broadcast.
        for (String network : new String[]{"office", "home", null}) {
            if (network == null) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
            } else {
                wifi.join(network);
            }
            final int before = offered.size();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            await(() -> offered.size() > before);
        }
        input.onDestroy();
        // The first entry arrives before the loop, for home with an empty password. The rest
        // follow the joins: office with no saved password, home with router-pass, and the message
        // when no network is active.
        assertEquals("[home/, office/null, home/router-pass, ssid is null]", offered.toString());
    }

    @Test
    public void aHotspotThePhoneCannotJoinIsNamedAsTheReason() throws Exception {
        StubData.CloudProduct plug = product(701, 70, 1, 0x10, 0x03);
        plug.radioCastName = "HET_";
        // The stub knows the password for the HET_ prefix, so the bind gets past the password
        // fetch and reaches the join.
        server.data.cloudParams.put("HET_", "ap-pass-1");
        networks(network("home", "00:11:22:33:44:55"), network("HET_001003_E5F6", "a1:b2:c3:d4:e5:f6"));
        wifi.join("home");
        bindApi.startScan(activity, bean(plug), ROUTER);
        // The hotspot must be reported as found before it is removed from the network list.
        awaitEvent("scan", 8);
        // the device's hotspot goes away before the phone joins it
        networks(network("home", "00:11:22:33:44:55"));
        // Clearing the reason first means the wait below can only end on the reason this bind
        // sets.
        ModuleManager.getInstance().setBindFailedReason(null);
        bindApi.bind(found[0]);
        String reason = string(R.string.bind_step_1_failed) + string(R.string.ap_failed_connect_ap_failed);
        await(() -> reason.equals(ModuleManager.getInstance().getBindFailedReason()));
        // After the failed join the phone must be on the home router.
        assertEquals("home", com.calsalio.bind.logic.utils.Utils.getSSid(app));
    }

    @Test
    public void theHotspotWatchdogLetsThePhoneGoBackToTheRouter() throws Exception {
        networks(network("home", "00:11:22:33:44:55"), network("HET_001003_E5F6", "a1:b2:c3:d4:e5:f6"));
        wifi.join("home");
        HetApConnUtil ap = new HetApConnUtil(activity);
        ap.setDevice(new DeviceProductBean());
        ap.setApCallBack(new ApCallBack<DeviceProductBean>() {
            @Override
            public void onConnecting(MessgeModel tips) {
            }

            @Override
            public void onScanResult(DeviceProductBean device) {
                seen.add(device);
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
        try {
            // The scan reports the visible hotspot through onScanResult, and bind then moves the
            // phone onto it.
            ap.scan();
            await(() -> !seen.isEmpty());
            ap.bind("HET_001003_E5F6", "ap-pass-1");
            assertEquals("HET_001003_E5F6", com.calsalio.bind.logic.utils.Utils.getSSid(app));
            // After the phone rejoins home, ten more looper seconds must not pull it back onto the
            // hotspot.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // the phone goes back to the router once the device has it
            wifi.join("home");
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals("home", com.calsalio.bind.logic.utils.Utils.getSSid(app));
        } finally {
            // release runs in finally so the util stops even when an assertion fails.
            ap.release();
        }
    }

    @Test
    public void theApModuleOfTheModuleIdHandsTheRouterToTheHotspotItFound() throws Exception {
        // A random loopback subnet such as 127.42.7 serves as the hotspot's network, and the LAN
        // device listens on its .1 host at the smartlink port.
        String hotspot = "127." + (1 + (int) (Math.random() * 250)) + "." + (int) (Math.random() * 250);
        ShadowWifiNetworks.SUBNETS.put("HET_001003_E5F6", hotspot);
        networks(network("home", "00:11:22:33:44:55"), network("HET_001003_E5F6", "a1:b2:c3:d4:e5:f6"));
        wifi.join("home");
        DeviceProductBean plug = device(70, 1);
        plug.setDeviceTypeId(0x10);
        plug.setDeviceSubtypeId(3);
        plug.setRadioCastName("HET_");
        plug.setRouter(ROUTER);
        ModuleManager modules = ModuleManager.getInstance();
        try (LanDevice device = new LanDevice("A1B2C3D4E5F6", 0x10, 3, new InetSocketAddress(hotspot + ".1",
                com.calsalio.udp.core.smartlink.BindDataInteractions.PORT), System.getProperty("zhwy.server"))) {
            modules.startScan(new BindBean<>(activity, plug), scanCallBack).subscribe();
            await(() -> !seen.isEmpty());
            DeviceProductBean found = seen.get(0);
            assertEquals("HET_001003_E5F6", found.getApSsid());
            // The AP password is set on the found device before startBind.
            found.setApPassword("ap-pass-1");
            modules.startBind(found, bindCallBack).subscribe();
            // This await passes a longer limit of 20 for the whole AP bind.
            await(20, () -> !results.isEmpty());
            assertEquals("[70 AP]", results.toString());
            // The LAN device must have received the router credentials. The stub cloud must hold
            // the product's bind code as this MAC's login, and the MAC must be written back onto
            // the original product.
            assertEquals("home/router-pass", device.routerSsid + "/" + device.routerPassword);
            assertEquals(plug.getBindCode(), server.data.cloudDeviceLogins.get("A1B2C3D4E5F6"));
            assertEquals("A1B2C3D4E5F6", plug.getDeviceMacAddr());
        } finally {
            // Stopping module 70 in finally leaves the singleton free for later tests.
            modules.stopScan(70);
            modules.stopBind(70);
        }
    }
}
