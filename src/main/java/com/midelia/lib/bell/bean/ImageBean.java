/*
 * Holds one image's path, file name and a time string. PhotoFragment.scan builds each one with the
 * three-argument constructor, passing the absolute path, the file name, and a time cut from that
 * name or "00:00".
 */
package com.midelia.lib.bell.bean;

public class ImageBean {
    private String imgeUrl;
    private String imgtitle;
    private String time;

    public ImageBean() {

    }

    public ImageBean(String imgeUrl, String imgtitle, String time) {
        this.imgeUrl = imgeUrl;
        this.imgtitle = imgtitle;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgeUrl() {
        return imgeUrl;
    }

    public void setImgeUrl(String imgeUrl) {
        this.imgeUrl = imgeUrl;
    }

    public String getImgtitle() {
        return imgtitle;
    }

    public void setImgtitle(String imgtitle) {
        this.imgtitle = imgtitle;
    }
}
