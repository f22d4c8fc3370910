// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry here serves: the answer channel of one bridge call.
package com.github.lzyzsd.jsbridge;

/**
 * Receives the answer of one bridge call (from the page or from a native handler).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
