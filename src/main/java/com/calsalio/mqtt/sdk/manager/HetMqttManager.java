package com.calsalio.mqtt.sdk.manager;

import android.content.Context;

import com.calsalio.log.Logc;

/**
 * The device push channel of the open platform: ClifeOpenManager starts it when its config asks
 * for device push and ends it on release. It holds the application context while it runs.
 */
public class HetMqttManager {
    private static volatile HetMqttManager instances;
    private Context context;

    private HetMqttManager() {
    }

    public static HetMqttManager getInstances() {
        if (instances == null) {
            synchronized (HetMqttManager.class) {
                if (instances == null) {
                    instances = new HetMqttManager();
                }
            }
        }
        return instances;
    }

    /** Starts the channel; a second call while it runs changes nothing. */
    public synchronized void init(Context context) {
        // The stored context doubles as the running flag. Non-null means started, so a repeated
        // init neither restarts nor logs again.
        if (this.context == null) {
            // Keeping the application context means no activity is held by this singleton.
            this.context = context.getApplicationContext();
            Logc.i("mqtt: device push started");
        }
    }

    /** Ends the channel; init may start it again. */
    public synchronized void destroy() {
        // Clearing the context is what lets a later init start the channel again.
        if (context != null) {
            context = null;
            Logc.i("mqtt: device push stopped");
        }
    }
}
