/*
 * Shows live readings from one sleep sensor device while the screen is open. start passes the
 * device in the intent; onCreate binds the views, reads that device back, initializes the control
 * API and starts a one-second timer. Each tick shows the elapsed time and requests a real-time
 * reading for the device's MAC address. A successful reply is unpacked into a SleepRealDataBean
 * that drives both the animated monitor views and the text fields. onDestroy stops the timer and
 * unbinds the views.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.open.sdk.sleepble.api.HetSleepBleControlApi;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.SleepRealDataBean;
import com.midelia.zhwy.modules.clife.widget.BreathRateMonitorView;
import com.midelia.zhwy.modules.clife.widget.SineMonitorView;
import com.midelia.zhwy.modules.clife.widget.SqureMonitorView;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SleepDetectorDetailActivity extends ToolbarActivity {

    private static final String TAG = SleepDetectorDetailActivity.class.getSimpleName();
    @Bind(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @Bind(R.id.tv_breath_rate)
    TextView mTvBreathRate;
    @Bind(R.id.tv_turn_over_rate)
    TextView mTvTurnOverRate;
    @Bind(R.id.point_heart)
    BreathRateMonitorView mPointHeart;
    @Bind(R.id.point_breath)
    SineMonitorView mPointBreath;
    @Bind(R.id.point_turn_over)
    SqureMonitorView mPointTurnOver;
    @Bind(R.id.tv_monitoring_time)
    TextView mTvMonitoringTime;
    @Bind(R.id.tv_sleep_status)
    TextView mTvSleepStatus;
    private DeviceModel mDeviceModel;
    private Subscription mMonitorSubscription;

    /**
     * The "deviceModel" extra key must match the one read back in initData.
     */
    public static void start(Context context, DeviceModel deviceModel) {
        Intent intent = new Intent(context, SleepDetectorDetailActivity.class);
        intent.putExtra("deviceModel", deviceModel);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sleep_detector_detail;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("实时数据");
        // Binding comes before startMonitoring because each tick writes to the bound text views.
        ButterKnife.bind(this);

        initView();
        initData();
        startMonitoring();
    }

    private void initData() {
        DeviceModel deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        // Falling back to an empty model keeps mDeviceModel non-null, so getMacAddress in each
        // request does not throw, though the address may then be unset.
        if (deviceModel == null) deviceModel = new DeviceModel();
        mDeviceModel = deviceModel;
        HetSleepBleControlApi.getInstance().init();
    }

    private void startMonitoring() {
        // interval emits 0, 1, 2 and so on, with the first value after one second, so the tick
        // value serves as elapsed seconds. observeOn moves each callback to the main thread, which
        // is needed because the callback sets view text.
        mMonitorSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Log.d(TAG, "call: " );
                        String stringTime = getStringTime(aLong.intValue());
                        mTvMonitoringTime.setText(stringTime);
                        // One request per tick; replies arrive later through IHetCallback and are
                        // not matched to their tick.
                        getSleepRealTimeData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the interval, so no more ticks or requests follow after
                        // this is logged.
                        Log.d(TAG, "call: cause:"+throwable.getCause());
                        Log.d(TAG, "call: message:"+throwable.getMessage());
                    }
                });
    }

    /**
     * Example: cnt 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5 seconds,
     * formatted as "01:02:05". Past 99 hours the hour field grows beyond two digits.
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    private void getSleepRealTimeData() {
        HetSleepBleControlApi.getInstance().getRealData(new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                // Only code 0 is parsed; any other code is just logged, and the screen keeps its
                // last values.
                if (i == 0) {
                    Log.d(TAG, "onSuccess: 获取成功,s:" + s);
                    // The payload string is turned back into bytes with the platform default
                    // charset before parsing.
                    analysisSleepData(s.getBytes());
                } else {
                    Log.d(TAG, "onSuccess: 获取失败，i:" + i + " , s:" + s);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                Log.d(TAG, "onFailed: i:" + i + " s:" + s);
            }
        }, mDeviceModel.getMacAddress());
    }

    /**
     * Needs at least five bytes. Both flags come from single bits of byte 2: a value of 3 gives
     * snore 1 and in-bed 1, while 2 gives snore 0 and in-bed 1.
     */
    private void analysisSleepData(byte[] bytes) {
        //心跳下标0 呼吸下标1 下标2的0位打鼾1位在床
        // 翻身下标3 电量下标4
        Log.d(TAG, "setHeartBeat: " + bytes[0]);
        Log.d(TAG, "setBreathe: " + bytes[1]);
        Log.d(TAG, "setSnore: " + ((bytes[2]) & 1));
        Log.d(TAG, "setIsBed: " + ((bytes[2] & 2) >> 1));
        Log.d(TAG, "setTurnOver: " + bytes[3]);
        Log.d(TAG, "setPower: " + bytes[4]);
        SleepRealDataBean realData = new SleepRealDataBean();
        realData.setHeartBeat(bytes[0]);
        realData.setBreath(bytes[1]);
        realData.setSnore((bytes[2]) & 1);
        realData.setBed(((bytes[2] & 2) >> 1));
        realData.setTurnOver(bytes[3]);
        realData.setPower(bytes[4]);
        updataMonitorView(realData);
        fillData(realData);
    }

    /**
     * Each animated view runs only while its own reading is non-zero, so a zero value freezes just
     * that curve. The start or stop call is repeated on every reply, whatever the view's current
     * state.
     */
    private void updataMonitorView(SleepRealDataBean realData) {
        int breath = realData.getBreath();
        int heartBeat = realData.getHeartBeat();
        int turnOver = realData.getTurnOver();
        if (breath == 0) {
            mPointBreath.stopToDrawCurve();
        }else {
            mPointBreath.startToDrawCurve();
        }
        if (heartBeat == 0) {
            mPointHeart.stopToDrawCurve();
        } else {
            mPointHeart.startToDrawCurve();
        }
        if (turnOver == 0) {
            mPointTurnOver.stopToDrawCurve();
        }else {
            mPointTurnOver.startToDrawCurve();
        }

    }

    /**
     * The status label has only two texts, chosen by isBed.
     */
    private void fillData(SleepRealDataBean realData) {
        mTvHeartRate.setText(realData.getHeartBeat() + "");
        mTvBreathRate.setText(realData.getBreath() + "");
        mTvTurnOverRate.setText(realData.getTurnOver() + "");
        if (realData.isBed())mTvSleepStatus.setText("在床");
        else mTvSleepStatus.setText("无人");
    }

    /**
     * Empty, but onCreate still calls it before initData.
     */
    private void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval subscription and clears the bound views.
        if (mMonitorSubscription != null && !mMonitorSubscription.isUnsubscribed()) {
            mMonitorSubscription.unsubscribe();
        }
        // Unbinding follows the unsubscribe, so the timer is stopped before the view fields are
        // set to null.
        ButterKnife.unbind(this);
    }
}
