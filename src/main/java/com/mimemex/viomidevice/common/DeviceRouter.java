package com.mimemex.viomidevice.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.mimemex.viomidevice.activity.DeviceListActivity;

import org.xutils.x;

/**
 * Entry of the device library for the host app: the host makes one subclass instance (its
 * application source id and buy-page handling) and opens the device list through it.
 */
public abstract class DeviceRouter {
    /**
     * Set by the host's subclass. getInstance returns null until then.
     */
    protected static DeviceRouter instance;
    private String applicationSource;
    private boolean reactDebug;

    public static DeviceRouter getInstance() {
        return instance;
    }

    protected void init(Context context, String appId) {
        // Both keep the application context, so an activity passed in here is not held.
        GlobalContext.getInstance().init(context);
        x.Ext.init((Application) context.getApplicationContext());
        // getApplicationSource returns this id.
        applicationSource = appId;
    }

    /** Opens the device list. */
    public void open(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getApplicationSource() {
        return applicationSource;
    }

    /** Whether plug-in pages load from the app's assets instead of downloaded packages. */
    public boolean isReactDebug() {
        return reactDebug;
    }

    public void setReactDebug(boolean reactDebug) {
        this.reactDebug = reactDebug;
    }

    public abstract void openBuyUrl(String url, String title);
}
