package com.calsalio.ui.sdk;

import android.content.Context;

/**
 * A prompt with title, messages and cancel/confirm buttons; the buttons answer through
 * CommonDialogCallBack.
 */
public abstract class BaseAbstractDialog extends BaseDialog {

    /**
     * Null until setCommonDialogCallBack is called, so subclasses must check it before answering a
     * button.
     */
    protected CommonDialogCallBack mCommonDialogCallBack;

    public BaseAbstractDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract void setTitle(String titleText);

    public abstract void setTitleGravity(int gravity);

    public abstract void setMessage(String message);

    public abstract void setSecondMessage(String message);

    public abstract void setCancleText(String cancleText);

    public abstract void setConfirmText(String confirmText);

    public abstract void setCancleVisiable(int visiable);

    public abstract void setConfirmVisiable(int visiable);

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    public void setCommonDialogCallBack(CommonDialogCallBack commonDialogCallBack) {
        this.mCommonDialogCallBack = commonDialogCallBack;
    }

    /**
     * The buttons' answers; confirm carries the entered text when the dialog has an input box.
     */
    public interface CommonDialogCallBack {
        void onCancelClick();

        void onConfirmClick(String... params);
    }
}
