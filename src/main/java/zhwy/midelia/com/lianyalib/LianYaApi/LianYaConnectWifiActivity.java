/*
 * Drives a screen that finds one designated open Wi-Fi network, joins it and logs in to its web
 * portal. getdata_wifi asks a server for the network's SSID and portal host (rip), caches both in
 * SpUtils, and cuts the scan results down to that SSID for a one-row list. To connect, the code
 * forgets saved configurations and then retries an open-network connect every 2 s, while
 * runable_wifi polls every 1.5 s and calls intent_wangluo once the device is on the target.
 * intent_wangluo reads the portal's login form; MYhandler message 200 makes success() post the
 * credentials, and message 320 (through gengxin) marks the list as connected. Shared fields such
 * as list, wifi_ssid, wifi_rip, wifiInfo and two counters link these asynchronous steps, so
 * changing what one field means affects every flow below.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.util.SpUtils;
import zhwy.midelia.com.lianyalib.util.ToastUtil;

/**
 * Every step is a member of this activity, and the request callbacks and delayed runnables all
 * read and write the same fields.
 */
public class LianYaConnectWifiActivity extends Activity {
    private static final String TAG = "LianYaConnectWifiActivi";
    /**
     * Set true once the portal's login page answers with HTTP 200. It is reset in onBefore of each
     * login-page request and read in onAfter after the sixth poll, to decide whether to show the
     * server-error toast.
     */
    private boolean loginPageReached;
    /**
     * Decoded values of inputs 0 to 4 of the portal form with id "sendin", in that order.
     * success() needs linkHref, linkHref_dfcd, linkHref_mac, linkHref_rip and linkHref_address, so
     * intent_wangluo must fill them first.
     */
    private String linkHref;
    private String linkHref_dfcd;
    private String linkHref_mac;
    private String linkHref_rip;
    private String linkHref_address;
    /**
     * URL-decoded value of the seventh input (index 6) of the page returned after posting
     * credentials. Empty counts as logged in; non-empty text is shown to the user as a toast.
     */
    private String loginMessage;
    private WifiManager wifiManager;
    /**
     * Scan results after deduplication, sorting and trimming toward the target SSID. Several
     * methods assign new list objects to this field, so wifi_getdate builds a new adapter each
     * time instead of notifying an old one.
     */
    private List<ScanResult> list = new ArrayList<>();
    private ListView wifi_listview_load;
    private View view_view;
    /**
     * Counts attempts of the 2-second open-network connect loop. It is reset to 0 before each
     * connect, and the loop stops once it reaches 6.
     */
    private int time_times;
    private TextView wifi_tishi;

    private RelativeLayout wifi_load_error;
    private Button wifi_load_refresh;
    /**
     * Counts runs of runable_wifi, one every 1.5 s. It is reset before each connect, and when
     * intent_wangluo's onAfter sees exactly 6 it falls back to the status check in
     * wifi_connection.
     */
    private int timesss;
    /**
     * Portal host and target SSID from the server. They are also cached under "wifi_rip_values"
     * and "wifi_ssid_values", so a later launch can skip the server lookup when already on that
     * network.
     */
    private String wifi_rip;
    private String wifi_ssid;
    private String wifi_username;
    private RelativeLayout wifi_load_relactive;
    private RelativeLayout wifi_load_listviewrelactive;

    private MyAdapterWifi myAdapterWifi;

    /**
     * Both WifiManager fields come from the same system service lookup; wifiManager is the one the
     * connect, scan and poll code uses.
     */
    private WifiManager wifiManager_wifi;
    private WifiInfo wifiInfo;

    private String username;
    private String password;
    ImageView mIvBack;
    TextView mTvTitle;
    private Intent intent;
    private RelativeLayout wifi_relactive_zai;

    /**
     * 刷新按钮
     */
    private ImageView mPull_to_refresh_image;
    /**
     * 下拉刷新动画
     */
    private RotateAnimation mFlipAnimation;
    /**
     * 无网刷新数据
     */
    private Button wifi_shuxin;
    /**
     * 无网刷新
     */
    private RelativeLayout wifi_shuxin_relactive;

    private int psotionsnd;
    private Button button_network;

    /**
     * Natural height of kongjian_relactivle, measured at the end of initData; the adapter sizes
     * each row's signal label from it.
     */
    private int height_listview;
    private RelativeLayout kongjian_relactivle;

    /**
     * mWiFiManager is released in onDestroy; mWifiAdmin is used to turn Wi-Fi on and to add the
     * cached open network at start.
     */
    private WiFiManager mWiFiManager;
    private WifiAdmins mWifiAdmin;

    private View wifi_view;

