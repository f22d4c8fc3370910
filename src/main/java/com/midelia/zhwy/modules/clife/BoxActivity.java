/*
 * Opens the screen of a CLife box from the DeviceModel passed as the Serializable "data" extra;
 * when it is missing, the screen shows a toast and closes. It registers itself with
 * ActivityManager so the unbind flow can close it. The title bar and three rows all pass the same
 * DeviceModel on to the details, record, sleep situation and linked device screens.
 */
package com.midelia.zhwy.modules.clife;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

/**
 * A wisdom box (the device comes under "data"): its daily sleep environment records, the sleep
 * environment index of the last days, and the devices linked to it; the title bar's right icon opens
 * the device's details. Unbinding the device closes this screen through ActivityManager.
 */
public class BoxActivity extends BaseActivity {

    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the null check, so even a screen that closes at once has been added to
        // the ActivityManager list.
        ActivityManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_clife_box);
        // A missing extra gives null here.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("data");
        if (mDeviceModel == null) {
            showToast("设备信息有误");
            finish();
            // finish() does not end onCreate, so without this return the code below would use a
            // null mDeviceModel.
            return;
        }
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.isMorePage(true);
        // A device with no name is titled with the default box name.
        titlebar.setTitleBarName(mDeviceModel.getDeviceName() == null ? "智慧盒子" : mDeviceModel.getDeviceName());
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_5));
        titlebar.setOnRightIconClickListener(view -> ClifeDeviceDetailsActivity.start(BoxActivity.this, mDeviceModel));
        TextView status = (TextView) findViewById(R.id.tv_box_status);
        // Only status 1 reads as online; any other value shows offline.
        status.setText(mDeviceModel.getOnlineStatus() == 1 ? "在线" : "离线");
        findViewById(R.id.rl_box_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLifeBoxReCordActivity.start(BoxActivity.this, mDeviceModel);
            }
        });
        findViewById(R.id.rl_box_situation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SleepSituationActivity.start(BoxActivity.this, mDeviceModel);
            }
        });
        findViewById(R.id.rl_box_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceConnectActivity.start(BoxActivity.this, mDeviceModel);
            }
        });
    }
}
