/*
 * Plays a live camera stream through EZOpenSDK and adds sound, quality, orientation, pan-tilt,
 * snapshot and local recording controls. onCreate asks a backend for an access token, serial and
 * verify code. Only when all of these arrive does initEzOpen fetch device info on an io thread,
 * create the EZPlayer and start play. Player events come back through handleMessage on a
 * main-thread Handler and update mStatus, the field that startRealPlay, stopRealPlay, onPause,
 * onResume and setQualityMode all read to decide whether to start or restart. Snapshots and
 * recordings are written under getFilePath through getSaveFileDir. The bottom bar switches among
 * five layout methods, each setting the same six containers.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.CommonPopWindow;
import com.midelia.zhwy.widget.DirectionControlView;
import com.tutk.IOTC.Monitor;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handler.Callback brings player events to handleMessage on the thread that built mHandler.
 * SurfaceHolder.Callback follows the monitor surface as it is created and destroyed.
 * DirectionControlListener receives press and release on the pan-tilt pad.
 */
public class EzOpenCameraActivity extends BaseActivity implements Handler.Callback
        , SurfaceHolder.Callback
        , DirectionControlView.DirectionControlListener {
    private static final String TAG = "EzOpenCameraActivity";
    @Bind(R.id.main_dcv)
    DirectionControlView mMainDcv;
    @Bind(R.id.iv_guide)
    ImageView mIvGuide;
    /**
     * mMonitor supplies the SurfaceHolder that the player draws into; initEzOpen calls getHolder
     * on it.
     */
    @Bind(R.id.monitor)
    Monitor mMonitor;
    @Bind(R.id.iv_fullsreen_sound)
    ImageView mIvFullsreenSound;
    @Bind(R.id.tv_fullsreen_sharpness)
    TextView mTvFullsreenSharpness;
    @Bind(R.id.iv_fullsreen_sreen)
    ImageView mIvFullsreenSreen;
    @Bind(R.id.ll_fullcreen_cotrol)
    LinearLayout mLlFullcreenCotrol;
    @Bind(R.id.iv_sound)
    ImageView mIvSound;
    @Bind(R.id.tv_sharpness)
    TextView mTvSharpness;
    @Bind(R.id.iv_sreen)
    ImageView mIvSreen;
    @Bind(R.id.ll_camera_control)
    LinearLayout mLlCameraControl;
    @Bind(R.id.backTitleBar)
    BackTitleBar backTitleBar;
    @Bind(R.id.fm_monitor)
    FrameLayout mFmMonitor;
    @Bind(R.id.btn_record)
    ImageButton mBtnRecord;
    @Bind(R.id.rl_record)
    RelativeLayout mRlRecord;
    @Bind(R.id.btn_puture)
    ImageButton mBtnPuture;
    @Bind(R.id.rl_puture)
    RelativeLayout mRlPuture;
    @Bind(R.id.btn_cancel)
    ImageButton mBtnCancel;
    @Bind(R.id.ll_cancel)
    RelativeLayout mLlCancel;
    @Bind(R.id.btn_save)
    ImageButton mBtnSave;
    @Bind(R.id.ll_save)
    RelativeLayout mLlSave;
    @Bind(R.id.btn_record_stop)
    ImageButton mBtnRecordStop;
    @Bind(R.id.rl_record_stop)
    RelativeLayout mRlRecordStop;
    @Bind(R.id.btn_record_star)
    ImageButton mBtnRecordStar;
    @Bind(R.id.rl_record_star)
    RelativeLayout mRlRecordStar;
    @Bind(R.id.ll_control)
    RelativeLayout mLlControl;

    /**
     * These keys are used both to read this activity's intent and to pass the same values on to
     * CameraSettingsActivity.
     */
    public static String DEV_UID = "DEV_UID";
    public static String DEV_NICK_NAME = "DEV_NICK_NAME";
    public static String DEV_GlobalId = "DEV_GlobalId";
    /**
     * Top-level folder names under getFilePath. Snapshots go under SNAPSHOP_DIR and recordings
     * under RECORD_DIR, each with a date folder and a nickname folder below.
     */
    public static String SNAPSHOP_DIR = "Snapshot";
    public static String RECORD_DIR = "Record";
    private static final String FamilyId = "familyId";

    /**
     * AccessToken and validateCode come from the getYingShiParm response. validateCode reaches the
     * player only when the device reports getIsEncrypt() == 1, or after a play failure of 400035
     * or 400036.
     */
    private String AccessToken;
    private String validateCode;
    /**
     * Holds the last level sent to the device; it is written on the io thread before the result
     * comes back. setVideoLevel turns it into label text, and an error resets it to
     * VIDEO_LEVEL_FLUNET.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
    /**
     * mIsRecording is true while the player is writing a file. isRecord stays true after recording
     * stops, until Cancel or Save decides what happens to that file.
     */
    private boolean mIsRecording = false;
    /**
     * Set on the io thread in initEzOpen and null until that lookup succeeds. startRealPlay,
     * setVideoLevel and onResume check for null before using it.
     */
    private EZDeviceInfo mDeviceInfo = null;
    private String devNickName;
    private String DevGlobalId;
    private String familyId;
    private String devUid;
    /**
     * Created in initEzOpen, so it is null until the backend credentials have arrived. onDestroy
     * clears it.
     */
    private Handler mHandler = null;
    private SurfaceHolder mRealPlaySh = null;
    private LocalInfo mLocalInfo = null;
    private boolean mIsOnTalk = false;
    private EZPlayer mEZPlayer = null;
    /**
     * Playback state shared by the play, stop and lifecycle methods. startRealPlay sets 1,
     * stopRealPlay sets 2, a 102 message sets 3 and onPause sets 4. startRealPlay does nothing
     * when the value is 1 or 3, and onResume restarts only from 0, 4 or 5.
     */
    private int mStatus = 0;
    private boolean isRecord = false;
    /**
     * Path of the latest recording. Cancel deletes this file while isRecord is true.
     */
    private String deleRecrd = "";
    /**
     * formatter stamps file names to the second; formatter1 names the per-day folder. Both are
     * used only from main-thread callbacks here.
     */
    private DateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private DateFormat formatter1 = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * Starts true because handlePlaySuccess opens sound. Both sound buttons flip it, which keeps
     * the portrait and full-screen controls in step.
     */
    private boolean mIsListening = true;
    /**
     * Non-null only while the quality popup is held. closeQualityPopupWindow and the dismiss
     * listener both reset it.
     */
    private PopupWindow mQualityPopupWindow = null;
    /**
     * Current quality choice as 1, 2 or 3, standing for VIDEO_LEVEL_FLUNET, VIDEO_LEVEL_BALANCED
     * and VIDEO_LEVEL_HD. openQualityPopupWindow reads it to decide which two other levels to
     * offer.
     */
    private int Type = 1;
    /**
     * Kept in a field so the popup's help button can dismiss it.
     */
    private CommonPopWindow mPop;
    /**
     * Same path as deleRecrd. It is kept for the gallery scan run when recording stops.
     */
    String filenameTampe = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_yinshi_layouy);
        // Binding must come before any field access below, the title and the pad listener
        // included.
        ButterKnife.bind(this);
        if ("gswl".equals("yyb")) {
            backTitleBar.setTitleTextColor(Color.BLACK);
        }
        Intent intent = getIntent();
        devUid = intent.getStringExtra(DEV_UID);
        devNickName = intent.getStringExtra(DEV_NICK_NAME);
        DevGlobalId = intent.getStringExtra(DEV_GlobalId);
        familyId = intent.getStringExtra(FamilyId);

        // Missing extras become empty strings, so the title, file names and the intent passed to
        // settings never see null.
        if (TextUtils.isEmpty(DevGlobalId)) DevGlobalId = "";
        if (TextUtils.isEmpty(devNickName)) devNickName = "";
        if (TextUtils.isEmpty(devUid)) devUid = "";


        // The pad gets its listener now, but it is shown or hidden only once device info arrives
        // in initEzOpen.
        mMainDcv.setControlStateListener(this);
        backTitleBar.setTitle(devNickName);
        // The loading indicator stays up until the player sends 102 or 103, or a lookup fails.
        // That is why each failure branch below calls cancelLoading.
        showLoading();

        // The request runs on io, and the result is handled on the main thread. This matters
        // because initEzOpen touches views and builds the Handler on the thread it runs on.
        SelrorelFactory.getsTvboxApiSingleton().getYingShiParm(DevGlobalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    // A non-success response, or a code other than "200", shows a toast and
                    // clears the loading indicator.
                    if (s.isSuccess() && "200".equals(s.getCode())) {
                        if (s.getData() != null) {
                            // The token and the verify code must both be non-empty. If either is
                            // missing, play never starts and only the failure toast shows.
                            if (TextUtils.isEmpty(s.getData().getAccessToken())) {
                                ToastUtil.show("获取设备信息失败");
                                cancelLoading();
                            } else if (TextUtils.isEmpty(s.getData().getValidateCode())) {
                                ToastUtil.show("获取设备信息失败");
                                cancelLoading();
                            } else {
                                // These three setters must run before initEzOpen, which reads
                                // AccessToken, devUid and validateCode. devUid is replaced here by
                                // the serial (getSn) from the response, so later file names use it
                                // and not the intent value.
                                setAccessToken(s.getData().getAccessToken());
                                setDevUid(s.getData().getSn());
                                setValidateCode(s.getData().getValidateCode());
                                initEzOpen();
                            }
                        } else {
                            ToastUtil.show("获取设备信息失败");
                            cancelLoading();
                        }


                    } else {
                        ToastUtil.show("获取设备信息失败");
                        cancelLoading();
                    }
                }, err -> {
                    ThrowableExtension.printStackTrace(err);
                    ToastUtil.show("获取设备信息失败");
                    cancelLoading();
                });




        // Back closes the screen. The action text opens CameraSettingsActivity for a result, which
        // onActivityResult handles.
        backTitleBar.setOnBackTitleListener(new BackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BackTitleBar titleBar, TextView tvBack) {
                super.onBack(titleBar, tvBack);
                finishActivity();
            }

            @Override
            public void onActionTextClick(BackTitleBar titleBar, TextView tvAction) {
                super.onActionTextClick(titleBar, tvAction);
                Intent intent = new Intent();
                intent.putExtra(DEV_UID, devUid);
                intent.putExtra(DEV_NICK_NAME, devNickName);
                intent.putExtra(DEV_GlobalId, DevGlobalId);
                intent.putExtra(FamilyId, familyId);
                intent.setClass(EzOpenCameraActivity.this, CameraSettingsActivity.class);
                // 1001 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 1001);
            }
        });



    }

    /**
     * Must run on the main thread. new Handler(this) binds to the calling thread's looper, and the
     * player's messages then arrive in handleMessage there. The surface callback is added before
     * playback, so a recreated surface is handed on to the player.
     */
    private void initEzOpen() {
        EZOpenSDK.getInstance().setAccessToken(AccessToken);
        mRealPlaySh = mMonitor.getHolder();
        mRealPlaySh.addCallback(this);
        mHandler = new Handler(this);

        // The device lookup is a blocking network call, so it runs on the io scheduler. A
        // BaseException is passed on as an error, which shows a toast and clears the loading
        // indicator.
        Observable.create(new Observable.OnSubscribe<EZDeviceInfo>() {
            @Override
            public void call(Subscriber<? super EZDeviceInfo> subscriber) {
                try {
                    // The field is written on the io thread before onNext. The subscriber then
                    // reads both info and mDeviceInfo on the main thread.
                    mDeviceInfo = EZOpenSDK.getInstance().getDeviceInfo(devUid);
                    subscriber.onNext(mDeviceInfo);
                } catch (BaseException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info != null) {
                        // The player is created only once for this activity; startRealPlay reuses
                        // it later.
                        if (mEZPlayer == null) {
                            mEZPlayer = EZOpenSDK.getInstance().createPlayer(
                                    info.getDeviceSerial(),
                                    info.getCameraNum());
                        }
                        if (mEZPlayer != null && mDeviceInfo != null) {
                            Log.d(TAG, "initEzOpen: " + mDeviceInfo.isSupportPTZ() + " isencrypt" +
                                    ":" + mDeviceInfo.getIsEncrypt());

                            // Only a device reporting getIsEncrypt() == 1 gets the verify code;
                            // otherwise no code is set on the player.
                            if (mDeviceInfo.getIsEncrypt() == 1) {
                                mEZPlayer.setPlayVerifyCode(validateCode);
                            }
                            // The direction pad and its guide image are shown only for devices
                            // that support PTZ, and hidden otherwise.
                            if (mDeviceInfo.isSupportPTZ()) {
                                mIvGuide.setVisibility(View.VISIBLE);
                                mMainDcv.setVisibility(View.VISIBLE);
                            } else {
                                mIvGuide.setVisibility(View.GONE);
                                mMainDcv.setVisibility(View.GONE);
                            }
                            // The handler and surface are given before startRealPlay, so the start
                            // result reaches handleMessage and frames have a target. This path
                            // does not change mStatus.
                            mEZPlayer.setHandler(mHandler);
                            mEZPlayer.setSurfaceHold(mRealPlaySh);
                            //播放视频
                            mEZPlayer.startRealPlay();
                        }
                    }

                }, err -> {
                    ThrowableExtension.printStackTrace(err);
                    ToastUtil.show("获取设备信息失败");
                    cancelLoading();
                });

    }

    /**
     * The guard stops a second start while one is starting (1) or playing (3). With no network,
     * only a toast shows and mStatus is left as it was. mStatus becomes 1 before the device check.
     * If device info has not arrived, the method does no more, but it still blocks later calls
     * until stopRealPlay or onPause changes the value.
     */
    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay" + mStatus);
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toasts.showShort("网络不可用，请检查网络！");
            return;
        }
        mStatus = 1;
        if (mDeviceInfo != null) {
            if (mEZPlayer == null) {
                mEZPlayer = EZOpenSDK.getInstance().createPlayer(
                        mDeviceInfo.getDeviceSerial(),
                        mDeviceInfo.getCameraNum());
            }
            if (mEZPlayer != null && mDeviceInfo != null) {
                if (mDeviceInfo.getIsEncrypt() == 1) {
                    mEZPlayer.setPlayVerifyCode(validateCode);
                }
                mEZPlayer.setHandler(mHandler);
                mEZPlayer.setSurfaceHold(mRealPlaySh);
                //开始播放视频
                mEZPlayer.startRealPlay();
            }
        }

    }

    /**
     * These setters only store values. initEzOpen reads them once, so changing them after play has
     * started has no effect on the player.
     */
    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    /***
     * 录像完成界面
     */
    private void initRecordStop() {
        // Shows only Cancel and Save after a recording stops, the same set initPutureview shows.
        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);
    }

    /***
     * 开始视频界面
     */
    private void initRecordStar() {
        // While recording, only rl_record_stop is visible. StarRecordVideo calls this once the
        // player has accepted the file.
        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.VISIBLE);
    }

    /***
     * 初始画面
     */
    private void intFistView() {
        // Resting layout with the snapshot and record buttons. Cancel and Save both return here.
        mRlPuture.setVisibility(View.VISIBLE);
        mRlRecord.setVisibility(View.VISIBLE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);
    }

    /***
     * 开始未停止视屏界面
     */
    private void initRrecrdStarview() {
        // After btn_record, only rl_record_star is shown. Recording itself starts when that is
        // tapped.
        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.VISIBLE);
        mRlRecordStop.setVisibility(View.GONE);
    }

    /***
     * 拍照未停止界面
     */
    private void initPutureview() {
        // A snapshot press only reveals Cancel and Save. The frame is grabbed by Capture when Save
        // is tapped, so the picture shows the stream at that moment.
        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);
    }

    /***
     * 声音开关
     * 声音的开启关闭
     *
     * @param Type 1:开启 2：关闭
     */
    public void SwitchListen(int Type) {
        // Any Type other than 1 closes sound. Only mIvSound's icon follows the change; the
        // full-screen sound icon is left as it is.
        if (mEZPlayer == null) {
            Toasts.showShort("无法操作！");
        } else {
            if (mEZPlayer != null) {
                if (Type == 1) {
                    mEZPlayer.openSound();
                    mIvSound.setImageResource(R.drawable.icon_camera_opensound);
                } else {
                    mEZPlayer.closeSound();
                    mIvSound.setImageResource(R.drawable.icon_camera_mute);
                }
            }
        }

    }

    @OnClick({R.id.iv_guide, R.id.iv_fullsreen_sound, R.id.tv_fullsreen_sharpness, R.id
            .iv_fullsreen_sreen, R.id.iv_sound, R.id.tv_sharpness, R.id.iv_sreen, R.id.btn_record,
            R.id.btn_puture, R.id.ll_cancel, R.id.ll_save, R.id.rl_record_stop, R.id.rl_record_star})
    public void onClick(View view) {
        // Dispatches the 13 ids listed in the annotation; any other id matches no case and nothing
        // happens.
        switch (view.getId()) {
            case R.id.iv_guide:
                mIvGuide.setVisibility(View.GONE);
                break;
            case R.id.iv_fullsreen_sound:
            case R.id.iv_sound:
                if (mIsListening) {
                    SwitchListen(2);
                    mIsListening = false;
                } else {
                    SwitchListen(1);
                    mIsListening = true;
                }
                break;
            case R.id.tv_fullsreen_sharpness:
                // viewType 2 positions the popup for the full-screen label. Type tells it which
                // level is current.
                openQualityPopupWindow(mTvFullsreenSharpness, Type, 2);
                break;
            case R.id.iv_fullsreen_sreen:
            case R.id.iv_sreen:
                // Toggles by the requested orientation, not the actual one. onConfigurationChanged
                // then resizes the views and swaps the chrome.
                if (this.getRequestedOrientation() ==
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.tv_sharpness:
                openQualityPopupWindow(mTvSharpness, Type, 1);
                break;
            case R.id.btn_record:
                initRrecrdStarview();
                break;
            case R.id.btn_puture:

                initPutureview();
                break;
            case R.id.ll_cancel:
                intFistView();
                // Only a recording awaiting Cancel or Save is deleted; isRecord is cleared
                // afterwards, so a cancelled photo preview keeps earlier recordings.
                if (isRecord) {
                    File file = new File(deleRecrd);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                isRecord = false;


                break;
            case R.id.ll_save:
                // With isRecord true the recording is already written, so Save only confirms it.
                // Otherwise this Save follows a snapshot press, and Capture grabs the frame now.
                // Both paths clear isRecord and return to the resting layout.
                if (isRecord) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    Capture();
                }
                isRecord = false;
                intFistView();
                break;
            case R.id.rl_record_stop:
                // rl_record_stop ends a recording and rl_record_star begins one, which matches the
                // layout each one appears in.
                StopRecordVideo();
                break;
            case R.id.rl_record_star:
                StarRecordVideo();
                break;
        }
    }

    /**
     * 清晰度切换
     *
     * @param mode 流畅：VIDEO_LEVEL_FLUNET 标清：VIDEO_LEVEL_BALANCED 高清：VIDEO_LEVEL_HD
     */
    public void setQualityMode(final EZConstants.EZVideoLevel mode) {
        // No network means the call only shows a toast. Without a player it does nothing at all.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toasts.showShort("设置失败，请检查您的网络");
            return;
        }
        if (mEZPlayer != null) {
            // The SDK call runs on io, and mCurrentQulityMode is set there before the result is
            // emitted. If a BaseException occurs, nothing is emitted, so neither handler below
            // runs and mCurrentQulityMode keeps its earlier value.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        boolean isresult = EZOpenSDK.getInstance().setVideoLevel(mDeviceInfo.getDeviceSerial(), mDeviceInfo.getCameraNum(), mode.getVideoLevel());
                        mCurrentQulityMode = mode;
                        subscriber.onNext(isresult);
                    } catch (BaseException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        LogUtil.i(TAG, "setQualityMode success" + mStatus);
                        // Only an active stream (mStatus 3) is restarted so the new level takes
                        // effect. stopRealPlay sets 2, which gets past startRealPlay's guard
                        // against 1 and 3.
                        if (mStatus == 3) {
                            //重新播放
                            stopRealPlay();
                            SystemClock.sleep(500);
                            startRealPlay();
                        }
                        closeQualityPopupWindow();
                        setVideoLevel();
                    }, err -> {
                        ThrowableExtension.printStackTrace(err);
                        // On error the stored mode falls back to VIDEO_LEVEL_FLUNET, and
                        // setVideoLevel relabels both texts to match.
                        mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        Log.d(TAG, "setQualityMode: " + err.getMessage());
                        closeQualityPopupWindow();
                        setVideoLevel();
                    });
        }
    }

    /**
     * Relabels both quality texts from mCurrentQulityMode by comparing the numeric levels. It does
     * nothing until both device info and the player exist.
     */
    public void setVideoLevel() {
        if (mDeviceInfo == null) {
            return;
        }
        if (mEZPlayer == null) {
            return;
        }
        if (mDeviceInfo.getStatus() == 1) {
        }
        Log.d(TAG, "setVideoLevel: " + mCurrentQulityMode.getVideoLevel());
        if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET
                .getVideoLevel()) {
            mTvSharpness.setText("流畅");
            mTvFullsreenSharpness.setText("流畅");
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel
                .VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            mTvSharpness.setText("标清");
            mTvFullsreenSharpness.setText("标清");
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel
                .VIDEO_LEVEL_HD.getVideoLevel()) {
            mTvSharpness.setText("高清");
            mTvFullsreenSharpness.setText("高清");
        }
    }


    /**
     * 视频清晰度切换popwindow
     *
     * @param anchor
     * @param type
     * @param viewType 1:竖屏清晰度按钮 其他:全屏清晰度按钮
     */
    public void openQualityPopupWindow(View anchor, final int type, final int viewType) {
        // Any earlier popup is closed first, so at most one is held in mQualityPopupWindow.
        closeQualityPopupWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout
                .pop_switch_sharpness, null, true);
        final TextView tv1 = (TextView) layoutView.findViewById(R.id.tv_one);
        final TextView tv2 = (TextView) layoutView.findViewById(R.id.tv_two);
        // type marks the current level and decides which two others the rows offer. Type 1 offers
        // 标清 and 高清, type 2 offers 流畅 and 高清, and any other value offers 流畅 and 标清.
        if (type == 1) {
            mTvSharpness.setText("流畅");
            mTvFullsreenSharpness.setText("流畅");
            tv1.setText("标清");
            tv2.setText("高清");

        } else if (type == 2) {
            mTvSharpness.setText("标清");
            mTvFullsreenSharpness.setText("标清");
            tv1.setText("流畅");
            tv2.setText("高清");

        } else {
            mTvSharpness.setText("高清");
            mTvFullsreenSharpness.setText("高清");
            tv1.setText("流畅");
            tv2.setText("标清");
        }
        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: from 流畅 (type 1), tv1 reads 标清; a tap sets Type to 2, asks for
                // VIDEO_LEVEL_BALANCED and relabels the rows for the next state. type is captured
                // when the popup opens, so each handler acts on the level shown at that time.
                if (type == 1) {
                    Type = 2;
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    mTvSharpness.setText("标清");
                    mTvFullsreenSharpness.setText("标清");
                    tv1.setText("流畅");
                    tv2.setText("高清");
                } else if (type == 2) {
                    Type = 1;
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    mTvSharpness.setText("流畅");
                    mTvFullsreenSharpness.setText("流畅");
                    tv1.setText("标清");
                    tv2.setText("高清");
                } else if (type == 3) {
                    Type = 1;
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    mTvSharpness.setText("流畅");
                    mTvFullsreenSharpness.setText("流畅");
                    tv1.setText("标清");
                    tv2.setText("高清");
                }
                closeQualityPopupWindow();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 moves type 1 or 2 to VIDEO_LEVEL_HD (Type 3), and type 3 to
                // VIDEO_LEVEL_BALANCED (Type 2). Updating Type keeps the next popup offering the
                // right pair.
                if (type == 1) {
                    Type = 3;

                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    mTvSharpness.setText("高清");
                    mTvFullsreenSharpness.setText("高清");
                    tv1.setText("流畅");
                    tv2.setText("标清");
                } else if (type == 2) {
                    Type = 3;
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    mTvSharpness.setText("高清");
                    mTvFullsreenSharpness.setText("高清");
                    tv1.setText("流畅");
                    tv2.setText("标清");
                } else if (type == 3) {
                    Type = 2;
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    mTvSharpness.setText("标清");
                    mTvFullsreenSharpness.setText("标清");
                    tv1.setText("流畅");
                    tv2.setText("高清");
                }
                closeQualityPopupWindow();
            }
        });
        // The width copies the label the popup belongs to: mTvSharpness for viewType 1 and
        // mTvFullsreenSharpness otherwise. The last argument makes the popup focusable.
        mQualityPopupWindow = new PopupWindow(layoutView,
                viewType == 1 ? mTvSharpness.getWidth() : mTvFullsreenSharpness.getWidth(),
                ViewGroup.LayoutParams
                        .WRAP_CONTENT, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is nulled before closeQualityPopupWindow, so that call finds null and
                // does not call dismiss again from inside this dismiss.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        try {
            // Portrait (viewType 1) centres the popup with y offset -20; otherwise it is placed at
            // the bottom with offsets 650 and 160. These offsets are raw pixels, not dp, so the
            // position changes with screen density.
            mQualityPopupWindow.showAtLocation(anchor, viewType == 1 ? Gravity.CENTER : Gravity
                            .BOTTOM,
                    viewType == 1 ? 0 : 650, viewType == 1 ? -20 : 160);
        } catch (Exception e) {
            // If showing fails, the popup reference is dropped, so the next open starts clean.
            ThrowableExtension.printStackTrace(e);
            closeQualityPopupWindow();
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 15 dp at density 1.5 gives 22.5, plus 0.5 is 23.0,
     * which casts to 23.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does nothing when no popup is held, so callers can call it unconditionally.
     */
    public void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Nothing is dismissed while the activity is finishing, and dismiss errors are ignored.
        // The caller still clears the field.
        if (null != popupWindow && !this.isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    private void stopRealPlayRecord() {

        // Acts only while the player is recording. After stopLocalRecord, filenameTampe is scanned
        // so the new file is indexed by the media store.
        if (mEZPlayer != null && mIsRecording) {
            showToast("结束录像");
            mEZPlayer.stopLocalRecord();

            mIsRecording = false;
            updateGallery(filenameTampe);
        }
    }

    /**
     * 停止视频录制
     */
    public void StopRecordVideo() {
        // Switches to the Cancel and Save layout even when nothing was being recorded.
        stopRealPlayRecord();
        initRecordStop();
    }

    public void StarRecordVideo() {
        // A tap while already recording stops the recording and leaves the layout unchanged.
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            if (mEZPlayer != null) {
                String time = formatter
                        .format(new Date());
                String recordtime = formatter1.format(new Date());
                File fileDir = getSaveFileDir(RECORD_DIR, recordtime);
                // The file is
                // <root>/Record/<yyyy-MM-dd>/<nickname>/<devUid>_<yyyy-MM-dd-HH-mm-ss>.mp4, where
                // devUid by now holds the serial from the backend.
                String strRecordFile = fileDir.getAbsolutePath() + "/"
                        + devUid + "_" + time + ".mp4";
                deleRecrd = strRecordFile;
                filenameTampe = strRecordFile;
                // isRecord is set only when the player accepts the file, which is what later lets
                // Cancel delete it. If start fails, only a toast shows and the layout stays as it
                // was.
                if (mEZPlayer.startLocalRecordWithFile(strRecordFile)) {
                    mIsRecording = true;
                    isRecord = true;
                    showToast("开始录像");
                    initRecordStar();
                } else {
                    showToast("结束录像");
                }

            }
        }
    }

    /**
     * Creates three folder levels one mkdir at a time, parents first, because mkdir does not
     * create missing intermediate folders. A SecurityException is ignored and mkdir's result is
     * not checked.
     */
    private File getSaveFileDir(String dirName, String date) {
        File rootFolder = new File(getFilePath() + "/" + dirName + "/");
        File childFolder = new File(rootFolder.getAbsolutePath() + "/" + date + "/");
        // When devNickName is empty, this path normalises to childFolder, so files land directly
        // in the date folder.
        File targetFolder = new File(childFolder.getAbsolutePath() + "/" + devNickName);

        if (!rootFolder.exists()) {
            try {
                rootFolder.mkdir();
            } catch (SecurityException localSecurityException) {
            }
        }
        if (!childFolder.exists()) {
            try {
                childFolder.mkdir();
            } catch (SecurityException localSecurityException) {
            }
        }
        if (!targetFolder.exists()) {
            try {
                targetFolder.mkdir();
            } catch (SecurityException localSecurityException) {
            }
        }
        return targetFolder;
    }

    /**
     * The frame is grabbed on the io scheduler. The JPEG goes to
     * <root>/Snapshot/<yyyy-MM-dd>/<nickname>/<serial>_<yyyy-MM-dd-HH-mm-ss>.jpg.
     */
    public void Capture() {
        if (mEZPlayer != null) {
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    // capturePicture may return null. The subscriber below treats that as a
                    // failure.
                    Bitmap bmp = mEZPlayer.capturePicture();
                    subscriber.onNext(bmp);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (bitmap != null) {
                            try {
                                String time = formatter
                                        .format(new Date());
                                String pictime = formatter1.format(new Date());
                                File fileDir = getSaveFileDir(SNAPSHOP_DIR, pictime);
                                String path = fileDir.getAbsolutePath()
                                        + File.separator + devUid + "_" + time + ".jpg";

                                if (TextUtils.isEmpty(path)) {
                                    bitmap.recycle();
                                    return;
                                }

                                // saveCapturePictrue rethrows write errors as RuntimeException,
                                // and the catch turns them into the failure toast. The finally
                                // recycles the bitmap whether saving worked or not.
                                saveCapturePictrue(path, bitmap);
                                updateGallery(path);
                                showToast("保存成功！");

                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                                showToast("保存失败！");
                            } finally {
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        } else {
                            showToast("保存失败！");
                        }
                    }, err -> {
                        ThrowableExtension.printStackTrace(err);
                        showToast("保存失败！");
                    });
        }

    }

    private MediaScannerConnection sMediaScannerConnection;

    /**
     * One connection per call, stored in a field. Each one scans with and disconnects itself, not
     * the field, so a second call before the first scan finishes leaves the first one whole.
     */
    private void updateGallery(final String filename) {
        // A one-element array lets the anonymous client reach the connection, which is only
        // assigned after the client has been built.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        sMediaScannerConnection = connection[0] = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

                Log.d("test", "scannerConnected, scan local path:" + filename);
                // scanFile can only run once the connection is up, so it is started from this
                // callback, not after connect.
                connection[0].scanFile(filename, "image/*");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.d("test", "scan complete");
                // Each connection disconnects itself once its own scan completes.
                connection[0].disconnect();

            }
        });
        connection[0].connect();
    }

    /**
     * Writes the bitmap as JPEG at quality 100. Open and write errors are printed and rethrown, so
     * the caller reports failure.
     */
    public void saveCapturePictrue(String filePath, Bitmap bitmap) throws InnerException {
        // An empty path returns without writing anything and without an error.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d("EZUtils", "saveCapturePictrue file is null");
            return;
        }
        File filepath = new File(filePath);
        // parent folder isn't exist, create it
        File parent = filepath.getParentFile();
        if (null == parent || !parent.exists() || parent.isFile()) {
            parent.mkdirs();
        }

        FileOutputStream out = null;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                out = new FileOutputStream(filepath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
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


    /**
     * Turns off talk status and stops talk on the player, then clears mIsOnTalk. With no player,
     * the flag is left as it is.
     */
    private void stopVoiceTalk() {
        if (mEZPlayer != null) {
            LogUtil.debugLog(TAG, "stopVoiceTalk");
            mEZPlayer.setVoiceTalkStatus(false);
            mEZPlayer.stopVoiceTalk();

            if (mIsOnTalk) {
                mIsOnTalk = false;
            }
        }

    }


    @Override
    public boolean handleMessage(Message msg) {
        // The cases here: 102 goes to handlePlaySuccess, 103 to handlePlayFail, 114 to voice-talk
        // failure and 115 to voice-talk stop. Loading is cleared on both 102 and 103, so the
        // indicator from onCreate ends either way.
        switch (msg.what) {
            case 102:
                handlePlaySuccess(msg);
                cancelLoading();
                break;
            case 103:
                cancelLoading();
                handlePlayFail(msg.obj);
                break;
            case 114: {
                // Expects an ErrorInfo in msg.obj for 114; there is no type check before the cast.
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                handleVoiceTalkFailed(errorInfo);
            }
            break;
            case 115:
                handleVoiceTalkStoped(false);
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {

        // An active talk is stopped before the error is reported. The first four codes pass the
        // number itself to Utils.showToast; the others map to fixed texts, with a generic talk
        // failure as the default.
        LogUtil.debugLog(TAG, "Talkback failed. " + errorInfo.toString());
        if (mIsOnTalk) {
            stopVoiceTalk();
        }
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                Utils.showToast(EzOpenCameraActivity.this, errorInfo.errorCode);
                break;
            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(EzOpenCameraActivity.this, "网络异常，对讲已关闭");
                break;
            case 400901:
                Utils.showToast(EzOpenCameraActivity.this, "设备不在线");
                break;
            case 400904:
                Utils.showToast(EzOpenCameraActivity.this, "同一时间只能与一台设备进行对讲哦，请停止其他对讲后再尝试");
                break;
            case 400905:
                Utils.showToast(EzOpenCameraActivity.this, "隐私保护模式下无法对讲");
                break;
            default:
                Utils.showToast(EzOpenCameraActivity.this, "对讲开启失败");
                break;
        }
    }

    private void handleVoiceTalkStoped(boolean startAnim) {
        if (mIsOnTalk) {
            mIsOnTalk = false;
        }
        // Sound is reapplied only while streaming (mStatus 3); otherwise only the flag is cleared.
        if (mStatus == 3) {
            if (mEZPlayer != null) {
                if (mLocalInfo.isSoundOpen()) {
                    mEZPlayer.openSound();
                } else {
                    mEZPlayer.closeSound();
                }
            }
        }
    }

    private void stopRealPlay() {
        LogUtil.debugLog(TAG, "stopRealPlay");
        // mStatus becomes 2 even without a player, which clears startRealPlay's guard for the next
        // start.
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    private void updateRealPlayFailUI(int errorCode) {

        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        // The cases here: 400035 and 400036 re-set the verify code with no toast, 400902 and
        // 400903 do nothing, and 400901 also shows the offline popup over the monitor. Any
        // unlisted code, including 0 when no ErrorInfo came, shows the generic failure toast.
        switch (errorCode) {
            case 120005:
                Toasts.showShort("验证硬件特征码失败");
                break;
            case 101011:
                Toasts.showShort("验证硬件特征码失败");
                break;
            case 400034:
                Log.d(TAG, "updateRealPlayFailUI: 播放失败，连接设备异常");
                Toasts.showShort("播放失败，连接设备异常");
                break;
            case 380045:
                Log.d(TAG, "updateRealPlayFailUI: 设备连接数过大，停止其他连接后再试试吧");
                Toasts.showShort("设备连接数过大，停止其他连接后再试试吧");

                break;
            case 400035:
            case 400036:
                // 设备加密，重新设置验证码
                mEZPlayer.setPlayVerifyCode(validateCode);
                break;
            case 400901:
                Log.d(TAG, "updateRealPlayFailUI: 设备不在线");
                Toasts.showShort("设备不在线");

                initPop("设备不在线", mMonitor);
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
        // A null obj leaves errorCode at 0, which reaches the default branch below.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorInfo.errorCode);
        }
        // stopRealPlay runs first, so mStatus is 2 before the toast or popup appears.
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }


    private void handlePlaySuccess(Message msg) {
        LogUtil.d(TAG, "handlePlaySuccess");
        // Status 3 makes startRealPlay do nothing, and makes setQualityMode restart the stream.
        mStatus = 3;
        setRealPlaySound();
    }


    private void setRealPlaySound() {
        // Sound is opened on every successful start, which matches mIsListening's initial true.
        if (mEZPlayer != null) {
            mEZPlayer.openSound();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface is handed to an existing player, and mRealPlaySh keeps it for a
        // player created later.
        if (mEZPlayer != null) {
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
            // The player loses its surface before the view's surface goes away. surfaceCreated
            // restores it.
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player. mHandler is dropped afterwards, so handleMessage is not
        // reached through this reference again.
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        mHandler = null;
    }

    /**
     * Uses external storage when it is mounted and its root exists, otherwise the app's private
     * files folder. Both end with "/SelrorelCamaras/".
     */
    private String getFilePath() {

        boolean isSDCardExist = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
        boolean isRootDirExist = Environment.getExternalStorageDirectory()
                .exists();
        String file_dir = "";
        if (isSDCardExist && isRootDirExist) {
            file_dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/SelrorelCamaras/";
        } else {
            file_dir = getApplicationContext().getFilesDir()
                    .getAbsolutePath() + "/SelrorelCamaras/";
        }

        return file_dir;
    }

    private void initPop(String err, View view) {
        // err is written into tv_err. The help button opens CameradisconnectHelpAct and dismisses
        // through mPop, which is assigned by the time any click can happen.
        mPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.lay_cameraoffline)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager
                        .LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tv_child = (TextView) view.findViewById(R.id.tv_err);
                        tv_child.setText(err + "");
                        Button tvHelp = (Button) view.findViewById(R.id.btn_checkHelp);
                        tvHelp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(EzOpenCameraActivity.this,
                                        CameradisconnectHelpAct.class));
                                mPop.dismiss();

                            }
                        });


                    }
                })
                .setOutsideTouchable(true)
                .create();
        mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK is read. Type "1" renames the screen to msg, and type
        // "2" closes it. Missing extras become empty, so they match neither case.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("type");
            String msg = data.getStringExtra("msg");
            if (TextUtils.isEmpty(type)) type = "";
            if (TextUtils.isEmpty(msg)) msg = "";
            Log.i(TAG, "onActivityResult: msgB=" + msg + "type" + type);
            if ("1".equals(type)) {
                // devNickName is updated too, so later snapshot and record folders use the new
                // name.
                devNickName = msg;
                backTitleBar.setTitle(msg);
            }
            if ("2".equals(type)) {
                finishActivity();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // The stream is stopped, then status 4 marks the pause, so onResume knows to start
        // playback again.
        stopRealPlay();
        mStatus = 4;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果是设备不在线，就不调用恢复播放了。
        if (mDeviceInfo != null && mDeviceInfo.getStatus() != 1) {
            Log.e(TAG, "onResume(EzOpenCameraActivity.java:898)");
            // stopRealPlay is skipped when mStatus is already 2.
            if (mStatus != 2) {
                Log.e(TAG, "onResume(EzOpenCameraActivity.java:900)");
                stopRealPlay();
            }
        } else {
            Log.e(TAG, "onResume(EzOpenCameraActivity.java:904)" + mStatus);
            // Only 0, 4 or 5 restart play, so a stream already starting (1) or playing (3) is left
            // alone.
            if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
                startRealPlay();//播放视频
            }
        }
    }

    @Override
    public void leftSlideUp() {
        // Each SlideUp sends STOP and each SlideDown sends START for the same direction, so the
        // pan-tilt head moves while the pad is held and stops when it is released.
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void rightSlideUp() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void upSlideUp() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void downSlideUp() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void leftSlideDown() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);

    }

    @Override
    public void rightSlideDown() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);

    }

    @Override
    public void upSlideDown() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
    }

    @Override
    public void downSlideDown() {
        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
    }

    /**
     * 云台控制，在子线程中执行
     *
     * @param command 方向
     * @param action  开始或停止
     */
    public void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        // Each call runs on a new thread, keeping the SDK round trip off the UI thread. The result
        // is only logged, so a failed move shows nothing to the user.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    result = EZOpenSDK.getInstance().controlPTZ(mDeviceInfo.getDeviceSerial(), mDeviceInfo
                            .getCameraNum(), command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        });
        thread.start();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the chrome, stretches the video and sets FULLSCREEN. Portrait does the
        // reverse. The two flags are swapped as a pair, so FULLSCREEN and FORCE_NOT_FULLSCREEN are
        // never set together.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarUtils.hideStatusBarView(this);
            setSystemUiHide();
            //视频充满全屏
            setVideoViewScale(WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT);
            // 取消强制非全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // 全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setSystemUiShow();
            // Portrait height is 320 dp; at density 3 that is 960 px.
            setVideoViewScale(WindowManager.LayoutParams.FILL_PARENT, dp2px(320));
            //去掉全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //强制非全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    /***
     * 显示头部
     */

    private void setSystemUiShow() {
        // Reverses setSystemUiHide, which also hides the full-screen control strip again.
        backTitleBar.setVisibility(View.VISIBLE);
        mLlCameraControl.setVisibility(View.VISIBLE);
        mLlFullcreenCotrol.setVisibility(View.GONE);
        mLlControl.setVisibility(View.VISIBLE);

    }

    /**
     * Same rounding as dip2px but using this activity's resources. For example, 320 dp at density
     * 2 is 640.0 plus 0.5, which casts to 640.
     */
    public int dp2px(float dpVal) {
        float fontScale = getResources().getDisplayMetrics().density;
        return (int) (dpVal * fontScale + 0.5f);
    }

    /**
     * 隐藏头部
     */
    private void setSystemUiHide() {
        backTitleBar.setVisibility(View.GONE);
        mLlCameraControl.setVisibility(View.GONE);
        mLlControl.setVisibility(View.GONE);

        // Metrics are read after the rotation, so widthPixels is the landscape width. A
        // 1920-px-wide display gives a 960-px strip, 40 dp high.
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams params = mLlFullcreenCotrol.getLayoutParams();
        params.width = width / 2;
        params.height = dip2px(this, 40);
        mLlFullcreenCotrol.setLayoutParams(params);
        mLlFullcreenCotrol.setVisibility(View.VISIBLE);
    }


    /**
     * 设置屏幕大小
     *
     * @param width
     * @param height
     */
    private void setVideoViewScale(int width, int height) {
        // The frame, the monitor surface and the direction pad are kept at the same size, so the
        // pad covers the full video area in both orientations.
        ViewGroup.LayoutParams params = mFmMonitor.getLayoutParams();
        params.width = width;
        params.height = height;
        mFmMonitor.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = mMonitor.getLayoutParams();
        params1.width = width;
        params1.height = height;
        mMonitor.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = mMainDcv.getLayoutParams();
        params2.width = width;
        params2.height = height;
        mMainDcv.setLayoutParams(params2);
    }


    @Override
    public void onBackPressed() {

        // In landscape, back only rotates to portrait; a second back then leaves. This reads the
        // actual orientation, unlike the screen button, which reads the requested one.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


}
