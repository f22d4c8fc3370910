/*
 * Provisions a BLE device onto a Wi-Fi router and binds it. startScan checks the bind request and
 * keeps the target product and router credentials in shared fields. It then scans for devices
 * advertising the serial-data service and reports matches to the discover callback once the scan
 * times out. startBind connects to the chosen device and listens on the read characteristic. A
 * 2-byte notification triggers sending the bind code, SSID, password and optional server address
 * as 20-byte writes. A longer notification carries the device MAC and completes the bind.
 * startBind updates the device field that startScan fills, so startScan must run first.
 */
package com.calsalio.bind.logic.api.bind.modules.ble_wifi;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.factory.BindFactory;
import com.calsalio.bind.logic.api.bind.modules.ble.model.BelDetailBean;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.ShadowBleActivity;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.callback.scan.PeriodScanCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.model.BluetoothLeDevice;
import com.calsalio.bluetoothbase.model.BluetoothLeDeviceStore;
import com.calsalio.bluetoothbase.utils.BleUtil;
import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.mode.DataInfo;
import com.calsalio.log.Logc;
import com.calsalio.udp.wifi.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * 蓝牙绑定逻辑实现类
 */
public class BleWiFiImpl extends BindFactory<DeviceProductBean> {


    /**
     * Target product taken from the bind request in startScan; parseData clones it as a template
     * for each result, and startBind updates it in place and reports it through the bind callback.
     */
    private DeviceProductBean device;

    /**
     * Set in startScan by casting the scan callback; it receives onDiscover, onScanFinish and
     * onScanFailed, and notifyBleScanFailed checks it for null first.
     */
    private IDeviceDiscover<DeviceProductBean> onDiscovercallback;

    /**
     * 随机8为绑定码
     */
    private String randomString = null;

    /**
     * 搜索发现的设备map<mac,device>
     */
    private Hashtable<String, DeviceProductBean> discoverHashtable = new Hashtable<>();

    // 蓝牙相关申明
    public static final String SERIAL_DATA_SERVICE_UUID = "0000D001-0000-1000-8000-00805F9B34FB";
    /**
     * Selected before the command chunks are written, so writeCharacteristic in belSendPiecePack
     * goes to this characteristic.
     */
    public static final String WRITE_CHARACTERISTIC_UUID = "00000001-0000-1000-8000-00805F9B34FB";
    /**
     * Characteristic whose notifications carry the device's replies during binding.
     */
    public static final String READ_CHARACTERISTIC_UUID = "00000002-0000-1000-8000-00805F9B34FB";

    /**
     * Router SSID and password from the bind request; packageBody reads both, so startScan must
     * have set this before a bind sends data.
     */
    private SSidInfoBean mSsidBean;

    /**
     * Scan length in milliseconds passed to setScanTimeout; results are collected and reported
     * only in scanTimeout, after this period ends.
     */
    public static final int BLE_TIME_OUT = 10000;

