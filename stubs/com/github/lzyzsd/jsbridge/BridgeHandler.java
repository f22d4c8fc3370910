// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry here serves: a native handler the page calls by name.
package com.github.lzyzsd.jsbridge;

/**
 * Native side of a bridge call: gets the data the page sent and answers through the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
