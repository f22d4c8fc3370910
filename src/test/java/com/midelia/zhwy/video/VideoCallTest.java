/*
 * Runs video calls between this phone's customer and a second customer, grandma, through a
 * VideoFixture. The fixture owns the test server and its videoCalls and pushes maps, and it can
 * post requests under either token, open screens and poll. setUp registers grandma with her own
 * family and starts the Getui push client. deliverPushes feeds PushManager the pushes the server
 * recorded for this phone, and runPushService runs the GeTuiMsgReceiveService intents that follow,
 * so screens react only after deliverPushes. The tests cover outgoing calls to a JK or Ezviz
 * camera, busy, unanswered and unknown callees, and incoming phone and TV calls.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.pushpopup.RemoteVideoReQuestActivity;
import com.midelia.zhwy.modules.pushpopup.TvRemoteVideoReQuestActivity;
import com.midelia.zhwy.mvp.TvToTvRemoteVideoActivity;
import com.midelia.zhwy.mvp.VideoIntercomByJkActivity;
import com.midelia.zhwy.mvp.presenter.impl.AlivcVideoPushUpdateImpl;
import com.midelia.zhwy.service.GeTuiMsgReceiveService;
import com.midelia.zhwy.service.GetuiPushService;
import com.midelia.zhwy.vo.RemoteVediovo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.igexin.sdk.PushManager;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Video calls ring the other side through the server, are answered, and are hung up on both ends; a busy or silent callee ends them. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Grandma's mobile; setUp keeps her global id in grandma and her new family's id in
     * grandmaFamily.
     */
    private static final String GRANDMA = "13900000009";
    private VideoFixture fixture;
    private Application app;
    private String grandma;
    private String grandmaFamily;
    /**
     * How many of this phone's pushes PushManager has already received, so each deliverPushes
     * feeds only the new ones.
     */
    private int delivered;

    @Before
    public void setUp() throws Exception {
        fixture = new VideoFixture();
        app = RuntimeEnvironment.getApplication();
        grandma = fixture.customer(GRANDMA, "token-g", "2-202");
        grandmaFamily = server.TvboxHandler.addFamily(fixture.server.data, VideoFixture.PROJECT, "2-202", "Grandma");
        PushManager push = PushManager.getInstance();
        push.initialize(app, GetuiPushService.class);
        push.registerPushIntentService(app, GeTuiMsgReceiveService.class);
        push.turnOnPush(app);
        // Runs whatever receive-service starts the push setup produced, so tests begin with none
        // pending.
        runPushService();
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    /** Hands the pushes the server sent to this phone to the push channel, as it would. */
    private void deliverPushes() {
        // Before any push reaches this phone the default empty list is used, and nothing is
        // delivered.
        List<String> pushes = fixture.server.data.pushes.getOrDefault(fixture.globalId, new ArrayList<>());
        for (; delivered < pushes.size(); delivered++) {
            PushManager.getInstance().receive(app, pushes.get(delivered).getBytes(StandardCharsets.UTF_8));
        }
        runPushService();
    }

    private void runPushService() {
        Intent intent;
        // Drains every started service: only GeTuiMsgReceiveService intents are run, each created
        // and given one start command; the others are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (GeTuiMsgReceiveService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GeTuiMsgReceiveService.class, intent).create().startCommand(0, 1);
            }
        }
        // Lets the main-thread work the service posted, such as starting screens or toasts, run
        // before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    private Map<String, Object> onlyCall() {
        // Fails the test unless exactly one call record exists.
        assertEquals(1, fixture.server.data.videoCalls.size());
        return fixture.server.data.videoCalls.values().iterator().next();
    }

    /** The call screen's intent for a call from this family to grandma's. */
    private Intent callToGrandma() {
        // Recipient grandma by mobile and family; the family ids run from this phone's family to
        // hers.
        RemoteVediovo callee = new RemoteVediovo();
        callee.setName("奶奶");
        callee.setMobile(GRANDMA);
        callee.setRecipientsFamilyId(grandmaFamily);
        callee.setSendFamilyId(fixture.familyId);
        callee.setSenderId(grandma);
        return new Intent(app, VideoIntercomByJkActivity.class).putExtra("vediovo", callee);
    }

    @Test
    public void aCallToTheDoorCameraIsAnsweredPlaysAndIsHungUp() throws Exception {
        fixture.familyDevice(grandmaFamily, "JK-CAMERA", "门口", "sn", "ABCDEFGHIJ0123456789");
        Intent intent = callToGrandma();
        ActivityController<VideoIntercomByJkActivity> screen = Robolectric.buildActivity(VideoIntercomByJkActivity.class, intent).setup();
        TextView status = (TextView) screen.get().findViewById(R.id.tv_connetStatus);
        assertEquals("视频请求中...", status.getText().toString());
        // The call record is created asynchronously; it names this phone's customer as sender, and
        // grandma's first push is a REMOTE_VIDEO.
        VideoFixture.until(() -> fixture.server.data.videoCalls.size() == 1);
        Map<String, Object> call = onlyCall();
        assertEquals(fixture.globalId, call.get("senderId"));
        assertTrue(fixture.server.data.pushes.get(grandma).get(0).contains("REMOTE_VIDEO"));

        // Grandma answers: the camera of her family is connected and its picture shown.
        fixture.post("token-g", "/api/tvbox/video/rptRemoteVideoResponse", "responseType", "1", "status", "3",
                "custGlobalId", grandma, "videoRecordId", String.valueOf(call.get("videoRecordId")));
        // Grandma's answer (responseType 1, status 3) is posted under her token; this phone reacts
        // only once the resulting push is delivered, hiding the status label.
        deliverPushes();
        VideoFixture.until(() -> status.getVisibility() == View.GONE);

        // Hanging up finishes the screen; once it is destroyed the record's status becomes 2, and
        // grandma's last push carries status "2", escaped inside the push text.
        screen.get().findViewById(R.id.iv_remotevideo_call).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        VideoFixture.until(() -> "2".equals(call.get("status")));
        List<String> toGrandma = fixture.server.data.pushes.get(grandma);
        assertTrue(toGrandma.get(toGrandma.size() - 1).contains("\\\"status\\\":\\\"2\\\""));
    }

    @Test
    public void anAnsweredCallToAnEzvizCameraPlaysItsPicture() throws Exception {
        // Registers serial D27000009 with the EZOpenSDK before a device with that sn and a
        // validate code is added to grandma's family; the callback does nothing.
        EZOpenSDK.getInstance().startConfigWifi(null, "D27000009", "Home", "password1", new EZOpenSDKListener.EZStartConfigWifiCallback() {
            @Override
            public void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status) {
            }
        });
        fixture.familyDevice(grandmaFamily, "YINGSHI_CAMERA", "客厅", "sn", "D27000009", "validateCode", "ABCDEF");
        Intent intent = callToGrandma();
        VideoIntercomByJkActivity screen = fixture.open(VideoIntercomByJkActivity.class, intent);
        VideoFixture.until(() -> fixture.server.data.videoCalls.size() == 1);
        fixture.post("token-g", "/api/tvbox/video/rptRemoteVideoResponse", "responseType", "1", "status", "3",
                "custGlobalId", grandma, "videoRecordId", String.valueOf(onlyCall().get("videoRecordId")));
        deliverPushes();
        TextView status = (TextView) screen.findViewById(R.id.tv_connetStatus);
        VideoFixture.until(() -> status.getVisibility() == View.GONE);
        screen.findViewById(R.id.iv_remotevideo_puture).performClick();
        // The capture button writes a picture; the test waits until a remoteVideoCapture .jpg file
        // exists for the screen.
        VideoFixture.until(() -> !VideoFixture.files(screen, "remoteVideoCapture", ".jpg").isEmpty());
    }

    @Test
    public void aBusyCalleeEndsTheCallAtOnceAndAnUnansweredOneTimesOut() throws Exception {
        // Computation-scheduler timers run on a TestScheduler, so the ring timeout is reached by
        // advancing time; the finally block restores the real schedulers.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            // Someone else's call is ringing at grandma's.
            fixture.customer("13900000011", "token-o", "3-303");
            // Another customer's call to grandma is open, so this phone's call finds her busy and
            // its screen closes with the busy toast.
            fixture.post("token-o", "/api/tvbox/video/sendRemoteVideo", "recipientsMobile", GRANDMA);
            Intent intent = callToGrandma();
            VideoIntercomByJkActivity busy = fixture.open(VideoIntercomByJkActivity.class, intent);
            VideoFixture.until(() -> fixture.server.data.videoCalls.size() == 2);
            deliverPushes();
            VideoFixture.until(busy::isFinishing);
            assertEquals("对方正在视频中", ShadowToast.getTextOfLatestToast());

            // Once that call is over, grandma's phone rings but nobody answers.
            for (Map<String, Object> call : fixture.server.data.videoCalls.values()) {
                call.put("status", "2");
            }
            VideoIntercomByJkActivity unanswered = fixture.open(VideoIntercomByJkActivity.class, intent);
            VideoFixture.until(() -> fixture.server.data.videoCalls.size() == 3);
            // Thirty one-second steps, idling the main looper after each, leave the screen open;
            // the 31st second ends it with the timeout toast.
            for (int second = 1; second <= 30; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(unanswered.isFinishing());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            VideoFixture.until(unanswered::isFinishing);
            assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void anUnknownCalleeIsRefusedAtOnce() throws Exception {
        // Mobile 13000000000 has no account and no recipient family is set; the send fails on the
        // status label and no call record is made.
        RemoteVediovo callee = new RemoteVediovo();
        callee.setName("没人");
        callee.setMobile("13000000000");
        callee.setSendFamilyId(fixture.familyId);
        Intent intent = new Intent(app, VideoIntercomByJkActivity.class).putExtra("vediovo", callee);
        VideoIntercomByJkActivity screen = fixture.open(VideoIntercomByJkActivity.class, intent);
        TextView status = (TextView) screen.findViewById(R.id.tv_connetStatus);
        VideoFixture.until(() -> "请求发送失败,请稍后重试...".equals(status.getText().toString()));
        assertTrue(fixture.server.data.videoCalls.isEmpty());
    }

    @Test
    public void aPushedCallIsAnsweredOnTheCallScreen() throws Exception {
        // Grandma calls this phone, and the server records a push for it.
        fixture.post("token-g", "/api/tvbox/video/sendRemoteVideo", "sendMobile", GRANDMA, "recipientsMobile", VideoFixture.PHONE);
        // The launcher is opened so the app is running when the push arrives; clearing its starts
        // leaves the push's start as the next one read.
        fixture.open(LauncherActivity.class, null);
        shadowOf(app).clearNextStartedActivities();
        deliverPushes();
        // The popup is built from the start the push caused; its positive button answers, opening
        // the call screen.
        RemoteVideoReQuestActivity popup = fixture.open(RemoteVideoReQuestActivity.class, shadowOf(app).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VideoIntercomByJkActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTvCallIsAnsweredFromThePushAndEndsWhenTheOtherSideHangsUp() throws Exception {
        fixture.post("token-g", "/api/tvbox/video/sendTvRemoteVideo", "sendMobile", GRANDMA, "sendFamilyId", grandmaFamily,
                "recipientsMobile", VideoFixture.PHONE, "recipientsFamilyId", fixture.familyId, "custGlobalId", grandma);
        // The TV call is created by the post itself, so exactly one record exists before any push
        // is delivered.
        Map<String, Object> call = onlyCall();
        // The app is open (it starts from its launcher) when the push comes.
        fixture.open(LauncherActivity.class, null);
        shadowOf(app).clearNextStartedActivities();
        deliverPushes();
        Intent request = shadowOf(app).getNextStartedActivity();
        // A TV call's push opens TvRemoteVideoReQuestActivity rather than the phone-call popup.
        assertEquals(TvRemoteVideoReQuestActivity.class.getName(), request.getComponent().getClassName());
        TvRemoteVideoReQuestActivity popup = fixture.open(TvRemoteVideoReQuestActivity.class, request);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent answered = shadowOf(popup).getNextStartedActivity();
        assertEquals(TvToTvRemoteVideoActivity.class.getName(), answered.getComponent().getClassName());

        ActivityController<TvToTvRemoteVideoActivity> screen = Robolectric.buildActivity(TvToTvRemoteVideoActivity.class, answered).setup();
        // The title shows the caller's mobile.
        assertEquals("与" + GRANDMA + "视频通话中",
                ((TextView) screen.get().findViewById(R.id.tv_remotevedio_title)).getText().toString());

        // Grandma ends the TV call (busiType 1); once that push is delivered the screen finishes
        // with the other-side-ended toast and the record's status is 2.
        fixture.post("token-g", "/api/tvbox/video/updateEndTvVideo", "videoRecordId", String.valueOf(call.get("videoRecordId")), "busiType", "1");
        deliverPushes();
        VideoFixture.until(() -> screen.get().isFinishing());
        assertEquals("对方结束视频...", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
        assertEquals("2", call.get("status"));
    }

    @Test
    public void aTvCallRequestOnTheTvCallScreenIsAnsweredForItsRecord() throws Exception {
        fixture.post("token-g", "/api/tvbox/video/sendTvRemoteVideo", "sendMobile", GRANDMA, "sendFamilyId", grandmaFamily,
                "recipientsMobile", VideoFixture.PHONE, "recipientsFamilyId", fixture.familyId, "custGlobalId", grandma);
        Map<String, Object> call = onlyCall();
        // The TV call screen is open with no content extra when the request push arrives; handling
        // it sets the record's status to 4.
        fixture.open(TvToTvRemoteVideoActivity.class, new Intent(app, TvToTvRemoteVideoActivity.class));
        deliverPushes();
        VideoFixture.until(() -> "4".equals(call.get("status")));
    }

    @Test
    public void theTvCallScreenPushesItsCameraOnceItsSurfaceIsThere() throws Exception {
        // The content names the record and the rtmp address to push to.
        String content = "{\"name\":\"奶奶\",\"videoRecordId\":\"r1\",\"busiType\":\"1\","
                + "\"address\":\"rtmp://live.stub/app/r1?vhost=live.stub\"}";
        TvToTvRemoteVideoActivity screen = fixture.open(TvToTvRemoteVideoActivity.class,
                new Intent(app, TvToTvRemoteVideoActivity.class).putExtra("content", content));
        SurfaceView surface = screen.getSurfaceView();
        // Robolectric creates no real surface, so the holder's callbacks are told by hand that it
        // exists; idling the main looper two seconds ahead runs the work posted with delays up to
        // then.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Reads the private pusher inside the screen's AlivcVideoPushUpdateImpl by reflection to
        // check that it is pushing.
        Field push = TvToTvRemoteVideoActivity.class.getDeclaredField("mAlivcVideoPushUpdate");
        push.setAccessible(true);
        Field pusher = AlivcVideoPushUpdateImpl.class.getDeclaredField("mAlivcLivePusher");
        pusher.setAccessible(true);
        assertTrue(((AlivcLivePusher) pusher.get(push.get(screen))).isPushing());
    }
}

