/*
 * Connects to a BLE device and reads two characteristics from one service in sequence, storing the
 * first as the MCU version and the second as the Bluetooth version on the product bean. connect
 * stores the product and callback in fields, opens the connection, and on success starts the first
 * read. The first read's success calls getBluetoothVersion. Every failure reports through the
 * callback, records a failure reason when an app context exists, and calls release. Success is
 * reported only after both reads finish.
 */
package com.calsalio.bind.logic.api.bind.modules.ble;

import android.bluetooth.BluetoothGatt;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.modules.ble.model.BelDetailBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.log.Logc;

/**
 * 蓝牙模组读取MCU版本与蓝牙版本
 */

public class BleModuleTwoRomImpl extends BleModulesImpl {

    /**
     * Set by each bleConnect so the nested callbacks and getBluetoothVersion can reach them; a
     * second connect on the same instance overwrites them mid-sequence.
     */
    DeviceProductBean bleVersion;
    IBindStatusCallback<DeviceProductBean> statusCb;
    @Override
    public void connect(IBindStatusCallback<DeviceProductBean> status, DeviceProductBean deviceProduct) {
        bleConnect(status, deviceProduct);
    }

    /***
     * 连接蓝牙
     */
    private void bleConnect(final IBindStatusCallback<DeviceProductBean> statusCb, final DeviceProductBean productBean) {

        // With a null product or BLE bean nothing happens and the status callback is never
        // invoked, so the caller gets no result at all.
        if (productBean != null && productBean.getBleBean() != null) {
            bleVersion = productBean;
            this.statusCb = statusCb;
            BelDetailBean bleDetail = productBean.getBleBean();
            // The MAC always comes from the BLE bean, but the brand ID is replaced only when the
            // bean's value is numeric; otherwise the product keeps its current brand ID.
            productBean.setDeviceMacAddr(bleDetail.getMac());
            if (Utils.isNum(bleDetail.getBrandId())) {
                productBean.setBrandId(Integer.valueOf(bleDetail.getBrandId()));
            }

            Logc.i("############### 准备连接蓝牙" + bleDetail.getDev().getName());
            ViseBluetooth.getInstance().connect(bleDetail.getDev(), false, new IConnectCallback() {
                @Override
                public void onConnectSuccess(BluetoothGatt gatt, int status) {
                    Logc.i("############### 蓝牙连接成功");
                    // readCharacteristic takes no UUIDs, so the service and characteristic must be
                    // selected on the shared ViseBluetooth instance before each read; this pair's
                    // value becomes the MCU version.
                    ViseBluetooth.getInstance().withUUIDString("0000180a-0000-1000-8000-00805f9b34fb", "00002a28-0000-1000-8000-00805f9b34fb", null);
                    ViseBluetooth.getInstance().readCharacteristic(new IBleCallback<byte[]>() {
                        @Override
                        public void onSuccess(byte[] data, int i) {
                            // The raw bytes go to hex text, then back to a string, and the result
                            // is trimmed before it is stored.
                            String hexDataTrim = HexUtil.encodeHexStr(data);
                            String stringTrim = ConvertUtil.convertHexToString(hexDataTrim);
                            String version = stringTrim.trim();
                            bleVersion.setMcuVersion(version);

                            // The second read starts only after the first succeeds, because both
                            // reads share the single selection on ViseBluetooth.
                            getBluetoothVersion();
                            Logc.i("============= version=========" + version);

                        }

                        @Override
                        public void onFailure(BleException exception) {

                            // The callback hears the failure first; the stored reason then adds
                            // the exception description to the read-error text.
                            statusCb.onFailed(new Exception(exception.getDescription()));
                            if(AppDelegate.getAppContext()!=null){
                                ModuleManager.getInstance().setBindFailedReason(AppDelegate.getAppContext().getResources().getString(R.string.ble_failed_read_error) + exception.getDescription());
                            }
                            release();
                        }
                    });
                }

                @Override
                public void onConnectFailure(BleException exception) {
                    Logc.i("############### 蓝牙连接失败");
                    // Same failure order as a failed read, but the stored reason is the
                    // connect-error text without the exception description.
                    statusCb.onFailed(new Exception(exception.getDescription()));
                    if(AppDelegate.getAppContext()!=null){
                    ModuleManager.getInstance().setBindFailedReason(AppDelegate.getAppContext().getResources().getString(R.string.ble_failed_connect_error));
                    }
                    release();
                }

                @Override
                public void onDisconnect(String address) {
                    // A disconnect is only logged and never reaches statusCb, so after a
                    // successful connect the caller waits on the read callbacks.
                    Logc.i("############### 蓝牙断开");
                }
            });
        }
    }

    private void getBluetoothVersion() {
        // Selects a different characteristic in the same service; its value becomes the Bluetooth
        // version.
        ViseBluetooth.getInstance().withUUIDString("0000180a-0000-1000-8000-00805f9b34fb", "00002a26-0000-1000-8000-00805f9b34fb", null);
        ViseBluetooth.getInstance().readCharacteristic(new IBleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data, int i) {
                String hexDataTrim = HexUtil.encodeHexStr(data);
                String stringTrim = ConvertUtil.convertHexToString(hexDataTrim);
                String version = stringTrim.trim();
                bleVersion.setBluetoothVersion(version);

                Logc.i("============= version=========" + version);
                // release runs before onSucess, so the callback receives the bean after the
                // Bluetooth helper has been cleared.
                release();
                statusCb.onSucess(bleVersion);
            }

            @Override
            public void onFailure(BleException exception) {
                statusCb.onFailed(new Exception(exception.getDescription()));
                if(AppDelegate.getAppContext()!=null){
                ModuleManager.getInstance().setBindFailedReason(AppDelegate.getAppContext().getResources().getString(R.string.ble_failed_read_error) + exception.getDescription());
                }
                release();
            }
        });
    }


    @Override
    protected void release() {
        // Called on every path that ends the sequence, whether it succeeds or fails.
        ViseBluetooth.getInstance().clear();

    }

    public enum VersionType {
        AP, OTHER, MCU, BLE
    }

    /**
     * Removes dots and uppercase V, then parses an int: "V1.2.3" gives "123" and "1.0.10" gives
     * "1010". Input that does not parse, such as "v1.2", logs the exception and gives "0" because
     * the finally block returns the value reached so far.
     */
    private String parseVersionFromString(String sourceData) {
        String versionStr = String.valueOf(0);
        int version = 0;
        try {
            version = Integer.parseInt(sourceData
                    .replaceAll("\\.", "").replace("V", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            versionStr = String.valueOf(version);
            // 任何异常都返回当前已解析的版本号
            return versionStr;
        }
    }

}
