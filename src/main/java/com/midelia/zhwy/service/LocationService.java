/*
 * A main-thread Handler runs a Runnable that reports once and then posts itself again after the
 * interval. Each start command first cancels the pending run, so a new interval replaces the old
 * loop instead of adding a second one. Each report asks for one location fix, sends the mobile
 * number with longitude and latitude, and only logs failures.
 */
package com.midelia.zhwy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selrorel.lib.bdlocation.BdLocationHelper;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.data.ro.SaveLocationRo;
import com.midelia.zhwy.util.PreferencesProvider;

/**
 * Reports the logged-in user's position to the server every "TimeInterval" seconds. Started
 * without that extra (location switched off), it stops reporting and ends.
 */
public class LocationService extends Service {
    private static final String TAG = "LocationService";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IMainTabProvider mProvider = new MainTabProvider();
    private long mIntervalMillis;
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            report();
            // The next run is posted right after the report starts, not after it finishes, so the
            // period does not include the time taken by the fix or the upload.
            mHandler.postDelayed(this, mIntervalMillis);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.removeCallbacks(mReport);
        // A null intent, as when the system restarts a sticky service, counts as no interval.
        int seconds = intent == null ? 0 : intent.getIntExtra("TimeInterval", 0);
        if (seconds <= 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The 1000L makes the product a long; for example, 30 seconds gives 30000 ms.
        mIntervalMillis = seconds * 1000L;
        mHandler.post(mReport);
        return START_STICKY;
    }

    private void report() {
        final CustLoginVo custLoginVo = PreferencesProvider.getUserInfo().getCustLoginVo();
        // Without a logged-in customer this round is skipped, but the loop keeps running.
        if (custLoginVo == null) {
            return;
        }
        BdLocationHelper helper = BdLocationHelper.getInstance(this);
        helper.setOnceScan();
        helper.getLocation(new BdLocationHelper.OnLocationCallback() {
            @Override
            public void onReceiveLocation(LocationClient client, BDLocation location) {
                // The client is stopped on success and on failure, so each round takes a single
                // fix.
                client.stop();
                SaveLocationRo ro = new SaveLocationRo();
                ro.setMobile(custLoginVo.getMobile());
                ro.setLongitude(String.valueOf(location.getLongitude()));
                ro.setLatitude(String.valueOf(location.getLatitude()));
                mProvider.saveLocation(ro).subscribe(value -> {
                    if (!value.isSuccess()) {
                        Log.e(TAG, "saveLocation: " + value.getDesc());
                    }
                }, err -> Log.e(TAG, "saveLocation", err));
            }

            @Override
            public void onFailLocation(LocationClient client) {
                client.stop();
            }
        });
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mReport);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
