/*
 * Tests the lock screen and the one-key door opening against a stub app server that each test
 * starts fresh and logs in to. The first test clicks the enter-app button and checks that the
 * launcher starts and the lock screen finishes. The other two open the one-key screen with
 * Bluetooth on but no device, or with Bluetooth off. Each checks the failure tip and its text on
 * screen, then waits until the server has received an open-door record.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.service.ui.LockScreenActivity;
import com.midelia.zhwy.service.ui.OneKeyOpenActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * Started and logged in before each test and stopped after it, so no test sees another's
     * records.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
    }

    @After
    public void tearDown() {
        // runs ButterKnife's click re-enabling, which later tests' clicks wait for
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void enterAppFromTheLockScreenOpensTheLauncher() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        activity.findViewById(R.id.btn_enterApp).performClick();
        // The launcher start is read from the activity's queue of started intents rather than by
        // running the launcher.
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoDoorGuardNearTheOneKeyOpeningFailsAndIsRecordedOnTheServer() throws Exception {
        // Bluetooth is on but no device is ever handed to the screen, so its search finds nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OneKeyOpenActivity activity = Robolectric.buildActivity(OneKeyOpenActivity.class).setup().get();
        // Advances the main looper's clock by six seconds, so tasks the screen posted with delays
        // up to that run before the checks.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        TextView failure = (TextView) activity.findViewById(R.id.tv_openFailureTip);
        assertEquals(View.VISIBLE, failure.getVisibility());
        // The failure text is compared verbatim, punctuation included.
        assertEquals("设备不存在！", ((TextView) activity.findViewById(R.id.tv_connetWanTip)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_openSuccessTip).getVisibility());
        // The record is uploaded off the main thread, so this polls for it.
        Wait.until(() -> !server.data.openDoorRecords.isEmpty());
        // The first record uploaded carries an opResult of "2" and an operUserType of "1" for this
        // failed opening.
        assertEquals("2", server.data.openDoorRecords.get(0).get("opResult"));
        assertEquals("1", server.data.openDoorRecords.get(0).get("operUserType"));
        // Once uploaded, the locally stored list of opening records is gone or empty.
        Wait.until(() -> PreferencesProvider.getBleOpenDoorRecorListdVo() == null
                || PreferencesProvider.getBleOpenDoorRecorListdVo().getVoList() == null);
    }

    @Test
    public void withBluetoothOffTheOneKeyOpeningFailsAndIsRecordedOnTheServer() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        OneKeyOpenActivity activity = Robolectric.buildActivity(OneKeyOpenActivity.class).setup().get();
        // Idling without advancing the clock is enough here: with Bluetooth off the failure shows
        // without any delayed task.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_openFailureTip).getVisibility());
        assertEquals("蓝牙连接失败！", ((TextView) activity.findViewById(R.id.tv_connetWanTip)).getText().toString());
        Wait.until(() -> !server.data.openDoorRecords.isEmpty());
        assertEquals("2", server.data.openDoorRecords.get(0).get("opResult"));
    }
}
