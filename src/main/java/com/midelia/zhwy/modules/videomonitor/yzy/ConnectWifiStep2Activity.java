/*
 * Provisions a device onto a Wi-Fi network, using the SSID and password passed in the launching
 * intent, over several channels at once. It runs an ElianNative smart connection, an Esptouch task
 * found via a scanned BSSID, and a looping sound that encodes the credentials through VoicePlayer.
 * Alongside these it sends XLink LAN discovery broadcasts on a 120-tick, once-per-second Handler
 * countdown. onCreate must start them in a fixed order: views, smart connection, first tick,
 * WifiManager, receiver, XLink and permission check, then audio. A successful Esptouch result
 * closes both this screen and ConnectWifiActivity, the countdown reaching zero closes this one,
 * and onDestroy stops all channels.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.LogUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.WifiUtil;
import com.midelia.zhwy.youzaiyunsdk.twoway.connectdevice.bean.DeviceListBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.EsptouchTask;
import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.IEsptouchResult;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.mediatek.elian.ElianNative;

import java.util.ArrayList;
import java.util.List;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;
import zhwy.midelia.com.apppermission.Rationale;
import zhwy.midelia.com.apppermission.RationaleListener;

/**
 * Implements three listener interfaces so the activity itself handles button clicks, checkbox
 * toggles and VoicePlayer events; onPlayEnd restarts playback, which keeps the sound looping.
 */
public class ConnectWifiStep2Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, VoicePlayerListener {
    private static final String TAG = "ConnectWifiStep2Activity";
    public static String device_id;

    private ImageView iv_deviceicon, iv_dynamic_point, iv_wifi;
    private ImageButton ibtn_left;
    private TextView tv_tip, tv_time, tv_title;
    private Button btn_back_home;
    private XLinkHelper intance;
    /**
     * Both come from the launching intent's "wifi_name" and "wifi_pwd" extras and may be null if
     * those extras are absent.
     */
    private String wifi_name, wifi_pwd;
    private RelativeLayout rl_time;
    private List<DeviceListBean.DevicesBean> list;
    private ElianNative elian;
    private AnimationDrawable animationDrawable;
    private WifiManager wifimanager;
    /**
     * Replaced wholesale by each scanWifi call rather than edited in place, so a reader holding
     * the old reference keeps a consistent list.
     */
    private volatile List<ScanResult> mScanResultList;
    private volatile List<String> mScanResultSsidList;
    /**
     * Set only by the connectivity receiver; stays null until the first CONNECTIVITY_ACTION
     * broadcast reaches updateCurrentConnectionInfo.
     */
    private String mCurrentSSID;

    public ConnectWifiStep2Activity() {
    }

