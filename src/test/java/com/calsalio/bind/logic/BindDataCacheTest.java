package com.calsalio.bind.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceBrandBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product lists the bind screens offer are cached per user in SQLite, as DataApi saves them,
 * and read back as one tree; saved router passwords are found by the router's bssid.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDataCacheTest {

    @Before
    public void setUp() {
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .setDatabaseName("bind-test.db").create());
    }

    @After
    public void tearDown() {
        ActiveAndroid.dispose();
    }

    @Test
    public void productTreeIsCachedPerUserAndDeletedAsAWhole() {
        String json = "{\"dataVersion\":7,\"deviceTypeVos\":[{\"deviceTypeId\":11,\"deviceTypeName\":\"plug\","
                + "\"product\":[{\"productId\":101,\"moduleId\":70,\"productName\":\"AP plug\"}],"
                + "\"brand\":[{\"brandId\":3,\"product\":[{\"productId\":102,\"moduleId\":3,\"productName\":\"V3 plug\"}]}]}]}";
        DeviceAllDataBean all = new Gson().fromJson(json, DeviceAllDataBean.class);
        all.setUserId("u1");
        all.save();
        for (DeviceTypeIdBean type : all.getDeviceTypeVos()) {
            type.setDeviceAllDataBean(all);
            type.save();
            for (DeviceProductBean p : type.getProduct()) {
                p.setDeviceTypeIdBean(type);
                p.save();
            }
            for (DeviceBrandBean brand : type.getBrand()) {
                brand.setDeviceTypeIdBean(type);
                brand.save();
                for (DeviceProductBean p : brand.getProduct()) {
                    p.setDeviceBrandBean(brand);
                    p.setDeviceTypeIdBean(type);
                    p.save();
                }
            }
        }

        DeviceAllDataBean cached = DeviceAllDataBean.getData("u1");
        assertEquals(7, cached.getDataVersion());
        DeviceTypeIdBean type = cached.getDeviceTypeVos().get(0);
        assertEquals("plug", type.getDeviceTypeName());
        assertEquals(1, type.getProduct().size());
        assertEquals(70, type.getProduct().get(0).getModuleId());
        assertEquals("V3 plug", type.getBrand().get(0).getProduct().get(0).getProductName());
        assertNull(DeviceAllDataBean.getData("someone else"));

        new Delete().from(DeviceProductBean.class).execute();
        new Delete().from(DeviceBrandBean.class).execute();
        new Delete().from(DeviceTypeIdBean.class).execute();
        new Delete().from(DeviceAllDataBean.class).execute();
        assertNull(DeviceAllDataBean.getData("u1"));
    }

    @Test
    public void routerPasswordIsFoundByBssid() {
        new SSidInfoBean("aa:bb:cc:dd:ee:ff", "home", "secret").save();
        new SSidInfoBean("11:22:33:44:55:66", "office", "other").save();
        SSidInfoBean wifi = new Select().from(SSidInfoBean.class).where("bssid = ?", "aa:bb:cc:dd:ee:ff").orderBy("bssid ASC").executeSingle();
        assertEquals("secret", wifi.getPass());
        assertNull(new Select().from(SSidInfoBean.class).where("bssid = ?", "' OR 1=1 --").executeSingle());
    }
}
