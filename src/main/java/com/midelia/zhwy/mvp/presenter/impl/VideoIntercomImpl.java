/*
 * Drives a live view of a networked camera through MyCamera and a Monitor widget, with capture,
 * recording and a switch between listening and talking. initPlay must run first: it takes the
 * Monitor from the view contract, and statPlay attaches the camera to it only when that Monitor is
 * set. statPlay then creates and connects the camera, starts video on channel 0 and starts audio
 * according to the listen and speak flags. Those flags are shared by the switch methods, onResume
 * and onDestroy, so the chosen audio mode survives a pause. Snapshots and recordings are written
 * under getFilePath and passed to the media scanner, and connection callbacks reach the view on
 * the main thread.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.midelia.lib.bell.common.FileUtils;
import com.midelia.lib.bell.common.MyCamera;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IVideoIntercomContract;
import com.midelia.zhwy.mvp.presenter.IVideoIntercomPresenter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.MRegisterMonitiorListener;
import com.tutk.IOTC.Monitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoIntercomImpl extends BasePresenterImpl implements IVideoIntercomPresenter, IRegisterIOTCListener, MRegisterMonitiorListener {
    private IVideoIntercomPresenter mIVideoIntercomPresenter;
    MyCamera mCamera = null;
    //摄像机登录账号和密码
    private String ACCOUNT = "admin";
    /**
     * These login values are passed both to the MyCamera constructor and to start on channel 0.
     */
    private String PWD = "123456";
    //当前通道
    private int SELECTED_CHANNEL = 0;
    //是否打开音频或者对讲
    private boolean mIsListening = true;
    /**
     * With listening on and speaking off by default, statPlay starts only incoming audio.
     */
    private boolean mIsSpeaking = false;
    //是否录制过程中
    private boolean isRecording = false;
    //视频播放控件
    private Monitor mMonitor = null;

    private int mMonitorHeight;
    private int mMonitorWidth;
    /**
     * Holds the most recent scanner connection; each updateGallery call replaces it.
     */
    private MediaScannerConnection sMediaScannerConnection;


    private IVideoIntercomContract mIVideoIntercomContract;

    public VideoIntercomImpl(IVideoIntercomContract mIRemoteVideoContact) {
        this.mIVideoIntercomContract = mIRemoteVideoContact;
    }

    @Override
    public void initPlay() {
        MyCamera.init();
        mMonitor = mIVideoIntercomContract.getMonitor();

        ViewTreeObserver vto2 = mMonitor.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout pass; a zero width or height
        // means the view is not laid out yet, and that pass is skipped.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMonitorHeight = mMonitor.getMeasuredHeight();
                mMonitorWidth = mMonitor.getWidth();
                if ((mMonitorHeight == 0) || (mMonitorWidth == 0))
                    return;

                mMonitor.setScreenSize(mMonitorWidth, mMonitorHeight);
            }
        });

        mMonitor.setMaxZoom(3.0f);
    }

    @Override
    public void statPlay(String devUid, String devNickname) {


        // Each call builds a new camera and replaces mCamera, and this presenter registers for its
        // session callbacks before connecting.
        mCamera = new MyCamera(devUid, devNickname, ACCOUNT, PWD);
        mCamera.registerIOTCListener(this);


        Log.i("Liveview", "handler.postDelayed");
        mCamera.connect(devUid);
        mCamera.start(0, ACCOUNT, PWD);
        // Three IO control requests go to channel 0 right after start; their answers would arrive
        // through receiveIOCtrlData.
        mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
        mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
        mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ, AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
        // Mode 1 matches the listening state that onDestroy records, where 1 means listening, 2
        // speaking and 0 neither.
        mCamera.LastAudioMode = 1;
        if ((mMonitor != null) && (mCamera != null)) {
            // This is skipped when initPlay has not run, because mMonitor is still null.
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
    public void Capture() {
        if (mCamera == null) {
            mIVideoIntercomContract.showToast("抓拍失败！");
            return;
        }
        // mkdir creates only the last directory and its result is not checked, so a missing parent
        // makes the later write fail.
        File rootFolder = new File(getFilePath() + "/remoteVideoCapture/");
        if (!rootFolder.exists()) {
            try {
                rootFolder.mkdir();
            } catch (SecurityException se) {
            }
        }
        // The name is in whole seconds: 1700000000123 ms gives "1700000000.jpg", so a second
        // capture in the same second replaces the first file.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String fileName = rootFolder.getAbsolutePath() + "/" + timestamp + ".jpg";
        Log.e("VideoIntercomImpl", "Capture(VideoIntercomImpl.java:123)" + fileName);
        Bitmap snapshot = mCamera.Snapshot(SELECTED_CHANNEL);
        // The toast appears only on success; a failed save shows nothing.
        if (saveImage(fileName, snapshot)) {
            mIVideoIntercomContract.showToast("抓拍成功！");
        }
    }

    /**
     * The path of the recording in progress, kept so StopRecordVideo can pass it to the media
     * scanner once the file is closed.
     */
    String filenameTampe = "";
    File rootFolderTampe = null;

    @Override
    public void StarRecordVideo() {
        if (mCamera == null) {
            mIVideoIntercomContract.showToast("无法操作！");
            return;
        }
        // While a recording runs, further calls do nothing, so a double tap cannot start a second
        // file.
        if (!isRecording) {
            File rootFolder = new File(getFilePath() + "/remoteVideoRecord/");
            if (!rootFolder.exists()) {
                try {
                    rootFolder.mkdirs();
                } catch (SecurityException se) {
                }
            }
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String fileName = rootFolder.getAbsolutePath() + "/" + timestamp + ".mp4";
            filenameTampe = fileName;
            Log.e("VideoIntercomImpl", "Capture(VideoIntercomImpl.java:123)" + fileName);
            mCamera.StartRecordvideo(fileName, true);
            rootFolderTampe = rootFolder;
            mIVideoIntercomContract.showToast("开始录像");
            mIVideoIntercomContract.startRecord();
            isRecording = true;
        }
    }

    @Override
    public void StopRecordVideo() {
        if (mCamera == null) {
            mIVideoIntercomContract.showToast("无法操作！");
            return;
        }
        if (isRecording) {
            mCamera.StopRecordvideo();
            mIVideoIntercomContract.showToast("结束录像");
            mIVideoIntercomContract.stopRecord();
            isRecording = false;
            // The scan is triggered only after StopRecordvideo, so the scanner sees the finished
            // file.
            updateGallery(filenameTampe);
            filenameTampe = "";
            rootFolderTampe = null;

        }
    }

    /**
     * 切换收听/对讲：1 为收听并打开声音，2 为对讲并关闭声音
     *
     * @param Type
     */
    @Override
    public void SwitchListen(int Type) {
        if (mCamera == null) {
            mIVideoIntercomContract.showToast("无法操作！");
            return;
        }
        // Type 1 switches only when the channel is connected, while Type 2 switches without that
        // check; other values are ignored. Both flags change together, so onResume restarts
        // exactly one audio direction.
        if (Type == 1) {
            if ((mCamera != null) && (mCamera.isChannelConnected(SELECTED_CHANNEL))) {
                mIsSpeaking = false;
                mIsListening = true;

                mCamera.stopSpeaking(SELECTED_CHANNEL);
                mCamera.startListening(SELECTED_CHANNEL);
                mIVideoIntercomContract.openSound();
            }

        } else if (Type == 2) {
            mIsListening = false;
            mIsSpeaking = true;
            mCamera.stopListening(SELECTED_CHANNEL);
            mCamera.startSpeaking(SELECTED_CHANNEL);
            mIVideoIntercomContract.closeSound();
        }
    }

    /**
     * 切换对讲：1 开始对讲，2 恢复收听
     *
     * @param Type
     */
    @Override
    public void SwitchSpeak(int Type) {
        if (mCamera == null) {
            mIVideoIntercomContract.showToast("无法操作！");
            return;
        }
        // Works like SwitchListen, but leaves the view's sound state alone.
        if (Type == 1) {
            if ((mCamera != null) && (mCamera.isChannelConnected(SELECTED_CHANNEL))) {
                mIsListening = false;
                mIsSpeaking = true;
                mCamera.stopListening(SELECTED_CHANNEL);
                mCamera.startSpeaking(SELECTED_CHANNEL);
            }
        } else if (Type == 2) {
            if ((mCamera != null) && (mCamera.isChannelConnected(SELECTED_CHANNEL))) {
                mIsSpeaking = false;
                mIsListening = true;
                mCamera.stopSpeaking(SELECTED_CHANNEL);
                mCamera.startListening(SELECTED_CHANNEL);
            }
        }
    }

    /**
     * 清晰度切换，暂为空实现
     *
     * @param Type
     */
    @Override
    public void SwitchClarity(int Type) {
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {

    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int frameCount, int incompleteFrameCount) {

    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // Only the connected and connect-failed states reach the view; the others are only logged.
        switch (resultCode) {
            case Camera.CONNECTION_STATE_CONNECTING:
                Log.e("", "正在连接");
                break;
            case Camera.CONNECTION_STATE_CONNECTED:
                // The callback may come from a camera thread, so the value moves to the Android
                // main thread before the view is touched; code 2 marks connected and 1 marks
                // failure, as in the remote video presenter.
                Observable.just("连接成功").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            mIVideoIntercomContract.ShowConnectStaus(2, s);
                        });
                Log.e("", "连接成功");
                break;
            case Camera.CONNECTION_STATE_DISCONNECTED:
                Log.e("", "未连接");

                break;
            case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
                Log.e("", "未知设备");
                break;
            case Camera.CONNECTION_STATE_TIMEOUT:
                Log.e("", "连接超时");
                break;
            case Camera.CONNECTION_STATE_CONNECT_FAILED:
                Log.e("", "连接失败");
                Observable.just("连接失败").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            mIVideoIntercomContract.ShowConnectStaus(1, s);
                        });
                break;
            default:
                Log.e("", "未知处理");
                break;
        }
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {

    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {

    }

    @Override
    public void receiveExtraInfo(Camera camera, int avChannel, int avIOCtrlExtraMsgType, int extraValue1, int extraValue2) {

    }


    @Override
    public void receiveMonitorInfo(int audio_EncodeType, int videoHeight, int videoWidth) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors the attach and start steps of statPlay, using the current flags so the audio
        // mode chosen before the pause returns.
        if ((mMonitor != null) && (mCamera != null)) {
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
    public void onPause() {
        super.onPause();
        // Pausing stops video and audio and detaches the widget but keeps the connection and
        // mCamera, which lets onResume restart playback.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMonitor != null) {
            mMonitor.deattachCamera();
            mMonitor.unregisterMonitor(this);
        }

        if (mCamera != null) {
            // Listening is checked first; since the switch methods always set one flag and clear
            // the other, at most one is true.
            if (mIsListening) {
                mCamera.LastAudioMode = 1;
            } else if (mIsSpeaking) {
                mCamera.LastAudioMode = 2;
            } else {
                mCamera.LastAudioMode = 0;
            }
            // The listener is removed before the teardown calls so no session callback reaches the
            // view afterwards.
            mCamera.unregisterIOTCListener(this);
            // A recording still running is closed here, but unlike StopRecordVideo it is not
            // passed to the media scanner.
            if (isRecording) {
                mCamera.StopRecordvideo();
                isRecording = false;
            }
            mCamera.stopSpeaking(SELECTED_CHANNEL);
            mCamera.stopListening(SELECTED_CHANNEL);
            mCamera.stopShow(SELECTED_CHANNEL);
            // Disconnect comes last, after every stream on the channel has been stopped.
            mCamera.disconnect();
        }
    }

    //保存照片
    private boolean saveImage(String fileName, Bitmap frame) {
        boolean bOKImg = false;
        // An empty or null name returns false without touching the disk.
        if ((fileName == null) || (fileName.length() <= 0)) {
            return bOKImg;
        }
        FileOutputStream fos = null;
        File file = FileUtils.getFile(fileName);
        boolean bErr = false;
        try {
            // Opened with append false, so an existing file of the same name is overwritten; a
            // null snapshot throws inside the try and the method returns false.
            fos = FileUtils.openOutputStream(file, false);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, fos);// 将输出流写到图片文件流中.
            fos.flush();
            fos.close();
            updateGallery(fileName);
            bOKImg = true;
        } catch (Exception ex) {
            bErr = true;
            System.out.println("saveImage(.): " + ex.getMessage());
        } finally {
            // The success path has already closed the stream, so it is closed here only after an
            // error.
            if (bErr && fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bOKImg;
    }

    private String getFilePath() {
        String file_dir = "";
        // External storage is used only when it is mounted and its root exists; otherwise the
        // app's internal files directory is used. Callers append a path starting with "/", and
        // File collapses the doubled separator.
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); //判断sd卡是否存在
        boolean isRootDirExist = Environment.getExternalStorageDirectory().exists();
        if (isSDCardExist && isRootDirExist) {
            file_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SelrorelCamaras/";
        } else {
            file_dir = mIVideoIntercomContract.getActivityContext().getApplicationContext().getFilesDir().getAbsolutePath() + "/SelrorelCamaras/";
        }
        return file_dir;
    }

    private void updateGallery(String filename) {
        // The one-element array lets the anonymous client reach the connection object built in the
        // same statement.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        sMediaScannerConnection = connection[0] = new MediaScannerConnection(mIVideoIntercomContract.getActivityContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                Log.d("test", "scannerConnected, scan local path:" + filename);
                connection[0].scanFile(filename, "image/*");
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.d("test", "scan complete");
                connection[0].disconnect();
            }
        });
        // Connecting is asynchronous: the scan starts in onMediaScannerConnected, and the
        // connection is closed in onScanCompleted.
        connection[0].connect();
    }


}
