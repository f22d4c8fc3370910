/*
 * Shows the name and room of a device passed in the intent, on a toolbar screen with a back
 * action. The base class supplies the layout through provideContentViewId. onCreate binds the
 * views and fills the two text fields from the DeviceModel extra. The toolbar button is labelled
 * "保存" (save) and then hidden, and its handler is bound through onClick.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;

public class CLifeDevInfoSetActivity extends ToolbarActivity {

    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_button)
    TextView mToolbarButton;
    @Bind(R.id.tv_devLocation)
    TextView mTvDevLocation;
    @Bind(R.id.tv_dev_name)
    TextView mTvDevName;
    private DeviceModel mDeviceModel;

    /**
     * Returning true enables the toolbar's back action for this screen.
     */
    @Override
    public boolean canBack() {
        return true;
    }

    /**
     * This class gives its layout only through this id, with no setContentView call of its own.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.lay_clife_dev_infoconfig;
    }

    public static void start(Context context, DeviceModel deviceModel) {
        Intent intent = new Intent(context, CLifeDevInfoSetActivity.class);
        intent.putExtra("deviceModel", deviceModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind comes after super.onCreate, because the views it looks up must already
        // be in place by then.
        ButterKnife.bind(this);
        setTitle("设备名称与位置");
        mToolbarButton.setText("保存");
        mToolbarButton.setVisibility(View.GONE);
        // When there is no "deviceModel" extra, both text views keep the text from the layout.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        if (mDeviceModel != null) {
            mTvDevName.setText(mDeviceModel.getDeviceName());
            mTvDevLocation.setText(mDeviceModel.getRoomName());
        }


    }


    @OnClick({R.id.toolbar_button})
    public void onClick() {

    }
}