    /**
     * Emits the product once scanning has been started, not once devices are found; found devices
     * go to onDiscovercallback when the scan times out.
     */
    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> bindBean, final OnScanCallBack<DeviceProductBean> onDiscoverComplete) {
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                // Each check ends the subscription with onError before any shared field is
                // touched, so a failed check leaves earlier scan state unchanged.
                if (bindBean == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                    return;
                } else if (bindBean.getActivity() == null) {
                    subscriber.onError(new Exception("BindBean.activity is null"));
                    return;
                } else if (bindBean.getData() == null) {
                    subscriber.onError(new Exception("BindBean.data is null"));
                    return;
                } else if (bindBean.getData().getRouter() == null) {
                    subscriber.onError(new Exception("indBean.data.router is null"));
                    return;
                } else if (TextUtils.isEmpty(bindBean.getData().getRouter().getSsid())) {
                    subscriber.onError(new Exception("BindBean.data.router.ssid is null"));
                    return;
                }

                try {
                    // An unchecked cast; if the passed callback does not implement
                    // IDeviceDiscover, the ClassCastException is caught below and sent to onError.
                    onDiscovercallback = (IDeviceDiscover<DeviceProductBean>) onDiscoverComplete;
                    // Fills both this class's device field and the inherited data field, which is
                    // emitted by onNext below.
                    device = data = bindBean.getData();
                    mSsidBean = bindBean.getData().getRouter();

                    if (BleUtil.isSupportBle(AppDelegate.getAppContext())) {
                        if (BleUtil.isBleEnable(AppDelegate.getAppContext())) {
                            // The Bluetooth helper is initialised with the application context
                            // before every scan.
                            ViseBluetooth.getInstance().init(AppDelegate.getAppContext());
                            bleScan();
                        } else {
                            // With BLE switched off, only the helper activity is opened and no
                            // scan starts; the product is still emitted below.
                            bindBean.getActivity().startActivity(new Intent(bindBean.getActivity(), ShadowBleActivity.class));
                        }
                    } else {
                        // The return happens inside the try, so the finally block still calls
                        // onCompleted after this onError.
                        subscriber.onError(new Exception("not sopport ble"));
                        return;
                    }

                    subscriber.onNext(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Emits the product as soon as the connection is requested; the real bind result arrives later
     * through bindCallBack.onSucess or onFailed.
     */
    @Override
    public Observable<DeviceProductBean> startBind(final DeviceProductBean device, final OnBindCallBack<DeviceProductBean> bindCallBack) {
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(final Subscriber<? super DeviceProductBean> subscriber) {
                if (device == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                    return;
                } else if (bindCallBack == null) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                    return;
                }
                // Writes into the product stored by startScan, not the argument; the argument only
                // supplies the BLE bean chosen from the scan results.
                BleWiFiImpl.this.device.setModuleType(ModuleType.BLE);
                BleWiFiImpl.this.device.setBleBean(device.getBleBean());
                if (BleWiFiImpl.this.device != null) {
                    if (BleWiFiImpl.this.device.getBleBean() != null) {
                        final BelDetailBean bleBean = BleWiFiImpl.this.device.getBleBean();
                        // The scanned MAC is a placeholder; it is overwritten by the MAC the
                        // device reports back in its long notification.
                        BleWiFiImpl.this.device.setDeviceMacAddr(bleBean.getMac());
                        // The brand id is copied only when it is numeric, so a non-numeric value
                        // keeps the brand set earlier, for example by parseData.
                        if (Utils.isNum(bleBean.getBrandId())) {
                            BleWiFiImpl.this.device.setBrandId(Integer.valueOf(bleBean.getBrandId()));
                        }
                        //生成随机8为绑定码
                        randomString = Utils.getEightRandomString();
                        Logc.e("uu===BleWiFiModulesImpl生成绑定随机码");
                        Logc.i("uu############### 准备连接蓝牙" + bleBean.getDev().getName());

                        ViseBluetooth.getInstance().connect(bleBean.getDev(), false, new IConnectCallback() {
                            @Override
                            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                                Logc.e("uu===蓝牙连接成功");
                                // On API levels below 18 nothing happens after connecting, so
                                // neither callback of bindCallBack is called.
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
                                    // Selects the read characteristic together with the standard
                                    // Client Characteristic Configuration descriptor so that
                                    // notifications can be enabled on it.
                                    ViseBluetooth.getInstance()
                                            .withUUIDString(SERIAL_DATA_SERVICE_UUID, READ_CHARACTERISTIC_UUID, "00002902-0000-1000-8000-00805f9b34fb");

                                    IBleCallback bleCallback = new IBleCallback<byte[]>() {
                                        @Override
                                        public void onSuccess(byte[] data, int state) {
                                            // Only the exact lengths 2 and more than 7 are
                                            // handled; notifications of 3 to 7 bytes are ignored.
                                            if (data.length == 2) {
                                                // Switches the selected characteristic to the write
                                                // UUID, because writeCharacteristic writes to
                                                // whichever characteristic is currently selected.
                                                ViseBluetooth.getInstance()
                                                        .withUUIDString(SERIAL_DATA_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, null);
                                                HetCmdAssemble assemble = new HetCmdAssemble();

                                                byte[] body = packageBody();
                                                assemble.setData(body);
                                                // Command flag 0x00 0x90, the 0x0090 command named
                                                // in the send logs.
                                                byte[] flags = new byte[2];
                                                flags[0] = 0x00;
                                                flags[1] = (byte) 0x90;
                                                assemble.setCommandFlag(flags);
                                                byte[] cmd = assemble.assembleCommand();

                                                // 数据中含有WiFi密码与绑定码，只记录长度
                                                Logc.i("uu===蓝牙准备发送数据:" + cmd.length + " bytes");
                                                Logc.i("uu===蓝牙准备发送数据(body):" + body.length + " bytes");
                                                // The assembled command is cut into 20-byte pieces,
                                                // the payload size of a default BLE write.
                                                Queue<DataInfo> dataInfoQueue = splitPacketFor20Byte(cmd);
                                                belSendPiecePack(bindCallBack, dataInfoQueue);
                                            } else if (data.length > 7) {
                                                // Takes six bytes starting at offset 6 (bytes 6 to
                                                // 11) as the device MAC, so the reply must be at
                                                // least 12 bytes long.
                                                byte[] macBuf = new byte[6];
                                                int index = 6;
                                                System.arraycopy(data, index, macBuf, 0, macBuf.length);
                                                String deviceMac = ByteUtils.byteToMac(macBuf);
                                                Logc.w("uu===蓝牙 收到0xA090数据:" + ByteUtils.toHexStrings(data) + " mac:" + deviceMac);
                                                if (randomString != null) {
                                                    BleWiFiImpl.this.device.setBindCode(randomString);
                                                }
                                                BleWiFiImpl.this.device.setDeviceMacAddr(deviceMac);
                                                bindCallBack.onSucess(BleWiFiImpl.this.device);
                                                // Clears the Bluetooth helper once the bind has
                                                // succeeded, so later notifications are not handled
                                                // by this callback.
                                                release();
                                            }
                                        }

                                        @Override
                                        public void onFailure(BleException exception) {
                                            Logc.e("uu ############### 蓝牙接收0xA090失败 " + exception.getDescription());
                                            bindCallBack.onFailed(BleWiFiImpl.this.device, new Exception(exception.getDescription()));
                                            release();
                                        }
                                    };
                                    ViseBluetooth viseBluetooth = ViseBluetooth.getInstance();
                                    // The callback is registered on the currently selected
                                    // characteristic, the read one set above, before notifications
                                    // are enabled so that no early reply is missed.
                                    viseBluetooth.addDataCallBack(viseBluetooth.getCharacteristic(), bleCallback);
                                    viseBluetooth.enableCharacteristicNotification(bleCallback, false);
                                }
                            }

                            @Override
                            public void onConnectFailure(BleException exception) {
                                Logc.e("uu ############### 蓝牙连接失败 " + exception.getDescription());
                                // A connection failure reports the failure but does not call
                                // release, unlike the notification failure above.
                                bindCallBack.onFailed(BleWiFiImpl.this.device, new Exception(exception.getDescription()));
                            }

                            @Override
                            public void onDisconnect(String devName) {
                                Logc.i("uu############### 蓝牙断开");
                            }
                        });
                    }
                }
                subscriber.onNext(device);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Disconnects the current Bluetooth connection through the helper.
     */
    @Override
    public void stopScan() {
        ViseBluetooth.getInstance().disconnect();
    }

    /**
     * Clears the helper's state; called after success, after a notification or write failure, and
     * from stopBind.
     */
    private void release() {
        ViseBluetooth.getInstance().clear();
    }


    @Override
    public void stopBind() {
        release();
    }

    /**
     * ble扫描
     */
    private void bleScan() {
        // The same UUID as SERIAL_DATA_SERVICE_UUID, so the scan only reports devices that
        // advertise the serial-data service.
        final UUID filterUuid = UUID.fromString("0000D001-0000-1000-8000-00805F9B34FB");
        // Results from an earlier scan are dropped so that scanSucess reports only this scan.
        discoverHashtable.clear();
        // Local to this scan; it collects the devices that pass onFilter as they are found, and
        // scanTimeout reads it when the scan ends.
        final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        ViseBluetooth.getInstance().setScanTimeout(BLE_TIME_OUT);
        ViseBluetooth.getInstance().startScan(new PeriodScanCallback() {
            @Override
            public void scanTimeout() {
                // Each stored device is checked again with parseDeviceType, which needs both type
                // and subtype to match, a stricter test than onFilter.
                List<BluetoothLeDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                if (deviceList != null && deviceList.size() != 0) {
                    List<BelDetailBean> discoverBeans = new ArrayList<>();
                    for (int i = 0; i < deviceList.size(); i++) {
                        BluetoothLeDevice bluetoothLeDevice = deviceList.get(i);
                        if (bluetoothLeDevice != null && bluetoothLeDevice.getDevice() != null) {
                            byte[] scanRecord = null;
                            //模块ID为64时才解析scanRecord
                            if (device != null && device.getModuleId() == 64) {
                                scanRecord = bluetoothLeDevice.getScanRecord();
                            }
                            BelDetailBean belDetailBean = new BelDetailBean().parse(bluetoothLeDevice.getDevice(), bluetoothLeDevice.getRssi(), scanRecord);
                            if (parseDeviceType(belDetailBean, belDetailBean.getName())) {
                                discoverBeans.add(belDetailBean);
                                DeviceProductBean device = parseData(belDetailBean);
                                if (device != null) {
                                    // The key is the upper-case MAC, so the same device found
                                    // twice keeps only its last entry.
                                    discoverHashtable.put(device.getDeviceMacAddr().toUpperCase(), device);
                                }
                            }
                        }
                    }
                    scanSucess();
                    Logc.i("uu #### scanTimeout" + discoverBeans);
                } else {
                    // An empty store means no device passed onFilter during the scan, which is
                    // reported as a scan failure.
                    notifyBleScanFailed("ble deviceList null");
                }
            }

            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                if (bluetoothLeDeviceStore != null && bluetoothLeDevice != null) {
                    byte[] scanRecord = null;
                    //模块ID为64时才解析scanRecord
                    if (device != null && device.getModuleId() == 64) {
                        scanRecord = bluetoothLeDevice.getScanRecord();
                        Logc.i("uu onDeviceFound ScanRecord:" + ByteUtils.toHexString(scanRecord));
                    }
                    // The bean built here is used only for filtering; scanTimeout later builds a
                    // new one from the stored device.
                    boolean filter = onFilter(new BelDetailBean().parse(bluetoothLeDevice.getDevice(), bluetoothLeDevice.getRssi(), scanRecord));
                    if (filter) {
                        bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    }
                    Logc.i("uu#### BleDevice.onDeviceFound:"
                            + bluetoothLeDevice.getName() + " " + bluetoothLeDevice.getAddress() + " filter:" + filter + " list:" + bluetoothLeDeviceStore.getDeviceList().size());
                }
            }

            @Override
            public void onScanFail(String errStr) {

            }
        }, filterUuid);
    }

    /**
     * Does nothing when no discover callback was set.
     */
    public void notifyBleScanFailed(String str) {
        if (onDiscovercallback != null)
            onDiscovercallback.onScanFailed(new Exception(str));
    }

    /**
     * description:解析广播包
     */
    private boolean parseDeviceType(BelDetailBean nDevice, String adv) {

        // Reads ids from the advertised name. For "X_01A2F3", the part after the first underscore
        // is "01A2F3". Characters 0 to 3 ("01A2") give type 418 in hex and character 5 ("3") gives
        // subtype 3; character 4 is skipped.
        if (!TextUtils.isEmpty(adv)) {
            String[] arr = adv.split("_");
            if (arr != null && arr.length > 1) {
                String deviceInfo = arr[1];
                if (deviceInfo.length() >= 6) {
                    String typeHex = deviceInfo.substring(0, 4);
                    String subtypeHex = deviceInfo.substring(5, 6);
                    try {
                        int i = Integer.parseInt(typeHex, 16);
                        int p = Integer.parseInt(subtypeHex, 16);
                        // The parsed ids are stored on the bean even when they do not match, which
                        // onFilter relies on.
                        nDevice.setDevTypeId(i + "");
                        nDevice.setDevSubTypeId(p + "");
                        // Returns true only when both ids equal the target product's ids; a parse
                        // error is logged and gives false.
                        if (device.getDeviceTypeId() == i && device.getDeviceSubtypeId() == p) {
                            return true;
                        }
                    } catch (Exception e) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== parseDeviceType:" + adv + " exception:" + e.getMessage());
                    }
                }
            }
        }
        return false;
    }

    private DeviceProductBean parseData(BelDetailBean belDetailBean) {
        if (belDetailBean == null)
            return null;
        // Cloning the target product copies its other fields to each result, and every result gets
        // its own copy.
        DeviceProductBean nDevice = device == null ? new DeviceProductBean() : device.clone();
        final String adv = belDetailBean.getName();
        String mac = belDetailBean.getMac();
        String typeId = belDetailBean.getDevTypeId();
        String subId = belDetailBean.getDevSubTypeId();
        String brandId = belDetailBean.getBrandId();
        belDetailBean.getDeviceCode();
        final int signal = belDetailBean.getSignal();
        nDevice.setDeviceMacAddr(mac);
        nDevice.setBleBean(belDetailBean);
        nDevice.setSignal(signal);
        // Type and subtype come from the ids parseDeviceType stored on the bean; empty ids keep
        // the cloned values.
        if (!TextUtils.isEmpty(typeId)) {
            nDevice.setDeviceTypeId(Integer.valueOf(typeId));
        }
        if (!TextUtils.isEmpty(subId)) {
            nDevice.setDeviceSubtypeId(Integer.valueOf(subId));
        }
        // The full advertised name is kept as the product code, and bind type 2 marks these
        // results.
        nDevice.setProductCode(adv);
        nDevice.setBindType(2);
        // A missing brand or a brand of 0 both become 1, so "0" gives 1 and "5" gives 5.
        if (TextUtils.isEmpty(brandId)) {
            nDevice.setBrandId(1);
        } else if (!TextUtils.isEmpty(brandId)) {
            int brandIdInt = Integer.valueOf(brandId);
            if (brandIdInt == 0) {
                brandIdInt = 1;
            }
            nDevice.setBrandId(brandIdInt);
        }

        return nDevice;
    }

    /**
     * Hands every discovered product to the callback at once as an array, then calls onScanFinish;
     * onScanFinish is not called when nothing was found.
     */
    private void scanSucess() {

        if (discoverHashtable != null && discoverHashtable.size() > 0) {
            DeviceProductBean devices[] = new DeviceProductBean[discoverHashtable.size()];
            discoverHashtable.values().toArray(devices);
            if (devices.length > 0 && onDiscovercallback != null) {
                Logc.i("uu#### BleDevice.scanSucess:" + discoverHashtable.toString());
                onDiscovercallback.onDiscover(devices);
            } else {
                Logc.i("uu#### ble devices.length <= 0 or onDiscovercallback is null");
                notifyBleScanFailed("ble devices.length <= 0 or onDiscovercallback is null");
            }
            if (onDiscovercallback != null) {
                onDiscovercallback.onScanFinish();
            }
        } else {
            Logc.i("uu#### notifyDevice.discoverHashtable is empty");
            notifyBleScanFailed("discoverHashtable is empty");
        }
    }

    /**
     * <p>Description:条件过滤</p>
     * <p/>
     */
    public boolean onFilter(final BelDetailBean belModel) {
        // parseDeviceType is called here only to fill the bean's type and subtype ids; its result
        // is not used.
        if (belModel != null) {
            parseDeviceType(belModel, belModel.getName());
            // The vendor number must equal "65535", and either the type or the subtype must match
            // the target, so a device with the right type and a different subtype still passes.
            if (!TextUtils.isEmpty(belModel.getVendorNumber())
                    && belModel.getVendorNumber().equalsIgnoreCase(String.valueOf(65535))
                    && device != null
                    && (belModel.getDevTypeId().equalsIgnoreCase(String.valueOf(device.getDeviceTypeId())) ||
                    (belModel.getDevSubTypeId().equalsIgnoreCase(String.valueOf(device.getDeviceSubtypeId()))))) {
                // The name must start with the target's broadcast name, ignoring case. With
                // broadcast name "ab", the name "AB_01A2F3" passes.
                String name = belModel.getName();
                String filterName = device.getRadioCastName();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(filterName)
                        && name.toUpperCase().startsWith(filterName.toUpperCase()))
                    return true;
            }
        }
        return false;
    }

    /**
     * 拼装0x0090 body的部分数据，有服务器信息时追加服务器IP与端口
     */
    private byte[] packageBody() {
        // The base body carries the bind code, SSID and password; its layout is set by
        // Utils.getWiFiInFoBody.
        byte[] data = Utils.getWiFiInFoBody(randomString, mSsidBean.getSsid(), mSsidBean.getPass());

        ServerInfoBean serverInfoBean=HeTBindApi.getInstance().getBindApi().getServerBean();
        if (serverInfoBean!=null){
            // Expects a dotted address with four numeric parts; each part is masked to one byte.
            String[] arr = serverInfoBean.getServerIp().split("\\.");
            byte[] ipBuf = new byte[]{
                    (byte) (Integer.parseInt(arr[0]) & 0xFF),
                    (byte) (Integer.parseInt(arr[1]) & 0xFF),
                    (byte) (Integer.parseInt(arr[2]) & 0xFF),
                    (byte) (Integer.parseInt(arr[3]) & 0xFF)};
            byte[] portBuf = ByteUtils.short2bytes(serverInfoBean.getServerPort());
            ByteBuffer buffer = ByteBuffer.allocate(data.length + 6);
            buffer.put(data);
            buffer.put(ipBuf, 0, ipBuf.length);
            buffer.put(portBuf, 0, portBuf.length);
            buffer.flip();
            // The buffer was sized to exactly the base body plus 6, so its backing array is the
            // complete body whatever its position.
            data = buffer.array();
        }

        return data;
    }

    /**
     * 按20字节拆包
     */
    protected Queue<DataInfo> splitPacketFor20Byte(final byte[] array) {
        // For 45 bytes the loop makes pieces of 20, 20 and 5 in order. An empty array gives one
        // empty piece, because the do-while runs once before checking the index.
        if (array == null)
            return new LinkedList<>();
        int index = 0;
        Queue<DataInfo> dataInfoQueue = new LinkedList<>();
        do {
            byte[] data;
            // Holds the unsent tail; when it is 20 bytes or fewer it becomes the last piece and
            // the loop ends.
            byte[] surplusData = new byte[array.length - index];
            System.arraycopy(array, index, surplusData, 0, array.length - index);
            if (surplusData.length <= 20) {
                data = new byte[surplusData.length];
                System.arraycopy(surplusData, 0, data, 0, surplusData.length);
                index += surplusData.length;
            } else {
                data = new byte[20];
                System.arraycopy(array, index, data, 0, 20);
                index += 20;
            }
            DataInfo dataInfo = new DataInfo();
            dataInfo.setData(data);
            dataInfo.setDataType(DataInfo.DataType.SEND);
            dataInfoQueue.offer(dataInfo);
        } while (index < array.length);

        return dataInfoQueue;
    }


    /**
     * 蓝牙串口发送分包数据
     */
    private void belSendPiecePack(final OnBindCallBack<DeviceProductBean> statusCb, final Queue<DataInfo> dataInfoQueue) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so that the one-second pauses between writes do not block
                // the caller. Each piece is polled before it is written, so the queue size logged
                // on success is the number still waiting.
                while (!dataInfoQueue.isEmpty()) {
                    ViseBluetooth.getInstance().writeCharacteristic(dataInfoQueue.poll().getData(), new IBleCallback<BluetoothGattCharacteristic>() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic data, int state) {
                            Logc.e("uu===蓝牙发送0x0090数据成功 包数:" + dataInfoQueue.size());
                            if (dataInfoQueue.size() > 0) {
                                Logc.e("uu===分包发送:" + dataInfoQueue.size());
                            }
                        }

                        @Override
                        public void onFailure(final BleException exception) {
                            Logc.e("uu===蓝牙发送0x0090数据失败:" + exception.getDescription());
                            // The failure is reported on the main thread; this loop keeps writing
                            // the remaining pieces until the queue is empty.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    statusCb.onFailed(device, new Exception(exception.getDescription()));
                                    release();
                                }
                            });
                        }
                    });
                    try {
                        // Writes are spaced one second apart, so a 45-byte command takes about
                        // three seconds to send.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
