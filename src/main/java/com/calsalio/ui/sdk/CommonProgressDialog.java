/*
 * Shows a progress dialog that pairs a frame animation in an ImageView with a tip text. Every show
 * variant ends in show(), which starts the AnimationDrawable before the dialog appears; dismiss
 * stops it before closing. The drawable reference is read from the ImageView at init and read
 * again when show(msg, animationResId) swaps the image. This way start and stop act on the
 * animation currently displayed.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonProgressDialog extends BaseDialog {
    private View mContentView;
    private Context mContext;
    private ImageView mLoadingAnimation;
    private AnimationDrawable mAnimationDrawable;
    private TextView mTipTv;

    public CommonProgressDialog(Context context) {
        this(context, R.style.HetUi_DialogFadeIn);
    }

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View dlgView = LayoutInflater.from(mContext).inflate(R.layout.commonprogress_loading_view, null);
        mContentView = dlgView.findViewById(R.id.contentView);
        mLoadingAnimation = (ImageView) dlgView
                .findViewById(R.id.loading_animation);
        // Expects the layout's image to be an AnimationDrawable; startAnimation and stopAnimation
        // skip a null reference.
        mAnimationDrawable = (AnimationDrawable) mLoadingAnimation
                .getDrawable();

        mTipTv = (TextView) dlgView.findViewById(R.id.process_loading_view_text);
        setContentView(dlgView);
        setCancelable(false);
    }

    public void show() {
        startAnimation();
        super.show();
    }

    public void show(String msg) {
        // A null or empty msg falls back to the cb_loading string, so show("") shows that default
        // text.
        mTipTv.setText(TextUtils.isEmpty(msg) ? mContext.getResources().getString(R.string.cb_loading) : msg);
        show();
    }


    public void show(String msg, int animationResId) {
        mTipTv.setText(TextUtils.isEmpty(msg) ? mContext.getResources().getString(R.string.cb_loading) : msg);
        mLoadingAnimation.setImageResource(animationResId);
        // If the new image is not an AnimationDrawable, the cast throws and the exception is
        // printed. The previous drawable reference is then kept.
        try {
            mAnimationDrawable = (AnimationDrawable) mLoadingAnimation
                    .getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        show();
    }

    public void dismiss() {
        stopAnimation();
        super.dismiss();
    }

    public void setContentViewBackground(int resId) {
        mContentView.setBackgroundResource(resId);
    }

    public void setMsgColor(int color) {
        mTipTv.setTextColor(color);
    }

    /**
     * The isRunning checks turn repeated show or dismiss calls into no-ops for the animation.
     */
    private void startAnimation() {
        if (mAnimationDrawable != null) {
            if (!mAnimationDrawable
                    .isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null) {
            if (mAnimationDrawable
                    .isRunning()) {
                mAnimationDrawable.stop();
            }
        }
    }
}
