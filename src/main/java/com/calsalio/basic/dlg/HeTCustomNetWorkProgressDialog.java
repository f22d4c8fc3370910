/*
 * A loading dialog that cannot be cancelled, has a transparent window background, and shows an
 * animated image above a line of text. showProgressDialog starts the frame animation, sets the
 * text and then shows the dialog. hideProgressDialog only stops the animation and leaves the
 * dialog on screen, so dismissing it is up to the caller.
 */
package com.calsalio.basic.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalio.basic.net.R;

/**
 * 带动画的dialog
 */
public class HeTCustomNetWorkProgressDialog extends Dialog {

    private ImageView mImageView;

    private AnimationDrawable mAnimation;

    private TextView mLoadingTv;
    private Context context;

    public HeTCustomNetWorkProgressDialog(Context context) {
        this(context, android.R.color.transparent);
    }

    public HeTCustomNetWorkProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.hetbasic_app_progress_dialog);
        mLoadingTv = (TextView) findViewById(R.id.process_loading_view_text);
        mImageView = (ImageView) findViewById(R.id.loading_animation);
        // The layout's image must carry an AnimationDrawable for this cast to succeed; a null
        // drawable leaves mAnimation null, which the start and stop helpers check for.
        mAnimation = (AnimationDrawable) mImageView.getDrawable();
        setCancelable(false);
    }

    /**
     * The cast succeeds only when the dialog was built with an Activity as its context.
     */
    public Activity getActivity() {
        return (Activity) context;
    }

    public void showProgressDialog(String message) {
        startAnimation();
        setContent(message);
        show();
    }

    public void hideProgressDialog() {
        stopAnimation();
    }

    private void setContent(String message) {
        // A null or empty message falls back to the common loading string resource.
        mLoadingTv.setText(TextUtils.isEmpty(message) ? context.getResources().getString(R.string.common_basic_is_loading) : message);
    }

    private void startAnimation() {
        if (mAnimation != null) {
            // Checking isRunning first means repeated show calls leave an already running
            // animation alone.
            if (!mAnimation.isRunning()) {
                mAnimation.start();
            }
        }
    }

    private void stopAnimation() {
        if (mAnimation != null) {
            if (mAnimation.isRunning()) {
                mAnimation.stop();
            }
        }
    }

}
