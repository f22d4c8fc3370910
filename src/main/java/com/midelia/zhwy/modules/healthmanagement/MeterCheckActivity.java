/*
 * Guides the user through two instruction screens, then waits for one reading from a bound
 * Bluetooth meter, shows it and uploads it. onCreate reads the stored device address and binds
 * BluetoothService. Once the service connects, it gets callback and is asked to scan and connect,
 * and after service discovery callback subscribes to one characteristic. The first notification is
 * parsed into a test type and a raw mg/dL value, which is posted to myHandler for display,
 * converted to mmol/L and reported to the server; the server's verdict is shown through getRusult.
 * history and the two switch-button labels, set by the handler, decide which record page opens and
 * which test type goes back to the caller.
 */
package com.midelia.zhwy.modules.healthmanagement;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.service.BluetoothService;
import com.midelia.zhwy.util.PreferencesProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeterCheckActivity extends ToolbarActivity {

    /**
     * The service and notify characteristic used in onServicesDiscovered; readings arrive as
     * notifications on the second one.
     */
    private static final String UUID_SERVICE = "00001000-0000-1000-8000-00805f9b34fb";
    private static final String UUID_NOTICY = "00001002-0000-1000-8000-00805f9b34fb";

    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_checkingTip)
    TextView mTvCheckingTip;
    @Bind(R.id.tv_checkData)
    TextView mTvCheckData;
    @Bind(R.id.ll_checkData)
    LinearLayout mLlCheckData;
    @Bind(R.id.tv_checkResult)
    TextView mTvCheckResult;
    @Bind(R.id.ll_checkResult)
    LinearLayout mLlCheckResult;
    @Bind(R.id.tv_checking)
    TextView mTvChecking;
    @Bind(R.id.btn_checkHistory)
    Button mBtnCheckHistory;
    @Bind(R.id.btn_check_UA)
    Button mBtnCheckUA;
    @Bind(R.id.btn_check_CHOL)
    Button mBtnCheckCHOL;
    @Bind(R.id.ll_jump)
    LinearLayout mLlJump;
    @Bind(R.id.tv_checkType)
    TextView mTvCheckType;
    @Bind(R.id.btn_guide_one)
    Button mBtnGuideOne;
    @Bind(R.id.rl_guide_one)
    RelativeLayout mRlGuideOne;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.btn_guide_two)
    Button mBtnGuideTwo;
    @Bind(R.id.rl_guide_two)
    RelativeLayout mRlGuideTwo;
    @Bind(R.id.ll_check)
    LinearLayout mLlCheck;
    private BleManager mManager;

    private String mac;

    /**
     * Test type of the last shown reading. It starts as blood sugar, so the history button opens
     * the blood sugar record before any reading arrives.
     */
    private String history = "血糖";
    /**
     * Set only in onServiceConnected, so a non-null value means the binding succeeded.
     */
    BluetoothService mBluetoothService;
    /**
     * Global id of the logged-in user, sent with every upload.
     */
    String useid = "";
    /**
     * Meal flag from the launching intent under the key "isBefor". Blood sugar uploads send "0"
     * when it is true and "1" when it is false.
     */
    boolean isBefore;

    @Override
    protected int provideContentViewId() {
        return R.layout.meter_check_done;
    }

    /**
     * Runs on the main thread so the BLE callback can hand readings to the views; msg.obj is the
     * test type name and arg1 the raw mg/dL value, from the low and high bytes.
     */
    Handler myHandler = new Handler() {
        // Only what == 1 is handled. Each branch converts arg1 with its test's factor and relabels
        // mBtnCheckUA and mBtnCheckCHOL with the two tests not just shown. For example, a total
        // cholesterol reading labels them 血糖 and 尿酸.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    mTvCheckType.setText(msg.obj + ": ");
                    if (msg.obj.equals("血糖")) {
                        history = "血糖";
                        // E.g. arg1 108 gives 108 / 18 = 6.0, shown as "6.0mmol/L".
                        mTvCheckData.setText(String.format("%.1f", (float) msg.arg1 / 18.0f) + "mmol/L");
                        mBtnCheckUA.setText("尿酸");
                        mBtnCheckCHOL.setText("总胆固醇");
                    }
                    if (msg.obj.equals("尿酸")) {
                        history = "尿酸";
                        mTvCheckData.setText(String.format("%.2f", (float) msg.arg1 * 0.1 / 16.81) + "mmol/L");
                        mBtnCheckUA.setText("血糖");
                        mBtnCheckCHOL.setText("总胆固醇");
                    }
                    if (msg.obj.equals("总胆固醇")) {
                        history = "总胆固醇";
                        // E.g. arg1 193 gives 193 / 38.66 ≈ 4.99, shown with two decimals.
                        mTvCheckData.setText(String.format("%.2f", (float) msg.arg1 / 38.66) + "mmol/L");
                        mBtnCheckUA.setText("血糖");
                        mBtnCheckCHOL.setText("尿酸");
                    }
                    // Switches to the result layout at once; the verdict text is filled in later,
                    // when the upload replies.
                    showCheckResult();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before guideOneUi below touches them.
        ButterKnife.bind(this);

        setTitle("试纸编码");

        isBefore = getIntent().getBooleanExtra("isBefor", false);

        Log.d("tag", "====餐前" + isBefore);

        guideOneUi();
        mManager = new BleManager(this);
        // Address saved when a device was bound; an empty value means no device is bound.
        mac = this.getSharedPreferences("BLEMacVo", MODE_PRIVATE).getString("blemac", "");
        if (mac == null || mac.equals("")) {
            Toast.makeText(this, "没有绑定设备，请重新绑定设备！", Toast.LENGTH_SHORT).show();
            finish();
        }
        useid = PreferencesProvider.getUserInfo().getCustLoginVo().getGlobalId();
        // Binding is asynchronous, so scanning starts from onServiceConnected once the binder
        // arrives.
        if (mBluetoothService == null)
            bindService();
        else
            mBluetoothService.scanAndConnect5(mac);


    }

    @Override
    public boolean canBack() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the service never connected.
        if (mBluetoothService != null)
            unbindService();
    }

    private void unbindService() {
        this.unbindService(mFhrSCon);
    }

    private void bindService() {
        Intent bindIntent = new Intent(this, BluetoothService.class);
        bindService(bindIntent, mFhrSCon, Context.BIND_AUTO_CREATE);
    }

    /**
     * First of the screen states. Each state method sets the same three containers so that exactly
     * one of the two guides or the check panel shows.
     */
    private void guideOneUi() {
        mRlGuideOne.setVisibility(View.VISIBLE);
        mRlGuideTwo.setVisibility(View.GONE);
        mLlCheck.setVisibility(View.GONE);


    }

    private void guideTwoUi() {
        mRlGuideOne.setVisibility(View.GONE);
        mRlGuideTwo.setVisibility(View.VISIBLE);
        mLlCheck.setVisibility(View.GONE);
    }

    /**
     * Inside the check panel, shows the waiting texts and hides the value, the verdict and the
     * switch buttons until a reading arrives.
     */
    private void checkingUi() {
        mRlGuideOne.setVisibility(View.GONE);
        mRlGuideTwo.setVisibility(View.GONE);
        mLlCheck.setVisibility(View.VISIBLE);

        mLlJump.setVisibility(View.GONE);
        mTvChecking.setVisibility(View.VISIBLE);
        mLlCheckData.setVisibility(View.GONE);
        mLlCheckResult.setVisibility(View.GONE);
        mTvCheckData.setVisibility(View.GONE);
        mTvCheckingTip.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of checkingUi: every view inside the panel takes the opposite visibility, which shows
     * the value, the verdict and the mLlJump buttons.
     */
    private void showCheckResult() {

        mRlGuideOne.setVisibility(View.GONE);
        mRlGuideTwo.setVisibility(View.GONE);
        mLlCheck.setVisibility(View.VISIBLE);

        mLlJump.setVisibility(View.VISIBLE);
        mTvChecking.setVisibility(View.GONE);
        mLlCheckData.setVisibility(View.VISIBLE);
        mLlCheckResult.setVisibility(View.VISIBLE);
        mTvCheckData.setVisibility(View.VISIBLE);
        mTvCheckingTip.setVisibility(View.GONE);

    }

    /**
     * Dispatches by view id. The guide buttons step from guide one to guide two to checking, and
     * the history button opens a web record page for the type in history. The two switch buttons
     * return the type on their label to the caller and close this screen.
     */
    @OnClick({R.id.btn_guide_one, R.id.btn_guide_two, R.id.btn_checkHistory, R.id.btn_check_UA, R.id.btn_check_CHOL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_one:
                guideTwoUi();
                break;
            case R.id.btn_guide_two:
                checkingUi();
                break;
            case R.id.btn_checkHistory:
                // Only one branch can match, because history is only ever set to one of these
                // three names. Each branch passes a page address and title to CommonWebActivity.
                if (history.equals("血糖")) {
                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("url", "https://h5.health-portal.example/new-zhwy-hybrid/healthyIndex.html#/healthy/bloodSugarHistory");
                    intent.putExtra("title", "血糖记录");
                    startActivity(intent);
                }
                if (history.equals("尿酸")) {
                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("url", "https://h5.health-portal.example/new-zhwy-hybrid/healthyIndex.html#/healthy/uricAcidHistory");
                    intent.putExtra("title", "尿酸记录");
                    startActivity(intent);
                }
                if (history.equals("总胆固醇")) {
                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("url", "https://h5.health-portal.example/new-zhwy-hybrid/healthyIndex.html#/healthy/cholesterolHistory");
                    intent.putExtra("title", "总胆固醇记录");
                    startActivity(intent);
                }
                break;
            case R.id.btn_check_UA:
                // The label, not the button, decides the result. The handler sets the label to a
                // test not currently shown, so the caller gets, for example, "尿酸" in the "type"
                // extra with RESULT_OK.
                if (mBtnCheckUA.getText().toString().equals("尿酸")) {
                    Log.d("tag", "跳转尿酸");
                    Intent i = new Intent();
                    i.putExtra("type", "尿酸");
                    this.setResult(RESULT_OK, i);
                    finish();
                }
                if (mBtnCheckUA.getText().toString().equals("血糖")) {
                    Log.d("tag", "跳转血糖");
                    Intent i = new Intent();
                    i.putExtra("type", "血糖");
                    this.setResult(RESULT_OK, i);
                    finish();
                }
                break;
            case R.id.btn_check_CHOL:
                // Same pattern as the button above; this button's label is set to 总胆固醇 or 尿酸.
                if (mBtnCheckCHOL.getText().toString().equals("尿酸")) {
                    Log.d("tag", "跳转尿酸");
                    Intent i = new Intent();
                    i.putExtra("type", "尿酸");
                    this.setResult(RESULT_OK, i);
                    finish();
                }
                if (mBtnCheckCHOL.getText().toString().equals("总胆固醇")) {
                    Log.d("tag", "跳转总胆固醇");
                    Intent i = new Intent();
                    i.putExtra("type", "总胆固醇");
                    this.setResult(RESULT_OK, i);
                    finish();
                }
                break;
        }
    }

    private ServiceConnection mFhrSCon = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback is set before the scan is started so that the events of this scan reach
            // it.
            mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setCallback(callback);
            mBluetoothService.scanAndConnect5(mac);
        }
    };

    private BluetoothService.Callback callback = new BluetoothService.Callback() {
        // Shared across notifications. Only a notification that arrives while count is 1 is
        // processed, and count is raised after it, so later notifications are ignored for the life
        // of this activity.
        int count = 1;

        @Override
        public void onStartScan() {
            Log.d("tag", "====onStartScan");
        }

        @Override
        public void onScanning(ScanResult scanResult) {
            Log.d("tag", "====onScanning");
        }

        @Override
        public void onScanComplete() {
            Log.d("tag", "====onScanComplete");
        }

        @Override
        public void onConnecting() {
            Log.d("tag", "====onConnecting");
        }

        @Override
        public void onConnectFail() {
            Log.d("tag", "====onConnectFail");
            // Only a toast is shown; nothing retries the connection here.
            Toast.makeText(MeterCheckActivity.this, "连接设备失败！", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onDisConnected() {
            Log.d("tag", "====onDisConnected");
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onServicesDiscovered() {
            Log.d("tag", "====onServicesDiscovered");

            // Subscribes once services are known, and every notification on UUID_NOTICY comes to
            // onSuccess below.
            mBluetoothService.notify(UUID_SERVICE, UUID_NOTICY, new BleCharacterCallback() {
                @Override
                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    //收到通知
                    if (count == 1) {
                        // The characteristic's bytes as a hex string, two characters per byte.
                        String msg = String.valueOf(HexUtil.encodeHex(characteristic.getValue()));


                        // Only a 20-byte packet, 40 hex characters, is parsed. A packet of any
                        // other length is logged and still uses up the single processed
                        // notification.
                        if (msg.length() == 40) {

                            String type = msg.substring(8, 12); /* "4100": 血糖, "5100": 尿酸, "6100": 总胆固醇 */
                            // Bytes 12 to 16, parsed below as year, month, day, hour and minute,
                            // one byte each.
                            String time = msg.substring(24, 34);
                            // The value is a 16-bit number from the two bytes before the last
                            // byte, low byte first; e.g. "6c" and "00" give 108.
                            String lowvalue = msg.substring(msg.length() - 6, msg.length() - 4);
                            String hightvalue = msg.substring(msg.length() - 4, msg.length() - 2);
                            int lowNum = Integer.parseInt(lowvalue, 16);
                            // Shifting the high byte by 8 and adding the low byte gives the
                            // little-endian 16-bit value, at most 65535.
                            int highNum = Integer.parseInt(hightvalue, 16) << 8;
                            int year = Integer.parseInt(time.substring(0, 2), 16);
                            int mouth = Integer.parseInt(time.substring(2, 4), 16);
                            int day = Integer.parseInt(time.substring(4, 6), 16);
                            int hours = Integer.parseInt(time.substring(6, 8), 16);
                            int mine = Integer.parseInt(time.substring(8, 10), 16);

                            if (type.equals("4100")) {
                                //血糖上传
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "血糖";
                                // The handler gets the raw value and does its own conversion, so the
                                // shown and uploaded values must use the same factor.
                                message.arg1 = lowNum + highNum;
                                myHandler.sendMessage(message);

                                String sugarvalue = String.format("%.1f", (float) (lowNum + highNum) / 18.0f); /* 血糖单位转换 mg/dL-mmol/L（1:18）*/

                                // Uploads the same one-decimal string shown on screen, with the
                                // meal flag as "0" or "1". Replies are observed on the main
                                // thread, so the verdict can be written to mTvCheckResult.
                                SelrorelFactory.getBasicCommonApiSingleton().rptBloodSugar(useid, sugarvalue, isBefore ? "0" : "1", "", "mmol/L")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(data -> {

                                            if (data.isSuccess()) {

                                                mTvCheckResult.setText("" + getRusult(data.getData()));

                                                Log.d("tag", "====isSuccess" + data.getData() + data.getDesc());
                                            } else {
                                                Log.d("tag", "====err" + data.getDesc());
                                            }
                                        }, (err) -> {
                                            // Network or parsing errors are only printed, and the
                                            // verdict view keeps whatever text it had.
                                            Throwable throwable = err;
                                            throwable.printStackTrace();
                                        });
                            }
                            if (type.equals("5100")) {
                                //尿酸上传
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "尿酸";
                                message.arg1 = lowNum + highNum;
                                myHandler.sendMessage(message);

                                // E.g. raw 500 gives 500 × 0.1 / 16.81 ≈ 2.97, sent as "2.97".
                                String sugarvalue = String.format("%.2f", ((float) (lowNum + highNum)) * 0.1 / 16.81);/* 尿酸单位转换 mg/dL-mmol/L（1:16.81）*/

                                // Uric acid and cholesterol uploads take no meal flag; otherwise
                                // they follow the blood sugar flow.
                                SelrorelFactory.getBasicCommonApiSingleton().rptUricAcid(useid, sugarvalue, "mmol/L", "")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(data -> {

                                            if (data.isSuccess()) {

                                                mTvCheckResult.setText("" + getRusult(data.getData()));

                                                Log.d("tag", "====isSuccess" + data.getData() + data.getDesc());
                                            } else {
                                                Log.d("tag", "====err" + data.getDesc());
                                            }
                                        }, (err) -> {
                                            Throwable throwable = err;
                                            throwable.printStackTrace();
                                        });
                            }
                            if (type.equals("6100")) {
                                //总胆固醇上传
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "总胆固醇";
                                message.arg1 = lowNum + highNum;
                                myHandler.sendMessage(message);

                                String sugarvalue = String.format("%.2f", ((float) (lowNum + highNum)) / 38.66);//  总胆固醇单位转换 mg/dL-mmol/L（1:38.66）

                                SelrorelFactory.getBasicCommonApiSingleton().rptTotalCholesterol(useid, sugarvalue, "mmol/L", "")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(data -> {

                                            if (data.isSuccess()) {

                                                mTvCheckResult.setText("" + getRusult(data.getData()));
                                                Log.d("tag", "====isSuccess" + data.getData() + data.getDesc());
                                            } else {
                                                Log.d("tag", "====err" + data.getDesc());
                                            }
                                        }, (err) -> {
                                            Throwable throwable = err;
                                            throwable.printStackTrace();
                                        });
                            }
                        } else
                            Log.d("tag", "数据报不对或者收到00");

                        count++;
                    }
                }

                @Override
                public void onFailure(BleException exception) {
                    //失败
                    Log.d("tag", "=====onFailure");
                }
            });
        }
    };


    /**
     * Maps the server's result code to a verdict word by testing each digit from 0 to 5 in turn
     * with contains, so a later digit overrides an earlier one. For example, "12" gives 偏高 and "3"
     * gives 正常. An empty string, or a code with none of these digits, gives 正常. result must not be
     * null, since length() is called on it.
     */
    final String getRusult(String result) {
        String msg = "正常";
        //0 业务正常
        if (result.length() <= 0) {
            msg = "正常";
        }
        if (result.contains("0")) {
            msg = "正常";
        }
        //1 空腹血糖偏低
        if (result.contains("1")) {
            msg = "偏低";
        }
        //2 空腹血糖偏高
        if (result.contains("2")) {
            msg = "偏高";
        }
        //3 餐后血糖正常
        if (result.contains("3")) {
            msg = "正常";
        }
        //4 餐后血糖高
        if (result.contains("4")) {
            msg = "高";
        }
        //5 餐后血糖很高
        if (result.contains("5")) {
            msg = "很高";
        }

        return msg;
    }
}
