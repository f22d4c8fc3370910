package com.midelia.zhwy.modules.im;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.IMLoginHelper;

/**
 * The IM message list: the user's conversations and how many messages were unread; opening it
 * marks them read.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message);
        setTitle(R.string.im_messages);
    }

    @Override
    public void onResume() {
        super.onResume();
        IMLoginHelper.getInstance().setCurrentActivity(this);
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        TextView unreadView = (TextView) findViewById(R.id.im_unread);
        ListView listView = (ListView) findViewById(R.id.im_list);
        if (imKit == null) {
            unreadView.setText(IMLoginHelper.OFFLINE_TIP);
            return;
        }
        int unread = imKit.getConversationService().getAllUnreadCount();
        unreadView.setText(getString(R.string.im_unread_messages, unread));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                imKit.getConversationService().getCustomConversationIds()));
        imKit.getConversationService().changeUnread(-unread);
    }

    @Override
    protected void onDestroy() {
        IMLoginHelper.getInstance().setCurrentActivityNull();
        super.onDestroy();
    }
}
