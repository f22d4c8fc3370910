/*
 * Shows progress while Wi-Fi credentials from the launching intent are sent to a device through an
 * EsptouchTask, with a limit of about 30 seconds. ini starts two things together: a ConfigureTask
 * that runs the blocking exchange off the main thread, and a one-second Rx timer that updates the
 * status text. A successful result stops the timer. When the timer completes first, it interrupts
 * the task and shows failure. The status button then either restarts both or closes the screen.
 */
package com.midelia.zhwy.modules.config.wificonfig;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.EsptouchTask;
import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.IEsptouchResult;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SocketWiFiConnectingAct extends ToolbarActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.socket_config_connecting;
    }
    private static final String TAG = "SocketWiFiConnectingAct";
    private String mWifiName;
    private String mWifiPwd;
    private String mCurrentSSID;
    private String mCurrentBSSID;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.tv_config_status)
    TextView mTvConfigStatus;
    @Bind(R.id.btn_config_status)
    Button mBtnConfigStatus;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    /**
     * ini replaces both fields on every call, and onCompleted and onDestroy act on whatever the
     * fields hold at that moment.
     */
    ConfigureTask configureTask;
    Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("正在连接");
        Intent intent = getIntent();
        mCurrentSSID = intent.getStringExtra("ssid");
        mWifiPwd = intent.getStringExtra("password");
        mCurrentBSSID = intent.getStringExtra("bssid");
        ini();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    private void ini(){
        configureTask = new ConfigureTask(this,mCurrentSSID,mCurrentBSSID,mWifiPwd,false);
        configureTask.execute();
        // Countdown of 0..30 seconds; when it completes the configuration is treated as failed
        mSubscription = Observable.interval(0,1, TimeUnit.SECONDS)
                .take(31).
                        map(s->s)
                        .doOnSubscribe(()->{
                            // This runs on subscription, before the first tick, so a restarted
                            // attempt hides the previous result button.
                            mTvConfigStatus.setVisibility(View.VISIBLE);
                            mBtnConfigStatus.setVisibility(View.GONE);
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // take(31) passes ticks 0 through 30, the first at once and then one each
                        // second. Completion therefore arrives about 30 seconds after the start
                        // unless a successful result has already unsubscribed.
                        Log.d(TAG, "onCompleted: ");
                        if (configureTask != null){
                            configureTask.mTask.interrupt();
                        }

                        mTvConfigStatus.setText("配置失败");
                        mBtnConfigStatus.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.d(TAG, "onNext: "+aLong);
                        // The tick counts up from 0, so the figure shows elapsed seconds. For
                        // example, tick 7 renders as an enlarged, coloured 7 between the label and
                        // the unit.
                        String s = "配置WiFi中<font color='#04b1bf'><big><big>" + aLong +"</big></big></font> s";
                        mTvConfigStatus.setTextSize(18);
                        mTvConfigStatus.setText(Html.fromHtml(s));
                    }
                });
    }

    @OnClick(R.id.btn_config_status)
    public void onClick() {
        // The button's label decides what it does. The retry label restarts the task and the timer
        // through ini. Any other label, such as the success label set in onPostExecute, closes the
        // screen.
        if (mBtnConfigStatus.getText().toString().equals("重新配置")){
            ini();
        }else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch the views after the activity is
        // destroyed.
        mSubscription.unsubscribe();
    }

    private class ConfigureTask extends AsyncTask<String, Void, IEsptouchResult> {
        private final String mSsid;
        private EsptouchTask mTask;
        private ProgressDialog mDialog;
        private Activity mActivity;

        public ConfigureTask(Activity activity,String apSsid, String apBssid, String password, boolean isSsidHidden) {
            mActivity = activity;
            mSsid = apSsid;
            // The EsptouchTask exists from construction, so onCompleted can reach it through mTask
            // even before doInBackground starts.
            mTask = new EsptouchTask(apSsid, apBssid, password, isSsidHidden,SocketWiFiConnectingAct.this);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected IEsptouchResult doInBackground(String... params) {
            // Blocks this worker thread until the exchange returns. The result is then handed to
            // onPostExecute on the main thread.
            return mTask.executeForResult();
        }

        @Override
        protected void onPostExecute(IEsptouchResult result) {
            int res;
            if (result.isSuc()){
                mTvConfigStatus.setText("");

                    mBtnConfigStatus.setText("配置成功");
                    mBtnConfigStatus.setVisibility(View.VISIBLE);
                // Unsubscribing here keeps onCompleted from overwriting the success state with the
                // failure text.
                mSubscription.unsubscribe();
                res = R.string.esp_esptouch_result_suc;
            }else if(result.isCancelled()){
                // Interrupts this task's own EsptouchTask, not whatever the outer field holds now.
                mTask.interrupt();
                mTvConfigStatus.setText("配置失败");
                mBtnConfigStatus.setVisibility(View.VISIBLE);
                res = R.string.esp_esptouch_result_cancel;
            }else {
                // This case is neither success nor cancellation, so only the toast reports it and
                // the status text is left to the timer.
                res = R.string.esp_esptouch_result_over;
            }
            Toast.makeText(mActivity, res, Toast.LENGTH_LONG).show();
        }
    }
}
