/*
 * Builds a two-button confirmation dialog on Dialog with its own style and layout. Callers set the
 * content, button labels and listeners through chained setters, then show it; onCreate inflates
 * the layout and applies the stored text. Either button first runs its optional listener and then
 * dismisses the dialog.
 */
package com.midelia.zhwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midelia.zhwy.R;

public class UIDialog extends Dialog implements View.OnClickListener {
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView contentTxt;
    private TextView contentTxtTip;
    /**
     * These labels are read only in initView, so setNegativeName and setPositiveButton must be
     * called before the dialog is first shown to have any effect.
     */
    private String content;
    private String negativeName;
    private String positiveName;

    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;

    public UIDialog(Context context, String content) {
        super(context, R.style.ui_dialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui);
        // A touch outside the dialog does not close it; a back press can still cancel it, which
        // skips both listeners.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.dialog_content);
        submitTxt = (TextView) findViewById(R.id.dialog_submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.dialog_cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        contentTxtTip = (TextView) findViewById(R.id.dialog_content_tip);
        // A null or empty name keeps the layout's default button text.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it can still read the dialog's views; ids other
        // than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(v);
                }
                this.dismiss();
                break;
            case R.id.dialog_submit:
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onClick(v);
                }
                this.dismiss();
                break;
        }
    }

    public UIDialog setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public UIDialog setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public UIDialog setNegativeName(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public UIDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    /**
     * These setters act on views created in onCreate; if called before the dialog is shown, the
     * views are null and the call is silently dropped, unlike the label setters, whose values are
     * stored.
     */
    public UIDialog setPositiveButtonTextColor(int color) {
        if (submitTxt != null) {
            submitTxt.setTextColor(color);
        }
        return this;
    }

    public UIDialog setContentTextSize(int size) {
        if (contentTxt != null) {
            contentTxt.setTextSize(size);
        }
        return this;
    }

    public UIDialog setContentTipVisible(int visibility) {
        if (contentTxtTip != null) {
            contentTxtTip.setVisibility(visibility);
        }
        return this;
    }

    public interface OnPositiveClickListener {
        void onClick(View view);
    }

    public interface OnNegativeClickListener {
        void onClick(View view);
    }


}
