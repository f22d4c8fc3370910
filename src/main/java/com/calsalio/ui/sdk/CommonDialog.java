/*
 * Confirm and cancel dialog whose body shows a title, one or two message lines or an edit box,
 * chosen by DialogType. The Builder creates the dialog in its constructor and forwards each setter
 * to it, so create returns that same, already configured instance. setDialogType first makes every
 * part visible and then hides what the type leaves out; initView applies TitleWithMes as the
 * default. A tap on either button hides the soft keyboard in edit mode, reports to the
 * CommonDialogCallBack if one is set and then dismisses the dialog.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class CommonDialog extends BaseAbstractDialog implements View.OnClickListener {

    private View mRootView;

    private TextView mCancleBtn;
    private TextView mConfirmBtn;
    private TextView mTitleText;
    private TextView mMessageText, mMessageTextSecond;
    private View mLineView;
    private CommonEditText mCommonEditText;

    private Context mContext;


    /**
     * Each setter changes the dialog at once and returns the builder for chaining, so calls take
     * effect in the order they are made.
     */
    public static class Builder {
        private CommonDialog mDialog;

        public Builder(Context context) {
            mDialog = new CommonDialog(context);

        }

        public Builder setClearDrawableTint(int color_) {
            mDialog.setClearDrawableTint(color_);
            return this;
        }

        public Builder setEditTextBackgroudResource(int resColor_){
            mDialog.setEditTextBackgroudResource(resColor_);
            return this;
        }

        public Builder setEditTextSingleLine(){
            mDialog.setEditTextSingleLine();
            return this;
        }

        public Builder setEditTextMaxLength(int length_){
            mDialog.setEditTextMaxLength(length_);
            return this;
        }

        public Builder setEditTextMessage(String message_) {
            mDialog.setEditTextMessage(message_);
            return this;
        }

        public Builder setEditTextHintMessage(String message_) {
            mDialog.setEditTextHintMessage(message_);
            return this;
        }

        public Builder setTitle(String titleText) {
            mDialog.setTitle(titleText);
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mDialog.setTitleGravity(gravity);
            return this;
        }

        public Builder setMessage(String message) {
            mDialog.setMessage(message);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mDialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setSecondMessage(String message) {
            mDialog.setSecondMessage(message);
            return this;
        }

        public Builder setSecondMessageGravity(int gravity) {
            mDialog.setSecondMessageGravity(gravity);
            return this;
        }

        public Builder setCancleText(String cancleText) {
            mDialog.setCancleText(cancleText);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mDialog.setConfirmText(confirmText);
            return this;
        }

        public Builder setCancleVisiable(int visiable) {
            mDialog.setCancleVisiable(visiable);
            return this;
        }

        public Builder setConfirmVisiable(int visiable) {
            mDialog.setConfirmVisiable(visiable);
            return this;
        }

        /**
         * 设置要显示的样式
         *
         * @param dialogType_
         * @return
         */
        public Builder setDialogType(DialogType dialogType_) {
            // Call this before setCancleVisiable and setConfirmVisiable, because setDialogType
            // sets the cancel button and the divider visible again.
            mDialog.setDialogType(dialogType_);
            return this;
        }

        public Builder setCommonDialogCallBack(CommonDialogCallBack mCommonDialogCallBack) {
            mDialog.setCommonDialogCallBack(mCommonDialogCallBack);
            return this;
        }

        /**
         * Returns the instance made in the constructor, so repeated calls on one builder give the
         * same dialog.
         */
        public CommonDialog create() {
            return mDialog;
        }
    }

    public CommonDialog(Context context) {

        this(context, R.style.HetUi_Style_Dialog);
        initView(context);

    }

    public CommonDialog(Context context, int theme) {
        // The super call always receives HetUi_Style_Dialog, whatever theme is passed in.
        super(context, R.style.HetUi_Style_Dialog);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        mRootView = LayoutInflater.from(context).inflate(R.layout.common_layout_dialog_sdk, null);
        setContentView(mRootView);
        mTitleText = (TextView) mRootView.findViewById(R.id.common_dialog_title);
        mMessageText = (TextView) mRootView.findViewById(R.id.common_dialog_message);
        mMessageTextSecond = (TextView) mRootView.findViewById(R.id.common_dialog_message2);
        mCommonEditText = (CommonEditText) mRootView.findViewById(R.id.common_dialog_edit_text);
        mCancleBtn = (TextView) mRootView.findViewById(R.id.tv_common_dialog_cancel);
        mConfirmBtn = (TextView) mRootView.findViewById(R.id.tv_common_dialog_confirm);
        mLineView = mRootView.findViewById(R.id.common_dialog_btn_line);
        if (mCancleBtn != null) {
            mCancleBtn.setOnClickListener(this);
        }
        if (mConfirmBtn != null) {
            mConfirmBtn.setOnClickListener(this);
        }
        // Default layout: title and first message, with the second message and edit box hidden.
        setDialogType(DialogType.TitleWithMes);
    }

    /**
     * 设置输入文本的删除图标颜色
     *
     * @param color_
     */
    public void setClearDrawableTint(int color_) {
        mCommonEditText.setClearDrawableTint(color_);
    }

    /**
     * 设置编辑框的背景
     * @param resColor_
     */
    public void setEditTextBackgroudResource(int resColor_){
        // Throws when the layout has no edit box, whereas the single-line and max-length setters
        // below do nothing in that case.
        if(mCommonEditText == null){
            throw new IllegalArgumentException("mCommonEditText is null");
        }
        mCommonEditText.setBackgroundResource(resColor_);
    }

    public void setEditTextSingleLine(){
        if(mCommonEditText != null){
            mCommonEditText.setSingleLine();
        }
    }

    public void setEditTextMaxLength(int length_){
        if(mCommonEditText != null){
            // Replaces any existing input filters with this single length limit.
            mCommonEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length_)});
        }
    }

    /**
     * 设置输入框的 hint 字符
     * @param message_
     */
    public void setEditTextHintMessage(String message_) {
        // Null or empty text is ignored, so the current hint stays in place.
        if (!TextUtils.isEmpty(message_)) {
            mCommonEditText.setHint(message_);
        }
    }

    /**
     * 设置输入框的内容
     * @param message_
     */
    public void setEditTextMessage(String message_) {
        if (!TextUtils.isEmpty(message_)) {
            mCommonEditText.setText(message_);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any callback and only in edit mode, using the edit box's
        // window token.
        if (dialogType == DialogType.OnlyEditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mCommonEditText.getWindowToken(), 0); //强制隐藏键盘
        }
        // In edit mode confirm hands over the typed text; every other type uses the no-argument
        // callback.
        if (v == mConfirmBtn && mCommonDialogCallBack != null) {
            if (dialogType == DialogType.OnlyEditText) {
                mCommonDialogCallBack.onConfirmClick(mCommonEditText.getEditableText().toString());
            } else {
                mCommonDialogCallBack.onConfirmClick();
            }
        }
        if (v == mCancleBtn && mCommonDialogCallBack != null) {
            mCommonDialogCallBack.onCancelClick();
        }
        // The dialog is dismissed after either button, whether or not a callback is set.
        dismiss();
    }


    @Override
    public void setTitle(String titleText) {
        // A null or empty title leaves the current text; the two message setters below follow the
        // same rule.
        if (!TextUtils.isEmpty(titleText)) {
            mTitleText.setText(titleText);
        }

    }

    @Override
    public void setTitleGravity(int gravity) {
        mTitleText.setGravity(gravity);
    }

    @Override
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageText.setText(message);
        }
    }

    public void setMessageGravity(int gravity) {
        if (mMessageText != null) {
            mMessageText.setGravity(gravity);
        }
    }

    @Override
    public void setSecondMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mMessageTextSecond.setText(message);
        }
    }

    public void setSecondMessageGravity(int gravity) {
        if (mMessageTextSecond != null) {
            mMessageTextSecond.setGravity(gravity);
        }
    }


    @Override
    public void setCancleText(String cancleText) {
        if (!TextUtils.isEmpty(cancleText)) {
            mCancleBtn.setText(cancleText);
        } else {
            // Empty text falls back to the default cancel string rather than keeping the old
            // label; setConfirmText does the same with the confirm string.
            mCancleBtn.setText(mContext.getResources().getString(R.string.btn_cancel));
        }
    }

    @Override
    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            mConfirmBtn.setText(confirmText);
        } else {
            mConfirmBtn.setText(mContext.getResources().getString(R.string.btn_confirm));
        }
    }

    @Override
    public void setCancleVisiable(int visiable) {
        mCancleBtn.setVisibility(visiable);
        // Only GONE hides the divider between the buttons. INVISIBLE keeps it, and making the
        // button visible again leaves the divider hidden until setDialogType runs.
        if (visiable == View.GONE) {
            mLineView.setVisibility(visiable);
        }
    }


    @Override
    public void setConfirmVisiable(int visiable) {
        mConfirmBtn.setVisibility(visiable);
        if (visiable == View.GONE) {
            mLineView.setVisibility(visiable);
        }
    }

    /**
     * Each value names which of title, first message, second message and edit box stay visible;
     * the buttons are left as setDialogType resets them.
     */
    public enum DialogType {
        OnlyTitle, TitleWithMes, TitleWithTwoMes, OnlyTwoMes, OnlyEditText, OnlyMes
    }

    private DialogType dialogType;

    /**
     * Resetting everything to visible first makes each type independent of the one before it; the
     * confirm button is not touched here. A null type throws NullPointerException at the switch,
     * after the views have already been made visible.
     */
    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        mTitleText.setVisibility(View.VISIBLE);
        mMessageText.setVisibility(View.VISIBLE);
        mMessageTextSecond.setVisibility(View.VISIBLE);
        mCommonEditText.setVisibility(View.VISIBLE);
        mCancleBtn.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);
        switch (dialogType) {
            case OnlyTitle:
                mMessageText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case TitleWithMes:
                mMessageTextSecond.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case TitleWithTwoMes:
                mCommonEditText.setVisibility(View.GONE);
                break;
            case OnlyEditText:
                // Edit-only mode hides all three text views, leaving the edit box and the buttons.
                mTitleText.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                break;
            case OnlyTwoMes:
                mTitleText.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case OnlyMes:
                mTitleText.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
