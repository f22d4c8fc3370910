package com.calsalio.open.lib.model.message;

import java.io.Serializable;

/**
 * One message of the user: its type, text, sender, device and whether it was read.
 */
public class MessageBean implements Serializable {
    private String messageId;
    private int messageType;
    private String title;
    private String description;
    private String sender;
    private String deviceId;
    /** 1 read, 0 unread. */
    private int readed;
    /**
     * Kept as the cloud's text; no date parsing happens here.
     */
    private String createTime;
}
