package com.midelia.zhwy.modules.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.ListView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.ServicesWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

/** A meter seen by the Bluetooth LE scan is bound by a tap: its address is kept where the measuring screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class MeterBindingTest {
    private ServicesWorld world;

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        world.stop();
    }

    @Test
    public void theMeterTappedIsBound() {
        DeviceBLESearchAcitivity search = Robolectric.buildActivity(DeviceBLESearchAcitivity.class).setup().get();
        BluetoothAdapter.LeScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback();
        scan.onLeScan(ShadowBluetoothDevice.newInstance("C8:FD:19:00:11:22"), -60, new byte[0]);
        scan.onLeScan(ShadowBluetoothDevice.newInstance("C8:FD:19:00:11:22"), -58, new byte[0]);
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) search.findViewById(R.id.ble_search_list);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        assertTrue(search.isFinishing());
        assertEquals("C8:FD:19:00:11:22", RuntimeEnvironment.getApplication()
                .getSharedPreferences("BLEMacVo", Context.MODE_PRIVATE).getString("blemac", ""));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }
}
