package com.midelia.zhwy.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * The look of the sleep report charts, and their data with x labels for a day (hours of the night),
 * a week (weekdays) or a month (days).
 */
public class ChartUtils {
    /**
     * The kinds of report taken by xLabel and notifyDataSetChanged. Any other value labels x as a
     * day of the month.
     */
    public static final int dayValue = 0;
    public static final int weekValue = 1;
    public static final int monthValue = 2;

    /**
     * One label per x index, two hours apart, starting at 22:00. An x past the last label gets an
     * empty label.
     */
    private static final String[] NIGHT_HOURS = {"22:00", "00:00", "02:00", "04:00", "06:00", "08:00", "10:00"};
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** A chart without description, legend, right axis or scaling, its axes in light grey. */
    public static LineChart initChart(LineChart chart) {
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineColor(Color.LTGRAY);
        YAxis yAxis = chart.getAxisLeft();
        // The y axis starts at zero even when every value is higher.
        yAxis.setAxisMinimum(0);
        yAxis.setTextColor(Color.GRAY);
        yAxis.setGridColor(Color.LTGRAY);
        yAxis.setAxisLineColor(Color.LTGRAY);
        // Five labels, not forced, so the chart may round the step between them.
        yAxis.setLabelCount(5, false);
        return chart;
    }

    /** The x label of a value for the kind of report: dayValue, weekValue or monthValue. */
    public static String xLabel(float value, int valueType) {
        // x is rounded to the nearest index: 1.4 gives index 1 and 1.6 gives index 2. A negative
        // index gets an empty label.
        int index = Math.round(value);
        if (index < 0) {
            return "";
        }
        switch (valueType) {
            case dayValue:
                return index < NIGHT_HOURS.length ? NIGHT_HOURS[index] : "";
            case weekValue:
                return index < WEEKDAYS.length ? WEEKDAYS[index] : "";
            default:
                // Month indexes are zero-based: index 0 is "1日" and index 29 is "30日". There is no
                // upper limit.
                return (index + 1) + "日";
        }
    }

    /** Puts the values in the chart (its one data set kept, or a new one) and labels x by the kind of report. */
    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, final int valueType) {
        // The formatter is replaced on every call, so the kind of report can change from one call
        // to the next.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabel(value, valueType);
            }
        });
        // A chart that already has a data set keeps its styling and only its values change. Only a
        // new data set gets the colours below.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(values);
            chart.getData().notifyDataChanged();
        } else {
            LineDataSet set = new LineDataSet(values, "");
            set.setColor(Color.parseColor("#29B6F6"));
            set.setCircleColor(Color.parseColor("#0277BD"));
            set.setLineWidth(2f);
            set.setCircleRadius(3f);
            set.setDrawCircleHole(false);
            set.setDrawValues(false);
            set.setHighlightEnabled(false);
            chart.setData(new LineData(set));
        }
        // The chart is told of the new data before invalidate, so its axis ranges are worked out
        // again from the new values before the redraw.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
