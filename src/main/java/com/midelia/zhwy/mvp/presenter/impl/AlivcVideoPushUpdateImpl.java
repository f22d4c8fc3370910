/*
 * Streams the preview shown on a contract's SurfaceView to a live address through AlivcLivePusher,
 * driven by activity lifecycle calls. initPush must run first: it configures and creates the
 * pusher, registers its listeners and hooks the surface so that preview starts once the surface
 * exists. The preview callback sets mIsPreviewPrepare, and startPush requires that flag before it
 * pushes to a signed URL built from the given address. The push callbacks keep pushStatus current,
 * so onPause and onResume act only on a running or paused stream, and onDestroy stops any push and
 * destroys the pusher on an IO thread.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.mvp.contract.ITvRemoteVideoContact;
import com.midelia.zhwy.mvp.contract.IVideoIntercomContract;
import com.midelia.zhwy.mvp.presenter.IVideoIntercomPushPresenter;
import com.midelia.zhwy.util.AliPushUriUtils;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AlivcVideoPushUpdateImpl implements IVideoIntercomPushPresenter {
    String TAG = AlivcVideoPushUpdateImpl.class.getSimpleName();
    private final Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set only by onPreviewStarted and cleared by onDestroy; startPush sends nothing while it is
     * false.
     */
    private boolean mIsPreviewPrepare;
    private boolean mIsCall;
    /**
     * Last push state reported by the SDK callbacks; it stays -1 until the first one, so onPause
     * and onResume do nothing before a push has started.
     */
    private int pushStatus = -1;
    /**
     * Values pushStatus takes are stop 0, start 1, resume 2 and pause 3; onPause treats 1 and 2 as
     * running, and onResume treats only 3 as paused.
     */
    private int PUSH_START = 1;
    private int PUSH_STOP = 0;
    private int PUSH_RESUME = 2;
    private int PUSH_PAUSE = 3;
    private AlivcLivePusher mAlivcLivePusher; //推流器
    /**
     * Unsigned address given to startPush, kept so that onPushURLAuthenticationOverdue can sign it
     * again; it stays null until startPush runs with a non-null pusher.
     */
    private String mLiveAddr;

    /**
     * Like the other constructor, this keeps only the contract's surface view, on which initPush
     * registers its surface callback.
     */
    public AlivcVideoPushUpdateImpl(Context context, ITvRemoteVideoContact iTvRemoteVideoContact) {
        this.mContext = context;
        this.mSurfaceView = iTvRemoteVideoContact.getSurfaceView();
    }

    /**
     * A null surface view is accepted here; initPush then skips the surface hook, so preview, and
     * with it any push, never starts.
     */
    public AlivcVideoPushUpdateImpl(Context context, IVideoIntercomContract contract) {
        this.mContext = context;
        this.mSurfaceView = contract.getSurfaceView(   );
    }

    /**
     * Must be called before startPush, which does nothing while mAlivcLivePusher is null; each
     * call builds and assigns a new pusher and adds a further surface callback.
     */
    @Override
    public void initPush() {
        //初始化推流器
        AlivcLivePushConfig mAlivcLivePushConfig = new AlivcLivePushConfig();
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P); // 540p
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);                        // 每秒20帧
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);   // 音频编码配置
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST); // 流畅模式

        // An exception from creating or initialising the pusher or from registering listeners
        // reaches the catch at the end and is only printed, so callers get no failure signal and
        // the pusher field may already be set.
        try { //创建AlivcLivePusher对象
            mAlivcLivePusher = new AlivcLivePusher();
            mAlivcLivePusher.init(mContext, mAlivcLivePushConfig);
            AlivcLivePushInfoListener alivcLivePushInfoListener = new AlivcLivePushInfoListener() {
                @Override
                public void onPreviewStarted(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPreviewStarted: 预览开始");
                    // This is the flag startPush checks; preview starts from surfaceCreated below,
                    // so a push request made before the surface exists is dropped.
                    mIsPreviewPrepare = true;
                }

                @Override
                public void onPreviewStoped(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPreviewStoped: 预览结束");
                }

                @Override
                public void onPushStarted(AlivcLivePusher pusher) {
                    // Each push-state callback records its state in pushStatus, which onPause and
                    // onResume read before calling pause or resume.
                    Log.d(TAG, "onPushStarted: 推流开始");
                    //推流开始
                    pushStatus = PUSH_START;
                }

                @Override
                public void onPushPauesed(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPushPauesed: 推流暂停");
                    //推流暂停
                    pushStatus = PUSH_PAUSE;
                }

                @Override
                public void onPushResumed(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPushResumed: 推流恢复");
                    //推流恢复
                    pushStatus = PUSH_RESUME;
                }

                @Override
                public void onPushStoped(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPushStoped: 推流停止");
                    //推流停止
                    pushStatus = PUSH_STOP;
                }

                @Override
                public void onPushRestarted(AlivcLivePusher pusher) {
                    // A restart leaves pushStatus at whatever value the last start, pause, resume
                    // or stop callback set.
                    Log.d(TAG, "onPushRestarted: 推流重启");
                    //推流重启
                }

                @Override
                public void onFirstFramePreviewed(AlivcLivePusher pusher) {
                    //首帧到达
                    Log.d(TAG, "onFirstFramePreviewed: 第一帧到达");

                }

                @Override
                public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
                    //丢帧通知
                    Log.d(TAG, "onDropFrame: 丢帧通知");

                }

                @Override
                public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
                    //码率调整通知
                    Log.d(TAG, "onAdjustBitRate: 调整码率通知,i:" + curBr + " i1:" + targetBr);

                }

                @Override
                public void onAdjustFps(AlivcLivePusher pusher, int curFps, int targetFps) {
                    //帧率调整通知
                    Log.d(TAG, "onAdjustFps: 调整帧率通知");

                }
            };
            mAlivcLivePusher.setLivePushInfoListener(alivcLivePushInfoListener);

            AlivcLivePushNetworkListener alivcLivePushNetworkListener = new AlivcLivePushNetworkListener() {
                @Override
                public void onNetworkPoor(AlivcLivePusher pusher) {
                    //网络差 (上行网络质量较低)
                    Log.d(TAG, "onNetworkPoor: ");
                }

                @Override
                public void onNetworkRecovery(AlivcLivePusher pusher) {
                    //恢复正常
                    Log.d(TAG, "onNetworkRecovery: 网络恢复");

                }

                @Override
                public void onReconnectStart(AlivcLivePusher pusher) {
                    Log.e(TAG, "onReconnectStart: 重连开始");

                }

                @Override
                public void onReconnectFail(AlivcLivePusher pusher) {
                    Log.e(TAG, "onReconnectFail: 重连失败");

                }

                @Override
                public void onReconnectSucceed(AlivcLivePusher pusher) {
                    Log.d(TAG, "onReconnectSucceed: 重连成功");

                }

                @Override
                public void onSendDataTimeout(AlivcLivePusher pusher) {
                    Log.d(TAG, "onSendDataTimeout: 发送数据超时");

                }

                @Override
                public void onConnectFail(AlivcLivePusher pusher) {
                    // The message comes from the pusher's last error, read at the moment the
                    // connection fails.
                    Log.e(TAG, "onConnectFail: 连接失败,msg:" + pusher.getLastError().getMsg());
                }

                @Override
                public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
                    Log.d(TAG, "onPushURLAuthenticationOverdue: ");
                    // Re-signs the stored unsigned address with the same 120000L argument that
                    // startPush uses, and hands the result back to the SDK.
                    return AliPushUriUtils.makePashUrl(mLiveAddr, 120000L);
                }

                @Override
                public void onSendMessage(AlivcLivePusher pusher) {
                    Log.d(TAG, "onSendMessage: ");

                }
            };

            mAlivcLivePusher.setLivePushNetworkListener(alivcLivePushNetworkListener);
            AlivcLivePushErrorListener alivcLivePushErrorListener = new AlivcLivePushErrorListener() {
                @Override
                public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
                    //系统错误 错误通知
                    Log.e(TAG, "onSystemError: " + error.getMsg() + " error code:" + error.getCode());
                }

                @Override
                public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
                    //SDK错误 错误通知
                    Log.e(TAG, "onSDKError: " + error.getMsg() + " error code:" + error.getCode());

                }
            };
            mAlivcLivePusher.setLivePushErrorListener(alivcLivePushErrorListener);
            // Without a surface view no preview starts, so mIsPreviewPrepare stays false and
            // startPush never sends.
            if (mSurfaceView != null) {
                mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        //开始预览
                        try {
                            // Starting preview here rather than directly in initPush waits until
                            // the SurfaceView's surface exists; a failure is printed and leaves
                            // mIsPreviewPrepare false.
                            mAlivcLivePusher.startPreview(mSurfaceView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only creation is handled; size changes and surface destruction leave preview
                    // and push untouched.
                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {

                    }
                });
            } else {
                Log.e(TAG, "initPush: 界面初始化有问题");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the address, then pushes only if preview has started; otherwise the request is logged
     * and dropped, and nothing in this class retries it. Example: calling initPush and then
     * startPush before surfaceCreated fires gives no push, while a call after onPreviewStarted
     * pushes to makePashUrl(url, 120000L).
     */
    @Override
    public void startPush(String url) {
        //开始推流
        if (mAlivcLivePusher != null) {
            // Kept even when no push starts, so the most recent address is the one that
            // onPushURLAuthenticationOverdue re-signs.
            mLiveAddr = url;
            if (mIsPreviewPrepare) {   //预览已开始才能推流
                LogUtils.d(TAG, "startPush: 预览准备完成开始播放");
                mAlivcLivePusher.startPush(AliPushUriUtils.makePashUrl(url, 120000L));
            } else {
                LogUtils.d(TAG, "startPush: 视频还没有开始预览");
            }
        }
    }

    /**
     * This presenter needs no logged-in user and reports no user info; resetToLogin, onCreate,
     * onStart, onStop and the remaining hooks are empty.
     */
    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public boolean hasUserInfo(IBaseContract base) {
        return false;
    }

    @Override
    public void resetToLogin(IBaseContract base) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Resumes only a push the SDK last reported as paused; with pushStatus at -1, 0, 1 or 2
     * nothing happens, and an exception from resume is logged, not thrown.
     */
    @Override
    public void onResume() {
        if (mAlivcLivePusher != null && pushStatus == PUSH_PAUSE) {
            try {
                mAlivcLivePusher.resume();
            } catch (Exception e) {
                Log.e(TAG, "onResume: 还没有开始停止", e);
            }
        }

    }

    /**
     * Pauses only while the last reported state is start (1) or resume (2), so a push that never
     * started or is already paused is left alone; the pause callback then sets pushStatus to 3 for
     * onResume.
     */
    @Override
    public void onPause() {

        if (mAlivcLivePusher != null && (pushStatus == PUSH_START || pushStatus == PUSH_RESUME)) {
            try {
                mAlivcLivePusher.pause();
            } catch (Exception e) {
                Log.e(TAG, "onPause: 还没有开始推流", e);
            }
        }

    }

    @Override
    public void onStop() {

    }

    /**
     * Stops the push only if isPushing reports one, then destroys the pusher and clears the
     * preview flag; pushStatus and the pusher reference keep their values.
     */
    @Override
    public void onDestroy() {//停止推流，销毁推流器
        //停止
        if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
            try {
                mAlivcLivePusher.stopPush();
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: 停止没有成功",e);
            }
        }
        //销毁
        if (mAlivcLivePusher != null) {
            try {
                // Observable.empty emits only completion, and observeOn(Schedulers.io()) moves
                // that onCompleted onto an IO thread, so destroy runs off the calling thread and
                // onDestroy returns before it finishes.
                Observable<Object> empty = Observable.empty();
                Observable<Object> observable = empty.observeOn(Schedulers.io());
                Observer<Object> observer = new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                        mAlivcLivePusher.destroy();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                };
                observable.subscribe(observer);
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: 结束失败", e);
            }
        }
        // Cleared at once, before the background destroy may have run, so any later startPush logs
        // and sends nothing until a new preview starts.
        mIsPreviewPrepare = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {

    }
}
