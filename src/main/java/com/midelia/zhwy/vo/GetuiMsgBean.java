package com.midelia.zhwy.vo;

/**
 * A pushed message: the page type it opens, its action, title, text, url and attributes.
 */
public class GetuiMsgBean {
    private String pageType;
    private String action;
    private String title;
    private String content;
    private String pageUrl;
    private String msgAttribute;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getMsgAttribute() {
        return msgAttribute;
    }

    public void setMsgAttribute(String msgAttribute) {
        this.msgAttribute = msgAttribute;
    }
}
