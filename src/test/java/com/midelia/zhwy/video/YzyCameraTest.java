/*
 * Robolectric tests that drive the YZY camera screens against XCloud, on which setUp registers
 * camera YZY0002 before each test. open routes a web-page call to YzyMainActivity and then starts
 * P2PCallbackService by hand, because Robolectric only records the start; the later checks wait
 * through VideoFixture.until on toasts or on the service values XCloud holds. The remaining tests
 * open the live view, the media player and the Wi-Fi screens directly. tearDown stops the fixture
 * and destroys the service only when a test has built one.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.constant.AppConstants;
import com.midelia.zhwy.modules.videomonitor.yzy.ConnectWifiActivity;
import com.midelia.zhwy.modules.videomonitor.yzy.ConnectWifiStep2Activity;
import com.midelia.zhwy.modules.videomonitor.yzy.TestShakeVideoActivity;
import com.midelia.zhwy.modules.videomonitor.yzy.YzyMainActivity;
import com.midelia.zhwy.modules.videomonitor.yzy.YzySettingMainActivity;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.SmarthDevice;
import com.midelia.zhwy.youzaiyunsdk.twoway.media.AudioRecordPlay;
import com.midelia.zhwy.youzaiyunsdk.twoway.service.P2PCallbackService;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Md5Util;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import Studio.Core.XLinkService.CDK;
import Studio.Core.XLinkService.XCloud;

/** The YZY camera: it comes online through the P2P service, its gateway's lamp and alarm switch, and its live view turns it and records. */
@RunWith(RobolectricTestRunner.class)
public class YzyCameraTest {
    private VideoFixture fixture;
    /**
     * Set by open or by the live-view test; it stays null in tests that never start the service,
     * which is why tearDown checks it.
     */
    private ServiceController<P2PCallbackService> service;

    @Before
    public void setUp() throws Exception {
        fixture = new VideoFixture();
        // The camera's stored password is the MD5 of "cam12345"; open passes the plain text as
        // "cmd", so open("cam12345") matches and open("wrong") does not.
        XCloud.addDevice("YZY0002", Md5Util.md5("cam12345"), 261, 39);
        // Builds the helper singleton on the test thread before any screen or service thread asks
        // for it, so all of them get this one instance.
        XLinkHelper.getIntance();
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
        if (service != null) {
            service.destroy();
        }
    }

