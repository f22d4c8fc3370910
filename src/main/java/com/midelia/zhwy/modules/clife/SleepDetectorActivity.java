/*
 * Shows a sleep-monitor screen: live connection and battery status read over Bluetooth, plus three
 * line charts (heart rate, breathing rate, turn-overs) with their averages for one day, fetched
 * over HTTP. onCreate binds views, loads today's charts through mettressDataFromDate, registers a
 * Bluetooth state receiver and stores the default adapter. A second after onResume the device is
 * read if Bluetooth is on, or Bluetooth is switched on so that the STATE_ON broadcast starts the
 * read. Device reads go through obtainSleepPower, whose flag lets one run at a time, and their
 * results reach the status views via parseSleepData and connectStatus. The date picker and
 * pull-to-refresh pass a date string to mettressDataFromDate, which feeds setAllChartData.
 */
package com.midelia.zhwy.modules.clife;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.open.sdk.sleepble.api.HetSleepBleControlApi;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.HetTreeMap;
import com.midelia.zhwy.modules.clife.bean.MettressDefaultBean;
import com.midelia.zhwy.modules.clife.bean.SleepRealDataBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.midelia.zhwy.widget.PickDateView;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The bound TextView fields are package-visible because the generated ViewBinder in the same
 * package assigns them directly.
 */
