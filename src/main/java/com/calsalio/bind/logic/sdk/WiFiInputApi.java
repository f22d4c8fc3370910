/*
 * Tracks the phone's Wi-Fi network for the bind flow, storing a password per access point in
 * ActiveAndroid and reporting the current network to callbacks. After storage permission is
 * granted, listenerNetWork emits the current SSID once. It then maps every connectivity broadcast
 * to a bean built from the saved record and the live SSID, or to an error when Wi-Fi is off. The
 * resulting subscriptions are kept in a list that onDestroy cancels.
 */
package com.calsalio.bind.logic.sdk;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.utils.RxBroadcastReceiver;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class WiFiInputApi {

    private List<Subscription> subscriptions = new ArrayList<Subscription>();

    /**
     * Builds a record from the current BSSID, the current SSID and the given password. It is saved
     * only when save is true. A null password returns null and stores nothing.
     */
    public SSidInfoBean saveWiFiPassword(String pass, boolean save) {

        if (pass == null) {
            return null;
        }
        SSidInfoBean wiFiPassword = new SSidInfoBean(Utils.getSSidMacAddr(AppDelegate.getAppContext()), Utils.getSSid(AppDelegate.getAppContext()), pass);
        if (save) {
            wiFiPassword.save();
        }
        return wiFiPassword;

    }

    public SSidInfoBean getCurrentWiFiInfo() {

        String ssid = Utils.getSSidMacAddr(AppDelegate.getAppContext());

        // Returns the first saved record whose bssid column matches the value from
        // Utils.getSSidMacAddr.
        SSidInfoBean wifi = new Select().from(SSidInfoBean.class).where("bssid = ?", ssid).orderBy("bssid ASC").executeSingle();

        return wifi;
    }

    public void setOnWiFiStatusListener(final Activity activity, final Action1<SSidInfoBean> onNext, final Action1<Throwable> onError) {
        // The permission subscription is not added to subscriptions, so onDestroy does not cancel
        // a pending request. A refusal reaches onError, and no listening starts.
        RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Logc.i("@@@@@@@@@@@@@:" + "权限申请成功");
                    listenerNetWork(activity, onNext, onError);

                } else {

                    Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "@@@@@@@@@@@@@:" + "权限申请失败");
                    onError.call(new Exception("write and read permission died"));
                }
            }
        });

    }


    private void listenerNetWork(Activity activity, final Action1<SSidInfoBean> onNext, final Action1<Throwable> onError) {

        // report the current SSID once right away
        Subscription sub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Emits once, synchronously at subscribe time, and never completes, so this part
                // reports only the SSID at the moment of the call.
                subscriber.onNext(Utils.getSSid(AppDelegate.getAppContext()));
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String ssid) {
                // An empty SSID is reported as an error rather than as a bean.
                if (TextUtils.isEmpty(ssid)) {
                    onError.call(new Exception("ssid is null"));
                } else {
                    onNext.call(new SSidInfoBean(ssid, ""));
                }
            }
        });
        subscriptions.add(sub);

        // then follow connectivity changes
        Subscription subscription = getssidinfo(activity).subscribe(new Action1<SSidInfoBean>() {

            @Override
            public void call(SSidInfoBean sSidInfoBean) {
                // processNetWorkStatus returns null when Wi-Fi is disconnected. onError here is
                // only a callback, so listening continues.
                if (sSidInfoBean == null) {
                    onError.call(new Exception("ssid is null"));
                } else {
                    onNext.call(sSidInfoBean);
                }
            }

        });

        subscriptions.add(subscription);
    }

    private Observable<SSidInfoBean> getssidinfo(final Activity activity) {

        // Each connectivity broadcast value is mapped through processNetWorkStatus, and that
        // result is what the subscriber in listenerNetWork receives.
        return RxBroadcastReceiver.fromConnectivityManager(activity).map(new Func1<Boolean, SSidInfoBean>() {

            @Override
            public SSidInfoBean call(Boolean aBoolean) {
                return processNetWorkStatus(aBoolean, activity);
            }
        }).compose(RxSchedulers.<SSidInfoBean>io_main());
    }


    /**
     * Looks up the saved record for the current BSSID and refreshes its SSID from the system. With
     * no BSSID, no record, or a record without an SSID, a new bean holding the current SSID is
     * built instead. Either result becomes null when Wi-Fi is not connected.
     */
    private SSidInfoBean processNetWorkStatus(boolean ischange, final Activity activity) {

        String bssid = Utils.getSSidMacAddr(activity);
        SSidInfoBean wifi = null;
        if (!TextUtils.isEmpty(bssid)) {

            wifi = new Select().from(SSidInfoBean.class).where("bssid = ?", bssid).orderBy("bssid ASC").executeSingle();
        }

        if (wifi == null || TextUtils.isEmpty(wifi.getSsid())) {
            wifi = new SSidInfoBean(Utils.getSSid(AppDelegate.getAppContext()), null);
        } else {
            wifi.setSsid(Utils.getSSid(AppDelegate.getAppContext()));
        }

        if (!Utils.isWifiConnected((AppDelegate.getAppContext()))) {
            wifi = null;
        }
        return wifi;
    }

    /**
     * Unsubscribes and removes each tracked subscription, printing its unsubscribed state first.
     */
    public void onDestroy() {
        if (subscriptions != null && !subscriptions.isEmpty()) {
            Iterator<Subscription> iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription subscription = iterator.next();
                boolean unsubscribed =subscription.isUnsubscribed();
                System.out.println("@@@@@@@##### "+unsubscribed+" "+subscription.toString());
                subscription.unsubscribe();
                iterator.remove();
            }
        }
    }
}
