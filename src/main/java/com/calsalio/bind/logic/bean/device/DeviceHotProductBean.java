/*
 * Holds a product type that can be offered for binding, stored through ActiveAndroid as a row of
 * the devicehotproductbean table, together with run-time details of a device found during a scan.
 * Fields marked @Column are persisted; the rest, such as IP, MAC address, signal, bind state and
 * scan result, live only in memory. A static cache loads every stored row once, in random order,
 * and serves that list until it is replaced. Instances can be shallow-copied and sorted so that
 * unbound devices come before bound ones.
 */
package com.calsalio.bind.logic.bean.device;

import android.net.wifi.ScanResult;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.calsalio.bind.logic.api.bind.modules.ble.model.BelDetailBean;
import com.calsalio.bind.logic.constant.BindMode;

import java.io.Serializable;
import java.util.List;

/**
 * 设备热门类型实体
 */
@Table(name = "devicehotproductbean")
public class DeviceHotProductBean extends Model implements Serializable, Cloneable, Comparable {

    /**
     * productId
     */
    @Column
    private int productId;
    /**
     * 设备子类型Id
     */
    @Column
    private int deviceSubtypeId;
    /**
     * 设备开发商Id
     */
    @Column
    private int developerId;
    /**
     * 设备类型
     */
    @Column
    private int deviceTypeId;
    /**
     * 产品版本
     */
    @Column
    private int productVersion;
    /**
     * 产品图标
     */
    @Column
    private String productIcon;
    /**
     * 设备名称
     */
    @Column
    private String productName;
    /**
     * 产品编号
     */
    @Column
    private String productCode;
    /**
     * 设备key
     */
    @Column
    private String deviceKey;
    /**
     * 配置类型
     */
    @Column
    private int bindType;
    /**
     * 模块id （厂商方案）
     */
    @Column
    private int moduleId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * 热门设备类型缓存
     */
    private static List<DeviceHotProductBean> hotDevices;

    /**
     * Queries the table only while the cache is null. The class lock with a second null check lets
     * concurrent first callers share one query. Later calls return the cached list, so the random
     * order stays fixed until setHotDevices replaces it.
     */
    public static List<DeviceHotProductBean> getDeviceHotTypes() {
        if (hotDevices == null) {
            synchronized (DeviceHotProductBean.class) {
                if (hotDevices == null) {
                    hotDevices = new Select()
                            .from(DeviceHotProductBean.class)
                            .orderBy("RANDOM()")
                            .execute();
                }
            }
        }
        return hotDevices;
    }

    /**
     * Not a column; it is set from a Wi-Fi scan and is not restored when rows are loaded from the
     * table.
     */
    private ScanResult scanResult;

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Column
    private int mergeComm;

    public int getMergeComm() {
        return mergeComm;
    }

    public void setMergeComm(int mergeComm) {
        this.mergeComm = mergeComm;
    }

    /**
     * Not a column; like ip, signal and isBind, it is filled in at run time.
     */
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * 配置模式
     */
    private BindMode bindMode = BindMode.NORMAL;

    public BindMode getBindMode() {
        return bindMode;
    }

    public void setBindMode(BindMode bindMode) {
        this.bindMode = bindMode;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setDeviceSubtypeId(int deviceSubtypeId) {
        this.deviceSubtypeId = deviceSubtypeId;
    }

    public void setDeveloperId(int developerId) {
        this.developerId = developerId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setProductVersion(int productVersion) {
        this.productVersion = productVersion;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Normalizes the field in place, so its value changes on the first read and a later save
     * stores the reduced number. 11005 becomes 5; 12345 becomes 1345 and then 345; 2500 becomes
     * 500; 11000 becomes 0. Values up to 1000 come back unchanged.
     */
    public int getDeviceSubtypeId() {

        // 自定义subType：去掉11000偏移，再取1000以内的值
        if (this.deviceSubtypeId > 11000) {
            this.deviceSubtypeId -= 11000;
        }
        if (this.deviceSubtypeId > 1000) {
            this.deviceSubtypeId = this.deviceSubtypeId % 1000;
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

    public int getDevSubKeyId() {
        return devSubKeyId;
    }

    public void setDevSubKeyId(int devSubKeyId) {
        this.devSubKeyId = devSubKeyId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsCombine() {
        return isCombine;
    }

    public void setIsCombine(int isCombine) {
        this.isCombine = isCombine;
    }

    public String getHotId() {
        return hotId;
    }

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the cache as it is, without loading, so it is null before the first
     * getDeviceHotTypes or setHotDevices.
     */
    public static List<DeviceHotProductBean> getHotDevices() {
        return hotDevices;
    }

    /**
     * Whatever list is set here is what getDeviceHotTypes returns next; setting null makes the
     * next getDeviceHotTypes query the table again.
     */
    public static void setHotDevices(List<DeviceHotProductBean> hotDevices) {
        DeviceHotProductBean.hotDevices = hotDevices;
    }

    /**
     * 创建时间
     */
    @Column
    private String createTime;
    /**
     * 修改时间
     */
    @Column
    private long modifyTime;
    /**
     * 状态
     */
    @Column
    private int status;
    /**
     * 备注
     */
    @Column
    private String remark;
    /**
     * 是否为组合设备
     */
    @Column
    private int isCombine;

    /**
     * 热点ID
     */
    @Column
    private String hotId;
    /**
     * 应用ID
     */
    @Column
    private String appId;

    /**
     * 排序编号
     */
    @Column
    private String orderNum;
    /**
     * 设备子设备类型Key
     */
    @Column
    private int devSubKeyId;

    /**
     * APP配置模式
     */
    @Column
    private int mode;

    public String getCreateTime() {
        return createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * wifi ip
     */
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * wifi 设备mac地址
     */
    private String deviceMacAddr;

    public String getDeviceMacAddr() {
        return deviceMacAddr;
    }

    public void setDeviceMacAddr(String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    /**
     * 品牌id
     */
    private int brandId = 1;

    /**
     * Defaults to 1 unless setBrandId is called, and is not stored in the table.
     */
    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * 设备协议版本号
     */
    private int protocolVersion;

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * 设备蓝牙信息类
     */
    private BelDetailBean bleBean;

    public BelDetailBean getBleBean() {
        return bleBean;
    }

    public void setBleBean(BelDetailBean bleBean) {
        this.bleBean = bleBean;
    }

    /**
     * 设备信号强度
     */
    private int signal;

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }


    /**
     * 设备Id
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设备是否绑定
     */
    private boolean isBind;

    /**
     * Changed only through setIsBind; compareTo orders beans by this flag alone.
     */
    public boolean isBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    /**
     * A shallow copy: references such as scanResult and bleBean are shared with the original. The
     * class implements Cloneable, so the null fallback is not reached.
     */
    @Override
    public DeviceHotProductBean clone() {
        DeviceHotProductBean o = null;
        try {
            o = (DeviceHotProductBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any other type. Unbound sorts before bound: an unbound
        // bean compared with a bound one gives -1, and two beans with the same bind state give 0.
        DeviceHotProductBean sdto = (DeviceHotProductBean) o;

        return isBind() == sdto.isBind() ? 0 : (isBind() ? 1 : -1);
    }
}
