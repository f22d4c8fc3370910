/*
 * Shows a lock warning dialog built from a JSON string: the lock info text, a tip message and an
 * icon picked by the warning type, plus one cancel button that reports through PressCallback. All
 * parsing and view setup happen in the constructor, and the callback field is read only when the
 * button is tapped.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.util.Beans;

public class FingerprintLockDialog extends AlertDialog {

    private String content;
    private String tips;
    private String lockInfo;
    private String type;
    private PressCallback callback;

    public void setButtonCallback(PressCallback buttonCallback) {
        this.callback = buttonCallback;
    }

    public interface PressCallback {
        void onPressCancel();

        void onPressDelay();
    }

    public FingerprintLockDialog(Context context, int theme, String content) {
        super(context);
        this.content = content;

        if (TextUtils.isEmpty(content)) {
            tips="";
            lockInfo = "";
        }
        else {
            // Any exception from either lookup clears both texts, so a failing warnType also
            // blanks a lockInfo already read; type then stays null and none of the icon branches
            // below match.
            try {
                lockInfo = Beans.getValueFromJson(content, "lockInfo").getAsString();
                type = Beans.getValueFromJson(content, "warnType").getAsString();
            } catch (Exception e) {
                tips="";
                lockInfo = "";
                e.printStackTrace();
            }
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_fingerprintlock, null);
        TextView tvLockInfo = (TextView) view.findViewById(R.id.tv_lockInfo);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        ImageView ivLockType = (ImageView) view.findViewById(R.id.iv_lock_type);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        tvLockInfo.setText(lockInfo);

        // Codes are compared as strings; for example warnType "3" picks the bg_lock_passerr icon
        // and the wrong-password tip, while "4" clears the tip and leaves the icon unchanged.
        if ("1".equals(type)) {//电池电量过低
            tips = "电量较低，请及时充电";
            ivLockType.setImageResource(R.drawable.bg_lock_low);
        }
        if ("2".equals(type)) {
            tips  = "有机械钥匙开门，注意查看";
            ivLockType.setImageResource(R.drawable.bg_lock_open);
        }
        if ("3".equals(type)) {//密码输入错误三次
            tips  = "密码输入错误三次，将锁定5分钟\n5分钟后自动解锁";
            ivLockType.setImageResource(R.drawable.bg_lock_passerr);
        }
        if ("4".equals(type)) {
            tips  = "";
        }

        tvTips.setText(tips);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setButtonCallback must have been called before this tap, as the callback is used
                // without a null check.
                cancel();
                callback.onPressCancel();
            }
        });

        setView(view);
    }
}
