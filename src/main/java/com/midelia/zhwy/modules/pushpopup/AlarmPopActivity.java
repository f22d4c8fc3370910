/*
 * Shows a pushed help-call alarm from the "content" extra in an AlarmDialog. The base activity
 * shows whatever createDialog returns and finishes the screen when it is dismissed or when null
 * comes back. Pressing check parses the same string as a GetuiMsgBean and opens the page it names.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.text.TextUtils;

import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.GetuiMsgBean;
import com.midelia.zhwy.widget.AlarmDialog;

/**
 * The alarm of a pushed one-key help call; "check" opens the message's page.
 */
public class AlarmPopActivity extends BasePushPopupActivity {

    @Override
    protected Dialog createDialog() {
        final String content = getIntent().getStringExtra("content");
        // A missing or empty extra returns null, so the screen finishes without showing anything.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        AlarmDialog dialog = new AlarmDialog(this, 0, content);
        dialog.setButtonCallback(new AlarmDialog.PressCallback() {
            @Override
            public void onPressCancel() {
            }

            @Override
            public void onPressCheck() {
                // The JSON is parsed only when check is pressed; a null bean opens nothing, and
                // openPage also skips an empty url.
                GetuiMsgBean msg = Beans.str2Bean(content, GetuiMsgBean.class);
                if (msg != null) {
                    openPage(msg.getPageUrl(), msg.getTitle());
                }
            }
        });
        return dialog;
    }
}
