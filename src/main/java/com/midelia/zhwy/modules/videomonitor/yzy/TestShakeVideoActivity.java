/*
 * Shows a live camera stream from one device and lets the user steer, flip and record it, all
 * through the XLinkHelper singleton. initPlay registers this activity as media callback and, when
 * on Wi‑Fi with the device online, opens one video and one audio session. Raw media arrives in
 * xcloudMediaCallBack, is written to an MP4 while recording and handed to XLinkHelper; decoded
 * frames come back through playMedia and are drawn on the SurfaceView. Bus events and network
 * checks post codes to MyHandler, whose changeState shows at most one status panel. Rotation
 * reloads the layout, so views, listeners and the drawing rectangle are rebuilt each time.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.SmarthDevice;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.DeviceStateBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.LoginResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.NetWorkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.LogUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.HelloXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Constant;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.FileUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XlinkMediaCallBack;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestShakeVideoActivity extends BaseActivity implements XlinkMediaCallBack, XLinkHelper.MediaCallBack, View.OnClickListener {

    /**
     * Set to the current instance in init and never cleared here.
     */
    public static TestShakeVideoActivity testShakeVideoActivity;

    /**
     * Frame size passed to initMediaPlayer, to the first initPlayer call and to the MP4 video
     * parameters; changeReso replaces it.
     */
    private int nWidth = 1280;
    private int nHeight = 720;
    private SurfaceView mSurfaceView;
    private ImageButton ib_center_up, ib_center_left, ib_center_right, ib_center_down, ib_btn_cruise, ib_filp, ib_mp4, ib_SDCard, ibVideotype;
    private String product_uid;
    protected AnimationDrawable frameAnim;
    private SmarthDevice smarthDevice;
    /**
     * mediaResult keeps the return of opening the HIDEOVIDEO session and videoResult that of the
     * AUDIO session; closeSession hands each back with the matching media type.
     */
    public static int mediaResult = 0, videoResult = 0;
    /**
     * Reused for every frame, so it must match the size of the incoming pixel buffer.
     */
    Bitmap videoBit;
    /**
     * Left null so drawBitmap uses the whole bitmap as source.
     */
    private Rect RectOfRegion;
    private RectF RectOfScale;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Orientation stored by onConfigurationChanged; it stays 0 until the first rotation, so
     * initPlayer then takes the portrait fallback.
     */
    int type;
    private LinearLayout ll_bofang, ll_loading, ll_statu, ll_network;
    protected ImageView ivLoading;
    /**
     * True only after changeState has hidden every panel; playMedia reads it to post the video
     * code once playback starts.
     */
    private boolean isPlay;
    private Button btnScreen;
    /**
     * These values are the message codes sent to MyHandler and read by changeState().
     */
    private final int loading = 0;
    private final int bofang = 1;
    private final int statu = 2;
    private final int network = 3;
    private final int video = 4;
    /**
     * Set by the mp4 and SD card buttons just before closeSession, so onResume reopens the stream
     * when the activity comes back.
     */
    protected boolean isGoMp4Activity = false;
    private MyHandler mHandler;

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_testshake);
        initView();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGoMp4Activity) {
            isGoMp4Activity = false;
            initPlay();
        }
    }

    /**
     * True while landscape; onKeyDown uses it to turn back to portrait instead of leaving.
     */
    private boolean l_type;

    private void initView() {
        // In landscape the layout is reloaded by onConfigurationChanged. The PTZ and record
        // buttons are looked up in both orientations, so these fields hold the shown views.
        ib_center_up = (ImageButton) this.findViewById(R.id.btn_center_top);
        ib_center_left = (ImageButton) this.findViewById(R.id.btn_left_center);
        ib_center_right = (ImageButton) this.findViewById(R.id.btn_right_center);
        ib_center_down = (ImageButton) this.findViewById(R.id.btn_down_center);
        ib_btn_cruise = (ImageButton) this.findViewById(R.id.btn_cruise);
        ib_filp = (ImageButton) this.findViewById(R.id.btn_filp);
        ib_mp4 = (ImageButton) this.findViewById(R.id.mp4);
        ib_SDCard = (ImageButton) this.findViewById(R.id.videoSDCard);
        ibVideotype = (ImageButton) this.findViewById(R.id.videotype);
        btnScreen = (Button) this.findViewById(R.id.btn_screen);
        mSurfaceView = (SurfaceView) this.findViewById(R.id.avm_video);
        ll_loading = (LinearLayout) this.findViewById(R.id.ll_loading);

        ivLoading = (ImageView) this.findViewById(R.id.home_loading);
        // The ImageView background must be an AnimationDrawable in the layout, otherwise this cast
        // throws.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();

        ll_bofang = (LinearLayout) this.findViewById(R.id.ll_bofang);
        ll_statu = (LinearLayout) this.findViewById(R.id.ll_statu);
        ll_network = (LinearLayout) this.findViewById(R.id.ll_network);
        mSurfaceHolder = mSurfaceView.getHolder();
        // Reset here so the next frame calls initPlayer again and the destination rectangle is
        // sized to the newly inflated surface.
        VideoInited = false;
    }

    /**
     * Output buffer for the AAC encoder; only the byte count it returns is written to the MP4.
     */
    private byte[] musicOutByte = new byte[1000];

    public void init() {
        testShakeVideoActivity = this;
        // The launching intent must carry a Serializable SmarthDevice under the key "device".
        smarthDevice = (SmarthDevice) getIntent().getExtras().getSerializable("device");
        product_uid = smarthDevice.getProduct_uid();

        // Created on the thread running onCreate, so its messages are handled on the main thread
        // where the panels can be changed.
        mHandler = new MyHandler(this);

        setClickListeners();

        initPlay();
    }

    /** The buttons' listeners; a rotation reloads the layout, so onConfigurationChanged sets them again. */
    private void setClickListeners() {
        ib_center_up.setOnClickListener(this);
        ib_center_left.setOnClickListener(this);
        ib_center_right.setOnClickListener(this);
        ib_center_down.setOnClickListener(this);
        ib_btn_cruise.setOnClickListener(this);
        ib_filp.setOnClickListener(this);
        ib_mp4.setOnClickListener(this);
        ibVideotype.setOnClickListener(this);
        ll_bofang.setOnClickListener(this);
        btnScreen.setOnClickListener(this);
        ib_SDCard.setOnClickListener(this);
    }

    /**
     * Chooses the first panel: no internet shows the network panel, mobile data shows the
     * tap-to-play panel, Wi‑Fi with device state 2 shows loading and opens both sessions, any
     * other state shows the status panel.
     */
    private void initPlay() {
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);

        if (!NetworkUtils.isConnectInternet(this)) {
            mHandler.sendEmptyMessage(network);
        } else {
            if (!NetworkUtils.isWifi(this)) {
                mHandler.sendEmptyMessage(bofang);
            } else {
                // State 2 is what deviceStateCallBack sets when the device reports status 1.
                if (smarthDevice.getState() == 2) {
                    mHandler.sendEmptyMessage(loading);

                    mediaResult = XLinkHelper.getIntance()
                            .openMediaSession(smarthDevice.getProduct_uid(),
                                    Constant.HIDEOVIDEO,
                                    Constant._XLOUDRES_OPT_READ);
                    videoResult = XLinkHelper.getIntance()
                            .openMediaSession(smarthDevice.getProduct_uid(),
                                    Constant.AUDIO,
                                    Constant._XLOUDRES_OPT_READ);
                } else {
                    mHandler.sendEmptyMessage(statu);
                }
            }
        }
    }

    private boolean VideoInited = false;

    /**
     * Allocates a bitmap of the frame size and sets the destination rectangle to the surface size.
     * When the surface has not been laid out yet (width 0) the screen size is used instead: full
     * screen in landscape, full width and half height otherwise; a 1080×1920 portrait screen gives
     * RectF(1, 0, 1080, 960).
     */
    private synchronized void initPlayer(int mFrameWidth, int mFrameHeight) {
        videoBit = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.RGB_565);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RectOfRegion = null;

        int width = mSurfaceView.getWidth(),
                hight = mSurfaceView.getHeight();
        if (width == 0) {
            if (type == Configuration.ORIENTATION_LANDSCAPE) {
                int[] value = calculLateWH(false);
                this.RectOfScale = new RectF(1, 0, value[0], value[1]);
            } else {
                int[] value = calculLateWH(true);
                this.RectOfScale = new RectF(1, 0, value[0], value[1]);
            }
        } else {
            this.RectOfScale = new RectF(1, 0, width, hight);
        }
    }

    /**
     * 横竖屏时计算视频高度
     */
    public int[] calculLateWH(boolean type) {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int screenWidth = display.getWidth();
        @SuppressWarnings("deprecation")
        int screenHeight = display.getHeight();
        // true gives the portrait size, where the video takes the top half of the screen.
        if (type) {
            return new int[]{screenWidth, screenHeight / 2};
        } else {
            return new int[]{screenWidth, screenHeight};
        }
    }

    /**
     * A running recording is closed and its encoder released before the work and both sessions are
     * torn down, and the record icon goes back to idle.
     */
    private void closeSession() {
        if (this.isPlayVideo && ibVideotype != null) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
            ibVideotype.setBackgroundResource(R.drawable.icon_video);
        }

        XLinkHelper.getIntance().destoryWork();
        XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.HIDEOVIDEO);
        XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.AUDIO);

        XLinkHelper.getIntance().stopRecord();
    }

    @Override
    protected void onDestroy() {
        closeSession();
        super.onDestroy();
    }

    @Override
    public void xcloudMediaCallBack(int nSID, int MediaType, int hParam,
                                    int lParam, byte[] pBuf, int nBuflen) {
        // Audio buffers are AAC-encoded into musicOutByte and written with first argument 0 while
        // recording, and are passed to playVideo in every case.
        if (MediaType == Constant.AUDIO) {
            if (isPlayVideo) {
                int result = XLinkHelper.getIntance().AACEncoderEncode(pBuf, nBuflen, musicOutByte);
                if (result > 0) {
                    XLinkHelper.getIntance().XMP4RECWriteData(0, musicOutByte, result);
                }
            }
            XLinkHelper.getIntance().playVideo(pBuf, nBuflen);
        }

        // Both video qualities go the same way: written raw with first argument 1 while recording,
        // then queued with their header values for decoding, which later yields playMedia calls.
        if (MediaType == Constant.HIDEOVIDEO || MediaType == Constant.MIDDLEVIDEO) {
            if (isPlayVideo)
                XLinkHelper.getIntance().XMP4RECWriteData(1, pBuf, nBuflen);
            XLinkHelper.getIntance().addToMediaQueue(hParam, lParam, pBuf, nBuflen);
        }
    }

    @Subscribe
    public void loginResultCallBack(LoginResultBus loginResultBus) {
    }

    /**
     * The device is marked state 1 before subscribing and stays 1 when subscribeXLink returns -1;
     * both uid and password are needed to try.
     */
    @Subscribe
    public void subsriceDeviceCallBack(SubscribeXLinkBus subscribeXLinkBus) {
        BLog.e(" subsriceDeviceCallBack");
        smarthDevice.setState(1);
        if (smarthDevice.getProduct_uid() != null && smarthDevice.getProduct_pass() != null) {
            int result = XLinkHelper.getIntance().subscribeXLink(smarthDevice.getProduct_uid(), smarthDevice.getProduct_pass());
            if (result == -1) {
                BLog.e(" 返回值为-1只有一种情况，登录失败 ");
                smarthDevice.setState(1);
            }
        }
    }

    @Override
    public void playMedia(ByteBuffer mideaBuffer) {
        if (!VideoInited) {
            VideoInited = true;
            initPlayer(nWidth, nHeight);
        }

        if (!isPlay) {
            mHandler.sendEmptyMessage(video);
        }


        try {
            // The buffer must hold at least width × height × 2 bytes for RGB_565, so 1,843,200 for
            // 1280×720; a shorter buffer throws and the frame is only logged.
            videoBit.copyPixelsFromBuffer(mideaBuffer);
            // Copying moves the buffer position to its end; rewinding lets the buffer be read
            // again from the start.
            mideaBuffer.position(0);
            // lockCanvas returns null while the surface is not ready, and that frame is skipped.
            Canvas canvas = mSurfaceHolder.lockCanvas(null);
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(videoBit, RectOfRegion, RectOfScale, null);
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            Log.e("mediaPlay->Exception", e.getMessage());
        }

    }

    @Override
    public void changeReso(int nWidth, int nHeight) {
        initPlayer(nWidth, nHeight);
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    @Subscribe
    public void deviceStateCallBack(DeviceStateBus deviceStateBus) {
        BLog.e(" deviceStateCallBack");
        if (deviceStateBus.getDevice_uid().equals(smarthDevice.getProduct_uid())) {//判断是不是传进来的设备
            if (deviceStateBus.getStatu() == 1) {
                smarthDevice.setState(2);
                BLog.e("设备上下线 2");
            } else {
                smarthDevice.setState(0);
            }
        }
    }

    /**
     * Requests the opposite orientation; any other orientation value leaves the request unchanged.
     */
    private void setLand() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        type = this.getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_testshake);
        if (type == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initView();
            l_type = true;
        } else if (type == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initView();
            l_type = false;
        }
        isPlay = false;
        setClickListeners();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sends a set message with ptz_control to the device itself; onClick passes up, down, left,
     * right or cruise, and msg_id is always 123456.
     */
    private void moveOrder(String direction) {
        String cmd = "{\"msg_id\":123456,\"msg_type\":\"set\",\"device_id\":\"" + product_uid + "\",\"device_type\":" + smarthDevice.getDeviceType() + ",\"devices\":[{\"device_id\":\"" + product_uid + "\",\"device_type\":" + smarthDevice.getDeviceType() + ",\"services\":{\"ptz_control\": {\"ptz_direction\":\"" + direction + "\"}}}]}";
        XLinkHelper.getIntance().postXLinkMessage(product_uid, cmd);
    }

    /**
     * Same message envelope as moveOrder, but the services object holds picture_inversion with an
     * empty string value.
     */
    private void setFlip() {
        String cmd = "{\n" +
                "\"msg_id\":123456,\n" +
                "\"msg_type\":\"set\",\n" +
                "\"device_id\":\"" + product_uid + "\",\n" +
                "\"device_type\":" + smarthDevice.getDeviceType() + ",\n" +
                "\"devices\":[\n" +
                "     {\"device_id\":\"" + product_uid + "\",\"device_type\":" + smarthDevice.getDeviceType() + ",\n" +
                "      \"services\":\n" +
                "         {\n" +
                "            \"picture_inversion\":\"\" \n" +
                "         }\n" +
                "     }\n" +
                "]\n" +
                "}\n";
        XLinkHelper.getIntance().postXLinkMessage(product_uid, cmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_screen:
                setLand();
                break;
            case R.id.btn_center_top:
                moveOrder("up");
                break;
            case R.id.btn_cruise:
                moveOrder("cruise");
                break;
            case R.id.btn_down_center:
                moveOrder("down");
                break;
            case R.id.btn_left_center:
                moveOrder("left");
                break;
            case R.id.btn_right_center:
                moveOrder("right");
                break;
            case R.id.videoSDCard:
                isGoMp4Activity = true;
                closeSession();
                break;
            case R.id.btn_filp:
                setFlip();
                break;
            case R.id.videotype:
                recordMp4();
                break;
            case R.id.mp4:
                isGoMp4Activity = true;
                closeSession();
                break;
            case R.id.ll_bofang:
                helloXLinkBus(null);
                break;
        }
    }

    private String getSelectedDatesString() {
        Date date = new Date();
        SimpleDateFormat sDay = new SimpleDateFormat("yyyyMMdd");
        return sDay.format(date);
    }

    /**
     * Toggles recording into the folder <base>/1/11/1/ with a name built by FileUtil from the uid,
     * that folder and "1_1.mp4". Starting opens the file, sets the current frame size at 25 per
     * second and initialises the encoder; stopping closes the file, releases the encoder and
     * restores the icon.
     */
    private void recordMp4() {
        File fileDir = getSaveFileDir("1", "11");
        String strRecordFile = fileDir.getAbsolutePath() + "/";
        String fileName = "1_1.mp4";
        if (isPlayVideo) {
            isPlayVideo = false;
            XLinkHelper.getIntance().XMP4RECClose();
            XLinkHelper.getIntance().AACEncoderDestroy();
            ibVideotype.setBackgroundResource(R.drawable.icon_video);
            Toast.makeText(this, "录像成功，保存在/AdnroidXloudDemo/video/文件夹下", Toast.LENGTH_SHORT).show();
        } else {
            isPlayVideo = true;
            XLinkHelper.getIntance().XMP4Open(FileUtil.getMP4FileName(product_uid, strRecordFile, fileName), 0);
            XLinkHelper.getIntance().XMP4RECSetVideoParam(nWidth, nHeight, 25);
            XLinkHelper.getIntance().AACEncoderInit(1, 1, 8000, 16);
            ibVideotype.setBackgroundResource(R.drawable.icon_video_tool_pre);
            Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True while an MP4 is being written; the media callback, closeSession and netWork all read
     * it.
     */
    protected boolean isPlayVideo = false;

    /**
     * Makes each of the three folder levels with one mkdir call; a false return or a
     * SecurityException is ignored, so the returned folder may not exist. With dirName "1" and
     * date "11" the result is <base>/1/11/1, and File folds the doubled slash after the base path.
     */
    private File getSaveFileDir(String dirName, String date) {
        File rootFolder = new File(getFilePath() + "/" + dirName + "/");
        File childFolder = new File(rootFolder.getAbsolutePath() + "/" + date + "/");
        File targetFolder = new File(childFolder.getAbsolutePath() + "/" + 1);
        if (!rootFolder.exists()) {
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

    /**
     * Uses the external storage root when it is mounted and present, otherwise the app's own files
     * directory; both end with the same subfolder and a trailing slash.
     */
    private String getFilePath() {
        String file_dir = "";
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        boolean isRootDirExist = Environment.getExternalStorageDirectory()
                .exists();
        if (isSDCardExist && isRootDirExist) {
            file_dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/SelrorelCamaras/";
        } else {
            file_dir = this.getApplicationContext().getFilesDir()
                    .getAbsolutePath() + "/SelrorelCamaras/";
        }
        return file_dir;
    }

    /**
     * Each of the four status codes makes exactly its own panel visible and clears isPlay; any
     * other code, such as video, hides all four and sets isPlay.
     */
    private void changeState(int state) {
        if (state == network) {
            isPlay = false;
            ll_network.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        } else if (state == statu) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.VISIBLE);
        } else if (state == bofang) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
        } else if (state == loading) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        } else {
            isPlay = true;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<TestShakeVideoActivity> mActivityReference;

        MyHandler(TestShakeVideoActivity activity) {
            mActivityReference = new WeakReference<TestShakeVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TestShakeVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.changeState(msg.what);
            }
        }
    }

    /**
     * Only the strings "NoNetWork", "4g" and "wifi" are acted on. Losing the network also ends a
     * running recording; Wi‑Fi only shows the loading panel and does not open sessions.
     */
    protected void netWork(NetWorkBus netWorks) {
        if (netWorks.getNetWork().equals("NoNetWork")) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "没有网络");
            if (isPlayVideo && ibVideotype != null) {
                isPlayVideo = false;
                XLinkHelper.getIntance().XMP4RECClose();
                XLinkHelper.getIntance().AACEncoderDestroy();
                ibVideotype.setBackgroundResource(R.drawable.icon_video);
            }
            mHandler.sendEmptyMessage(network);
        } else if (netWorks.getNetWork().equals("4g")) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "4g");
            mHandler.sendEmptyMessage(bofang);

        } else if (netWorks.getNetWork().equals("wifi")) {
            Log.e("<<<<<<<<<<<<<<<<<<<<<<<", "wifi");
            mHandler.sendEmptyMessage(loading);
        }
    }

    /**
     * 连接云平台
     */
    @Subscribe
    public void helloXLinkBus(HelloXLinkBus bus) {
        // Also called straight from onClick, so the event argument may be null.
        XLinkBus();
    }

    @Subscribe
    public void stateBus(NetWorkBus netWorks) {
        netWork(netWorks);
    }

    /**
     * Unlike initPlay, opens both sessions without checking network or device state, and calls
     * initMediaPlayer after the sessions instead of before them.
     */
    protected void XLinkBus() {
        mHandler.sendEmptyMessage(loading);
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);


        LogUtils.e("》》》》》》》》》》》》" + "连接设备", "product_uid" + product_uid);
        mediaResult = XLinkHelper.getIntance().openMediaSession(product_uid, Constant.HIDEOVIDEO, Constant._XLOUDRES_OPT_READ);
        LogUtils.e("》》》》》》》》》》》》打开会话", mediaResult + ",Constant.HIDEOVIDEO");
        videoResult = XLinkHelper.getIntance().openMediaSession(product_uid, Constant.AUDIO, Constant._XLOUDRES_OPT_READ);
        LogUtils.e("》》》》》》》》》》》》打开音频", videoResult + "");
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && l_type) {
            //横屏退出时竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
