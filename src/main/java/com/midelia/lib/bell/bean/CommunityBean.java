package com.midelia.lib.bell.bean;

import java.util.List;

/** One folder of the local history: its time folder, its house folder and the files listed in it. */
public class CommunityBean {
    private String time;
    private String house;
    /**
     * Null until setImgList is called, so readers must check before use; the files are kept as
     * plain objects.
     */
    private List<Object> imgList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public List<Object> getImgList() {
        return imgList;
    }

    public void setImgList(List<Object> imgList) {
        this.imgList = imgList;
    }
}
