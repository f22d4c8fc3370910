/*
 * Describes a batch photo upload: the local image paths, the bridge callback to answer with, and
 * the BridgeWebView, as a LoveEvent<Object>.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 批量上传图片
 *
 */

public class UploadPhotoBridgeHandlerEvent extends LoveEvent<Object> {

    /**
     * 图片本地地址
     */
    private String[] imgUrls;
    /**
     * 回调的方法
     */
    private CallBackFunction function;

    private BridgeWebView bridgeWebView;


    /**
     * Assigns imgUrls and function directly but the web view through its setter. The array is kept
     * by reference, not copied, so later changes the caller makes to it show through getImgUrls().
     */
    public UploadPhotoBridgeHandlerEvent(String[] imgUrls, CallBackFunction function, BridgeWebView bridgeWebView) {
        this.imgUrls = imgUrls;
        this.function = function;
        setBridgeWebView(bridgeWebView);
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }
}
