/*
 * Shows four scene device slots from one layout, each a clickable row with an indicator view.
 * showDevices or showEmpty sets a flag per slot and mirrors it in the indicator's selected state,
 * while setBean supplies the device models. A row click passes that slot's flag, a type string and
 * the bean's model for that slot to gotoSceneDevice. gotoSceneDevice shows a toast when the SDK
 * reports no authorized login, opens the scene device screen when flag and model are both present,
 * and otherwise offers a dialog leading to device binding.
 */
package com.midelia.zhwy.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.CLifeAddDeviceActivity;
import com.midelia.zhwy.modules.clife.SceneDeviceActivity;
import com.midelia.zhwy.modules.clife.bean.CLifeSceneBean;
import com.midelia.zhwy.modules.clife.fragment.ScenesFragment;
import com.midelia.zhwy.util.Toasts;

public class SceneViewpager1 extends LinearLayout {
    /**
     * Null until setBean is called; while it is null, every click ends in the toast or the binding
     * dialog.
     */
    private CLifeSceneBean mSceneBean;
    private Context mContext;
    private View ivSleepDetector;
    private View ivXxj;
    private View ivLed;
    private View ivBox;
    /**
     * Set only through the had* methods; a slot opens its device screen only while its flag is
     * true and the bean holds that slot's model.
     */
    private boolean isSleep;
    private boolean isXxj;
    private boolean isLed;
    private boolean isBox;

    public SceneViewpager1(Context context) {
        this(context, null);
    }

    public SceneViewpager1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneViewpager1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SceneViewpager1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Attaching the inflated layout to this view is what lets the findViewById calls below
        // find the rows and indicators.
        LayoutInflater.from(context).inflate(R.layout.scene_viewpager_1, this, true);
        View linSleepDetector = findViewById(R.id.lin_sleep_detector);
        View linAromatherapyMachine = findViewById(R.id.lin_aromatherapy_machine);
        View linSmartLights = findViewById(R.id.lin_smart_lights);
        View linWisdomBox = findViewById(R.id.lin_wisdom_box);
        ivSleepDetector = findViewById(R.id.iv_sleep_detector);
        ivXxj = findViewById(R.id.iv_xxj);
        ivLed = findViewById(R.id.iv_led);
        ivBox = findViewById(R.id.iv_box);
        // The bean is read at click time, so a later setBean takes effect without rewiring the
        // listeners; a null bean or null model passes null, which leads to the dialog.
        linSleepDetector.setOnClickListener(view -> {
            if (mSceneBean != null && mSceneBean.getShuiMianDevice() != null) {
                gotoSceneDevice(isSleep, "SLEEP_DETECTOR", mSceneBean.getShuiMianDevice());
            } else {
                gotoSceneDevice(isSleep, "SLEEP_DETECTOR", null);
            }
        });
        linAromatherapyMachine.setOnClickListener(view -> {
            if (mSceneBean != null && mSceneBean.getXiangXunDevice() != null) {
                gotoSceneDevice(isXxj, "AROMATHERAPY_MACHINE", mSceneBean.getXiangXunDevice());
            } else {
                gotoSceneDevice(isXxj, "AROMATHERAPY_MACHINE", null);
            }
        });
        linSmartLights.setOnClickListener(view -> {
            if (mSceneBean != null && mSceneBean.getLedDevice() != null) {
                gotoSceneDevice(isLed, "SMART_LIGHTS", mSceneBean.getLedDevice());
            } else {
                gotoSceneDevice(isLed, "SMART_LIGHTS", null);
            }
        });
        linWisdomBox.setOnClickListener(view -> {
            if (mSceneBean != null && mSceneBean.getBoxDevice() != null) {
                gotoSceneDevice(isBox, "WISDOM_BOX", mSceneBean.getBoxDevice());
            } else {
                gotoSceneDevice(isBox, "WISDOM_BOX", null);
            }
        });
    }

    /**
     * Authorization is checked first, so an unauthorized user sees only the toast even for a bound
     * slot. Example: isHad true with a model opens SceneDeviceActivity; isHad false, or a null
     * model, shows the dialog.
     */
    private void gotoSceneDevice(boolean isHad, String type, DeviceModel deviceModel) {
        if (!HetSdk.getInstance().isAuthLogin()) {
            Toasts.showShort("未授权，请进行授权！");
        } else if (isHad && deviceModel != null) {
            SceneDeviceActivity.enter(getContext(), type, deviceModel);
        } else {
            // The positive button only dismisses the dialog; the negative button starts
            // CLifeAddDeviceActivity from the stored context.
            new AlertDialog.Builder(getContext()).setCancelable(true)
                    .setPositiveButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setNegativeButton("马上绑定", (dialogInterface, i) -> {
                        Intent intent = new Intent(mContext, CLifeAddDeviceActivity.class);
                        mContext.startActivity(intent);
                    }).setMessage("暂未绑定可加入场景的设备,现在去绑定新设备吗?")
                    .create().show();
        }
    }


    /**
     * One mask drives all four slots, each tested against its own ScenesFragment bit.
     */
    public void showDevices(int deviceTab) {
        hadSleepDetector(isShowDevice(ScenesFragment.SHUI_MIAN_QI, deviceTab));
        hadXxj(isShowDevice(ScenesFragment.XIANG_XUN, deviceTab));
        hadLed(isShowDevice(ScenesFragment.SMART_LED, deviceTab));
        hadBox(isShowDevice(ScenesFragment.BOX, deviceTab));
    }

    public void showEmpty() {
        hadSleepDetector(false);
        hadBox(false);
        hadLed(false);
        hadXxj(false);
    }

    /**
     * True only when every bit of type is set in deviceTab. Example: type 0b0100 with deviceTab
     * 0b0110 gives 0b0100, so true; with deviceTab 0b0010 it gives 0, so false.
     */
    private boolean isShowDevice(byte type, int deviceTab) {
        return (deviceTab & type) == type;
    }

    /**
     * The flag and the indicator's selected state always change together.
     */
    public void hadSleepDetector(boolean had) {
        isSleep = had;
        if (had) {
            ivSleepDetector.setSelected(true);
        } else {
            ivSleepDetector.setSelected(false);
        }
    }

    public void hadXxj(boolean had) {
        isXxj = had;
        if (had) {
            ivXxj.setSelected(true);
        } else {
            ivXxj.setSelected(false);
        }
    }

    public void hadLed(boolean had) {
        isLed = had;
        if (had) {
            ivLed.setSelected(true);
        } else {
            ivLed.setSelected(false);
        }
    }

    public void hadBox(boolean had) {
        isBox = had;
        if (had) {
            ivBox.setSelected(true);
        } else {
            ivBox.setSelected(false);
        }
    }


    /**
     * Only stores the reference and leaves flags and indicators untouched, so showDevices is still
     * needed before clicks can open a device screen.
     */
    public void setBean(CLifeSceneBean sceneBean) {
        mSceneBean = sceneBean;
    }
}
