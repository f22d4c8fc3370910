package com.calsalio.open.lib.api;

/**
 * A Runnable that calls the delegate's clearUpdateViewStatus method, so the delegate can be posted as a
 * task.
 */
final class DelegateRunnable implements Runnable {
    private final HetDeviceControlDelegate delegate;
    private DelegateRunnable(HetDeviceControlDelegate delegate) {
        this.delegate = delegate;
    }
    /**
     * forDelegate and create build the same object; create is private and not called here.
     */
    public static Runnable forDelegate(HetDeviceControlDelegate delegate) {
        return new DelegateRunnable(delegate);
    }

    private static Runnable create(HetDeviceControlDelegate delegate) {
        return new DelegateRunnable(delegate);
    }

    @Override
    public void run() {
        delegate.clearUpdateViewStatus();
    }
}
