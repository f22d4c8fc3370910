/*
 * Tests the EZVIZ camera screens against a VideoFixture; setUp creates it with one YINGSHI_CAMERA
 * device record, and tearDown stops it. open() builds the extras the camera screens read,
 * fixture.open builds a screen from an intent, and VideoFixture.until polls because server calls
 * and SDK callbacks finish asynchronously. The first test chains Wi-Fi setup, live view opened
 * through a web page handler, a snapshot, the history list and the picture viewer. Two later tests
 * first call the SDK's Wi-Fi step directly with a do-nothing callback, then open the live view.
 * The last test renames and deletes the camera on the server.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midelia.lib.bell.PictureViewerActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.constant.AppConstants;
import com.midelia.zhwy.modules.videomonitor.ez.CameraConfigWifiActivity;
import com.midelia.zhwy.modules.videomonitor.ez.CameraConfigWifiResultActivity;
import com.midelia.zhwy.modules.videomonitor.ez.CameraSettingsActivity;
import com.midelia.zhwy.modules.videomonitor.ez.CameradisconnectHelpAct;
import com.midelia.zhwy.modules.videomonitor.ez.EzOpenCameraActivity;
import com.midelia.zhwy.modules.videomonitor.ez.LocalResourcesActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** EZVIZ cameras: a camera put on Wi-Fi plays live, takes snapshots and is renamed. */
@RunWith(RobolectricTestRunner.class)
public class EzCameraTest {
    /**
     * A new fixture is made for each test and stopped after it.
     */
    private VideoFixture fixture;
    /**
     * The device record held by the fixture; the rename and delete checks read it after the server
     * acts, so it is the server's own record, not a copy.
     */
    private Map<String, Object> camera;

    @Before
    public void setUp() throws Exception {
        fixture = new VideoFixture();
        // The arguments after the brand and name are key and value pairs stored in the record.
        camera = fixture.device("YINGSHI_CAMERA", "门口", "sn", "D27000001", "validateCode", "ABCDEF");
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    /** The loading indicator closes when the parameters' request ends; the player starts after the device lookup (status 3). */
    private static void untilPlaying(EzOpenCameraActivity live) throws Exception {
        // The field is read by reflection because it is not visible here; if it is renamed,
        // getDeclaredField throws and every test that waits for playback fails.
        Field status = EzOpenCameraActivity.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        VideoFixture.until(() -> {
            try {
                return status.getInt(live) == 3;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is wrapped in an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * One intent serves the Wi-Fi, live and settings screens: serial, nickname, the record's
     * global id and the family id. String.valueOf would turn a missing id into "null".
     */
    private Intent open(Class<?> screen) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(EzOpenCameraActivity.DEV_UID, "D27000001");
        intent.putExtra(EzOpenCameraActivity.DEV_NICK_NAME, "门口");
        intent.putExtra(EzOpenCameraActivity.DEV_GlobalId, String.valueOf(camera.get("deviceGlobalId")));
        intent.putExtra("familyId", fixture.familyId);
        return intent;
    }

    @Test
    public void aCameraPutOnWifiPlaysLiveAndSavesASnapshot() throws Exception {
        // Wi-Fi: the password goes to the result screen, which reports the camera connected.
        CameraConfigWifiActivity config = fixture.open(CameraConfigWifiActivity.class, open(CameraConfigWifiActivity.class));
        ((EditText) config.findViewById(R.id.edt_wifiPwd)).setText("password1");
        // The next step must carry the typed password to the result screen in its intent.
        config.findViewById(R.id.btn_next_two).performClick();
        Intent next = Shadows.shadowOf(config).getNextStartedActivity();
        assertEquals("password1", next.getStringExtra("wifiPwd"));
        CameraConfigWifiResultActivity result = fixture.open(CameraConfigWifiResultActivity.class, next);
        TextView status = (TextView) result.findViewById(R.id.tv_connectStaus);
        VideoFixture.until(() -> "连接成功".equals(status.getText().toString()));
        // The screen closes itself a few seconds later; by then the camera is on the platform.
        VideoFixture.until(result::isFinishing);

        // Live view: the family's web page opens the camera, and the server's parameters open its player.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(AppConstants.Permission.CAMERA_AUDIO_PERMISSION);
        // fromWebPage runs the named page handler with this JSON and returns the intent it starts;
        // the fields match the record so that this camera is opened. The local variable hides the
        // field, hence this.camera.
        Intent camera = fixture.fromWebPage("checkCamera", "{\"sn\":\"D27000001\",\"deviceName\":\"门口\",\"brandId\":\"YINGSHI_CAMERA\","
                + "\"deviceGlobalId\":\"" + this.camera.get("deviceGlobalId") + "\",\"familyId\":\"" + fixture.familyId + "\"}");
        EzOpenCameraActivity live = fixture.open(EzOpenCameraActivity.class, camera);
        untilPlaying(live);
        // The capture button shows the save bar; saving must write one Snapshot .jpg file and show
        // the success toast.
        live.findViewById(R.id.btn_puture).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_save).getVisibility());
        live.findViewById(R.id.ll_save).performClick();
        VideoFixture.until(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, VideoFixture.files(live, "Snapshot", ".jpg").size());

        // The cameras' history lists it under its day and the camera's name.
        LocalResourcesActivity.open(live);
        LocalResourcesActivity history = fixture.open(LocalResourcesActivity.class, Shadows.shadowOf(live).getNextStartedActivity());
        RecyclerView photos = (RecyclerView) history.findViewById(R.id.recyclerview);
        VideoFixture.until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child views only after measure and layout, so getChildAt(0)
        // would be null without these two calls; the sizes are arbitrary.
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 800);
        assertEquals("门口", ((TextView) photos.getChildAt(0).findViewById(R.id.tv_house)).getText().toString());

        // Tapping it opens the snapshot full screen.
        RecyclerView grid = (RecyclerView) photos.getChildAt(0).findViewById(R.id.rv_grid);
        // The inner grid is laid out in the same way, so its first cell exists.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 400);
        grid.getChildAt(0).findViewById(R.id_2.iv).performClick();
        Intent viewer = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer must receive the snapshot's absolute path as the first entry of urllist.
        assertEquals(VideoFixture.files(live, "Snapshot", ".jpg").get(0).getAbsolutePath(),
                viewer.getStringArrayListExtra("urllist").get(0));
    }

    @Test
    public void aFailedWifiStepLeavesTheCameraOfflineAndTheLiveViewOffersHelp() throws Exception {
        // The Wi-Fi step runs straight on the SDK, with a callback that ignores its results,
        // before the result screen is opened with the password "short".
        EZOpenSDK.getInstance().startConfigWifi(null, "D27000001", "Home", "password1", new Ignore());
        Intent wifi = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraConfigWifiResultActivity.class);
        wifi.putExtra("wifiName", "Home");
        wifi.putExtra("wifiPwd", "short");
        wifi.putExtra("serialNo", "D27000001");
        CameraConfigWifiResultActivity result = fixture.open(CameraConfigWifiResultActivity.class, wifi);
        TextView status = (TextView) result.findViewById(R.id.tv_connectStaus);
        VideoFixture.until(() -> "连接失败".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_result).getVisibility());

