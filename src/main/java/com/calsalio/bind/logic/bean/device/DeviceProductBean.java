/*
 * An ActiveAndroid model for one product that can be set up as a device, stored as a row of the
 * "deviceproductbean" table. Fields marked @Column are the stored catalog data: ids, names, icons,
 * brand, module, AP password and mergeComm. The unmarked fields hold only in-memory state gathered
 * while binding: address and port, MAC, BLE details, signal, Wi-Fi scan result, router, bind code
 * and flags. ActiveAndroid saves only @Column fields, so a bean read back from the table has
 * defaults in all the others. getDeviceSubtypeId normalizes the stored subtype, compareTo groups
 * beans by bound state, and clone makes shallow copies.
 */
package com.calsalio.bind.logic.bean.device;

import android.net.wifi.ScanResult;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.modules.ble.model.BelDetailBean;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.constant.BindMode;

import java.io.Serializable;

/**
 * desc:配置目标设备
 */
@Table(name = "deviceproductbean")
public class DeviceProductBean extends Model implements Serializable, Cloneable, Comparable {
    @Column
    private int    productId;
    @Column
    private int    deviceSubtypeId;
    @Column
    private int    developerId;
    @Column
    private int    deviceTypeId;
    @Column
    private int    productVersion;
    @Column
    private String productIcon;
    @Column
    private String productName;//产品名称
    @Column
    private String productCode;
    @Column
    private String deviceKey;
    @Column
    private int    bindType;
    @Column
    private int    moduleId;//配网模块
    @Column
    private String createTime;
    @Column
    private long   modifyTime;
    @Column
    private String brandName;
    @Column
    private String brandIcon;
    /**
     * Not a column, so this value is never saved; a bean rebuilt from the table starts again with
     * the default of 1, not the value last set.
     */
    private int    brandId = 1;//品牌提供商id 默认为1
    @Column
    private String radioCastName;//广播名称

    /**
     * The column name is given explicitly here and at deviceBrandBean, so renaming the field does
     * not change the stored column.
     */
    @Column(name = "deviceTypeIdBean")
    private DeviceTypeIdBean deviceTypeIdBean;

    @Column(name = "deviceBrandBean")
    private DeviceBrandBean deviceBrandBean;

    //ap信息
    @Column
    private String apPassword;//ap密码
    private String apSsid; //ap名称

    /**
     * Stored, unlike the ip and port fields that follow; those and the fields down to router start
     * as null, 0 or false on every new instance.
     */
    @Column
    private int mergeComm;
    private String ip;
    private int    port;

    private String deviceMacAddr;
    private int    protocolVersion;
    private BelDetailBean bleBean;
    private int           signal;

    private String     deviceId; //扫描二维码返回值
    private boolean    isBind;//是否已经绑定
    /**
     * Starts as NORMAL, so getBindMode returns null only if null is passed to setBindMode.
     */
    private BindMode   bindMode = BindMode.NORMAL;//配网模式
    private ScanResult scanResult;
    private String     bindCode;

    private SSidInfoBean router;

    /**
     * Defaults to false and is not stored, so a reloaded bean always starts as not auto-bound.
     */
    private boolean autoBind = false;//是否自动绑定

    public String getApSsid() {
        return apSsid;
    }

    public void setApSsid(final String apSsid) {
        this.apSsid = apSsid;
    }

    public boolean isAutoBind() {
        return autoBind;
    }

    public void setAutoBind(final boolean autoBind) {
        this.autoBind = autoBind;
    }

    public SSidInfoBean getRouter() {
        return router;
    }

