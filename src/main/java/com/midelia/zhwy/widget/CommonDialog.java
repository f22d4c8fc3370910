/*
 * Builds a two-button confirmation dialog from the dialog_common layout and reports the chosen
 * button through ICommonDialogListListener. The constructor inflates the layout, wires both
 * buttons to onClick, installs a cancel handler and shows the dialog at once. The chained setters
 * from build or openDialog therefore fill in texts and the listener on a dialog that is already
 * visible. Cancelling by back press or outside touch is reported as one of the two button
 * callbacks, picked by btnMode.
 */
package com.midelia.zhwy.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midelia.zhwy.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnLeft;
    private Button btnRight;
    /**
     * Null until setListListener is called; every callback site checks for null, so a dialog
     * without a listener just closes.
     */
    private ICommonDialogListListener listListener; //left right
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_RIGHT_HANDER, MODE_LEFT_HANDER})
    @interface Mode{

    }

    public static final int MODE_RIGHT_HANDER = 0; //默认
    public static final int MODE_LEFT_HANDER = 1;
    /**
     * Stays 0, MODE_RIGHT_HANDER, unless setBtnMode is called.
     */
    private @Mode int btnMode;

    public static CommonDialog build(Context context) {
        return new CommonDialog(context);
    }

    /**
     * All texts and the listener go through the setters below, after the dialog is already
     * showing.
     */
    public static CommonDialog openDialog(Context context, String title, String content, String btnLeftText, String btnRightText, ICommonDialogListListener listListener) {
        return build(context).setTitle(title)
                .setContentText(content)
                .setBtnLeftText(btnLeftText)
                .setBtnRightText(btnRightText)
                .setListListener(listListener);
    }

    protected CommonDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_common, null);
        setView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // A cancel maps to the button on the side away from the mode: with MODE_RIGHT_HANDER (0)
        // it reports onLeftClick, with MODE_LEFT_HANDER (1) onRightClick. Button clicks use
        // dismiss, which does not run this listener, so a click is reported only once.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listListener != null){
                    if (btnMode == MODE_RIGHT_HANDER){
                        listListener.onLeftClick();
                    }else if (btnMode == MODE_LEFT_HANDER){
                        listListener.onRightClick();
                    }
                }
            }
        });

        // Shows before any text or listener is set; callers rely on the setters updating the
        // visible views.
        show();
    }

    public CommonDialog setBtnMode(@Mode int btnMode){
        this.btnMode = btnMode;
        return this;
    }

    public CommonDialog setListListener(@NonNull ICommonDialogListListener listener) {
        this.listListener = listener;
        return this;
    }

    /**
     * Takes a String, so String arguments bind here and fill the layout's tv_title rather than the
     * dialog's own title area.
     */
    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setContentText(String content) {
        tvContent.setText(content);
        return this;
    }

    public CommonDialog setBtnLeftText(String btnLeftText) {
        btnLeft.setText(btnLeftText);
        return this;
    }

    public CommonDialog setBtnRightText(String btnRightText) {
        btnRight.setText(btnRightText);
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left: {
                // Closes first, then notifies, so the callback runs with the dialog already
                // dismissed.
                dismiss();
                if (listListener != null) {
                    listListener.onLeftClick();
                }
                break;
            }
            case R.id.btn_right: {
                dismiss();
                if (listListener != null) {
                    listListener.onRightClick();
                }
                break;
            }
        }
    }

    public interface ICommonDialogListListener {
        void onLeftClick(); //left

        void onRightClick(); //right
    }

}
