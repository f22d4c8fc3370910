// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations of the session: the unread count and who is told when it changes.
 */
public class IYWConversationService {
    private final List<IYWConversationUnreadChangeListener> listeners = new ArrayList<>();
    private int unread;

    public synchronized void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized int getAllUnreadCount() {
        return unread;
    }

    /** A message arrived (positive) or was read (negative); listeners are told of the new total. */
    public void changeUnread(int delta) {
        List<IYWConversationUnreadChangeListener> copy;
        synchronized (this) {
            unread = Math.max(0, unread + delta);
            copy = new ArrayList<>(listeners);
        }
        for (IYWConversationUnreadChangeListener listener : copy) {
            listener.onUnreadChange();
        }
    }
}
