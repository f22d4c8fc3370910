/*
 * Drives each bind route end to end. A product is put on the stub cloud, a scan is started, the
 * device that shows up in found is handed to bind, and the test then checks what the device
 * received and what the cloud recorded. Wi-Fi devices are LanDevice objects on loopback addresses,
 * Bluetooth ones are BlePeripheral objects, and the gateway route answers from a local HttpServer.
 * The smartlink test starts through HetWifiBindApi instead of bindApi. Most bind tests end through
 * cloudDevice, and the last test checks product lists and their per-user cache.
 */
package com.calsalio.bind.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleTwoRomImpl;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.DataApi;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.open.lib.api.HetWifiBindApi;
import com.calsalio.open.lib.callback.HetWifiBindState;
import com.calsalio.open.lib.callback.IWifiBind;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.udp.core.smartlink.BindDataInteractions;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.StubData;

/**
 * The bind jobs as the CLife screens run them through BindApi: scan for the product, pick the device
 * found, bind it; the device ends up bound to the account on the cloud. Devices are stand-ins on
 * loopback (Wi-Fi) and on Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BindJobsTest extends BindTestBase {
    /**
     * Router credentials passed to startScan; the Wi-Fi tests check that the device received
     * exactly "home" and "router-pass".
     */
    static final SSidInfoBean ROUTER = new SSidInfoBean("home", "router-pass");
    /**
     * Serial service with its write and notify characteristics, which the BLE Wi-Fi test uses to
     * carry frames both ways.
     */
    static final UUID SERIAL = UUID.fromString("0000D001-0000-1000-8000-00805F9B34FB");
    static final UUID SERIAL_WRITE = UUID.fromString("00000001-0000-1000-8000-00805F9B34FB");
    static final UUID SERIAL_NOTIFY = UUID.fromString("00000002-0000-1000-8000-00805F9B34FB");
    static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * Reads bound, which onBindSucess sets, so this works only after a "bound" event; asserting
     * the owner here makes every caller also prove the device went to the logged-in account.
     */
    private StubData.CloudDevice cloudDevice() {
        StubData.CloudDevice device = server.data.cloudDevices.get(bound.getDeviceId());
        assertEquals(ACCOUNT, device.owner);
        return device;
    }

    @Test
    public void apBindHandsTheRouterToTheDeviceHotspotThenRegistersTheDevice() throws Exception {
        StubData.CloudProduct plug = product(701, 70, 1, 0x10, 0x03);
        plug.radioCastName = "HET_";
        // Keyed by the same "HET_" string that was set as the product's radioCastName on the line
        // above.
        server.data.cloudParams.put("HET_", "ap-pass-1");
        // Random 127.a.b prefix, with a from 1 to 250 and b from 0 to 249; for example, randoms
        // 0.5 and 0.2 give 127.126.50. The device listens on this prefix plus ".1", and SUBNETS
        // ties the prefix to the hotspot SSID.
        String hotspot = "127." + (1 + (int) (Math.random() * 250)) + "." + (int) (Math.random() * 250);
        ShadowWifiNetworks.SUBNETS.put("HET_001003_E5F6", hotspot);
        networks(network("home", "00:11:22:33:44:55"), network("HET_001003_E5F6", "a1:b2:c3:d4:e5:f6"),
                network("neighbour", "66:77:88:99:aa:bb"));
        // The phone starts on "home", and the test later checks that it is back on "home" after
        // the bind.
        wifi.join("home");
        String cloud = System.getProperty("zhwy.server");
        try (LanDevice device = new LanDevice("A1B2C3D4E5F6", 0x10, 3, new InetSocketAddress(hotspot + ".1", BindDataInteractions.PORT), cloud)) {
            bindApi.startScan(activity, bean(plug), ROUTER);
            // The event must hold exactly one MAC, in lower case here, so neither "home" nor
            // "neighbour" may be reported as a device.
            assertEquals("scan a1b2c3d4e5f6", awaitEvent("scan", 8));
            assertEquals("HET_001003_E5F6", found[0].getApSsid());

            bindApi.bind(found[0]);
            awaitEvent("bound", 30);
            assertEquals(null, device.failure);
            assertEquals("home/router-pass", device.routerSsid + "/" + device.routerPassword);
            // The device logged in with a bind code, unlike the smartlink route, where it logs in
            // with the user key.
            assertEquals("bindCode", device.loggedInWith);
            assertEquals("A1B2C3D4E5F6", cloudDevice().mac);
            assertEquals(701, cloudDevice().productId);
            assertEquals("home", Utils.getSSid(app));
            // containsAll checks only that the four steps occurred; it does not check their order,
            // and extra events are allowed.
            assertTrue(events.toString(), events.containsAll(Arrays.asList("step 25", "step 50", "step 75", "step 100")));
        }
    }

    @Test
    public void bleBindReadsTheFirmwareVersionsThenRegistersTheDevice() throws Exception {
        StubData.CloudProduct scale = product(311, 31, 2, 11, 2);
        // Registered before the scan, under module id 31, which is the scale product's moduleId.
        ModuleManager.getInstance().registerModule(31, new BleModuleTwoRomImpl());
        BlePeripheral device = new BlePeripheral(adapter, "C0:FF:EE:00:00:31", "HET-SCALE_000B02", new byte[]{2, 1, 6});
        // Same record as the scale but a different name and address; the scan event must still
        // list only the scale.
        BlePeripheral other = new BlePeripheral(adapter, "C0:FF:EE:00:00:99", "HET-BAND_000C01", new byte[]{2, 1, 6});

        bindApi.startScan(activity, bean(scale), null);
        device.advertise();
        other.advertise();
        // advertise calls the scan callbacks directly; idling the main looper for 10 s of its
        // clock then runs whatever they posted there.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("scan C0FFEE000031", awaitEvent("scan", 2));
        bindApi.stopScan();

        bindApi.bind(found[0]);
        // Must follow bind, because accept takes the most recent GATT connection the phone opened
        // to this device.
        device.accept(BlePeripheral.service(DEVICE_INFO,
                BlePeripheral.readable(UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"), "V1.2.3"),
                BlePeripheral.readable(UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb"), "2.0.1")));
        awaitEvent("bound", 10);
        assertEquals("C0FFEE000031", cloudDevice().mac);
        // The cloud keeps the two values read above under the keys "2" and "3".
        assertEquals("V1.2.3", cloudDevice().versions.get("2"));
        assertEquals("2.0.1", cloudDevice().versions.get("3"));
    }

    @Test
    public void bleWifiBindSendsTheRouterOverBluetoothThenTheDeviceComesOnline() throws Exception {
        StubData.CloudProduct lamp = product(641, 64, 2, 0x10, 3);
        final BlePeripheral device = new BlePeripheral(adapter, "C0:FF:EE:00:00:64", "HETWIFI_001003",
                new byte[]{7, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x10, 0x03, 0x01});
        String cloud = System.getProperty("zhwy.server");
        // Port 0 lets the system pick a free loopback port.
        try (final LanDevice wifiSide = new LanDevice("C0FFEE000064", 0x10, 3, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), cloud)) {
            // Runs after each write, when written already holds every byte written so far, so a
            // frame can arrive over several writes before it is handled.
            device.onWrite = (c, value) -> {
                byte[] frame = device.written.toByteArray();
                // Bytes 1 and 2 are a big-endian length, and a whole frame is 3 plus that many
                // bytes; for example, 0x00 0x20 needs 35 bytes. Until the frame is whole, the
                // write is ignored.
                if (frame.length < 3 || frame.length < 3 + (((frame[1] & 0xff) << 8) | (frame[2] & 0xff))) {
                    return;
                }
                try {
                    // Hands the frame and offset 6 to the Wi-Fi side, which returns the bind code
                    // that its later login uses.
                    String bindCode = wifiSide.router(frame, 6);
                    // The reply goes back on the notify characteristic, carrying the Wi-Fi side's
                    // MAC bytes, before that side logs in to the cloud.
                    device.notify(SERIAL, SERIAL_NOTIFY, new HetCmdAssemble.Builder()
                            .setCommandFlag(new byte[]{(byte) 0xA0, (byte) 0x90}).setData(wifiSide.macBytes()).assembleCommand());
                    wifiSide.login(cloud, "bindCode", bindCode);
                } catch (Exception e) {
                    // BiConsumer cannot throw checked exceptions, so failures are rethrown
                    // unchecked from inside the write callback.
                    throw new IllegalStateException(e);
                }
            };

            bindApi.startScan(activity, bean(lamp), ROUTER);
            device.advertise();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals("scan C0FFEE000064", awaitEvent("scan", 2));
            bindApi.stopScan();

            bindApi.bind(found[0]);
            // Again after bind, so the newest GATT connection is taken; the serial service offers
            // the write and notify characteristics that the frames use.
            device.accept(BlePeripheral.service(SERIAL, BlePeripheral.writable(SERIAL_WRITE), BlePeripheral.notifying(SERIAL_NOTIFY)));
            awaitEvent("bound", 10);
            assertEquals("home/router-pass", wifiSide.routerSsid + "/" + wifiSide.routerPassword);
            assertEquals("C0FFEE000064", cloudDevice().mac);
        }
    }

    @Test
    public void smartlinkBindFindsTheAnnouncedDeviceThenHandsItItsServer() throws Exception {
        // The stranger below announces type 0x21 instead of this product's 0x20, so it must not be
        // taken.
        product(301, 3, 1, 0x20, 1);
        String cloud = System.getProperty("zhwy.server");
        final List<String> screen = new CopyOnWriteArrayList<>();
        try (LanDevice device = new LanDevice("0A0B0C0D0E03", 0x20, 1, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), cloud);
             LanDevice stranger = new LanDevice("0A0B0C0D0E99", 0x21, 1, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), cloud)) {
            // as the CLife Wi-Fi scan screen starts it
            HetWifiBindApi.getInstance().startBind(activity, "home", "router-pass", "301", new IWifiBind() {
                @Override
                public void onStatus(HetWifiBindState state, String message) {
                    screen.add(state.name());
                }

                @Override
                public void onFailed(int code, String message) {
                    screen.add("failed " + code);
                }

                @Override
                public void onSuccess(DeviceModel deviceModel) {
                    screen.add("bound " + deviceModel.getMacAddress());
                }

                @Override
                public void onProgress(int stage, int progress) {
                }
            });
            // Announcements start only once the bind reports SCAN.
            await(() -> screen.contains("SCAN"));
            // The stranger announces first; the device must still be the one picked, and the
            // stranger never logs in.
            stranger.announce();
            device.announce();
            await(() -> screen.contains("BIND"));
            // A second announcement from the same device follows BIND, and SUCCESS is awaited only
            // after it.
            device.announce();
            await(() -> screen.contains("SUCCESS"));
            assertEquals("[SCAN, BIND, SUCCESS, bound 0A0B0C0D0E03]", screen.toString());
            assertEquals("userKey", device.loggedInWith);
            assertEquals(null, stranger.loggedInWith);
            assertEquals(1, server.data.cloudDevices.size());
        }
        HetWifiBindApi.getInstance().stopBind();
    }

    @Test
    public void gatewayBindTakesTheDeviceTheGatewayReports() throws Exception {
        StubData.CloudProduct light = product(741, 74, 1, 0x30, 2);
        HttpServer gateway = null;
        // Tries 127.0.0.host on port 8888, starting from a random host between 2 and 201 and
        // moving one address up each time that address is taken.
        for (int host = 2 + (int) (Math.random() * 200); gateway == null; host++) {
            try {
                gateway = HttpServer.create(new InetSocketAddress("127.0.0." + host, 8888), 0);
            } catch (java.net.BindException busy) {
                // another run has this address
            }
        }
        gateway.createContext("/v1/gateway/huawei/hdl", exchange -> {
            // Fixed answer for every request; type 48 is 0x30 and subtype 2, which match the light
            // product, with a MAC the scan must report.
            byte[] answer = ("{\"code\":0,\"data\":{\"deviceTypeId\":48,\"deviceSubtypeId\":2,\"productId\":741,"
                    + "\"deviceMacAddr\":\"5A5A5A000074\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        gateway.start();
        try {
            ServerInfoBean local = new ServerInfoBean();
            // Only the gateway's IP is handed to the SDK; the gateway listens on port 8888.
            local.setLocalServerIp(gateway.getAddress().getAddress().getHostAddress());
            bindApi.setServerBean(local);
            DeviceProductBean template = bean(light);
            // Product id is zeroed, so the id in found must come from the gateway answer: 741.
            template.setProductId(0);
            bindApi.startScan(activity, template, ROUTER);
            assertEquals("scan 5A5A5A000074", awaitEvent("scan", 5));
            assertEquals(741, found[0].getProductId());
            bindApi.stopScan();

            bindApi.bind(found[0]);
            awaitEvent("bound", 10);
            assertEquals("5A5A5A000074", cloudDevice().mac);
            assertEquals(741, cloudDevice().productId);
        } finally {
            gateway.stop(0);
        }
    }

    @Test
    public void productListsComeFromTheCloudAndStayCachedPerUser() throws Exception {
        product(701, 70, 1, 0x10, 3);
        StubData.CloudProduct scale = product(311, 31, 2, 11, 2);
        scale.brandId = 7;
        scale.brandName = "Acme";
        product(301, 3, 1, 0x20, 1).hot = true;
        DataApi dataApi = HeTBindApi.getInstance().getDataApi();
        final List<Object> answers = new ArrayList<>();
        // Success and failure both go into answers, so the size wait ends on either; a failure
        // then breaks the cast that follows.
        dataApi.getAllDeviceData(answers::add, answers::add);
        await(() -> answers.size() == 1);
        DeviceAllDataBean all = (DeviceAllDataBean) answers.get(0);
        assertEquals(3, all.getDeviceTypeVos().size());
        // The scale, 311, comes first in the nested type, brand and product list, even though it
        // was added second.
        assertEquals(311, all.getDeviceTypeVos().get(0).getBrand().get(0).getProduct().get(0).getProductId());
        // Waits for the list to be saved under this user's id, which the second fetch relies on.
        await(() -> DeviceAllDataBean.getData(all.getUserId()) != null);

        // the cloud sends nothing new for the version the app holds: the list comes from the cache
        server.data.cloudProducts.remove(301);
        dataApi.getAllDeviceData(answers::add, answers::add);
        await(() -> answers.size() == 2);
        assertEquals(3, ((DeviceAllDataBean) answers.get(1)).getDeviceTypeVos().size());

        final AtomicReference<Object> ap = new AtomicReference<>();
        bindApi.getApFilters(ap::set, ap::set);
        await(() -> ap.get() != null);
        assertEquals(1, ((List<DeviceProductBean>) ap.get()).size());
        assertEquals(701, ((List<DeviceProductBean>) ap.get()).get(0).getProductId());

        final AtomicReference<Object> hot = new AtomicReference<>();
        server.data.cloudProducts.get(701).hot = true;
        dataApi.getHotDeviceData(list -> {
            // Empty hot lists are ignored, so the wait continues until a fetch returns products.
            if (!list.isEmpty()) {
                hot.set(list);
            }
        }, hot::set);
        await(() -> hot.get() != null);
        assertEquals(701, ((List<com.calsalio.bind.logic.bean.device.DeviceHotProductBean>) hot.get()).get(0).getProductId());
    }
}
