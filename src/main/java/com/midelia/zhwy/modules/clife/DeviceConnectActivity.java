/*
 * Shows the MAC entries linked to one device and lets the user enable or disable each one with a
 * toggle. start puts a DeviceModel into the intent, and loadData reads it back. loadData then asks
 * HetSleepBoxApi for the linked MAC list and hands the parsed rows to MacListAdapter. When a row's
 * toggle changes, the adapter calls updateMac, which sends the new status together with the device
 * id from the same DeviceModel. onCreate must build the views before loading data, because the
 * success callback writes into the adapter that initView creates.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.open.sdk.sleepble.api.HetSleepBoxApi;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.MacListBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DeviceConnectActivity extends BaseActivity {

    private static final String TAG = "DeviceConnectActivity";

    /**
     * Set in loadData from the intent extra. updateMac reads its device id, and rows only reach
     * the adapter after a request made with a non-null model succeeds, so a toggle never runs
     * before this field is set.
     */
    private DeviceModel mDeviceModel;
    private List<MacListBean.DataBean> mData;
    private MacListAdapter adapter;

    /**
     * The key "deviceModel" must match the key loadData reads. The model goes in through the
     * Serializable overload of putExtra, and loadData reads it back with getSerializableExtra.
     */
    public static void start(Context context, DeviceModel device) {
        Intent intent = new Intent(context, DeviceConnectActivity.class);
        intent.putExtra("deviceModel", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(DeviceConnectActivity.this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_device_connect);
        // initView must come first: loadData's success callback calls adapter.setNewData, and the
        // adapter does not exist until initView creates it.
        initView();
        loadData();
    }

    private void loadData() {
        // If the extra is missing, no request is sent and the list keeps showing the empty view
        // set in initView.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        if (mDeviceModel != null) {
            String deviceId = mDeviceModel.getDeviceId();
            // onSuccess parses the JSON response into MacListBean. A null or empty data list shows
            // a toast and returns, leaving the adapter's current rows (initially none) in place.
            HetSleepBoxApi.getInstance().getLinkmacList(new IHetCallback() {
                @Override
                public void onSuccess(int i, String s) {
                    Log.i(TAG, "getLinkmacList:success: " + s);
                    MacListBean macListBean = GsonUtil.getInstance().toObject(s, MacListBean.class);
                    if (macListBean.getData() == null || macListBean.getData().isEmpty()) {
                        Log.i(TAG, "没有绑定设备！");
                        Toast.makeText(DeviceConnectActivity.this, "没有绑定设备！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // setNewData replaces the adapter's whole list with the server rows, so
                    // repeated loads do not append duplicates.
                    adapter.setNewData(macListBean.getData());
                }

                @Override
                public void onFailed(int i, String s) {
                    // A failure is only logged: the list and its empty view stay unchanged and the
                    // user sees no message.
                    Log.i(TAG, "getLinkmacList:onFailed:  " + s);
                }
            }, deviceId);
        }

    }

    private void initView() {
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.setTitleBarName("已连设备");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_5));
        mData = new ArrayList<>();
        RecyclerView rvMacList = (RecyclerView) findViewById(R.id.rv_mac_list);
        rvMacList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMacList.setItemAnimator(new DefaultItemAnimator());
        // Built with only a layout id, so the adapter starts with no rows, and the empty view
        // below is shown until loadData delivers data.
        adapter = new MacListAdapter(R.layout.item_mac_list);
        TextView emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.empty_view_cl, null);
        adapter.setEmptyView(emptyView);
        rvMacList.setAdapter(adapter);
    }

    /**
     * Sends the status of the toggled row's MAC for this screen's device. Status 1 enables and 2
     * disables, as the comment below says.
     */
    private void updateMac(String mac, int status) {
        // The request is keyed by the device this screen was opened for, not by anything stored in
        // the row.
        String deviceId = mDeviceModel.getDeviceId();
        // 状态  禁用：2 启用：1
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("deviceId", deviceId);
        map.put("mac", mac);
        map.put("status", status);
        // Both outcomes are only logged. The toggle keeps its new position even if the request
        // fails, and the row's status field is not updated locally.
        HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/updateMacstatus", map, new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i(TAG, "updateMacstatus:success: " + s);
            }

            @Override
            public void onFailed(int i, String s) {
                Log.i(TAG, "updateMacstatus:onFailed:  " + s);
            }
        });
    }

    private class MacListAdapter extends BaseQuickAdapter<MacListBean.DataBean, BaseViewHolder> {

        MacListAdapter(int layoutResId) {
            super(layoutResId);
        }

        MacListAdapter(int layoutResId, @Nullable List<MacListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MacListBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getDeviceSubtypeName());
            ToggleButton btn = helper.getView(R.id.toggle_btn);
            // The old listener is detached before setChecked, so that binding a recycled row does
            // not fire onCheckedChanged and send an updateMac for a change the user never made.
            btn.setOnCheckedChangeListener(null);
            // A row status of 1 shows the toggle as checked and 0 as unchecked, while updateMac
            // sends 1 or 2 for on and off.
            if(1 == item.getStatus()) {
                btn.setChecked(true);
            } else if(item.getStatus() == 0) {
                btn.setChecked(false);
            }
            // The listener captures this row's item. Checking it sends status 1 for item.getMac(),
            // and unchecking it sends status 2.
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        updateMac(item.getMac(), 1);
                    } else {
                        updateMac(item.getMac(), 2);
                    }
                }
            });
            int rssi = item.getRssi();
            //信号level：0-3  根据正式接口返回的数据而定！！
            ((ImageView) helper.getView(R.id.iv_single_level)).setImageLevel(3);

            // Only deviceTypeId 6 sets the mattress icon. For any other type the image is left
            // untouched.
            switch (item.getDeviceTypeId()) {
                case 6:
                    helper.setImageResource(R.id.iv_sleep_d, R.drawable.icon_exp_matress);
                    break;
                default:
                    break;
            }
        }
    }
}
