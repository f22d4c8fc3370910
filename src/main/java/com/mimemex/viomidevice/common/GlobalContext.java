package com.mimemex.viomidevice.common;

import android.content.Context;

/**
 * The application context, kept for the device library's parts that have none of their own.
 */
public class GlobalContext {
    private static GlobalContext instance;
    private Context context;

    public static synchronized GlobalContext getInstance() {
        if (instance == null) {
            instance = new GlobalContext();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one given, so an activity passed in is not
        // held past its life.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        // Returns null until init has run.
        return context;
    }
}
