// Stand-in for MPAndroidChart, which no registry here serves: an axis: its range, labels, line and grid.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    public float mAxisMinimum;
    public float mAxisMaximum;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter set, or one that writes the value with as few decimals as it needs. */
    public IAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            // Left unset, the default made here always keeps at most one decimal; the library's
            // default takes its number of decimals from the axis range instead.
            final DecimalFormat format = new DecimalFormat("###,###,##0.#");
            return new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return mValueFormatter;
    }

    /** How many labels (2 to 25); with force they are spread evenly over the whole range. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomMinimum;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMaximum;
    }

    /** Sets the range from the data's, where no bound was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMinimum ? mAxisMinimum : dataMin;
        float max = mCustomMaximum ? mAxisMaximum : dataMax;
        // Where the bounds meet, only a bound not set by hand moves by 1 here, or the maximum if
        // both were set; the library moves both.
        if (min == max) {
            if (!mCustomMinimum) {
                min -= 1f;
            }
            if (!mCustomMaximum || min == max) {
                max += 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        // The width is stored as given here, as in setGridLineWidth; the library converts both
        // widths from dp to pixels.
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }
}
