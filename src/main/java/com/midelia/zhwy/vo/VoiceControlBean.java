package com.midelia.zhwy.vo;

/**
 * A line of the voice control dialogue: who speaks (type) and what.
 */
public class VoiceControlBean {
    private String type;
    private String content;

    public VoiceControlBean() {
    }

    public VoiceControlBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
