/*
 * Shows the detail entry page for a device that belongs to a scene. enter passes a type string and
 * a DeviceModel. initView then uses the type to choose the icon, display name and destination, and
 * uses the model's online status to show an online or offline label. Tapping the detail row opens
 * the H5 control page for the aromatherapy, light and humidifier types. Wisdom-box, curtain and
 * sleep-detector types open a native activity that receives the model under "data". The activity
 * also registers itself with the shared ActivityManager when it is created.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.device.H5ControlLedActivity;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

public class SceneDeviceActivity extends BaseActivity {

    private DeviceModel mDeviceModel;
    /**
     * Stays false unless the switch in initView picks one of the three H5 types. The click handler
     * reads it to decide which screen to open.
     */
    private boolean mIsJumpH5;
    private TextView mTvOnlineStatus;

    /**
     * The keys "type" and "device" must match the ones initView reads. The model goes in through
     * the Serializable overload of putExtra.
     */
    public static void enter(Context context, String deviceType, DeviceModel device) {
        Intent intent = new Intent(context, SceneDeviceActivity.class);
        intent.putExtra("type", deviceType);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(SceneDeviceActivity.this);
        StatusBarUtil.setColor(SceneDeviceActivity.this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_scene_device);
        initView();
    }

    private void initView() {
        String type = getIntent().getStringExtra("type");
        // The model must be present: getOnlineStatus is called on it directly below, with no null
        // check.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("device");

        TextView tvDeviceName = (TextView) findViewById(R.id.tv_device_name_2);
        TextView tvTxt = (TextView) findViewById(R.id.tv_txt_1);
        ImageView ivDeviceIcon = (ImageView) findViewById(R.id.iv_device_icon);
        mTvOnlineStatus = (TextView) findViewById(R.id.tv_online_status);
        // Only an online status of exactly 1 shows the online text. Every other value shows the
        // offline text.
        if (mDeviceModel.getOnlineStatus() == 1) {
            mTvOnlineStatus.setText("在线");
        } else {
            mTvOnlineStatus.setText("离线");
        }
        // A type string not listed below keeps this default name and the layout's default icon.
        String name = "睡眠监测器";
        // Created empty; only the native-screen cases give it a target class. The click lambda
        // captures it, so the model is attached only when the user taps the row.
        Intent intent = new Intent();
        switch (type) {
            case "AROMATHERAPY_MACHINE":
                ivDeviceIcon.setImageResource(R.drawable.ic_aromatherapy_machine_2);
                name = "明灯智能香薰机";
                mIsJumpH5 = true;
                break;
            case "SMART_LIGHTS":
                ivDeviceIcon.setImageResource(R.drawable.ic_smart_lights);
                name = "星月智能灯";
                mIsJumpH5 = true;
                break;
            case "WISDOM_BOX":
                ivDeviceIcon.setImageResource(R.drawable.ic_wisdom_box);
                name = "智慧盒子";
                intent.setClass(SceneDeviceActivity.this, BoxActivity.class);
                break;
            case "SMART_CURTAINS":
                ivDeviceIcon.setImageResource(R.drawable.ic_sleep_detector);
                name = "智能窗帘";
                intent.setClass(SceneDeviceActivity.this, SleepDetectorActivity.class);
                break;
            case "SLEEP_DETECTOR":
                ivDeviceIcon.setImageResource(R.drawable.ic_sleep_detector);
                name = "睡眠监测器";
                intent.setClass(SceneDeviceActivity.this, SleepDetectorActivity.class);
                break;
            case "HUMIDIFIER":
                ivDeviceIcon.setImageResource(R.drawable.ic_humidifier);
                name = "舒肤加湿器";
                mIsJumpH5 = true;
                break;
            default:
                break;
        }
        tvTxt.setText(name);
        // The same name fills the title bar, the plain label and a sentence saying the device has
        // joined the scene.
        tvDeviceName.setText(String.valueOf("已加入场景的" + name));
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.setTitleBarName(name);
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title));
        RelativeLayout gotoDeviceDetail = (RelativeLayout) findViewById(R.id.goto_device_detail);
        // The branch is chosen when the row is tapped, from the flag set above. The H5 page
        // receives the model as an argument, while native screens get it as the "data" extra.
        gotoDeviceDetail.setOnClickListener(view -> {
            if (mIsJumpH5) {
                H5ControlLedActivity.startH5ControlLedActivity(SceneDeviceActivity.this, mDeviceModel);
            } else {
                intent.putExtra("data", mDeviceModel);
                startActivity(intent);
            }
        });
    }

}
