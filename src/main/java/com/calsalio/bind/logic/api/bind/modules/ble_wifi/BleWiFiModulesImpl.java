/*
 * Provisions a Wi-Fi device over Bluetooth LE: it scans for nearby devices whose advertised names
 * carry a matching type and subtype, reports them, then connects to a chosen one and sends it the
 * Wi-Fi credentials and server address. initBle must run first to check the adapter and store the
 * target device and SSID info. startConfig scans for BLE_TIME_OUT milliseconds and keeps only hits
 * that pass onFilter; on timeout it turns them into DeviceProductBean entries keyed by upper-case
 * MAC for the discover callback. connect then opens GATT and enables notifications; on a two-byte
 * reply it writes a 0x0090 command built by packageBody in 20-byte pieces, one per second, on a
 * worker thread. A later notification longer than seven bytes carries the device MAC, which
 * completes the bind together with the random bind code.
 */
package com.calsalio.bind.logic.api.bind.modules.ble_wifi;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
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

/**
 * 蓝牙方式配网模块的实现
 */
public class BleWiFiModulesImpl implements BleWiFiModuleFactory<DeviceProductBean> {
    /**
     * Set in initBle and used by scanSucess and notifyBleScanFailed; while it is null, scan
     * results and scan failures are dropped silently.
     */
    private IDeviceDiscover<DeviceProductBean> onDiscovercallback;
    /**
     * Template device, stored only when Bluetooth is enabled in initBle; its type and subtype
     * drive filtering, each discovered entry is cloned from it, and connect fills in the result.
     */
    private DeviceProductBean device;
    /**
     * Scan timeout in milliseconds; connect uses twice this value, 20000 ms, as its connect
     * timeout.
     */
    public static final int BLE_TIME_OUT = 10 * 1000;
    private SSidInfoBean mSsidBean;
    /**
     * Bind code created anew on each connect; it is embedded in the Wi-Fi body sent to the device
     * and copied onto the device as its bind code on success.
     */
    private String randomString = null;
    public static final String SERIAL_DATA_SERVICE_UUID = "0000D001-0000-1000-8000-00805F9B34FB";
    public static final String WRITE_CHARACTERISTIC_UUID = "00000001-0000-1000-8000-00805F9B34FB";
    public static final String READ_CHARACTERISTIC_UUID = "00000002-0000-1000-8000-00805F9B34FB";
    /**
     * Keyed by upper-cased MAC, so repeated hits of one device collapse into a single entry;
     * cleared at the start of each scan.
     */
    private Hashtable<String, DeviceProductBean> discoverHashtable = new Hashtable<>();
    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Returns true only when BLE is supported and enabled, and throws when BLE is unsupported.
     * When Bluetooth is off it launches ShadowBleActivity from the caller's context and returns
     * false without storing the device, so the caller has to call again once Bluetooth is on.
     */
    @Override
    public boolean initBle(DeviceProductBean device, IDeviceDiscover<DeviceProductBean> discover, Context context, SSidInfoBean info) throws Exception {
        this.onDiscovercallback = discover;
        this.mSsidBean = info;
        boolean flag = true;
        if (!BleUtil.isSupportBle(AppDelegate.getAppContext())) {//是否支持蓝牙
            throw new Exception("本机没有找到蓝牙硬件或驱动");
        } else if (!BleUtil.isBleEnable(AppDelegate.getAppContext())) {
            Intent intent = new Intent(context, ShadowBleActivity.class);
            context.startActivity(intent);
            flag = false;
        } else {
            ViseBluetooth.getInstance().init(AppDelegate.getAppContext());
            this.device = device;
        }
        return flag;
    }


