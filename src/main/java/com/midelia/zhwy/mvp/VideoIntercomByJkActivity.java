/*
 * Runs a two-party video call. It chooses between answering (a JSON "content" extra) and calling
 * out (a serializable "vediovo" extra). An incoming call's brand code selects one of three camera
 * back ends: a Monitor-based player, an EZ Open player, or a P2P path driven by Otto events. On
 * the P2P path, login, subscribe, device-state and network events move a SmarthDevice through
 * states 0–3. State 2 opens the media sessions, and frames then arrive through xcloudMediaCallBack
 * and playMedia. An outgoing call sends a request and starts a 31-second timeout, which the first
 * VideoLiveEvent cancels. The local camera is pushed through mAlivcVideoPushUpdate. Rotation
 * switches between a portrait layout with tabs and a full-screen layout with its own buttons.
 * onDestroy ends the call record and releases every back end.
 */
package com.midelia.zhwy.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.adapter.FragmentAdapter;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.midelia.zhwy.event.VideoLiveEvent;
import com.midelia.zhwy.modules.clife.fragment.RemoteVideoChatFragment;
import com.midelia.zhwy.modules.clife.fragment.RemoteVideoHeathFragment;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.IVideoIntercomContract;
import com.midelia.zhwy.mvp.presenter.impl.AlivcVideoPushUpdateImpl;
import com.midelia.zhwy.mvp.presenter.impl.EzOpenVideoIntercomImpl;
import com.midelia.zhwy.mvp.presenter.impl.RemoteVideoPresenterImpl;
import com.midelia.zhwy.mvp.presenter.impl.VideoIntercomImpl;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.EzOpenVideoBean;
import com.midelia.zhwy.vo.RemoteVediovo;
import com.midelia.zhwy.vo.RemoteVideoBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.SmarthDevice;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.DeviceStateBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.LoginResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.NetWorkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.service.P2PCallbackService;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Constant;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Md5Util;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XlinkMediaCallBack;
import com.squareup.otto.Subscribe;
import com.tutk.IOTC.Monitor;
import com.videogo.openapi.EZConstants;
import com.yongchun.library.utils.ScreenUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for its presenters through IVideoIntercomContract. It receives decoded frames
 * and size changes through XLinkHelper.MediaCallBack (playMedia, changeReso), and raw audio and
 * video packets through XlinkMediaCallBack (xcloudMediaCallBack).
 */
