/*
 * Turns a characteristic into a subscription. onInit asks the base library to enable notification
 * or indication and keeps the InitCallback until the first result arrives. That first success or
 * failure settles init only. Later values and errors go to the added callbacks. reset drops a
 * pending init, so a late first answer goes to the listeners instead.
 */
package com.calsalio.bluetoothoperate.task;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothoperate.init.InitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to the characteristic (notification, or indication when asked) during init; every
 * value the device then sends goes to the added callbacks.
 */
public class NotifyTask extends BleTask {
    /**
     * Passed straight to the base library's enable call; true asks for indication rather than
     * notification.
     */
    private final boolean indication;
    /**
     * Each callback is held once: addCallback ignores null and anything equal to a callback
     * already present.
     */
    private final List<IBleCallback<byte[]>> callbacks = new ArrayList<>();
    /**
     * Non-null only between onInit and the first answer; while it is set, that answer settles init
     * instead of reaching the listeners.
     */
    private InitCallback initCallback;

    public NotifyTask(PipeInfo pipeInfo, boolean indication) {
        super(pipeInfo);
        this.indication = indication;
    }

    public void addCallback(IBleCallback<byte[]> callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IBleCallback<byte[]> callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onInit(InitCallback callback) {
        initCallback = callback;
        viseBluetooth.enableCharacteristicNotification(characteristic, new IBleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data, int type) {
                InitCallback pending = initCallback;
                if (pending != null) {
                    // the first answer confirms the subscription itself
                    initCallback = null;
                    pending.onInitSuccess(NotifyTask.this);
                    return;
                }
                // The loop runs over a copy, so a listener that adds or removes callbacks during
                // the call does not disturb it.
                for (IBleCallback<byte[]> cb : new ArrayList<>(callbacks)) {
                    cb.onSuccess(data, type);
                }
            }

            @Override
            public void onFailure(BleException exception) {
                InitCallback pending = initCallback;
                if (pending != null) {
                    initCallback = null;
                    pending.onInitFail(exception.getDescription());
                    return;
                }
                for (IBleCallback<byte[]> cb : new ArrayList<>(callbacks)) {
                    cb.onFailure(exception);
                }
            }
        }, indication);
    }

    @Override
    public void reset() {
        initCallback = null;
    }
}
