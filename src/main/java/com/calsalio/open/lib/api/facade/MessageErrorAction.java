package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * This action forwards an error to ShareRequests.handleMessageError, which reports it as code -1.
 */
final class MessageErrorAction implements Action1 {
    private final IHetCallback callback;

    private MessageErrorAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new MessageErrorAction(callback);
    }

    @Override
    public void call(Object o) {
        // Action1 is raw, so the item arrives as Object. Anything but a Throwable fails the cast
        // before the handler runs.
        ShareRequests.handleMessageError(this.callback, (Throwable)o);
    }
}
