package com.selrorel.lib.webapi.vo;

/**
 * Data of the page's doAction call: the page or native screen to open (url, type), its title and special type.
 */
public class DoActionVo {
    /**
     * The fields are package-private and null until set, so code in this package can bypass the
     * accessors.
     */
    String url;
    String type;
    String title;
    String specialType;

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

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }
}
