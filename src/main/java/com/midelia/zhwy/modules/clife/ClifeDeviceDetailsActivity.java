/*
 * Shows one device's name, MAC address, room and icon, taken from the DeviceModel passed in by
 * start. The settings row opens the info screen for the same model, and the unbind button asks the
 * device API to unbind it. On success, the button closes this screen and any open device-control
 * screens listed in the callback. onCreate binds the views before fileData writes to them.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.open.lib.api.HetDeviceManagerApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.device.H5ControlLedActivity;
import com.midelia.zhwy.modules.common.ToolbarActivity;

/**
 * @desc:设备详情
 */

public class ClifeDeviceDetailsActivity extends ToolbarActivity {

    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_dev_image)
    ImageView mIvDevImage;
    @Bind(R.id.tv_dev_name)
    TextView mTvDevName;
    @Bind(R.id.tv_dev_location)
    TextView mTvDevLocation;
    @Bind(R.id.tv_dev_num)
    TextView mTvDevNum;
    @Bind(R.id.rl_jumpSetting)
    RelativeLayout mRlJumpSetting;
    @Bind(R.id.rl_jumpPermision)
    RelativeLayout mRlJumpPermision;
    @Bind(R.id.btn_unbind)
    Button mBtnUnbind;
    private DeviceModel mDeviceModel;
    private static final String TAG=ClifeDeviceDetailsActivity.class.getSimpleName();

    /**
     * The model travels as a Serializable extra and is read back with getSerializableExtra under
     * the same "deviceModel" key.
     */
    public static void start(Context context, DeviceModel deviceModel) {
        Intent intent = new Intent(context, ClifeDeviceDetailsActivity.class);
        intent.putExtra("deviceModel",deviceModel);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.lay_clife_device_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("设备详情");

        // This is null when the extra is missing, which fileData handles by closing the screen.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        fileData();
    }

    /**
     * 填充设备信息
     */
    private void fileData() {
        // finish only schedules the close, so the else branch is what keeps the bound views
        // untouched when there is no model.
        if (mDeviceModel==null){
            showToast("设备信息有误");
            finish();
        }else {
            String deviceName = mDeviceModel.getDeviceName();
            String macAddress = mDeviceModel.getMacAddress();
            String roomName = mDeviceModel.getRoomName();
            String productIcon = mDeviceModel.getProductIcon();
            // An empty or null value leaves the layout's default text in place rather than
            // blanking the field.
            if (!TextUtils.isEmpty(deviceName)){
                mTvDevName.setText(deviceName);
            }
            if (!TextUtils.isEmpty(macAddress)){
                mTvDevNum.setText(macAddress);
            }
            if (!TextUtils.isEmpty(roomName)){
                mTvDevLocation.setText(roomName);
            }
            if (!TextUtils.isEmpty(productIcon)){
                Glide.with(this).load(productIcon).into(mIvDevImage);//设备图片
            }
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @OnClick({R.id.rl_jumpSetting, R.id.rl_jumpPermision, R.id.btn_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_jumpSetting://信息设置
                CLifeDevInfoSetActivity.start(this,mDeviceModel);
                break;
            case R.id.rl_jumpPermision://设备权限
                // The permission row has no action yet beyond the click being received.
                break;
            case R.id.btn_unbind://解绑设备
                // The current mDeviceModel is passed as is; a null model cannot reach here because
                // fileData already closed the screen.
                HetDeviceManagerApi.getInstance().unBind(mDeviceModel, new IHetCallback() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Log.d(TAG,"onSuccess: "+s);
                        showToast("解绑成功");
                        // Disabling the button stops a second unbind request while the screen is
                        // closing. ActivityManager then finishes this instance and any open
                        // instance of each listed class.
                        mBtnUnbind.setClickable(false);
                        ActivityManager.getInstance().finishActivity(ClifeDeviceDetailsActivity.this);
                        ActivityManager.getInstance().finishActivity(H5ControlLedActivity.class);
                        ActivityManager.getInstance().finishActivity(BoxActivity.class);
                        ActivityManager.getInstance().finishActivity(SleepDetectorActivity.class);
                        ActivityManager.getInstance().finishActivity(SceneDeviceActivity.class);

                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG,"onFailed: "+s);
                        showToast("解绑失败");
                    }
                });
                break;
        }
    }
}
