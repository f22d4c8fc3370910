/*
 * Screen where the user enters a Wi-Fi name and password before moving to the next setup step. A
 * connectivity broadcast receiver is registered in onCreate and unregistered in onDestroy. On each
 * network change it fills the name field with the current Wi-Fi SSID, or shows a prompt to
 * connect. A checkbox switches the password between masked and visible. Tapping next requires a
 * non-empty trimmed name and passes both values to ConnectWifiStep2Activity.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.WifiUtil;

public class ConnectWifiActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "ConnectWifiActivity";
    /**
     * The most recently created instance, assigned in onCreate.
     */
    public static ConnectWifiActivity mConnectWifiActivity;
    private CheckBox cb_hide;
    private TextView tv_tip1, tv_next;

    /**
     * wifi名字
     */
    private EditText tv_wifiname;
    /**
     * wifi密码
     */
    private EditText tv_wifi_pwd;

    protected double lat = 1.0;
    protected double lng = 1.0;

    /**
     * Returns the plain base presenter; validation and navigation are done in this activity
     * itself.
     */
    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectwifi);
        mConnectWifiActivity = this;
        initView();
        initListener();
        //注册网络连接变化的广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must be paired with unregisterReceiver in onDestroy. Registering here lets the name
        // field follow network changes for the whole life of the screen.
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lat = 1.0;
        lng = 1.0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Unregistering a receiver that was never registered
        // would throw IllegalArgumentException.
        unregisterReceiver(mReceiver);
    }

    private void initView() {
        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_wifiname = (EditText) findViewById(R.id.tv_wifiname);
        tv_wifi_pwd = (EditText) findViewById(R.id.tv_wifi_pwd);
        tv_next = (TextView) findViewById(R.id.tv_next);
        // The activity is the listener for both the next button and the password checkbox.
        tv_next.setOnClickListener(this);
        cb_hide = (CheckBox) findViewById(R.id.cb_hide);
        cb_hide.setOnCheckedChangeListener(this);
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            submit();
        }
    }


    /**
     * 校验输入参数
     */
    private void submit() {
        // validate
        String wifi_name = tv_wifiname.getText().toString().trim();
        // The password is trimmed too, so "  abc " is sent as "abc". An empty password is allowed
        // and sent as an empty string.
        String wifi_pwd = tv_wifi_pwd.getText().toString().trim();
        // Only the name is required. A name made only of spaces trims to empty, shows a toast and
        // stops here.
        if (TextUtils.isEmpty(wifi_name)) {
            SmartCommon.toastShort(this, getResString(R.string.please_input_the_wifi_name));
            return;
        }
        Intent intent = new Intent(this, ConnectWifiStep2Activity.class);
        // The next screen has to read the values under these same keys, "wifi_name" and
        // "wifi_pwd".
        intent.putExtra("wifi_name", wifi_name);
        intent.putExtra("wifi_pwd", wifi_pwd);
        // This activity is not finished, so pressing back on the next screen returns here with the
        // fields still filled.
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity explicitly, and the event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_hide) {
            if (isChecked)
            //EditText默认是隐藏密码
            //如果选中，EditText的密码为可见的
            {
                // Checked means the password is shown in plain text; unchecked restores the masked
                // dots.
                tv_wifi_pwd.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                tv_wifi_pwd
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
            }
            // Changing the transformation method can move the cursor, so the selection is put back
            // at the end of the text.
            Editable etext = tv_wifi_pwd.getText();
            Selection.setSelection(etext, etext.length());
            //光标定位到文字的末端
        }
    }

    public String getResString(int id) {
        return getResources().getString(id);
    }

    /**
     * Runs on the main thread for each connectivity broadcast and writes directly into the name
     * field.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only registers CONNECTIVITY_ACTION, so this check just guards against any
            // other action.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (WifiUtil.isConnected(context))//连接上了wifi
                {
                    // Replaces whatever the user typed with the SSID exactly as WifiUtil returns
                    // it.
                    String ssid = WifiUtil.getConnectWifiSsid(context);
                    tv_wifiname.setText(ssid);//设置当前连接的wifi名字
                } else {
                    //提示设备无连接wifi
                    tv_wifiname.setHint(getResString(R.string.please_input_the_wifi_name));
                    // Without Wi-Fi, any text already in the field stays; only the hint is reset
                    // above, and the user is told to connect.
                    SmartCommon.toastShort(context, getResString(R.string.no_wifi_connect_please_connect_wifi));
                }
            }
        }
    };

}
