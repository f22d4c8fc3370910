/*
 * Exercises the push channel end to end. setUp initialises the push manager with the app's push
 * and receiving services, turns push on and runs the services that started, which lets the app
 * register its client id with the stub server. push feeds a JSON message through the manager, runs
 * the receiving service and returns the activity it started, or null if it started none. The tests
 * check the help-call alarm dialog and its page link, the screen and extras for each message
 * action, and that no screen opens once the stored login is removed. They also check that the
 * door-bell screen opens a door through the server only for a known guard device.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.pushpopup.AlarmPopActivity;
import com.midelia.zhwy.modules.pushpopup.FingerprintLockActivity;
import com.midelia.zhwy.modules.pushpopup.MoriningCallWindowActivity;
import com.midelia.zhwy.modules.pushpopup.TranslucentParkingLotActivity;
import com.midelia.zhwy.modules.pushpopup.doorcontrol.DoorControlActivity;
import com.midelia.zhwy.service.GeTuiMsgReceiveService;
import com.midelia.zhwy.service.GetuiPushService;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
        app = RuntimeEnvironment.getApplication();
        // Clears services started earlier in the run, so runPushService sees only those started by
        // the push setup below.
        shadowOf(app).clearStartedServices();
        PushManager push = PushManager.getInstance();
        push.initialize(app, GetuiPushService.class);
        push.registerPushIntentService(app, GeTuiMsgReceiveService.class);
        push.turnOnPush(app);
        runPushService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the receiving service for what the push channel handed it, as the system would. */
    private void runPushService() {
        // Robolectric does not run started services by itself. The loop takes each queued start,
        // creates the receiving service and delivers its start command, and drops every other
        // start, such as the push service.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (GeTuiMsgReceiveService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GeTuiMsgReceiveService.class, intent).create().startCommand(0, 1);
            }
        }
        // Lets anything the service posted to the main looper run before the caller looks for
        // started activities.
        ShadowLooper.idleMainLooper();
    }

    private Intent push(String json) {
        // Clearing first means the return value is the activity started by this message, or null
        // when it starts none.
        shadowOf(app).clearNextStartedActivities();
        PushManager.getInstance().receive(app, json.getBytes(StandardCharsets.UTF_8));
        runPushService();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aHelpCallPushOpensTheAlarmWhosePageOpensOnCheck() throws Exception {
        // The client id reaches the server after setup, so the test waits for the phone's entry
        // before comparing ids.
        Wait.until(() -> server.data.pushClients.containsKey(AppServer.PHONE));
        assertEquals(PushManager.getInstance().getClientid(app), server.data.pushClients.get(AppServer.PHONE).get("clientId"));

        Intent alarm = push("{\"action\":\"ONE_KEY_HELP\",\"title\":\"求助\",\"content\":\"1-101 求助\","
                + "\"pageUrl\":\"https://h5.app.example/help\"}");
        assertEquals(AlarmPopActivity.class.getName(), alarm.getComponent().getClassName());
        AlarmPopActivity popup = Robolectric.buildActivity(AlarmPopActivity.class, alarm).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("紧急呼救", ((TextView) dialog.findViewById(R.id.tv_type)).getText().toString());
        dialog.findViewById(R.id.btn_check).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(popup).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.app.example/help", page.getStringExtra("url"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void eachPushKindOpensItsScreenOnlyWhenLoggedIn() {
        assertEquals(MoriningCallWindowActivity.class.getName(),
                push("{\"action\":\"MORNING_CALL\",\"content\":\"{\\\"title\\\":\\\"起床\\\"}\"}").getComponent().getClassName());
        Intent car = push("{\"action\":\"CAR_LOCK_NOTICE\",\"content\":\"{\\\"license\\\":\\\"粤B12345\\\"}\"}");
        assertEquals(TranslucentParkingLotActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("粤B12345", car.getStringExtra("NLICENSE"));
        assertEquals(FingerprintLockActivity.class.getName(),
                push("{\"action\":\"LOCK_WARN\",\"content\":\"门锁被撬\"}").getComponent().getClassName());
        Intent bell = push("{\"action\":\"DOORBELL_OPEN_REQUEST\",\"content\":\"{\\\"guardDeviceId\\\":\\\"G1\\\",\\\"camerasn\\\":\\\"C1\\\"}\"}");
        assertEquals(DoorControlActivity.class.getName(), bell.getComponent().getClassName());
        assertEquals("G1", bell.getStringExtra("DEV_ID"));

        // Removing the stored login is what turns the LOCK_WARN message, which opened a screen
        // just above, into one that opens nothing.
        PreferencesProvider.remove("USER_INFO");
        assertNull(push("{\"action\":\"LOCK_WARN\",\"content\":\"门锁被撬\"}"));
    }

    @Test
    public void theDoorBellOpensTheDoorThroughTheServer() throws Exception {
        // Only G1 is mapped to the project. The later G9 screen is expected to fail and leave the
        // single opening recorded here.
        server.data.doorGuards.put("G1", AppServer.PROJECT);
        Intent bell = new Intent().putExtra("DEV_ID", "G1");
        // Only create is run, not a full setup; the dialog shown during create is what the click
        // goes to.
        DoorControlActivity screen = Robolectric.buildActivity(DoorControlActivity.class, bell).create().get();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_look).performClick();
        Wait.untilStepping(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("G1", server.data.doorOpenings.get(0).get("guardDeviceId"));
        // The intent carries only DEV_ID, so the householder id sent must come from the stored
        // login.
        assertEquals("H1", server.data.doorOpenings.get(0).get("householderId"));
        assertTrue(screen.isFinishing());

        DoorControlActivity other = Robolectric.buildActivity(DoorControlActivity.class,
                new Intent().putExtra("DEV_ID", "G9")).create().get();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_look).performClick();
        // String.valueOf turns a null toast text into "null", so startsWith cannot throw before
        // the first toast appears.
        Wait.untilStepping(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("开门失败"));
        assertEquals(1, server.data.doorOpenings.size());
        assertTrue(other.isFinishing());
    }
}
