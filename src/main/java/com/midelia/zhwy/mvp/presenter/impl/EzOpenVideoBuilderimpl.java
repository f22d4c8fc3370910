/*
 * Shows live video from one camera through EZOpenSDK on a caller-supplied SurfaceView. init
 * fetches an access token, device serial and verify code from a remote API. initEzOpen then sets
 * the token, loads device info on an IO thread, creates the player on the main thread, reports PTZ
 * support and starts real play. Player events come back through handleMessage, which updates
 * mStatus and sound or stops play and shows a toast on failure. mStatus is shared by
 * startRealPlay, stopRealPlay, onPause and onResume, and the surface callbacks keep the player's
 * holder in step with the view.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.util.Toasts;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomTouchListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own Handler.Callback, receiving player events, and as the SurfaceHolder.Callback
 * of the monitor view.
 */
public class EzOpenVideoBuilderimpl implements Handler.Callback, SurfaceHolder.Callback {


    private static final String TAG = "EzOpenVideoBuilderimpl";
    private final Context context;
    private String devUid;
    private String AccessToken;
    private String validateCode;
    private String devNickName;
    private String DevGlobalId;
    private CameraInfoCallback callback;
    private CustomTouchListener mRealPlayTouchListener=null;
    private EZCameraInfo mCameraInfo = null;
    private EZDeviceInfo mDeviceInfo = null;
    private Handler mHandler = null;
    private SurfaceView mRealPlaySv = null;
    private SurfaceHolder mRealPlaySh = null;
    private LocalInfo mLocalInfo = null;
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private boolean mIsOnTalk=false;
    private EZPlayer mEZPlayer = null;
    /**
     * Playback state: 0 at first, 1 while starting, 3 after play success, 2 after a stop and 4
     * after onPause; onResume restarts only from 0, 4 or 5.
     */
    private int mStatus = 0;
    private SurfaceView mMonitor=null;

    public void setCameraInfoCallback(CameraInfoCallback callback) {
        this.callback = callback;
    }

