/*
 * Fetches device-binding data over ApiBind, caches the device catalogue and the hot-product list
 * in the ActiveAndroid database, and passes results to caller-supplied Action1 callbacks. On
 * Android M and later, the catalogue and hot-product loaders first request storage permission.
 * Once permission is granted, each loader fetches from the network, wipes the matching tables
 * synchronously and rewrites them on a background thread, using the stored rows when the network
 * gives nothing. Every top-level subscription goes into a shared list that release unsubscribes.
 * The guide URL and the bind-status check use the network only.
 */
package com.calsalio.bind.logic.sdk;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.bind.logic.api.ApiBind;
import com.calsalio.bind.logic.bean.ParamValueBean;
import com.calsalio.bind.logic.bean.UserInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceBrandBean;
import com.calsalio.bind.logic.bean.device.DeviceHotProductBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class DataApi {

	/**
	 * Holds the subscriptions started by this instance; release unsubscribes and removes each one.
	 */
	private List<Subscription> subscriptions = new ArrayList<Subscription>();

    /**
     * Asks the server whether the device with this MAC is bound under productId. onNext receives
     * the MAC only when the reply equals 1, so a 0, a null or any other value produces no callback
     * at all. The subscription is both tracked and returned, so the caller can cancel just this
     * check.
     */
    public Subscription isBind(int productId, final String mac, final Action1<String> onNext, Action1<Throwable> onError) {

        Subscription isbind = ApiBind.getInstance().isBind(productId, mac).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer != null && integer == 1) {
                    onNext.call(mac);
                }
            }
        }, onError);
        subscriptions.add(isbind);
        return isbind;
    }

    /**
     * Reads the base address of the bind guide page from the server, appends the fixed
     * addDevice.html path, and then adds the bindType and productId query through getUrl. A null
     * or empty server value calls neither callback.
     */
    public void getGuideHtmlFiveUrl(Action1<String> onNext, Action1<Throwable> onError, final DeviceProductBean deviceProductBean) {

        Subscription getGuideHtmlFiveUrl = ApiBind.getInstance().getGuideHtmlFiveUrl().subscribe(new Action1<ParamValueBean>() {
            @Override
            public void call(ParamValueBean paramValueBean) {

                if (paramValueBean != null && !TextUtils.isEmpty(paramValueBean.getValue())) {
                	String url = paramValueBean.getValue() + "/manages/mobile/bindDevice/addDevice.html";
                	url = getUrl(url, deviceProductBean);
                	onNext.call(url);
                }
            }
        }, onError);
        subscriptions.add(getGuideHtmlFiveUrl);
    }

    /**
     * With bindType 2 and productId 7 this returns "?bindType=2&productId=7". With a null bean it
     * returns an empty string, so the URL gets no query.
     */
    private String getParam(DeviceProductBean deviceProductBean) {
        String param = "";
        if (deviceProductBean != null) {
            StringBuffer paramSb = new StringBuffer();
            paramSb.append("?");
            paramSb.append("bindType=");
            paramSb.append(deviceProductBean.getBindType());
            paramSb.append("&");
            paramSb.append("productId=");
            paramSb.append(deviceProductBean.getProductId());
            param = paramSb.toString();
        }
        return param;
    }

    private String getUrl(String url, DeviceProductBean deviceProductBean) {
        String webHtmlUrl = "";
        if (url.startsWith("https")) {
            webHtmlUrl = url  + getParam(deviceProductBean);
        }else if (url.startsWith("http")) {
        	webHtmlUrl = url  + getParam(deviceProductBean);
        }else{
        	// no scheme given, default to http
        	webHtmlUrl = "http://" + url  + getParam(deviceProductBean);
        }
        Logc.i("## WebHtmlUrl="+webHtmlUrl);
        return webHtmlUrl;
	}

	/**
	 * Delivers hot products possibly twice: first the stored rows through loadHotFromDataBase,
	 * then the fresh network list after the table is replaced. On M and later the storage
	 * permission must be granted first; if it is refused, onError gets an exception and nothing
	 * else runs.
	 */
	public void  getHotDeviceData(final Action1<List<DeviceHotProductBean>> onNext, final Action1<Throwable> onError) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Subscription reqPermiss = RxPermissions.getInstance(AppDelegate.getAppContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {

                    if (granted) {
                        Logc.w("@@@@@@@@@@@@@读写:" + "申请成功");
                        loadHotFromDataBase(onNext);
                        // This network subscription is not added to subscriptions; only the
                        // permission request is tracked.
                        ApiBind.getInstance().getHotDeviceAllData().subscribe(new Action1<List<DeviceHotProductBean>>() {
                            @Override
                            public void call(List<DeviceHotProductBean> hotProductBeans) {
                                List<DeviceHotProductBean> data = hotProductBeans;
                                // A null network list skips both the rewrite and the second
                                // onNext, so the stored rows are the only result.
                                if (data != null) {
                                    // onNext in the finally block receives the network list even
                                    // if clearing or saving threw; any exception there is dropped.
                                    try {
                                    	delHotSqlite();
                                        Logc.i("========已经从网络获取");
                                        saveHotSqlite(hotProductBeans);
                                    } catch (Exception e) {

                                    } finally {
                                        onNext.call(data);
                                    }
                                }
                            }
                        }, onError);

                    } else {
                        Logc.w("@@@@@@@@@@@@@读写权限:" + "申请失败");
                        onError.call(new Exception("write and read permission died"));
                    }

                }
            }, onError);
            subscriptions.add(reqPermiss);

        } else {

            // Below M no permission is requested, and the stored rows go out first here too.
            loadHotFromDataBase(onNext);
            Subscription hot = ApiBind.getInstance().getHotDeviceAllData().subscribe(new Action1<List<DeviceHotProductBean>>() {
                @Override
                public void call(List<DeviceHotProductBean> hotProductBeans) {
                    List<DeviceHotProductBean> data = hotProductBeans;
                    try {
                        if (data != null) {
                            delHotSqlite();
                            Logc.i("========已经从网络获取");
                            saveHotSqlite(data);
                        } else {
                            Logc.i("========从数据库获取");
                            data = DeviceHotProductBean.getDeviceHotTypes();
                        }

                    } catch (Exception e) {

                    } finally {
                        onNext.call(data);
                    }
                }
            }, onError);
            subscriptions.add(hot);
        }
    }

    /**
     * Looks up the current user first so the catalogue is loaded for that user id. If the lookup
     * fails, the error is printed and the catalogue is still loaded with a null id. The caller's
     * onError is not told about the lookup failure.
     */
    public void getAllDeviceData(final Action1<DeviceAllDataBean> onNext, final Action1<Throwable> onError) {

        Subscription getAllDeviceData = ApiBind.getInstance().getUserInfo().subscribe(new Action1<UserInfoBean>() {
            @Override
            public void call(UserInfoBean userInfoBean) {
                String userId = null;
                if (userInfoBean != null) {
                    userId = userInfoBean.getUserId();
                }
                getAllData(onNext, onError, userId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // fall back to loading without a user id
                getAllData(onNext, onError, null);
            }
        });
        subscriptions.add(getAllDeviceData);
    }

    /**
     * Loads the full catalogue for userId. A non-null reply is stamped with userId, replaces all
     * four catalogue tables and is passed on. A null reply is replaced by
     * DeviceAllDataBean.getData(userId) from the database.
     */
    private void getAllData(final Action1<DeviceAllDataBean> onNext, final Action1<Throwable> onError, final String userId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Subscription alldata = RxPermissions.getInstance(AppDelegate.getAppContext()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {

                    if (granted) {
                        Logc.i("@@@@@@@@@@@@@读写:" + "申请成功");
                        ApiBind.getInstance().getDeviceAllData(userId).subscribe(new Action1<DeviceAllDataBean>() {
                            @Override
                            public void call(DeviceAllDataBean deviceAllDataBean) {
                                DeviceAllDataBean data = deviceAllDataBean;
                                try {
                                    if (data != null) {
                                    	data.setUserId(userId);
                                    	// The delete runs synchronously on this thread before
                                    	// saveSqlite starts its writer thread, so it cannot remove
                                    	// the rows being saved.
                                    	delSqlite();
                                        Logc.i("========从网络获取");
                                        saveSqlite(data);
                                    } else {
                                        Logc.i("========从数据库获取");
                                        data = DeviceAllDataBean.getData(userId);
                                    }
                                } catch (Exception e) {

                                } finally {
                                    // onNext runs even if the delete or save threw; the exception
                                    // itself is dropped.
                                    onNext.call(data);
                                }
                            }

                        }, onError);


                    } else {
                        Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "@@@@@@@@@@@@@读写权限:" + "申请失败");
                        onError.call(new Exception("write and read permission died"));
                    }

                }
            }, onError);
            subscriptions.add(alldata);
        } else {

            Subscription all = ApiBind.getInstance().getDeviceAllData(userId).subscribe(new Action1<DeviceAllDataBean>() {
                @Override
                public void call(DeviceAllDataBean deviceAllData) {
                    DeviceAllDataBean data = deviceAllData;
                    // Unlike the M-and-later path, no try block guards the delete and save here,
                    // so an exception from them skips onNext.
                    if (deviceAllData != null) {
                    	deviceAllData.setUserId(userId);
                    	delSqlite();
                        Logc.i("========从网络获取");
                        saveSqlite(deviceAllData);
                    } else {
                        Logc.i("========从数据库获取");
                        data = DeviceAllDataBean.getData(userId);
                    }
                    onNext.call(data);
                }
            }, onError);
            subscriptions.add(all);
        }
    }

    /**
     * Empties the four catalogue tables on the calling thread, in order: products, brands, type
     * ids, then the root table.
     */
    public void delSqlite() {
        new Delete().from(DeviceProductBean.class).execute();
        new Delete().from(DeviceBrandBean.class).execute();
        new Delete().from(DeviceTypeIdBean.class).execute();
        new Delete().from(DeviceAllDataBean.class).execute();
    }

    /**
     * Saves the catalogue tree on a new thread inside one ActiveAndroid transaction. The root gets
     * the app id and is saved first, then each type, its products, its brands and each brand's
     * products. Every parent is saved before its children are linked to it and saved. Objects that
     * are not a DeviceAllDataBean are ignored.
     */
    private void saveSqlite(Object obj) {
        if (obj != null && obj instanceof DeviceAllDataBean) {

            final DeviceAllDataBean allDataBean = (DeviceAllDataBean) obj;
            allDataBean.setAppId(AppConstant.APPID);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActiveAndroid.beginTransaction();
                    try {
                        long id = allDataBean.save();
                        List<DeviceTypeIdBean> list = allDataBean.getDeviceTypeVos();
                        // A null type list ends the thread here, and the finally block still ends
                        // the transaction.
                        if (list == null) {
                            return;
                        }
                        for (DeviceTypeIdBean bean : list) {
                            bean.setDeviceAllDataBean(allDataBean);
                            bean.save();
                            List<DeviceProductBean> products = bean.getProduct();
                            if (products != null) {
                                for (DeviceProductBean item : products) {
                                    item.setDeviceTypeIdBean(bean);
                                    item.save();
                                }
                            }

                            List<DeviceBrandBean> brands = bean.getBrand();
                            if (brands != null) {
                                for (DeviceBrandBean itemBrand : brands) {
                                    itemBrand.setDeviceTypeIdBean(bean);
                                    itemBrand.save();

                                    List<DeviceProductBean> brandProducts = itemBrand.getProduct();
                                    if (brandProducts != null) {
                                        for (DeviceProductBean brandProductItem : brandProducts) {
                                            // Brand products are linked to both their brand and
                                            // the enclosing type.
                                            brandProductItem.setDeviceBrandBean(itemBrand);
                                            brandProductItem.setDeviceTypeIdBean(bean);
                                            brandProductItem.save();
                                        }
                                    }
                                }
                            }
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                        Logc.i("========数据入库完毕");
                    }
                }
            }).start();
        }
    }

    /**
     * Clears the hot-product table on the calling thread, before saveHotSqlite starts its writer
     * thread.
     */
    public void delHotSqlite() {
       new Delete().from(DeviceHotProductBean.class).execute();
    }

    /**
     * Saves the hot list on a new thread in one transaction. Empty lists are skipped. Only the
     * first element's type is checked, because the unchecked cast cannot verify element types at
     * runtime.
     */
    private void saveHotSqlite(Object obj) {
        if (obj != null) {
            final List<DeviceHotProductBean> list = (List<DeviceHotProductBean>) obj;
            if(list.size() == 0){
                return;
            }
            if (!(list.get(0) instanceof DeviceHotProductBean)) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActiveAndroid.beginTransaction();
                    try {
                        for (DeviceHotProductBean bean : list) {
                            bean.save();
                        }
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                        Logc.i("========数据入库完毕");
                    }
                }
            }).start();
        }
    }

    /**
     * Passes the stored hot products straight to onNext and returns whether it did; a null result
     * skips onNext. Both callers ignore the return value.
     */
    private boolean loadHotFromDataBase(Action1<List<DeviceHotProductBean>> onNext){
        Logc.i("========从数据库获取");
        List<DeviceHotProductBean> data = DeviceHotProductBean.getDeviceHotTypes();
        if(data == null){
            return false;
        }
        onNext.call(data);
        return true;
    }

    /**
     * Unsubscribes each tracked subscription and removes it, leaving the list empty.
     */
    public void release() {
        if (subscriptions != null && !subscriptions.isEmpty()) {
            Iterator<Subscription> iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription subscriop = iterator.next();
                subscriop.unsubscribe();
                iterator.remove();
            }
        }
    }
}
