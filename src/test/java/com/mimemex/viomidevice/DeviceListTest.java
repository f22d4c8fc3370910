/*
 * Robolectric tests for DeviceListActivity, run on a fresh MimemexStart set up before each test
 * and stopped after it. Each test sets the sign-in state and scan permission first, then builds
 * the list from the intent openFromHost returns. The list loads devices from the data in
 * start.server, refreshes when a fragment is told to, opens a device's plugin screen and binds a
 * service when opened from a push. row turns an adapter item into "name | state" text for the
 * checks.
 */
package com.mimemex.viomidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mimemex.viomidevice.activity.DeviceListActivity;
import com.mimemex.viomidevice.activity.DeviceReactActivity;
import com.mimemex.viomidevice.fragment.DeviceFragment;
import com.mimemex.viomidevice.model.bean.DeviceChildSmartModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.MiotCloudHandler;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private MimemexStart start;

    @Before
    public void setUp() throws Exception {
        start = new MimemexStart();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * Joins the item's name and state with " | "; the state keeps the spacing the list builds, as
     * in "Purifier |  101 ".
     */
    private static String row(ListView list, int i) {
        DeviceChildSmartModel m = (DeviceChildSmartModel) list.getAdapter().getItem(i);
        return m.name + " | " + m.state;
    }

    @Test
    public void devicesLoadFromTheCloudRefreshAndOpenTheirPlugin() throws Exception {
        start.signedInBefore("tok-1");
        start.scanAllowed();
        Intent open = start.openFromHost();
        assertEquals(DeviceListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DeviceListActivity> controller = Robolectric.buildActivity(DeviceListActivity.class, open).setup();
        final DeviceListActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.id_list_device);
        // until returns whether the condition came true in time, so the assert fails if the three
        // cloud devices never load.
        assertTrue(MimemexStart.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals(View.GONE, activity.findViewById(R.id.tips_login_item).getVisibility());
        assertEquals("Purifier |  101 ", row(list, 0));
        // The state of a device shared from another account ends with "来自" and that account's
        // name.
        assertEquals("Hood | 油烟机 102 来自Bob", row(list, 1));
        // An offline device's state includes "离线".
        assertEquals("Kettle |  离线 103 ", row(list, 2));

        // Adds a fourth, online device to the server data; onRefresh on the first fragment reloads
        // the list, which should then hold it.
        MiotCloudHandler.device(start.server.data, "104", "Fridge", "mimemex.fridge.v1", "28:6C:07:AB:00:04", true, "1001", "1.0", "1.0");
        ((DeviceFragment) activity.getFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(MimemexStart.until(() -> list.getAdapter().getCount() == 4));
        assertEquals("Fridge | 冰箱 104 ", row(list, 3));

        // Clicking the first row starts DeviceReactActivity with the device as a parcelable extra
        // and a plugin_path directory that must hold index.android.bundle.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A one-slot array, because the lambda below cannot assign a local variable.
        final Intent[] plugin = new Intent[1];
        assertTrue(MimemexStart.until(() -> (plugin[0] = MimemexStart.nextStarted(activity)) != null));
        assertEquals(DeviceReactActivity.class.getName(), plugin[0].getComponent().getClassName());
        AbstractDevice device = plugin[0].getParcelableExtra("con.yunmi.water.abstract.device");
        assertEquals("101", device.getDeviceId());
        java.io.File page = new java.io.File(plugin[0].getStringExtra("plugin_path"), "index.android.bundle");
        assertTrue(page.getPath(), page.isFile());
    }

    @Test
    public void openedFromAPushTheListBindsItsServiceForThePlugins() throws Exception {
        start.signedInBefore("tok-1");
        start.scanAllowed();
        // A "push_message" extra makes the list bind a service, seen as a bound connection on the
        // application.
        Robolectric.buildActivity(DeviceListActivity.class, start.openFromHost().putExtra("push_message", "hello")).setup();
        assertTrue(MimemexStart.until(() -> !shadowOf(start.app).getBoundServiceConnections().isEmpty()));
    }

    @Test
    public void withoutASignInTheListAsksForOneAndTheSignInNeedsTheAccountApp() throws Exception {
        start.signedInBefore("");
        start.scanAllowed();
        final DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class, start.openFromHost()).setup().get();
        final View login = activity.findViewById(R.id.tips_login_item);
        assertTrue(MimemexStart.until(() -> login.getVisibility() == View.VISIBLE));
        ListView list = (ListView) activity.findViewById(R.id.id_list_device);
        assertEquals(0, list.getAdapter().getCount());
        // Clicking the sign-in row ends in a "登录失败" toast.
        login.performClick();
        assertTrue(MimemexStart.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }
}
