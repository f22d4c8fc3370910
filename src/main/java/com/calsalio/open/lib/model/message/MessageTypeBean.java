package com.calsalio.open.lib.model.message;

import java.io.Serializable;

/**
 * A kind of message and how many of it are unread.
 */
public class MessageTypeBean implements Serializable {
    private int messageType;
    private String messageTypeName;
    /**
     * Counts only the unread messages of this type.
     */
    private int count;
}
