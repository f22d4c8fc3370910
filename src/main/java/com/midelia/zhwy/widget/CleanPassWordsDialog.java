/*
 * Wraps a confirm-or-cancel prompt. The constructor inflates dialog_change, binds its views with
 * ButterKnife, puts the message in tv_content and hides tv_content2. show() then builds and
 * displays the platform AlertDialog around that view. show() must run before either button is
 * tapped, since dialog is created there, and callBack must be assigned before confirm is tapped.
 */
package com.midelia.zhwy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.ui.interfaceui.CallBackByConfirm;

public class CleanPassWordsDialog {

    /**
     * A public field with no setter; callers assign it directly.
     */
    public CallBackByConfirm callBack;
    private Dialog dialog;
    private View view;
    private Activity context;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_content2)
    TextView tv_content2;

    @OnClick(R.id.tv_cancle)
    public void cancel(){
        // Only dismisses; the callback is not told about a cancel.
        dialog.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(){
        dialog.dismiss();
        // Dismissal happens first, so the dialog is already closing when the caller's confirm
        // handler runs.
        callBack.confirm();
    }

    public CleanPassWordsDialog(FragmentActivity context, String msgString) {
        this.context=context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_change,null);
        ButterKnife.bind(this,view);
        tv_content.setText(msgString);
        tv_content.setTextSize(16);
        tv_content2.setVisibility(View.GONE);
    }

    public void show() {
        createdialog();
    }

    /**
     * Each call builds a new AlertDialog and overwrites dialog, so cancel and confirm dismiss only
     * the most recent one.
     */
    private void createdialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.show();
        // Called after show() because AlertDialog installs its own content when it is first
        // created, which would otherwise replace this view.
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: on a 1080-pixel-wide display the dialog is (int)(1080 * 0.85) = 918 pixels
        // wide, and the cast truncates any fraction.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        // An alpha below 1 makes the whole dialog window slightly see-through.
        p.alpha = 0.9f;
        dialogWindow.setAttributes(p);
    }

}
