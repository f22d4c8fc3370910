// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations of the session: the unread count and who is told when it changes.
 */
public class IYWConversationService {
    private final List<IYWConversationUnreadChangeListener> listeners = new ArrayList<>();
    private final Map<String, String> customConversations = new LinkedHashMap<>();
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

    /** Adds a conversation of the app's own kind; one of the same id is kept, not doubled. */
    public synchronized void addCustomConversation(String conversationId, String content) {
        if (!customConversations.containsKey(conversationId)) {
            customConversations.put(conversationId, content);
        }
    }

    public synchronized List<String> getCustomConversationIds() {
        return new ArrayList<>(customConversations.keySet());
    }
}
