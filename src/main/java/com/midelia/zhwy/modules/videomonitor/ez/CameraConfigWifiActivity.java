/*
 * Shows the SSID the phone is currently on and takes a password for it. It then launches the
 * result screen with both values and the device uid taken from the launching intent. Dagger
 * injection runs in the constructor, so mPresenter is assigned before the base class can ask
 * providePresenter for it. ButterKnife.bind runs in onCreate after super, and it needs the
 * provideContentViewId layout to be set by then. The SSID is read again in onResume, so returning
 * from the system Wi-Fi settings refreshes the shown name.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.tcms.utils.NetworkUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraConfigWifiContract;
import com.midelia.zhwy.modules.videomonitor.ez.dagger.CameraConfigWifiModule;
import com.midelia.zhwy.modules.videomonitor.ez.dagger.DaggerCameraConfigComponent;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;

import javax.inject.Inject;

public class CameraConfigWifiActivity extends ToolbarActivity implements ICameraConfigWifiContract {
    @Bind(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @Bind(R.id.edt_wifiPwd)
    EditText mEdtWifiPwd;
    @Bind(R.id.btn_next_two)
    Button mBtnNextTwo;
    @Bind(R.id.btn_next_one)
    Button mBtnNextOne;
    @Bind(R.id.ll_camara_configwif_one)
    LinearLayout mLlCamaraConfigwifOne;
    @Bind(R.id.tv_chnagewifi)
    TextView mTvChnagewifi;

    private String serialNo;
    private String wifiName;
    /**
     * Intent extra keys that callers use to pass the device uid, nickname and global id into
     * onCreate.
     */
    public static String DEV_UID = "DEV_UID";
    private String devUid;//设备的uid标识
    public static String DEV_NICK_NAME = "DEV_NICK_NAME";
    private String devNickName;//设备的名字
    public static String DEV_GlobalId = "DEV_GlobalId";
    private String DevGlobalId;//设备的uid全局唯一标识
    @Inject
    ICameraConfigWifiPresenter mPresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;

    /**
     * Injection happens at construction, before any lifecycle callback, so mPresenter is already
     * assigned when providePresenter is reached.
     */
    public CameraConfigWifiActivity() {
        DaggerCameraConfigComponent.builder()
                .cameraConfigWifiModule(CameraConfigWifiModule.getInstant(this))
                .build()
                .inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_camera_two;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("配置WiFi");
        Intent intent = getIntent();
        devUid = intent.getStringExtra(DEV_UID);
        devNickName = intent.getStringExtra(DEV_NICK_NAME);
        DevGlobalId = intent.getStringExtra(DEV_GlobalId);
        // Any missing or empty extra becomes an empty string, so the devUid later sent to the
        // result screen is never null.
        if (TextUtils.isEmpty(DevGlobalId)) {
            DevGlobalId = "";
        }
        if (TextUtils.isEmpty(devNickName)) {
            devNickName = "";
        }
        if (TextUtils.isEmpty(devUid)) {
            devUid = "";
        }
        initView();
    }

    private void initView() {
        // The SSID arrives wrapped in double quotes. Each quote becomes a space, and trim at
        // display time removes them, e.g. "Home" shows as Home. A quote inside the name would also
        // turn into a space.
        wifiName = NetworkUtil.getWifiInfo(this).getSSID().replace('\"', ' ');// 此处返回的SSID字段值前后多了一对双引号,先去掉
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = "";//防止NUll
        }
        mTvWifiName.setText(wifiName.trim());//显示WiFi名称
    }

    @Override
    public void onResume() {// 界面重绘
        super.onResume();
        // Read again because the user may come back from the system Wi-Fi settings on a different
        // network.
        wifiName = NetworkUtil.getWifiInfo(this).getSSID().replace('\"', ' ');// 此处返回的SSID字段值前后多了一对双引号,先去掉
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = "";//防止NUll
        }
        mTvWifiName.setText(wifiName.trim());//显示WiFi名称

    }

    @Override
    public boolean canBack() {
        return true;
    }


    @OnClick({R.id.tv_chnagewifi, R.id.btn_next_two, R.id.btn_next_one})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chnagewifi://修改wifi
                // Opens the system Wi-Fi settings screen. The new network name appears when
                // onResume runs on return.
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);

                break;
            case R.id.btn_next_two://发送数据,跳转到结果页
                Intent intent = new Intent();
                intent.setClass(CameraConfigWifiActivity.this, CameraConfigWifiResultActivity.class);
                // Sends the trimmed name as displayed, not the wifiName field, which still carries
                // the spaces left from the quotes.
                intent.putExtra("wifiName", mTvWifiName.getText().toString());//WIFI名字
                intent.putExtra("wifiPwd", mEdtWifiPwd.getText().toString());//WIFI密码
                intent.putExtra("serialNo", devUid);//设备的序列号
                startActivity(intent);
                finishActivity();
                break;
            case R.id.btn_next_one:
                // Only hides the first-step panel; no other state changes.
                mLlCamaraConfigwifOne.setVisibility(View.GONE);
                break;
        }
    }
}
