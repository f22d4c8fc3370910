package com.calsalio.bluetoothbase.utils.permission;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Named events of the BLE library: one action per name; post runs the action registered under
 * the name, if any, with the given value.
 */
public class RxManage {
    private final Map<String, Action1<Object>> actions = new HashMap<>();

    /**
     * Registering a name again replaces its earlier action.
     */
    public synchronized void register(String event, Action1<Object> action) {
        actions.put(event, action);
    }

    public synchronized void unregister(String event) {
        actions.remove(event);
    }

    /**
     * The action runs outside the lock, so it may register or unregister names itself. A post to a
     * name with no action does nothing.
     */
    public void post(String event, Object value) {
        Action1<Object> action;
        synchronized (this) {
            action = actions.get(event);
        }
        if (action != null) {
            action.call(value);
        }
    }
}
