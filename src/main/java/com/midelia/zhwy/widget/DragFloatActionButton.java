/*
 * Handles its own touch stream in raw screen coordinates. DOWN records the start point and the
 * last point. MOVE switches to dragging once the finger is more than a quarter of the button's
 * width from the start, then shifts the button by each step's delta. UP clicks only if no drag
 * happened, and the position, set with setX and setY, is clamped to the parent's area.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A floating button the user can drag inside its parent; a touch that does not move is a click.
 */
public class DragFloatActionButton extends FloatingActionButton {
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates do not shift as the view moves, so the deltas between events stay
        // correct while dragging.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a 56 px wide button starts dragging after more than 14 px of travel,
                // and smaller jitter still counts as a click.
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > getWidth() / 4f) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveBy(x - mLastX, y - mLastY);
                }
                // The last point is updated even before dragging starts, so the first drag step
                // moves only by the delta since the previous event, not by the whole travel so
                // far.
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!mDragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never clicks.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        // When the parent is not a ViewGroup there is no right or bottom limit, only the floor of
        // 0.
        float maxX = parent instanceof ViewGroup ? parent.getWidth() - getWidth() : Float.MAX_VALUE;
        float maxY = parent instanceof ViewGroup ? parent.getHeight() - getHeight() : Float.MAX_VALUE;
        setX(Math.max(0, Math.min(maxX, getX() + dx)));
        setY(Math.max(0, Math.min(maxY, getY() + dy)));
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
