/*
 * ActiveAndroid row for one brand under a device type. deviceTypeIdBean is the foreign key that
 * getData filters on by name, and product is held in memory only.
 */
package com.calsalio.bind.logic.bean.device;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 某大类下的一个品牌，含其产品
 */
@Table(name = "devicebrandbean")
public class DeviceBrandBean extends Model implements Serializable {
    @Column
    private int brandId;
    @Column
    private String brandName;
    @Column
    private String brandIcon;
    /**
     * The column name must stay deviceTypeIdBean, because DeviceAllDataBean.getData selects brands
     * by that exact name.
     */
    @Column(name = "deviceTypeIdBean")
    private DeviceTypeIdBean deviceTypeIdBean;

    private List<DeviceProductBean> product;

    public void setDeviceTypeIdBean(DeviceTypeIdBean deviceTypeIdBean) {
        this.deviceTypeIdBean = deviceTypeIdBean;
    }

    public List<DeviceProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<DeviceProductBean> product) {
        this.product = product;
    }
}
