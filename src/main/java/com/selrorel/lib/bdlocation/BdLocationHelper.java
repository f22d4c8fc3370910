package com.selrorel.lib.bdlocation;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for the app. {@link #getLocation} starts it and passes each fix to the
 * callback: a GPS or network fix to onReceiveLocation, anything else to onFailLocation. After
 * {@link #setOnceScan()} the client asks for one fix; otherwise it repeats every
 * {@link #SCAN_SPAN} ms until the caller stops the client.
 */
public class BdLocationHelper {
    public static final int SCAN_SPAN = 5000;
    private static BdLocationHelper instance;
    private final LocationClient client;
    private final LocationClientOption option = new LocationClientOption();
    private BDAbstractLocationListener listener;

    private BdLocationHelper(Context context) {
        // The application context keeps the singleton from holding an activity.
        client = new LocationClient(context.getApplicationContext());
        option.setIsNeedAddress(true);
        option.setScanSpan(SCAN_SPAN);
        client.setLocOption(option);
    }

    /**
     * Only the first caller's context builds the client. Contexts passed later are ignored.
     */
    public static synchronized BdLocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BdLocationHelper(context);
        }
        return instance;
    }

    /** From now on the client asks for a single fix per {@link #getLocation}. */
    public void setOnceScan() {
        // A span of 0 asks for one fix. The option object is shared, so this applies to every
        // later start.
        option.setScanSpan(0);
        client.setLocOption(option);
    }

    /** Starts locating; the callback replaces the one of an earlier call. */
    public void getLocation(final OnLocationCallback callback) {
        // Only one listener is registered at a time, so an earlier callback gets no more fixes.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix counts as type 0. That matches neither accepted type, so it goes to
                // onFailLocation.
                int type = location == null ? 0 : location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    callback.onReceiveLocation(client, location);
                } else {
                    callback.onFailLocation(client);
                }
            }
        };
        client.registerLocationListener(listener);
        // A running client is stopped first, so start() begins a new request.
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
    }

    public interface OnLocationCallback {
        void onReceiveLocation(LocationClient client, BDLocation bdLocation);

        void onFailLocation(LocationClient client);
    }
}
