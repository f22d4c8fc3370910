// Stand-in for MPAndroidChart, which no registry here serves: a line chart drawn from its data sets, with a left and a
// right value axis, an x axis, grid lines and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Kept only for its getter: this stub never draws a legend, while MPAndroidChart draws one
     * from the data sets' labels and colours.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mDrawGridBackground;
    private boolean mScaleEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Only stored and reported by isScaleXEnabled; this stub handles no touch, whereas
     * MPAndroidChart lets the user pinch-zoom and drag the chart when scaling is on.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleEnabled;
    }

    /** Space (dp) added around the drawing area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /** Takes the axes' ranges from the data again. */
    public void notifyDataSetChanged() {
        if (isEmpty()) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both value axes get the range of all data sets here, whereas MPAndroidChart gives each
        // axis only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The y positions of the labels of a value axis, from its minimum to its maximum. */
    public static float[] yLabelValues(AxisBase axis) {
        int count = axis.getLabelCount();
        float[] values = new float[count];
        // Labels are spread evenly from minimum to maximum, so 0 to 7 with 4 labels gives 0, 2.33,
        // 4.67 and 7; MPAndroidChart rounds the interval to a tidy step unless the label count is
        // forced.
        float step = (axis.mAxisMaximum - axis.mAxisMinimum) / (count - 1);
        for (int i = 0; i < count; i++) {
            values[i] = axis.mAxisMinimum + step * i;
        }
        return values;
    }

    /** The x positions that get labels: whole values within the axis range, at most the label count of them. */
    public static List<Float> xLabelValues(AxisBase axis) {
        List<Float> values = new ArrayList<>();
        int first = (int) Math.ceil(axis.mAxisMinimum);
        int last = (int) Math.floor(axis.mAxisMaximum);
        if (last < first) {
            return values;
        }
        // Only whole values get labels here, whereas MPAndroidChart picks rounded intervals that
        // may be fractional unless granularity sets a minimum step.
        int step = Math.max(1, (int) Math.ceil((last - first + 1) / (double) axis.getLabelCount()));
        for (int x = first; x <= last; x += step) {
            values.add((float) x);
        }
        return values;
    }

    private float xPixel(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (x - mXAxis.mAxisMinimum) / range * mContent.width();
    }

    private float yPixel(YAxis axis, float y) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float fraction = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) {
            fraction = 1 - fraction;
        }
        return mContent.bottom - fraction * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (isEmpty()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        YAxis values = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        mPaint.setTextSize(dp(values.getTextSize()));
        float labelWidth = 0;
        for (float v : yLabelValues(values)) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(values.getValueFormatter().getFormattedValue(v, values)));
        }
        float left = dp(mExtraLeft) + (mAxisLeft.isEnabled() ? labelWidth + dp(mAxisLeft.getXOffset()) * 2 : dp(5));
        float right = getWidth() - dp(mExtraRight) - (mAxisRight.isEnabled() ? labelWidth + dp(mAxisRight.getXOffset()) * 2 : dp(5));
        float xText = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0;
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = dp(mExtraTop) + dp(5) + (xOnTop ? xText : 0);
        float bottom = getHeight() - dp(mExtraBottom) - dp(5) - (xOnTop ? 0 : xText);
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xOnTop);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right, mContent.bottom - dp(2), mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean onLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = onLeft ? mContent.left : mContent.right;
        for (float v : yLabelValues(axis)) {
            float y = yPixel(axis, v);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextSize(dp(axis.getTextSize()));
                mPaint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = onLeft ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            float y = yPixel(axis, 0);
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean onTop) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float lineY = onTop ? mContent.top : mContent.bottom;
        for (float v : xLabelValues(mXAxis)) {
            float x = xPixel(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(dp(mXAxis.getTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                float y = onTop ? lineY - dp(mXAxis.getYOffset()) : lineY + dp(mXAxis.getYOffset()) + mPaint.getTextSize();
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, y, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        // Every set is drawn against the left axis, or the right one only when the left is
        // disabled, while MPAndroidChart uses each set's own axis dependency.
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        // Entries are joined by straight segments only; the cubic, horizontal-bezier and stepped
        // line modes of MPAndroidChart are not drawn here.
        Path path = new Path();
        boolean started = false;
        for (Entry e : set.getValues()) {
            if (e.getX() < mXAxis.mAxisMinimum || e.getX() > mXAxis.mAxisMaximum) {
                continue;
            }
            float x = xPixel(e.getX());
            float y = yPixel(axis, e.getY());
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        if (set.isDrawCirclesEnabled()) {
            for (Entry e : set.getValues()) {
                if (e.getX() < mXAxis.mAxisMinimum || e.getX() > mXAxis.mAxisMaximum) {
                    continue;
                }
                float x = xPixel(e.getX());
                float y = yPixel(axis, e.getY());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(9));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.getValues()) {
                if (e.getX() >= mXAxis.mAxisMinimum && e.getX() <= mXAxis.mAxisMaximum) {
                    // Values are printed with String.valueOf at a fixed 9dp size, whereas
                    // MPAndroidChart uses the data set's value formatter and value text size.
                    canvas.drawText(String.valueOf(e.getY()), xPixel(e.getX()), yPixel(axis, e.getY()) - dp(5), mPaint);
                }
            }
        }
    }
}