    /** The family's web page opens its camera, which the given password unlocks. */
    private YzyMainActivity open(String password) throws Exception {
        // Grants the camera and audio permissions before the screen starts, so its permission
        // check passes under Robolectric.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.Permission.CAMERA_AUDIO_PERMISSION);
        // The JSON carries the serial, the family id and the password as "cmd"; the fixture turns
        // it into the intent the web page would start.
        Intent intent = fixture.fromWebPage("checkCamera", "{\"sn\":\"YZY0002\",\"deviceName\":\"客厅\",\"brandId\":\"YZY_CAMERA\","
                + "\"deviceGlobalId\":\"G-YZY0002\",\"familyId\":\"" + fixture.familyId + "\",\"cmd\":\"" + password + "\"}");
        assertEquals(YzyMainActivity.class.getName(), intent.getComponent().getClassName());
        YzyMainActivity activity = fixture.open(YzyMainActivity.class, intent);
        // The screen starts the P2P service; the host runs it.
        Intent started;
        // Robolectric queues each started service's intent without running it, so this drains the
        // queue until it reaches the P2P service's intent. If none is queued, started becomes null
        // and the loop ends the test with a NullPointerException.
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!P2PCallbackService.class.getName().equals(started.getComponent().getClassName()));
        // Runs the service with the screen's own intent, so it sees the same extras; startCommand
        // passes flags 0 and start id 1.
        service = Robolectric.buildService(P2PCallbackService.class, started).create().startCommand(0, 1);
        return activity;
    }

    @Test
    public void theCameraComesOnlineAndItsLampAndAlarmSwitch() throws Exception {
        YzyMainActivity main = open("cam12345");
        // The "在线..." toast appears only once the service has logged in and the camera has
        // reported online; the settings switches need that session.
        VideoFixture.until(() -> "在线...".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.tv_action).performClick();
        // The settings screen is only recorded by the shadow, so it is opened through the fixture
        // from the recorded intent.
        Intent settingsIntent = Shadows.shadowOf(main).getNextStartedActivity();
        YzySettingMainActivity settings = fixture.open(YzySettingMainActivity.class, settingsIntent);
        CompoundButton lamp = (CompoundButton) settings.findViewById(R.id.sw_lamp);
        CompoundButton alarm = (CompoundButton) settings.findViewById(R.id.sw_alarm);
        // Each switch change sends a service message to the camera; waiting until XCloud holds
        // that service comes before its value is read.
        lamp.setChecked(true);
        VideoFixture.until(() -> XCloud.service("YZY0002", "power_switch") != null);
        assertEquals(1, XCloud.service("YZY0002", "power_switch").getIntValue("on_off"));
        alarm.setChecked(true);
        VideoFixture.until(() -> XCloud.service("YZY0002", "buzzer_alarm") != null);
        // Turning the lamp off must leave the alarm untouched: once the lamp reads 0, the alarm
        // switch and the camera's "alarm" value are both still on.
        lamp.setChecked(false);
        VideoFixture.until(() -> XCloud.service("YZY0002", "power_switch").getIntValue("on_off") == 0);
        // Runs pending main-looper work, so any UI update from the lamp-off reply lands before the
        // alarm switch is read.
        ShadowLooper.idleMainLooper();
        assertTrue(alarm.isChecked());
        assertEquals(1, XCloud.service("YZY0002", "buzzer_alarm").getIntValue("alarm"));
    }

    @Test
    public void comingOnlineOpensOneVideoAndOneAudioSession() throws Exception {
        open("cam12345");
        VideoFixture.until(() -> "在线...".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the background threads time to open their sessions, so a duplicate opened late
        // would still be counted.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        // Reflection reaches the helper's private cdk and its sessions map; exactly 2 entries
        // means one video and one audio session, with no repeat.
        Field cdk = XLinkHelper.class.getDeclaredField("cdk");
        cdk.setAccessible(true);
        Field sessions = CDK.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        assertEquals(2, ((Map<?, ?>) sessions.get(cdk.get(XLinkHelper.getIntance()))).size());
    }

    @Test
    public void theLiveViewTurnsTheCameraAndRecordsItsStream() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Reports a connected Wi-Fi network as the active one before the live view opens.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The device is built directly with the MD5 password and handed over as the "device"
        // extra, skipping the main screen.
        SmarthDevice camera = new SmarthDevice("YZY0002", Md5Util.md5("cam12345"), "客厅", 2, 39);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestShakeVideoActivity.class).putExtra("device", camera);
        TestShakeVideoActivity live = fixture.open(TestShakeVideoActivity.class, intent);
        ShadowLooper.idleMainLooper();
        // The loading view shows while no stream is open yet, since the service has not been
        // started at this point.
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_loading).getVisibility());
        // Once the P2P service has logged in, the screen subscribes to its camera and opens the stream.
        service = Robolectric.buildService(P2PCallbackService.class).create().startCommand(0, 1);
        // mediaResult is a static field on the screen; a positive value marks that the stream has
        // opened.
        VideoFixture.until(() -> TestShakeVideoActivity.mediaResult > 0);

        // The top arrow sends a ptz_control service whose direction reads "up".
        live.findViewById(R.id.btn_center_top).performClick();
        VideoFixture.until(() -> XCloud.service("YZY0002", "ptz_control") != null);
        assertEquals("up", XCloud.service("YZY0002", "ptz_control").getString("ptz_direction"));

        // The first click starts recording and creates exactly one .mp4 file, found by the fixture
        // with "1"; the second click stops it with a toast starting "录像成功".
        live.findViewById(R.id.videotype).performClick();
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast());
        assertEquals(1, VideoFixture.files(live, "1", ".mp4").size());
        live.findViewById(R.id.videotype).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("录像成功"));
    }

    @Test
    public void aFrameThatFailsToShowDoesNotStopThePlayback() throws Exception {
        // Counts playMedia calls; the first call throws, as a drawing surface that has gone away
        // would.
        AtomicInteger shown = new AtomicInteger();
        XLinkHelper.getIntance().initMediaPlayer(2, 2);
        XLinkHelper.getIntance().setMediaCallBack(new XLinkHelper.MediaCallBack() {
            @Override
            public void playMedia(ByteBuffer buffer) {
                if (shown.incrementAndGet() == 1) {
                    throw new IllegalStateException("surface gone");
                }
            }

            @Override
            public void changeReso(int width, int height) {
            }
        });
        // Two frames are queued; if the first frame's exception ended the player thread, the count
        // would stay at 1 and until would time out.
        XLinkHelper.getIntance().addToMediaQueue(1, 40, new byte[8], 8);
        XLinkHelper.getIntance().addToMediaQueue(1, 40, new byte[8], 8);
        // The player polls an empty queue every 300 ms of the looper clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        VideoFixture.until(() -> shown.get() == 2);
        // Stops the helper's media work, so its threads do not run on into later tests.
        XLinkHelper.getIntance().destoryWork();
    }

    @Test
    public void aStoppedTalkFreesTheMicrophoneAndTheNextTalkTakesItAgain() throws Exception {
        XLinkHelper helper = XLinkHelper.getIntance();
        helper.initMediaPlayer(2, 2);
        helper.startRecord("YZY0002");
        // Keeps the first AudioRecord, so that after stopRecord its uninitialized state shows it
        // was released.
        AudioRecord mic = microphone();
        helper.stopRecord();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, mic.getState());
        // microphone() reads the field again, so the check sees the recorder made by the second
        // talk, which must be recording.
        helper.startRecord("YZY0002");
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, microphone().getRecordingState());
        helper.stopRecord();
        helper.destoryWork();
    }

    /**
     * Reflection follows the helper's private "recorder" (an AudioRecordPlay) to its "audioRecord"
     * field; renaming either field makes this throw NoSuchFieldException.
     */
    private static AudioRecord microphone() throws Exception {
        Field recorder = XLinkHelper.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Field mic = AudioRecordPlay.class.getDeclaredField("audioRecord");
        mic.setAccessible(true);
        return (AudioRecord) mic.get(recorder.get(XLinkHelper.getIntance()));
    }

    @Test
    public void aWrongPasswordIsReported() throws Exception {
        // "wrong" does not match the stored MD5, so the service reports "密码错误" instead of going
        // online.
        open("wrong");
        VideoFixture.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The Wi-Fi screen's class loads the voice library; native loading is the host's, and
     * Robolectric skips it for instrumented packages.
     */
    @Test
    @Config(instrumentedPackages = "com.midelia.zhwy.modules.videomonitor.yzy")
    public void aNewCameraGetsTheWifiByEveryChannelUntilItIsDone() throws Exception {
        // Opened with no intent; the first screen needs none.
        ConnectWifiActivity first = fixture.open(ConnectWifiActivity.class, null);
        // With an empty Wi-Fi name, Next shows a toast and starts no screen.
        first.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入WiFi名称", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.tv_wifiname)).setText("Home");
        ((EditText) first.findViewById(R.id.tv_wifi_pwd)).setText("password1");
        first.findViewById(R.id.tv_next).performClick();
        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals("Home", next.getStringExtra("wifi_name"));

        // Built through a controller instead of the fixture, so the test can drive pause, stop and
        // destroy itself at the end.
        ActivityController<ConnectWifiStep2Activity> step2 = Robolectric.buildActivity(ConnectWifiStep2Activity.class, next).setup();
        TextView time = (TextView) step2.get().findViewById(R.id.tv_time);
        // The countdown starts at 120 and drops by one each second of looper clock: 3 seconds
        // idled gives 117.
        assertEquals("120", time.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("117", time.getText().toString());
        // Back-to-home finishes both the second step and the first Wi-Fi screen.
        step2.get().findViewById(R.id.btn_back_home).performClick();
        assertTrue(step2.get().isFinishing());
        assertTrue(first.isFinishing());
        // Ends the step-2 lifecycle so its countdown stops after the test.
        step2.pause().stop().destroy();
    }
}
