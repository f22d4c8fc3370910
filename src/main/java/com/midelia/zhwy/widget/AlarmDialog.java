/*
 * Builds an alert dialog from a message string. The constructor parses the string into an
 * AlarmMsgBean, inflates the alarm layout and picks the icon, title and body text from the bean's
 * type. Both buttons close the dialog and then report the choice through PressCallback, so
 * setButtonCallback has to be called before either button can be pressed.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.AlarmMsgBean;

public class AlarmDialog extends AlertDialog {

    /**
     * Type codes compared with getType(). Codes 1 and 2 share one branch and code 3 has its own.
     * Any other value, null included, falls to the last branch because equals(null) is false.
     */
    private static final String DOOR_LOCK = "1";
    private static final String DEFENESE = "2";
    private static final String SMOKE = "3";

    private PressCallback callback;

    public interface PressCallback {

        public void onPressCancel();

        public void onPressCheck();
    }

    private String content;

    public void setButtonCallback(PressCallback buttonCallback) {
        this.callback = buttonCallback;
    }

    private AlarmMsgBean mAlarmMsgBean;

    public AlarmDialog(Context context, int theme, String content) {
        super(context);
        this.content = content;

        // The message is parsed before the views are filled, since every branch below reads the
        // bean's type and home name.
        mAlarmMsgBean = Beans.str2Bean(content, AlarmMsgBean.class);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alarm_dialog, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_typeIcon);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        Button btnCancel = (Button) view.findViewById(R.id.btn_ignore);
        Button btnCheck = (Button) view.findViewById(R.id.btn_check);

        // Example: type "2" shows bg_safealarm, type "3" shows bg_smokealarm, and type "4" shows
        // bg_urgenthelp. In each case the home name is put before the fixed text.
        if (DOOR_LOCK.equals(mAlarmMsgBean.getType()) || DEFENESE.equals(mAlarmMsgBean.getType())) {
            ivIcon.setImageResource(R.drawable.bg_safealarm);
            tvType.setText("安全报警");
            tvContent.setText(mAlarmMsgBean.getHomeName() + "家庭的设防\n被触发，请确认安全！");
        } else if (SMOKE.equals(mAlarmMsgBean.getType())) {
            ivIcon.setImageResource(R.drawable.bg_smokealarm);
            tvType.setText("烟雾报警");
            tvContent.setText(mAlarmMsgBean.getHomeName() + "家庭的烟雾\n报警被触发，请确认安全！");
        } else {
            ivIcon.setImageResource(R.drawable.bg_urgenthelp);
            tvType.setText("紧急呼救");
            tvContent.setText(mAlarmMsgBean.getHomeName() + "家庭的紧急\n求救信息，立即查看！");
        }

        // cancel() runs before the callback, so the dialog is already closing when the caller's
        // handler runs.
        btnCancel.setOnClickListener(v -> {
            cancel();
            callback.onPressCancel();
        });

        btnCheck.setOnClickListener(v -> {
            cancel();
            callback.onPressCheck();
        });

        // setView comes last, so the dialog receives the view with its icon, text and listeners
        // already set.
        setView(view);
    }
}
