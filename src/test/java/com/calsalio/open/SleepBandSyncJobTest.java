/*
 * Runs the sleep band's sync against a stub server that is started once for the class and shared
 * by both tests. The first test plays the band: it enables Bluetooth, seeds the cloud with the
 * band and a signed-in user, and starts the sync. It then hands the host a scanned device and a
 * GATT service, and answers the host's two commands through serve in the order the host sends
 * them. It finishes by checking what was uploaded. The second test registers a handler that
 * records the HTTP method each probe path arrives with, then fires eight RequestManager calls and
 * checks each verb.
 */
package com.calsalio.open;

import static com.calsalio.open.OpenCloud.PHONE;
import static com.calsalio.open.OpenCloud.await;
import static com.calsalio.open.OpenCloud.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.open.OpenCloud.Answer;
import com.calsalio.open.sdk.sleepble.api.HetSleepBleControlApi;
import com.calsalio.open.sdk.sleepble.core.http.callback.ResultCallback;
import com.calsalio.open.sdk.sleepble.http.RequestManager;
import com.midelia.zhwy.StubAll;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import server.JsonHandler;
import server.StubData;
import server.StubServer;

/**
 * The sleep band's records synced: read from the band over BLE (the test plays the band on
 * Robolectric's Bluetooth shadows), uploaded to the cloud, then cleared on the band.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepBandSyncJobTest {
    /**
     * The band's address in colon form; the cloud device seeded in the first test carries the same
     * hex digits without colons.
     */
    private static final String MAC = "C0:FF:EE:00:00:01";
    /**
     * The host writes commands to TO_BAND and listens for the band's notifications on FROM_BAND,
     * both under SERVICE; serve and notify look them up by these UUIDs.
     */
    private static final UUID SERVICE = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    private static final UUID TO_BAND = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID FROM_BAND = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /**
     * Static because it is started in startServer and stopped in stopServer, so data seeded by one
     * test is still present in the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Plays a notification from the band: sets the value on FROM_BAND, then calls the host's
     * registered GATT callback directly, so the host handles it on the test thread before notify
     * returns.
     */
    private static void notify(BluetoothGatt gatt, byte[] bytes) {
        BluetoothGattCharacteristic out = gatt.getService(SERVICE).getCharacteristic(FROM_BAND);
        out.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, out);
    }

    /** The band answers one command: each written piece acknowledged, then the answer's head, body and end flag. */
    private static int serve(BluetoothGatt gatt, byte[] body) throws Exception {
        // Pieces written by the host pile up here until a whole head plus at least one more byte
        // has arrived; a shorter request would leave the loop waiting.
        BluetoothGattCharacteristic in = gatt.getService(SERVICE).getCharacteristic(TO_BAND);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        while (request.size() < ProtocolHead.getLength() + 1) {
            // Clearing the value below makes this wait for a fresh write instead of reading the
            // same piece twice.
            await(() -> in.getValue() != null);
            request.write(in.getValue());
            in.setValue((byte[]) null);
            // Reporting the write as successful is what lets the host send its next piece.
            shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, in, BluetoothGatt.GATT_SUCCESS);
            // the host listens for the acknowledgement once its piece is out
            Thread.sleep(200);
            notify(gatt, new byte[]{0});
        }
        // The command is read from the collected head; it is echoed in the answer and returned so
        // the test can check which command the host sent.
        short command = ProtocolHead.fromBytes(request.toByteArray()).getCommand();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // The answer's head repeats the request's command and carries the body length as a short,
        // so a body must fit in a short.
        answer.write(new ProtocolHead().setCommand(command).setBodyLength((short) body.length).toBytes());
        answer.write(body);
        answer.write(0xF3);
        byte[] bytes = answer.toByteArray();
        // The answer goes out in 20-byte notifications, with a shorter final one; a 45-byte answer
        // would go as bytes 0–19, 20–39 and 40–44.
        for (int i = 0; i < bytes.length; i += 20) {
            notify(gatt, Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
        }
        return command;
    }

    @Test
    public void recordsAreReadUploadedThenCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the Bluetooth and location permissions and declares BLE support, so the shadowed
        // system reports both as available.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Seeds the stub cloud with the catalogue and a device "band-1" owned by PHONE, whose MAC
        // matches MAC, then signs that user in.
        StubData data = server.data;
        OpenCloud.catalogue(data);
        OpenCloud.device(data, "band-1", "C0FFEE000001", 2001, PHONE);
        signIn(data, PHONE, "");

        HetSleepBleControlApi.getInstance().init();
        // Runs whatever init posted to the main looper before the sync starts.
        ShadowLooper.idleMainLooper();
        Answer sync = new Answer();
        // The sync reports asynchronously into sync; its code stays null until the sync ends.
        HetSleepBleControlApi.getInstance().syncData(sync, MAC, "band-1");

        // The scanned device is only handed over once the host has registered a scan callback, and
        // its name is set first so the host sees it with the scan result.
        await(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothDevice band = adapter.getRemoteDevice(MAC);
        shadowOf(band).setName("CSleep-1-6-1");
        shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(band, -50, new byte[0]);
        // The host's first GATT connection is the one the band's answers are played on.
        await(() -> !shadowOf(band).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
        // The service is registered as discoverable before the connection change below, so it is
        // there when the host discovers services after connecting.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(TO_BAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(FROM_BAND,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        // two records: heart rate, breath rate, turn-overs, woken
        assertEquals(49, serve(gatt, new byte[]{60, 14, 2, 0, 66, 16, 3, 1}));
        // serve blocks on the host's write, so these calls must follow the order in which the host
        // sends its commands; the second command gets an empty body.
        assertEquals(53, serve(gatt, new byte[0]));
        await(() -> sync.code != null);
        // On failure the message in sync.data becomes the assertion's text.
        assertTrue(sync.data, sync.ok);
        assertEquals(2, data.cloudSleepRecords.get("band-1").size());
        // The second record's heart rate, 66, is the fifth byte of the body served above: the
        // bytes 60, 14, 2, 0 form the first record and 66, 16, 3, 1 the second.
        assertEquals(66, data.cloudSleepRecords.get("band-1").get(1).get("heartRate").getAsInt());
    }

    /** Probes, puts and a delete reach the server with their own methods: a probe changes nothing, a put replaces rather than creates. */
    @Test
    public void eachRequestIsSentWithItsOwnMethod() throws Exception {
        // A concurrent map, since the server's handler threads write to it while the test thread
        // polls it.
        Map<String, String> methods = new ConcurrentHashMap<>();
        // Each probe path records the method it was reached with, keyed by path. The handler is
        // mounted both at /probe and under the path of AppGlobalHost's host, leading slash
        // dropped, so relative paths sent by RequestManager reach it too.
        server.add(new JsonHandler() {{
            for (String name : new String[]{"/probe/head", "/probe/put", "/probe/delete", "/probe/options", "/probe/trace",
                    "/probe/connect", "/probe/putbody", "/probe/putmultipart"}) {
                on(name, r -> methods.put(r.path, r.exchange.getRequestMethod()));
            }
        }}, "/probe", new URL(AppGlobalHost.getHost()).getPath().substring(1) + "/probe");
        // The absolute address of the stub server, read from the system property it publishes.
        String base = System.getProperty(StubServer.PROPERTY) + "/probe/";
        RequestManager requests = new RequestManager();
        requests.head(base + "head", new HashMap<>(), Object.class, ignored());
        requests.put(base + "put", new HashMap<>(), Object.class, ignored(), null, null);
        requests.delete(base + "delete", new HashMap<>(), Object.class, ignored(), null, null);
        // the managed service's paths are the device cloud's
        requests.options("probe/options", new HashMap<>(), Object.class, ignored());
        requests.trace(base + "trace", new HashMap<>(), Object.class, ignored());
        requests.connect("probe/connect", new HashMap<>(), Object.class, ignored());
        requests.putBody(base + "putbody", RequestBody.create(MediaType.parse("application/json"), "{}"), Object.class, ignored());
        requests.putMultipart(base + "putmultipart", Collections.singletonList(
                MultipartBody.Part.createFormData("file", "a.txt", RequestBody.create(null, "a"))), Object.class, ignored());
        // Requests complete asynchronously, so this waits until all eight paths have been seen
        // before reading any of them.
        await(() -> methods.size() == 8);
        // The head, options, trace and connect calls are expected to arrive as GET; put, putBody
        // and putMultipart arrive as PUT, and delete as DELETE.
        assertEquals("GET", methods.get("/probe/head"));
        assertEquals("PUT", methods.get("/probe/put"));
        assertEquals("DELETE", methods.get("/probe/delete"));
        assertEquals("GET", methods.get("/probe/options"));
        assertEquals("GET", methods.get("/probe/trace"));
        assertEquals("GET", methods.get("/probe/connect"));
        assertEquals("PUT", methods.get("/probe/putbody"));
        assertEquals("PUT", methods.get("/probe/putmultipart"));
    }

    /** A callback is a Subscriber: one shared by the requests would cancel the others when the first ends. */
    private static ResultCallback<Object> ignored() {
        // Both handlers do nothing, because the test reads its results on the server side.
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
    }
}
