// Stand-in for the account OAuth SDK, which no registry here serves: the pending result of a sign-in.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * The outcome of a sign-in that runs in the account app; {@link #getResult} blocks until it ends.
 */
public interface XiaomiOAuthFuture<V> {
    V getResult() throws OperationCanceledException, IOException;
}
