package com.calsalio.ui.sdk.wheelview;

import android.content.Context;

import com.calsalio.ui.sdk.R;

import java.util.List;

/**
 * One text row per list entry; the wheel's current row is drawn in the tint colour, the others in
 * grey.
 */
public class SimpleWheelViewAdapter implements WheelViewAdapter {
    private final Context context;
    private final WheelView wheelView;
    private final List<String> items;

    public SimpleWheelViewAdapter(Context context, WheelView wheelView, List<String> items) {
        this.context = context;
        this.wheelView = wheelView;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range rows give null, which WheelView skips, so slots above the first and below
        // the last row stay blank.
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    public int getItemTextColor(int index) {
        // The colour follows the wheel's current row, so wheelView must be the wheel this adapter
        // is set on.
        return context.getResources().getColor(index == wheelView.getCurrentItem() ? R.color.tint_color : R.color.textcolor_99);
    }
}
