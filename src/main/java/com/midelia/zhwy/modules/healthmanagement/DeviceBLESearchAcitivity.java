/*
 * Scans for Bluetooth LE devices, lists each one as it is found, and saves the address of the
 * device the user taps. A scan starts on open and again on each tap of the scan button. The button
 * stays disabled while a scan runs, and the status line shows the scan's outcome. The found
 * results live in one list that both the scan callback and the list adapter use. Binding stops the
 * scan, writes the address to private preferences and closes the screen.
 */
package com.midelia.zhwy.modules.healthmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.scan.ListScanCallback;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the health meters around (a Bluetooth LE scan) and binds the one tapped: its address is kept as "blemac"
 * in the "BLEMacVo" preferences, where the measuring screen reads it.
 */
public class DeviceBLESearchAcitivity extends ToolbarActivity {
    /**
     * Package-private so TripletAnalyzerActivity can read the bound address from the same
     * preferences file and key.
     */
    static final String PREFERENCES = "BLEMacVo";
    static final String KEY_MAC = "blemac";
    /**
     * Scan length handed to ListScanCallback: 10000 ms, which is 10 seconds.
     */
    private static final long SCAN_MILLIS = 10000;

    private BleManager mManager;
    /**
     * Backing list of the adapter and source for item clicks; it is cleared and appended in place,
     * so each change must be followed by notifyDataSetChanged.
     */
    private final List<ScanResult> mResults = new ArrayList<>();
    private ArrayAdapter<ScanResult> mAdapter;
    private TextView mStatus;
    private Button mScan;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ble_device_search;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定设备");
        mStatus = (TextView) findViewById(R.id.ble_search_status);
        mScan = (Button) findViewById(R.id.ble_search_scan);
        ListView list = (ListView) findViewById(R.id.ble_search_list);
        // Two-line rows: text1 shows the device name, or 未知设备 when the device reports none, and
        // text2 shows the device address.
        mAdapter = new ArrayAdapter<ScanResult>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mResults) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ScanResult result = getItem(position);
                String name = result.getDevice().getName();
                ((TextView) view.findViewById(android.R.id.text1)).setText(name == null ? "未知设备" : name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(result.getDevice().getAddress());
                return view;
            }
        };
        list.setAdapter(mAdapter);
        // The position indexes mResults directly, which holds because the adapter shows that same
        // list in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> bind(mResults.get(position)));
        mScan.setOnClickListener(v -> scan());
        mManager = new BleManager(this);
        // Searching begins as soon as the screen opens, without waiting for the button.
        scan();
    }

    private void scan() {
        // With Bluetooth off, this only asks for it to be turned on and returns; the user has to
        // tap scan again once it is on.
        if (!mManager.isBlueEnable()) {
            mManager.enableBluetooth();
            mStatus.setText("请打开蓝牙后重新搜索");
            return;
        }
        // Old results are dropped before each scan, so the list shows only devices found in the
        // current round.
        mResults.clear();
        mAdapter.notifyDataSetChanged();
        // scanDevice reports whether the scan actually started; onScanning adds each device as it
        // arrives, and onScanComplete gets the full array at the end.
        boolean started = mManager.scanDevice(new ListScanCallback(SCAN_MILLIS) {
            @Override
            public void onScanning(ScanResult result) {
                mResults.add(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanComplete(ScanResult[] results) {
                mScan.setEnabled(true);
                // The button is enabled again and the status depends on the count, so 0 results
                // shows 没有找到设备.
                mStatus.setText(results.length == 0 ? "没有找到设备" : "点击设备进行绑定");
            }
        });
        if (started) {
            // The button stays disabled until onScanComplete, so a second scan cannot overlap the
            // running one.
            mScan.setEnabled(false);
            mStatus.setText("正在搜索设备...");
        } else {
            mStatus.setText("搜索失败，请重试");
        }
    }

    private void bind(ScanResult result) {
        // The scan is stopped first so no further callbacks reach the list while the screen
        // closes.
        mManager.stopScan();
        // apply saves in the background; an address saved earlier is overwritten, so only one
        // device is ever bound.
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_MAC, result.getDevice().getAddress()).apply();
        showToast("绑定成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan still running when the screen goes away without a device being bound.
        mManager.stopScan();
    }
}
