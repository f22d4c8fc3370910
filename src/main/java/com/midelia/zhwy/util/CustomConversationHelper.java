package com.midelia.zhwy.util;

import com.alibaba.mobileim.YWIMKit;

/**
 * Adds the app's own conversations (tribe system messages, friend requests) to the IM
 * conversation list once the user is logged in.
 */
public class CustomConversationHelper {

    public static void addCustomConversation(String conversationId, String content) {
        // Before login there is no kit, and the conversation is quietly not added.
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        if (imKit != null) {
            imKit.getConversationService().addCustomConversation(conversationId, content);
        }
    }
}
