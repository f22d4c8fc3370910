// Stand-in for the Getui push SDK, which no registry here serves: a local push channel.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * The push client of the device. {@link #initialize} gives it a client id; while pushing is on, a
 * message that reaches the device ({@link #receive}) goes to the registered
 * {@link GTIntentService}, as do the client id and the online state.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private boolean on;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> pushService) {
        // The id is made on the device and not sent to a service registered earlier; the Getui SDK
        // gets it from its server and reports it.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        on = true;
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        if (clientId != null) {
            start(context, GTIntentService.ACTION_CLIENT_ID, null);
        }
    }

    public synchronized void turnOnPush(Context context) {
        on = true;
        start(context, GTIntentService.ACTION_ONLINE_STATE, null);
    }

    public synchronized void turnOffPush(Context context) {
        on = false;
        start(context, GTIntentService.ACTION_ONLINE_STATE, null);
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return on;
    }

    /** A transmitted message reached this device: handed to the intent service while push is on. */
    public synchronized boolean receive(Context context, byte[] payload) {
        if (!on || intentService == null) {
            return false;
        }
        return start(context, GTIntentService.ACTION_MESSAGE, payload);
    }

    private boolean start(Context context, int action, byte[] payload) {
        if (intentService == null) {
            return false;
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_ACTION, action);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        intent.putExtra(GTIntentService.EXTRA_ONLINE, on);
        if (payload != null) {
            intent.putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString());
            intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        }
        return context.getApplicationContext().startService(intent) != null;
    }
}
