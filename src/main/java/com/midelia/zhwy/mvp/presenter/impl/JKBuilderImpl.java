/*
 * Plays a live video feed from a camera through a MyCamera session shown in a Monitor view.
 * setMonitor must be called before initPlay, because initPlay uses the monitor without a null
 * check. initPlay connects with the fixed account fields and sends three capability requests. It
 * then attaches the camera to the monitor on one channel and starts video and audio listening.
 * onPause and onResume detach and reattach the view and stop and restart the streams while keeping
 * the connection, and onDestroy also unregisters the listeners and disconnects. Of the listener
 * callbacks only receiveSessionInfo does anything, and it only logs.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.midelia.lib.bell.common.MyCamera;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.MRegisterMonitiorListener;
import com.tutk.IOTC.Monitor;

/**
 * JKBuilderImpl
 * <br/>JK 摄像头视频服务
 */

public class JKBuilderImpl implements IRegisterIOTCListener, MRegisterMonitiorListener {

    MyCamera mCamera = null;

    /**
     * Used both to build the camera and to start its session in initPlay.
     */
    private String ACCOUNT = "admin";
    private String PWD = "123456";

    /**
     * The one channel used for every attach, show, listen and speak call.
     */
    private int SELECTED_CHANNEL = 0;

    /**
     * No code in this class changes these flags, so listening always starts and speaking never
     * does.
     */
    private boolean mIsListening = true;
    private boolean mIsSpeaking = false;
    private boolean isRecording = false;

    private Monitor mMonitor = null;

    public void setMonitor(Monitor monitor) {
        mMonitor = monitor;
    }

    private int mMonitorHeight;
    private int mMonitorWidth;

    /**
     * MyCamera.init runs on every call before the camera is built.
     */
    public void initPlay(String devUid) {
        // init sdk
        MyCamera.init();
        // setup view params
        ViewTreeObserver vto2 = mMonitor.getViewTreeObserver();
        // The measured size is passed on only when both sides are non-zero, which skips layout
        // passes before the view has a size. The listener is never removed, so it runs on every
        // later layout pass too.
        vto2.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMonitorHeight = mMonitor.getMeasuredHeight();
                        mMonitorWidth = mMonitor.getWidth();
                        if (mMonitorHeight != 0 && mMonitorWidth != 0) {
                            mMonitor.setScreenSize(mMonitorWidth, mMonitorHeight);
                        }
                    }
                }
        );
        mMonitor.setMaxZoom(3.f);

        // setup camera view
                    mCamera = new MyCamera(devUid, devUid, ACCOUNT, PWD);
                    mCamera.registerIOTCListener(this);
                    Log.i("Liveview", "handler.postDelayed");
                    // The connection is opened before the session starts on channel 0 with the
                    // same credentials, and the requests below are sent after that.
                    mCamera.connect(devUid);
                    mCamera.start(0, ACCOUNT, PWD);
                    // 808: supported stream request
                    mCamera.sendIOCtrl(0, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
                    // 816: device info request
                    mCamera.sendIOCtrl(0, 816, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
                    // 810: audio out format request
                    mCamera.sendIOCtrl(0, 810, AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());


        // Audio mode 1 is set before playback starts, and onDestroy rewrites it from the listening
        // and speaking flags.
        mCamera.LastAudioMode = 1;
        // mCamera is always set by this point, so these guarded blocks always run; they repeat the
        // body of onResume.
        if (mMonitor != null && mCamera != null) {
            mMonitor.attachCamera(mCamera, SELECTED_CHANNEL);
            mMonitor.registerMonitor(this);
        }
        if (mCamera != null) {
            mCamera.startShow(SELECTED_CHANNEL);
            if (mIsListening) {
                mCamera.startListening(SELECTED_CHANNEL);
            }
            if (mIsSpeaking) {
                mCamera.startSpeaking(SELECTED_CHANNEL);
            }
        }
    }
    @Override
    public void receiveFrameData(Camera camera, int i, Bitmap bitmap) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int i, long l, int i1, int i2, int i3, int i4) {

    }

    @Override
    public void receiveSessionInfo(Camera camera, int sesstionState) {
        // Each listed session state only logs its own message, and any other code falls to the
        // default message; no state changes playback.
        switch (sesstionState) {
            case 1:
                Log.e("", "正在连接");
                break;
            case 2:
                Log.e("", "连接成功");
                break;
            case 3:
                Log.e("", "未连接");
                break;
            case 4:
                Log.e("", "未知设备");
                break;
            case 6:
                Log.e("", "连接超时");
                break;
            case 8:
                Log.e("", "连接失败");
                break;
            default:
                Log.e("", "未知处理");
                break;
        }
    }

    @Override
    public void receiveChannelInfo(Camera camera, int i, int i1) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int i, int i1, byte[] bytes) {

    }

    @Override
    public void receiveExtraInfo(Camera camera, int i, int i1, int i2, int i3) {

    }

    @Override
    public void receiveMonitorInfo(int i, int i1, int i2) {

    }

    public void onResume() {
        if (mMonitor != null && mCamera != null) {
            mMonitor.attachCamera(mCamera, SELECTED_CHANNEL);
            mMonitor.registerMonitor(this);
        }
        if (mCamera != null) {
            mCamera.startShow(SELECTED_CHANNEL);
            if (mIsListening) {
                mCamera.startListening(SELECTED_CHANNEL);
            }
            if (mIsSpeaking) {
                mCamera.startSpeaking(SELECTED_CHANNEL);
            }
        }
    }

    /**
     * Stops speaking, listening and video and releases the view but keeps the connection open, so
     * onResume can restart the streams on the same camera.
     */
    public void onPause() {
        if (mMonitor != null) {
            mMonitor.deattachCamera();
            mMonitor.unregisterMonitor(this);
        }
        if (mCamera != null) {
            mCamera.stopSpeaking(SELECTED_CHANNEL);
            mCamera.stopListening(SELECTED_CHANNEL);
            mCamera.stopShow(SELECTED_CHANNEL);
        }
    }

    public void onDestroy() {
        if (mMonitor != null) {
            mMonitor.deattachCamera();
            mMonitor.unregisterMonitor(this);
        }
        if (mCamera != null) {
            // The mode records the audio state: 1 when listening, 2 when speaking only, 0
            // otherwise. With the fixed flags it is always 1.
            if (mIsListening) {
                mCamera.LastAudioMode = 1;
            } else if (mIsSpeaking) {
                mCamera.LastAudioMode = 2;
            } else {
                mCamera.LastAudioMode = 0;
            }
            mCamera.unregisterIOTCListener(this);
            mCamera.stopSpeaking(SELECTED_CHANNEL);
            mCamera.stopListening(SELECTED_CHANNEL);
            mCamera.stopShow(SELECTED_CHANNEL);
            mCamera.disconnect();
        }
    }
}
