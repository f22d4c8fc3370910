package com.midelia.zhwy.data.ro;

/**
 * The address a push popup's details open.
 */
public class JumpPushPopupDetailsBean {
    /**
     * Null until set; there is no check on the value.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
