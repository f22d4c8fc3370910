// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry here serves: the handler for messages sent without a handler name.
package com.github.lzyzsd.jsbridge;

/**
 * Handles what the page sends with {@code send(data)} (no handler name): answers with the data it got.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // JsBridge's DefaultHandler answers with a fixed text. This one sends back the data it
            // got.
            function.onCallBack(data);
        }
    }
}
