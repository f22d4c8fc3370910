package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * This action forwards an error to ShareRequests.handleTextError, which reports it as code -1.
 */
final class TextErrorAction implements Action1 {
    private final IHetCallback callback;

    private TextErrorAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new TextErrorAction(callback);
    }

    @Override
    public void call(Object o) {
        // Action1 is raw, so the item arrives as Object. Anything but a Throwable fails the cast
        // before the handler runs.
        ShareRequests.handleTextError(this.callback, (Throwable)o);
    }
}
