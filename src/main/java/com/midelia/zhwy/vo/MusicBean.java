/*
 * Holds a music name and url as strings with getters and setters.
 */
package com.midelia.zhwy.vo;

/**
 * A background music of a morning call: name and address.
 */
public class MusicBean {
    private String musicName;
    private String musicUrl;

    /**
     * Leaves both fields null for filling through the setters; the two-argument constructor sets
     * them at once.
     */
    public MusicBean() {
    }

    public MusicBean(String musicName, String musicUrl) {
        this.musicName = musicName;
        this.musicUrl = musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
