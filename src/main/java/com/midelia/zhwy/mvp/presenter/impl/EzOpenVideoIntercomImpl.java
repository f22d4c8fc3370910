/*
 * Shows a live camera stream from the EZ Open SDK in the intercom view and relays snapshot,
 * recording, sound, talk and quality actions between the view contract and one shared EZPlayer.
 * setAccessToken, and setValidateCode for encrypted devices, must come before initPlay, which
 * takes the view's surface holder; statPlay then fetches device info on an io thread and starts
 * the player on the main thread. The player reports back through mHandler into handleMessage,
 * which moves mStatus and updates the view. mEZPlayer, mDeviceInfo, mStatus, mIsOnTalk and
 * mIsRecording are shared by all actions, and onDestroy releases the player.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IVideoIntercomContract;
import com.midelia.zhwy.mvp.presenter.IVideoIntercomPresenter;
import com.midelia.zhwy.util.Toasts;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomTouchListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements Handler.Callback so that player messages arrive in handleMessage, and
 * SurfaceHolder.Callback so that the player's surface follows the view's surface lifecycle.
 */
public class EzOpenVideoIntercomImpl extends BasePresenterImpl implements IVideoIntercomPresenter, Handler.Callback, SurfaceHolder.Callback {
    private MediaScannerConnection sMediaScannerConnection;

    private IVideoIntercomContract mIVideoIntercomContract;
    private static final String TAG = "EzOpenVideoIntercomImpl";
    /**
     * Given to the SDK singleton in initPlay, so it has to be set before initPlay is called.
     */
    private String AccessToken;
    /**
     * Given to the player only when the device reports encryption flag 1, and again in the two
     * verify-code failure cases of updateRealPlayFailUI.
     */
    private String validateCode;

    private boolean mIsRecording = false;
    private CustomTouchListener mRealPlayTouchListener = null;
    private EZCameraInfo mCameraInfo = null;
    private EZDeviceInfo mDeviceInfo = null;
    private Handler mHandler = null;
    private SurfaceView mRealPlaySv = null;
    private SurfaceHolder mRealPlaySh = null;
    private LocalInfo mLocalInfo = null;

    /**
     * Starts at HD. setQualityMode updates it from its background task and resets it to FLUNET on
     * error, and setVideoLevel maps it to the button text.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private boolean mIsOnTalk = false;

    /**
     * Created lazily once and then reused by statPlay and startRealPlay. It stays null until
     * device info has arrived, which is why each action checks it first.
     */
    private EZPlayer mEZPlayer = null;

    // 播放状态：0 初始，1 开始，2 停止，3 播放中
    private int mStatus = 0;
    /**
     * Path of the current recording, kept so that stopRealPlayRecord can pass it to the media
     * scanner once recording ends.
     */
    String filenameTampe = "";

    public EzOpenVideoIntercomImpl(IVideoIntercomContract iVideoIntercomContract) {
        mIVideoIntercomContract = iVideoIntercomContract;
    }

