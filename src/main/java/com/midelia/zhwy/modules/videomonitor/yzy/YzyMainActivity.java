/*
 * Plays live video and sound from one camera device and lets the user record it, take snapshots,
 * switch definition and steer the camera. Intent extras name the device. init starts
 * P2PCallbackService and builds a SmarthDevice from the UID and the MD5 of the password. Otto
 * subscriber methods then track subscription, network and online state. Reaching the online state,
 * or a hello event, calls initVideo, which opens a video session and an audio session through the
 * XLinkHelper singleton and registers this activity for its callbacks. Packets arrive in
 * xcloudMediaCallBack, are written into an MP4 while recording and handed to the helper, and
 * frames come back through playMedia to be drawn on the surface. closeSession undoes initVideo,
 * and the isStart flag keeps the two paired.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.Manifest;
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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.google.gson.Gson;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.DirectionControlView;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.SmarthDevice;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.DeviceStateBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.LoginResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.NetWorkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.HelloXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.service.P2PCallbackService;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Constant;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.FileUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Md5Util;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XlinkMediaCallBack;
import com.squareup.otto.Subscribe;
import com.videogo.util.ConnectionDetector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements both media callback interfaces of the helper and the listener of the on-screen
 * direction control, so all three call back into this instance.
 */
public class YzyMainActivity extends BaseActivity implements XLinkHelper.MediaCallBack, XlinkMediaCallBack, DirectionControlView.DirectionControlListener {

    public static String DEV_UID = "DEV_UID";
    public static String DEV_NICK_NAME = "DEV_NICK_NAME";
    public static String DEV_GlobalId = "DEV_GlobalId";
    public static final String DEVICE_INFO = "DEVICE_INFO";
    private static final String FamilyId = "familyId";
    /**
     * Key of the extra whose value is used as the device password; init hashes it with MD5 before
     * putting it on the device record.
     */
    public static final String CMD="cmd";
    public static final String SN = "SN";
    private String devUid;
    private String DevGlobalId;
    private String devNickName;
    private String familyId;
    /**
     * Raw password from the extra. An empty or missing value makes init do nothing, so no service
     * is started and device is never built.
     */
    private String password;
    @Bind(R.id.backTitleBar)
    BackTitleBar backTitleBar;
    @Bind(R.id.iv_guide)
    ImageView mIvGuide;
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
    @Bind(R.id.main_dcv)
    DirectionControlView mMainDcv;

    @Bind(R.id.ll_control)
    RelativeLayout mLlControl;
    @Bind(R.id.avm_video)
    SurfaceView mSurfaceView;

    /**
     * True between initVideo and closeSession. initVideo returns early while it is set, so a
     * second online or hello event does not open sessions twice.
     */
    private boolean isStart = false;
    /**
     * Type of the video session currently open. closedMediaSession is given this value together
     * with mediaResult, so it must still hold the type the session was opened with.
     */
    private int definition = Constant.HIDEOVIDEO;
    private boolean isLoginSuccess = false;
    /**
     * Frame size used for the bitmap and for the MP4 video track. It starts at 1280x720 and is
     * replaced by changeReso.
     */
    private int nWidth = 1280;
    private int nHeight = 720;
    /**
     * False until the first frame arrives after initVideo; playMedia then builds the bitmap and
     * sets it.
     */
    private boolean VideoInited = false;
    private Intent serviceIntent;
    /**
     * Output buffer for AAC encoding of one audio packet. The encoder's positive return value is
     * how many of its bytes are written to the file.
     */
    private byte[] musicOutByte = new byte[1000];
    /**
     * Shared by both sound buttons, so a toggle in one layout also changes what the other button
     * does next.
     */
    private boolean isOpenSound = false;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set after a recording is stopped and before the user saves or cancels. It makes cancel
     * delete the file and makes save skip the snapshot.
     */
    private boolean isRecord = false;
    /**
     * Path of the last recording started, kept so that cancel can delete it.
     */
    private String deleRecrd = "";
    /**
     * videoBit is reused for every frame. RectOfRegion is the source rectangle and RectOfScale the
     * destination; a null source draws the whole bitmap.
     */
    private Bitmap videoBit;
    private Rect RectOfRegion;
    private RectF RectOfScale;
    /**
     * Current definition choice shown in the popup, 1 or 2, matching the argument of
     * setQualityMode. It starts at 2, like definition.
     */
    private int Type = 2;
    String filenameTampe = "";
    public static String RECORD_DIR = "Record";
    /**
     * Product id taken from a successful subscription result. It keeps its default 0 until then;
     * initVideo is skipped only while it is -1, and 261 also shows the direction control.
     */
    private int product_type;
    /**
     * Handles returned by openMediaSession: mediaResult for video and videoResult for audio. Each
     * is passed back when that session is closed.
     */
    public static int mediaResult = 0;
    private SmarthDevice device;
    /**
     * Set when leaving for the settings screen after the sessions are closed, so onResume reopens
     * video on return.
     */
    private boolean isRestartVideo;
    public static int videoResult = 0;

