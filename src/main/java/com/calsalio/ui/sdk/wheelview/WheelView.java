/*
 * Draws the adapter's rows in fixed 40 dp slots around currentItem, framed by two lines at the
 * centre. A touch drag accumulates dragOffset and converts each full row height into one
 * setCurrentItem step. On release, the remaining half row decides one last step. Every change of
 * row goes through setCurrentItem, which checks the range and notifies the changing listeners.
 */
package com.calsalio.ui.sdk.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of its adapter around the current row, which sits in
 * the middle between two lines. Dragging moves the current row one step per row height.
 */
public class WheelView extends View {
    /**
     * Default row count; together with the row height it gives the preferred height.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int currentItem = 0;
    private WheelViewAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height fixed at 40 dp in pixels; it sets the slot spacing, the preferred height and the
     * drag step size.
     */
    private final int itemHeight;
    private float lastY;
    /**
     * Pixels dragged since the last row step, positive downward; rows are drawn shifted by it, and
     * it is reset on touch down and release.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setVisibleItems(int count) {
        // Preferred height is rows × row height, so a new count needs a new measure.
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The current row index stays as it is; callers move it with setCurrentItem.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to row index and tells the changing listeners when it differs from the current one.
     * An index outside the adapter's rows is ignored.
     */
    public void setCurrentItem(int index) {
        // Without an adapter or rows, the current index cannot move.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Listeners hear only real changes; setting the same row again does nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without breaking this loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for visibleItems row heights, e.g. 5 × 40 dp = 200 dp, unless the parent's spec
        // forces or caps another height.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        // The two lines sit half a row above and below the centre, boxing the current row.
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (viewAdapter == null) {
            return;
        }
        // Ascent is negative, so this offset moves the baseline down by half the glyph height and
        // centres the text on each slot's y.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        // Draws one extra row beyond each visible edge, so rows sliding in during a drag already
        // show. For 5 visible rows, half is 3, giving offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            CharSequence text = viewAdapter.getItemText(index);
            // A null text leaves the slot empty; SimpleWheelViewAdapter returns null for indexes
            // outside its list, which covers rows before the first and after the last.
            if (text == null) {
                continue;
            }
            textPaint.setColor(viewAdapter.getItemTextColor(index));
            canvas.drawText(text.toString(), getWidth() / 2f, centerY + i * itemHeight + dragOffset + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the wheel disabled or no adapter set, touches get the default View handling.
        if (!isEnabled() || viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down by a row height shows the row above, dragging up the row below.
                while (dragOffset >= itemHeight && currentItem > 0) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset <= -itemHeight && currentItem < viewAdapter.getItemsCount() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of at least half a row counts as one more step. With 60 px left and
                // 120 px rows, row 3 becomes row 2. At either end, setCurrentItem ignores the
                // out-of-range index.
                if (dragOffset >= itemHeight / 2f) {
                    setCurrentItem(currentItem - 1);
                } else if (dragOffset <= -itemHeight / 2f) {
                    setCurrentItem(currentItem + 1);
                }
                // Clearing the offset snaps the rows back into their slots.
                dragOffset = 0;
                invalidate();
                break;
        }
        // Consumes every event of an enabled wheel with an adapter, including ACTION_DOWN, so the
        // later move and up events arrive here.
        return true;
    }
}
