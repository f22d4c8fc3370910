/*
 * Drives ZalriVia device code end to end on Robolectric's Bluetooth shadows. connect() runs
 * ZalriViaConnector.ensureConnected on a worker thread and reports a wrong device and then the
 * right one to the scan callback. It then wraps the shadow GATT callback in a Peripheral that
 * records each write and forwards events, and returns the device the connector built. Upgrade
 * tests write a firmware file, send command 3, wait on a Progress latch and parse the bytes
 * recorded per characteristic. Other tests cover notification setup, a bad reply, a throwing
 * listener, scan-thread shutdown, services across reconnects and starting a scan off the main
 * thread.
 */
package com.zalrivia.library.ble.zalrivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zalrivia.library.ble.android.BleDevice;
import com.zalrivia.library.ble.android.BleScanner;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.common.PacketCodec;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * ZalriVia devices found by address (DeviceScanner), made by their advertised name
 * (DeviceFactory), connected (BleDevice/GattManager) and upgraded; the test plays the peripheral
 * on Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ZalriViaJobTest {
    /**
     * Address of the device under test; connect() also reports a second address ending in 99,
     * which must not be connected.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:06";
    /**
     * Short ids expand into the Bluetooth base UUID through uuid(), so "ff12" becomes
     * 0000ff12-0000-1000-8000-00805f9b34fb.
     */
    private static final UUID FF12 = uuid("ff12");
    private static final UUID FF01 = uuid("ff01");
    private static final UUID FF02 = uuid("ff02");
    /**
     * Full 128-bit ids of the service and two characteristics that the type-26 upgrade path writes
     * to.
     */
    private static final UUID OAD = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    private static final UUID IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    private static final UUID BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    private Application app;
    private BluetoothAdapter adapter;
    private ZalriViaConnector connector;
    /**
     * Set by connect(); tearDown uses its app callback to report the disconnect.
     */
    private Peripheral peripheral;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the connect permission and the LE feature, so code that checks them sees
        // Bluetooth LE as available.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Only tests that went through connect() have a connector. After disconnect() the
        // disconnected state is passed by hand to the app's own callback.
        if (connector != null) {
            connector.disconnect();
            peripheral.app.onConnectionStateChange(peripheral.gatt, BluetoothGatt.GATT_SUCCESS,
                    BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Test
    public void device6UpgradeSendsNumberedFramesEachAnswered() throws Exception {
        // The advertised name "ZV-S-6-1" yields a ZalriViaDevice6; FF02 can notify, while FF01
        // only takes writes.
        BaseZalriViaDevice device = connect("ZV-S-6-1",
                service(FF12, characteristic(FF01, false), characteristic(FF02, true)));
        assertTrue(device instanceof ZalriViaDevice6);
        // From here on, each complete upgrade frame the app writes is answered with a single 0 on
        // FF02.
        peripheral.answerOn = peripheral.gatt.getService(FF12).getCharacteristic(FF02);

        // 130 bytes split into a 128-byte frame and a 2-byte frame, so progress reports 50 after
        // the first and 100 after the second.
        byte[] image = bytes(130);
        Progress progress = upgrade(device, image);

        assertEquals("[50, 100, complete]", progress.events.toString());
        assertEquals(2, peripheral.frames);
        // All writes to FF01 are concatenated, so the frames are read back in order from one
        // buffer.
        ByteBuffer sent = ByteBuffer.wrap(peripheral.written(FF01));
        byte[] first = Arrays.copyOf(image, 128);
        // Frame 1 reports one frame left after it; frame 2 reports none.
        frame(sent, 1, 1, first);
        assertEquals(PacketCodec.crc16(first, first.length), sent.getShort());
        byte[] last = Arrays.copyOfRange(image, 128, 130);
        frame(sent, 2, 0, last);
        assertEquals(PacketCodec.crc16(last, last.length), sent.getShort());
        // the last frame also carries the CRC of the whole image
        assertEquals(PacketCodec.crc16(image, image.length), sent.getShort());
        // Nothing may follow the whole-image CRC.
        assertEquals(0, sent.remaining());
    }

    @Test
    public void device26UpgradeSendsImageHeaderThenNumberedBlocks() throws Exception {
        BaseZalriViaDevice device = connect("ZV-S-26-1",
                service(OAD, characteristic(IDENTIFY, false), characteristic(BLOCK, false)));
        assertTrue(device instanceof ZalriViaDevice26);

        // image header: version 0x0001 at 4-5, length 8 words (32 bytes) at 6-7, id at 8-11
        byte[] image = bytes(32);
        image[4] = 1;
        image[5] = 0;
        image[6] = 8;
        image[7] = 0;
        // With two 16-byte blocks, progress reports 50 after the first and 100 after the second.
        Progress progress = upgrade(device, image);

        assertEquals("[50, 100, complete]", progress.events.toString());
        // The identify write is bytes 4 to 11 of the image followed by four zero bytes, twelve
        // bytes in all.
        assertArrayEquals(new byte[]{1, 0, 8, 0, image[8], image[9], image[10], image[11], 0, 0, 0, 0},
                peripheral.written(IDENTIFY));
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        // Each expected block is a two-byte index, low byte first, followed by 16 image bytes;
        // block 1 is 1, 0 then image[16..31].
        for (int i = 0; i < 2; i++) {
            blocks.write(i);
            blocks.write(0);
            blocks.write(image, i * 16, 16);
        }
        assertArrayEquals(blocks.toByteArray(), peripheral.written(BLOCK));
    }

    @Test
    public void device6ConnectEnablesNotificationsOnFf02() throws Exception {
        connect("ZV-S-6-1", service(FF12, characteristic(FF01, false), characteristic(FF02, true)));
        // Connecting must have written the enable-notification value into FF02's 2902 descriptor
        // (the client characteristic configuration).
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                peripheral.gatt.getService(FF12).getCharacteristic(FF02).getDescriptor(uuid("2902")).getValue());
    }

    @Test
    public void device6CommandReplyWithBadEndByteReportsError() throws Exception {
        BaseZalriViaDevice device = connect("ZV-S-6-1",
                service(FF12, characteristic(FF01, false), characteristic(FF02, true)));
        Progress progress = new Progress();
        // Command 49 is sent without a file; the test then plays the device's replies by hand
        // through answerAfter.
        device.sendCmd(49, progress, null);

        // the 25-byte request goes out in pieces of 20 and 5, each acknowledged with 0
        answerAfter(20, new byte[]{0});
        answerAfter(25, new byte[]{0});
        // the reply head for command 49 comes at the first try; the body's end byte is 0, not 0xF3
        byte[] head = ProtocolHead.createHead(49).toBytes();
        // The reply is the head followed by one extra zero byte, which serves as the body.
        answerAfter(25, Arrays.copyOf(head, head.length + 1));

        assertTrue(progress.done.await(15, TimeUnit.SECONDS));
        // "error " + code + " " + message with code -1 and an empty message gives "error -1 ", so
        // the trailing space is expected.
        assertEquals("[5, 10, error -1 ]", progress.events.toString());
    }

    @Test
    public void commandAfterOneWhoseListenerThrowsStillRuns() throws Exception {
        BaseZalriViaDevice device = connect("ZV-S-6-1",
                service(FF12, characteristic(FF01, false), characteristic(FF02, true)));
        // an upgrade without a file fails at once; the first listener throws on hearing it
        device.sendCmd(3, new Progress() {
            @Override
            public void onError(int code, String message) {
                throw new IllegalStateException("listener failed");
            }
        }, null);
        Progress progress = new Progress();
        // Without a file this command also fails at once, so done is counted down through onError,
        // showing that the queue went on past the throwing listener.
        device.sendCmd(3, progress, null);
        assertTrue(progress.done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void scanThreadEndsWhenTheScanTimesOut() throws Exception {
        DeviceScanner scanner = new DeviceScanner();
        scanner.startScan(app, MAC, 10, null);
        // Runs main-looper tasks due within 20 ms, which the test expects to include the timeout
        // given to startScan.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Waits at most two seconds for the scan thread to finish before checking it.
        scanner.scanThread.join(2000);
        assertFalse(scanner.scanThread.isAlive());
    }

    @Test
    public void reconnectKeepsOnlyTheNewlyDiscoveredServices() {
        // One BleDevice connects twice: the first round offers FF12 for discovery and the second
        // offers OAD.
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        BleDevice device = new BleDevice(new BleDeviceModel(remote, -50, new byte[0]));
        for (UUID uuid : new UUID[]{FF12, OAD}) {
            device.connect(app);
            BluetoothGatt gatt = device.getGatt();
            shadowOf(gatt).addDiscoverableService(service(uuid));
            // Each round is connected and then disconnected through the captured callback, with
            // status 0.
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED);
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        }
        // Only OAD remains after the second round, so services found on the earlier connection are
        // not kept.
        assertEquals(1, device.getServices2().size());
        assertNull(device.getService(FF12.toString()));
    }

    @Test
    public void scanStartsOffTheMainThread() throws Exception {
        // startScan is called from a plain worker thread, and the test expects it to return true
        // there within five seconds.
        FutureTask<Boolean> start = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new BleScanner().startScan(app, 1);
            }
        });
        new Thread(start).start();
        assertTrue(start.get(5, TimeUnit.SECONDS));
    }

    /** Waits until the app has written {@code length} bytes to ff01, then notifies {@code value} on ff02. */
    private void answerAfter(int length, byte[] value) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, for at least length bytes on FF01.
        // It does not fail on timeout and sends the answer anyway.
        for (int i = 0; i < 500 && peripheral.written(FF01).length < length; i++) {
            Thread.sleep(10);
        }
        // the reader starts listening right after its write
        Thread.sleep(100);
        BluetoothGattCharacteristic ff02 = peripheral.gatt.getService(FF12).getCharacteristic(FF02);
        // The value is set on the characteristic first, because the callback passes that same
        // characteristic object to the app.
        ff02.setValue(value);
        peripheral.app.onCharacteristicChanged(peripheral.gatt, ff02);
    }

    /** Finds the device by its address among what the scan reports, then connects to it. */
    private BaseZalriViaDevice connect(String name, BluetoothGattService service) throws Exception {
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        // The name on the shadow device is what selects the device class built after connecting.
        shadowOf(remote).setName(name);
        connector = new ZalriViaConnector(app, MAC, new DeviceConnectAdapter());
        // ensureConnected blocks until connected, so it runs on its own thread while this thread
        // plays the scan and GATT side.
        FutureTask<Boolean> connected = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connector.ensureConnected();
            }
        });
        new Thread(connected).start();

        BluetoothAdapter.LeScanCallback scan = null;
        // Waits up to two seconds for the connector to register its LE scan callback; scan stays
        // null if none appears.
        for (int i = 0; i < 200 && scan == null; i++) {
            Thread.sleep(10);
            if (!shadowOf(adapter).getLeScanCallbacks().isEmpty()) {
                scan = shadowOf(adapter).getSingleLeScanCallback();
            }
        }
        BluetoothDevice other = adapter.getRemoteDevice("AA:BB:CC:DD:EE:99");
        shadowOf(other).setName("ZV-S-6-2");
        // A similarly named device is reported first; the check after the GATT wait confirms that
        // only the matching address was connected.
        scan.onLeScan(other, -70, new byte[0]);
        scan.onLeScan(remote, -50, new byte[0]);

        for (int i = 0; i < 200 && shadowOf(remote).getBluetoothGatts().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
        // The GATT the connector opened gets its callback wrapped by a Peripheral, so writes are
        // recorded before the app sees them.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        peripheral = new Peripheral(gatt, shadowOf(gatt).getGattCallback());
        shadowOf(gatt).setGattCallback(peripheral);
        // The service is made discoverable before the connection change, so discovery after
        // connecting finds it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Runs the tasks the connection change queued on the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(connected.get(5, TimeUnit.SECONDS));
        // After connecting, no LE scan callback remains registered, so the scan has been stopped.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        return connector.getDevice();
    }

    private Progress upgrade(BaseZalriViaDevice device, byte[] image) throws Exception {
        // The same file is overwritten on each call.
        File file = new File(app.getFilesDir(), "firmware.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(image);
        out.close();
        Progress progress = new Progress();
        // Command 3 with a file starts the upgrade; the latch allows 15 seconds for completion or
        // error.
        device.sendCmd(3, progress, file);
        assertTrue(progress.done.await(15, TimeUnit.SECONDS));
        return progress;
    }

    /** Reads one upgrade frame head and payload: 0xF2, encryption, protocol, number, frames left. */
    private static void frame(ByteBuffer sent, int number, int left, byte[] payload) {
        // The ten-byte head is 0xF2, 1, 3, the frame number, the frames left, a zero byte and the
        // payload length. The two-byte fields are read big-endian, ByteBuffer's default order.
        assertEquals((byte) 0xF2, sent.get());
        assertEquals(1, sent.get());
        assertEquals(3, sent.get());
        assertEquals(number, sent.getShort());
        assertEquals(left, sent.getShort());
        assertEquals(0, sent.get());
        assertEquals(payload.length, sent.getShort());
        byte[] body = new byte[payload.length];
        sent.get(body);
        assertArrayEquals(payload, body);
    }

    private static byte[] bytes(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Fills each byte with i * 7 + 3 truncated to a byte, so neighbouring bytes differ and
            // misplaced blocks show in comparisons; index 0 gives 3 and index 1 gives 10.
            bytes[i] = (byte) (i * 7 + 3);
        }
        return bytes;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, boolean notify) {
        // Every characteristic is writable. Notifying ones also get a 2902 descriptor, so
        // notifications can be enabled on them.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | (notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0),
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notify) {
            c.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /**
     * Records each progress value as text, "complete", or "error code message"; done opens on the
     * first completion or error.
     */
    static class Progress extends ICmdStateListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onDataProgress(int value) {
            events.add(String.valueOf(value));
        }

        @Override
        public void onComplete(byte[] bytes) {
            events.add("complete");
            done.countDown();
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code + " " + message);
            done.countDown();
        }
    }

    /**
     * The device end of the link: keeps what the app writes to each characteristic and, once an
     * upgrade frame is whole, answers it on {@link #answerOn}.
     */
    static class Peripheral extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        /**
         * Bytes the app wrote, kept per characteristic; this map and frame are guarded by the
         * Peripheral's monitor.
         */
        final java.util.Map<UUID, ByteArrayOutputStream> written = new java.util.HashMap<>();
        /**
         * Bytes of the upgrade frame being assembled, which may arrive over several writes.
         */
        final ByteArrayOutputStream frame = new ByteArrayOutputStream();
        /**
         * Written by the test thread and read from the GATT callback, hence volatile.
         */
        volatile BluetoothGattCharacteristic answerOn;
        volatile int frames;

        Peripheral(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        synchronized byte[] written(UUID uuid) {
            return written.containsKey(uuid) ? written.get(uuid).toByteArray() : new byte[0];
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            boolean answer = false;
            synchronized (this) {
                if (!written.containsKey(c.getUuid())) {
                    written.put(c.getUuid(), new ByteArrayOutputStream());
                }
                written.get(c.getUuid()).write(value, 0, value.length);
                // Frames are tracked only once answerOn is set, which only the device-6 upgrade
                // test does.
                if (answerOn != null) {
                    frame.write(value, 0, value.length);
                    byte[] f = frame.toByteArray();
                    // At ten bytes the head is complete: frames left is big-endian in bytes 5 and
                    // 6, and the body length in bytes 8 and 9.
                    if (f.length >= 10) {
                        int left = ((f[5] & 0xFF) << 8) | (f[6] & 0xFF);
                        int body = ((f[8] & 0xFF) << 8) | (f[9] & 0xFF);
                        // A frame is whole at 10 head bytes plus the body plus a 2-byte CRC, plus
                        // 2 more for the image CRC when no frames are left. The final 2-byte frame
                        // is 10 + 2 + 2 + 2 = 16 bytes.
                        if (f.length == 10 + body + 2 + (left == 0 ? 2 : 0)) {
                            frame.reset();
                            frames++;
                            answer = true;
                        }
                    }
                }
            }
            // Forwarded outside the synchronized block, so the app's handler runs without holding
            // the Peripheral's lock, and it sees the write completed before the answer.
            app.onCharacteristicWrite(g, c, status);
            if (answer) {
                // The answer is a single 0 byte, notified on answerOn.
                answerOn.setValue(new byte[]{0});
                app.onCharacteristicChanged(g, answerOn);
            }
        }
    }
}
