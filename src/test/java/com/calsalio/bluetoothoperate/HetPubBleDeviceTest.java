/*
 * Runs the HetPub device classes against a BLE peripheral played by Robolectric shadows. setUp
 * connects the shared ViseBluetooth singleton to a shadow remote device that offers one service
 * with a write characteristic and two notify characteristics. Each test then feeds notifications
 * through notifyDevice and reads the app's last write through written(). The model logs every
 * parse into parsed as "type:hex" and the receiver logs every delivery into received, so the
 * assertions compare those lists. The main looper is idled after each step so posted work runs
 * before the checks, and tearDown clears the singleton so the next test connects afresh.
 */
package com.calsalio.bluetoothoperate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.device.HetPubBleDevice;
import com.calsalio.bluetoothoperate.device.HetPubOldBleDevice;
import com.calsalio.bluetoothoperate.listener.IBleModelParse;
import com.calsalio.bluetoothoperate.listener.IReceiveCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The HetPub devices over the shared ViseBluetooth link; the test plays the peripheral and
 * notifies on ff03 (current protocol) or ff02 (old protocol).
 */
@RunWith(RobolectricTestRunner.class)
public class HetPubBleDeviceTest {
    /**
     * Used both to get the shadow remote device and to build HetPubBleDevice, so the device class
     * and the connection refer to the same peripheral.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    /**
     * The one service the peripheral offers; OUT, OLD_IN and IN all sit under it, and written()
     * and notifyDevice look them up through it.
     */
    private static final UUID SERIAL = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    private static final UUID OUT = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID OLD_IN = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final UUID IN = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

    private Application app;
    private BluetoothGatt gatt;
    private final List<String> parsed = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    /**
     * Returns "json" plus the type, so an entry such as "2:json2" in received shows that the
     * receiver got the model's output for type 2.
     */
    private final IBleModelParse model = new IBleModelParse() {
        @Override
        public String parseByteToJson(int type, byte[] data) {
            parsed.add(type + ":" + HexUtil.encodeHexStr(data));
            return "json" + type;
        }

        @Override
        public byte[] parseJsonToByte(int type, String json) {
            return new byte[0];
        }
    };

