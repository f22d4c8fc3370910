/*
 * ActiveAndroid row for one device type in a user's catalogue, linked to its DeviceAllDataBean
 * through the deviceAllDataBean column. product and brand are in-memory lists set by getData.
 */
package com.calsalio.bind.logic.bean.device;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 设备大类，含其下的产品和品牌
 */
@Table(name = "devicetypeidbean")
public class DeviceTypeIdBean extends Model implements Serializable {
    @Column
    private int deviceTypeId;
    @Column
    private String deviceTypeName;
    @Column
    private String deviceIcon;
    /**
     * getData selects types by this exact column name, so renaming it stops types from loading.
     */
    @Column(name = "deviceAllDataBean")
    private DeviceAllDataBean deviceAllDataBean;

    /**
     * Only the type's products with no brand; branded products sit in each brand's own list.
     */
    private List<DeviceProductBean> product;
    private List<DeviceBrandBean> brand;

    /**
     * Read as stored; nothing in this class assigns it.
     */
    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceAllDataBean(DeviceAllDataBean deviceAllDataBean) {
        this.deviceAllDataBean = deviceAllDataBean;
    }

    public List<DeviceProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<DeviceProductBean> product) {
        this.product = product;
    }

    public List<DeviceBrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<DeviceBrandBean> brand) {
        this.brand = brand;
    }
}
