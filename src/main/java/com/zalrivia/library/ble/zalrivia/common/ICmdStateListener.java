/*
 * Callback for one command: the header and progress hooks do nothing by default, while completion
 * and error must be implemented.
 */
package com.zalrivia.library.ble.zalrivia.common;

public abstract class ICmdStateListener {
    public void onGetCmdHead(ProtocolHead head) {
    }

    public void onDataProgress(int value) {
    }

    public abstract void onComplete(byte[] bytes);

    public abstract void onError(int code, String message);
}
