/*
 * Shows a save-result dialog with a status icon and text, and closes it after a delay.
 * setDialogStatus picks the success or failure drawable, the text colour, and either the custom
 * message or a default string. show posts a Runnable on a Handler that dismisses after dismissTime
 * milliseconds, and dismiss removes that Runnable. The text is applied only inside
 * setDialogStatus, so setMessage must come before that call to take effect.
 */
package com.calsalio.ui.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonSaveDialog extends BaseDialog {

    private Context mContext;
    private ImageView mStatusImg;
    private TextView mStatusText;
    private Drawable mSuccessDrawable, mFailureDrawable;
    private View mRootView;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Milliseconds until the auto-dismiss Runnable fires. It starts at DISTIME (2000) and
     * setDismissTime changes it for the next show.
     */
    private int dismissTime;
    private String message;
    private final int DISTIME = 2000;

    public CommonSaveDialog(Context context, int theme) {
        super(context, R.style.HetUi_Style_Dialog);
        init(context);
    }

    public CommonSaveDialog(Context context) {
        this(context, R.style.HetUi_Style_Dialog);
    }

    private void init(Context context) {
        mContext = context;
        dismissTime = DISTIME;
        mRootView = LayoutInflater.from(context).inflate(R.layout.common_dialog_save, null);
        setContentView(mRootView);
        mStatusImg = (ImageView) mRootView.findViewById(R.id.status_img);
        mStatusText = (TextView) mRootView.findViewById(R.id.status_text);
        mSuccessDrawable = mContext.getResources().getDrawable(R.drawable.common_icon_save_success);
        mFailureDrawable = mContext.getResources().getDrawable(R.drawable.common_icon_save_failure);
        // Applies the success look at construction, with message still null, so a dialog shown
        // without any setDialogStatus call shows the default success text.
        setDialogStatus(DialogStatus.Success);
    }

    public void setDialogStatus(DialogStatus dialogStatus) {
        if (dialogStatus == DialogStatus.Success) {
            mStatusImg.setImageDrawable(mSuccessDrawable);
            // A null or empty message falls back to the status's default string; for example,
            // after setMessage(""), Success shows the common_dialog_save_success text.
            if (message == null || message.equals("")) {
                mStatusText.setText(mContext.getResources().getString(R.string.common_dialog_save_success));
            } else {
                mStatusText.setText(message);
            }
            mStatusText.setTextColor(mContext.getResources().getColor(R.color.color29));
        } else if (dialogStatus == DialogStatus.Failure) {
            mStatusImg.setImageDrawable(mFailureDrawable);
            if (message == null || message.equals("")) {
                mStatusText.setText(mContext.getResources().getString(R.string.common_dialog_save_failure));
            } else {
                mStatusText.setText(message);
            }
            mStatusText.setTextColor(mContext.getResources().getColor(R.color.color27));
        }
    }

    public void show() {
        super.show();
        if (mHandler == null) {
            // Created on the first show with the calling thread's Looper. Later shows reuse the
            // same Handler and Runnable.
            mHandler = new Handler();
        }
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The isShowing guard keeps the delayed task from dismissing a dialog that is
                    // already closed.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            };
        }
        mHandler.postDelayed(mRunnable, dismissTime);
    }

    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            // Removing the pending Runnable means a manual dismiss cancels the timer, so the next
            // show starts a fresh full delay.
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissTime(int dismissTime) {
        this.dismissTime = dismissTime;
    }

    @TargetApi(21)
    public void setSuccessDrawableTint(int tintColor) {
        // Drawable.setTint needs API 21. The tint goes on the drawable object itself, so it shows
        // wherever that drawable is displayed, including the current status icon.
        mSuccessDrawable.setTint(tintColor);
    }

    @TargetApi(21)
    public void setFailureDrawableTint(int tintColor) {
        mFailureDrawable.setTint(tintColor);
    }

    public enum DialogStatus {
        Success, Failure
    }

}