    public void setRouter(final SSidInfoBean router) {
        this.router = router;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(final String bindCode) {
        this.bindCode = bindCode;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(final String apPassword) {
        this.apPassword = apPassword;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(final ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public int getMergeComm() {
        return mergeComm;
    }

    public void setMergeComm(final int mergeComm) {
        this.mergeComm = mergeComm;
    }


    public int getPort() {
        return port;
    }

    public void setPort(final int port) {
        this.port = port;
    }

    public BindMode getBindMode() {
        return bindMode;
    }

    public void setBindMode(final BindMode bindMode) {
        this.bindMode = bindMode;
    }


    public DeviceTypeIdBean getDeviceTypeIdBean() {
        return deviceTypeIdBean;
    }

    public DeviceBrandBean getDeviceBrandBean() {
        return deviceBrandBean;
    }

    public void setDeviceBrandBean(final DeviceBrandBean deviceBrandBean) {
        this.deviceBrandBean = deviceBrandBean;
    }

    private ModuleType moduleType;
    private String mcuVersion;
    private String bluetoothVersion;

    public ModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(final ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(final String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public String getBluetoothVersion() {
        return bluetoothVersion;
    }

    public void setBluetoothVersion(final String bluetoothVersion) {
        this.bluetoothVersion = bluetoothVersion;
    }

    public String getRadioCastName() {
        return radioCastName;
    }

    public void setRadioCastName(final String radioCastName) {
        this.radioCastName = radioCastName;
    }

    public void setDeviceTypeIdBean(final DeviceTypeIdBean deviceTypeIdBean) {
        this.deviceTypeIdBean = deviceTypeIdBean;
    }

    public void setProductId(final int productId) {
        this.productId = productId;
    }

    public void setDeviceSubtypeId(final int deviceSubtypeId) {
        this.deviceSubtypeId = deviceSubtypeId;
    }

    public void setDeveloperId(final int developerId) {
        this.developerId = developerId;
    }

    public void setDeviceTypeId(final int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setProductVersion(final int productVersion) {
        this.productVersion = productVersion;
    }

    public void setProductIcon(final String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public void setDeviceKey(final String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setBindType(final int bindType) {
        this.bindType = bindType;
    }

    public void setModuleId(final int moduleId) {
        this.moduleId = moduleId;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(final long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setBrandIcon(final String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Normalizes the subtype and writes the result back into the field, so the getter changes the
     * bean: toString shows the new value afterwards and a later save stores it. Values of 1000 or
     * less, including 0 and negatives, pass through unchanged. Examples: 11005 becomes 5; 12345
     * becomes 1345 and then 345; 2500 becomes 500; 11000 fails the first test but becomes 0
     * through the second. A second call leaves an already normalized value as it is.
     */
    public int getDeviceSubtypeId() {

        // Strict comparison, so exactly 11000 is not reduced here; it is left for the modulo step
        // below.
        if (deviceSubtypeId > 11000) {
            deviceSubtypeId = deviceSubtypeId - 11000;
        }

        // Keeps only the last three digits of any value still above 1000, including values that
        // were never above 11000.
        if (deviceSubtypeId > 1000) {
            deviceSubtypeId = deviceSubtypeId % 1000;
        }

        return deviceSubtypeId;
    }

    public int getDeveloperId() {
        return developerId;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getProductVersion() {
        return productVersion;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public int getBindType() {
        return bindType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }


    public String getDeviceMacAddr() {
        return deviceMacAddr;
    }

    public void setDeviceMacAddr(final String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(final int brandId) {
        this.brandId = brandId;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(final int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public BelDetailBean getBleBean() {
        return bleBean;
    }

    public void setBleBean(final BelDetailBean bleBean) {
        this.bleBean = bleBean;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(final int signal) {
        this.signal = signal;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Set through setIsBind; this flag is what compareTo sorts on and is not stored.
     */
    public boolean isBind() {
        return isBind;
    }

    public void setIsBind(final boolean isBind) {
        this.isBind = isBind;
    }


    /**
     * Shallow copy: nested beans, the scan result, router and BLE details are shared with the
     * original, so changing one of them through the copy also changes the original. The Model
     * state is copied together with the plain fields.
     */
    @Override
    public DeviceProductBean clone() {
        DeviceProductBean o = null;
        try {
            // If the superclass rejects cloning, the stack trace is printed and the method returns
            // null, so callers receive either a copy or null and never the exception.
            o = (DeviceProductBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


    /**
     * Unbound beans sort before bound ones; two beans with the same isBind compare as 0.
     */
    @Override
    public int compareTo(final Object o) {
        // The cast throws ClassCastException when the other object is not a DeviceProductBean, and
        // a null argument fails here with a NullPointerException. Example: an unbound bean
        // compared with a bound one gives -1, and the reverse gives 1. Since equal flags give 0, a
        // stable sort such as Collections.sort keeps the existing order inside each group.
        DeviceProductBean sdto = (DeviceProductBean) o;
        return isBind == sdto.isBind() ? 0 : (isBind ? 1 : -1);
    }


    @Override
    public String toString() {
        // Reads the fields directly instead of calling the getters, so deviceSubtypeId appears as
        // stored, not normalized, unless getDeviceSubtypeId ran earlier. Nested beans, the scan
        // result and the router are appended through their own toString, and null references print
        // as "null".
        return "DeviceProductBean{" +
                "productId=" + productId +
                ", deviceSubtypeId=" + deviceSubtypeId +
                ", developerId=" + developerId +
                ", deviceTypeId=" + deviceTypeId +
                ", productVersion=" + productVersion +
                ", productIcon='" + productIcon + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                ", bindType=" + bindType +
                ", moduleId=" + moduleId +
                ", createTime='" + createTime + '\'' +
                ", modifyTime=" + modifyTime +
                ", brandName='" + brandName + '\'' +
                ", brandIcon='" + brandIcon + '\'' +
                ", radioCastName='" + radioCastName + '\'' +
                ", deviceTypeIdBean=" + deviceTypeIdBean +
                ", deviceBrandBean=" + deviceBrandBean +
                ", apPassword='" + apPassword + '\'' +
                ", apSsid='" + apSsid + '\'' +
                ", mergeComm=" + mergeComm +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", deviceMacAddr='" + deviceMacAddr + '\'' +
                ", brandId=" + brandId +
                ", protocolVersion=" + protocolVersion +
                ", bleBean=" + bleBean +
                ", signal=" + signal +
                ", deviceId='" + deviceId + '\'' +
                ", isBind=" + isBind +
                ", bindMode=" + bindMode +
                ", scanResult=" + scanResult +
                ", bindCode='" + bindCode + '\'' +
                ", router=" + router +
                ", autoBind=" + autoBind +
                '}';
    }
}
