package com.calsalio.ui.sdk.wheelview;

/**
 * Hears a wheel's current row change from oldValue to newValue (row indexes).
 */
public interface OnWheelChangedListener {
    /**
     * Called only after the wheel's current row is already newValue.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