    private Timer timer1;
    private Button lianjie_wifi;
    private ImageView wifi_iamgeview_load;
    private NetworkChangeReceiver networkChangeReceiver;
    private String msb_json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before initData and the listeners use them, so this order has to
        // stay.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_souye_item);
        initview();
        initData();
        setOnClickListener();
    }

    /**
     * Created in a field initializer on the main thread, so its messages are handled there. Code
     * 200 runs success() and code 320 runs gengxin().
     */
    private final LianYaConnectWifiActivity.MYhandler Myhandler = new LianYaConnectWifiActivity.MYhandler
            (LianYaConnectWifiActivity.this);

    /**
     * Being a static class, it keeps no implicit reference to the activity; it reaches the
     * activity through WeakHandler's getOwner() instead. Message codes other than 200 and 320 are
     * ignored.
     */
    private static class MYhandler extends WeakHandler<LianYaConnectWifiActivity> {
        public MYhandler(LianYaConnectWifiActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LianYaConnectWifiActivity wifi_Souye_Activity = getOwner();
            switch (msg.what) {
                case 200:
                    wifi_Souye_Activity.success();
                    break;
                case 320:
                    wifi_Souye_Activity.gengxin();
                    break;


            }
        }
    }

    @Override
    protected void onDestroy() {
        // The connect loop and runable_wifi repost themselves on handler. Clearing both handlers'
        // queues here stops those loops and any pending delayed check from touching this
        // activity's views after it is gone.
        super.onDestroy();
        if (timer1 != null) {
            timer1.purge();
            timer1.cancel();
        }
        Myhandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (mWiFiManager != null) {
            mWiFiManager.release();
        }
    }

    /**
     * Runs only when the login page gave both linkHref and linkHref_dfcd. It joins linkHref +
     * password + linkHref_dfcd, turns Java escape sequences in that text into real characters with
     * StringEscapeUtils.unescapeJava, passes the result through MD5Util.transformMD5, and posts it
     * with username, mac and rip to the address taken from the form.
     */
    private void success() {
        if (!TextUtils.isEmpty(linkHref) && !TextUtils.isEmpty(linkHref_dfcd)) {
            // Stored before the request is sent, so the SSID is cached even if the post later
            // fails.
            SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_ssid_values", wifi_ssid);
            // unescapeJava changes, for example, a backslash followed by n into a newline before
            // hashing, so escape sequences in the form fields count as the characters they stand
            // for.
            String values_wifi = new String(StringEscapeUtils.unescapeJava(linkHref + password + linkHref_dfcd));
            Log.d(TAG, "success: s待加密的值");
            String password_wifi = MD5Util.transformMD5(values_wifi);
            Log.d(TAG, "success:md5加密的值 ");

            // username and password are the fields intent_wangluo loaded from SpUtils, so this
            // request depends on intent_wangluo having run first.
            OkHttpUtils.post().url(linkHref_address)
                    .addParams("username", username)
                    .addParams("mac", linkHref_mac)
                    .addParams("rip", linkHref_rip)
                    .addParams("password", password_wifi)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                            Log.d(TAG, "onError: 获取数据请求wifi" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int i) {

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            loginMessage = "";

                        }

                        @Override
                        public boolean validateReponse(Response response, int id) {
                            try {
                                String request = response.body().string();
                                if (response.code() == 200) {

                                    Document document = Jsoup.parse(request);
                                    try {
                                        // If the page has no "sendin" element or has fewer than
                                        // seven inputs, the exception is caught and loginMessage
                                        // stays empty, which the check below treats as a
                                        // successful login.
                                        Elements loginInputs = document.getElementById("sendin").getElementsByTag("input");

                                        loginMessage = UrlUtil.getURLDecoderString(loginInputs.get(6).attr("value"));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // An empty message sends 320 so gengxin marks the network as
                                    // connected; otherwise the portal's text is shown.
                                    if (TextUtils.isEmpty(loginMessage)) {
                                        Myhandler.sendEmptyMessage(320);
                                    } else {
                                        if (!TextUtils.isEmpty(loginMessage)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShort(LianYaConnectWifiActivity.this, loginMessage);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    ToastUtil.showShort(LianYaConnectWifiActivity.this, "请求失败，请稍后在试");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            // Returns the base class's validation result unchanged; the body has
                            // already been read above.
                            return super.validateReponse(response, id);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);

                        }
                    });
        }
    }

    /**
     * Looks up the views. Three fields are aliases: wifi_relactive_zai is wifi_load_relactive,
     * wifi_shuxin_relactive is wifi_load_error and wifi_shuxin is wifi_load_refresh, so hiding or
     * rebinding one also affects its alias.
     */
    private void initview() {
        intent = getIntent();
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        wifi_iamgeview_load = (ImageView) findViewById(R.id.wifi_iamgeview_load);
        wifi_load_relactive = (RelativeLayout) findViewById(R.id.wifi_load_relactive);
        wifi_relactive_zai = wifi_load_relactive;
        wifi_load_error = (RelativeLayout) findViewById(R.id.wifi_load_error);
        wifi_shuxin_relactive = wifi_load_error;
        wifi_load_listviewrelactive = (RelativeLayout) findViewById(R.id.wifi_load_listviewrelactive);
        kongjian_relactivle = (RelativeLayout) findViewById(R.id.kongjian_relactivle);
        wifi_load_refresh = (Button) findViewById(R.id.wifi_load_refresh);
        wifi_shuxin = wifi_load_refresh;
        button_network = (Button) findViewById(R.id.button_network);
        wifi_listview_load = (ListView) findViewById(R.id.wifi_listview_load);
        mPull_to_refresh_image = (ImageView) findViewById(R.id.iv_refash);

    }

    /**
     * Handles message 320. It shows the network button as connected, rebinds the list adapter to
     * the current list and reports the login with a toast.
     */
    private void gengxin() {
        button_network.setVisibility(View.VISIBLE);
        button_network.setText("已连接");
        wifi_getdate();
        ToastUtil.showShort(LianYaConnectWifiActivity.this, "wifi已登陆连接成功");
    }

    /**
     * Must run after initview because it uses the views found there. With no cached SSID, or while
     * the device is on a different SSID, it asks the server through getdata_wifi. When the device
     * is already on the cached SSID and a rip is cached, it checks the login status instead.
     */
    private void initData() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only closes the activity; pending handler work is cleared in
                // onDestroy.
                finish();
            }
        });
        mTvTitle.setText("WiFi连接");
        mWifiAdmin = new WifiAdmins(this);
        mWiFiManager = new WiFiManager(getApplicationContext());
        // On Wi-Fi with a cached SSID, it adds an open network entry for that SSID through
        // mWifiAdmin with an empty password. When not on Wi-Fi, it turns Wi-Fi on.
        if (isWifi(this)) {
            if (!TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_ssid_values", ""))) {
                wifi_ssid = SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_ssid_values", "");
                mWifiAdmin.addNetwork(mWifiAdmin.CreateWifiInfo(wifi_ssid, "", 1));
            }
        } else {
            mWifiAdmin.openWifi();
        }
        // Restores the portal host so intent_wangluo can build its URL without a new server
        // lookup.
        if (!TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", ""))) {
            wifi_rip = SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", "");
        }
        wifiManager_wifi = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo_wifi = wifiManager_wifi.getConnectionInfo();
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_ssid_values", ""))) {
            Log.d(TAG, "initData: 第一步");
            getdata_wifi();
        } else {
            // getSSID can wrap the name in double quotes, so they are stripped before comparing
            // with the plain cached name.
            if (!wifiInfo_wifi.getSSID().replace("\"", "").replace("\"", "").
                    equals(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_ssid_values", ""))) {
                Log.d(TAG, "initData: 第二步");
                getdata_wifi();
            } else if (wifiInfo_wifi.getSSID().replace("\"", "").replace("\"", "").
                    equals(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_ssid_values", ""))) {
                Log.d(TAG, "initData: 第三步");
                if (!TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", ""))) {
                    // WfiStatues.getdate is called once now and read again 1 s later. In the
                    // delayed run, an empty first read falls back to getdata_wifi. A non-empty
                    // first read followed by a non-empty second read shows the list as connected;
                    // an empty second read starts the portal login through intent_wangluo.
                    WfiStatues.getdate(LianYaConnectWifiActivity.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(WfiStatues.getdate(LianYaConnectWifiActivity.this))) {
                                String wifi_username_zhi = WfiStatues.getdate(LianYaConnectWifiActivity.this);
                                Log.d(TAG, "wifi_username_zhi: " + wifi_username_zhi);
                                if (!TextUtils.isEmpty(wifi_username_zhi)) {
                                    wifi_load_relactive.setVisibility(View.GONE);
                                    wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                    list.clear();
                                    // Rebuilds the list from the latest scan: noSameName makes a
                                    // new deduplicated list and sortByLevel orders it strongest
                                    // first before trimming.
                                    list = wifiManager.getScanResults();
                                    list = noSameName(list);
                                    list = sortByLevel(list);
                                    // Trims toward the target: for each entry whose SSID contains
                                    // wifi_ssid, the inner loop walks j and removes each entry not
                                    // equal to wifi_ssid, stopping once index 0 equals it. With
                                    // the target T and [A, T]: i=1 matches, j=0 removes A leaving
                                    // [T], and j=1 ends the loop.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).SSID.contains(wifi_ssid)) {
                                            for (int j = 0; j < list.size(); j++) {
                                                if (!list.get(j).SSID.equals(wifi_ssid)) {
                                                    list.remove(j);
                                                } else {
                                                    if (list.get(0).SSID.equals(wifi_ssid)) {
                                                        break;
                                                    }
                                                }

                                            }
                                        }
                                    }

                                    // Already logged in, so the button reads "已连接" without any
                                    // connect step.
                                    button_network.setVisibility(View.VISIBLE);
                                    button_network.setText("已连接");

                                    wifi_getdate();


                                } else {
                                    intent_wangluo();
                                }
                            } else {
                                getdata_wifi();
                            }
                        }
                    }, 1000);


                } else {
                    getdata_wifi();
                }
            }
        }


        // Measures with UNSPECIFIED specs to get the view's natural height, since no layout pass
        // has happened yet in onCreate.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        kongjian_relactivle.measure(w, h);
        height_listview = kongjian_relactivle.getMeasuredHeight();
    }

    /**
     * Sets the item, button and refresh listeners. The connect flows need "is_wifi_plan" or
     * "is_root" to be true in SpUtils; otherwise buy_huiyuan is shown.
     */
    private void setOnClickListener() {
        wifi_listview_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int newpostion, long id) {
                if (SpUtils.getBoolean(LianYaConnectWifiActivity.this, "is_wifi_plan", false) != false ||
                        SpUtils.getBoolean(LianYaConnectWifiActivity.this, "is_root", false) != false
                        ) {
                    // Points the click at the row holding wifi_ssid whatever row was tapped; if
                    // several rows matched, the last index would win, but noSameName leaves at
                    // most one.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).SSID.equals(wifi_ssid)) {
                            newpostion = i;
                        }
                    }
                    // wifiInfo is a shared field; runable_wifi later overwrites it with fresh
                    // connection info, and the retry loop below reads it.
                    wifiInfo = wifiManager.getConnectionInfo();
                    // When the target is not in the list, the error panel is shown instead.
                    if (containName(list, wifi_ssid) != false) {
                        // Since newpostion points at the target row, this branch means the device
                        // is already on the target network. The status is rechecked 800 ms later
                        // before the network is declared connected; otherwise the portal login
                        // starts.
                        if (list.get(newpostion).SSID.equals(wifiInfo.getSSID().replace("\"", "").replace("\"", ""))) {
                            if (wifiInfo.getSSID().replace("\"", "").replace("\"", "").equals(wifi_ssid)) {
                                try {
                                    WfiStatues.getdate(LianYaConnectWifiActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                // Keeps the tapped row's signal label in view_view.
                                view_view = view.findViewById(R.id.signal_strenth_wifi);
                                if (!TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", ""))) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            String wifi_username_zhi = "";
                                            wifi_username_zhi = WfiStatues.getdate(LianYaConnectWifiActivity.this);
                                            if (!TextUtils.isEmpty(wifi_username_zhi)) {
                                                wifi_load_error.setVisibility(View.GONE);
                                                wifi_load_relactive.setVisibility(View.GONE);
                                                wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "当前wifi已经连接成功");

                                                button_network.setVisibility(View.VISIBLE);
                                                button_network.setText("已连接");

                                                wifi_getdate();
                                            } else {
                                                intent_wangluo();
                                            }

                                        }
                                    }, 800);

                                } else {
                                    intent_wangluo();
                                }


                            } else {
                                intent_wangluo();
                            }
                        } else if (!list.get(newpostion).SSID.equals(wifiInfo.getSSID().replace("\"", "").replace("\"", ""))) {
                            // Both counters start from 0 so the connect loop and runable_wifi each
                            // get their full six runs.
                            time_times = 0;
                            timesss = 0;
                            if (!isWifi(LianYaConnectWifiActivity.this)) {
                                mWifiAdmin.openWifi();
                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "正在切换社区免费wifi");
                            }
                            view_view = view.findViewById(R.id.signal_strenth_wifi);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // Saved configurations store SSIDs inside double quotes, so
                                    // the target is quoted before comparing.
                                    List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                                    for (int i = 0; i < config.size(); i++) {
                                        if (("\"" + wifi_ssid + "\"").equals(config.get(i).SSID)) {
                                            wifiManager.removeNetwork(config.get(i).networkId);
                                        }
                                    }
                                    wifiManager.saveConfiguration();
                                    wifiManager.disconnect();
                                    wifiManager.reconnect();
                                    // handler was created on the main thread, so these runnables
                                    // run there even though they are posted from the worker
                                    // thread.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            WifiAutoConnectManager wifiAutoConnectManager = new WifiAutoConnectManager(wifiManager);
                                            wifiAutoConnectManager.connect(wifi_ssid, "",
                                                    WifiAutoConnectManager.WifiCipherType.WIFICIPHER_NOPASS);
                                            // Reposts itself before the checks so removeCallbacks
                                            // can cancel that pending run. It stops when the
                                            // shared wifiInfo, refreshed by runable_wifi, shows
                                            // the target, or after six tries: runs at 2, 4 … 12 s,
                                            // and the sixth sets time_times to 6 and cancels the
                                            // seventh.
                                            handler.postDelayed(this, 2000);
                                            if (wifiInfo.getSSID().replace("\"", "").replace("\"", "").equals(wifi_ssid)) {
                                                handler.removeCallbacks(this);

                                            }
                                            time_times++;
                                            if (time_times >= 6) {
                                                handler.removeCallbacks(this);
                                            }

                                        }
                                    }, 2000);
                                    // Starts the 1.5 s poll that calls intent_wangluo once the
                                    // device is on the target SSID.
                                    handler.postDelayed(runable_wifi, 1500);
                                }
                            }).start();

                        }
                    } else {
                        wifi_load_error.setVisibility(View.VISIBLE);
                        wifi_load_relactive.setVisibility(View.GONE);
                        wifi_load_listviewrelactive.setVisibility(View.GONE);
                    }
                } else {
                    // Neither member flag is set, so only the purchase dialog appears.
                    buy_huiyuan();
                }


            }
        });


        // Same flow as a row click, but only when WifiCanScan finds the target in the list; that
        // call also resets the button text. If the target is not found, the system Wi-Fi settings
        // open with request code 2. The switch here uses reassociate rather than reconnect.
        button_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (WifiCanScan(wifi_ssid) != false) {
                    if (SpUtils.getBoolean(LianYaConnectWifiActivity.this, "is_wifi_plan", false) != false ||
                            SpUtils.getBoolean(LianYaConnectWifiActivity.this, "is_root", false) != false) {
                        wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo.getSSID().replace("\"", "").replace("\"", "").
                                equals(wifi_ssid)) {
                            try {
                                WfiStatues.getdate(LianYaConnectWifiActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // Needs both a cached rip and a non-empty status value now, then
                            // rechecks the status after 800 ms.
                            if (!TextUtils.isEmpty(SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", "")) && !TextUtils.isEmpty(WfiStatues.getdate(LianYaConnectWifiActivity.this))) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String wifi_username_zhi = "";
                                        wifi_username_zhi = WfiStatues.getdate(LianYaConnectWifiActivity.this);
                                        if (!TextUtils.isEmpty(wifi_username_zhi)) {
                                            wifi_load_error.setVisibility(View.GONE);
                                            wifi_load_relactive.setVisibility(View.GONE);
                                            wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                            ToastUtil.showShort(LianYaConnectWifiActivity.this, "当前wifi已经连接成功");

                                            button_network.setVisibility(View.VISIBLE);
                                            button_network.setText("已连接");

                                            wifi_getdate();

                                        } else {
                                            intent_wangluo();

                                        }
                                    }
                                }, 800);

                            } else {
                                intent_wangluo();
                            }

                        } else if (!wifiInfo.getSSID().replace("\"", "").replace("\"", "").
                                equals(wifi_ssid)) {
                            time_times = 0;
                            timesss = 0;
                            if (!isWifi(LianYaConnectWifiActivity.this)) {
                                mWifiAdmin.openWifi();
                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "正在切换社区免费wifi");
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    List<WifiConfiguration> config = wifiManager.getConfiguredNetworks();
                                    for (int i = 0; i < config.size(); i++) {
                                        if (("\"" + wifi_ssid + "\"").equals(config.get(i).SSID)) {
                                            wifiManager.removeNetwork(config.get(i).networkId);
                                        }
                                    }
                                    wifiManager.saveConfiguration();
                                    wifiManager.disconnect();
                                    wifiManager.reassociate();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {


                                            WifiAutoConnectManager wifiAutoConnectManager = new WifiAutoConnectManager(wifiManager);
                                            wifiAutoConnectManager.connect(wifi_ssid, "",
                                                    WifiAutoConnectManager.WifiCipherType.WIFICIPHER_NOPASS);
                                            // Same self-reposting retry as the row click: it stops
                                            // on a target match in the shared wifiInfo or when
                                            // time_times reaches 6.
                                            handler.postDelayed(this, 2000);
                                            if (wifiInfo.getSSID().replace("\"", "").replace("\"", "").equals(wifi_ssid)) {
                                                handler.removeCallbacks(this);

                                            }
                                            time_times++;
                                            if (time_times >= 6) {
                                                handler.removeCallbacks(this);
                                            }
                                        }
                                    }, 2000);
                                    handler.postDelayed(runable_wifi, 1500);

                                }
                            }).start();

                        }
                    } else {
                        buy_huiyuan();
                    }
                } else {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(wifiSettingsIntent, 2);
                }
            }
        });

        // Spins the icon, then, if NetworkMonitoring reports Wi-Fi or mobile data, fetches the
        // target again from the server and checks the list 3 s later.
        mPull_to_refresh_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refasheIcon();
                if (NetworkMonitoring.getNetWorkState(LianYaConnectWifiActivity.this) == NetworkMonitoring.NETWORK_WIFI || NetworkMonitoring.getNetWorkState(LianYaConnectWifiActivity.this) == NetworkMonitoring.NETWORK_MOBILE) {
                    getdata_wifi();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the list and refreshes the button text and adapter only when
                            // the target SSID is present; otherwise a toast says it was not found.
                            if (!containName(list, wifi_ssid)) {
                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "刷新成功,未搜索到社区专网");
                            } else {
                                if (containName(list, wifi_ssid) != false) {
                                    wifi_load_error.setVisibility(View.GONE);
                                    wifi_load_relactive.setVisibility(View.GONE);
                                    wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                    WifiCanScan(wifi_ssid);
                                    wifi_getdate();


                                }
                            }

                        }
                    }, 3000);
                } else {
                    ToastUtil.showShort(LianYaConnectWifiActivity.this, "请检查网络设置");
                }
            }
        });

        // Same check as the icon refresh, without the animation, for the button on the error
        // panel. getdata_wifi may later replace this listener with one that only fetches again.
        wifi_load_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkMonitoring.getNetWorkState(LianYaConnectWifiActivity.this) == NetworkMonitoring.NETWORK_WIFI || NetworkMonitoring.getNetWorkState(LianYaConnectWifiActivity.this) == NetworkMonitoring.NETWORK_MOBILE) {
                    getdata_wifi();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!containName(list, wifi_ssid)) {
                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "刷新成功,未搜索到社区专网");
                            } else {
                                if (containName(list, wifi_ssid) != false) {
                                    wifi_load_error.setVisibility(View.GONE);
                                    wifi_load_relactive.setVisibility(View.GONE);
                                    wifi_load_listviewrelactive.setVisibility(View.VISIBLE);

                                    WifiCanScan(wifi_ssid);
                                    wifi_getdate();


                                }
                            }

                        }
                    }, 3000);
                } else {
                    ToastUtil.showShort(LianYaConnectWifiActivity.this, "请检查网络设置");
                }
            }
        });

        // Consumes ACTION_MOVE so the list never scrolls; down and up events still pass through,
        // so taps reach the item listener.
        wifi_listview_load.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;
                }
                return false;
            }
        });


    }

    /**
     * Shown when neither member flag is set. The positive button only shows a toast, and the
     * negative button just closes the dialog.
     */
    private void buy_huiyuan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LianYaConnectWifiActivity.this)
                .setTitle("购买会员")
                .setMessage("请购买会员，享受免费上网")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showShort(LianYaConnectWifiActivity.this, "敬请期待");

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
        builder.show();


    }

    /**
     * Loads the stored username and password for success(), then fetches login.html from the
     * portal host. A 200 page with its first two fields filled sends message 200; a 200 page
     * without them is treated as already logged in, caching the SSID and sending 320.
     */
    private void intent_wangluo() {
        username = SpUtils.getString(this, "usname", "");
        password = SpUtils.getString(LianYaConnectWifiActivity.this, "password", "");

        OkHttpUtils.get().url("http://" + wifi_rip + "/login.html").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d(TAG, "onError: 连接wifi" + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Reset so onAfter can tell whether this request reached the page.
                loginPageReached = false;
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                try {
                    String request = response.body().string();

                    if (response.code() == 200) {
                        loginPageReached = true;
                        // Stops timer1, if one was set, once the page has been reached.
                        if (timer1 != null) {
                            timer1.purge();
                            timer1.cancel();
                        }
                        Document doc = Jsoup.parse(request);
                        // Throws if "sendin" is absent or has fewer than five inputs; the catch
                        // swallows the error, and the finally block then takes the
                        // already-logged-in path when both first fields are empty.
                        Elements loginInputs = doc.getElementById("sendin").getElementsByTag("input");
                        linkHref = UrlUtil.getURLDecoderString(loginInputs.get(0).attr("value"));
                        linkHref_dfcd = UrlUtil.getURLDecoderString(loginInputs.get(1).attr("value"));
                        linkHref_mac = UrlUtil.getURLDecoderString(loginInputs.get(2).attr("value"));
                        linkHref_rip = UrlUtil.getURLDecoderString(loginInputs.get(3).attr("value"));
                        linkHref_address = UrlUtil.getURLDecoderString(loginInputs.get(4).attr("value"));

                        // Records which SSID this login page belongs to under "wifi_ssid_shuju".
                        SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_ssid_shuju", wifi_ssid);
                        if (!TextUtils.isEmpty(linkHref) && !TextUtils.isEmpty(linkHref_dfcd)) {
                            Myhandler.sendEmptyMessage(200);
                        }


                    }
                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    if (response.code() == 200) {
                        loginPageReached = true;
                        // A status of 200 with both fields empty means no login form was read. The
                        // SSID is cached under both keys and message 320 marks the network as
                        // connected.
                        if (TextUtils.isEmpty(linkHref) && TextUtils.isEmpty(linkHref_dfcd)) {

                            SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_ssid_shuju", wifi_ssid);
                            SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_ssid_values", wifi_ssid);
                            Myhandler.sendEmptyMessage(320);
                        }

                    }
                }


                return super.validateReponse(response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Only acts once the poll count equals 6, after the last runable_wifi run has been
                // counted. It then checks the status page and, if no login page came back, shows
                // an error toast.
                if (timesss == 6) {
                    wifi_connection();
                }
                if (timesss == 6) {
                    if (!loginPageReached) {
                        ToastUtil.showShort(LianYaConnectWifiActivity.this, "连接服务器异常,请重试");
                    }
                }
            }
        });
    }


    /**
     * Fetches mystatus.html from the cached rip. The first 15 and last 2 characters of the body
     * are dropped before the rest is parsed as JSON; for example, a 50-character body keeps 35
     * characters after substring(15) and 33 after the trailing two are removed.
     */
    private void wifi_connection() {
        String wifi_rip_values = SpUtils.getString(LianYaConnectWifiActivity.this, "wifi_rip_values", "");
        String url = "http://" + wifi_rip_values + "/mystatus.html";
        OkHttpUtils.get().url(url).tag(this).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {

                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {

                        try {
                            String request = response.body().string().substring(15);
                            String login_wifi = request.substring(0, request.length() - 2);
                            // The body is cut before the status check, so a body shorter than 17
                            // characters throws and leads to the error toast in finally.
                            if (response.code() == 200) {
                                JSONObject json = new JSONObject(login_wifi);
                                // A non-empty username means the user is logged in: the list is
                                // rebuilt from a fresh scan, trimmed toward the target and shown
                                // as connected.
                                wifi_username = json.getString("username");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(wifi_username)) {
                                            wifi_load_error.setVisibility(View.GONE);
                                            wifi_load_relactive.setVisibility(View.GONE);
                                            wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                            list.clear();
                                            list = wifiManager.getScanResults();
                                            list = noSameName(list);
                                            list = sortByLevel(list);

                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).SSID.contains(wifi_ssid)) {

                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (!list.get(j).SSID.equals(wifi_ssid)) {
                                                            list.remove(j);
                                                        } else {
                                                            if (list.get(0).SSID.equals(wifi_ssid)) {
                                                                break;
                                                            }
                                                        }

                                                    }


                                                }
                                            }
                                            button_network.setVisibility(View.VISIBLE);
                                            button_network.setText("已连接");

                                            wifi_getdate();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // wifi_username keeps its value between calls, so a name from an
                            // earlier successful check also counts here.
                            if (TextUtils.isEmpty(wifi_username)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(LianYaConnectWifiActivity.this, "连接服务器异常,请重试");
                                    }
                                });

                            }

                        }


                        // Returns the base class's validation result; the UI work above was
                        // already posted with runOnUiThread.
                        return super.validateReponse(response, id);
                    }
                });
    }

    /**
     * Created on the main thread in a field initializer. Every delayed step and retry loop here is
     * posted to it, and onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Every 1.5 s it refreshes the shared wifiInfo and, when that shows the target SSID, requests
     * the login page. It reposts itself first and removes that post once timesss reaches 6, so it
     * runs six times: at 1.5, 3, 4.5, 6, 7.5 and 9 s.
     */
    Runnable runable_wifi = new Runnable() {
        @Override
        public void run() {
            wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getSSID().replace("\"", "").replace("\"", "").equals(wifi_ssid)) {
                intent_wangluo();
            }

            timesss++;
            handler.postDelayed(this, 1500);
            if (timesss >= 6) {
                handler.removeCallbacks(this);
            }

        }
    };

    /**
     * 给wifi数据的
     */

    private void getdata_wifi() {


        // Signs the request with Shijiancuo.getMd50() and a timestamp from
        // Shijiancuo.Shijiancuozai(), and adds the unit stored under "unit_login"; the URL then
        // passes through UrlUtil.server before the request is sent.
        String url = "http://api.example:8088/portal_api/index.php?s=/get_ssid/index&" +
                "sign=" + Shijiancuo.getMd50() +
                "&timestamp=" + Shijiancuo.Shijiancuozai() +
                "&unit=" + SpUtils.getString(LianYaConnectWifiActivity.this, "unit_login", "");

        OkHttpUtils
                .get()
                .url(UrlUtil.server(url))
                .tag(this)
                .addHeader("User-Agent", "com.example.app")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }

                    // Chooses the panels after the request: with an empty list and no known SSID
                    // it shows the error panel; otherwise it shows the list only if the target
                    // SSID is in it.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (list.size() == 0 && TextUtils.isEmpty(wifi_ssid)) {
                            wifi_load_error.setVisibility(View.VISIBLE);
                            wifi_load_relactive.setVisibility(View.GONE);
                            wifi_load_listviewrelactive.setVisibility(View.GONE);

                        } else if (list.size() != 0 || !TextUtils.isEmpty(wifi_ssid)) {
                            if (containName(list, wifi_ssid) != false) {
                                WifiCanScan(wifi_ssid);
                                wifi_getdate();
                                wifi_load_error.setVisibility(View.GONE);
                                wifi_load_relactive.setVisibility(View.GONE);
                                wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                            } else {
                                wifi_load_error.setVisibility(View.VISIBLE);
                                wifi_load_relactive.setVisibility(View.GONE);
                                wifi_load_listviewrelactive.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        try {
                            String request = response.body().string();
                            // The body is parsed as JSON before the status check, so a body that
                            // is not JSON throws and neither branch below runs.
                            JSONObject responseJson = new JSONObject(request);
                            if (response.code() == 200) {
                                JSONObject json_data = responseJson.getJSONObject("data");
                                // Reads data.rip and data.ssid and caches both so later launches
                                // can skip this lookup.
                                wifi_rip = json_data.getString("rip");
                                wifi_ssid = json_data.getString("ssid");
                                SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_rip_values", wifi_rip);
                                SpUtils.putString(LianYaConnectWifiActivity.this, "wifi_ssid_values", wifi_ssid);

                                // The scan and view work go to the main thread through
                                // runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                                        // Checks the state of the Wi-Fi network itself, not the
                                        // active network; CONNECTING also counts, so a connection
                                        // in progress goes straight to the scan.
                                        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();         //获取网络连接状态
                                        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                                        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                                            wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                                            list.clear();
                                            list = wifiManager.getScanResults();
                                            list = noSameName(list);
                                            list = sortByLevel(list);


                                            // This trimming loop removes the head of the list on
                                            // each j step while the head differs from the target,
                                            // and stops early when it matches. For example, sorted
                                            // [A, B, T, C] matches at i=2, then drops A and B and
                                            // leaves [T, C], so the target becomes row 0.
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).SSID.contains(wifi_ssid)) {

                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (!list.get(0).SSID.equals(wifi_ssid)) {
                                                            list.remove(0);
                                                        } else {
                                                            if (list.get(0).SSID.equals(wifi_ssid)) {
                                                                break;
                                                            }
                                                        }

                                                    }


                                                }
                                            }

                                            // Chooses the list or the error panel from whether the
                                            // target survived the trim.
                                            if (containName(list, wifi_ssid) != false) {
                                                wifi_load_error.setVisibility(View.GONE);
                                                wifi_load_relactive.setVisibility(View.GONE);
                                                wifi_load_listviewrelactive.setVisibility(View.VISIBLE);
                                                WifiCanScan(wifi_ssid);
                                                wifi_getdate();
                                            } else {
                                                wifi_load_error.setVisibility(View.VISIBLE);
                                                wifi_load_relactive.setVisibility(View.GONE);
                                                wifi_load_listviewrelactive.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // Wi-Fi is not connected: the code turns Wi-Fi on if
                                            // needed and listens for connectivity changes, so
                                            // NetworkChangeReceiver can fill the list once a
                                            // network comes up.
                                            if (!isWifi(LianYaConnectWifiActivity.this)) {
                                                mWifiAdmin.openWifi();
                                                ToastUtil.showShort(LianYaConnectWifiActivity.this, "正在打开wifi,请稍后");
                                            }
                                            IntentFilter intentFilter = new IntentFilter();
                                            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                                            networkChangeReceiver = new NetworkChangeReceiver();
                                            registerReceiver(networkChangeReceiver, intentFilter);
                                            // After 5 s, if Wi-Fi is still not connected, the
                                            // receiver is unregistered and the field set to null
                                            // so it is not unregistered twice. If Wi-Fi is
                                            // connected, the receiver stays registered until it
                                            // finds the target.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                                    NetworkInfo wifiNetworkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                                                    if (!wifiNetworkInfo.isConnected()) {
                                                        if (networkChangeReceiver != null) {
                                                            unregisterReceiver(networkChangeReceiver);
                                                            networkChangeReceiver = null;
                                                        }
                                                        handler.removeCallbacks(this);
                                                    }


                                                }
                                            }, 5000);
                                        }


                                    }
                                });


                            } else {
                                // A status other than 200 hides the loading panel, shows the error
                                // panel and points its refresh button at a plain new fetch,
                                // replacing the listener set in setOnClickListener.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wifi_relactive_zai.setVisibility(View.GONE);
                                        wifi_shuxin_relactive.setVisibility(View.VISIBLE);
                                        wifi_shuxin.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                getdata_wifi();

                                            }
                                        });
                                    }
                                });


                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        return super.validateReponse(response, id);
                    }
                });
    }


    /**
     * Adapter for a one-row list: getCount is 1 when the list has entries and 0 otherwise, and
     * every view shows the row holding wifi_ssid.
     */
    public class MyAdapterWifi extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ScanResult> list;

        public MyAdapterWifi(Context context, List<ScanResult> list) {
            this.inflater = LayoutInflater.from(context);
            // Holds the list object given at construction; later replacements of the activity's
            // list field need a new adapter.
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size() > 0 ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            // With entries, it always returns the first one whatever the position.
            return list.size() > 0 ? list.get(0) : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            Viewholder viewHolder;

            if (convertView == null) {
                // Inflated with a null parent; the signal label's height is then set in code
                // below.
                convertView = inflater.inflate(R.layout.item_wifi_list, null);

                viewHolder = new Viewholder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_wifi);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView_wifi);
                viewHolder.signalStrenth = (TextView) convertView.findViewById(R.id.signal_strenth_wifi);
                viewHolder.wifi_mianfei = (TextView) convertView.findViewById(R.id.wifi_mianfei);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.signalStrenth.getLayoutParams();
                // Gives the signal label twice the measured height of kongjian_relactivle minus
                // 20; a measured height of 60 gives 100.
                layoutParams.height = height_listview * 2 - 20;
                viewHolder.signalStrenth.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Viewholder) convertView.getTag();
            }

            // Moves position to the row holding wifi_ssid; if there is none, position stays at the
            // single row's index 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).SSID.equals(wifi_ssid)) {
                    position = i;
                }
            }

            // Buckets by the absolute signal level in dBm: above 100 shows the error panel, then
            // above 80 "较差", above 70 "较弱", above 60 "弱", above 50 "一般", otherwise "强". For
            // example, level -75 gives 75, which fails the 100 and 80 tests and passes 70, so the
            // wifi_henruo icon and "较弱" show.
            if (Math.abs(list.get(position).level) > 100) {
                wifi_load_error.setVisibility(View.VISIBLE);
                wifi_load_relactive.setVisibility(View.GONE);
                wifi_load_listviewrelactive.setVisibility(View.GONE);
            } else if (Math.abs(list.get(position).level) > 80) {

                // Within a bucket the row is filled only when it is the target; if the list lacks
                // the target altogether, the error panel shows instead.
                if (containName(list, wifi_ssid) != false) {
                    if (list.get(position).SSID.equals(wifi_ssid)) {
                        viewHolder.textView.setText(list.get(position).SSID);
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.wifi_difference));
                        viewHolder.signalStrenth.setText("信号: 较差");
                        viewHolder.wifi_mianfei.setVisibility(View.VISIBLE);
                        viewHolder.wifi_mianfei.setText("免费");
                    }
                } else {
                    wifi_load_error.setVisibility(View.VISIBLE);
                    wifi_load_relactive.setVisibility(View.GONE);
                    wifi_load_listviewrelactive.setVisibility(View.GONE);
                }


            } else if (Math.abs(list.get(position).level) > 70) {
                if (containName(list, wifi_ssid) != false) {
                    if (list.get(position).SSID.equals(wifi_ssid)) {
                        viewHolder.textView.setText(list.get(position).SSID);
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.wifi_henruo));
                        viewHolder.signalStrenth.setText("信号: 较弱");
                        viewHolder.wifi_mianfei.setVisibility(View.VISIBLE);
                        viewHolder.wifi_mianfei.setText("免费");
                    }
                } else {
                    wifi_load_error.setVisibility(View.VISIBLE);
                    wifi_load_relactive.setVisibility(View.GONE);
                    wifi_load_listviewrelactive.setVisibility(View.GONE);
                }
            } else if (Math.abs(list.get(position).level) > 60) {
                if (containName(list, wifi_ssid) != false) {
                    if (list.get(position).SSID.equals(wifi_ssid)) {
                        viewHolder.textView.setText(list.get(position).SSID);
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.wifi_erruo));
                        viewHolder.signalStrenth.setText("信号: 弱");
                        viewHolder.wifi_mianfei.setVisibility(View.VISIBLE);
                        viewHolder.wifi_mianfei.setText("免费");
                    }
                } else {
                    wifi_load_error.setVisibility(View.VISIBLE);
                    wifi_load_relactive.setVisibility(View.GONE);
                    wifi_load_listviewrelactive.setVisibility(View.GONE);
                }
            } else if (Math.abs(list.get(position).level) > 50) {
                if (containName(list, wifi_ssid) != false) {
                    if (list.get(position).SSID.equals(wifi_ssid)) {
                        viewHolder.textView.setText(list.get(position).SSID);
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.wifi_erruo));
                        viewHolder.signalStrenth.setText("信号: 一般");
                        viewHolder.wifi_mianfei.setVisibility(View.VISIBLE);
                        viewHolder.wifi_mianfei.setText("免费");
                    }
                } else {
                    wifi_load_error.setVisibility(View.VISIBLE);
                    wifi_load_relactive.setVisibility(View.GONE);
                    wifi_load_listviewrelactive.setVisibility(View.GONE);
                }
            } else {
                if (containName(list, wifi_ssid) != false) {
                    if (list.get(position).SSID.equals(wifi_ssid)) {
                        viewHolder.textView.setText(list.get(position).SSID);
                        viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.wifi_tubiao));
                        viewHolder.signalStrenth.setText("信号: 强");
                        viewHolder.wifi_mianfei.setVisibility(View.VISIBLE);
                        viewHolder.wifi_mianfei.setText("免费");
                    }
                } else {
                    wifi_load_error.setVisibility(View.VISIBLE);
                    wifi_load_relactive.setVisibility(View.GONE);
                    wifi_load_listviewrelactive.setVisibility(View.GONE);
                }
            }


            return convertView;
        }

        /**
         * Holds the four row views on the convertView tag so recycled rows skip findViewById.
         */
        public class Viewholder {
            public ImageView imageView;
            public TextView textView;
            public TextView signalStrenth;
            public TextView wifi_mianfei;
        }
    }

    /**
     * Builds a fresh adapter over the current list object and sets it; since list is often
     * replaced with a new object, an adapter built earlier may hold an older list.
     */
    private void wifi_getdate() {
        if (myAdapterWifi != null) {
            myAdapterWifi = null;

        }
        Log.d(TAG, "wifi_getdate: 数量" + list.size());
        myAdapterWifi = new MyAdapterWifi(LianYaConnectWifiActivity.this, list);
        wifi_listview_load.setAdapter(myAdapterWifi);

    }

    /**
     * 判断扫描结果中是否有指定的wifi，并设置按钮文字
     */
    public boolean WifiCanScan(String SSID) {
        //扫描结果为空返回false
        boolean Exist = false;

        // A null list leaves the button untouched and returns false. Otherwise the button is made
        // visible and set to "一键连接" when the SSID is found or "切换网络" when it is not, so calling
        // this for its result also changes the button.
        if (list != null) {
            for (ScanResult existingWifi : list) {
                if (existingWifi.SSID.equals(SSID)) {
                    button_network.setVisibility(View.VISIBLE);
                    Exist = true;
                    button_network.setText("一键连接");
                    return Exist;
                }
            }
            button_network.setVisibility(View.VISIBLE);
            button_network.setText("切换网络");
        }
        return Exist;
    }

    /**
     * 按信号排序
     */
    private List<ScanResult> sortByLevel(List<ScanResult> list) {
        // Sorts in place and returns the same list, strongest first. Levels are negative dBm, so
        // comparing -40 with -70 gives -70 - (-40) = -30, which puts -40 ahead.
        Collections.sort(list, new Comparator<ScanResult>() {

            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                return rhs.level - lhs.level;
            }
        });
        return list;
    }

    /**
     * 去除重名
     */
    public List<ScanResult> noSameName(List<ScanResult> oldSr) {

        // Keeps the first entry for each SSID in scan order and drops empty names; the result is a
        // new ArrayList, so sorting it later does not touch the scan list. Because this runs
        // before sorting, [A at -70, A at -50, B] becomes [A at -70, B].
        List<ScanResult> newSr = new ArrayList<>();
        for (ScanResult result : oldSr) {

            //去除名字为null
            if (!TextUtils.isEmpty(result.SSID)) {//去重
                if (!containName(newSr, result.SSID)) {
                    newSr.add(result);
                }
            }
        }
        return newSr;
    }

    /**
     * 查询集合是否已经包含名字
     */
    public boolean containName(List<ScanResult> sr, String name) {
        // Linear search that skips entries with empty SSIDs; a null name never matches.
        boolean result = false;
        for (ScanResult r : sr) {
            if (!TextUtils.isEmpty(r.SSID)) {
                if (r.SSID.equals(name)) {
                    result = true;
                    break;
                }

            }
        }
        return result;
    }

    /**
     * True only when an active network exists and is of Wi-Fi type; mobile data or no network
     * gives false.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 下拉图标
     */
    private void refasheIcon() {
        // Rotates the icon half a turn about its centre over one second and keeps the end pose;
        // each click builds a new animation that starts again from 0 degrees.
        mFlipAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(1000);
        mFlipAnimation.setFillAfter(true);
        mPull_to_refresh_image.startAnimation(mFlipAnimation);
    }

    /**
     * wifi监听网络连接
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Registered only by getdata_wifi while Wi-Fi is not yet connected. On each available
         * network it reads the scan results, and it unregisters itself once the target SSID
         * appears in the list.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {

                list.clear();
                // Uses its own WifiManager from the broadcast context rather than the activity's
                // field.
                final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                final WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                list = wifiManager.getScanResults();
                // Acts only when the device reports a non-empty current SSID.
                if (!TextUtils.isEmpty(wifiInfo.getSSID().replace("\"", "").replace("\"", ""))) {
                    if (list.size() != 0) {
                        // Needs both server values, so nothing is shown before getdata_wifi has
                        // filled them.
                        if (!TextUtils.isEmpty(wifi_rip) && !TextUtils.isEmpty(wifi_ssid)) {
                            list = noSameName(list);
                            list = sortByLevel(list);

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).SSID.contains(wifi_ssid)) {

                                    for (int j = 0; j < list.size(); j++) {
                                        if (!list.get(j).SSID.equals(wifi_ssid)) {
                                            list.remove(j);
                                        } else {
                                            if (list.get(0).SSID.equals(wifi_ssid)) {
                                                break;
                                            }
                                        }

                                    }


                                }
                            }


                            if (containName(list, wifi_ssid) != false) {
                                wifi_load_error.setVisibility(View.GONE);
                                wifi_load_relactive.setVisibility(View.GONE);
                                wifi_load_listviewrelactive.setVisibility(View.VISIBLE);

                                WifiCanScan(wifi_ssid);
                                wifi_getdate();
                                // The field is set to null after unregistering so the 5-second
                                // check in getdata_wifi does not unregister it again.
                                if (networkChangeReceiver != null) {
                                    unregisterReceiver(networkChangeReceiver);
                                    networkChangeReceiver = null;
                                }
                            } else {
                                wifi_load_error.setVisibility(View.VISIBLE);
                                wifi_load_relactive.setVisibility(View.GONE);
                                wifi_load_listviewrelactive.setVisibility(View.GONE);
                            }

                        }
                    } else if (list.size() == 0) {
                        // No scan results yet: turns Wi-Fi on if needed and polls the scan results
                        // every 2 s until some arrive.
                        if (!isWifi(LianYaConnectWifiActivity.this)) {
                            mWifiAdmin.openWifi();

                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                list = wifiManager.getScanResults();

                                if (list.size() != 0) {
                                    if (!TextUtils.isEmpty(wifi_rip) && !TextUtils.isEmpty(wifi_ssid)) {
                                        list = noSameName(list);
                                        list = sortByLevel(list);
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).SSID.contains(wifi_ssid)) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    if (!list.get(j).SSID.equals(wifi_ssid)) {
                                                        list.remove(j);
                                                    } else {
                                                        if (list.get(0).SSID.equals(wifi_ssid)) {
                                                            break;
                                                        }
                                                    }

                                                }


                                            }
                                        }


                                        if (containName(list, wifi_ssid) != false) {
                                            wifi_load_error.setVisibility(View.GONE);
                                            wifi_load_relactive.setVisibility(View.GONE);
                                            wifi_load_listviewrelactive.setVisibility(View.VISIBLE);

                                            WifiCanScan(wifi_ssid);
                                            wifi_getdate();
                                            handler.removeCallbacks(this);
                                        } else {
                                            wifi_load_error.setVisibility(View.VISIBLE);
                                            wifi_load_relactive.setVisibility(View.GONE);
                                            wifi_load_listviewrelactive.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (list.size() == 0) {
                                    // Reposts only while the scan is still empty; once results are
                                    // present it handles them once and does not post again.
                                    handler.postDelayed(this, 2000);
                                }
                            }
                        }, 2000);
                    }

                }
            }


        }
    }

}
