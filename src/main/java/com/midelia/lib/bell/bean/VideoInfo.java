/*
 * Holds one video's file name, absolute path and a time string. VideoFragment.scan builds each one
 * with the three-argument constructor, passing the name first and the path second, which is the
 * reverse of ImageBean's order.
 */
package com.midelia.lib.bell.bean;

public class VideoInfo {
    String name;
    String AbsolutePath;
    String time;

    public VideoInfo() {
    }

    public VideoInfo(String name, String AbsolutePath, String time) {
        this.name = name;
        this.AbsolutePath = AbsolutePath;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAbsolutePath() {
        return AbsolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        AbsolutePath = absolutePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
