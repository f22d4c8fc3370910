/*
 * Holds the two strings netUrlHead and loalUrlHead behind plain getters and setters; both are null
 * until set.
 */
package com.midelia.zhwy.vo;

public class UrlHeadvo {
    String netUrlHead;
    String loalUrlHead;

    public String getNetUrlHead() {
        return netUrlHead;
    }

    public void setNetUrlHead(String netUrlHead) {
        this.netUrlHead = netUrlHead;
    }

    public String getLoalUrlHead() {
        return loalUrlHead;
    }

    public void setLoalUrlHead(String loalUrlHead) {
        this.loalUrlHead = loalUrlHead;
    }
}
