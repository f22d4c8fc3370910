/*
 * Wraps a request from a web page bridge as an event: a target url, a type, a title, an optional
 * color and a special type, plus the BridgeWebView that raised it, so a handler can act on that
 * same view. Either constructor fills the fields, and setters can change them afterwards.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class ActionBridgeHandlerEvent extends LoveEvent<Object> {
    private String url;
    private String type;
    private String title;
    private String color;
    private String specialType;
    private BridgeWebView bridgeWebView;

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    /**
     * Fills every field through its setter; color comes fourth, before specialType, so argument
     * order differs from the five-argument constructor.
     */
    public ActionBridgeHandlerEvent(String url, String type, String title,String color, String specialType
         , BridgeWebView bridgeWebView) {

        setUrl(url);
        setType(type);
        setTitle(title);
        setColor(color);
        setSpecialType(specialType);
        setBridgeWebView(bridgeWebView);
    }
    /**
     * Assigns fields directly and takes no color, so getColor returns null for events built this
     * way unless setColor is called later.
     */
    public ActionBridgeHandlerEvent(String url, String type, String title, String specialType, BridgeWebView bridgeWebView) {
        this.url = url;
        this.type = type;
        this.title = title;
        this.specialType = specialType;
        this.bridgeWebView = bridgeWebView;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