    public EzOpenVideoBuilderimpl(Context context) {
        this.context = context;
    }
    public void init(String DevGlobalId){

        // The request runs on an IO thread and its result is handled on the main thread, where
        // initEzOpen must run because it creates a Handler on that thread's Looper.
        SelrorelFactory.getsTvboxApiSingleton().getYingShiParm(DevGlobalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    // Only a success flag with code "200" goes on; any other response is dropped
                    // without a toast.
                    if (data.isSuccess() && "200".equals(data.getCode())) {
                        if (data.getData() != null) {
                            // The access token and the verify code are both required; if either is
                            // empty, a toast is shown and playback is never set up.
                            if (TextUtils.isEmpty(data.getData().getAccessToken())) {
                                ToastUtil.show("获取设备信息失败");
                                return;
                            }

                            if (TextUtils.isEmpty(data.getData().getValidateCode())) {
                                ToastUtil.show("获取设备信息失败");
                                return;
                            }
                            // These fields must be set before initEzOpen, which reads AccessToken,
                            // devUid and validateCode directly.
                            this.setAccessToken(data.getData().getAccessToken());
                            this.setDevUid(data.getData().getSn());
                            this.setValidateCode(data.getData().getValidateCode());
                            initEzOpen();

                        } else {
                            ToastUtil.show("获取设备信息失败");
                        }
                    }

                }, throwable -> {
                    ThrowableExtension.printStackTrace(throwable);
                    ToastUtil.show("获取设备信息失败");
                });
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
    public void setAccessToken(String AccessToken){
        this.AccessToken=AccessToken;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setMonitor(SurfaceView monitor) {
        mMonitor = monitor;
    }

    /**
     * setMonitor must be called before this runs, since it reads mMonitor's holder.
     */
    private void initEzOpen() {
        // The token is set first so the device lookup and player creation below use it.
        EZOpenSDK.getInstance().setAccessToken( AccessToken);

        mRealPlaySh=mMonitor.getHolder();
        mRealPlaySh.addCallback(this);
        // Bound to the calling thread's Looper; the player posts its events here and they reach
        // handleMessage.
        mHandler=new Handler(this);
        Observable.create(new Observable.OnSubscribe<EZDeviceInfo>() {
            @Override
            public void call(Subscriber<? super EZDeviceInfo> subscriber) {
                // On BaseException nothing is emitted, so the subscriber never runs and play does
                // not start; the exception is only printed.
                try {
                    mDeviceInfo=EZOpenSDK.getInstance().getDeviceInfo(devUid);
                    subscriber.onNext(mDeviceInfo);
                } catch (BaseException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info ->{
                    if (info!=null){
                        // The player is created once and reused; startRealPlay uses the same
                        // guard.
                        if(mEZPlayer==null) {
                            mEZPlayer = EZOpenSDK.getInstance().createPlayer(info.getDeviceSerial(), info.getCameraNum());
                        }
                        if(mEZPlayer == null || mDeviceInfo == null) {
                            return;
                        }
                        // Encrypted devices get the verify code fetched in init.
                        if(mDeviceInfo.getIsEncrypt() == 1) {
                            mEZPlayer.setPlayVerifyCode(validateCode);
                        }
                        // callback is called without a null check, so setCameraInfoCallback must
                        // be called before init.
                        if(info.isSupportPTZ()){
                            callback.isSupportPTZ(true);

                        }else {
                            callback.isSupportPTZ(false);

                        }
                        // Handler and surface are attached before startRealPlay so events and
                        // frames have a target.
                        mEZPlayer.setHandler(mHandler);
                        mEZPlayer.setSurfaceHold(mRealPlaySh);
                        mEZPlayer.startRealPlay();

                    }

                },throwable-> ThrowableExtension.printStackTrace(throwable));

    }
    @Override
    public boolean handleMessage(Message msg) {

        // 102 goes to the play success path, 103 to play failure, 114 to talk failure and 115 to
        // talk stop; other codes are ignored. Returning false also lets the Handler's own
        // handleMessage run.
        switch (msg.what) {

            case 102:
                handlePlaySuccess(msg);

                break;

            case 103:
                handlePlayFail(msg.obj);

                break;

            case 114:
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                handleVoiceTalkFailed(errorInfo);
                break;

            case 115:
                handleVoiceTalkStoped(false);
                break;

            default:

                break;
        }
        return false;
    }

    public void ptzOption(final EZConstants.EZPTZCommand enCmd, final EZConstants.EZPTZAction enAction){
        // controlPTZ blocks on the network, so each call runs on a new thread; its result is only
        // logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ptz_result=false;
                // Reads mDeviceInfo once so the null check and the call see the same object; with
                // no device info the command is dropped.
                final EZDeviceInfo deviceInfo = mDeviceInfo;
                if (deviceInfo == null) {
                    return;
                }
                try {
                     ptz_result= EZOpenSDK.getInstance().controlPTZ(deviceInfo.getDeviceSerial(), deviceInfo.getCameraNum(), enCmd, enAction, 1);

                } catch (BaseException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + ptz_result);


            }
        }).start();
    }
    /**
     * Restores sound only while playing (mStatus 3), opening or closing it as mLocalInfo says;
     * startAnim is not read.
     */
    private void handleVoiceTalkStoped(boolean startAnim) {
        if (mIsOnTalk) {
            mIsOnTalk = false;
        }

        if (mStatus == 3 && mEZPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }
    private void stopRealPlay() {

        LogUtil.debugLog(TAG, "stopRealPlay");
        // Status 2 lets onResume skip a second stop.
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }
    private void updateRealPlayFailUI(int errorCode) {
        LogUtil.i(TAG, "updateRealPlayFailUI: " + "errorCode:" +errorCode);
        // For example, 101011 and 120005 share one toast. 400035 and 400036 only reapply the
        // verify code and do not restart play. 400902 and 400903 show nothing. Any other code,
        // including 0 from a failure with no ErrorInfo, shows the generic failure toast.
        switch (errorCode) {
            case 101011:
                Toasts.showShort("验证硬件特征码失败");
                break;

            case 120005:
                Toasts.showShort("验证硬件特征码失败");
                break;

            case 380045:
                Log.d(TAG, "updateRealPlayFailUI: 设备连接数过大，停止其他连接后再试试吧");
                Toasts.showShort("设备连接数过大，停止其他连接后再试试吧");
                break;

            case 400034:
                Log.d(TAG, "updateRealPlayFailUI: 播放失败，连接设备异常");
                Toasts.showShort("播放失败，连接设备异常");
                break;

            case 400035:
            case 400036:
                mEZPlayer.setPlayVerifyCode(validateCode);
                break;

            case 400901:
                Log.d(TAG, "updateRealPlayFailUI: 设备不在线");
                Toasts.showShort("设备不在线");
                break;

            case 400902:
            case 400903:
                break;

            default:
                Log.d(TAG, "updateRealPlayFailUI: 视频播放失败");
                Toasts.showShort("视频播放失败");
                break;
        }
    }
    private void handlePlayFail(Object obj) {
        // Stays 0 when no ErrorInfo is attached, which falls to the default branch below.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorInfo.errorCode);

        }
        // Play is stopped, setting mStatus to 2, before the message is chosen.
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }
    private void handlePlaySuccess(Message msg) {
        LogUtil.d(TAG, "handlePlaySuccess");
        // Status 3 makes startRealPlay return early and lets handleVoiceTalkStoped restore sound.
        mStatus = 3;

        setRealPlaySound();
   }

    private void setRealPlaySound() {
        if (mEZPlayer != null) {
                mEZPlayer.openSound();
        }
    }
    private void stopVoiceTalk() {
        if (mEZPlayer != null) {
            LogUtil.debugLog(TAG, "stopVoiceTalk");
            // The player's talk flag is cleared before the talk session is stopped.
            mEZPlayer.setVoiceTalkStatus(false);
            mEZPlayer.stopVoiceTalk();
            if (mIsOnTalk) {
                mIsOnTalk = false;

            }
        }
    }
    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        LogUtil.debugLog(TAG, "Talkback failed. " + errorInfo.toString());

        // Talk is stopped only if a session was marked active.
        if(mIsOnTalk) {
            //调用对讲接口，关闭对讲功能，
            stopVoiceTalk();
        }
        switch (errorInfo.errorCode) {
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The holder is kept even when no player exists yet, so a later startRealPlay attaches the
        // current surface.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(surfaceHolder);
        }
        mRealPlaySh = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Detaches the player from a surface that is no longer valid; startRealPlay then passes
        // the null holder until surfaceCreated runs again.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }


    /**
     * Releases the player; the handler is dropped afterwards so no further events are posted to
     * it.
     */
    protected void onDestroy() {
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        mHandler = null;
    }
    public void onPause() {
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
        // Status 4 marks a pause, which onResume treats as restartable.
        mStatus = 4;
    }

    public void onResume() {
        // With no device info or a device status of 1, play restarts from state 0, 4 or 5. With
        // any other device status, play is stopped unless it is already stopped (2).
        if(mDeviceInfo == null || mDeviceInfo.getStatus() == 1) {
            Log.e("EzOpenCameraActivity", "onResume(EzOpenCameraActivity.java:904)" + mStatus);

            if (mStatus == 0
                    || mStatus == 4
                    || mStatus == 5) {
                startRealPlay();
            }
        } else {
            Log.e("EzOpenCameraActivity", "onResume(EzOpenCameraActivity.java:898)");
            if (mStatus != 2) {
                Log.e("EzOpenCameraActivity", "onResume(EzOpenCameraActivity.java:900)");
                stopRealPlay();
            }
        }
    }

    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay" + mStatus);
        // already starting or playing
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        // With no network only a toast is shown and mStatus is unchanged, so a later onResume can
        // retry.
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            Toasts.showShort("网络不可用，请检查网络！");
        } else {
            mStatus = 1;
            // If device info has not arrived yet, mStatus is still set to 1 but nothing starts;
            // the subscriber in initEzOpen starts play once the info loads.
            if (mDeviceInfo != null) {
                if(mEZPlayer==null) {
                    mEZPlayer = EZOpenSDK.getInstance().createPlayer(mDeviceInfo.getDeviceSerial(), mDeviceInfo.getCameraNum());
                }
                if(mEZPlayer == null || mDeviceInfo == null) {
                    return;
                }
                if(mDeviceInfo.getIsEncrypt() == 1) {
                    mEZPlayer.setPlayVerifyCode(validateCode);
                }
                mEZPlayer.setHandler(mHandler);
                mEZPlayer.setSurfaceHold(mRealPlaySh);

                mEZPlayer.startRealPlay();
            }

        }
    }

    /**
     * Tells the owner whether the device supports PTZ, once device info is loaded and before play
     * starts.
     */
    public interface CameraInfoCallback {
        void isSupportPTZ(boolean mIsSupportPTZ);
    }
}
