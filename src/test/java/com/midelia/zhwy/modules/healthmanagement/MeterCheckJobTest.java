/*
 * Follows a blood-sugar measurement from the triplet screen into MeterCheckActivity and back. A
 * real BluetoothService is bound to the activities, and the device, the GATT connection and the
 * notifications are driven by hand through Robolectric shadows. The meter's reply is built byte by
 * byte by reading. The checks cover the screen text, the server's health record, the history
 * intent and the next measurement type. The main looper is idled after each step because the
 * screens and the service pass their work to it.
 */
package com.midelia.zhwy.modules.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.service.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.UUID;

/**
 * The three-in-one meter: blood sugar before a meal measured by the bound meter (its notification read, shown in
 * mmol/L, reported and graded by the server), the health portal's blood sugar history, then uric acid picked next.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterCheckJobTest {
    /**
     * This is the same address the binding test stores. setUp seeds it as the bound meter, so the
     * triplet screen goes straight to measuring.
     */
    private static final String MAC = "C8:FD:19:00:11:22";
    private ServicesWorld world;
    private Application app;
    private ServiceController<BluetoothService> service;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // commit writes at once, so the address is in place before any screen reads the key.
        app.getSharedPreferences("BLEMacVo", Context.MODE_PRIVATE).edit().putString("blemac", MAC).commit();
        service = Robolectric.buildService(BluetoothService.class).create();
        // Hands the created service's binder to any bindService call for BluetoothService, so the
        // screens bind to this one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class),
                service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work while the service still exists, and only then destroys it.
        ShadowLooper.idleMainLooper();
        service.destroy();
        world.stop();
    }

    /** A 20-byte notification of the meter: type at bytes 4-5, time at 12-16, the value in bytes 17 (low) and 18 (high). */
    private static byte[] reading(int type, int low, int high) {
        // Bytes that are not set stay zero, and byte 5 of the type field is never set here.
        byte[] packet = new byte[20];
        packet[4] = (byte) type;
        packet[12] = 26;
        packet[13] = 12;
        packet[14] = 14;
        packet[15] = 7;
        packet[16] = 30;
        // For the test's call, low byte 0x70 (112) and high byte 0x0e (14) give 14 × 256 + 112 =
        // 3696.
        packet[17] = (byte) low;
        packet[18] = (byte) high;
        return packet;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bloodSugarIsMeasuredReportedAndUricAcidPickedNext() throws Exception {
        // The screen opens for blood sugar, and the before-meal button is checked next, so the
        // measurement is flagged as before a meal.
        TripletAnalyzerActivity triplet = Robolectric.buildActivity(TripletAnalyzerActivity.class,
                new Intent().putExtra("type", "血糖")).setup().get();
        ((RadioButton) triplet.findViewById(R.id.triplet_before_meal)).setChecked(true);
        triplet.findViewById(R.id.triplet_start).performClick();
        Intent measuring = shadowOf(triplet).getNextStartedActivity();
        assertEquals(MeterCheckActivity.class.getName(), measuring.getComponent().getClassName());
        // The meal choice travels as the isBefor extra and ends up as isAfterMeal 0 on the server
        // record.
        assertTrue(measuring.getBooleanExtra("isBefor", false));

        MeterCheckActivity meter = Robolectric.buildActivity(MeterCheckActivity.class, measuring).setup().get();
        ShadowLooper.idleMainLooper();
        // The two guide steps are clicked in order before the screen shows that it is checking.
        meter.findViewById(R.id.btn_guide_one).performClick();
        ShadowLooper.idleMainLooper();
        meter.findViewById(R.id.btn_guide_two).performClick();
        assertEquals(View.VISIBLE, meter.findViewById(R.id.tv_checking).getVisibility());

        // the meter shows up in the scan, connects and offers its notifying characteristic
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The service's LE scan sees the bound address and opens a GATT connection, which is
        // picked up below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service and its notifying characteristic are made discoverable and allowed to
        // notify. The connection is then reported as successful, and the looper is idled so the
        // reaction to it runs.
        BluetoothGattService gattService = new BluetoothGattService(
                UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notifying = new BluetoothGattCharacteristic(
                UUID.fromString("00001002-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        gattService.addCharacteristic(notifying);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).allowCharacteristicNotification(notifying);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();

        // 0x0e70 = 3696 mg/dL = 205.3 mmol/L, very high before a meal
        notifying.setValue(reading(0x41, 0x70, 0x0e));
        // Delivers the reading as a notification on the callback that the service registered with
        // the GATT.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifying);
        ShadowLooper.idleMainLooper();
        // 3696 / 18 = 205.33, shown to one decimal place as 205.3.
        assertEquals("血糖: 205.3mmol/L", text(meter, R.id.tv_checkType) + text(meter, R.id.tv_checkData));
        // The grade comes from the server after the report, so the test waits for it rather than
        // asserting at once.
        ServicesWorld.until(() -> "很高".equals(text(meter, R.id.tv_checkResult)));
        // The customer's first health-detect record holds the reported type, value and meal flag.
        Map<String, Object> record = world.server.data.healthDetects.get(world.globalId).get(0);
        assertEquals("bloodSugar 205.3 0", record.get("type") + " " + record.get("value") + " " + record.get("isAfterMeal"));

        meter.findViewById(R.id.btn_checkHistory).performClick();
        Intent history = shadowOf(meter).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), history.getComponent().getClassName());
        // The history button opens the web screen on the portal's blood-sugar history route, with
        // a matching title.
        assertTrue(history.getStringExtra("url").endsWith("#/healthy/bloodSugarHistory"));
        assertEquals("血糖记录", history.getStringExtra("title"));

        ShadowLooper.idleMainLooper();
        assertEquals("尿酸", text(meter, R.id.btn_check_UA));
        meter.findViewById(R.id.btn_check_UA).performClick();
        assertTrue(meter.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so the result code
        // and intent are passed to the triplet screen by hand.
        shadowOf(triplet).receiveResult(measuring, shadowOf(meter).getResultCode(), shadowOf(meter).getResultIntent());
        assertEquals("尿酸", text(triplet, R.id.triplet_type));
        // Choosing uric acid hides the meal choice.
        assertEquals(View.GONE, triplet.findViewById(R.id.triplet_meal).getVisibility());
    }
}
