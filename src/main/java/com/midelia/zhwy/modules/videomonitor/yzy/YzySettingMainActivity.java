package com.midelia.zhwy.modules.videomonitor.yzy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.midelia.zhwy.R;
import com.midelia.zhwy.youzaiyunsdk.twoway.bean.SmarthDevice;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.AlarmCloseBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.LampBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.selrorel.lib.core.LoveBus;
import com.squareup.otto.Subscribe;

/**
 * Settings of a camera gateway handed over as {@link YzyMainActivity#DEVICE_INFO}: its name, uid
 * and state, and the switches of the lamp and the alarm behind it. A switch sends a "set" message
 * through the XLink cloud and shows what the gateway reports back (Lamp turns the reports into
 * LampBus and AlarmCloseBus events).
 */
public class YzySettingMainActivity extends AppCompatActivity {
    /** Child device types behind the gateway: the colour lamp and the buzzer alarm. */
    static final String LAMP_TYPE = "13";
    static final String ALARM_TYPE = "10";

    private SmarthDevice device;
    private CompoundButton mSwLamp;
    private CompoundButton mSwAlarm;
    /** Set while a switch shows a reported state, so that showing it sends nothing. */
    private boolean mShowingReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzy_setting_main);
        // The device is null when the extra is missing. Every use below checks for that, and the
        // labels then show an empty name and the offline text.
        device = (SmarthDevice) getIntent().getSerializableExtra(YzyMainActivity.DEVICE_INFO);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_dev_name)).setText(device == null ? "" : device.getProduct_name() + " " + device.getProduct_uid());
        ((TextView) findViewById(R.id.tv_connectStaus)).setText(stateText());
        mSwLamp = (CompoundButton) findViewById(R.id.sw_lamp);
        mSwAlarm = (CompoundButton) findViewById(R.id.sw_alarm);
        // This listener fires for taps and for setChecked alike. mShowingReport keeps a shown
        // report or a revert from sending a command back to the gateway.
        mSwLamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mShowingReport) {
                    send(buttonView, LAMP_TYPE, "power_switch", "on_off", isChecked);
                }
            }
        });
        mSwAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mShowingReport) {
                    send(buttonView, ALARM_TYPE, "buzzer_alarm", "alarm", isChecked);
                }
            }
        });
        // Registered on the bus for lamp and alarm reports. The matching unregister in onDestroy
        // stops a finished screen from still receiving events.
        LoveBus.getLovelySeat().register(this);
    }

    @Override
    protected void onDestroy() {
        LoveBus.getLovelySeat().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void lampBus(LampBus bus) {
        // Reports can come from any gateway and child type. Only this gateway's lamp is shown, and
        // any isOpen above 0 counts as on.
        if (LAMP_TYPE.equals(bus.getSonDevice_type()) && isThisGateway(bus.getGateway_uid())) {
            show(mSwLamp, bus.getIsOpen() > 0);
        }
    }

    @Subscribe
    public void alarmBus(AlarmCloseBus bus) {
        // Only this gateway's alarm reports are shown, and any alarm value above 0 counts as on.
        if (ALARM_TYPE.equals(bus.getSonDevice_type()) && isThisGateway(bus.getGateway_uid())) {
            show(mSwAlarm, bus.getAlarm() > 0);
        }
    }

    /**
     * Sends {@code {"<service>": {"<key>": 1 or 0}}} to the child device of the given type; a
     * gateway that cannot be reached puts the switch back.
     */
    private void send(CompoundButton button, String childType, String service, String key, boolean on) {
        // With no device there is no uid to address, so nothing is sent and the switch keeps the
        // position the user gave it.
        if (device == null) {
            return;
        }
        JSONObject value = new JSONObject();
        value.put(key, on ? 1 : 0);
        JSONObject services = new JSONObject();
        services.put(service, value);
        JSONObject child = new JSONObject();
        child.put("device_id", device.getProduct_uid());
        child.put("device_type", childType);
        child.put("services", services);
        JSONArray devices = new JSONArray();
        devices.add(child);
        JSONObject order = new JSONObject();
        // The id is the last six digits of the current millisecond time. For example, 98765432 %
        // 1000000 gives "765432", so ids repeat every 1,000,000 ms.
        order.put("msg_id", String.valueOf(System.currentTimeMillis() % 1000000));
        order.put("msg_type", "set");
        order.put("device_id", device.getProduct_uid());
        order.put("device_type", device.getDeviceType());
        order.put("devices", devices);
        // A negative result means the message was not posted. The switch is put back through
        // show(), so the revert does not send a second command.
        if (XLinkHelper.getIntance().postXLinkMessage(device.getProduct_uid(), order.toJSONString()) < 0) {
            Toast.makeText(this, "设备不在线", Toast.LENGTH_SHORT).show();
            show(button, !on);
        }
    }

    private void show(CompoundButton button, boolean on) {
        // setChecked calls the change listener before it returns, so the flag must be set around
        // the call and cleared right after.
        mShowingReport = true;
        button.setChecked(on);
        mShowingReport = false;
    }

    private boolean isThisGateway(String gatewayUid) {
        // A null gateway uid never matches, and neither does a report when no device was passed
        // in.
        return device != null && device.getProduct_uid().equals(gatewayUid);
    }

    private String stateText() {
        // State 1 is connecting, 2 online and 3 wrong password. A missing device, 0 or any other
        // value shows offline.
        int state = device == null ? 0 : device.getState();
        switch (state) {
            case 1:
                return "连接中...";
            case 2:
                return "在线";
            case 3:
                return "密码错误";
            default:
                return "离线";
        }
    }
}