public class VideoIntercomByJkActivity extends BaseActivity implements IVideoIntercomContract, XLinkHelper.MediaCallBack,
        XlinkMediaCallBack {

    private static final String TAG = "VideoIntercomByJkActivity";


    /**
     * Static session handles that closeSession passes to closedMediaSession. Nothing in this class
     * assigns them, so they hold 0 unless other code sets them.
     */
    public static int mediaResult = 0;
    public static int videoResult = 0;
    @Bind(R.id.rl_videoTitle)
    BackTitleBar backTitleBar;
    @Bind(R.id.monitor)
    Monitor mMonitor;
    @Bind(R.id.btn_full_mute)
    TextView mBtnFullMute;
    @Bind(R.id.btn_full_catputure)
    TextView mBtnFullCatputure;
    @Bind(R.id.btn_full_record)
    TextView mBtnFullRecord;
    @Bind(R.id.btn_full_clarity)
    TextView mBtnFullClarity;
    @Bind(R.id.btn_exit_full_sceen)
    TextView mBtnExitFullSceen;
    @Bind(R.id.ll_fullcreen_cotrol)
    LinearLayout mLlFullcreenCotrol;
    @Bind(R.id.iv_remotevideo_puture)
    ImageView mIvRemotevideoPuture;
    @Bind(R.id.iv_remotevideo_voice)
    ImageView mIvRemotevideoVoice;
    @Bind(R.id.iv_remotevideo_call)
    ImageView mIvRemotevideoCall;
    @Bind(R.id.iv_remotevideo_chat)
    ImageView mIvRemotevideoChat;
    @Bind(R.id.iv_remotevideo_fullsrceen)
    ImageView mIvRemotevideoFullsrceen;
    @Bind(R.id.ll_remotevideo_miancotrol)
    LinearLayout mLlRemotevideoMiancotrol;
    @Bind(R.id.camera_surface)
    SurfaceView mCameraSurface;
    @Bind(R.id.tv_connetStatus)
    TextView mTvConnetStatus;
    @Bind(R.id.rm)
    RelativeLayout mRm;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.timer)
    Chronometer mTimer;
    @Bind(R.id.tv_red_point)
    ImageView mTvRedPoint;
    @Bind(R.id.camera_surface_yzy)
    SurfaceView surfaceView;

    /**
     * mRemoteVideoPresenter carries the call-record ids for signalling and is shared with both tab
     * fragments. mVideoIntercom drives the Monitor player, and mAlivcVideoPushUpdate pushes the
     * local camera.
     */
    private RemoteVideoPresenterImpl mRemoteVideoPresenter;
    private VideoIntercomImpl mVideoIntercom;
    private AlivcVideoPushUpdateImpl mAlivcVideoPushUpdate;

    private PopupWindow mQualityPopupWindow = null;

    /**
     * Starts true, so the first mute tap calls SwitchListen(2) and clears it.
     */
    private boolean mIsListening = true;
    private boolean mIsSpeaking = false;
    /**
     * One recording flag serves the title-bar action and both record buttons, so any of them stops
     * a recording that another started.
     */
    private boolean isRecording = false;
    private boolean isSendRequst = true;
    private String Content = "";
    private boolean IsReceive = false;
    private boolean IsDisConnect = false;
    /**
     * Stays null until a known brand code arrives. While it is null, capture, mute and record taps
     * reach no player.
     */
    private String deviceType;
    /**
     * When true, xcloudMediaCallBack also writes audio and video into the MP4 recorder.
     * closeSession resets it and closes the recorder and the encoder.
     */
    protected boolean isPlayVideo;
    private EzOpenVideoIntercomImpl mEzOpenVideoIntercom;
    private static final String JK_CAMERA = "JK-CAMERA";
    private static final String YINGSHI_CAMERA = "YINGSHI_CAMERA";
    private static final String YZY_CAMERA = "YZY_CAMERA";
    /**
     * Set only on the P2P path. It makes setVideoViewScale resize surfaceView instead of mMonitor,
     * and makes onDestroy call closeSession.
     */
    private boolean isYzy = false;
    /**
     * Created by startYzyRmoteViedeo. Every bus handler below dereferences it, so those events
     * must arrive after that method has run.
     */
    private SmarthDevice device;
    private Intent serviceIntent;
    private boolean isLoginSuccess = false;
    private SurfaceHolder mSurfaceHolder;
    /**
     * The frame size used by initMediaPlayer and by the first initPlayer call; changeReso replaces
     * it. At 1280×720 in RGB_565 a frame is 1,843,200 bytes.
     */
    private int nWidth = 1280;
    private int nHeight = 720;
    private Bitmap videoBit;
    /**
     * Lets playMedia build the bitmap and draw rectangles lazily, on the first frame only.
     */
    private boolean VideoInited = false;
    /**
     * initPlayer compares this with 2 to choose a full-screen rather than half-screen fallback
     * size. It defaults to 0, which selects half-screen.
     */
    int type;
    /**
     * Destination rectangle on the surface. A null RectOfRegion makes drawBitmap use the whole
     * bitmap as its source.
     */
    private RectF RectOfScale;
    private Rect RectOfRegion;
    /**
     * Output buffer for AAC-encoding one audio packet before it is written to the recorder. Only a
     * positive encoder result is written.
     */
    private byte[] musicOutByte = new byte[1000];
    /**
     * The outgoing-call timeout. onRemoteVideoEevent cancels it on the first event, and onDestroy
     * cancels it again.
     */
    Subscription mSubscription;
    /**
     * Created on the main thread with the activity. It runs the delayed startPush, and onDestroy
     * clears everything still pending on it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected IBaseActivityPresenter providePresenter() {
        // The base class receives its own VideoIntercomImpl. onCreate builds a separate instance
        // into mVideoIntercom, and that is the one the buttons and lifecycle methods call.
        return new VideoIntercomImpl(this);
    }

    @Override
    public void loadStatusBarTheme() {
        // Only the "gswl" OEM code gets a translucent status bar; every other code leaves the
        // theme unchanged.
        String code = ApplicationUtils.getString(R.string.app_oemcode);
        switch (code) {
            case "gswl":
                StatusBarUtils.setAppTranslucentStatusBar(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videointercom_jk);
        // bind must follow setContentView because every lookup is required and throws on a missing
        // view. The presenter must exist before initViewPager, which hands it to both fragments.
        ButterKnife.bind(this);
        mRemoteVideoPresenter = new RemoteVideoPresenterImpl(this);
        mVideoIntercom = new VideoIntercomImpl(this);
        mAlivcVideoPushUpdate = new AlivcVideoPushUpdateImpl(getActivityContext(), this);
        mEzOpenVideoIntercom = new EzOpenVideoIntercomImpl(this);
        initViewPager();
        final Intent intent = getIntent();
        BLog.e(" intent=" + (intent != null) + "   IsReceive=" + IsReceive);
        if (intent != null) {
            Content = intent.getStringExtra("content");
            IsReceive = intent.getBooleanExtra("IsReceive", false);
            // An incoming call carries JSON in "content". An outgoing call carries a RemoteVediovo
            // instead and starts signalling from here.
            if (IsReceive) {
                if (Content != null) {
                    ShowConnectStaus(1, "正在连接...");
                    Gson gson = new Gson();
                    // If the brand code matches none of the three constants, deviceType stays null
                    // and no player starts, but the title and ids are still set.
                    final RemoteVideoBean bean = gson.fromJson(Content, RemoteVideoBean.class);
                    if (JK_CAMERA.equals(bean.getBrandCode())) {
                        deviceType = JK_CAMERA;
                        mVideoIntercom.initPlay();
                        // The JK player gets the serial number as both of its arguments.
                        mVideoIntercom.statPlay(bean.getSn(), bean.getSn());
                    } else if (YINGSHI_CAMERA.equals(bean.getBrandCode())) {
                        deviceType = YINGSHI_CAMERA;
                        // The same JSON is parsed a second time as EzOpenVideoBean to read the
                        // access token and validate code. Both are set before initPlay and
                        // statPlay, and setVideoLevel runs last.
                        EzOpenVideoBean ezOpenVideoBean = Beans.str2Bean(Content, EzOpenVideoBean.class);
                        mEzOpenVideoIntercom.setAccessToken(ezOpenVideoBean.getAccessToken());
                        mEzOpenVideoIntercom.setValidateCode(ezOpenVideoBean.getValidateCode());
                        mEzOpenVideoIntercom.initPlay();
                        mEzOpenVideoIntercom.statPlay(ezOpenVideoBean.getSn(), "");
                        mEzOpenVideoIntercom.setVideoLevel();
                    } else if (YZY_CAMERA.equals(bean.getBrandCode())) {
                        // The P2P path only swaps the visible surface and starts the callback
                        // service here. Video opens later, when showToast(2) calls initVideo.
                        isYzy = true;
                        surfaceView.setVisibility(View.VISIBLE);
                        mMonitor.setVisibility(View.GONE);
                        String videoRecordId = bean.getSn();
                        String password = bean.getCmd();
                        String videoName = bean.getName();
                        startYzyRmoteViedeo(videoRecordId, password, videoName);
                    }
                    String name = bean.getName();
                    // Names longer than 8 characters are cut to 8 plus "...". For example, a
                    // 10-character name becomes 11 characters, and a name of 8 or fewer is kept
                    // whole.
                    if (name.length() > 8) {
                        name = name.substring(0, 8) + "...";
                    }
                    backTitleBar.setTitle("与" + name + "视频通话中");
                    // These ids are what endRemoteVideo and rptRemoteVideoResponse later use to
                    // identify the call.
                    mRemoteVideoPresenter.setVideoRecordId(bean.getVideoRecordId());
                    mRemoteVideoPresenter.setRecipientsFamilyId(bean.getTvFamilyId());
                    mRemoteVideoPresenter.setReceiptGlobalId(bean.getSenderId());
                    // The push starts 2000 ms later, on the main thread. initPush below runs in
                    // this same onCreate pass, so it always precedes startPush. onDestroy removes
                    // the runnable if the activity closes first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAlivcVideoPushUpdate.startPush(bean.getLiveAddr());
                        }
                    }, 2 * 1000);
                }
            } else {
                // The outgoing path expects "vediovo" to be present. It fills the presenter's
                // recipient fields, sends the request, then starts the 31-second timeout.
                RemoteVediovo vediovo = (RemoteVediovo) intent.getSerializableExtra("vediovo");
                String name = vediovo.getName();
                if (name.length() > 8) {
                    name = name.substring(0, 8) + "...";
                }
                backTitleBar.setTitle("与" + name + "视频通话中");
                mRemoteVideoPresenter.setRecipientsFamilyId(vediovo.getRecipientsFamilyId());
                mRemoteVideoPresenter.setRecipientsMobile(vediovo.getMobile());
                mRemoteVideoPresenter.setReceiptGlobalId(vediovo.getSenderId());
                mRemoteVideoPresenter.setSendFamilyId(vediovo.getSendFamilyId());
                mRemoteVideoPresenter.sendRemoteVideo();
                Countdown();
            }
        }

        // Runs for both paths, after the branch.
        mAlivcVideoPushUpdate.initPush();

        backTitleBar.setOnBackTitleListener(new BackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BackTitleBar titleBar, TextView tvBack) {
                super.onBack(titleBar, tvBack);
                finishActivity();
            }

            @Override
            public void onActionTextClick(BackTitleBar titleBar, TextView tvAction) {
                super.onActionTextClick(titleBar, tvAction);
                // While IsDisConnect is set, recording toggles are refused with a toast. Otherwise
                // the title action toggles recording exactly like the record buttons, for JK and
                // EZ Open only.
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        if (isRecording) {
                            mVideoIntercom.StopRecordVideo();
                            isRecording = false;
                        } else {
                            mVideoIntercom.StarRecordVideo();
                            isRecording = true;
                        }
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        if (isRecording) {
                            mEzOpenVideoIntercom.StopRecordVideo();
                            isRecording = false;
                        } else {
                            mEzOpenVideoIntercom.StarRecordVideo();
                            isRecording = true;
                        }
                    }
                }
            }
        });

    }

    /**
     * Starts P2PCallbackService and keeps its intent so onDestroy can stop it. It builds the
     * device with the password's MD5 and the two numeric arguments at 0. No session is opened
     * here.
     */
    private void startYzyRmoteViedeo(String videoRecordId, String password, String name) {
        BLog.e("---------->startYzyRmoteViedeo videoRecordId=" + videoRecordId);

        serviceIntent = new Intent(this, P2PCallbackService.class);
        startService(serviceIntent);
        device = new SmarthDevice(videoRecordId, Md5Util.md5(password), name, 0, 0);
    }

    /**
     * Stores the login outcome delivered by the event bus.
     */
    @Subscribe
    public void loginResultCallBack(LoginResultBus loginResultBus) {
        BLog.e(" loginResultCallBack  loginResultBus.isSuccess()=" + loginResultBus.isSuccess());
        isLoginSuccess = loginResultBus.isSuccess();
    }

    /**
     * Marks the device as connecting (state 1), then subscribes only when both uid and pass are
     * non-null. A -1 result shows the "connecting" toast; any other result waits for
     * subscribeResultBus.
     */
    @Subscribe
    public void subsriceDeviceCallBack(SubscribeXLinkBus subscribeXLinkBus) {
        BLog.e(" subsriceDeviceCallBack");
        device.setState(1);
        if (device.getProduct_uid() != null && device.getProduct_pass() != null) {
            if (XLinkHelper.getIntance().subscribeXLink(device.getProduct_uid(), device.getProduct_pass()) == -1) {
                device.setState(1);
                showToast(1);
            }
        }
    }

    /**
     * Ignores events for other uids. Status 1 moves the device to state 2, and showToast(2) then
     * opens the media sessions; any other status marks it offline (0).
     */
    @Subscribe
    public void deviceStateCallBack(DeviceStateBus deviceStateBus) {
        BLog.e(" deviceStateCallBack");
        if (deviceStateBus.getDevice_uid().equals(device.getProduct_uid())) {
            if (deviceStateBus.getStatu() == 1) {
                device.setState(2);
                BLog.e("设备上下线 2");
                showToast(2);
            } else {
                device.setState(0);
                showToast(0);
            }
        }
    }

    /**
     * The event carries the subscribe result as JSON plus a state string. Boolean.parseBoolean
     * treats anything but "true" (case-insensitive) as false, which selects state 3, the
     * password-error toast. A successful subscribe gives state 2 if the product reports online,
     * else 0.
     */
    @Subscribe
    public void subscribeResultBus(SubscribeResultBus subscribeResultBus) {
        BLog.e(" subscribeResultBus result=" + subscribeResultBus.getResult() + "  " + subscribeResultBus.getSubScribeState());
        Gson gson = new Gson();
        SubscribeXLinkResultBus subscribeXLinkResultBus = gson.fromJson(subscribeResultBus.getResult(),
                SubscribeXLinkResultBus.class);
        subscribeXLinkResultBus.setSubScribeState(Boolean.parseBoolean(subscribeResultBus.getSubScribeState()));
        if (subscribeXLinkResultBus.getProduct_uid().equals(device.getProduct_uid())) {
            if (!subscribeXLinkResultBus.isSubScribeState()) {
                device.setState(3);
                showToast(3);
            } else {
                if (subscribeXLinkResultBus.isProduct_status()) {
                    device.setState(2);
                    showToast(2);
                } else {
                    showToast(0);
                    device.setState(0);
                }

            }

        }
    }


    /**
     * Only the exact string "NoNetWork" triggers the offline state; other network values are
     * ignored.
     */
    @Subscribe
    public void netWorkCallBack(NetWorkBus netWorkBus) {
        if (netWorkBus.getNetWork().equals("NoNetWork")) {
            device.setState(0);
            showToast(0);
        }
    }


    /**
     * Maps states 0, 1 and 2 to their toasts, and any other value to the password-error toast.
     * cancelLoading runs first in every case. State 2 also calls initVideo, so each online
     * notification from either handler reopens the sessions.
     */
    public void showToast(int state) {
        cancelLoading();
        if (state == 0) {
            Toast.makeText(this, "离线", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "离线");

        } else if (state == 1) {
            Toast.makeText(this, "连接中...", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "连接中...");
        } else if (state == 2) {
            Toast.makeText(this, "在线...", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "在线...");
            initVideo();
        } else {
            Log.e("com.beini", "密码错误");

            Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Both callbacks are registered before initMediaPlayer and the session opens, so the first
     * packets already reach this activity. The holder is captured here because playMedia draws
     * through it.
     */
    private void initVideo() {
        BLog.e("com.beini", "initVideo");
        mSurfaceHolder = surfaceView.getHolder();
        BLog.e("com.beini", "XLinkHelper= " + (XLinkHelper.getIntance() == null));
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(VideoIntercomByJkActivity.this);
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);

        // 打开视频和音频会话
        XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), Constant.MIDDLEVIDEO, Constant._XLOUDRES_OPT_READ);
        XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
        ShowConnectStaus(2, "");
    }

    /**
     * Runs once per decoded frame. On the first frame it builds the bitmap from the current nWidth
     * and nHeight. A null canvas (surface not ready) drops the frame, and any exception is logged
     * and the frame skipped.
     */
    @Override
    public void playMedia(ByteBuffer MidiaBufffer) {
        if (!VideoInited) {
            VideoInited = true;
            initPlayer(nWidth, nHeight);
        }
        try {
            // copyPixelsFromBuffer needs at least width×height×2 bytes for RGB_565 and advances
            // the buffer's position. Resetting the position to 0 lets the caller reuse the buffer.
            videoBit.copyPixelsFromBuffer(MidiaBufffer);
            MidiaBufffer.position(0);
            Canvas canvas = mSurfaceHolder.lockCanvas(null);
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(videoBit, RectOfRegion, RectOfScale, null);// 绘制图像
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            Log.e("mediaPlay->Exception", e.getMessage());
        }
    }

    /**
     * Rebuilds the bitmap before storing the new size. VideoInited stays true, so playMedia keeps
     * using this new bitmap.
     */
    @Override
    public void changeReso(int width, int height) {
        initPlayer(width, height);
        nWidth = width;
        nHeight = height;
    }

    /**
     * Synchronized because it replaces videoBit and both rectangles, which playMedia reads. The
     * destination rectangle starts at x = 1 and spans the surface's measured size when known.
     */
    private synchronized void initPlayer(int frameWidth, int frameHeight) {
        videoBit = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.RGB_565);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RectOfRegion = null;
        int width = surfaceView.getWidth();
        int hight = surfaceView.getHeight();
        // A width of 0 means the surface has not been laid out yet, so screen size stands in. For
        // example, on a 1080×1920 screen with type 0, calculLateWH(true) gives RectF(1, 0, 1080,
        // 960).
        if (width == 0) {
            int value[];
            if (type == 2) {
                value = calculLateWH(false);
                RectOfScale = new RectF(1, 0, value[0], value[1]);
            } else {
                value = calculLateWH(true);
                RectOfScale = new RectF(1, 0, value[0], value[1]);
            }
        } else {
            RectOfScale = new RectF(1, 0, width, hight);
        }
    }

    /**
     * Reads the current display size, which reflects the current orientation, and returns {width,
     * height} or {width, height/2}.
     */
    public int[] calculLateWH(boolean full) {
        int[] value;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // true 时取半屏高度，false 时取整屏
        if (full) {
            value = new int[]{screenWidth, screenHeight / 2};
        } else {
            value = new int[]{screenWidth, screenHeight};
        }
        return value;
    }

    /**
     * Packets whose type matches no branch are dropped. An audio packet is played in every case,
     * and, only while isPlayVideo is set, first AAC-encoded into recorder track 0. HIDEOVIDEO and
     * MIDDLEVIDEO packets go to recorder track 1 while recording, then are queued with their
     * resolution code.
     */
    @Override
    public void xcloudMediaCallBack(int tag, int dType, int dataLength, int reso, byte[] data, int dataLen) {
        if (dType == Constant.AUDIO) {
            if (isPlayVideo) {
                int outN = XLinkHelper.getIntance().AACEncoderEncode(data, dataLen, musicOutByte);
                if (outN > 0) {
                    XLinkHelper.getIntance().XMP4RECWriteData(0, musicOutByte, outN);
                }
            }
            XLinkHelper.getIntance().playVideo(data, dataLen);
        }
        if ((dType == Constant.HIDEOVIDEO) || (dType == Constant.MIDDLEVIDEO)) {
            if (isPlayVideo) {
                XLinkHelper.getIntance().XMP4RECWriteData(1, data, dataLen);
            }
            XLinkHelper.getIntance().addToMediaQueue(dataLength, reso, data, dataLen);
        }
    }

    /**
     * Adds the two titled tabs ("chat", "health data"), then links them to a pager whose two
     * fragments share mRemoteVideoPresenter. setupWithViewPager rebuilds the tabs from the
     * adapter, so the titles list passed to FragmentAdapter decides what is shown.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<String>();
        titles.add("聊天");
        titles.add("健康数据");
        for (int i = 0; i < titles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new RemoteVideoChatFragment(mRemoteVideoPresenter));
        fragments.add(new RemoteVideoHeathFragment(mRemoteVideoPresenter));
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(mFragmentAdapteradapter);
        mTabs.setupWithViewPager(mViewpager);
        mTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar, tabs and portrait controls, shows the full-screen bar,
        // and stretches the video container. Portrait restores them and sets a fixed 260 dp
        // height. Each branch clears the opposite window flag before adding its own.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//如果现在是是横屏
            StatusBarUtils.hideStatusBarView(this);
            setSystemUiHide();
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//如果现在是竖屏
            setSystemUiShow();
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(260));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Rounds half up instead of truncating. At density 1.33, 260 dp gives 345.8 + 0.5 = 346.3,
     * stored as 346 (plain truncation would give 345).
     */
    public int dp2px(float dpVal) {
        float mDensity = getResources().getDisplayMetrics().density;
        return (int) (dpVal * mDensity + 0.5f);
    }

    /**
     * Resizes the outer container and whichever video view is in use, chosen by isYzy. The other
     * video view keeps its size.
     */
    private void setVideoViewScale(int width, int height) {
        ViewGroup.LayoutParams params = mRm.getLayoutParams();
        params.width = width;
        params.height = height;
        mRm.setLayoutParams(params);
        if (isYzy) {
            ViewGroup.LayoutParams params1 = surfaceView.getLayoutParams();
            params1.width = width;
            params1.height = height;
            surfaceView.setLayoutParams(params1);
        } else {
            ViewGroup.LayoutParams params1 = mMonitor.getLayoutParams();
            params1.width = width;
            params1.height = height;
            mMonitor.setLayoutParams(params1);
        }
    }

    /**
     * Immersive-sticky flags are applied only on API 19 and above; older versions only get the
     * view changes.
     */
    private void setSystemUiHide() {
        backTitleBar.setVisibility(View.GONE);
        mLlRemotevideoMiancotrol.setVisibility(View.GONE);
        mLlFullcreenCotrol.setVisibility(View.VISIBLE);
        mTabs.setVisibility(View.GONE);
        mViewpager.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Undoes setSystemUiHide: restores the portrait controls and clears the system UI flags on API
     * 19 and above.
     */
    private void setSystemUiShow() {
        backTitleBar.setVisibility(View.VISIBLE);
        mLlRemotevideoMiancotrol.setVisibility(View.VISIBLE);
        mTabs.setVisibility(View.VISIBLE);
        mViewpager.setVisibility(View.VISIBLE);
        mLlFullcreenCotrol.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * In landscape, back only requests portrait; a second back then leaves through the normal
     * path.
     */
    @Override
    public void onBackPressed() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Status 1 shows the message and status 2 hides the label; other values change nothing.
     */
    @Override
    public void ShowConnectStaus(int Staus, String msg) {
        switch (Staus) {
            case 2:

                mTvConnetStatus.setVisibility(View.GONE);
                break;
            case 1:

                mTvConnetStatus.setVisibility(View.VISIBLE);
                mTvConnetStatus.setText("" + msg);
                break;
        }
    }

    /**
     * Only code 1003 is handled. It ends the call record, pauses the JK player and toasts a
     * weak-network message, but leaves the activity open.
     */
    @Override
    public void AliPushStaus(int Staus) {
        switch (Staus) {
            case 1003:

                mRemoteVideoPresenter.endRemoteVideo();
                mVideoIntercom.onPause();
                Toasts.showShort("网络不给力！");

                break;
        }
    }

    @Override
    public void JkPlayStaus(int Staus) {
    }


    /**
     * Any event cancels the outgoing timeout first, because any reply means the peer responded.
     * Status "1" reports response "4" for the given record. "2", "4" and "5" close the activity
     * with their toasts. "3" starts the push at once, with no delay, and the back end matching the
     * brand. A null status throws at the first equals.
     */
    @Subscribe
    public void onRemoteVideoEevent(final VideoLiveEvent event) {

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        Gson gson = new Gson();
        final RemoteVideoBean bean = gson.fromJson(event.getData(), RemoteVideoBean.class);
        BLog.e("    1：等待同意 2：视频结束 3：正在连接中 4：未响应   == " + bean.toString());
        if (bean.getStatus().equals("1")) {
            mRemoteVideoPresenter.setVideoRecordId(bean.getVideoRecordId());
            mRemoteVideoPresenter.rptRemoteVideoResponse(4 + "");
        }
        if (bean.getStatus().equals("2")) {
            Toasts.showShort("对方结束视频...");
            finishActivity();
        }
        if (bean.getStatus().equals("3")) {
            ShowConnectStaus(1, "正在连接...");
            mRemoteVideoPresenter.setVideoRecordId(bean.getVideoRecordId());
            mAlivcVideoPushUpdate.startPush(bean.getLiveAddr());
            if (JK_CAMERA.equals(bean.getBrandCode())) {
                deviceType = JK_CAMERA;
                mVideoIntercom.initPlay();
                mVideoIntercom.statPlay(bean.getSn(), bean.getSn());
            } else if (YINGSHI_CAMERA.equals(bean.getBrandCode())) {
                deviceType = YINGSHI_CAMERA;
                EzOpenVideoBean ezOpenVideoBean = Beans.str2Bean(event.getData(), EzOpenVideoBean.class);
                mEzOpenVideoIntercom.setAccessToken(ezOpenVideoBean.getAccessToken());
                mEzOpenVideoIntercom.setValidateCode(ezOpenVideoBean.getValidateCode());
                mEzOpenVideoIntercom.initPlay();
                mEzOpenVideoIntercom.statPlay(ezOpenVideoBean.getSn(), "");
                mEzOpenVideoIntercom.setVideoLevel();
            } else if (YZY_CAMERA.equals(bean.getBrandCode())) {
                isYzy = true;
                surfaceView.setVisibility(View.VISIBLE);
                mMonitor.setVisibility(View.GONE);
                String videoRecordId = bean.getSn();
                String password = bean.getCmd();
                String videoName = bean.getName();
                BLog.e("      videoRecordId=" + videoRecordId + "  videoName=" + videoName);
                startYzyRmoteViedeo(videoRecordId, password, videoName);

            }
        }
        if (bean.getStatus().equals("4")) {
            Toasts.showShort("连接超时");
            finishActivity();
        }
        if (bean.getStatus().equals("5")) {
            Toasts.showShort("对方正在视频中");
            finishActivity();
        }
    }


    @Override
    public Monitor getMonitor() {
        return mMonitor;
    }

    /**
     * Returns mCameraSurface, not the P2P surfaceView.
     */
    @Override
    public SurfaceView getSurfaceView() {
        return mCameraSurface;
    }

    /**
     * Both mute controls show the same icon so portrait and full-screen stay in step; openSound
     * mirrors this.
     */
    @Override
    public void closeSound() {
        mIvRemotevideoVoice.setImageResource(R.drawable.remote_video_stopvoice);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_stopvoice);
        mBtnFullMute.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
    }

    @Override
    public void openSound() {
        mIvRemotevideoVoice.setImageResource(R.drawable.remote_video_voice);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_voice);
        mBtnFullMute.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
    }

    /**
     * Resetting the base to the current elapsed time makes the chronometer count from 00:00 on
     * each recording; stopRecord hides and stops it.
     */
    @Override
    public void startRecord() {
        Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_startrecord);
        backTitleBar.setActionIcon(R.drawable.remote_video_startrecord);
        mBtnFullRecord.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        mTvRedPoint.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setBase(SystemClock.elapsedRealtime());
        mTimer.start();
    }

    @Override
    public void stopRecord() {
        Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_vedio_record);
        backTitleBar.setActionIcon(R.drawable.remote_vedio_record);
        mBtnFullRecord.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        mTimer.setVisibility(View.GONE);
        mTvRedPoint.setVisibility(View.GONE);
        mTimer.stop();
    }

    /**
     * Any open picker is closed first, so at most one exists. Each quality button only changes the
     * EZ Open mode and leaves the popup open. The empty BitmapDrawable background lets outside
     * touches dismiss the popup on older Android versions.
     */
    @Override
    public void openQualityPopupWindow(View anchor) {
        closeQualityPopupWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layoutView = (ViewGroup) inflater.inflate(R.layout.realplay_quality_items, null,
                true);
        Button qualityHdBtn = (Button) layoutView.findViewById(R.id.quality_hd_btn);
        qualityHdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEzOpenVideoIntercom.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
            }
        });
        Button qualityBalancedBtn = (Button) layoutView.findViewById(R.id.quality_balanced_btn);
        qualityBalancedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEzOpenVideoIntercom.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
            }
        });
        Button qualityFlunetBtn = (Button) layoutView.findViewById(R.id.quality_flunet_btn);
        qualityFlunetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEzOpenVideoIntercom.setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
            }
        });
        // The popup height is fixed at 105 dp, converted to pixels with the same value reused for
        // the offset below.
        int height = 105;
        qualityFlunetBtn.setVisibility(View.VISIBLE);
        qualityBalancedBtn.setVisibility(View.VISIBLE);
        qualityHdBtn.setVisibility(View.VISIBLE);
        height = ScreenUtils.dip2px(this, height);
        mQualityPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The field is cleared before closeQualityPopupWindow runs, so that call finds null and
        // does not try to dismiss again.
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        try {
            // A negative y offset places the popup above the anchor. For example, with an anchor
            // of 48 px at density 2: height 210, 8 dp = 16, so yoff = −(48 + 210 + 16) = −274 and
            // xoff = −10.
            mQualityPopupWindow.showAsDropDown(anchor, -ScreenUtils.dip2px(this, 5), -(anchor.getHeight() + height + ScreenUtils.dip2px(this, 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }

    @Override
    public void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * Each of the three known labels ("HD", "balanced", "smooth") sets matching icons on both
     * clarity controls. An unknown label keeps the old icons, but the full-screen button's text is
     * still replaced.
     */
    @Override
    public void setRealPlayQualityBtnText(String clarity) {
        if ("高清".equals(clarity)) {
            mIvRemotevideoChat.setImageResource(R.drawable.remote_video_gaoqing);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_gaoqing);
            mBtnFullClarity.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        }
        if ("均衡".equals(clarity)) {
            mIvRemotevideoChat.setImageResource(R.drawable.remote_video_juhen);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_juhen);
            mBtnFullClarity.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        }
        if ("流畅".equals(clarity)) {
            mIvRemotevideoChat.setImageResource(R.drawable.remote_video_liucan);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.remote_video_liucan);
            mBtnFullClarity.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        }
        mBtnFullClarity.setText("" + clarity);
    }

    /**
     * Skips dismissal while finishing and swallows any exception from dismiss.
     */
    private void dismissPopWindow(PopupWindow wnd) {
        if (wnd != null && !isFinishing()) {
            try {
                wnd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forwards resume to the push and JK player; onPause below forwards the matching pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAlivcVideoPushUpdate.onResume();
        mVideoIntercom.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAlivcVideoPushUpdate.onPause();
        mVideoIntercom.onPause();

    }

    /**
     * Pending delayed startPush calls and the countdown are removed first, so neither can run
     * against a destroyed activity. Then the call record is ended and each back end released.
     * Sessions are closed only on the P2P path, and the service is stopped only if it was started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mRemoteVideoPresenter.endRemoteVideo();

        mAlivcVideoPushUpdate.onDestroy();
        mVideoIntercom.onDestroy();
        mEzOpenVideoIntercom.onDestroy();
        BLog.e("  VideoIntercomByJkActivity  onDestroy  isYzy=" + isYzy);
        if (isYzy) {
            closeSession();
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }

    }

    /**
     * The recorder and encoder are closed only while recording, and the flag is reset so the
     * packet callback stops writing. The two sessions are then closed using the static handles.
     */
    private void closeSession() {
        if (isPlayVideo) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
        }
        // 关闭视频
        XLinkHelper.getIntance().destoryWork();
        XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.HIDEOVIDEO);
        XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.AUDIO);
    }

    /**
     * One handler serves every clickable control in both the portrait and full-screen bars. Paired
     * ids (mute and voice, the two capture buttons, the two clarity buttons, the two full-screen
     * buttons) run identical logic.
     */
    @OnClick({R.id.btn_full_mute, R.id.btn_full_catputure, R.id.btn_full_record, R.id.btn_full_clarity,
            R.id.btn_exit_full_sceen,
            R.id.iv_remotevideo_puture, R.id.iv_remotevideo_voice, R.id.iv_remotevideo_call, R.id
            .iv_remotevideo_chat, R.id.iv_remotevideo_fullsrceen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_full_mute://静音
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        // SwitchListen(2) mutes while listening and SwitchListen(1) resumes. The
                        // flag flips afterwards, so taps alternate.
                        if (mIsListening) {
                            mVideoIntercom.SwitchListen(2);
                            mIsListening = false;
                        } else {
                            mVideoIntercom.SwitchListen(1);
                            mIsListening = true;
                        }
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        if (mIsListening) {
                            mEzOpenVideoIntercom.SwitchListen(2);
                            mIsListening = false;
                        } else {
                            mEzOpenVideoIntercom.SwitchListen(1);
                            mIsListening = true;
                        }
                    }
                }
                break;
            case R.id.btn_full_catputure://拍照
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        mVideoIntercom.Capture();
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        mEzOpenVideoIntercom.Capture();
                    }
                }
                break;
            case R.id.btn_full_record://录像
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        if (isRecording) {
                            mVideoIntercom.StopRecordVideo();
                            isRecording = false;
                        } else {
                            mVideoIntercom.StarRecordVideo();
                            isRecording = true;
                        }
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        if (isRecording) {
                            mEzOpenVideoIntercom.StopRecordVideo();
                            isRecording = false;
                        } else {
                            mEzOpenVideoIntercom.StarRecordVideo();
                            isRecording = true;
                        }
                    }
                }
                break;
            case R.id.btn_full_clarity://清晰度

                // The quality picker applies only to EZ Open; taps are ignored for other back
                // ends.
                if (!TextUtils.isEmpty(deviceType) && YINGSHI_CAMERA.equals(deviceType)) {
                    openQualityPopupWindow(mBtnFullClarity);
                }

                break;
            case R.id.btn_exit_full_sceen://退出全屏
                // Toggles the requested orientation. Any value other than landscape, including the
                // initial unspecified one, leads to landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_remotevideo_puture://拍照
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        mVideoIntercom.Capture();
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        mEzOpenVideoIntercom.Capture();
                    }
                }
                break;
            case R.id.iv_remotevideo_voice://声音
                if (IsDisConnect) {
                    Toasts.showShort("无法操作，连接已断开！");
                } else {
                    if (JK_CAMERA.equals(deviceType)) {
                        if (mIsListening) {
                            mVideoIntercom.SwitchListen(2);
                            mIsListening = false;
                        } else {
                            mVideoIntercom.SwitchListen(1);
                            mIsListening = true;
                        }
                    } else if (YINGSHI_CAMERA.equals(deviceType)) {
                        if (mIsListening) {
                            mEzOpenVideoIntercom.SwitchListen(2);
                            mIsListening = false;
                        } else {
                            mEzOpenVideoIntercom.SwitchListen(1);
                            mIsListening = true;
                        }
                    }
                }
                break;
            // Hanging up only finishes the activity; onDestroy ends the call record and releases
            // the players.
            case R.id.iv_remotevideo_call://结束通话
                finishActivity();
                break;
            case R.id.iv_remotevideo_chat://清晰度

                if (!TextUtils.isEmpty(deviceType) && YINGSHI_CAMERA.equals(deviceType)) {
                    openQualityPopupWindow(mIvRemotevideoChat);
                }

                break;
            case R.id.iv_remotevideo_fullsrceen://全屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    /**
     * interval emits 0, 1, 2, … once per second, and take(31) stops after the 31st tick, so
     * onCompleted fires about 31 s after the start. It is observed on the main thread because it
     * shows a toast and finishes. Errors are ignored.
     */
    private void Countdown() {
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(31) //n+1秒之后发送onComplete事件
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        Toasts.showShort("连接超时");
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }


}
