/*
 * Drives BluetoothDeviceManager and ViseBluetooth through scan, connect, command, timeout,
 * reconnect and history jobs, with the test acting as the remote device through Robolectric
 * shadows. connect() registers the device with the manager and builds a discoverable service
 * holding a write characteristic and an indicate characteristic. It then simulates the link coming
 * up, and most tests start from the gatt it returns. After a job call, confirmWrite gathers and
 * acknowledges what was written, and notifyDevice pushes an assembled reply through the gatt
 * callback. Each of these idles the main looper after acting, so queued work runs before the next
 * assertion.
 */
package com.calsalio.bluetoothoperate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.callback.scan.PeriodScanCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.exception.TimeoutException;
import com.calsalio.bluetoothbase.model.BluetoothLeDevice;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.device.HetOpenPlatformBluetoothDevice;
import com.calsalio.bluetoothoperate.manager.BluetoothDeviceManager;
import com.calsalio.bluetoothoperate.manager.model.BluetoothDeviceState;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.bluetoothoperate.proxy.IHetHistoryListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The BLE jobs against Robolectric's Bluetooth shadows; the test plays the peripheral: it confirms
 * writes and answers with notifications of the bytes the protocol expects.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceJobTest {
    /**
     * Address of the simulated peripheral, and also the key passed to monitor, disconnect,
     * isConnected and getDevice on the manager.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Service that holds OUT and IN; confirmWrite and notifyDevice look both up through it, so
     * they only work after connect has added it.
     */
    private static final UUID SERIAL = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic the library writes commands to; connect declares it write-only.
     */
    private static final UUID OUT = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic the peripheral answers on; connect gives it the client configuration
     * descriptor and allows notification on it.
     */
    private static final UUID IN = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

    private Application app;
    private BluetoothAdapter adapter;
    /**
     * Ordered log of callback outcomes such as "connected", "timeout" or "disconnect" plus the
     * MAC; tests compare its toString, so any extra callback changes the expected string.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Grants BLUETOOTH_CONNECT, declares BLE support and enables the adapter before init, so the
     * manager starts with Bluetooth usable.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDeviceManager.getInstance().init(app);
    }

    /**
     * Disconnects MAC and clears ViseBluetooth after every test, including those that never
     * connected, so no link or callback carries into the next test.
     */
    @After
    public void tearDown() {
        BluetoothDeviceManager.getInstance().disconnect(MAC);
        ViseBluetooth.getInstance().clear();
    }

    /**
     * A device seen mid-scan is reported at once, while scanTimeout fires only after the main
     * looper has advanced the full 3000 ms period.
     */
    @Test
    public void scanListsDevicesWhenThePeriodEnds() {
        final List<BluetoothLeDevice> found = new ArrayList<>();
        ViseBluetooth.getInstance().setScanTimeout(3000);
        ViseBluetooth.getInstance().startScan(new PeriodScanCallback() {
            @Override
            public void scanTimeout() {
                events.add("timeout");
            }

            @Override
            public void onDeviceFound(BluetoothLeDevice device) {
                found.add(device);
            }

            @Override
            public void onScanFail(String reason) {
                events.add("fail " + reason);
            }
        });
        // The shadow exposes the single LE callback that startScan registered, so the test can
        // deliver one advertisement with RSSI -60 and a short scan record.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(adapter.getRemoteDevice(MAC), -60, new byte[]{2, 1, 6});
        assertEquals(MAC, found.get(0).getAddress());
        assertEquals(-60, found.get(0).getRssi());
        // Advancing exactly the scan period runs the delayed stop; "[timeout]" alone shows
        // onScanFail was not called, and the empty callback list shows the scan was stopped.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("[timeout]", events.toString());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void connectThenRealDataIsAnsweredOrTimesOut() {
        BluetoothGatt gatt = connect();

        // job: get real-time data; the app writes 0x0037, the device answers 0xA037
        final List<HetOpenPlatformCmdInfo> answers = new ArrayList<>();
        final List<BleException> failures = new ArrayList<>();
        IBleCallback<HetOpenPlatformCmdInfo> callback = new IBleCallback<HetOpenPlatformCmdInfo>() {
            @Override
            public void onSuccess(HetOpenPlatformCmdInfo info, int type) {
                answers.add(info);
            }

            @Override
            public void onFailure(BleException exception) {
                failures.add(exception);
            }
        };
        // getRealData queues the write; idling lets it reach OUT before confirmWrite reads the
        // characteristic.
        BluetoothDeviceManager.getInstance().getRealData(MAC, callback);
        ShadowLooper.idleMainLooper();
        // The expected bytes come from HetCmdAssemble itself, so this checks which command and
        // data were sent rather than the frame layout.
        byte[] written = confirmWrite(gatt);
        assertArrayEquals(new HetCmdAssemble.Builder().setCommandFlag(new byte[]{0, 0x37})
                .setData(null).assembleCommand(), written);

        // A reply flagged 0xA0 0x37 with two data bytes completes the pending job: the callback
        // gets cmd 0xA037 and those two bytes as raw data.
        notifyDevice(gatt, new byte[]{(byte) 0xA0, 0x37}, new byte[]{0x11, 0x22});
        assertEquals(1, answers.size());
        assertEquals(0xA037, answers.get(0).getCmd());
        assertArrayEquals(new byte[]{0x11, 0x22}, answers.get(0).getRawData());

        // no answer to "get time" within the 5 s limit fails with a timeout
        BluetoothDeviceManager.getInstance().getDeviceTime(MAC, callback);
        ShadowLooper.idleMainLooper();
        confirmWrite(gatt);
        // With no reply, advancing 5000 ms ends the job through onFailure with a TimeoutException,
        // and answers stays at one entry.
        ShadowLooper.idleMainLooper(5000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof TimeoutException);
    }

    @Test
    public void droppedLinkIsRetriedThenReportedAsDisconnect() {
        BluetoothGatt gatt = connect();
        BluetoothDevice remote = gatt.getDevice();
        // A clean disconnect that the app did not ask for.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        ShadowLooper.idleMainLooper();
        assertTrue(!BluetoothDeviceManager.getInstance().isConnected(MAC));
        // A second gatt on the shadow device shows the manager opened a new link on its own.
        assertEquals("a reconnect opens a new link", 2, shadowOf(remote).getBluetoothGatts().size());
        // Each retry fails with status 133; the loop stops as soon as the disconnect event
        // appears, so the test only requires the manager to give up within five attempts, after
        // which it no longer holds the device.
        for (int i = 0; i < 5 && !events.contains("disconnect " + MAC); i++) {
            shadowOf(remote).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events.toString(), events.contains("disconnect " + MAC));
        assertEquals(null, BluetoothDeviceManager.getInstance().getDevice(MAC));
    }

    @Test
    public void disconnectAllClosesTheLinkAndForgetsTheDevice() {
        connect();
        // disConnectAll is static; after idling, ViseBluetooth has no link and the manager has no
        // entry for MAC.
        BluetoothDeviceManager.disConnectAll();
        ShadowLooper.idleMainLooper();
        assertTrue(!ViseBluetooth.getInstance().isConnected());
        assertEquals(null, BluetoothDeviceManager.getInstance().getDevice(MAC));
    }

    /**
     * The app asks for the summary with 0x30, then asks for records from number 1 with 0x31. It
     * confirms each record with 0x33, its number and a zero byte, and hands over all record data
     * joined once the last record is confirmed.
     */
    @Test
    public void historyIsFetchedRecordByRecordConfirmedAndDelivered() {
        BluetoothGatt gatt = connect();
        final List<Integer> progress = new ArrayList<>();
        final List<byte[]> history = new ArrayList<>();
        BluetoothDeviceManager.getInstance().getHistoryData(MAC, new IBleCallback<HetOpenPlatformCmdInfo>() {
            @Override
            public void onSuccess(HetOpenPlatformCmdInfo info, int type) {
            }

            @Override
            public void onFailure(BleException exception) {
                events.add("fail " + exception.getDescription());
            }
        }, new IHetHistoryListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void receiveFinish(byte[] data) {
                history.add(data);
            }

            @Override
            public void onFail(String msg) {
                events.add("fail " + msg);
            }
        });
        ShadowLooper.idleMainLooper();
        assertArrayEquals(command(0x30, new byte[0]), confirmWrite(gatt));

        // 2 records holding 4 bytes in all; the app asks from record 1 on
        notifyDevice(gatt, new byte[]{(byte) 0xA0, 0x30}, new byte[]{0, 0, 0, 4, 0, 2});
        assertArrayEquals(command(0x31, new byte[]{0, 1}), confirmWrite(gatt));

        // each record is confirmed by its number; the device then sends the next one
        notifyDevice(gatt, new byte[]{(byte) 0xA0, 0x31}, new byte[]{0, 1, 0x0A, 0x0B});
        assertArrayEquals(command(0x33, new byte[]{0, 1, 0}), confirmWrite(gatt));
        // After the first of two records nothing is delivered yet; receiveFinish waits for the
        // last one.
        assertTrue(history.isEmpty());
        notifyDevice(gatt, new byte[]{(byte) 0xA0, 0x31}, new byte[]{0, 2, 0x0C, 0x0D});
        assertArrayEquals(command(0x33, new byte[]{0, 2, 0}), confirmWrite(gatt));

        // Progress is counted per record against the two in the summary: 1 of 2 gives 50, 2 of 2
        // gives 100.
        assertEquals("[50, 100]", progress.toString());
        assertEquals(1, history.size());
        assertArrayEquals(new byte[]{0x0A, 0x0B, 0x0C, 0x0D}, history.get(0));
        // Only "connected" is logged, so neither onFailure nor onFail was called during the
        // exchange.
        assertEquals("[connected]", events.toString());
    }

    /**
     * A scan started and timed out while connected must not drop the link: "timeout" follows
     * "connected" and ViseBluetooth still reports a connection.
     */
    @Test
    public void aScanWhileConnectedKeepsTheLink() {
        connect();
        ViseBluetooth.getInstance().setScanTimeout(3000);
        ViseBluetooth.getInstance().startScan(new PeriodScanCallback() {
            @Override
            public void scanTimeout() {
                events.add("timeout");
            }

            @Override
            public void onDeviceFound(BluetoothLeDevice device) {
            }

            @Override
            public void onScanFail(String reason) {
                events.add("fail " + reason);
            }
        });
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("[connected, timeout]", events.toString());
        assertTrue(ViseBluetooth.getInstance().isConnected());
    }

    /**
     * Expected frame for command flag 0x00 plus cmd; the cast keeps only the low byte of cmd.
     */
    private static byte[] command(int cmd, byte[] data) {
        return new HetCmdAssemble.Builder().setCommandFlag(new byte[]{0, (byte) cmd}).setData(data).assembleCommand();
    }

    private BluetoothGatt connect() {
        HetOpenPlatformBluetoothDevice device = new HetOpenPlatformBluetoothDevice(MAC);
        // monitor registers the device and starts connecting; its callback writes outcomes into
        // events.
        BluetoothDeviceManager.getInstance().monitor(new BluetoothDeviceState(device)
                .setConnectCallback(new IConnectCallback() {
                    @Override
                    public void onConnectSuccess(BluetoothGatt gatt, int status) {
                        events.add("connected");
                    }

                    @Override
                    public void onConnectFailure(BleException exception) {
                        events.add("failed " + exception.getDescription());
                    }

                    @Override
                    public void onDisconnect(String mac) {
                        events.add("disconnect " + mac);
                    }
                }));
        // Idling lets the connect attempt reach the shadow, which records each gatt it opens.
        ShadowLooper.idleMainLooper();
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        // The first gatt opened for the remote; after a reconnect this list grows.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);

        // The service and characteristics are placed on the shadow gatt before the connection is
        // reported, so they exist for whatever the library does once the link is up.
        BluetoothGattService service = new BluetoothGattService(SERIAL, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(OUT,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(IN,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        // IN carries the descriptor under ViseBluetooth's client configuration UUID, giving
        // notification setup a descriptor to write.
        in.addDescriptor(new BluetoothGattDescriptor(ViseBluetooth.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(out);
        service.addCharacteristic(in);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets enabling notification on IN succeed on the shadow.
        shadowOf(gatt).allowCharacteristicNotification(in);

        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        // Exactly one "connected" shows the connect callback fired once and no failure was logged.
        assertEquals("[connected]", events.toString());
        assertTrue(BluetoothDeviceManager.getInstance().isConnected(MAC));
        return gatt;
    }

    /** The peripheral acknowledges each written piece; returns the whole command written. */
    private byte[] confirmWrite(BluetoothGatt gatt) {
        BluetoothGattCharacteristic out = gatt.getService(SERIAL).getCharacteristic(OUT);
        byte[] all = new byte[0];
        // A non-null value on OUT counts as a pending piece. The loop appends it, clears it and
        // acknowledges it, which lets the library write its next piece. It stops when nothing new
        // was written, or after 20 pieces.
        for (int i = 0; i < 20 && out.getValue() != null; i++) {
            byte[] piece = out.getValue();
            byte[] joined = new byte[all.length + piece.length];
            System.arraycopy(all, 0, joined, 0, all.length);
            System.arraycopy(piece, 0, joined, all.length, piece.length);
            all = joined;
            // Clearing the value is what ends the loop once the library writes nothing more after
            // an acknowledgement.
            out.setValue((byte[]) null);
            // Reports the write as successful through the gatt callback, as a real peripheral's
            // confirmation would.
            shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, out, BluetoothGatt.GATT_SUCCESS);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(all);
        return all;
    }

    /**
     * Builds a reply frame from the given flag and data, sets it on IN and fires
     * onCharacteristicChanged, then idles so the job's callback runs before the caller asserts.
     */
    private void notifyDevice(BluetoothGatt gatt, byte[] cmd, byte[] data) {
        BluetoothGattCharacteristic in = gatt.getService(SERIAL).getCharacteristic(IN);
        in.setValue(new HetCmdAssemble.Builder().setCommandFlag(cmd).setData(data).assembleCommand());
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, in);
        ShadowLooper.idleMainLooper();
    }
}
