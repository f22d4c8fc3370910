// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;

/**
 * One user's IM session: its core (connection and login state), login service, contacts and
 * conversations.
 */
public class YWIMKit {
    private final String userId;
    private final String appKey;
    private final YWIMCore core;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final IYWContactService contactService;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.core = new YWIMCore(userId);
        this.contactService = new IYWContactService(userId);
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWLoginService getLoginService() {
        return core.getLoginService();
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public String getUserContext() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }
}
