package com.midelia.zhwy.vo;

/**
 * A line of the voice control dialogue: who speaks (type 1: the user, 2: the controller) and what.
 */
public class VoiceControlBean {
    /**
     * A primitive, so a line built with the empty constructor reads type 0, which names neither
     * speaker.
     */
    private int type;
    private String content;

    public VoiceControlBean() {
    }

    public VoiceControlBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
