/*
 * Runs a timed Bluetooth LE scan for a device template, filters each advertisement against a rule
 * parsed from the template's broadcast name, and at timeout turns the kept devices into
 * DeviceProductBean copies reported to the discovery callback. initBle must run first, because it
 * stores the callback, the template and the rule that onFilter, scanSucess and parseData read.
 * startConfig clears discoverHashtable and registers a scan callback. onDeviceFound collects
 * matching devices into a per-scan store. scanTimeout parses the stored devices and passes them to
 * scanSucess, which keys results by upper-cased MAC and calls notifyDevice to deliver them or to
 * report failure.
 */
package com.calsalio.bind.logic.api.bind.modules.ble;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.type.BleModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.ble.model.BelDetailBean;
import com.calsalio.bind.logic.api.bind.modules.ble.model.RuleModel;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.calsalio.bind.logic.constant.BindMode;
import com.calsalio.bind.logic.utils.ShadowBleActivity;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.scan.PeriodScanCallback;
import com.calsalio.bluetoothbase.model.BluetoothLeDevice;
import com.calsalio.bluetoothbase.model.BluetoothLeDeviceStore;
import com.calsalio.bluetoothbase.utils.BleUtil;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**=====================================================================
 * 模块说明: 蓝牙模块的公共实现
 ====================================================================
 */
public class BleModulesImpl implements BleModuleFactory<DeviceProductBean> {
    /**
     * Scan timeout in milliseconds: 10 * 1000 = 10 seconds, passed to setScanTimeout before every
     * scan.
     */
    public final static int BLE_TIME_OUT = 10 * 1000;
    /**
     * Template device set by initBle; parseData clones it for each result and onFilter compares
     * advertisements against it.
     */
    protected DeviceProductBean device;
    /**
     * Kept so that stopConfig can stop the same scan it started; it stays null until startConfig
     * runs.
     */
    private PeriodScanCallback periodScanCallback;
    /**
     * Results keyed by upper-cased MAC, so repeated MACs collapse into one entry; startConfig
     * clears it before each scan.
     */
    protected Hashtable<String, DeviceProductBean> discoverHashtable = new Hashtable<>();
    protected IDeviceDiscover<DeviceProductBean> onDiscovercallback;
    /**
     * Null when the broadcast name is missing or has fewer than four slash-separated parts;
     * onFilter then uses its no-rule branch.
     */
    protected RuleModel mRule;

    /**
     * @desc: 初始化蓝牙操作
     */
    @Override
    public boolean initBle(DeviceProductBean deviceProductBean, IDeviceDiscover<DeviceProductBean> discoverCallback, Context context) throws Exception {
        boolean ret;
        onDiscovercallback = discoverCallback;
        // When BLE is unsupported this throws before the template is stored, although the callback
        // was already assigned.
        if (!BleUtil.isSupportBle(AppDelegate.getAppContext())) {
            throw new Exception("本机没有找到蓝牙硬件或驱动");
        }
        // When Bluetooth is off, returns false and opens ShadowBleActivity without storing the
        // template or the rule, so device and mRule keep the values from any earlier call.
        if (BleUtil.isBleEnable(AppDelegate.getAppContext())) {
            ret = true;
            ViseBluetooth.getInstance().init(AppDelegate.getAppContext());
            this.device = deviceProductBean;
            mRule = parseBroadcastName(device);
        } else {
            ret = false;
            context.startActivity(new Intent(context, ShadowBleActivity.class));
        }
        return ret;
    }


