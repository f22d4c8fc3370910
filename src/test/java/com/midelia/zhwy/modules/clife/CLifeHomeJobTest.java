/*
 * Tests the smart-home home screen against a stub cloud that setUp starts before each test;
 * tearDown clears the SDK token manager's auth before stopping it. The test seeds two devices and
 * opens the screen. It waits for the SMS code popup, types the code the stub recorded for the
 * phone and confirms. It then waits until the SDK reports an authorized login and the stub holds a
 * certificate whose openId matches the one issued for the phone. Pausing and resuming the screen
 * reloads the scene, after which the test checks which device bubbles show and that the add menu
 * starts the add-device screen.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calsalio.open.lib.api.HetSdk;
import com.midelia.zhwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The smart-home home screen: linking the app user to the CLife cloud, then the user's devices in the scene. */
@RunWith(RobolectricTestRunner.class)
public class CLifeHomeJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClifeCloud.start();
    }

    @After
    public void tearDown() {
        com.calsalio.basic.data.api.token.TokenManager.getInstance().clearAuth();
        ClifeCloud.stop(server);
    }

    @Test
    public void theFirstVisitAsksForTheSmsCodeThenTheDevicesShow() throws Exception {
        // Products 1401 and 601 are the two kinds whose bubbles are checked as visible below; no
        // box is seeded, so its bubble stays gone.
        ClifeCloud.device(server.data, "led-1", "AABBCCDD0001", 1401);
        ClifeCloud.device(server.data, "bed-1", "AABBCCDD0002", 601);
        ActivityController<CLifeHomeActivity> controller = ClifeCloud.open(CLifeHomeActivity.class, null);
        CLifeHomeActivity activity = controller.get();

        // The popup is not there at once, so this polls with the looper idling until it exists;
        // the toast is checked only after that.
        ClifeCloud.until(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("请接收验证码！", ShadowToast.getTextOfLatestToast());
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        Button sure = (Button) content.findViewById(R.id.btn_comfir);
        ((EditText) content.findViewById(R.id.et_input)).setText(server.data.cloudVeriCodes.get(ClifeCloud.PHONE));
        // The confirm button is enabled once the input holds the code, which is read from the
        // stub's record of codes sent to the phone, so the test depends on no fixed value.
        assertTrue(sure.isEnabled());
        sure.performClick();

        // Both conditions are polled together because the SDK login and the certificate saved on
        // the stub need not finish at the same moment.
        ClifeCloud.until(() -> HetSdk.getInstance().isAuthLogin() && !server.data.custCertificates.isEmpty());
        assertEquals(server.data.cloudOpenIds.get(ClifeCloud.PHONE),
                server.data.custCertificates.values().iterator().next().get("openId").getAsString());

        // back on the screen, the scene shows the bound light and sleep detector
        controller.pause().resume();
        // The view is looked up before waiting so the lambda polls the same instance.
        View light = activity.findViewById(R.id.iv_bubble_light);
        ClifeCloud.until(() -> light.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bubble_sleep_detector).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bubble_wisdom_box).getVisibility());

        activity.findViewById(R.id.add_menu).performClick();
        ClifeCloud.started(activity, CLifeAddDeviceActivity.class);
    }
}
