package com.midelia.zhwy.modules.clife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsalio.basic.utils.ActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Where adding a device starts: by scanning the code on the device, or by picking its type and
 * product from the catalogue (which then binds it over Wi-Fi or Bluetooth). The bind screens close
 * this one, through ActivityManager, once the device is bound.
 */
public class CLifeAddDeviceActivity extends ToolbarActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_clife_add_device;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that the bind screens can close it once the device is bound.
        ActivityManager.getInstance().addActivity(this);
        setTitle("添加设备");
        findViewById(R.id.rl_scan_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both routes start a new screen and leave this one open below it.
                startActivity(new Intent(CLifeAddDeviceActivity.this, CLifeQrScanActivity.class));
            }
        });
        findViewById(R.id.rl_type_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CLifeAddDeviceActivity.this, CLifeDevcieListActivity.class));
            }
        });
    }
}