    /**
     * Does nothing unless initBle has stored a device and the passed bean carries BLE data. The
     * BLE bean is copied onto the stored device, whose MAC is taken from it and whose brand id
     * changes only when the BLE brand id is numeric.
     */
    @Override
    public void connect(final IBindStatusCallback<DeviceProductBean> statusCb, DeviceProductBean deviceProductBean) {
        if (null != this.device) device.setBleBean(deviceProductBean.getBleBean());
        if (null != this.device && null != device.getBleBean()) {
            final BelDetailBean bleBean = device.getBleBean();
            this.device.setDeviceMacAddr(bleBean.getMac());
            if (Utils.isNum(bleBean.getBrandId())) {
                this.device.setBrandId(Integer.valueOf(bleBean.getBrandId()));
            }
            // A fresh code per attempt keeps the bind code set on success equal to the one sent
            // inside this attempt's credentials.
            randomString = Utils.getEightRandomString();
            Logc.e("uu===BleWiFiModulesImpl已生成绑定随机码");
            Logc.i("uu############### 准备连接蓝牙" + bleBean.getDev().getName());
            final ViseBluetooth viseBluetooth = ViseBluetooth.getInstance();
            // 2 × 10000 = 20000 ms.
            viseBluetooth.setConnectTimeout(BLE_TIME_OUT * 2);
            IConnectCallback iConnectCallback = new IConnectCallback() {
                @Override
                public void onConnectSuccess(BluetoothGatt gatt, int status) {
                    Logc.e("uu===蓝牙连接成功");
                    // Notification setup happens only on API 18 and above; on older versions a
                    // successful connect goes no further.
                    if (Build.VERSION.SDK_INT >= 18) {
                        // The read characteristic and its descriptor are selected first, so the
                        // data callback and notification enabling below apply to it.
                        viseBluetooth.withUUIDString(SERIAL_DATA_SERVICE_UUID, READ_CHARACTERISTIC_UUID, "00002902-0000-1000-8000-00805f9b34fb");
                        IBleCallback iBleCallback = new IBleCallback<byte[]>() {
                            @Override
                            public void onSuccess(final byte[] data1, int status) {
                                //0x0090命令配网的两字节应答
                                if (data1.length == 2) {
                                    // Exactly two bytes is the device's answer that starts
                                    // provisioning. The library is then pointed at the write
                                    // characteristic before the command pieces are written.
                                    viseBluetooth.withUUIDString(SERIAL_DATA_SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, null);
                                    //发送数据协议
                                    HetCmdAssemble assChannel = new HetCmdAssemble();
                                    byte[] body = packageBody();
                                    assChannel.setData(body);//组包的值
                                    // Command flag 0x00 0x90; the assembled frame wraps the body
                                    // from packageBody.
                                    assChannel.setCommandFlag(new byte[]{0x00, (byte) 0x90});//发送 0x0090命令
                                    byte[] cmd = assChannel.assembleCommand();
                                    Logc.i("uu===蓝牙准备发送数据长度:" + cmd.length);
                                    Logc.i("uu===蓝牙准备发送数据(body)长度:" + body.length);
                                    //分包 发送
                                    final Queue<DataInfo> dataInfoQueue = splitPacketFor20Byte(cmd);
                                    belSendPiecePack(statusCb, dataInfoQueue);
                                } else if (data1.length > 7) {
                                    // A notification longer than seven bytes is the result; the
                                    // six bytes starting at index 6 are read as the device MAC.
                                    byte[] mac = new byte[6];
                                    System.arraycopy(data1, 6, mac, 0, mac.length);
                                    String macStr = ByteUtils.byteToMac(mac);

                                    Logc.w("uu===蓝牙 收到0xA090数据:" + ByteUtils.toHexStrings(data1) + " mac:" + macStr);
                                    // The bind code is set only when connect generated one.
                                    if (randomString != null) {
                                        BleWiFiModulesImpl.this.device.setBindCode(randomString);
                                    }
                                    BleWiFiModulesImpl.this.device.setDeviceMacAddr(macStr);
                                    statusCb.onSucess(BleWiFiModulesImpl.this.device);
                                    // Clears the library state once the bind result has been
                                    // delivered.
                                    release();
                                }
                            }

                            @Override
                            public void onFailure(BleException exception) {
                                Logc.e("uu ############### 蓝牙接受0xA090失败 " + exception.getDescription());
                                // A failed notification is reported to the caller, and a localized
                                // prefix plus the library's description is stored as the bind
                                // failure reason.
                                statusCb.onFailed(new Exception(exception.getDescription()));
                                if (AppDelegate.getAppContext() != null)
                                    ModuleManager.getInstance().setBindFailedReason(AppDelegate.getAppContext().getResources().getString(R.string.ble_wifi_failed_a090) + exception.getDescription());
                                release();
                            }
                        };
                        // Registered against the current characteristic, the read one selected
                        // above, before notifications are enabled so that no reply is missed.
                        viseBluetooth.addDataCallBack(viseBluetooth.getCharacteristic(), iBleCallback);
                        viseBluetooth.enableCharacteristicNotification(iBleCallback, false);
                    }
                }

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
                @Override
                public void onConnectFailure(BleException exception) {
                    Logc.e("uu ############### 蓝牙连接失败 " + exception.getDescription());
                    // The GATT handle is closed before the failure is reported and the library
                    // state is cleared.
                    BluetoothGatt bluetoothGatt = viseBluetooth.getBluetoothGatt();
                    if (bluetoothGatt != null) bluetoothGatt.close();
                    statusCb.onFailed(new Exception(exception.getDescription()));
                    release();
                }

                @Override
                public void onDisconnect(String address) {
                    // A disconnect is only logged; no status callback fires for it.
                    Logc.i("uu############### 蓝牙断开");
                }
            };
            viseBluetooth.connect(bleBean.getDev(), false, iConnectCallback);
        }
    }

