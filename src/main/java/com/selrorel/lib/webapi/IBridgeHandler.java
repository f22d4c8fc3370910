/*
 * Extends the library's BridgeHandler with the name, web view access and registration flag that
 * HandlerFactory uses to build and register handlers.
 */
package com.selrorel.lib.webapi;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public interface IBridgeHandler extends BridgeHandler{
    //注册处理的方法的名称
    String getHandlerName();

    void init();

    BridgeWebView getBridgeWebView();

    void setBridgeWebView(BridgeWebView bridgeWebView);

    //是否需要注册
    boolean isNeed();


}