public class SleepDetectorActivity extends BaseActivity {
    private static final String TAG = "SleepDetectorActivity";
    @Bind(R.id.tv_heartRate)
    TextView mTvHeartRate;
    @Bind(R.id.tv_normal_heart)
    TextView mTvNormalHeart;
    @Bind(R.id.tv_breatheRate)
    TextView mTvBreatheRate;
    @Bind(R.id.tv_normal_breathe)
    TextView mTvNormalBreathe;
    @Bind(R.id.tv_rollRate)
    TextView mTvRollRate;
    @Bind(R.id.tv_sleep_name)
    TextView mTvSleepName;
    @Bind(R.id.tv_sleep_power)
    TextView mTvSleepPower;
    @Bind(R.id.tv_connect_status)
    TextView mTvConnectStatus;
    @Bind(R.id.tv_connect_result_text)
    TextView mTvConnectResultText;
    /**
     * The three chart fields are set in initView and must exist before any chart data arrives from
     * mettressDataFromDate.
     */
    private LineChart chartHeartRate;
    private LineChart chartBreatheRate;
    private LineChart chartRollRate;
    private PowerRefreshLayout mRefreshLayout;
    /**
     * Comes from the "data" extra in initData and supplies both the device id for the HTTP query
     * and the MAC address for the Bluetooth read.
     */
    private DeviceModel mDeviceModel;
    /**
     * Holds the auth model serialized to JSON by Gson, and is set only when that JSON text is
     * non-empty.
     */
    private String asseToken;
    /**
     * Set in getSleepRealTime during onCreate and then read by the delayed check in onResume.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Kept so onDestroy can cancel the one-second timer if it has not fired yet.
     */
    private Subscription mBlueSubscribe;
    private BroadcastReceiver mBluetoothReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only ACTION_STATE_CHANGED is registered, so this outer switch has a single case.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when the extra is missing, which matches none of the handled
                    // states, so nothing happens.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        // The read starts on ON rather than TURNING_ON. The in-flight flag in
                        // obtainSleepPower keeps it from doubling with the read started in
                        // onResume.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.d(TAG, "onReceive: STATE_TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.d(TAG, "onReceive: STATE_ON");
                            obtainSleepPower();
                            break;
                        // Marks the device as not connected as soon as Bluetooth starts shutting
                        // down, without waiting for STATE_OFF.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.d(TAG, "onReceive: STATE_TURNING_OFF");
                            connectStatus(-1);
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.d(TAG, "onReceive: STATE_OFF");
                            break;
                    }
                break;
            }
        }
    };
    /**
     * True while a getRealData request is pending; set in obtainSleepPower and cleared in both
     * callback methods, so a result of either kind allows the next read.
     */
    private boolean mIsScaningSleepPower;
    IHetCallback mSleepPowerCallback = new IHetCallback() {
        @Override
        public void onSuccess(int i, String s) {
            // The flag is cleared before anything else so that a failure further down still lets a
            // new read start.
            mIsScaningSleepPower = false;
            if (i == 0) {
                Log.d(TAG, "onSuccess: " + s);
                // Code 0 means success; the returned string's bytes carry the readings, and any
                // other code is shown as not connected.
                parseSleepData(s.getBytes());
            } else {
                connectStatus(-1);
            }
        }

        @Override
        public void onFailed(int i, String s) {
            Log.d(TAG, "onFailed: i:" + i + " s:" + s);
            mIsScaningSleepPower = false;
            // Only negative codes update the screen and show a toast; a non-negative failure code
            // just clears the flag and leaves the status views unchanged.
            if (i < 0) {
                Log.d(TAG, "onFailed: 扫描不到该设备");
                connectStatus(-1);
                Toast.makeText(SleepDetectorActivity.this, "扫描不到设备", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Remembers the last date requested so that pull-to-refresh reloads that same day instead of
     * today.
     */
    private String mCurrentDate;
    /**
     * Seven x-axis labels two hours apart, used only for the placeholder charts drawn by
     * loadEmptyEntry.
     */
    private String[] mDefaultTime = new String[]{"22:00", "00:00", "02:00", "04:00", "06:00", "08:00", "10:00"};
    /**
     * Divisor in isShowXAis that decides how sparsely the middle x-axis labels appear.
     */
    int showCount = 5;
    /**
     * Pads hours and minutes to two digits, so 7 becomes "07".
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("00");
    String dataForm = "yyyy-MM-dd HH:mm:ss";
    /**
     * Parses the data point keys, which must match the dataForm pattern; otherwise getMinAndSecond
     * returns an empty label.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat(dataForm);

    /**
     * Passes the device under the "data" key, which initData reads back with getSerializableExtra,
     * so both keys must stay the same.
     */
    public static void start(Context context, DeviceModel data) {
        Intent intent = new Intent(context, SleepDetectorActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    /**
     * The call order matters: initView sets mRefreshLayout and the charts before initData uses
     * them, and initData sets mDeviceModel before its first query reads the device id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_detector);
        ButterKnife.bind(this);
        HetSleepBleControlApi.getInstance().init();
        // The token is turned into JSON here and kept only if the JSON text is not empty.
        AuthModel authModel = TokenManager.getInstance().getAuthModel();
        String authJson = new Gson().toJson(authModel);
        if (!TextUtils.isEmpty(authJson)) {
            asseToken = authJson;
        }
        initView();
        initData();
        // Registers the receiver and fetches the adapter, which onResume's delayed check relies on
        // being non-null.
        getSleepRealTime();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits one second before checking the adapter. If Bluetooth is off it is enabled instead
        // of read. The STATE_ON broadcast then starts the read, so no read is issued here
        // in that case. mBluetoothAdapter must already be set, which getSleepRealTime in onCreate
        // guarantees.
        mBlueSubscribe = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    if (mBluetoothAdapter.isEnabled()) {
                        Log.d(TAG, "getSleepRealTime: 蓝牙以打开");
                        obtainSleepPower();
                    } else {
                        Log.d(TAG, "getSleepRealTime: 打开蓝牙");
                        mBluetoothAdapter.enable();
                    }
                }, throwable -> Log.d(TAG, "onResume: blue tooth error"));
    }


    /**
     * Registers the receiver before looking up the adapter; onDestroy unregisters it, so this must
     * run exactly once per activity instance.
     */
    private void getSleepRealTime() {
        registerBluetoothReceive();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    private void registerBluetoothReceive() {
        IntentFilter filter = new IntentFilter();

        // Only adapter on/off transitions are listened for; connection events of the device itself
        // are not.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothReceive, filter);
    }

    private void obtainSleepPower() {
        // While a read is pending, further calls from onResume, the STATE_ON broadcast or
        // pull-to-refresh are dropped with only a log line.
        if (mIsScaningSleepPower) {
            Log.d(TAG, "obtainSleepPower: is been open");
        } else {
            mIsScaningSleepPower = true;
            // The connecting texts are shown before the request, and mSleepPowerCallback later
            // replaces them through connectStatus.
            mTvConnectStatus.setText("连接中");
            mTvConnectResultText.setText("数据同步中");
            mTvConnectStatus.setTextColor(Color.WHITE);
            // Needs mDeviceModel to be set, which initData does during onCreate before any read
            // can be triggered.
            HetSleepBleControlApi.getInstance().getRealData(mSleepPowerCallback, mDeviceModel.getMacAddress());
        }

    }

    /**
     * Expects at least five bytes: heart rate, breathing rate, a flag byte, turn-over count and
     * battery level; a shorter array throws ArrayIndexOutOfBoundsException. Only the battery byte
     * reaches the screen, while the others are just logged.
     */
    private void parseSleepData(byte[] bytes) {

        //心率
        byte heartBeat = bytes[0];
        Log.d(TAG, "setHeartBeat: " + heartBeat);
        byte breathe = bytes[1];
        Log.d(TAG, "setBreathe: " + breathe);

        byte snore = bytes[2];
        Log.d(TAG, "setSnore: " + (snore & 1));
        // Bit 0 of the flag byte is logged as snore and bit 1 as in-bed; for example 0b10 logs
        // snore 0 and in-bed 1.
        Log.d(TAG, "setIsBed: " + ((snore & 2) >> 1));

        byte turnOver = bytes[3];
        Log.d(TAG, "setTurnOver: " + turnOver);

        byte power = bytes[4];
        Log.d(TAG, "setPower: " + power);
        // The battery byte goes through SleepRealDataBean, and the value returned by getPower
        // decides the status shown.
        SleepRealDataBean dataBean = new SleepRealDataBean();
        dataBean.setPower(power);
        connectStatus(dataBean.getPower());
    }

    /**
     * Any value of 0 or more counts as connected and is shown as a percentage, so 80 shows "80%"
     * in green; callers pass -1 to show not connected in red with a sync timeout.
     */
    private void connectStatus(int power) {
        if (power >= 0) {
            mTvSleepPower.setText(power + "%");
            mTvConnectStatus.setTextColor(Color.parseColor("#00ff00"));
            mTvConnectStatus.setText("连接成功");
            mTvConnectResultText.setText("数据同步成功");
        } else {
            mTvSleepPower.setText("未获取电量");
            mTvConnectStatus.setTextColor(Color.parseColor("#ff0000"));
            mTvConnectStatus.setText("未连接");
            mTvConnectResultText.setText("数据同步超时");
        }
    }

    /**
     * Looks up the views that are not bound through ButterKnife and wires the title bar, date
     * picker and detail button to open other screens or reload charts.
     */
    private void initView() {
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.isMorePage(true);
        titlebar.setTitleBarName("睡眠监测器");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_3));
        // The right icon opens the device details screen for the current device.
        titlebar.setOnRightIconClickListener(new ClifeTitlebar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick(View view) {
                ClifeDeviceDetailsActivity.start(SleepDetectorActivity.this,mDeviceModel);
            }
        });
        // In "DAY" mode each arrow hands back a date string, and both arrows reload the charts for
        // that date.
        PickDateView pickDateView = (PickDateView) findViewById(R.id.pick_date);
        pickDateView.setType("DAY");
        pickDateView.setOnLeftClickListener(new PickDateView.OnLeftClickListener() {
            @Override
            public void onLeftClick(String time) {
                Log.i(TAG, "onLeftClick: " + time);
                mettressDataFromDate(time);


            }
        });

        pickDateView.setOnRightClickListener(new PickDateView.OnRightClickListener() {
            @Override
            public void onRightClick(String time) {
                Log.i(TAG, "onRightClick: " + time);
                mettressDataFromDate(time);


            }
        });
        chartHeartRate = (LineChart) findViewById(R.id.chart_heart_rate);
        chartBreatheRate = (LineChart) findViewById(R.id.chart_breathe_rate);
        chartRollRate = (LineChart) findViewById(R.id.chart_roll_rate);
        mRefreshLayout = (PowerRefreshLayout) findViewById(R.id.refresh_layout);
        // Opens the detail screen for the same device that this screen shows.
        Button btnSleepDetail = (Button) findViewById(R.id.btn_sleep_detail);
        btnSleepDetail.setOnClickListener(view -> {
            SleepDetectorDetailActivity.start(SleepDetectorActivity.this,mDeviceModel);
        });
    }

    /**
     * Wraps text in an HTML font tag with the given color; the result only takes effect if it is
     * rendered as HTML.
     */
    private String changeTextColor(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * Reads the device first because mettressDataFromDate needs its id right away.
     */
    private void initData() {
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("data");
        HetSleepBleControlApi.getInstance().init();

        String currentDate = getCurrentData();
        // Loads today's charts on screen open; this also sets mCurrentDate.
        mettressDataFromDate(currentDate);

        YEHeaderView header = new YEHeaderView(this);
        mRefreshLayout.addHeader(header);

        // Pull-down re-reads the Bluetooth status and reloads the charts for the last requested
        // date. The HTTP callback calls stopRefresh, which ends the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                obtainSleepPower();
                // Falls back to today if no date has been requested yet.
                if (TextUtils.isEmpty(mCurrentDate)) {
                    mCurrentDate = getCurrentData();
                }
                mettressDataFromDate(mCurrentDate);
            }

            // Load-more only logs; no further data is fetched.
            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore: ");

            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new PowerRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child) {
                // Reports the child as able to scroll up only when it exists and its scrollY is above 0.
                return child != null && child.getScrollY() > 0;
            }
        });
    }

    /**
     * Builds year-month-day with no zero padding, so month 3 day 5 ends in "-3-5"; MONTH is
     * zero-based, hence the +1.
     */
    @NonNull
    private String getCurrentData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day;
    }

    /**
     * 从床垫传入时间段中获取数据
     *
     * @param currentDate 查询的日期
     */
    private void mettressDataFromDate(final String currentDate) {
        // Each request shows the loading indicator, and both callback methods dismiss it.
        showLoading();

        // Stored before the request so that a later pull-to-refresh repeats this date even if the
        // request fails.
        mCurrentDate = currentDate;
        // Request parameters are built from the device id and the date string; the two "0"
        // arguments are passed through unchanged.
        TreeMap<String, String> mattressDetailData = HetTreeMap.getMattressDetailData(mDeviceModel.getDeviceId(), currentDate, "0", "0");

        HetHttpApi.getInstance().hetGet("/v1/app/csleep/mattress/getMattressDetailData", mattressDetailData, new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                // Stops the pull-to-refresh animation only when a pull started this request,
                // reporting success only for code 0.
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.stopRefresh(i == 0);
                    }
                }
                cancelLoading();
                // A non-zero code leaves the charts as they were, unlike onFailed, which resets
                // them to empty.
                if (i == 0) {
                    Log.d(TAG, "onSuccess: " + s);
                    Gson gson = new Gson();
                    MettressDefaultBean mettressDefaultBean = gson.fromJson(s, MettressDefaultBean.class);
                    setAllChartData(mettressDefaultBean);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.stopRefresh(false);
                    }
                }
                cancelLoading();
                Log.d(TAG, "onFailed: " + s);

                // On failure the charts are redrawn from an empty bean, so stale data from a
                // previous date is replaced by flat placeholder lines.
                MettressDefaultBean mettressDefaultBean = makeEmptySleepDataBean();
                setAllChartData(mettressDefaultBean);
                showToast("暂无数据");
            }

        });
    }

    /**
     * 当数据为空时生成一个可用的用于显示的空数据
     *
     * @return 空的数据
     */
    private MettressDefaultBean makeEmptySleepDataBean() {
        // Fills all three sections with average 0 and an empty list, so setAllChartData can read
        // every list size without nulls and each chart falls back to loadEmptyEntry.
        MettressDefaultBean mettressDefaultBean = new MettressDefaultBean();
        MettressDefaultBean.BreathRateBean breathRateBean = new MettressDefaultBean.BreathRateBean();
        breathRateBean.setAvgValue(0);
        breathRateBean.setList(new ArrayList<>());
        mettressDefaultBean.setBreathRate(breathRateBean);
        MettressDefaultBean.HeartRateBean heartRateBean = new MettressDefaultBean.HeartRateBean();
        heartRateBean.setAvgValue(0);
        heartRateBean.setList(new ArrayList<>());
        mettressDefaultBean.setHeartRate(heartRateBean);
        MettressDefaultBean.TurnOverTimesBean turnOverTimesBean = new MettressDefaultBean.TurnOverTimesBean();
        turnOverTimesBean.setAvgValue(0);
        turnOverTimesBean.setList(new ArrayList<>());
        mettressDefaultBean.setTurnOverTimes(turnOverTimesBean);
        return mettressDefaultBean;
    }

    /**
     * Each chart gets its axes set up by init before its values are set. The y maximum is 35 for
     * breathing and turn-overs and 160 for heart rate.
     */
    private void setAllChartData(MettressDefaultBean data) {
        MettressDefaultBean.BreathRateBean breathRate = data.getBreathRate();
        MettressDefaultBean.HeartRateBean heartRate = data.getHeartRate();
        MettressDefaultBean.TurnOverTimesBean turnOverTimes = data.getTurnOverTimes();

        initNormolData(breathRate, heartRate, turnOverTimes);
        init(chartBreatheRate, breathRate.getList().size(), 35);
        breathConfigure(chartBreatheRate, breathRate.getList());
        init(chartHeartRate, heartRate.getList().size(), 160);
        heartConfigure(chartHeartRate, heartRate.getList());
        init(chartRollRate, turnOverTimes.getList().size(), 35);
        turnOverTimesConfigure(chartRollRate, turnOverTimes.getList());


    }

    /**
     * A missing section gives an empty average, so the text reads "平均次/分" instead of failing. The
     * normal ranges 50–100 and 12–20 are fixed text, not taken from the data.
     */
    private void initNormolData(MettressDefaultBean.BreathRateBean breathRate, MettressDefaultBean.HeartRateBean heartRate,
                                MettressDefaultBean.TurnOverTimesBean turnOverTimes) {
        String heartAvgValue = heartRate != null ? heartRate.getAvgValue() + "" : "";
        mTvHeartRate.setText("平均" + heartAvgValue + "次/分");
        mTvNormalHeart.setText("正常心率为：" + 50 + "-" + 100 + "次/分");
        String breathAvgValue = breathRate != null ? breathRate.getAvgValue() + "" : "";
        mTvBreatheRate.setText("平均" + breathAvgValue + "次/分");
        mTvNormalBreathe.setText("正常呼吸率为：" + 12 + "-" + 20 + "次/分");
        String rollTimes = turnOverTimes != null ? turnOverTimes.getAvgValue() + "" : "";
        mTvRollRate.setText("累计" + rollTimes + "次");
    }

    /**
     * Fixes the left axis to run from 0 to yMax with 3 labels and no right axis, and puts the x
     * axis at the bottom without grid lines, starting at 0.
     */
    private void init(LineChart lineChart, int size, int yMax) {
        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        // false lets the chart space the 3 labels by itself rather than forcing exactly 3 evenly.
        axisLeft.setLabelCount(3, false);
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisLineWidth(1.5f);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setAxisLineColor(0x66ffffff);//轴线
        axisLeft.setTextColor(getResources().getColor(R.color.text_gray));
        axisLeft.setGridColor(0x66ffffff); //网格线颜色
        axisLeft.setGridLineWidth(1.5f);
        //设置最大值
        axisLeft.setAxisMaximum(yMax);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setAxisLineColor(0x66ffffff);
        xAxis.setTextSize(11.5f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不画格子线
        xAxis.setDrawLabels(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * If the chart already has a data set, only its values are replaced and the styling from the
     * first call is kept. Otherwise a styled set is created, and the description and legend are
     * hidden.
     */
    public void setChartData(LineChart lineChart, List<Entry> values) {
        Log.d(TAG, "setChartData: ");
        // Reuses data set index 0, so each chart holds just one line across every reload.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {

            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // The "label" name is never shown because the legend is disabled below.
            LineDataSet dataSet = new LineDataSet(values, "label");
            dataSet.setDrawCircles(false);
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleRadius(3f);
            dataSet.setCubicIntensity(1f);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setValueTextColor(Color.RED);

            dataSet.setColor(Color.parseColor("#00ff22"));
            dataSet.setCircleColor(Color.parseColor("#ff0000"));
            LineData data = new LineData(dataSet);
            lineChart.setData(data);
            Description description = new Description();
            description.setText("");
            lineChart.setDescription(description);
            lineChart.getLegend().setEnabled(false);
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
    }

    /**
     * Each list item becomes a point with x equal to its index and y equal to its value string
     * parsed as a float; a non-numeric value throws NumberFormatException. The x labels are built
     * from the item keys.
     */
    private void heartConfigure(LineChart chartHeartRate, List<MettressDefaultBean.HeartRateBean.ListBean> breathRate) {
        List<MettressDefaultBean.HeartRateBean.ListBean> list = breathRate;

        List<Entry> values = new ArrayList<>();
        if (list != null
                && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i).getValue();

                values.add(new Entry(i, Float.parseFloat(value)));//x,y
            }
            // The formatter keeps a reference to this list, so the labels follow whichever list
            // was set last; the rounded x value picks the item.
            chartHeartRate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    String xAis = "";
                    if (isShowXAis(v, list.size())) {
                        String key = list.get((int) v).getKey();
                        xAis = getMinAndSecond(key);
                    }
                    return xAis;
                }
            });

        } else {
            // With no data the chart gets eight zero points and the default time labels instead.
            loadEmptyEntry(chartHeartRate, values);
        }


        setChartData(chartHeartRate, values);
    }

    /**
     * Works like heartConfigure on the breathing list: the index becomes x, the parsed value
     * becomes y and the key becomes the HH:mm label.
     */
    private void breathConfigure(LineChart chartBreatheRate, List<MettressDefaultBean.BreathRateBean.ListBean> breathRate) {
        List<MettressDefaultBean.BreathRateBean.ListBean> list = breathRate;
        List<Entry> values = new ArrayList<>();
        if (list != null
                && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i).getValue();

                values.add(new Entry(i, Float.parseFloat(value)));//x,y
            }

            chartBreatheRate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    String xAis = "";
                    if (isShowXAis(v, list.size())) {
                        String key = list.get((int) v).getKey();
                        xAis = getMinAndSecond(key);
                    }
                    return xAis;
                }
            });
        } else {
            loadEmptyEntry(chartBreatheRate, values);
        }

        setChartData(chartBreatheRate, values);
    }

    /**
     * Adds eight zero points at x 0 to 7 to the caller's list and labels the axis from
     * mDefaultTime. The caller still has to pass that list to setChartData.
     */
    private void loadEmptyEntry(LineChart chartBreatheRate, List<Entry> values) {
        Log.d(TAG, "heartConfigure: list is null or size zero");

        values.add(new Entry(0, 0f));
        values.add(new Entry(1, 0f));
        values.add(new Entry(2, 0f));
        values.add(new Entry(3, 0f));
        values.add(new Entry(4, 0f));
        values.add(new Entry(5, 0f));
        values.add(new Entry(6, 0f));
        values.add(new Entry(7, 0f));

        chartBreatheRate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                String xAis = "";
                if (v >= 0) {
                    // The modulo wraps the eighth point back into the seven labels: x 6 gives
                    // "10:00" and x 7 gives "22:00" again.
                    xAis = mDefaultTime[(int) (v % 7f)];
                }
                Log.d(TAG, "getFormattedValue: value:" + v);
                return xAis;
            }
        });
    }

    /**
     * Same steps as heartConfigure, applied to the turn-over list.
     */
    private void turnOverTimesConfigure(LineChart chartRollRate, List<MettressDefaultBean.TurnOverTimesBean.ListBean> breathRate) {
        List<MettressDefaultBean.TurnOverTimesBean.ListBean> list = breathRate;
        List<Entry> values = new ArrayList<>();
        if (list != null
                && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i).getValue();

                values.add(new Entry(i, Float.parseFloat(value)));//x,y
            }

            chartRollRate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    String xAis = "";
                    if (isShowXAis(v, list.size())) {
                        String key = list.get((int) v).getKey();
                        xAis = getMinAndSecond(key);
                    }
                    return xAis;
                }
            });
        } else {
            loadEmptyEntry(chartRollRate, values);
        }
        setChartData(chartRollRate, values);
    }


    /**
     * Returns false for any x outside 0 to size-1 or when the list is empty, and true for the
     * first and last index. A middle x shows only if it divides evenly by round(x / showCount):
     * with showCount 5, x 10 gives 10 % 2 = 0 and is shown, while x 11 gives 11 % 2 = 1 and is
     * hidden.
     */
    private boolean isShowXAis(float v, int size) {
        boolean isShow = true;
        if (v > size - 1
                || v < 0
                || size == 0) {
            isShow = false;
        } else if (v == 0) {
            Log.e(TAG, "isShowXAis: first");
        } else if (v == size - 1) {
            Log.e(TAG, "isShowXAis: last");
        } else {
            isShow = (v % Math.round(v / showCount)) == 0;
        }
        return isShow;
    }

    /**
     * Turns a key such as "… 07:05:00" into the hour and minute, both zero-padded, as "07:05". A
     * key that does not parse returns an empty label after the stack trace is printed.
     */
    private String getMinAndSecond(String key) {
        String minAndSecond = "";
        try {
            // Uses the shared mDateFormat, so every key must follow the "yyyy-MM-dd HH:mm:ss"
            // pattern.
            Date parse = mDateFormat.parse(key);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            String strMinute = mDecimalFormat.format(minute);
            String strHour = mDecimalFormat.format(hour);
            minAndSecond = strHour + ":" + strMinute;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return minAndSecond;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the one registerReceiver call made from onCreate through getSleepRealTime.
        unregisterReceiver(mBluetoothReceive);
        // Cancels the one-second timer from onResume if it is still pending, so its callback
        // cannot touch views after the screen is destroyed.
        if (mBlueSubscribe != null) {
            if (!mBlueSubscribe.isUnsubscribed()) {
                mBlueSubscribe.unsubscribe();
                mBlueSubscribe = null;
            }
        }
    }
}
