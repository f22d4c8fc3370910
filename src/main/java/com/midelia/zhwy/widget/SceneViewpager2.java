/*
 * Shows two scene device slots, curtains and humidifier, using the same flag, indicator and click
 * flow as the four-slot page. A flag set by showDevices or showEmpty, plus a model taken from the
 * bean, decides whether a click opens the scene device screen after an authorization check or
 * offers a binding dialog instead. Curtains never get a model, and showDevices always clears their
 * flag, so a curtain click never reaches the device screen.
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

public class SceneViewpager2 extends LinearLayout {
    private CLifeSceneBean mSceneBean;
    private Context mContext;
    private View ivCl;
    private View ivHumid;
    private boolean isCl;
    private boolean isHumid;

    public SceneViewpager2(Context context) {
        this(context, null);
    }

    public SceneViewpager2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneViewpager2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SceneViewpager2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.scene_viewpager_2, this, true);
        View linSmartCurtains = findViewById(R.id.lin_smart_curtains);
        View linHumidifier = findViewById(R.id.lin_humidifier);
        ivCl = findViewById(R.id.iv_cl);
        ivHumid = findViewById(R.id.iv_humid);

        // Passing null here means a curtain click can only show the toast or the binding dialog,
        // whatever isCl holds.
        linSmartCurtains.setOnClickListener(view -> gotoSceneDevice(isCl, "SMART_CURTAINS", null));
        linHumidifier.setOnClickListener(view -> {
            if (mSceneBean != null && mSceneBean.getJiaShiDevice() != null) {
                gotoSceneDevice(isHumid, "HUMIDIFIER", mSceneBean.getJiaShiDevice());
            }else {
                gotoSceneDevice(isHumid, "HUMIDIFIER", null);
            }
        });

    }

    /**
     * Same order as the four-slot page: the auth toast comes first, then the device screen only
     * when flag and model are both present, otherwise the dialog whose negative button opens
     * CLifeAddDeviceActivity.
     */
    private void gotoSceneDevice(boolean isHad, String type, DeviceModel deviceModel) {
        if (!HetSdk.getInstance().isAuthLogin()) {
            Toasts.showShort("未授权，请进行授权！");
        } else if (isHad && deviceModel != null) {
            SceneDeviceActivity.enter(getContext(), type, deviceModel);
        } else {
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
     * Only the humidifier bit of deviceTab is read; the curtain flag is forced false regardless of
     * the mask.
     */
    public void showDevices(int deviceTab) {
        hadHumid(isShowDevice(ScenesFragment.JIA_SHI, deviceTab));
        hadCl(false);
    }

    public void showEmpty(){
        hadHumid(false);
        hadCl(false);
    }
    /**
     * Every bit of type must be set in deviceTab. Example: type 0b1000 with deviceTab 0b1001
     * matches, while with deviceTab 0b0001 it does not.
     */
    private boolean isShowDevice(byte type, int deviceTab) {
        return (deviceTab & type) == type;
    }


    public void hadCl(boolean had) {
        isCl = had;
        if (had) {
            ivCl.setSelected(true);
        } else {
            ivCl.setSelected(false);
        }
    }

    public void hadHumid(boolean had) {
        isHumid = had;
        if (had) {
            ivHumid.setSelected(true);
        } else {
            ivHumid.setSelected(false);
        }
    }

    /**
     * Read at click time by the humidifier row, so it can be set before or after showDevices.
     */
    public void setBean(CLifeSceneBean sceneBean) {
        mSceneBean = sceneBean;
    }
}
