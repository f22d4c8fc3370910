// Stand-in for FastBle (com.clj.fastble), which no registry here serves: the failure side of a GATT operation's callback.
package com.clj.fastble.conn;

import com.clj.fastble.exception.BleException;

public abstract class BleCallback {
    public abstract void onFailure(BleException exception);
}
