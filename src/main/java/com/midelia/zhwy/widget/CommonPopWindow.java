/*
 * Builds a focusable PopupWindow from a layout through the nested Builder, which inflates the
 * layout, copies its settings onto a new window and lets the caller wire child views before
 * returning it. The window applies the builder's dim level as the host Activity window's alpha
 * when shown and restores alpha 1 on dismiss. With a Context that is not an Activity, no dimming
 * happens.
 */
package com.midelia.zhwy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from one layout: the caller wires the layout's views in
 * {@link ViewInterface#getChildView}, and while it shows the window behind is dimmed to the
 * background level (1 = not dimmed).
 */
public class CommonPopWindow extends PopupWindow {
    private final Context mContext;
    /**
     * Copied in by Builder.create; the private constructor leaves it at 1, so a window dims only
     * if the builder set a lower level.
     */
    private float mBackGroundLevel = 1f;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopWindow(Context context, View contentView, int width, int height) {
        // The last argument makes the window focusable from the start; create may change that
        // later.
        super(contentView, width, height, true);
        this.mContext = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(mBackGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowAlpha(mBackGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every call to dismiss restores full opacity, whatever level was used when the window was
        // shown.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Needs an Activity context, because the dim is the alpha of the Activity's own window;
        // any other context leaves the screen unchanged.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mBackGroundLevel = 1f;
        /**
         * A value of -1 means the window keeps PopupWindow's default animation.
         */
        private int mAnimationStyle = -1;
        private boolean mOutsideTouchable = true;
        private ViewInterface mViewInterface;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setView(int layoutResId) {
            this.mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.mBackGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.mOutsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.mViewInterface = listener;
            return this;
        }

        public CommonPopWindow create() {
            // Inflating with no parent means the root's XML layout params are not applied, so the
            // size comes only from mWidth and mHeight.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopWindow window = new CommonPopWindow(mContext, view, mWidth, mHeight);
            window.mBackGroundLevel = mBackGroundLevel;
            // The transparent background lets outside touches dismiss the popup without drawing
            // any visible background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(mOutsideTouchable);
            // Focusable follows the outside-touchable flag, so setOutsideTouchable(false) also
            // makes the window non-focusable and overrides the constructor's true.
            window.setFocusable(mOutsideTouchable);
            if (mAnimationStyle != -1) {
                window.setAnimationStyle(mAnimationStyle);
            }
            if (mViewInterface != null) {
                // This runs after the window is built and gets the same inflated view that became
                // its content, so listeners wired here act on the views that are shown.
                mViewInterface.getChildView(view, mLayoutResId);
            }
            return window;
        }
    }
}
