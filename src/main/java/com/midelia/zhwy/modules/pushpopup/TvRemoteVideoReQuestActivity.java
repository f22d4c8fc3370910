/*
 * Handles a pushed TV-to-TV video call. The "Content" extra is parsed as a TvRemoteVideoBean only
 * to check it and to read the caller's name, and the raw JSON string is forwarded unchanged.
 * Answering starts TvToTvRemoteVideoActivity with it. Rejecting just dismisses the dialog, and the
 * dismissal finishes the popup screen.
 */
package com.midelia.zhwy.modules.pushpopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.mvp.TvToTvRemoteVideoActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.TvRemoteVideoBean;

/**
 * A pushed TV-to-TV video call ("Content"): answering opens the TV call screen with it.
 */
public class TvRemoteVideoReQuestActivity extends BasePushPopupActivity {
    @Override
    protected Dialog createDialog() {
        final String content = getIntent().getStringExtra("Content");
        // A string that yields no bean leads to a null dialog, so the base activity finishes
        // without showing anything.
        TvRemoteVideoBean bean = Beans.str2Bean(content, TvRemoteVideoBean.class);
        if (bean == null) {
            return null;
        }
        // An empty or missing name is replaced by an empty string before it is formatted into the
        // request message.
        String name = TextUtils.isEmpty(bean.getName()) ? "" : bean.getName();
        return new AlertDialog.Builder(this)
                .setTitle(R.string.push_video_request_title)
                .setMessage(getString(R.string.push_video_request, name))
                .setNegativeButton(R.string.push_reject, null)
                .setPositiveButton(R.string.push_answer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(TvRemoteVideoReQuestActivity.this, TvToTvRemoteVideoActivity.class);
                        // Only "content" is passed; unlike RemoteVideoReQuestActivity, no
                        // IsReceive extra is added.
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }
                })
                .create();
    }
}
