package com.calsalio.ui.sdk.wheelview;

/**
 * The rows of a WheelView: how many there are, the text of each and its colour.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Is asked for indexes outside 0..count-1; returning null there leaves that row empty.
     */
    CharSequence getItemText(int index);

    int getItemTextColor(int index);
}
