/*
 * Holds a pushed message as strings for page type, action, title, content and page url, plus a
 * nested MsgAttribute with its own title. Both classes implement Serializable, so a whole message
 * can be written out, for example as an Intent extra.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;

/**
 * A pushed message: the page type it opens, its action, title, text, url and attributes.
 */
public class GetuiMsgBean implements Serializable {
    private String pageType;
    private String action;
    private String title;
    private String content;
    private String pageUrl;
    /**
     * MsgAttribute must stay Serializable as well, or serializing the outer message throws
     * NotSerializableException when this field is set.
     */
    private MsgAttribute msgAttribute;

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

    public MsgAttribute getMsgAttribute() {
        return msgAttribute;
    }

    public void setMsgAttribute(MsgAttribute msgAttribute) {
        this.msgAttribute = msgAttribute;
    }

    /**
     * Extra attributes of a message; a remote-login message carries the text to show in title.
     */
    public static class MsgAttribute implements Serializable {
        /**
         * Separate from the outer title field, so the two can hold different text.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
