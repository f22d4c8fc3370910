/*
 * Describes a photo-selection request from a web page: whether editing is allowed, how many
 * images, the name of the web-side callback, a type code, a target width and height, and the
 * BridgeWebView. All fields are boxed, so each can stay null when the request does not supply it.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 选择图片
 *
 */

public class SelectPhotoBridgeHandlerEvent extends LoveEvent<Object> {


    //可否编辑
    private Boolean isEdit;
    //数量
    private Integer count;
    //web回调函数名称
    private String fuunctionName;
    //类型
    private Integer type;
    private Integer width;
    private Integer height;

    private BridgeWebView bridgeWebView;

    /**
     * Leaves every field null; the caller then fills only what the request supplies.
     */
    public SelectPhotoBridgeHandlerEvent(){}


    /**
     * Sets only the callback name, count and web view, leaving isEdit, type, width and height
     * null, so a reader must check for null before unboxing them.
     */
    public SelectPhotoBridgeHandlerEvent(String fuunctionName, Integer count, BridgeWebView bridgeWebView) {
        setFuunctionName(fuunctionName);
        setCount(count);
        setBridgeWebView(bridgeWebView);
    }


    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFuunctionName() {
        return fuunctionName;
    }

    public void setFuunctionName(String fuunctionName) {
        this.fuunctionName = fuunctionName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
