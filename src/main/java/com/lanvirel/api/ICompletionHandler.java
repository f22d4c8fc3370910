package com.lanvirel.api;

import android.os.RemoteException;

/**
 * Result of a call into the device service, which may cross a process boundary.
 */
public interface ICompletionHandler {
    /**
     * Both callbacks may throw RemoteException when the handler lives in another process.
     */
    void onSucceed() throws RemoteException;

    void onFailed(int errCode, String description) throws RemoteException;
}
