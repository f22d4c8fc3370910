/*
 * Handles a pushed video call request. The "Content" extra is parsed as a RemoteVideoBean only to
 * check it and to read the caller's name for the message; the raw JSON string is what gets
 * forwarded. Answering starts VideoIntercomByJkActivity with that string. Rejecting only dismisses
 * the dialog, and in both cases the popup finishes when the dialog goes.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.mvp.VideoIntercomByJkActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.RemoteVideoBean;

/**
 * A pushed video call ("Content"): answering opens the call screen with it.
 */
public class RemoteVideoReQuestActivity extends BasePushPopupActivity {
    @Override
    protected Dialog createDialog() {
        // The incoming key has a capital "C", while the outgoing intent uses lower-case "content".
        final String content = getIntent().getStringExtra("Content");
        RemoteVideoBean bean = Beans.str2Bean(content, RemoteVideoBean.class);
        // When the content yields no bean, null is returned and the screen closes without showing
        // anything.
        if (bean == null) {
            return null;
        }
        // A missing name becomes an empty string, so the formatted message never shows "null" as
        // the caller.
        String name = TextUtils.isEmpty(bean.getName()) ? "" : bean.getName();
        return new AlertDialog.Builder(this)
                .setTitle(R.string.push_video_request_title)
                .setMessage(getString(R.string.push_video_request, name))
                .setNegativeButton(R.string.push_reject, null)
                .setPositiveButton(R.string.push_answer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(RemoteVideoReQuestActivity.this, VideoIntercomByJkActivity.class);
                        intent.putExtra("content", content);
                        // IsReceive is set to true here; the TV variant of this popup sends no
                        // such flag.
                        intent.putExtra("IsReceive", true);
                        startActivity(intent);
                    }
                })
                .create();
    }
}
