/*
 * Pairs a content string with an ip string; both come from the constructor and can be replaced
 * later through the setters.
 */
package com.midelia.zhwy.vo;

public class SearchDev {
    /**
     * The capitalised name lets the constructor and setContent assign it without this., since
     * their parameter is the lowercase content.
     */
    String Content;
    String ip;

    public SearchDev(String content, String ip) {
        Content = content;
        this.ip=ip;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
