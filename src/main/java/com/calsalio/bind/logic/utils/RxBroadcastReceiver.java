/*
 * Turns connectivity broadcasts into an RxJava Observable of WiFi state. Each subscription
 * registers its own receiver and removes it on unsubscription, and the stream never completes or
 * errors.
 */
package com.calsalio.bind.logic.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * 广播转成Observable
 */
public class RxBroadcastReceiver {
    /**
     * 每次网络连接变化发出当前是否连着WiFi；退订时注销接收器
     */
    public static Observable<Boolean> fromConnectivityManager(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // Guards against a broadcast delivered after unsubscription but before the
                        // receiver is removed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(Utils.isWifiConnected(c));
                        }
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                // Ties unregistering to the subscriber, so the receiver lives exactly as long as
                // the subscription; without an unsubscribe it stays registered on the given
                // context.
                subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
            }
        });
    }
}