    /**
     * 蓝牙分包发送，每包间隔1秒
     */
    private void belSendPiecePack(final IBindStatusCallback<DeviceProductBean> statusCb, final Queue<DataInfo> dataInfoQueue) {
        // Drains the queue on a worker thread, writing one piece and then sleeping one second
        // before the next. Write results come back asynchronously, so the loop keeps writing the
        // remaining pieces even after a write fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!dataInfoQueue.isEmpty()) {
                    DataInfo dataInfo = dataInfoQueue.poll();
                    ViseBluetooth.getInstance().writeCharacteristic(dataInfo.getData(), new IBleCallback<BluetoothGattCharacteristic>() {
                        @Override
                        public void onSuccess(BluetoothGattCharacteristic characteristic, int status) {
                            // The queue size is the number of pieces still waiting when this write
                            // completes.
                            Logc.e("uu===蓝牙发送0x0090数据成功 包数:" + dataInfoQueue.size());
                            if (dataInfoQueue.size() > 0) {
                                Logc.e("uu===分包发送:" + dataInfoQueue.size());
                            }
                        }

                        @Override
                        public void onFailure(final BleException exception) {
                            Logc.e("uu===蓝牙发送0x0090数据失败:" + exception.getDescription());
                            // The failure report and release are posted to the main looper so the
                            // status callback runs on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    statusCb.onFailed(new Exception(exception.getDescription()));
                                    if (AppDelegate.getAppContext() != null)
                                        ModuleManager.getInstance().setBindFailedReason(AppDelegate.getAppContext().getResources().getString(R.string.ble_wifi_failed_0090) + exception.getDescription());
                                    release();
                                }
                            });
                        }
                    });
                    try {
                        // One-second gap between pieces; an interrupt is only printed and the loop
                        // carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 包装成body data也就是0x0090之后的数据
     *
     * @return data
     */
    private byte[] packageBody() {
        //随机码、SSID、密码组成的WiFi信息 + ipv4（4字节）+ port（2字节）
        byte[] data = Utils.getWiFiInFoBody(randomString, mSsidBean.getSsid(), mSsidBean.getPass());
        // Without server info the body is just the Wi-Fi block; with it, 4 IP bytes and 2 port
        // bytes are appended. The IP must be a dotted quad, because four parts are indexed.
        ServerInfoBean server = HeTBindApi.getInstance().getBindApi().getServerBean();
        if (null != server) {
            String ip = server.getServerIp();
            String[] split = ip.split("\\.");
            byte[] ipByte = new byte[4];
            byte p1 = (byte) (Integer.parseInt(split[0]) & 0xff);
            byte p2 = (byte) (Integer.parseInt(split[1]) & 0xff);
            byte p3 = (byte) (Integer.parseInt(split[2]) & 0xff);
            byte p4 = (byte) (Integer.parseInt(split[3]) & 0xff);
            ipByte[0] = p1;
            ipByte[1] = p2;
            ipByte[2] = p3;
            ipByte[3] = p4;

            byte[] portByte = ByteUtils.short2bytes(server.getServerPort());

            // Exactly six extra bytes, so a 30-byte Wi-Fi block gives a 36-byte body and array()
            // returns the fully filled backing array.
            ByteBuffer bb = ByteBuffer.allocate(data.length + 6);
            bb.put(data);
            bb.put(ipByte);
            bb.put(portByte);
            bb.flip();
            data = bb.array();
        }
        return data;
    }

    @Override
    public void startConfig() throws Exception {
        // Parsing the constant makes a malformed service UUID throw IllegalArgumentException
        // before scanning; the parsed value is discarded.
        UUID.fromString(SERIAL_DATA_SERVICE_UUID);

        // Clearing prevents devices from a previous scan from being reported again.
        discoverHashtable.clear();
        // Collects the devices that passed onFilter during the scan; it is read only when the scan
        // times out.
        final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        ViseBluetooth.getInstance().setScanTimeout(BLE_TIME_OUT);
        ViseBluetooth.getInstance().startScan(new PeriodScanCallback() {

            @Override
            public void scanTimeout() {
                //超时 回调
                List<BluetoothLeDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                // No matching device: the scan is reported as failed and onScanFinish is not
                // called.
                if (deviceList == null || deviceList.size() == 0) {
                    notifyBleScanFailed("ble deviceList null");
                    return;
                }
                List<BelDetailBean> belDetailBeans = new ArrayList<>();
                for (int i = 0; i < deviceList.size(); i++) {
                    BluetoothLeDevice item = deviceList.get(i);
                    if (item == null || item.getDevice() == null)
                        continue;
                    byte[] data = null;
                    // The scan record is passed to the parser only when the stored device's module
                    // id is 64, the same value getModuleId returns.
                    if(device!=null && device.getModuleId() == 64){//广播数据 非传统蓝牙 在ScanRecord中取得 name,type等
                        data = item.getScanRecord();
                    }
                    BelDetailBean belDetailBean = new BelDetailBean().parse(item.getDevice(), item.getRssi(),data);
                    // parseDeviceType also writes the type and subtype ids onto the bean, and
                    // parseData relies on them.
                    if (parseDeviceType(belDetailBean, belDetailBean.getName())) {
                        belDetailBeans.add(belDetailBean);
                        DeviceProductBean dm = parseData(belDetailBean);
                        if (null != dm) {
                            // Upper-casing the MAC makes differently cased addresses share one
                            // key.
                            discoverHashtable.put(dm.getDeviceMacAddr().toUpperCase(), dm);
                        }
                    }
                }
                // Reports whatever the table holds; if every device was dropped here, scanSucess
                // turns that into a scan failure.
                scanSucess();
                Logc.i("uu #### scanTimeout" + belDetailBeans);
            }

            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                //发现设备 回调
                if (bluetoothLeDeviceStore != null && bluetoothLeDevice != null) {
                    byte[] data = null;
                    if(device!=null && device.getModuleId() == 64){//广播数据 非传统蓝牙 在ScanRecord中取得 name,type等
                        data = bluetoothLeDevice.getScanRecord();
                        Logc.i("uu onDeviceFound ScanRecord:"+ByteUtils.toHexString(data));
                    }
                    // Only devices passing onFilter are stored, so the timeout handler sees a
                    // pre-filtered list.
                    boolean filter = onFilter(new BelDetailBean().parse(bluetoothLeDevice.getDevice(), bluetoothLeDevice.getRssi(),data));
                    if (filter) {
                        bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    }
                    Logc.i("uu#### BleDevice.onDeviceFound:" + bluetoothLeDevice.getName()
                            + " " + bluetoothLeDevice.getAddress()
                            + " filter:" + filter
                            + " list:" + bluetoothLeDeviceStore.getDeviceList().size()
                    );
                }
            }


            // A scan failure is only logged; the discover callback gets no failure notice here.
            @Override
            public void onScanFail(String message) {
                //扫描失败 回调
                Logc.i(message);
            }
        });

    }


    @Override
    public void stopConfig() {
        // Ends an in-progress connection through the library.
        ViseBluetooth.getInstance().disconnect();
    }


    /**
     * Called after success and on every failure path of connect and sending.
     */
    private void release() {
        ViseBluetooth.getInstance().clear();
    }


    @Override
    public int getModuleId() {
        // Matches the module id checked during scanning to decide whether scan records are parsed.
        return 64;
    }


    /**
     * 根据设备类型和名称做过滤
     *
     * @param belModel 返回蓝牙设备对象
     * @return 是否为要找的设备
     */
    public boolean onFilter(BelDetailBean belModel) {
        // Returns true only when the vendor number matches and both parsed ids equal the stored
        // device's ids. parseDeviceType runs here for its side effect of filling the ids, and its
        // result is ignored; when a name cannot be parsed the ids keep whatever
        // BelDetailBean.parse set.
        boolean flag = false;
        if (belModel != null) {
            parseDeviceType(belModel,belModel.getName());
            // String.valueOf(0xFFFF) is "65535", so the vendor number must be that decimal text,
            // compared without regard to case.
            if (!TextUtils.isEmpty(belModel.getVendorNumber()) && belModel.getVendorNumber().equalsIgnoreCase(String.valueOf(0xFFFF))) {//过滤
                if (null != device && belModel.getDevTypeId().equalsIgnoreCase(String.valueOf(device.getDeviceTypeId())) && belModel.getDevSubTypeId().equalsIgnoreCase(String.valueOf(device.getDeviceSubtypeId()))) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 从名称中 '_' 之后的部分解析设备类型:
     * 前4个16进制字符为主类型，第6个16进制字符为子类型
     *
     * @param nDevice 写入解析出的类型
     * @param ssid 设备名称
     * @return 类型与当前设备一致时为true
     */
    private boolean parseDeviceType(BelDetailBean nDevice, String ssid) {
        // Only the part after the first underscore is used. Example: "ABC_00A1X3" gives "00A1X3",
        // type "00A1" = 161 and subtype "3" = 3, with the character at index 4 skipped. Both ids
        // are set only after both parse, so a non-hex value leaves the bean unchanged and returns
        // false.
        boolean equal = false;
        if (!TextUtils.isEmpty(ssid)) {
            String[] strs = ssid.split("_");
            if (strs != null && strs.length > 1) {
                String deviceInfo = strs[1];
                if (deviceInfo.length() >= 6) {
                    String typeHex = deviceInfo.substring(0, 4);
                    String subTypeHex = deviceInfo.substring(5, 6);
                    try {
                        int typeValue = Integer.parseInt(typeHex, 16);//16 表示 typeHex 为16进制字符串
                        int subTypeValue = Integer.parseInt(subTypeHex, 16);
                        nDevice.setDevTypeId("" + typeValue);
                        nDevice.setDevSubTypeId("" + subTypeValue);
                        // True only when both parsed values equal the stored device's type and
                        // subtype ids.
                        if (device.getDeviceTypeId() == typeValue && device.getDeviceSubtypeId() == subTypeValue) {
                            equal = true;
                        }
                    } catch (Exception ex) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== parseDeviceType:" + ssid + " exception:" + ex.getMessage());
                    }
                }
            }
        }
        return equal;
    }

    private void scanSucess() {
        // Passes every discovered device to the callback as one array, then signals that the scan
        // finished. An empty table reports failure instead, and that failure report does nothing
        // when no callback is set.
        if (discoverHashtable != null && discoverHashtable.size() > 0) {
            DeviceProductBean[] devices = new DeviceProductBean[discoverHashtable.size()];
            discoverHashtable.values().toArray(devices);
            if (null != devices && devices.length > 0 && null != onDiscovercallback) {
                Logc.i("uu#### BleDevice.scanSucess:" + discoverHashtable.toString());
                onDiscovercallback.onDiscover(devices);
            } else {
                Logc.i("uu#### ble devices.length <= 0 or onDiscovercallback is null");
                notifyBleScanFailed("ble devices.length <= 0 or onDiscovercallback is null");
            }
            if (null != onDiscovercallback) {
                onDiscovercallback.onScanFinish();
            }
        } else {
            Logc.i( "uu#### notifyDevice.discoverHashtable is empty");
            notifyBleScanFailed("discoverHashtable is empty");
        }
    }

    private DeviceProductBean parseData(BelDetailBean belDetailBean) {
        if (belDetailBean == null)
            return null;
        DeviceProductBean nDevice;
        // Each entry starts as a clone of the template, so it keeps the template's fields except
        // those overwritten below.
        if (null == this.device) {
            nDevice = new DeviceProductBean();
        } else {
            nDevice = this.device.clone();
        }
        String name = belDetailBean.getName();
        String mac = belDetailBean.getMac();
        String type = belDetailBean.getDevTypeId();
        String subType = belDetailBean.getDevSubTypeId();
        String brandId = belDetailBean.getBrandId();
        belDetailBean.getDeviceCode();
        int signal = belDetailBean.getSignal();

        nDevice.setDeviceMacAddr(mac);
        nDevice.setBleBean(belDetailBean);
        nDevice.setSignal(signal);
        if (!TextUtils.isEmpty(type))
            nDevice.setDeviceTypeId(Integer.valueOf(type));
        if (!TextUtils.isEmpty(subType))
            nDevice.setDeviceSubtypeId(Integer.valueOf(subType));
        nDevice.setProductCode(name);
        // Marks the entry with bind type 2.
        nDevice.setBindType(2);

        // An empty or zero brand id becomes 1. Any other value must be decimal text, because
        // Integer.valueOf throws NumberFormatException otherwise.
        if (TextUtils.isEmpty(brandId)) {
            nDevice.setBrandId(1);
        } else {
            int brandIdInt = Integer.valueOf(brandId);
            if (brandIdInt == 0) {
                brandIdInt = 1;
            }
            nDevice.setBrandId(brandIdInt);
        }

        return nDevice;
    }

    /**
     * Does nothing when no discover callback is set.
     */
    public void notifyBleScanFailed(String mesage) {
        if (null != onDiscovercallback) {
            onDiscovercallback.onScanFailed(new Exception(mesage));
        }
    }

    /**
     * The context is not used; each call returns a new instance.
     */
    public static BleWiFiModulesImpl initialize(Context context) {
        return new BleWiFiModulesImpl();
    }


    /**
     * 把蓝牙包拆分成20byte 分批发送
     */
    protected Queue<DataInfo> splitPacketFor20Byte(byte[] packet) {
        // Splits the packet into consecutive pieces of at most 20 bytes, kept in order in a FIFO
        // queue. Example: for 45 bytes, count goes 0 → 20 → 40 → 45, giving pieces of 20, 20 and
        // 5. A null packet gives an empty queue. Because the loop is do-while, an empty array
        // still yields one empty piece.
        Queue<DataInfo> dataInfoQueue = new LinkedList<>();
        DataInfo dataInfo;
        int byteNum = 20;
        int count = 0;
        int index, startIndex;
        byte[] sendArr, surplusArr;
        if (packet == null) return dataInfoQueue;
        do {
            startIndex = count;
            surplusArr = new byte[packet.length - startIndex];
            System.arraycopy(packet, startIndex, surplusArr, 0, packet.length - startIndex);
            if (surplusArr.length <= byteNum) {
                sendArr = new byte[surplusArr.length];
                System.arraycopy(surplusArr, 0, sendArr, 0, surplusArr.length);
                count += surplusArr.length;
            } else {
                sendArr = new byte[byteNum];
                index = startIndex + byteNum;
                System.arraycopy(packet, startIndex, sendArr, 0, byteNum);
                count = index;
            }
            dataInfo = new DataInfo();
            dataInfo.setData(sendArr);
            dataInfo.setDataType(DataInfo.DataType.SEND);
            dataInfoQueue.offer(dataInfo);
        } while (count < packet.length);
        return dataInfoQueue;
    }

}
