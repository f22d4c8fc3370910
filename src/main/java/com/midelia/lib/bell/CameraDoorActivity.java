/*
 * Reads the camera's UID and name from the intent, posts bus events carrying the UID, then opens
 * the camera's session and channel 0 and attaches the picture view to it. Status callbacks from
 * the camera set the text under the picture, and onDestroy takes the link down again. The
 * sessionUp flag is shared by the two status callbacks, so a channel failure is shown only while
 * the session is up.
 */
package com.midelia.lib.bell;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.midelia.lib.bell.common.MyCamera;
import com.midelia.lib.bell.event.OpenDoorActionHandlerEvent;
import com.midelia.lib.bell.event.OpenDoorDetailHandlerEvent;
import com.selrorel.lib.core.LoveBus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;

/**
 * Live picture of a door camera reached by its UID (DEV_UID), titled with the name it was added
 * under (DEV_NICK_NAME). Opening the screen asks for the door guard to be connected; the button
 * asks for its door to be opened. The state of the link shows under the picture.
 */
public class CameraDoorActivity extends AppCompatActivity implements IRegisterIOTCListener {
    public static final String DEV_UID = "DEV_UID";
    public static final String DEV_NICK_NAME = "DEV_NICK_NAME";

    /** The view account and password the door cameras are set up with. */
    private static final String ACCOUNT = "admin";
    private static final String PASSWORD = "123456";
    private static final int CHANNEL = 0;

    private Monitor monitor;
    private TextView status;
    private MyCamera camera;
    private String devUid;
    /** Whether the camera's session is up; a channel that fails on a session that is down adds nothing. */
    private volatile boolean sessionUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_door);
        // Either extra may be absent; a missing UID is passed on as null to the events and the
        // camera.
        devUid = getIntent().getStringExtra(DEV_UID);
        String nickName = getIntent().getStringExtra(DEV_NICK_NAME);
        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        monitor = (Monitor) findViewById(R.id.monitor);
        status = (TextView) findViewById(R.id.tv_connetStatus);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_openDoor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a new open request for this UID; the screen does not wait for an
                // answer.
                LoveBus.getLovelySeat().post(new OpenDoorActionHandlerEvent(devUid));
            }
        });

        // Posted once, when the screen opens.
        LoveBus.getLovelySeat().post(new OpenDoorDetailHandlerEvent(devUid));

        MyCamera.init();
        camera = new MyCamera(devUid, nickName, ACCOUNT, PASSWORD);
        // The listener is registered before connecting so that status reports from the connect
        // reach this screen.
        camera.registerIOTCListener(this);
        camera.connect(devUid);
        camera.start(CHANNEL, ACCOUNT, PASSWORD);
        // The monitor is attached to the same channel that was started, before showing begins.
        monitor.attachCamera(camera, CHANNEL);
        camera.startShow(CHANNEL);
        camera.startListening(CHANNEL);
    }

    @Override
    protected void onDestroy() {
        // Detaching the monitor and removing the listener first keeps the view and the status text
        // out of the teardown that follows.
        monitor.deattachCamera();
        camera.unregisterIOTCListener(this);
        camera.stopListening(CHANNEL);
        camera.stopShow(CHANNEL);
        camera.disconnect();
        super.onDestroy();
    }

    private void showStatus(final int text) {
        // Status changes are posted to the UI thread, so the camera callbacks can call this from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(text);
            }
        });
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // Set before the switch: only a connected session counts as up, and any other code,
        // including connecting, clears it.
        sessionUp = resultCode == Camera.CONNECTION_STATE_CONNECTED;
        switch (resultCode) {
            case Camera.CONNECTION_STATE_CONNECTING:
                showStatus(R.string.bell_camera_connecting);
                break;
            case Camera.CONNECTION_STATE_CONNECTED:
                showStatus(R.string.bell_camera_connected);
                break;
            case Camera.CONNECTION_STATE_DISCONNECTED:
                showStatus(R.string.bell_camera_disconnected);
                break;
            case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
                showStatus(R.string.bell_camera_unknown);
                break;
            // Codes not listed above show the generic failure text.
            default:
                showStatus(R.string.bell_camera_failed);
                break;
        }
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        // Only channel 0 reaching connected counts as watching; a failure on any channel
        // overwrites the status only while the session is up, so after a disconnect the text stays
        // on disconnected.
        if (avChannel == CHANNEL && resultCode == Camera.CONNECTION_STATE_CONNECTED) {
            showStatus(R.string.bell_camera_watching);
        } else if (sessionUp) {
            showStatus(R.string.bell_camera_failed);
        }
    }

    /**
     * This screen does nothing with frames, frame stats, IO control data or extra info.
     */
    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
    }

    @Override
    public void receiveExtraInfo(Camera camera, int avChannel, int avIOCtrlExtraMsgType, int extraValue1, int extraValue2) {
    }
}
