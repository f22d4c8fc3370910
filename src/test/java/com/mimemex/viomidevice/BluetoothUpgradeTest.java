/*
 * Checks the Bluetooth firmware upgrader against the stub server filled by MimemexStart and opened
 * from the host. check asks the upgrader singleton for the master board's upgrade info and waits
 * on the main looper for its answer. The second test drives one upgrade from the version check to
 * the failure path. tearDown closes the singleton before stopping the server so that one test's
 * state does not reach the next.
 */
package com.mimemex.viomidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.mimemex.commonviomi.model.UpgraderMsg;
import com.mimemex.commonviomi.model.UpgradingInfo;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.bluetooth.BluetoothUpgrader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.MimemexAppHandler;

@RunWith(RobolectricTestRunner.class)
public class BluetoothUpgradeTest {
    private MimemexStart start;

    @Before
    public void setUp() throws Exception {
        start = new MimemexStart();
        start.openFromHost();
    }

    @After
    public void tearDown() {
        BluetoothUpgrader.getInstance().close();
        start.stop();
    }

    private UpgraderMsg check() throws Exception {
        // Success stores the message and failure stores the Integer error code, so the cast below
        // throws on a failure and fails the test.
        final List<Object> answer = new ArrayList<>();
        BluetoothUpgrader.getInstance().getBleMasterUpgradeInfo(new AppCallback<UpgraderMsg>() {
            public void onSuccess(UpgraderMsg data) {
                answer.add(data);
            }

            public void onFail(int errorCode, String msg) {
                answer.add(errorCode);
            }
        });
        assertTrue(MimemexStart.until(() -> !answer.isEmpty()));
        return (UpgraderMsg) answer.get(0);
    }

    @Test
    public void aPackageWithoutFirmwareAnswersNoUpgrade() throws Exception {
        // No firmware package is registered here, so the upgrader is expected to succeed with a
        // null message.
        assertNull(check());
    }

    @Test
    public void versionCheckThenDownloadAndAskForBluetooth() throws Exception {
        BluetoothUpgrader upgrader = BluetoothUpgrader.getInstance();
        // Before any info is fetched and before an activity is bound, starting the upgrade is
        // refused and progress stays at -1.
        assertFalse(upgrader.startBleUpgrade(BluetoothUpgrader.DEVICE_TYPE_MASTER, "28:6C:07:AB:00:02"));
        assertEquals(-1, upgrader.checkUpgradeInfo().progress);

        // Registers a version 7 firmware package with a five-byte image, which the next check
        // reports.
        MimemexAppHandler.mcu(start.server.data, "hood_ble_master", 7, "fan speeds", new byte[]{1, 2, 3, 4, 5});
        UpgraderMsg msg = check();
        assertEquals(7, msg.latestVersion);
        assertEquals("fan speeds", msg.upgradeDescription);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        upgrader.bindActivity(page);
        // With the adapter off, starting the upgrade has to ask the bound page to switch Bluetooth
        // on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertTrue(upgrader.startBleUpgrade(BluetoothUpgrader.DEVICE_TYPE_MASTER, "28:6C:07:AB:00:02"));
        UpgradingInfo info = upgrader.checkUpgradeInfo();
        assertEquals(5, info.progress);
        // info is read again after this wait, so the test expects the object from checkUpgradeInfo
        // to keep being updated rather than to be a snapshot.
        assertTrue(MimemexStart.until(() -> upgrader.checkUpgradeInfo().progress == 20));
        assertEquals("正在连接设备…", info.description);
        Intent enable = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        upgrader.onBleOpenFail();
        assertFalse(info.isUpgrading);
        assertEquals("蓝牙打开失败", info.description);
    }
}