    /**
     * Collects deliveries as "type:data" and failures as "fail msg"; setUp's connect callback also
     * adds "connect failed" to this same list.
     */
    private final IReceiveCallback<String> receiver = new IReceiveCallback<String>() {
        @Override
        public void onReceive(String data, int type) {
            received.add(type + ":" + data);
        }

        @Override
        public void onReceiveFail(String msg, int code) {
            received.add("fail " + msg);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Order matters here: the permission, the LE feature and the enabled adapter are all set
        // before init and connect, and the GATT read below exists only once connect has run.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ViseBluetooth.getInstance().init(app);
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        ViseBluetooth.getInstance().connect(remote, false, new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
            }

            @Override
            public void onConnectFailure(BleException exception) {
                received.add("connect failed");
            }

            @Override
            public void onDisconnect(String mac) {
            }
        });
        // The GATT that connect opened on the remote; every later read of the app's writes and
        // every injected notification goes through it.
        gatt = shadowOf(remote).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERIAL, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(OUT,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Both notify characteristics carry the client configuration descriptor and are allowed to
        // notify, so either protocol's device class can subscribe on its own input.
        for (UUID uuid : new UUID[]{OLD_IN, IN}) {
            BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            in.addDescriptor(new BluetoothGattDescriptor(ViseBluetooth.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(in);
            shadowOf(gatt).allowCharacteristicNotification(in);
        }
        shadowOf(gatt).addDiscoverableService(service);
        // The service is made discoverable first and the connection change is simulated after;
        // idling then lets the link finish before the connected check.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        assertTrue(ViseBluetooth.getInstance().isConnected());
    }

    @After
    public void tearDown() {
        ViseBluetooth.getInstance().clear();
    }

    @Test
    public void historyIsFetchedConfirmedAndHandedToTheModel() {
        HetPubBleDevice device = new HetPubBleDevice(app, model, MAC);
        device.setNotify(receiver);
        ShadowLooper.idleMainLooper();
        // Asks the device for its history count: command 0x30 with no data, written to ff01.
        device.getHistoryData();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(command(0x30, new byte[0]), written());

        // the count reply holds the record count in its bytes 4 and 5
        notifyDevice(IN, command(0xA030, new byte[]{0, 0, 0, 4, 0, 2}));
        // Bytes 4 and 5 of the count reply are 0x0002, so two records are expected, and the app
        // asks for the first by index: 0x31 with {0, 1}.
        assertArrayEquals(command(0x31, new byte[]{0, 1}), written());
        notifyDevice(IN, command(0xA031, new byte[]{0, 1, 0x0A, 0x0B}));
        // Record 1 is confirmed with 0x33, its index and a trailing 0, but nothing goes to the
        // model until the last record is in.
        assertArrayEquals(command(0x33, new byte[]{0, 1, 0}), written());
        assertTrue(parsed.isEmpty());
        notifyDevice(IN, command(0xA031, new byte[]{0, 2, 0x0C, 0x0D}));
        // After record 2 of 2 is confirmed, both bodies, index bytes included, go to the model
        // together as type 6: 0001 0a0b followed by 0002 0c0d.
        assertArrayEquals(command(0x33, new byte[]{0, 2, 0}), written());

        // the records, as received, go to the model once the last one is in
        assertEquals("[6:00010a0b00020c0d]", parsed.toString());
        // The count reply's data also reaches the receiver, as type 5 with its bytes as a hex
        // string.
        assertTrue(received.toString(), received.contains("5:" + HexUtil.encodeHexStr(new byte[]{0, 0, 0, 4, 0, 2})));
    }

    @Test
    public void oldDeviceRunDataArrivingInPiecesIsAcknowledgedAndHandedOn() {
        HetPubOldBleDevice device = new HetPubOldBleDevice(model);
        device.setNotify(receiver);
        ShadowLooper.idleMainLooper();

        // old frame: 0xF2, command at 4-5, data length at 22-23, 0xF3 last
        byte[] frame = new byte[27];
        // Traced layout: 0xF2 at 0, command 0xA041 at 4-5, data length 0x0002 at 22-23, data 0x11
        // 0x22 at 24-25 and 0xF3 at 26, 27 bytes in all.
        frame[0] = (byte) 0xF2;
        frame[4] = (byte) 0xA0;
        frame[5] = 0x41;
        frame[23] = 2;
        frame[24] = 0x11;
        frame[25] = 0x22;
        frame[26] = (byte) 0xF3;
        // The first 20 bytes alone are not a complete frame, so nothing is delivered yet.
        notifyDevice(OLD_IN, Arrays.copyOfRange(frame, 0, 20));
        assertTrue(received.isEmpty());
        notifyDevice(OLD_IN, Arrays.copyOfRange(frame, 20, 27));

        // The finished frame is acknowledged with the command's low byte 0x41 and no data, and the
        // model receives bytes 6 through 25, from after the command up to the end marker, as type
        // 2.
        assertArrayEquals(command(0x41, new byte[0]), written());
        assertEquals("[2:" + HexUtil.encodeHexStr(Arrays.copyOfRange(frame, 6, 26)) + "]", parsed.toString());
        assertEquals("[2:json2]", received.toString());
    }

    @Test
    public void finishedHistoryReachesTheReceiver() {
        HetPubBleDevice device = new HetPubBleDevice(app, model, MAC);
        device.setNotify(receiver);
        ShadowLooper.idleMainLooper();
        // receiveFinish is called directly, without the fetch exchange; its bytes go to the model
        // unchanged as type 6 and the model's result goes on to the receiver.
        device.receiveFinish(new byte[]{0x0A, 0x0B});
        assertEquals("[6:0a0b]", parsed.toString());
        assertTrue(received.toString(), received.contains("6:json6"));
    }

    @Test
    public void oldDeviceSkipsAStrayChunkBeforeAFrame() {
        HetPubOldBleDevice device = new HetPubOldBleDevice(model);
        device.setNotify(receiver);
        ShadowLooper.idleMainLooper();
        byte[] frame = new byte[27];
        frame[0] = (byte) 0xF2;
        frame[4] = (byte) 0xA0;
        frame[5] = 0x41;
        frame[23] = 2;
        frame[26] = (byte) 0xF3;
        // Two bytes that do not start with 0xF2 arrive first; the frame that follows is still
        // assembled and delivered exactly once, so the stray bytes do not spoil it.
        notifyDevice(OLD_IN, new byte[]{0x01, 0x02});
        notifyDevice(OLD_IN, Arrays.copyOfRange(frame, 0, 20));
        notifyDevice(OLD_IN, Arrays.copyOfRange(frame, 20, 27));
        assertEquals("[2:json2]", received.toString());
    }

    /**
     * Builds the frame the app is expected to write, splitting cmd big-endian into the command
     * flag: 0xA030 becomes {0xA0, 0x30} and 0x30 becomes {0x00, 0x30}.
     */
    private static byte[] command(int cmd, byte[] data) {
        return new HetCmdAssemble.Builder().setCommandFlag(new byte[]{(byte) (cmd >> 8), (byte) cmd})
                .setData(data).assembleCommand();
    }

    /** What the app last wrote to ff01; cleared so that the next call sees only new writes. */
    private byte[] written() {
        BluetoothGattCharacteristic out = gatt.getService(SERIAL).getCharacteristic(OUT);
        byte[] value = out.getValue();
        // Resetting to null means that a step which writes nothing returns null, and the array
        // comparison then fails instead of matching an older write.
        out.setValue((byte[]) null);
        return value;
    }

    private void notifyDevice(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic in = gatt.getService(SERIAL).getCharacteristic(characteristic);
        in.setValue(value);
        // Calls the app's GATT callback directly as if the peripheral had notified, then idles so
        // that the device class handles the value before the caller asserts.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, in);
        ShadowLooper.idleMainLooper();
    }
}
