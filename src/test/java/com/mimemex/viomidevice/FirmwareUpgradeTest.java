/*
 * Checks FirmwareUpgradeManager's version check and upgrade of a kettle on a stub server where
 * tok-1 belongs to user u1 and device 202 runs 1.0.3 with 1.1.0 available. Every manager call
 * reports into the shared callback, which appends data, "started" or an error code to results.
 * next waits for the following entry, while the second test reads its failure without waiting.
 */
package com.mimemex.viomidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.people.People;
import com.midelia.zhwy.StubAll;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.device.FirmwareUpgradeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.MiotCloudHandler;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private StubServer server;
    private final AbstractDevice kettle = new AbstractDevice(new Device("202", "Kettle", "yunmi.kettle.r1", "28:6C:07:AB:00:01"));
    private final List<Object> results = new ArrayList<>();

    private final AppCallback<Object> callback = new AppCallback<Object>() {
        public void onSuccess(Object data) {
            // A successful start carries no data, so null is recorded as "started".
            results.add(data == null ? "started" : data);
        }

        public void onFail(int errorCode, String msg) {
            results.add(errorCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubAll.create();
        server.data.miotTokens.put("tok-1", "u1");
        MiotCloudHandler.device(server.data, "202", "Kettle", "yunmi.kettle.r1", "28:6C:07:AB:00:01", true, "u1", "1.0.3", "1.1.0");
        server.start();
    }

    @After
    public void tearDown() {
        MiotManager.getInstance().close();
        server.stop();
    }

    private Object next() throws InterruptedException {
        int size = results.size();
        // Polls up to 200 times at 20 ms each, about 4 s in all, idling the main looper each time;
        // if nothing arrived, get(size) throws IndexOutOfBoundsException.
        for (int i = 0; i < 200 && results.size() == size; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return results.get(size);
    }

    @Test
    public void versionCheckThenUpgradeReportsProgressToLatest() throws Exception {
        // Saving the user with the token the server knows counts as signing in.
        MiotManager.getInstance().savePeople(new People("u1", "Ann", "tok-1"));
        FirmwareUpgradeManager manager = FirmwareUpgradeManager.getInstance();
        manager.queryFirmwareInfo(kettle, callback);
        MiotFirmware before = (MiotFirmware) next();
        assertFalse(before.isLatestVersion());
        assertEquals("1.1.0", before.getLatestVersion());

        manager.upgradeFirmware(kettle, callback);
        assertEquals("started", next());
        manager.queryFirmwareInfo(kettle, callback);
        // The test expects the first check after starting to show the upgrade in progress at 50,
        // and the next check to show it done at 1.1.0.
        MiotFirmware running = (MiotFirmware) next();
        assertTrue(running.isUpgrading());
        assertEquals(50, running.getOtaProgress());
        manager.queryFirmwareInfo(kettle, callback);
        MiotFirmware done = (MiotFirmware) next();
        assertTrue(done.isLatestVersion());
        assertEquals("1.1.0", done.getCurrentVersion());

        manager.upgradeFirmware(kettle, callback);
        // Once the device is on the latest version, a further upgrade is refused with -5.
        assertEquals(-5, next());
    }

    @Test
    public void withoutSignedInUserTheCheckFailsAtOnce() {
        FirmwareUpgradeManager.getInstance().queryFirmwareInfo(kettle, callback);
        // There is no wait: the failure has to be delivered before queryFirmwareInfo returns.
        assertEquals(-101, results.get(0));
    }
}