        // The live view for the camera left offline must show the offline toast and a popup with
        // the same text, whose help button opens the help screen.
        EzOpenCameraActivity live = fixture.open(EzOpenCameraActivity.class, open(EzOpenCameraActivity.class));
        VideoFixture.until(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow offline = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("设备不在线", ((TextView) offline.getContentView().findViewById(R.id.tv_err)).getText().toString());
        offline.getContentView().findViewById(R.id.btn_checkHelp).performClick();
        assertEquals(CameradisconnectHelpAct.class.getName(),
                Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedRecordingIsKeptWhenALaterPhotoIsCancelled() throws Exception {
        EZOpenSDK.getInstance().startConfigWifi(null, "D27000001", "Home", "password1", new Ignore());
        EzOpenCameraActivity live = fixture.open(EzOpenCameraActivity.class, open(EzOpenCameraActivity.class));
        untilPlaying(live);
        // Record, start, stop and save are clicked in order, and the looper is drained after each
        // so the posted work is done before the next click.
        for (int id : new int[]{R.id.btn_record, R.id.rl_record_star, R.id.rl_record_stop, R.id.ll_save}) {
            live.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, VideoFixture.files(live, "Record", ".mp4").size());

        // A photo preview that is cancelled deletes nothing.
        live.findViewById(R.id.btn_puture).performClick();
        ShadowLooper.idleMainLooper();
        live.findViewById(R.id.ll_cancel).performClick();
        assertEquals(1, VideoFixture.files(live, "Record", ".mp4").size());
    }

    @Test
    public void settingsRenameAndRemoveTheCameraOnTheServer() throws Exception {
        CameraSettingsActivity settings = fixture.open(CameraSettingsActivity.class, open(CameraSettingsActivity.class));
        settings.findViewById(R.id.rl_settingName).performClick();
        ShadowLooper.idleMainLooper();
        // The rename dialog is the application's latest PopupWindow, read after the looper has
        // been drained.
        View rename = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) rename.findViewById(R.id.edt_devName)).setText("后门");
        rename.findViewById(R.id.btn_sure).performClick();
        TextView name = (TextView) settings.findViewById(R.id.tv_dev_name);
        VideoFixture.until(() -> "后门".equals(name.getText().toString()));
        // The fixture's own device record must carry the new name, which shows the server stored
        // it.
        assertEquals("后门", camera.get("deviceName"));

        settings.findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Delete asks for confirmation in a popup; its sure button sends the removal.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        VideoFixture.until(settings::isFinishing);
        // The record must be gone from the family's device list, and the screen's result must
        // carry type "2".
        assertFalse(fixture.server.data.familyDevices.get(fixture.familyId).contains(camera));
        assertEquals("2", Shadows.shadowOf(settings).getResultIntent().getStringExtra("type"));
    }

    /**
     * A callback that does nothing, for the direct startConfigWifi calls whose results the tests
     * do not read.
     */
    private static class Ignore extends EZOpenSDKListener.EZStartConfigWifiCallback {
        @Override
        public void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status) {
        }
    }
}