    @Override
    public void initPlay() {
        EZOpenSDK.getInstance().setAccessToken(AccessToken);
        mRealPlaySh = mIVideoIntercomContract.getMonitor().getHolder();
        // The holder is stored here, so statPlay can hand it to the player even before
        // surfaceCreated runs. The callback keeps mRealPlaySh current afterwards.
        mRealPlaySh.addCallback(this);
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    @Override
    public void statPlay(String devUid, String devNickname) {
        // Handler(Callback) binds to the calling thread's Looper, so statPlay must run on a Looper
        // thread. Passing this routes the player's messages to handleMessage.
        mHandler = new Handler(EzOpenVideoIntercomImpl.this);
        Observable.create(new Observable.OnSubscribe<EZDeviceInfo>() {
            @Override
            public void call(Subscriber<? super EZDeviceInfo> subscriber) {
                // getDeviceInfo is a network call, so it runs on Schedulers.io. On BaseException
                // neither onNext nor onError is called, so no player is created and the view
                // receives nothing.
                try {
                    mDeviceInfo = EZOpenSDK.getInstance().getDeviceInfo(devUid);
                    subscriber.onNext(mDeviceInfo);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info != null) {
                        // The player is created only on the first successful lookup. Later calls
                        // reuse it and only reapply the handler, surface and verify code.
                        if (mEZPlayer == null) {
                            mEZPlayer = EZOpenSDK.getInstance().
                                    createPlayer(info.getDeviceSerial(), info.getCameraNum());//createPlayer 这里一定要传设备的serial和通道号
                        }
                        if (mEZPlayer != null && mDeviceInfo != null) {
                            if (mDeviceInfo.getIsEncrypt() == 1) {
                                mEZPlayer.setPlayVerifyCode(validateCode);
                            }

                            // The handler must be set before startRealPlay, because success or
                            // failure comes back only as handler messages. Unlike startRealPlay,
                            // this path leaves mStatus at its current value until message 102 or
                            // 103 arrives.
                            mEZPlayer.setHandler(mHandler);
                            mEZPlayer.setSurfaceHold(mRealPlaySh);//设置过一次你的surface后 就无需在设置更新surface同样的surface
                            mEZPlayer.startRealPlay();
                        }
                    }
                }, err -> {
                    ThrowableExtension.printStackTrace(err);
                });
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay" + mStatus);
        // States 1 (starting) and 3 (playing) block a restart. For example, after
        // handlePlaySuccess mStatus is 3 and this returns at once; after stopRealPlay it is 2, so
        // the start goes ahead.
        if (mStatus == 1 ||
                mStatus == 3) {
            return;
        }

        // Checked before mStatus changes, so a failed network check leaves the state as it was.
        if (!ConnectionDetector.isNetworkAvailable(mIVideoIntercomContract.getActivityContext())) {
            Toasts.showShort("网络不可用，请检查网络！");
            return;
        }

        // Set before the start, so repeated calls return early until message 102 sets 3 or message
        // 103 leads through stopRealPlay to 2.
        mStatus = 1;

        // If statPlay has not yet stored device info, nothing plays but mStatus stays 1. Every
        // later call then returns early until stopRealPlay sets 2.
        if (mDeviceInfo != null) {
            if (mEZPlayer == null) {
                mEZPlayer = EZOpenSDK.getInstance().
                        createPlayer(mDeviceInfo.getDeviceSerial(), mDeviceInfo.getCameraNum());//createPlayer 这里一定要传设备的serial和通道号
            }
            if (mEZPlayer != null && mDeviceInfo != null) {
                if (mDeviceInfo.getIsEncrypt() == 1) {
                    mEZPlayer.setPlayVerifyCode(validateCode);
                }

                mEZPlayer.setHandler(mHandler);
                mEZPlayer.setSurfaceHold(mRealPlaySh);//设置过一次你的surface后 就无需在设置更新surface同样的surface
                mEZPlayer.startRealPlay();
            }
        }
    }

    /**
     * 根据当前码流设置清晰度按钮文字
     */
    public void setVideoLevel() {
        // Does nothing until both device info and the player exist, so the button text keeps its
        // previous value.
        if (mDeviceInfo != null && mEZPlayer != null) {
            if (mDeviceInfo.getStatus() == 1) {

            }
            Log.d(TAG, "setVideoLevel: " + mCurrentQulityMode.getVideoLevel());
            // Compares the numeric levels. A mode outside these three leaves the text unchanged.
            if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
                mIVideoIntercomContract.setRealPlayQualityBtnText("流畅");
            } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
                mIVideoIntercomContract.setRealPlayQualityBtnText("均衡");
            } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
                mIVideoIntercomContract.setRealPlayQualityBtnText("高清");
            }
        }

    }

    public void setQualityMode(EZConstants.EZVideoLevel mode) {
        if (!ConnectionDetector.isNetworkAvailable(mIVideoIntercomContract.getActivityContext())) {
            Toasts.showShort("设置失败，请检查您的网络");
            return;
        }
        // Without a player the request is dropped silently, with no toast and no change to the
        // popup.
        if (mEZPlayer != null) {

            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        // mCurrentQulityMode is updated and onNext is called whatever the boolean
                        // result is. Only a thrown BaseException stops that, and then neither
                        // callback runs, so the popup stays open.
                        boolean success = EZOpenSDK.getInstance().setVideoLevel(mDeviceInfo.getDeviceSerial(), mDeviceInfo.getCameraNum(), mode.getVideoLevel());
                        mCurrentQulityMode = mode;
                        subscriber.onNext(success);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        LogUtil.i(TAG, "setQualityMode success" + mStatus);
                        // Only a stream that is playing (3) is restarted so the new level takes
                        // effect. stopRealPlay sets 2 first, which lets startRealPlay's guard
                        // pass. The 500 ms sleep runs on the main thread between the two calls.
                        if (mStatus == 3) {
                            stopRealPlay();
                            SystemClock.sleep(500);
                            startRealPlay();
                        }
                        mIVideoIntercomContract.closeQualityPopupWindow();
                        setVideoLevel();
                    }, err -> {
                        ThrowableExtension.printStackTrace(err);
                        // On an Rx error the label falls back to FLUNET, whatever level was
                        // requested.
                        mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        Log.d(TAG, "setQualityMode: " + err.getMessage());

                        mIVideoIntercomContract.closeQualityPopupWindow();
                        setVideoLevel();
                    });
        }
    }

    /**
     * Uses the external storage root when it is mounted and exists, otherwise the app's internal
     * files directory. Both paths end in "/SelrorelCamaras/". Callers add another separator, and
     * java.io.File normalises the doubled slash.
     */
    private String getFilePath() {
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean isRootDirExist = Environment.getExternalStorageDirectory().exists();

        String file_dir;
        if (isSDCardExist && isRootDirExist) {
            file_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SelrorelCamaras/";
        } else {
            file_dir = mIVideoIntercomContract.getActivityContext().getApplicationContext().getFilesDir().getAbsolutePath() + "/SelrorelCamaras/";
        }
        return file_dir;
    }

    @Override
    public void Capture() {
        if (mEZPlayer != null) {
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    // capturePicture runs on the io thread. A null bitmap is still forwarded and
                    // reported below as a failure.
                    Bitmap bmp = mEZPlayer.capturePicture();
                    subscriber.onNext(bmp);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            try {

                                // 图片保存路径
                                String strCaptrueFile = getFilePath()
                                        + File.separator + "remoteVideoCapture"
                                        + File.separator
                                        + String.valueOf(System.currentTimeMillis() / 1000)
                                        + ".jpg";

                                if (TextUtils.isEmpty(strCaptrueFile)) return;

                                // The file name is the Unix time in seconds, so two captures in
                                // the same second write to the same file. saveCapturePictrue
                                // creates the remoteVideoCapture folder if it is missing.
                                saveCapturePictrue(strCaptrueFile, bitmap);

                                // Asks the media scanner to index the new file so that it shows up
                                // in gallery apps.
                                updateGallery(strCaptrueFile);

                                mIVideoIntercomContract.showToast("抓拍成功！");
                            } catch (Exception e) {
                                // saveCapturePictrue rethrows IO errors as RuntimeException, and
                                // they land here as the failure toast.
                                ThrowableExtension.printStackTrace(e);
                                mIVideoIntercomContract.showToast("抓拍失败！");
                            } finally {
                                if (bitmap != null) {
                                    // Runs after both success and failure, so the bitmap must not
                                    // be used after this subscriber.
                                    bitmap.recycle();
                                }
                            }
                        } else {
                            mIVideoIntercomContract.showToast("抓拍失败！");
                        }
                    }, err -> {
                        ThrowableExtension.printStackTrace(err);
                        mIVideoIntercomContract.showToast("抓拍失败！");
                    });
        }
    }

    @Override
    public void StarRecordVideo() {
        // Acts as a toggle: a call made while recording stops the recording instead of starting a
        // new one.
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            if (mEZPlayer != null) {
                // 录制文件保存路径
                String strRecordFile = getFilePath()
                        + File.separator + "remoteVideoRecord"
                        + File.separator
                        + String.valueOf(System.currentTimeMillis() / 1000)
                        + ".mp4";
                filenameTampe = strRecordFile;
                // startLocalRecordWithFile reports success as a boolean. On false the view is told
                // to stop and mIsRecording stays false.
                if (mEZPlayer.startLocalRecordWithFile(strRecordFile)) {
                    // 开启录制
                    mIsRecording = true;
                    mIVideoIntercomContract.showToast("开始录像");
                    mIVideoIntercomContract.startRecord();
                } else {
                    mIVideoIntercomContract.showToast("结束录像");
                    mIVideoIntercomContract.stopRecord();
                }
            }
        }
    }

    @Override
    public void StopRecordVideo() {
        // Does nothing when no recording is running, because stopRealPlayRecord checks
        // mIsRecording.
        stopRealPlayRecord();
    }

    @Override
    public void SwitchListen(int Type) {
        if (mEZPlayer == null) {
            mIVideoIntercomContract.showToast("无法操作！");
            return;
        }
        if (mEZPlayer != null) {
            // Type 1 opens sound; any other value closes it.
            if (Type == 1) {
                mEZPlayer.openSound();
                mIVideoIntercomContract.openSound();
            } else {
                mEZPlayer.closeSound();
                mIVideoIntercomContract.closeSound();
            }
        }
    }

    @Override
    public void SwitchSpeak(int Type) {
        // Type 1 starts talk; any other value stops it.
        if (Type == 1)
            startVoiceTalk();
        else
            stopVoiceTalk();
    }

    @Override
    public void SwitchClarity(int Type) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on mHandler's thread. It always returns false, which lets the Handler's own
        // handleMessage run as well.
        switch (msg.what) {
            case 102://播放成功
                Log.e("TextCamerActivity", "handleMessage(TextCamerActivity.java:84)播放成功");
                // mStatus becomes 3 and sound opens before the view is shown connection state 2.
                handlePlaySuccess(msg);
                mIVideoIntercomContract.ShowConnectStaus(2, "连接成功");
                break;
            case 103://播放失败
                // The player is stopped, which sets mStatus to 2, before the view is shown
                // connection state 1.
                handlePlayFail(msg.obj);
                mIVideoIntercomContract.ShowConnectStaus(1, "连接失败");
                break;

            case 114://对讲出错消息
                // The cast assumes that message 114 always carries an ErrorInfo in obj.
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                //停止对讲
                handleVoiceTalkFailed(errorInfo);
                break;
            case 115://停止对讲消息
                // Passes false; handleVoiceTalkStoped does not use its argument.
                handleVoiceTalkStoped(false);
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Opens sound whenever playback succeeds, regardless of LocalInfo's sound setting, which only
     * handleVoiceTalkStoped consults.
     */
    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            mEZPlayer.openSound();
        }
    }

    private void handlePlaySuccess(Message msg) {
        LogUtil.d(TAG, "handlePlaySuccess");
        mStatus = 3;

        setRealPlaySound();
    }

    private void handlePlayFail(Object obj) {
        // A null obj leaves code 0, which reaches the default case.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorInfo.errorCode);
        }
        // Stopping first leaves mStatus at 2, so a later startRealPlay is not blocked by its
        // guard.
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }

    private void updateRealPlayFailUI(int errorCode) {
        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        // Only the verify-code cases change player state, and they start no replay here. A later
        // startRealPlay plays with the code that is set here. The other cases only log.
        switch (errorCode) {
            //直播
            case 101011:
            case 120005:
            case 400902:
            case 400903:
                break;
            // 视频加密密码有误，需要设置密码
            case 400035:
            case 400036:
                mEZPlayer.setPlayVerifyCode(validateCode);
                break;
            case 400901:
                Log.d(TAG, "updateRealPlayFailUI: 设备不在线");
                break;
            case 400034:
                Log.d(TAG, "updateRealPlayFailUI: 播放失败，连接设备异常");
                break;
            case 380045:
                Log.d(TAG, "updateRealPlayFailUI: 设备连接数过大，停止其他连接后再试试吧");
                break;
            default:
                Log.d(TAG, "updateRealPlayFailUI: 视频播放失败");
                break;
        }
    }

    /**
     * 停止播放
     */
    private void stopRealPlay() {
        LogUtil.debugLog(TAG, "stopRealPlay");
        // Set to 2 even when there is no player.
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    private void handleVoiceTalkStoped(boolean startAnim) {
        if (mIsOnTalk) {
            mIsOnTalk = false;
        }
        // Sound is restored only while the stream is playing (3), following the LocalInfo
        // singleton's sound setting.
        if (mStatus == 3) {
            if (mEZPlayer != null) {
                mLocalInfo = LocalInfo.getInstance();
                if (mLocalInfo.isSoundOpen()) {
                    mEZPlayer.openSound();
                } else {
                    mEZPlayer.closeSound();
                }
            }
        }

    }


    /**
     * 对讲出错处理
     */
    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        LogUtil.debugLog(TAG, "Talkback failed. " + errorInfo.toString());
        // Talk is stopped only if it is marked active. A toast follows for every code.
        if (mIsOnTalk) {
            stopVoiceTalk();
        }
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                // These codes go to the int overload of Utils.showToast, which picks the text. The
                // other cases pass fixed strings.
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), errorInfo.errorCode);
                break;
            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), "网络异常，对讲已关闭");
                break;
            case 400901://设备不在线
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), "设备不在线");
                break;
            case 400905:
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), "隐私保护模式下无法对讲");
                break;
            case 400904:
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), "同一时间只能与一台设备进行对讲哦，请停止其他对讲后再尝试");
                break;

            default:
                Utils.showToast(mIVideoIntercomContract.getActivityContext(), "对讲开启失败");
                break;
        }
    }

    private void startVoiceTalk() {
        LogUtil.debugLog(TAG, "startVoiceTalk");
        if (mEZPlayer == null) {
            LogUtil.debugLog(TAG, "EZPlaer is null");
            return;
        }
        // mIsOnTalk blocks a second start. Sound is closed before talk begins, and
        // handleVoiceTalkStoped reopens it when message 115 arrives.
        if (!mIsOnTalk) {
            mIsOnTalk = true;
            if (mEZPlayer != null) {
                mEZPlayer.closeSound();
            }
            mEZPlayer.startVoiceTalk();
            mEZPlayer.setVoiceTalkStatus(true);
        }
    }

    private void stopVoiceTalk() {
        if (mEZPlayer != null) {
            LogUtil.debugLog(TAG, "stopVoiceTalk");
            // Clears the talk status before stopping. Sound is not restored here; that happens on
            // message 115.
            mEZPlayer.setVoiceTalkStatus(false);
            mEZPlayer.stopVoiceTalk();
            if (mIsOnTalk) {
                mIsOnTalk = false;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            // The new holder goes to the player and is stored, so a later statPlay or
            // startRealPlay uses the same surface.
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            // The player receives null, so it keeps no destroyed surface. mRealPlaySh becomes null
            // until surfaceCreated supplies the next holder.
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    private void stopRealPlayRecord() {
        // The guard makes repeated calls do nothing. The view is told before stopLocalRecord, and
        // the stored path is scanned afterwards.
        if (mEZPlayer != null && mIsRecording) {
            mIVideoIntercomContract.showToast("结束录像");
            mIVideoIntercomContract.stopRecord();
            mEZPlayer.stopLocalRecord();
            mIsRecording = false;
            updateGallery(filenameTampe);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mEZPlayer != null) {
            // Frees the SDK player; the field keeps the released instance.
            mEZPlayer.release();
        }
        mHandler = null;
    }

    /**
     * 通知媒体库扫描新文件
     **/
    private void updateGallery(String filename) {
        // A new connection is made on each call and overwrites the field. Each one scans with and
        // disconnects itself, not the field, after its scan completes.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        // connection[0] lets the anonymous client reach the connection it belongs to, which the
        // assignment expression creates.
        sMediaScannerConnection = connection[0] = new MediaScannerConnection(mIVideoIntercomContract.getActivityContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                Log.d("test", "scannerConnected, scan local path:" + filename);
                connection[0].scanFile(filename, "image/*");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.d("test", "scan complete");
                connection[0].disconnect();
            }
        });

        // connect is asynchronous. The scan starts only in onMediaScannerConnected, and the
        // connection closes itself in onScanCompleted.
        connection[0].connect();
    }

    public void saveCapturePictrue(String filePath, Bitmap bitmap)
            throws InnerException {
        // An empty path returns without writing, and nothing is thrown.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d("EZUtils", "saveCapturePictrue file is null");
            return;
        }

        File filepath = new File(filePath);
        File parent = filepath.getParentFile();
        // 先判断该路径是否存在，不存在则创建路径目录
        if (parent != null && (!parent.exists() || parent.isFile())) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            if (TextUtils.isEmpty(filePath))
                return;
            out = new FileOutputStream(filepath);
            // Quality 100 is the maximum JPEG quality; PNG-style lossless output is not used.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Setting out to null after a successful close stops finally from closing it again.
            // After an exception, finally closes the stream.
            out = null;
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            // IO failures are rethrown unchecked, so Capture's catch receives a RuntimeException
            // rather than an InnerException.
            throw new RuntimeException(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
