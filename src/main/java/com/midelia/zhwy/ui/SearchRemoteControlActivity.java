/*
 * On creation the screen starts a LAN scan on a background thread. ScanUtil reports each device
 * through onDevFind, which moves to the UI thread before touching the list. mDevices and the
 * adapter grow together in the same order, so a row's position indexes its Device. Both ways of
 * choosing a device go through pick, which sets the result and closes the screen.
 */
package com.midelia.zhwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.selrorel.lib.remotecontroler.Device;
import com.selrorel.lib.remotecontroler.IpUtil;
import com.selrorel.lib.remotecontroler.core.ScanUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the TV boxes of the local network for the UDP remote control. Picking one from the list,
 * or typing its address, returns it to the caller with result code {@link #RESULT_DEVICE} and the
 * extras "ip" and "name".
 */
public class SearchRemoteControlActivity extends BaseActivity implements ScanUtil.onDevFindListener {
    public static final int RESULT_DEVICE = 4;
    /**
     * Kept parallel to the adapter's strings, so a row index is also an index here.
     */
    private final List<Device> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_device);
        setTitle(R.string.remote_search_title);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_devs, R.id.tv_dev_name, new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.lv_device_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mDevices because rows are only ever added
                // alongside it.
                Device device = mDevices.get(position);
                pick(device.getIp(), device.getHostName());
            }
        });
        final EditText ipView = (EditText) findViewById(R.id.et_ip);
        findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = ipView.getText().toString().trim();
                // Text that IpUtil does not accept as IPv4 shows a toast and keeps the screen
                // open.
                if (!IpUtil.isIPv4Address(ip)) {
                    Toasts.showShort(getString(R.string.remote_ip_invalid));
                    return;
                }
                // A typed address has no host name, so the address also serves as the name.
                pick(ip, ip);
            }
        });
        scan();
    }

    private void scan() {
        final String localIp = IpUtil.getLocalIpAddress();
        // With no local address, no scan runs and only manual entry is left.
        if (TextUtils.isEmpty(localIp)) {
            return;
        }
        final ScanUtil scanUtil = new ScanUtil(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan runs on its own named thread, off the UI thread; its finds come back
                // through onDevFind.
                scanUtil.LanIp(localIp);
            }
        }, "remote-scan").start();
    }

    @Override
    public void onDevFind(final Device dev) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Duplicates are detected with Device's equals, so a device reported twice gets a
                // single row and indexes stay aligned.
                if (!mDevices.contains(dev)) {
                    mDevices.add(dev);
                    mAdapter.add(dev.getHostName() + "  " + dev.getIp());
                }
            }
        });
    }

    @Override
    public void onScanProccess(int progress) {
    }

    private void pick(String ip, String name) {
        Intent data = new Intent();
        data.putExtra("ip", ip);
        data.putExtra("name", name);
        setResult(RESULT_DEVICE, data);
        finish();
    }
}
