/*
 * Reads the device, family id and list position from the intent extras and derives the on state
 * and temperature from the device attributes. A subclass then adds its buttons through initButtons
 * before the first showState. Each button looks up a learned command by action, and send posts it
 * with the session ids to HomeRealEstateProviderImpl.sendCommandToBox. isOn and mTemperature
 * change only when the reply confirms, and onBackPressed hands the final state back as the
 * activity result.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.CmdSetVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.impl.HomeRealEstateProviderImpl;
import com.midelia.zhwy.data.ro.SendCommandToBoxRo;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.util.Beans;

import java.util.List;

/**
 * The detail page of one device of a room ("DeviceVo", "FamilyId", "position"): its state, and buttons that send
 * its learned commands through the family's box. Leaving returns the state to HomeRealEstateActivity ("type" on,
 * "temperature", "position", "isAirCondition").
 */
abstract class DeviceDetailsPageAct extends ToolbarActivity {
    private static final String HOME_CONTROLL_ACTION = "HOME_CONTROLL_ACTION";
    /**
     * Reply statuses: "1" applies the new state, "300" gives the retry toast, and any other status
     * gives the failure toast.
     */
    private static final String Control_Success = "1";
    private static final String Control_Timeout = "300";

    protected FamilyDeviceVo mDevice;
    private String mFamilyId;
    private int mPosition;
    protected boolean isOn;
    /**
     * Used when the device has no numeric temperature attribute; it is also returned for devices
     * without a temperature.
     */
    protected int mTemperature = 25;
    private TextView mState;
    private final HomeRealEstateProviderImpl mProvider = new HomeRealEstateProviderImpl();

    @Override
    protected int provideContentViewId() {
        return R.layout.device_details_page;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras are required: a missing bundle or device ends in a NullPointerException.
        Bundle extras = getIntent().getExtras();
        mDevice = (FamilyDeviceVo) extras.getSerializable("DeviceVo");
        mFamilyId = extras.getString("FamilyId");
        mPosition = extras.getInt("position");
        // On only when the "action" attribute is exactly "1"; a missing attribute map counts as
        // off.
        isOn = mDevice.getDeviceAttr() != null && "1".equals(mDevice.getDeviceAttr().get("action"));
        if (mDevice.getDeviceAttr() != null && mDevice.getDeviceAttr().get("temperature") != null) {
            // A value that isn't an integer falls back to the default of 25.
            try {
                mTemperature = Integer.parseInt(mDevice.getDeviceAttr().get("temperature"));
            } catch (NumberFormatException e) {
                mTemperature = 25;
            }
        }
        setTitle(mDevice.getDeviceName());
        ((TextView) findViewById(R.id.dd_name)).setText(mDevice.getDeviceName());
        mState = (TextView) findViewById(R.id.dd_state);
        findViewById(R.id.dd_on).setOnClickListener(v -> send(command("1"), true));
        findViewById(R.id.dd_off).setOnClickListener(v -> send(command("0"), false));
        // initButtons runs after mState is found and before the first showState, so a subclass's
        // showState can rely on its own views.
        initButtons();
        showState();
    }

    /**
     * Shows the buttons of this kind of device beyond on and off.
     */
    protected abstract void initButtons();

    protected boolean isAirCondition() {
        return false;
    }

    protected void showState() {
        mState.setText(isOn ? "开" : "关");
    }

    protected void show(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * The learned command that turns the device on ("1") or off ("0"), or null when it was not learned.
     */
    protected CmdSetVo command(String action) {
        // The first command whose action matches wins. A null list or no match gives null, which
        // send reports to the user.
        List<CmdSetVo> cmds = mDevice.getActionCmds();
        if (cmds != null) {
            for (CmdSetVo cmd : cmds) {
                if (action.equals(cmd.getAction())) {
                    return cmd;
                }
            }
        }
        return null;
    }

    /**
     * Sends a command; with {@code temperature} above 0 it carries the temperature to set.
     */
    protected void send(CmdSetVo cmd, boolean on, int temperature) {
        // An unlearned command is not sent, and the state is left as it was.
        if (cmd == null) {
            showToast("设备未学习，请前去学习!");
            return;
        }
        // The command goes to JSON and back into a tree so the temperature can be added as a
        // string, for example "temperature":"26".
        JsonObject json = new JsonParser().parse(Beans.toJson(cmd)).getAsJsonObject();
        // 0 means no temperature; the two-argument send passes 0.
        if (temperature > 0) {
            json.addProperty("temperature", String.valueOf(temperature));
        }
        SendCommandToBoxRo ro = new SendCommandToBoxRo();
        ro.setCustGlobalId(mProvider.getCustGlobalId());
        ro.setFamilyId(mFamilyId);
        ro.setAction(HOME_CONTROLL_ACTION);
        ro.setCmdJson(json.toString());
        ro.setHouseNum(mProvider.getHouseNum());
        ro.setUserId(mProvider.getUserId());
        ro.setProjectId(mProvider.getProjectId());
        mProvider.sendCommandToBox(ro).subscribe(data -> {
            // Success needs both the call's flag and the success code, and then the box's own
            // status.
            if (data.isSuccess() && DataValue.SUCCESS.equals(data.getCode())) {
                if (Control_Success.equals(data.getData().getStatus())) {
                    isOn = on;
                    // Example: at 25, up sends 26; on status "1", isOn becomes true, mTemperature
                    // becomes 26 and showState displays it.
                    if (temperature > 0) {
                        mTemperature = temperature;
                    }
                    showState();
                } else if (Control_Timeout.equals(data.getData().getStatus())) {
                    showToast("控制超时，请重试！");
                } else {
                    showToast("操作失败，请重试！");
                }
            } else {
                showToast("控制出错！");
            }
        }, throwable -> showToast("控制超时，请重试！"));
    }

    protected void send(CmdSetVo cmd, boolean on) {
        send(cmd, on, 0);
    }

    @Override
    public void onBackPressed() {
        // HomeRealEstateActivity reads these extras to update the row at mPosition.
        Intent intent = new Intent();
        intent.putExtra("type", isOn);
        intent.putExtra("isAirCondition", isAirCondition());
        intent.putExtra("position", mPosition);
        intent.putExtra("temperature", mTemperature);
        // The result must be set before super.onBackPressed, which finishes the activity and
        // delivers it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