    /**
     * Holds this activity so anonymous listeners can pass it to dialog builders and call finish on
     * it.
     */
    private ConnectWifiStep2Activity context;
    /**
     * Request code used both when asking for location and when filtering the success and rationale
     * callbacks, so only this request triggers a Wi-Fi scan.
     */
    private final int PERMISSIONS_REQUEST_CODE_ACCESS_FINE_LOCATION = 10001;

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before the
        // first countdown tick writes to tv_time.
        setContentView(R.layout.smarthome_activity_connectwifistep2);
        LogUtils.e(TAG, "--------------- onCreate --------------");
        context = this;
        list = new ArrayList<DeviceListBean.DevicesBean>();
        mScanResultList = new ArrayList<ScanResult>();
        mScanResultSsidList = new ArrayList<String>();
        wifi_name = getIntent().getStringExtra("wifi_name");
        wifi_pwd = getIntent().getStringExtra("wifi_pwd");
        initView();
        // The smart connection starts only after a successful LoadLib. The dialog only offers to
        // exit the screen.
        boolean result = ElianNative.LoadLib();
        if (!result) {
            showDialog(this, "Error", "WIFI搜索初始化失败");
        } else {
            //THEN new 一个 ElianNative电联 对象
            elian = new ElianNative();
            //InitSmartConnection初始化 电连 服务
            LogUtils.e(TAG, "正在广播wifi密码...");
            // Must follow a successful LoadLib and precede StartSmartConnection; the argument
            // values are passed as they stand.
            elian.InitSmartConnection("", 0, 1);
            //StartSmartConnection开启 电连
            elian.StartSmartConnection(wifi_name, wifi_pwd, "");
        }
        // The discovery payload that initDeviceData broadcasts every fifth tick; localIpAddress is
        // read once here, so a later network change does not update it.
        json = "{\"msg_id\":\"545535\",\"msg_type\":\"lan_discovery\"}";
        localIpAddress = WifiUtil.getLocalIpAddress(this);
        // The first tick fires after a second and cannot run before onCreate returns, because it
        // is handled on the main thread; by then initData has set intance, which the tick needs.
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
        // Assigned before registering the receiver and before initData, because both
        // updateCurrentConnectionInfo and scanApBssidBySsid call into wifimanager.
        wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        initData();
        initListener();
        // play creates the VoicePlayer that createAudio then uses, so these two calls must stay in
        // this order.
        play();
        createAudio();
    }

    @Override
    protected void onDestroy() {
        // Teardown releases each channel: the smart connection only if LoadLib succeeded, pending
        // ticks so no finish or view update runs after destruction, the XLink broadcast, the
        // receiver and the audio player.
        super.onDestroy();
        if (elian != null) {
            elian.StopSmartConnection();
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        intance.broadcastCloseXLink();
        unregisterReceiver(mReceiver);
        player.stop();
    }

    /**
     * Shown only when the native Wi-Fi search library fails to load; its single button finishes
     * the activity.
     */
    private void showDialog(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }

        });
        builder.show();
    }

    /**
     * Opens the XLink broadcast with the two given numbers, starts the loading animation, then
     * starts the Esptouch path at once when location permission is already held, or only after the
     * user grants it.
     */
    private void initData() {

        intance = XLinkHelper.getIntance();
        intance.broadcastOpenXLink(3252, 3251);

        initAnimation();
        //设置设备图标显示
        iv_deviceicon.setImageResource(R.drawable.icon_link_wifi_facility);

        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (AndPermission.hasPermission(this, permission)) {
            requestWifi();
        } else {
            AndPermission.with(this)
                    .requestCode(PERMISSIONS_REQUEST_CODE_ACCESS_FINE_LOCATION)
                    .permission(permission)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            BLog.d(TAG, "权限申请通过");
                            if (requestCode == PERMISSIONS_REQUEST_CODE_ACCESS_FINE_LOCATION) {
                                requestWifi();
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            BLog.d(TAG, "权限申请不通过");
                            // On denial, offers a dialog leading to the system settings screen;
                            // requestWifi is not run, so Esptouch never starts on this path.
                            AndPermission.defaultSettingDialog(context, requestCode)
                                    .setTitle("权限申请失败")
                                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                                    .setPositiveButton("好，去设置")
                                    .show();
                        }
                    })
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            if (requestCode == PERMISSIONS_REQUEST_CODE_ACCESS_FINE_LOCATION) {
                                AndPermission.rationaleDialog(context, rationale).show();
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Does nothing when no SSID was passed. Otherwise it scans for the SSID's BSSID, which is null
     * if no scan finds it, and starts a ConfigureTask with the SSID not marked hidden; any
     * exception is only printed.
     */
    private void requestWifi() {
        try {
            if (wifi_name != null && !wifi_name.equals("")) {
                String bssid = scanApBssidBySsid(wifi_name);
                LogUtils.e(TAG, "bssid==" + bssid + "  ssid==" + wifi_name);
                new ConfigureTask(ConnectWifiStep2Activity.this, wifi_name, bssid, wifi_pwd, false).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String json;
    private String localIpAddress;
    /**
     * Seconds left before the screen closes; counts down from 120 on the main thread and also
     * decides whether Back or the left button asks for confirmation.
     */
    private int totleTime = 120;
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick runs initDeviceData with the current value before decrementing. Example:
            // the first tick sees 120, so it broadcasts, then shows 119; the tick that sees 1
            // shows 0 and finishes, about two minutes after start.
            switch (msg.what) {
                case 1:
                    initDeviceData();
                    totleTime--;
                    tv_time.setText("" + totleTime);
                    if (totleTime > 0) {
                        Message message = handler.obtainMessage(1);
                        //每间隔一秒搜索一次设备
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        finish();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Broadcasts when totleTime is a multiple of 5 (120, 115, ... 5). The 10-second check matches
     * 110, 100, ... 10 and skips 120, but it only writes a log line.
     */
    private void initDeviceData() {
        //每间隔5秒广播一次 WIFI 搜索命令
        if (totleTime % 5 == 0) {
            LogUtils.e(TAG, "====正在发送搜索设备广播 totleTime==" + totleTime);
            intance.broadcastXLink(localIpAddress, json);
        }
        synchronized (ConnectWifiStep2Activity.class) {
            if (totleTime % 10 == 0 && totleTime > 0 && totleTime != 120) {
                LogUtils.e(TAG, "====每间隔10秒请求一次绑定接口==" + totleTime);
            }
        }
    }

    /**
     * The loading drawable must be an AnimationDrawable for this cast to succeed; it is started
     * once and keeps running.
     */
    private void initAnimation() {
        iv_dynamic_point.setImageResource(R.drawable.anim_loading);
        animationDrawable = (AnimationDrawable) iv_dynamic_point.getDrawable();
        animationDrawable.start();
    }

    private void initListener() {

    }

    private void initView() {
        iv_deviceicon = (ImageView) findViewById(R.id.iv_deviceicon);
        iv_dynamic_point = (ImageView) findViewById(R.id.iv_dynamic_point);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setText("" + totleTime);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        iv_wifi = (ImageView) findViewById(R.id.iv_wifi);
        ibtn_left = (ImageButton) findViewById(R.id.ibtn_left);
        ibtn_left.setOnClickListener(this);
        btn_back_home = (Button) findViewById(R.id.btn_back_home);
        btn_back_home.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("配置wifi");
    }

    EditText et_device_pwd;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_hide) {
            if (isChecked) {
                et_device_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et_device_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Custom confirmation dialog reusing the error-tip layout: the red Wait button only dismisses
     * it, while Exit also closes the XLink broadcast and finishes the activity.
     */
    private void showExitDialog() {
        final Dialog alertdialog = new Dialog(this,
                R.style.dialog_with_alpha);
        View view = View.inflate(context, R.layout.dialog_error_tip, null);
        alertdialog.setContentView(view);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText("正在给设备配网，请耐心等一会儿哦");
        Button btn_reset = (Button) view.findViewById(R.id.btn_reset);
        btn_reset.setText("等待");
        btn_reset.setTextColor(Color.parseColor("#fe0000"));
        Button btn_input = (Button) view.findViewById(R.id.btn_input);
        btn_input.setText("退出");
        btn_input.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
                intance.broadcastCloseXLink();
                finish();
            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });
        alertdialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the countdown is still running, Back asks for confirmation and the key is
            // consumed, so the default handling of Back does not finish the screen.
            if (totleTime > 0) {
                showExitDialog();
                return true;
            } else {
                intance.broadcastCloseXLink();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.finish();
                    }
                }, 100);

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listens only for connectivity changes, so the current SSID and scan lists refresh whenever
     * the network state changes while the screen is open.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                updateCurrentConnectionInfo();
            }
        }
    };

    /**
     * A null SSID from WifiInfo is turned into an empty string, and a scan is triggered only when
     * some SSID is reported.
     */
    private void updateCurrentConnectionInfo() {
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        mCurrentSSID = wifiinfo.getSSID();

        if (mCurrentSSID == null) {
            mCurrentSSID = "";
        }
        if (!TextUtils.isEmpty(mCurrentSSID)) {
            scanWifi();
        }
    }

    /**
     * Requests a fresh scan, then reads the scan results straight away and rebuilds the SSID list
     * from them, in scan order and with duplicates kept.
     */
    private void scanWifi() {
        wifimanager.startScan();
        mScanResultList = wifimanager.getScanResults();
        mScanResultSsidList.clear();
        for (ScanResult scanResult : mScanResultList) {
            mScanResultSsidList.add(scanResult.SSID);
        }
    }

    /**
     * Tries up to three scans and returns the BSSID of the first result whose SSID equals the
     * argument exactly. If the argument is empty, or no scan matches, it returns null.
     */
    private String scanApBssidBySsid(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            for (int i = 0, retry = 0; i == 0 && retry < 3; retry++) {
                scanWifi();
                for (ScanResult scanResult : mScanResultList) {
                    if (scanResult.SSID.equals(ssid)) {
                        String bssid = scanResult.BSSID;
                        LogUtils.e(TAG, "bssid==" + bssid + "  ssid==" + ssid);
                        return bssid;
                    }
                }
            }
        }
        return null;
    }

    private VoicePlayer player;


    /**
     * Runs the blocking Esptouch exchange off the main thread and reports the outcome on the main
     * thread; it is built with this activity's context.
     */
    private class ConfigureTask extends AsyncTask<String, Void, IEsptouchResult> implements DialogInterface.OnCancelListener {

        private Activity mActivity;

        private final String mSsid;

        private EsptouchTask mTask;

        public ConfigureTask(Activity activity, String apSsid, String apBssid,
                             String password, boolean isSsidHidden) {
            mActivity = activity;
            mSsid = apSsid;
            mTask = new EsptouchTask(apSsid, apBssid, password, isSsidHidden, context);
        }

        @Override
        protected void onPreExecute() {
            LogUtils.e(TAG, "开发板wifi配置中。。。。");
        }

        @Override
        protected IEsptouchResult doInBackground(String... ignore) {
            IEsptouchResult result = null;
            try {
                result = mTask.executeForResult();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(IEsptouchResult result) {
            try {
                if (result != null) {
                    String message = "";
                    // Only a successful Esptouch result counts as success. mCurrentSSID is only
                    // set once a connectivity broadcast has arrived; until then it is null, a
                    // failed result makes the call throw, and the empty catch swallows it.
                    if (result.isSuc()) {
                        message = "配置成功";
                        // Reuses the home-button handling, so success finishes both
                        // ConnectWifiActivity and this activity.
                        onClick(btn_back_home);
                    } else if (mCurrentSSID.equals(mSsid)) {
                        message = "配置失败";
                    } else {
                        message = "当前wifi与配置的wifi不同";
                    }
                    LogUtils.e(TAG, "message== 开发板wifi" + message);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mTask != null) {
                mTask.interrupt();
                LogUtils.d(TAG, "取消配置");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                if (totleTime > 0) {
                    intance.broadcastCloseXLink();
                    showExitDialog();
                } else {
                    intance.broadcastCloseXLink();
                    finish();
                }
                break;
            case R.id.btn_back_home:
                // Finishes the earlier setup screen through its static reference as well as this
                // one, so the user returns past both screens.
                ConnectWifiActivity.mConnectWifiActivity.finish();
                finish();
                break;
        }
    }

    /**
     * Prepares the player to write its output to a wav file under the external storage "smarthome"
     * folder and mixes in the bundled Global.wav asset, passing 0.5f and 1000 as given; the
     * frequency list is passed on as it stands.
     */
    private void play() {
        player = new VoicePlayer();
        player.setListener(this);
        player.setFreqs(new int[]{15000, 15200, 15400, 15600, 15800, 16000, 16200, 16400, 16600, 16800,
                17000, 17200, 17400, 17600, 17800, 18000, 18200, 18400, 18600
        });
        String FILEPATH = Environment.getExternalStorageDirectory() + "/smarthome/";
        player.setWavPlayer(FILEPATH + "player_out.wav");
        player.mixAssetWav(getAssets(), "Global.wav", 0.5f, 1000);
    }


    static {
        // Loads the voiceRecog native library once when the class is first loaded, before any
        // instance can create a VoicePlayer.
        System.loadLibrary("voiceRecog");
    }


    /**
     * Encodes the SSID and password into one string and plays it; the arguments 1 and 200 are
     * passed as they stand. It logs only that encoding happened, not the credentials themselves.
     */
    private void createAudio() {
        String encoded = DataEncoder.encodeSSIDWiFi(wifi_name, wifi_pwd);
        BLog.d(TAG, "wifi credentials encoded");
        player.play(encoded, 1, 200);
    }

    @Override
    public void onPlayStart(VoicePlayer voicePlayer) {

    }

    @Override
    public void onPlayEnd(VoicePlayer voicePlayer) {
        createAudio();
    }
}
