// Stand-in for the EZVIZ open SDK, which no registry here serves: plays one camera of a registered
// device. It draws nothing; it reports play and talk results to its handler with the SDK's message
// codes, and its pictures and recordings are of the blank picture.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;
import java.io.IOException;

public class EZPlayer {
    static final int MSG_PLAY_SUCCESS = 102;
    static final int MSG_PLAY_FAIL = 103;
    static final int MSG_TALK_SUCCESS = 113;
    static final int MSG_TALK_FAIL = 114;
    static final int MSG_TALK_STOPPED = 115;
    static final int ERROR_OFFLINE = 400901;
    static final int ERROR_VERIFY_CODE = 400035;
    static final int ERROR_TALK_BUSY = 400904;
    static final int ERROR_NOT_PLAYING = 400034;

    private final EZOpenSDK sdk;
    private final EZDeviceInfo device;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean playing;
    private boolean soundOpen;
    private boolean talkStatus;
    private File recording;

    EZPlayer(EZOpenSDK sdk, EZDeviceInfo device) {
        this.sdk = sdk;
        this.device = device;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        return true;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** Plays an online device; an encrypted one needs its verify code set first. */
    public boolean startRealPlay() {
        if (device.getStatus() != 1) {
            send(MSG_PLAY_FAIL, new ErrorInfo(ERROR_OFFLINE, "device offline"));
            return false;
        }
        if (device.getIsEncrypt() == 1 && TextUtils.isEmpty(verifyCode)) {
            send(MSG_PLAY_FAIL, new ErrorInfo(ERROR_VERIFY_CODE, "verify code needed"));
            return false;
        }
        playing = true;
        send(MSG_PLAY_SUCCESS, null);
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean openSound() {
        soundOpen = playing;
        return soundOpen;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    /** The current picture, or null when nothing plays. */
    public Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        return picture;
    }

    /** Records what plays into the file; false when nothing plays or the file cannot be made. */
    public boolean startLocalRecordWithFile(String path) {
        if (!playing || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        recording = file;
        return true;
    }

    public boolean stopLocalRecord() {
        boolean was = recording != null;
        recording = null;
        return was;
    }

    /** Opens the device's one talk session; a second player gets the busy error. */
    public boolean startVoiceTalk() {
        if (!playing) {
            send(MSG_TALK_FAIL, new ErrorInfo(ERROR_NOT_PLAYING, "not playing"));
            return false;
        }
        synchronized (sdk) {
            if (sdk.talking != null && sdk.talking != this) {
                send(MSG_TALK_FAIL, new ErrorInfo(ERROR_TALK_BUSY, "another talk is open"));
                return false;
            }
            sdk.talking = this;
        }
        send(MSG_TALK_SUCCESS, null);
        return true;
    }

    public boolean stopVoiceTalk() {
        synchronized (sdk) {
            if (sdk.talking != this) {
                return false;
            }
            sdk.talking = null;
        }
        send(MSG_TALK_STOPPED, null);
        return true;
    }

    public void setVoiceTalkStatus(boolean talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void release() {
        stopLocalRecord();
        stopVoiceTalk();
        playing = false;
        handler = null;
        surfaceHolder = null;
    }

    private void send(int what, Object obj) {
        Handler target = handler;
        if (target != null) {
            target.obtainMessage(what, obj).sendToTarget();
        }
    }
}