    // 动态请求地理位置权限
    protected void processBle() {

        // Requests coarse location and BLUETOOTH_ADMIN; the result is only logged and nothing else
        // waits on it.
        RxPermissions rxPermissions = RxPermissions.getInstance(AppDelegate.getAppContext());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN).subscribe(
                grant -> {
                    if (grant) {
                        Logc.i("@@@@@@@@@@@@@蓝牙权限:申请成功");
                    } else {
                        Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "@@@@@@@@@@@@@蓝牙权限:申请失败");
                    }
                });
    }

    /**
     * @desc: 开启配网操作, 异步操作
     */
    @Override
    public void startConfig() throws Exception {
        //为了统计搜索到的设备,用于超时后失败回调
        discoverHashtable.clear();
        // This store exists only for this scan; both callbacks close over it, with onDeviceFound
        // filling it and scanTimeout reading it.
        final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();

        //设置搜索时间
        ViseBluetooth.getInstance().setScanTimeout(BLE_TIME_OUT);
        periodScanCallback = new PeriodScanCallback() {
            @Override
            public void scanTimeout() {
                // A null or empty store at timeout is reported through notifyBleScanFailed instead
                // of scanSucess.
                List<BluetoothLeDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                //当搜索设备为null时,notifyBleScanFail
                if (deviceList != null && deviceList.size() != 0) {
                    List<BelDetailBean> list = new ArrayList<>();
                    for (int i = 0; i < deviceList.size(); i++) {
                        BluetoothLeDevice bluetoothLeDevice = deviceList.get(i);
                        if (bluetoothLeDevice != null && bluetoothLeDevice.getDevice() != null) {
                            byte scanRecord[] = null;
                            // The raw scan record is attached only when the template's module id
                            // is 16; otherwise the parser gets a null record.
                            if ((device != null)
                                    && (device.getModuleId() == 16)) {
                                scanRecord = bluetoothLeDevice.getScanRecord();
                            }
                            list.add(new BelDetailBean().parse(bluetoothLeDevice.getDevice(), bluetoothLeDevice.getRssi(), scanRecord));
                        }
                    }
                    Logc.i("#### scanTimeout"+list);
                    scanSucess(list);

                } else {
                    notifyBleScanFailed("ble deviceList null");
                }
            }

            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                boolean filter = false;
                if (bluetoothLeDeviceStore != null && bluetoothLeDevice != null) {
                    byte[] scanRecord = null;
                    if (device != null) {
                        // The scan record goes to the parser only for a BLE bind type whose module
                        // id BleModuleManager does not class as ancient.
                        if (BleModuleManager.getInstance().isBle(device.getBindType())) {
                            if (!BleModuleManager.getInstance().isAncientBle(device.getModuleId())) {
                                scanRecord = bluetoothLeDevice.getScanRecord();
                            }
                        }
                    }
                    // Only devices that pass onFilter enter the store; rejected ones are still
                    // logged with filter:false.
                    filter = onFilter(new BelDetailBean().parse(bluetoothLeDevice.getDevice(), bluetoothLeDevice.getRssi(), scanRecord));
                    //根据搜索条件过滤搜索到的设备，如果是搜索到的设备是没有过滤就添加到bluetoothLeDeviceStore的设备信息中
                    if (filter) {
                        bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                    }
                    Logc.i("#### BleDevice.onDeviceFound:" + (bluetoothLeDevice.getName() + " " +bluetoothLeDevice.getAddress()) + " filter:" + filter + " list:" + bluetoothLeDeviceStore.getDeviceList().size());
                }
            }

            @Override
            public void onScanFail(String s) {

            }
        };
        ViseBluetooth.getInstance().startScan(periodScanCallback);
    }


    /**
     * @desc: 停止配网操作, 异步操作
     */
    @Override
    public void stopConfig() {
        // Guards a stopConfig call made before startConfig; disconnect runs in either case.
        if (periodScanCallback != null) {
            ViseBluetooth.getInstance().stopScan(periodScanCallback);
        }
        ViseBluetooth.getInstance().disconnect();
    }

    /**
     * @desc: 获取模块ID
     */
    @Override
    public int getModuleId() {
        // This shared implementation always reports module id 1.
        return 1;
    }

    /**
     * @desc: 释放资源
     */
    protected void release() {
        ViseBluetooth.getInstance().clear();
    }

    /**
     * 蓝牙搜索失败回调
     *
     * @param errorMessage
     */
    public void notifyBleScanFailed(String errorMessage) {
        if (onDiscovercallback != null) {
            onDiscovercallback.onScanFailed(new Exception(errorMessage));
        }
    }


    /**
     * 蓝牙开始搜索回调
     */
    public void notifyBleScan() {
        if (onDiscovercallback != null) {
            onDiscovercallback.onStartScan();
        }
    }

    /**
     * 直接回调连接成功
     *
     * @param iBindStatusCallback
     * @param deviceProductBean
     */
    @Override
    public void connect(IBindStatusCallback<DeviceProductBean> iBindStatusCallback, DeviceProductBean deviceProductBean) {
        // No link is opened here; success is reported at once with the bean that was passed in.
        iBindStatusCallback.onSucess(deviceProductBean);
    }

    /**
     * 搜索成功
     *
     * @param list
     */
    protected void scanSucess(List<BelDetailBean> list) {
        // A null list produces no callback at all, neither a discovery nor a failure.
        if (list != null) {
            for (BelDetailBean belDetailBean:list) {
                if (belDetailBean == null) {
                    continue;
                }
                // With nomac 0, every MAC becomes FFFFFFFFFFFF, so all accepted devices share one
                // key and the table keeps only the last one; for example, three matches give one
                // entry.
                if ((mRule != null) && (mRule.getNomac() == 0)) {
                    belDetailBean.setMac("FFFFFFFFFFFF");
                }
                DeviceProductBean dm = parseData(belDetailBean);
                // A device is kept only when parseData returns a bean and getDeviceInfo finds its
                // type.
                if (dm != null && getDeviceInfo(dm) != null) {
                    discoverHashtable.put((dm.getDeviceMacAddr()).toUpperCase(), dm);
                    // Rule type 0 stops after the first accepted device; any other type, or no
                    // rule, keeps all of them.
                    if ((mRule != null) && (mRule.getType() == 0)) {
                        break;
                    }
                }
            }
            Logc.i("#### result:"+list.toString());
            // Runs even when nothing was accepted, in which case notifyDevice reports the empty
            // table as a failure.
            notifyDevice();
        }
    }

    /**
     * 获取设备信息
     *
     * @param dm
     * @return
     */
    protected DeviceProductBean getDeviceInfo(DeviceProductBean dm) {
        DeviceTypeIdBean dtid;
        // Only BLE bind mode is looked up; other modes return the bean unchanged. An unknown type
        // id returns null, and scanSucess then drops the device.
        if (dm.getBindMode() == BindMode.BLE) {
            dtid = BleModuleManager.getInstance().getDevice(dm.getDeviceTypeId());
            if (dtid == null) {
                dm = null;
            } else {
                dm.setProductName(dtid.getDeviceTypeName());
                dm.setProductIcon(dtid.getDeviceIcon());
            }

        }
        return dm;
    }

    /**
     * @desc: 通知搜索到的设备
     */
    protected void notifyDevice() {
        if (discoverHashtable != null && discoverHashtable.size() > 0) {
            // Copies the table values into an array for the onDiscover callback.
            DeviceProductBean[] devices = new DeviceProductBean[discoverHashtable.size()];
            discoverHashtable.values().toArray(devices);
            if (devices.length > 0 && onDiscovercallback != null) {
                Logc.i("#### BleDevice.scanSucess:"+discoverHashtable.toString());
                onDiscovercallback.onDiscover(devices);
            } else {
                Logc.i("#### ble devices.length <= 0 or onDiscovercallback is null"+discoverHashtable.toString());
                notifyBleScanFailed("ble devices.length <= 0 or onDiscovercallback is null");
            }
            // onScanFinish follows the discovery or failure path, but only when the table is
            // non-empty.
            if (onDiscovercallback != null) {
                onDiscovercallback.onScanFinish();
            }
        } else {
            Logc.i("#### notifyDevice.discoverHashtable is empty "+discoverHashtable.toString());
            // An empty table reports failure without calling onScanFinish.
            notifyBleScanFailed("discoverHashtable is empty");
        }
    }

    /**
     * 将广播信息解析为设备
     *
     * @param belDetailBean
     * @return
     */
    protected DeviceProductBean parseData(BelDetailBean belDetailBean) {
        DeviceProductBean nDevice = null;
        if (belDetailBean != null) {
            if (device == null) {
                nDevice = new DeviceProductBean();
            } else {
                // Cloning the template lets each result inherit its fields; MAC, BLE bean and
                // signal are then overwritten from the advertisement.
                nDevice = device.clone();
            }
            belDetailBean.isHetDevice();
            String devName = belDetailBean.getName();
            String mac = belDetailBean.getMac();
            String typeid = belDetailBean.getDevTypeId();
            String subTypeid = belDetailBean.getDevSubTypeId();
            String brandid = belDetailBean.getBrandId();
            belDetailBean.getDeviceCode();
            int signal = belDetailBean.getSignal();
            nDevice.setDeviceMacAddr(mac);
            nDevice.setBleBean(belDetailBean);
            nDevice.setSignal(signal);

            // In BLE mode the advertised ids take priority: an empty type id keeps the template's
            // id, and a non-numeric one such as "12ab" becomes -1.
            if (device.getBindMode() == BindMode.BLE) {

                if (!TextUtils.isEmpty(typeid)) {
                    try {
                        nDevice.setDeviceTypeId(Integer.valueOf(typeid));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        nDevice.setDeviceTypeId(-1);
                    }
                }
                if (!TextUtils.isEmpty(subTypeid)) {
                    // A non-numeric subtype id is caught here and the template's subtype id is
                    // kept.
                    try {
                        nDevice.setDeviceSubtypeId(Integer.valueOf(subTypeid));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                nDevice.setProductCode(devName);

                // Every BLE result is given bind type 2.
                nDevice.setBindType(2);
                // Brand examples: "" gives 1, "0" gives 1, "x" fails to parse and stays 1, and "7"
                // gives 7.
                int brand_int = 1;
                if (TextUtils.isEmpty(brandid)) {
                    nDevice.setBrandId(1);
                } else {
                    // A non-numeric brand id is stored as 1. Brand 0 and an empty brand are both
                    // stored as 1.
                    try {
                        brand_int = Integer.valueOf(brandid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    brand_int = brand_int == 0 ? 1 : brand_int;
                    nDevice.setBrandId(brand_int);
                }
            }
        }
        return nDevice;
    }

    /**
     * 根据规则过滤搜索到的设备
     */
    public boolean onFilter(BelDetailBean device) {
        // The parameter is the scanned advertisement, while this.device is the template it is
        // matched against.
        boolean ret = false;
        if (device != null) {
            if (mRule != null) {
                int SearchVersion = mRule.getVersion();
                switch (SearchVersion) {
                    case 0:
                        // Version 0 matches when the template's type and subtype ids, turned into
                        // strings, equal the advertised ones ignoring case; for example, template
                        // 5/2 matches "5" and "2".
                        if ((this.device != null) && (String.valueOf(this.device.getDeviceTypeId())).equalsIgnoreCase(device.getDevTypeId())
                                && (String.valueOf(this.device.getDeviceSubtypeId())).equalsIgnoreCase(device.getDevSubTypeId())) {
                            ret = true;
                        }
                        break;
                    case 1:
                        // Version 1 checks the advertised name against the rule's pattern with
                        // Utils.startWith; any other version rejects every device.
                        String pattern = mRule.getBroadcastpattern();
                        if (pattern != null) {
                            if (Utils.startWith(device.getName(), pattern)) {
                                ret = true;
                            }
                        }
                        break;
                    default:
                        break;
                }

            } else {
                if (this.device != null) {
                    // Without a rule, a BLE-mode template accepts every advertisement, because
                    // bleMode alone makes the check pass; other modes need both ids to match.
                    boolean idsMatch = (String.valueOf(this.device.getDeviceTypeId())).equalsIgnoreCase(device.getDevTypeId())
                            && (String.valueOf(this.device.getDeviceSubtypeId())).equalsIgnoreCase(device.getDevSubTypeId());
                    boolean bleMode = this.device.getBindMode() == BindMode.BLE;
                    if (idsMatch || bleMode) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 解析广播包中的字符
     * 例如：0/0/0/2f53  V8.6kg
     * */
    protected RuleModel parseBroadcastName(DeviceProductBean device) {
        RuleModel rule = null;
        if (device != null) {
            String name = device.getRadioCastName();
            if (name != null && !name.equalsIgnoreCase("")) {
                // The split limit of 4 keeps any later slashes inside the pattern. For example,
                // "0/0/0/2f53  V8.6kg" gives version 0, type 0, nomac 0 and pattern "2f53
                // V8.6kg".
                String[] splist = name.split("/", 4);
                if (splist.length > 3) {
                    rule = new RuleModel();
                    String VersionStr = splist[0];
                    String typeStr = splist[1];
                    String nomacStr = splist[2];
                    String castname = splist[3];
                    // Any part that Utils.isNum rejects falls back to 0, which selects version 0
                    // matching, first-match type and the FFFFFFFFFFFF MAC substitution.
                    rule.setVersion(Utils.isNum(VersionStr) ? Integer.valueOf(VersionStr) : 0);
                    rule.setType(Utils.isNum(typeStr) ? Integer.valueOf(typeStr) : 0);
                    rule.setNomac(Utils.isNum(nomacStr) ? Integer.valueOf(nomacStr) : 0);
                    rule.setBroadcastpattern(castname);
                    Logc.i(rule.toString());
                }
            }
        }
        return rule;
    }

}
