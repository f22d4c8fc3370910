/*
 * Holds one page of messages with its totals and a next-page flag, with no accessors.
 */
package com.calsalio.open.lib.model.message;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages.
 */
public class MessageListByPageBean implements Serializable {
    private List<MessageBean> list;
    private int totalRows;
    private int pageRows;
    private boolean hasNextPage;
}
