/*
 * ActiveAndroid row caching the device catalogue for one user. The type, brand and product lists
 * are not columns. getData rebuilds them from their own tables, linked by foreign-key columns
 * named after the parent bean.
 */
package com.calsalio.bind.logic.bean.device;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器的设备大类树（大类→品牌→产品）及其数据版本，按用户缓存在数据库
 */
@Table(name = "devicealldatabean")
public class DeviceAllDataBean extends Model implements Serializable {
    @Column
    private String userId;
    @Column
    private String appId;
    @Column
    private long dataVersion;

    /**
     * Not a column; filled only by getData, so it is null on an instance obtained any other way.
     */
    private List<DeviceTypeIdBean> deviceTypeVos;

    /**
     * 读出该用户缓存的设备数据，连同其大类、品牌和产品；没有缓存时返回null
     */
    public static DeviceAllDataBean getData(String userId) {
        // A null userId needs IS NULL because SQL's = never matches NULL; executeSingle takes the
        // first matching row.
        DeviceAllDataBean data = userId == null
                ? new Select().from(DeviceAllDataBean.class).where("userId IS NULL").executeSingle()
                : new Select().from(DeviceAllDataBean.class).where("userId = ?", userId).executeSingle();
        if (data == null) {
            return null;
        }
        // Runs one query for the types, then two per type and one per brand. For example, 3 types
        // with 2 brands each cost 1 + 6 + 6 = 13 queries after the root lookup.
        List<DeviceTypeIdBean> types = new Select().from(DeviceTypeIdBean.class)
                .where("deviceAllDataBean = ?", data.getId()).execute();
        for (DeviceTypeIdBean type : types) {
            // Products with no brand belong straight to the type; branded products are attached
            // under their brand below, so each product appears in one list only.
            List<DeviceProductBean> products = new Select().from(DeviceProductBean.class)
                    .where("deviceTypeIdBean = ? AND deviceBrandBean IS NULL", type.getId()).execute();
            type.setProduct(products);
            List<DeviceBrandBean> brands = new Select().from(DeviceBrandBean.class)
                    .where("deviceTypeIdBean = ?", type.getId()).execute();
            for (DeviceBrandBean brand : brands) {
                List<DeviceProductBean> brandProducts = new Select().from(DeviceProductBean.class)
                        .where("deviceBrandBean = ?", brand.getId()).execute();
                brand.setProduct(brandProducts);
            }
            type.setBrand(brands);
        }
        data.deviceTypeVos = types;
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public List<DeviceTypeIdBean> getDeviceTypeVos() {
        return deviceTypeVos;
    }
}
