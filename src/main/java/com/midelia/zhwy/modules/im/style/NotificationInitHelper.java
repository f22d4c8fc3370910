package com.midelia.zhwy.modules.im.style;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.midelia.zhwy.App;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.im.MessageActivity;
import com.midelia.zhwy.util.IMLoginHelper;

/**
 * Shows one status-bar notification while IM messages are unread; tapping it opens the message
 * list.
 */
public class NotificationInitHelper {
    static final int NOTIFY_ID = 0x1A0;
    private static final IYWConversationUnreadChangeListener LISTENER = new IYWConversationUnreadChangeListener() {
        @Override
        public void onUnreadChange() {
            notifyUnread();
        }
    };

    public static void init() {
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        if (imKit == null) {
            return;
        }
        imKit.getConversationService().removeTotalUnreadChangeListener(LISTENER);
        imKit.getConversationService().addTotalUnreadChangeListener(LISTENER);
    }

    private static void notifyUnread() {
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        Context context = App.sContext;
        if (imKit == null || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int unread = imKit.getConversationService().getAllUnreadCount();
        if (unread <= 0) {
            manager.cancel(NOTIFY_ID);
            return;
        }
        Intent intent = new Intent(context, MessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = context.getString(R.string.im_unread_messages, unread);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_launch_small)
                .setContentTitle(context.getString(R.string.app_label))
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(NOTIFY_ID, builder.build());
    }
}
