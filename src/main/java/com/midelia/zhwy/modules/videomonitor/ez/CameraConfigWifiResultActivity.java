/*
 * Reads the SSID, password and device serial from the intent and starts a waiting animation. It
 * then asks EZOpenSDK, on a new thread, to send that network to the device. Progress comes back
 * through mEZStartConfigWifiCallback. Connected and unrecognised states are moved onto the UI
 * thread to swap images and status text, while connecting and platform-registered states only wait
 * or log. On success, a three-tick, one-second countdown closes the screen, and its Subscription
 * is released in onDestroy.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraConfigWifiResultActivity extends ToolbarActivity {
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    private String wifiName;
    private String wifiPwd;
    private String serialNo;

    public static final String TAG = CameraConfigWifiResultActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_connectStaus)
    TextView mTvConnectStaus;
    @Bind(R.id.iv_animation)
    ImageView mIvAnimation;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.iv_camera)
    ImageView mIvCamera;
    private AnimationDrawable animationDrawable;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    /**
     * Holds the countdown started by Countdown. It stays null unless the device connected, which
     * is why onDestroy checks it.
     */
    Subscription mSubscription;


    @Override
    protected int provideContentViewId() {
        return R.layout.lay_camera_configresult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("完成");
        Intent intent = getIntent();
        // With no intent, neither the animation nor the configuration starts.
        if (intent == null) {
            return;
        }
        wifiName = intent.getStringExtra("wifiName");//WIFI名字
        wifiPwd = intent.getStringExtra("wifiPwd");//WIFI密码
        serialNo = intent.getStringExtra("serialNo");//设备的序列号
        Log.d(TAG, "onCreate: " + wifiName);
        Log.d(TAG, "onCreate: " + serialNo);
        // The cast needs the iv_animation drawable in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) mIvAnimation.getDrawable();
        animationDrawable.start();
        // startConfigWifi runs off the main thread. Its callback's UI work goes through
        // runOnUiThread because the callback is not assumed to arrive on the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //配置WIFI
                EZOpenSDK.getInstance().startConfigWifi(CameraConfigWifiResultActivity.this, serialNo, wifiName, wifiPwd, mEZStartConfigWifiCallback);
            }
        });
        thread.start();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    EZOpenSDKListener.EZStartConfigWifiCallback mEZStartConfigWifiCallback = new EZOpenSDKListener.EZStartConfigWifiCallback() {
        @Override
        public void onStartConfigWifiCallback(String deviceSerial, final EZConstants.EZWifiConfigStatus status) {
            // Only DEVICE_WIFI_CONNECTED leads to success. Any status other than the three named
            // ones falls to the last branch and counts as failure.
            if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                //设备正在连接WIFI,继续等待
            } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                //设备连接上WIFI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectSuc();
                        // The countdown starts only after the success images and text are in
                        // place.
                        Countdown();
                    }
                });
                LogUtil.debugLog(TAG, "接收到设备连接上WIFI  ");
            } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                //设备已注册到平台
                LogUtil.debugLog(TAG, "接收到设备连接上PLAT信息 ");
            } else {
                //其他状态视为配置失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connectFail();
                    }
                });
            }
        }
    };

    private void connectSuc() {
        // Stops the frame animation before the image view's drawable is replaced with a static
        // frame.
        animationDrawable.stop();
        mIvPhone.setImageResource(R.drawable.monitor_greenphone);
        mIvCamera.setImageResource(R.drawable.monitor_greencamera);
        mIvAnimation.setImageResource(R.drawable.monitor_waiting3);
        mTvConnectStaus.setText("连接成功");
        mTvConnectStaus.setTextColor(getResources().getColor(R.color.button_ok));
    }

    private void connectFail() {
        animationDrawable.stop();
        mIvPhone.setImageResource(R.drawable.monitor_greenphone);
        mIvCamera.setImageResource(R.drawable.monitor_greencamera);
        mIvAnimation.setImageResource(R.drawable.monitor_waiting3);
        mTvConnectStaus.setText("连接失败");
        mTvConnectStaus.setTextColor(getResources().getColor(R.color.dimgrey));
        // Only failure reveals tv_result. On success the screen instead closes through Countdown.
        mTvResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    //3秒后关闭页面
    private void Countdown() {
        // interval emits 0, 1 and 2 one second apart, and take(3) completes after the third. So
        // onCompleted, and with it finishActivity, runs about three seconds after the device
        // connects, on the main thread.
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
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
