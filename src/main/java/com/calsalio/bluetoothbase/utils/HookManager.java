/*
 * Process-wide singleton that relays data packets read, received and written over Bluetooth to a
 * list of debugging listeners. Listeners register with addHook, which ignores null and duplicates.
 * Nothing is forwarded until enableHook turns the shared flag on with the exact tag enable@hook;
 * any other tag leaves the flag unchanged.
 */
package com.calsalio.bluetoothbase.utils;

import com.calsalio.bluetoothbase.callback.IHookCallBack;

import java.util.ArrayList;

/**
 * Hook 帮助类用来调试
 * 可以拦截到 接收后的数据包 以及 发送前的数据开发者可以在回调中自行处理
 * @作用   开发调试者使用
 *
 */
public class HookManager implements IHookCallBack {
    private static final HookManager ourInstance = new HookManager();

    public static HookManager getInstance() {
        return ourInstance;
    }

    protected boolean hook = false;

    protected ArrayList<IHookCallBack> hooks = new ArrayList<>();

    private HookManager() {
    }

    public void addHook(IHookCallBack hook) {
        if (hook == null) {
            return;
        }

        if (hooks.contains(hook)) {
            return;
        }

        hooks.add(hook);
    }

    public void enableHook(boolean enable, String tag) {
        if (tag == null) {
            return;
        }

        if (tag.equals("enable@hook")) {
            this.hook = enable;
        }
    }

    public boolean isHook() {
        return hook;
    }

    @Override
    public void onRead(byte[] bytes) {
        // Each listener gets its own clone, so changes one listener makes do not reach the others
        // or the caller's array. bytes must be non-null whenever hooks are on and a listener is
        // registered.
        synchronized (hooks) {
            if (hook) {
                for (IHookCallBack hook : hooks) {
                    hook.onRead(bytes.clone());
                }
            }
        }
    }

    /**
     * 手机收到的数据包正向钩子
     */
    @Override
    public void onReceived(byte[] bytes) {
        synchronized (hooks) {
            if (hook) {
                for (IHookCallBack hook : hooks) {
                    hook.onReceived(bytes.clone());
                }
            }
        }
    }

    /**
     * 手机发送的数据包正向钩子
     */
    @Override
    public void onWrite(byte[] bytes) {
        synchronized (hooks) {
            if (hook) {
                for (IHookCallBack hook : hooks) {
                    hook.onWrite(bytes.clone());
                }
            }
        }
    }

    /**
     * A null listener, or one not in the list, is ignored.
     */
    public void removeHook(IHookCallBack hook) {

        if (hook == null) {
            return;
        }

        if (hooks.contains(hook)) {

            hooks.remove(hook);
        }
    }

}