    /**
     * formatter and formatter2 produce the timestamp in file names, and formatter1 produces the
     * per-day folder name.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * True while an MP4 file is open; the media callback writes packets into it only while this is
     * set.
     */
    protected boolean isPlayVideo;
    private MediaScannerConnection sMediaScannerConnection;
    public static String SNAPSHOP_DIR = "Snapshot";
    /**
     * True in landscape. It selects full-display sizing in initPlayer and makes the back key
     * rotate the screen instead of closing it.
     */
    private boolean l_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        setContentView(R.layout.activity_yzy_main);
        // Binding has to come after setContentView and before initData, which reads bound views
        // such as mMainDcv and backTitleBar.
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initView() {
    }

    /**
     * The permission request is fired first, but its result is not awaited before the extras are
     * read and init runs.
     */
    private void initData() {
        requestPermission();
        Intent intent = getIntent();
        devUid = intent.getStringExtra(DEV_UID);
        devNickName = intent.getStringExtra(DEV_NICK_NAME);
        DevGlobalId = intent.getStringExtra(DEV_GlobalId);
        familyId = intent.getStringExtra(FamilyId);
        password = intent.getStringExtra(CMD);
        mMainDcv.setControlStateListener(this);
        BLog.e("devUid=" + devUid + " devNickName=" + devNickName + " DevGlobalId=" + DevGlobalId + "  familyId" + familyId);

        init(password);
        backTitleBar.setOnBackTitleListener(new BackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BackTitleBar titleBar, TextView tvBack) {
                super.onBack(titleBar, tvBack);
                YzyMainActivity.this.finish();
            }

            @Override
            public void onActionTextClick(BackTitleBar titleBar, TextView tvAction) {
                super.onActionTextClick(titleBar, tvAction);
                // Sessions are closed before the settings screen opens, and isRestartVideo makes
                // onResume open them again when the user returns.
                closeSession();
                isRestartVideo = true;
                Intent intent = new Intent(YzyMainActivity.this, YzySettingMainActivity.class);
                intent.putExtra(DEVICE_INFO, device);
                startActivity(intent);
            }
        });

    }

    private void requestPermission() {

        // 0x21 is the request code handed back in the permission result callback.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                0x21);
    }

    /**
     * Only builds device when a password is present. The subscriber methods below read device and
     * depend on this having run.
     */
    private void init(String password) {

        if (!TextUtils.isEmpty(password)) {
            showLoading();
            // 保持后台服务在线
            serviceIntent = new Intent(YzyMainActivity.this,
                    P2PCallbackService.class);
            startService(serviceIntent);
            backTitleBar.setTitle(devNickName);
            device = new SmarthDevice(devUid, Md5Util.md5(password),
                    devNickName, 0, 0);

        }
    }


    /**
     * Reopens video only after a trip to settings; an ordinary resume leaves the sessions as they
     * were.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRestartVideo) {
            isRestartVideo = false;
            initVideo();
        }

    }

    @Subscribe
    public void loginResultCallBack(LoginResultBus loginResultBus) {
        // Only records the result; nothing here opens a session.
        isLoginSuccess = loginResultBus.isSuccess();
        BLog.e(" loginResultCallBack  isLoginSuccess=" + isLoginSuccess);

    }

    @Subscribe
    public void subsriceDeviceCallBack(SubscribeXLinkBus subscribeXLinkBus) {
        BLog.e(" subsriceDeviceCallBack");
        // Marks the device as state 1 and, when both its UID and password are known, subscribes to
        // it. A return of -1 also leaves the state at 1.
        device.setState(1);
        if (device.getProduct_uid() != null && device.getProduct_pass() != null) {
            int subResult = XLinkHelper.getIntance().subscribeXLink(device.getProduct_uid(), device.getProduct_pass());
            if (subResult == -1) {
                BLog.e(" 返回值为-1只有一种情况，登录失败 ");
                device.setState(1);
            }
        }
    }

    @Subscribe
    public void deviceStateCallBack(DeviceStateBus deviceStateBus) {
        BLog.e(" deviceStateCallBack");
        // Events for other devices are ignored by comparing UIDs. Status 1 maps to state 2 through
        // showToast(2), which may start video; any other status maps to state 0, which closes open
        // sessions.
        if (deviceStateBus.getDevice_uid().equals(device.getProduct_uid())) {
            if (deviceStateBus.getStatu() == 1) { // 上下线 0下线 1上线
                device.setState(2);
                BLog.e("设备上下线 2");
                showToast(2);
            } else {
                device.setState(0);
                showToast(0);
            }
        }
    }

    @Subscribe
    public void subscribeResultBus(SubscribeResultBus subscribeResultBus) {
        BLog.e(" subscribeResultBus result=" + subscribeResultBus.getResult() + "  " + subscribeResultBus.getSubScribeState());
        // The result is a JSON string parsed with Gson. The subscribe state arrives as a string,
        // and Boolean.parseBoolean treats anything other than "true" (ignoring case) as failure.
        Gson gson = new Gson();
        SubscribeXLinkResultBus subscribeXLinkResultBus = gson.fromJson(subscribeResultBus.getResult(), SubscribeXLinkResultBus.class);
        subscribeXLinkResultBus.setSubScribeState(Boolean.parseBoolean(subscribeResultBus.getSubScribeState()));
        // A failed subscription sets state 3, which showToast reports as a wrong password. On
        // success with the device online, product_type is stored before showToast(2) so that
        // initVideo sees the new type.
        if (subscribeXLinkResultBus.getProduct_uid().equals(device.getProduct_uid())) {
            if (!subscribeXLinkResultBus.isSubScribeState()) { //表明设备登陆失败
                device.setState(3);
                showToast(3);
            } else {
                if (subscribeXLinkResultBus.isProduct_status()) {
                    device.setState(2);
                    product_type = subscribeXLinkResultBus.getProduct_id();
                    BLog.e("com.beini", "设备上线  product_type=" + product_type);
                    device.setDeviceType(product_type);
                    showToast(2);
                } else {
                    showToast(0);
                    device.setState(0);
                }
            }
        }
    }

    @Subscribe
    public void netWorkCallBack(NetWorkBus netWorkBus) {
        BLog.e("    netWorkCallBack  " + netWorkBus.getNetWork());
        // Only the exact string NoNetWork is handled; any other network value changes nothing
        // here.
        if (netWorkBus.getNetWork().equals("NoNetWork")) {
            device.setState(0);
            showToast(0);
        }
    }

    @Subscribe
    public void helloXLinkBus(HelloXLinkBus bus) {
        // Video can start from this hello event as well as from the online state. isStart makes
        // whichever call comes second return without doing anything.
        if (product_type != -1) {
            initVideo();
        }
    }

    /**
     * Maps a state to a message: 0 offline (which also closes open sessions), 1 connecting, 2
     * online (which also starts video), anything else wrong password; every state dismisses the
     * loading dialog.
     */
    public void showToast(int suc) {
        cancelLoading();
        if (suc == 0) {
            // Going offline closes the open sessions, so coming back online opens them again.
            if (isStart) {
                closeSession();
            }
            Toast.makeText(YzyMainActivity.this, "离线", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "离线");
        } else if (suc == 1) {
            Toast.makeText(YzyMainActivity.this, "连接中...", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "连接中...");

        } else if (suc == 2) {
            Toast.makeText(YzyMainActivity.this, "在线...", Toast.LENGTH_SHORT).show();
            Log.e("com.beini", "在线...");
            // product_type keeps its default 0 until a subscription result sets it, so only a
            // result of -1 blocks video here.
            if (product_type != -1) {
                initVideo();
            }

        } else {
            BLog.e("com.beini", "密码错误");
            Toast.makeText(YzyMainActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
        }
    }


    private void initVideo() {
        BLog.e("com.beini", "initVideo");
        if (isStart) {
            return;
        }
        // 128 changes nothing and 261 shows the direction control. Any other type falls through,
        // and the sessions are still opened.
        switch (product_type) {
            case 128:
                break;
            case 261:
                mMainDcv.setVisibility(View.VISIBLE);
                break;
        }
        mSurfaceHolder = mSurfaceView.getHolder();
        // Cleared so the first frame of the new sessions rebuilds the bitmap at the current size.
        VideoInited = false;
        // Both callbacks are registered before the sessions open, since media for the sessions is
        // delivered through them.
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
        // The video session uses the current definition and the audio session uses Constant.AUDIO.
        // Both handles are kept for closing, and sound is marked as on.
        mediaResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), definition, Constant._XLOUDRES_OPT_READ);
        videoResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
        isOpenSound = true;
        isStart = true;
    }

    @Override
    public void playMedia(ByteBuffer mideaBuffer) {
        BLog.e("--------->playMedia  VideoInited=" + VideoInited + "  mideaBuffer=" + (mideaBuffer == null));
        // On the first frame the bitmap and rectangles are built at the current nWidth and
        // nHeight. Every frame is then copied into the bitmap and drawn over a black fill.
        if (!VideoInited) {
            VideoInited = true;
            initPlayer(nWidth, nHeight);
        }
        try {
            // For RGB_565 the buffer must hold at least width × height × 2 bytes, e.g. 1280 × 720
            // × 2 = 1,843,200. The copy advances the buffer's position, so it is rewound
            // afterwards. A short buffer throws and is caught below, and that frame is dropped.
            videoBit.copyPixelsFromBuffer(mideaBuffer);
            mideaBuffer.position(0);
            // lockCanvas returns null while the surface is not ready; the frame is then skipped
            // without drawing.
            Canvas canvas = mSurfaceHolder.lockCanvas(null);// 获取画布进行绘制操作
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(videoBit, RectOfRegion, RectOfScale,
                        null);
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            BLog.e("com.beini", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void changeReso(int nWidth, int nHeight) {
        BLog.e("   changeReso   ");
        // initPlayer receives the new size directly before the fields change, so the bitmap
        // already matches when later frames or a new recording read nWidth and nHeight.
        initPlayer(nWidth, nHeight);
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    @Override
    public void xcloudMediaCallBack(int nSID, int MediaType, int hParam, int lParam,
                                    byte[] bytes, int nBuflen) {
        BLog.e("xcloudMediaCallBack", "--------->xcloudMediaCallBack  MediaType="
                + MediaType + "  nSID=" + nSID + "   hParam=" + hParam + "  lParam=" + lParam + "  nBuflen=" + nBuflen);
        // While recording, each audio packet is encoded into musicOutByte and written to track 0
        // only if the encoder produced bytes. The packet is played whether or not recording is on.
        if (MediaType == Constant.AUDIO) {
            if (isPlayVideo) {
                int result = XLinkHelper.getIntance().AACEncoderEncode(bytes, nBuflen, musicOutByte);
                if (result > 0) {
                    // 0: audio track
                    XLinkHelper.getIntance().XMP4RECWriteData(0, musicOutByte, result);
                }

            }
            XLinkHelper.getIntance().playVideo(bytes, nBuflen);
        }

        // Both definitions are handled alike: written unchanged to track 1 while recording, then
        // queued to the helper with hParam and lParam.
        if (MediaType == Constant.HIDEOVIDEO || MediaType == Constant.MIDDLEVIDEO) {
            if (isPlayVideo) {
                // 1: video track
                XLinkHelper.getIntance().XMP4RECWriteData(1, bytes, nBuflen);
            }
            XLinkHelper.getIntance().addToMediaQueue(hParam, lParam, bytes, nBuflen);
        }
    }

    /**
     * synchronized on the activity, so two calls cannot interleave their bitmap and rectangle
     * updates.
     */
    private synchronized void initPlayer(int mFrameWidth, int mFrameHeight) {
        videoBit = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.RGB_565);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RectOfRegion = null;
        int width = mSurfaceView.getWidth();
        int hight = mSurfaceView.getHeight();
        // Before the surface is laid out its width is 0, so the target falls back to the display:
        // the full display in landscape, half its height in portrait. For example, a 1080x1920
        // portrait display gives a 1080x960 target.
        if (width == 0) {
            if (l_type) {
                int[] ints = calculLateWH(false);
                RectOfScale = new RectF(1, 0, ints[0], ints[1]);
            } else {
                int[] ints = calculLateWH(true);
                RectOfScale = new RectF(1, 0, ints[0], ints[1]);
            }

        } else {
            // Once laid out, the frame is scaled to the surface's own size, starting at x = 1.
            RectOfScale = new RectF(1, 0, width, hight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the activity handles rotation itself. It rebinds views and fetches the holder
        // again, then lays out for landscape (orientation 2) or portrait (orientation 1).
        super.onConfigurationChanged(newConfig);
        ButterKnife.bind(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        if (newConfig.orientation == 2) {
            l_type = true;
            setSystemUiHide();
            StatusBarUtils.hideStatusBarView(this);
            // -1 is MATCH_PARENT, so landscape gives the video area the whole window.
            setVideoViewScale(-1, -1);
            // 取消状态栏
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (newConfig.orientation == 1) {
            l_type = false;
            setSystemUiShow();
            // Portrait keeps full width and a fixed height of 320 dp, e.g. 960 px at density 3.
            setVideoViewScale(-1, dp2px(320));
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    /**
     * Portrait layout: the title bar and both control rows are shown and the full-screen bar is
     * hidden.
     */
    private void setSystemUiShow() {
        backTitleBar.setVisibility(View.VISIBLE);
        mLlCameraControl.setVisibility(View.VISIBLE);
        mLlFullcreenCotrol.setVisibility(View.GONE);
        mLlControl.setVisibility(View.VISIBLE);

    }

    /**
     * Applies the same size to the monitor frame, the surface and the direction control, so the
     * control overlay covers exactly the video.
     */
    private void setVideoViewScale(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mFmMonitor.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mFmMonitor.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsVideo = mSurfaceView.getLayoutParams();
        layoutParamsVideo.width = width;
        layoutParamsVideo.height = height;
        mSurfaceView.setLayoutParams(layoutParamsVideo);

        ViewGroup.LayoutParams layoutParams1 = mMainDcv.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        mMainDcv.setLayoutParams(layoutParams1);
    }


    /**
     * Landscape layout hides the title bar and every row below the video, including the record and
     * cancel/save containers, then shows the full-screen bar.
     */
    private void setSystemUiHide() {
        backTitleBar.setVisibility(View.GONE);
        mLlControl.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);
        mLlCameraControl.setVisibility(View.GONE);

        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = mLlFullcreenCotrol.getLayoutParams();
        // The bar takes half the display width and 40 dp of height, e.g. 960 x 120 px on a display
        // 1920 px wide at density 3.
        layoutParams.width = widthPixels / 2;
        layoutParams.height = dip2px(this, 40);
        mLlFullcreenCotrol.setLayoutParams(layoutParams);
        mLlFullcreenCotrol.setVisibility(View.VISIBLE);

    }

    /**
     * true halves the height, so a 1080x1920 display gives {1080, 960}; false returns the full
     * display size.
     */
    public int[] calculLateWH(boolean type) {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (type) {
            height = height / 2;
        }
        return new int[]{width, height};
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
     * plus 0.5 gives 23.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding as dip2px, using this activity's own resources.
     */
    public int dp2px(float dpVal) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }


    @OnClick({R.id.iv_guide, R.id.iv_fullsreen_sound, R.id.tv_fullsreen_sharpness, R.id.iv_fullsreen_sreen, R.id.iv_sound, R.id.tv_sharpness, R.id.iv_sreen, R.id.btn_record, R.id.btn_puture, R.id.ll_cancel, R.id.ll_save, R.id.rl_record_stop, R.id.rl_record_star})
    public void onClick(View view) {
        // One handler serves every tappable view. The switch uses ids, so for the cancel, save and
        // record pairs it matches the container id, not the button's.
        switch (view.getId()) {
            case R.id.iv_fullsreen_sound:
                BLog.e(" 2   打开听");
                // The two sound buttons behave alike, but each updates only its own icon. Muting
                // closes the audio session; unmuting opens a new one and replaces videoResult with
                // its handle.
                if (isOpenSound) {
                    mIvFullsreenSound.setImageResource(R.drawable.icon_camera_mute);
                    isOpenSound = false;
                    XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.AUDIO);
                } else {
                    mIvFullsreenSound.setImageResource(R.drawable.icon_camera_opensound);
                    isOpenSound = true;
                    videoResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
                }

                break;
            case R.id.tv_fullsreen_sharpness:
                BLog.e(" 全屏 清晰度");
                openQualityPopupWindow(mTvFullsreenSharpness, Type, 2);

                break;
            case R.id.iv_fullsreen_sreen:
                BLog.e(" 全屏  ");
                // Compares the requested orientation, which stays unspecified until first set, so
                // the first tap always asks for landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.iv_sound:
                BLog.e(" 1   打开听");
                if (isOpenSound) {
                    mIvSound.setImageResource(R.drawable.icon_camera_mute);
                    isOpenSound = false;
                    XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.AUDIO);
                } else {
                    mIvSound.setImageResource(R.drawable.icon_camera_opensound);
                    isOpenSound = true;
                    videoResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
                }

                break;
            case R.id.tv_sharpness:
                BLog.e(" 半屏 清晰度 ");

                openQualityPopupWindow(mTvSharpness, Type, 1);
                break;
            case R.id.iv_sreen:
                BLog.e(" 全屏  ");
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.btn_record:
                // Only reveals the start-record container; recording begins when that container is
                // tapped.
                initRrecrdStarview();
                break;
            case R.id.btn_puture:
                // Switches to the cancel/save row; the snapshot itself is taken on save.
                initPutureview();
                break;
            case R.id.ll_cancel:
                BLog.e("----------->ll_cancel");
                // Cancel always returns to the idle row and clears isRecord. After a stopped
                // recording, it also deletes the file at deleRecrd.
                intFistView();
                if (isRecord) {
                    File file = new File(deleRecrd);
                    if (file.exists()) {
                        file.delete();
                    }
                    isPlayVideo = false;
                }
                isRecord = false;

                break;
            case R.id.ll_save:
                // After a stopped recording the file already exists, so save only confirms it.
                // Otherwise save captures the current frame as a snapshot.
                if (isRecord) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    Capture();

                }
                isRecord = false;
                intFistView();
                break;
            case R.id.rl_record_stop:
                // rl_record_stop finishes the recording. rl_record_star starts one, or closes the
                // file if one is already open.
                StopRecordVideo();
                break;
            case R.id.rl_record_star:
                StarRecordVideo();
                break;

        }
    }

    /**
     * The popup currently open, or null; closeQualityPopupWindow and the dismiss listener reset
     * it.
     */
    private PopupWindow mQualityPopupWindow;


    public void openQualityPopupWindow(View anchor, final int type, final int screenType) {
        // type is the current choice. Tapping the offered option flips Type, reopens the video
        // session through setQualityMode and swaps the labels on both the half-screen and the
        // full-screen texts.
        closeQualityPopupWindow();
        ViewGroup layoutView = (ViewGroup) ((LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_switch_sharpness_yzy, null, true);
        final TextView tv2 = (TextView) layoutView.findViewById(R.id.tv_two);
        if (type == 1) {
            mTvSharpness.setText("流畅");
            mTvFullsreenSharpness.setText("流畅");
            tv2.setText("高清");
        } else {
            mTvSharpness.setText("高清");
            mTvFullsreenSharpness.setText("高清");
            tv2.setText("流畅");
        }
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Type = 2;
                    setQualityMode(2);
                    mTvSharpness.setText("高清");
                    mTvFullsreenSharpness.setText("高清");
                    tv2.setText("流畅");
                } else {
                    Type = 1;
                    setQualityMode(1);
                    mTvSharpness.setText("流畅");
                    mTvFullsreenSharpness.setText("流畅");
                    tv2.setText("高清");

                }
                closeQualityPopupWindow();
            }
        });
        // The popup takes the width of the text it belongs to. With screenType 1 it is centred
        // slightly above the middle; otherwise it sits at the bottom with a fixed offset.
        mQualityPopupWindow = new PopupWindow(layoutView, screenType == 1 ? mTvSharpness.getWidth() : mTvFullsreenSharpness.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside taps and the back key can dismiss the
        // popup.
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared first, so the close call that follows finds nothing left to
                // dismiss.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        try {
            // If showing throws, the stack trace is printed and the popup is closed.
            mQualityPopupWindow.showAtLocation(anchor, screenType == 1 ? Gravity.CENTER : Gravity.BOTTOM, screenType == 1 ? 0 : 260, screenType == 1 ? -20 : 70);
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }

    public void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * Closes the current video session and opens one at the new definition, storing its handle.
     */
    public void setQualityMode(int mode) {
        // With no network nothing changes, and definition and mediaResult keep pointing at the old
        // session.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toasts.showShort("设置失败，请检查您的网络");
        } else {
            // The old session is closed with its own type before definition is overwritten. Mode 1
            // selects MIDDLEVIDEO and any other value selects HIDEOVIDEO.
            XLinkHelper.getIntance().closedMediaSession(mediaResult, definition);
            if (mode == 1) {
                definition = Constant.MIDDLEVIDEO;
                mediaResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), definition, Constant._XLOUDRES_OPT_READ);
            } else {
                definition = Constant.HIDEOVIDEO;
                mediaResult = XLinkHelper.getIntance().openMediaSession(device.getProduct_uid(), definition, Constant._XLOUDRES_OPT_READ);

            }
        }

    }

    private void dismissPopWindow(PopupWindow popupWindow) {
        // Skipped while the activity is finishing; exceptions from dismiss are ignored.
        if (popupWindow != null && !isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }


    public void StarRecordVideo() {
        Log.e("com.beini", "videotape");
        // Opening a file uses the path Record/<yyyy-MM-dd>/<nickname> and the name
        // <devUid>_<yyyy-MM-dd-HH-mm-ss>.mp4. The video track is set to the current frame size and
        // the AAC encoder is started.
        String time = formatter.format(new Date());
        String recordtime = formatter1.format(new Date());
        // 录像目录：存储根目录/SelrorelCamaras/Record/日期/设备名
        File fileDir = getSaveFileDir(RECORD_DIR, recordtime);
        String strRecordFile = fileDir.getAbsolutePath() + "/";
        String fileName = devUid + "_" + time + ".mp4";
        if (isPlayVideo) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            stopRealPlayRecord();
        } else {
            // From the moment isPlayVideo is set, the media callback writes every incoming packet
            // into the file.
            isPlayVideo = true;
            // The plainly joined path is kept for cancel and the gallery scan. The file itself is
            // opened under whatever name FileUtil.getMP4FileName returns.
            filenameTampe = strRecordFile + fileName;
            deleRecrd = filenameTampe;
            XLinkHelper.getIntance().XMP4Open(
                    FileUtil.getMP4FileName(device.getProduct_uid(), strRecordFile, fileName), 0);
            XLinkHelper.getIntance().XMP4RECSetVideoParam(nWidth, nHeight, 25);
            XLinkHelper.getIntance().AACEncoderInit(1, 1, 8000, 16);
            initRecordStar();
            Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
        }

    }

    private void stopRealPlayRecord() {
        // Calls the showToast overload that takes a String, not the state overload above, then
        // asks the media scanner to index the file.
        showToast("结束录像");
        updateGallery(filenameTampe);
        isRecord = false;

    }

    private void updateGallery(final String filename) {
        // The connection is held in a one-element array so the anonymous client can refer to the
        // connection it belongs to. connect leads to onMediaScannerConnected, which scans the
        // file, and the completed scan disconnects.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        sMediaScannerConnection = connection[0] = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {  //扫描本地图片
            public void onMediaScannerConnected() {
                Log.d("test", "scannerConnected, scan local path:" + filename);
                connection[0].scanFile(filename, "image/*");
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.d("test", "scan complete");
                connection[0].disconnect();
            }
        });

        connection[0].connect();

    }

    public void StopRecordVideo() {
        // Closes the file only if one is open, then shows the cancel/save row and sets isRecord so
        // those buttons act on the finished recording.
        if (isPlayVideo) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
        }
        stopRealPlayRecord();
        initRecordStop();
        isRecord = true;
    }

    public void Capture() {
        Log.e("com.beini", "screenshot");
        // Saves the last drawn frame, videoBit, as <devUid>_<timestamp>.jpg under
        // Snapshot/<date>/<nickname>. The success toast is shown before the save call runs.
        String time = formatter2.format(new Date());
        String pictime = formatter1.format(new Date());
        //相片目录：存储根目录/SelrorelCamaras/Snapshot/日期/设备名
        File fileDir = getSaveFileDir(SNAPSHOP_DIR, pictime);
        String path = fileDir.getAbsolutePath() + File.separator;
        String fileName = devUid + "_" + time + ".jpg";
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
        FileUtil.saveLastImage(this, videoBit, path, fileName);
    }

    private File getSaveFileDir(String dirName, String date) {
        File rootFolder = new File(getFilePath() + "/" + dirName + "/"); // 如/sdcard/SelrorelCamaras/子目录/日期

        File childFolder = new File(rootFolder.getAbsolutePath() + "/" + date
                + "/");
        File targetFolder = new File(childFolder.getAbsolutePath() + "/"
                + devNickName);
        // mkdir creates one level at a time, so the root, date and nickname folders are made in
        // that order. Failures, including SecurityException, are ignored and the target path is
        // returned anyway.
        if (!rootFolder.exists()) { // 判断目录是否存在，不存在即创建
            try {
                rootFolder.mkdir();

            } catch (SecurityException e) {

            }
        }
        if (!childFolder.exists()) {
            try {
                childFolder.mkdir();

            } catch (SecurityException e) {

            }
        }
        if (!targetFolder.exists()) {
            try {
                targetFolder.mkdir();

            } catch (SecurityException e) {

            }
        }
        return targetFolder;
    }

    private String getFilePath() {
        String file_dir = "";
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        boolean isRootDirExist = Environment.getExternalStorageDirectory()
                .exists();
        // Uses SelrorelCamaras on external storage when it is mounted and its root exists;
        // otherwise it uses the same folder name in the app's private files directory.
        if (isSDCardExist && isRootDirExist) {
            file_dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/SelrorelCamaras/";
        } else {
            file_dir = getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/SelrorelCamaras/";
        }
        return file_dir;
    }

    /**
     * Before recording starts, only the start container is visible.
     */
    private void initRrecrdStarview() {

        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.VISIBLE);
        mRlRecordStop.setVisibility(View.GONE);

    }

    /**
     * Snapshot mode: only cancel and save are visible.
     */
    private void initPutureview() {

        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);

    }


    /**
     * Idle state: the snapshot and record buttons are visible and everything else is hidden.
     */
    private void intFistView() {
        mRlPuture.setVisibility(View.VISIBLE);
        mRlRecord.setVisibility(View.VISIBLE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);

    }

    /**
     * After stopping a recording, shows the same cancel/save row as snapshot mode.
     */
    private void initRecordStop() {

        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.GONE);


    }

    /**
     * While recording, only the stop container is visible.
     */
    private void initRecordStar() {

        mRlPuture.setVisibility(View.GONE);
        mRlRecord.setVisibility(View.GONE);
        mLlCancel.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mRlRecordStar.setVisibility(View.GONE);
        mRlRecordStop.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // closeSession runs on an io thread, and the service is stopped on the main thread once it
        // completes. super.onDestroy does not wait for either. If the stream ends in an error,
        // that error is ignored and the service is not stopped.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                closeSession();
                e.onNext(0);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (serviceIntent != null) {
                            stopService(serviceIntent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        super.onDestroy();
    }

    private void closeSession() {
        BLog.e("      isPlayVideo= " + isPlayVideo);
        // The recording is closed first so the MP4 is finished before the sessions end.
        if (isPlayVideo) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
        }
        // Cleared before teardown so initVideo can run again even if a call below throws. The
        // calls share one try block, so an exception skips the rest and is only printed.
        isStart = false;
        try {
            XLinkHelper.getIntance().destoryWork();
            XLinkHelper.getIntance().closedMediaSession(mediaResult, definition);
            XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.AUDIO);
            XLinkHelper.getIntance().stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveOrder(String data) {
        // Builds a ptz_control "set" message that names the device UID and type twice, once as the
        // target and once inside devices, with data as ptz_direction, e.g. left. The message is
        // then posted to the device.
        String otherOrder = "{\"msg_id\":123456,\"msg_type\":\"set\",\"device_id\":\"" + device.getProduct_uid()
                + "\",\"device_type\":" + device.getDeviceType() + ",\"devices\":[{\"device_id\":\""
                + device.getProduct_uid() + "\",\"device_type\":" + device.getDeviceType()
                + ",\"services\":{\"ptz_control\": {\"ptz_direction\":\"" + data + "\"}}}]}";
        XLinkHelper.getIntance().postXLinkMessage(device.getProduct_uid(), otherOrder);

    }

    @Override
    public void leftSlideUp() {
        BLog.e("leftSlideUp");
        // Each callback posts one command, and the SlideDown callbacks below send the same
        // direction strings as these SlideUp ones.
        moveOrder("left");
    }

    @Override
    public void rightSlideUp() {
        BLog.e("rightSlideUp");
        moveOrder("right");
    }

    @Override
    public void upSlideUp() {
        BLog.e("upSlideUp");
        moveOrder("up");
    }

    @Override
    public void downSlideUp() {
        BLog.e("downSlideUp");
        moveOrder("down");

    }

    @Override
    public void leftSlideDown() {
        BLog.e("leftSlideDown");
        moveOrder("left");
    }

    @Override
    public void rightSlideDown() {
        BLog.e("rightSlideDown");
        moveOrder("right");
    }

    @Override
    public void upSlideDown() {
        BLog.e("upSlideDown");
        moveOrder("up");
    }

    @Override
    public void downSlideDown() {
        BLog.e("downSlideDown");
        moveOrder("down");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back rotates the screen to portrait and skips super, so the activity stays
        // open. In portrait, back goes through super as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && l_type) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
