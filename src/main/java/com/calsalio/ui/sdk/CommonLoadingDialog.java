/*
 * Shows a loading dialog whose content holds an AVLoadingIndicatorView. show starts the indicator
 * before the dialog appears, and dismiss hides it before the dialog closes, so the animation runs
 * only while the dialog is up. The content container's background can be swapped after
 * construction.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calsalio.ui.sdk.avloading.AVLoadingIndicatorView;

public class CommonLoadingDialog extends BaseDialog {

    private View mContentView;
    private Context mContext;
    private AVLoadingIndicatorView avLoadingIndicatorView;

    public CommonLoadingDialog(Context context) {
        // Falls back to the fade-in dialog style when no theme is given.
        this(context, R.style.HetUi_DialogFadeIn);
    }

    public CommonLoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View dlgView = LayoutInflater.from(mContext).inflate(R.layout.common_loading_irrevocable_view, null);
        mContentView = dlgView.findViewById(R.id.contentView);
        avLoadingIndicatorView = (AVLoadingIndicatorView) dlgView
                .findViewById(R.id.loading_animation);
        setContentView(dlgView);
        // Back presses cannot cancel it, so callers close it with dismiss().
        setCancelable(false);
    }

    public void show() {
        avLoadingIndicatorView.show();
        super.show();
    }

    public void dismiss() {
        avLoadingIndicatorView.hide();
        super.dismiss();
    }

    public void setContentViewBackground(int resId) {
        mContentView.setBackgroundResource(resId);
    }
}
