/*
 * Each gesture is a small state machine held in direction. ACTION_DOWN records the start point and
 * resets it to NONE, the first MOVE past the slop fixes it and calls start, and UP or CANCEL calls
 * stop for the same value and resets it. Moves in between are ignored, so a gesture gives at most
 * one start and one matching stop, even if the finger changes course.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A layer over a camera picture that turns a finger's slide into a direction: when the slide
 * first goes past the touch slop its main axis picks left, right, up or down and the listener
 * hears that direction's SlideDown (start turning); when the finger lifts it hears the same
 * direction's SlideUp (stop).
 */
public class DirectionControlView extends View {

    public interface DirectionControlListener {
        void leftSlideUp();

        void rightSlideUp();

        void upSlideUp();

        void downSlideUp();

        void leftSlideDown();

        void rightSlideDown();

        void upSlideDown();

        void downSlideDown();
    }

    /**
     * NONE means no direction has been chosen for the current gesture; the other four each select
     * one of the listener's pairs.
     */
    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int UP = 3;
    private static final int DOWN = 4;

    /**
     * The platform's touch slop in pixels for this display; a slide shorter than this never picks
     * a direction.
     */
    private final int touchSlop;
    private DirectionControlListener listener;
    private float downX;
    private float downY;
    private int direction = NONE;

    public DirectionControlView(Context context) {
        this(context, null);
    }

    public DirectionControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setControlStateListener(DirectionControlListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                direction = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once chosen, the direction is kept for the whole gesture, and later moves do not
                // re-evaluate it.
                if (direction == NONE) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop) {
                        // Ties go to the horizontal axis. Example with a slop of 24: dx = -30, dy
                        // = 20 picks LEFT, and dx = 10, dy = 40 picks DOWN, because screen y grows
                        // downward.
                        direction = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? LEFT : RIGHT) : (dy < 0 ? UP : DOWN);
                        start(direction);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that never passed the slop sends no stop, since it sent no start.
                if (direction != NONE) {
                    stop(direction);
                    direction = NONE;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start(int direction) {
        if (listener == null) {
            return;
        }
        switch (direction) {
            case LEFT:
                listener.leftSlideDown();
                break;
            case RIGHT:
                listener.rightSlideDown();
                break;
            case UP:
                listener.upSlideDown();
                break;
            // Only DOWN reaches this default, because start is called only after a direction has
            // been chosen.
            default:
                listener.downSlideDown();
                break;
        }
    }

    private void stop(int direction) {
        if (listener == null) {
            return;
        }
        switch (direction) {
            case LEFT:
                listener.leftSlideUp();
                break;
            case RIGHT:
                listener.rightSlideUp();
                break;
            case UP:
                listener.upSlideUp();
                break;
            // As in start, only DOWN reaches this default.
            default:
                listener.downSlideUp();
                break;
        }
    }
}
