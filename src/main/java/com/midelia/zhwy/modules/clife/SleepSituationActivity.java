/*
 * Shows a sleep environment index for one device: a level as text and a seven-day trend drawn as
 * two line series. onCreate reads the device from the intent, sets up the title bar and refresh
 * layout, then issues two independent HTTP requests. The chart request turns paged day records
 * into three parallel lists of dates, levels and derived levels. Placeholder points and filler
 * days pad these lists, the levels are mapped to heights 0 to 4, and two entry lists go to
 * setChartData. The detail request fills the level text and is the only one repeated on
 * pull-to-refresh, so the chart is built once per activity instance.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.BoxRecordListBean;
import com.midelia.zhwy.modules.clife.bean.DataBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.util.TimeFormatUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * 睡眠趋势 7天，睡眠环境指数
 */

public class SleepSituationActivity extends BaseActivity {


    /**
     * The generated view binder writes these package-private fields directly, so they must stay
     * non-private and keep the IDs the binder looks up.
     */
    @Bind(R.id.tv_situation)
    TextView tvSituation;
    @Bind(R.id.tv_refresh_time)
    TextView tvRefreshTime;
    @Bind(R.id.title_bar)
    ClifeTitlebar titlebar;
    @Bind(R.id.chart_sleep_situation)
    LineChart chartSleepSituation;
    @Bind(R.id.refresh_layout)
    PowerRefreshLayout mRefreshLayout;

    private static final String TAG = "SleepSituationActivity";
    /**
     * Set from the launching intent and may stay null, in which case deviceId keeps its empty
     * default and both requests still send it.
     */
    private DeviceModel mDeviceModel;
    private String deviceId = "";
    @Bind(R.id.tv_tip_time)
    TextView tvTipTime;

    /**
     * The extra key must match the one onCreate reads back with getSerializableExtra.
     */
    public static void start(Context context, DeviceModel deviceModel) {
        Intent intent = new Intent(context, SleepSituationActivity.class);
        intent.putExtra("deviceModel", deviceModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_sleep_situation);
        // Binding has to follow setContentView and precede every use of the annotated fields
        // below.
        ButterKnife.bind(this);
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        if (mDeviceModel != null) {
            deviceId = mDeviceModel.getDeviceId();
        }
        // initView and initChart touch bound views and both requests send deviceId, hence this
        // order; the two requests run independently and either may answer first.
        initView();
        loadChartData();
        loadData();
    }

    private void loadChartData() {
        initChart(chartSleepSituation);
        // The request asks for the first page with seven rows, one row per day of the trend.
        String url = "v1/app/clife/wisdomBox/dayDataPageList";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        params.put("pageIndex", 1);
        params.put("pageRows", 7);

        // The callback captures these three lists, and index i in each of them describes the same
        // chart point, so every add must happen to all three together.
        List<String> xData = new ArrayList<>();
        List<String> yData = new ArrayList<>();
        List<String> yData2 = new ArrayList<>();
        HetHttpApi.getInstance().hetGet(url, params, new IHetCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                Log.d(TAG, "dayDataPageList:onSuccess: code" + code + "==msg" + msg);
                // Only code 0 is treated as success; any other code shows the message in a toast
                // and leaves the chart empty.
                if (code == 0) {
                    BoxRecordListBean mBean = Beans.str2Bean(msg, BoxRecordListBean.class);
                    // With no records the chart keeps no data and shows the no-data text instead
                    // of lines.
                    if (mBean.getDataList() == null || mBean.getDataList().isEmpty()) {
                        chartSleepSituation.setNoDataText("暂无数据！");
                        return;
                    }

                    // Padding points hidden by the x-axis minimum of 5
                    xData.add("01-26");
                    xData.add("01-27");
                    xData.add("01-28");
                    xData.add("01-29");
                    xData.add("01-30");

                    // Each padding point gets a level in both series so all three lists keep the
                    // same length as xData.
                    yData.add("糟");
                    yData.add("差");
                    yData.add("中");
                    yData.add("良");
                    yData.add("优");

                    yData2.add("糟");
                    yData2.add("差");
                    yData2.add("中");
                    yData2.add("良");
                    yData2.add("优");

                    // The last record is the oldest day, because the list arrives newest first;
                    // filler days are counted back from it.
                    int size = mBean.getDataList().size();
                    String minDate = mBean.getDataList().get(size - 1).getDataTime();

                    // Filler days land between the padding and the real days. For example, 4
                    // records give 3 filler days, so xData holds 5 + 3 + 4 = 12 labels and indices
                    // 5 to 11 are on screen.
                    getMoreChartData(size, minDate, xData, yData, yData2);

                    List<String> xSource = new ArrayList<>();
                    List<String> ySource = new ArrayList<>();
                    List<String> y2Source = new ArrayList<>();
                    for (BoxRecordListBean.DataListBean bean : mBean.getDataList()) {
                        String dateTime = TimeFormatUtil.changeTimeFormat(bean.getDataTime(), "yyyy-MM-dd", "MM-dd");
                        xSource.add(dateTime);
                        ySource.add(bean.getLevel());
                        // The second series stores a level one step below the record's own level,
                        // derived by getYData2.
                        y2Source.add(getYData2(bean.getLevel()));
                    }
                    // Reversing puts the dates and their levels oldest first, so the three lists
                    // stay aligned.
                    Collections.reverse(xSource);
                    Collections.reverse(ySource);
                    Collections.reverse(y2Source);
                    xData.addAll(xSource);
                    yData.addAll(ySource);
                    yData2.addAll(y2Source);
                    chartSleepSituation.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // The axis value is an x index into xData; entries only use indices 0
                            // to xData.size() - 1.
                            return xData.get((int) value);
                        }
                    });
                    chartSleepSituation.invalidate();
                    final String[] type = new String[]{"糟", "差", "中", "良", "优"};
                    chartSleepSituation.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Heights 0 to 4 map back to the labels in the same order getYData
                            // uses; the modulo keeps any value from 5 up inside the array, e.g. 6
                            // shows as 差.
                            return type[(int) value % type.length];
                        }
                    });
                    chartSleepSituation.invalidate();
                    List<Entry> entryList = new ArrayList<>();

                    // Each entry's x is the list index and its y the level height, e.g. a real 中
                    // at index 9 becomes (9, 2).
                    for (int i = 0; i < xData.size(); i++) {
                        entryList.add(new Entry(i, getYData(yData.get(i))));
                    }

                    List<Entry> entryList2 = new ArrayList<>();

                    for (int i = 0; i < xData.size(); i++) {
                        entryList2.add(new Entry(i, getYData(yData2.get(i))));
                    }
                    setChartData(chartSleepSituation, entryList, entryList2);


                } else {
                    Toast.makeText(SleepSituationActivity.this, "错误信息：" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // A failed request is only logged; the chart keeps the no-data text set in
                // initChart.
                Log.d(TAG, "dayDataDetail:onFailed: code" + i + "==msg" + s);
            }
        });
    }

    /**
     * Fills the gap when fewer than seven records came back by stepping back one day at a time
     * from minDate. It collects a month-day label for each step and adds 优 to the first series and
     * 良 to the second. Labels are gathered newest first and reversed so they run oldest first into
     * the real days. An unparseable minDate falls back to today, and a size above 7 gives a
     * negative count that adds nothing.
     */
    private void getMoreChartData(int size, String minDate, List<String> xData, List<String> yData, List<String> yData2) {
        Log.i(TAG, "size: " + size + ",minDate: " + minDate);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date nowDate;
        try {
            nowDate = sdf.parse(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
            nowDate = new Date();
        }
        calendar.setTime(nowDate);
        int count = 7 - size;
        if (count != 0) {
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // The first filler is the day before minDate, never minDate itself, so no date
                // repeats a real record.
                calendar.add(Calendar.DATE, -1);
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd", Locale.CHINA);
                String a = sdf1.format(calendar.getTime());
                Log.i(TAG, "a: " + a);
                temp.add(a);
                yData.add("优");
                yData2.add("良");
            }
            Collections.reverse(temp);
            xData.addAll(temp);
        }
    }

    /**
     * Maps a level label to its chart height, from 0 for 糟 up to 4 for 优; any other text is drawn
     * at 4.
     */
    private int getYData(String yData) {
        int y;
        switch (yData) {
            case "糟":
                y = 0;
                break;
            case "差":
                y = 1;
                break;
            case "中":
                y = 2;
                break;
            case "良":
                y = 3;
                break;
            case "优":
                y = 4;
                break;
            default:
                y = 4;
                break;
        }
        return y;
    }

    /**
     * Derives the second series by lowering a level one step, with 糟 staying at 糟 as the floor;
     * unknown text gives 良, the same result as 优.
     */
    private String getYData2(String yData) {
        String y;
        switch (yData) {
            case "糟":
                y = "糟";
                break;
            case "差":
                y = "糟";
                break;
            case "中":
                y = "差";
                break;
            case "良":
                y = "中";
                break;
            case "优":
                y = "良";
                break;
            default:
                y = "良";
                break;
        }
        return y;
    }

    /**
     * When the chart already holds data, both series get the new values in place; otherwise the
     * two styled sets are built and attached. The reuse branch reads sets 0 and 1, so it relies on
     * data built by the other branch.
     */
    public void setChartData(LineChart chart, List<Entry> values, List<Entry> values2) {
        LineDataSet set1, set2;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
            set1.setValues(values);
            set2.setValues(values2);
            // The data recomputes its value bounds first, then the chart relays out its axes from
            // them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "0");
            // Series 1 uses separate line and circle colours, while series 2 uses one colour for
            // both. The set labels never show, because initChart turns the legend off.
            set1.setColor(ContextCompat.getColor(this, R.color.line_color_2));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(true);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            set1.setCircleColor(ContextCompat.getColor(this, R.color.line_color_3));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(false);

            // create a dataset and give it a type
            set2 = new LineDataSet(values2, "1");
            set2.setColor(ContextCompat.getColor(this, R.color.line_color_1));
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawCircles(true);
            set2.setDrawValues(false);
            set2.setHighlightEnabled(false);
            set2.setCircleColor(ContextCompat.getColor(this, R.color.line_color_1));
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setDrawCircleHole(false);

            // create a data object with the datasets
            LineData data = new LineData(set1, set2);


            // set data
            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Styles the chart before any data arrives: no description, legend, zoom or right axis, and
     * labelled bottom and left axes.
     */
    private void initChart(LineChart lineChart) {
        // no description text
        lineChart.getDescription().setEnabled(false);

        lineChart.setNoDataText("暂无数据！");

        lineChart.setDrawGridBackground(false);
        lineChart.setScaleEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // Extra right and bottom offsets give the last x label and the lowered x labels room
        // inside the view.
        lineChart.setExtraOffsets(0, 0, 25f, 5f);

        XAxis xAxis = lineChart.getXAxis();

        xAxis.setDrawAxisLine(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.gray_a5));
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setTextSize(14f);
        xAxis.setYOffset(10f);
        // Index 5 is the first filler day or, with seven records, the first real day, so the
        // visible axis begins there.
        xAxis.setAxisMinimum(5);

        YAxis yAxis = lineChart.getAxisLeft();

        yAxis.setDrawAxisLine(true);

        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setTextColor(ContextCompat.getColor(this, R.color.gray_a5));
        yAxis.setAxisLineColor(Color.GRAY);
        yAxis.setTextSize(14f);
        yAxis.setXOffset(10f);
        yAxis.setInverted(false);
        // Five labels match the five levels; passing false lets the axis choose their positions
        // instead of forcing an exact count.
        yAxis.setLabelCount(5, false);
    }

    /**
     * Requests yesterday's detail record for the device and shows its level in tvSituation.
     * Meanwhile the tip text shows today's date and the refresh label shows the hour and minute
     * when the request was sent.
     */
    private void loadData() {
        String url = "v1/app/clife/wisdomBox/dayDataDetail";
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("deviceId", deviceId);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateTime = sdf.format(new Date());
        tvTipTime.setText(dateTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);
        String dateTime2 = sdf.format(calendar.getTime());
        // dataTime is one calendar day back, e.g. a request made on the 10th asks for the 9th.
        params.put("dataTime", dateTime2);
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String time2 = sdf1.format(new Date());
        tvRefreshTime.setText(String.valueOf("刷新时间 " + time2));
        HetHttpApi.getInstance().hetGet(url, params, new IHetCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                Log.i(TAG, "onSuccess: code: " + code + "==msg: " + msg);

                // The body is parsed whatever the code; a parse failure is logged and the level
                // text is left as it was.
                try {
                    DataBean dataBean = GsonUtil.getInstance().toObject(msg, DataBean.class);
                    // The view update is posted to the main thread through runOnUiThread.
                    runOnUiThread(() -> tvSituation.setText(dataBean.getLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onSuccess: " + e.toString());
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // Failures are only logged, so the previous level and refresh time stay on screen.
                Log.e(TAG, "onFailed: code" + i + "==msg" + s);

            }


        });

    }

    private void initView() {
        titlebar.isSettingVisible(false);
        titlebar.isMorePage(false);
        titlebar.setRightIcon(R.drawable.sleepbox_bar_share);
        titlebar.setTitleBarName("睡眠环境指数");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_6));
        titlebar.setOnRightIconClickListener(new ClifeTitlebar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick(View view) {
                // The share icon only shows a toast saying sharing is not yet supported.
                Toast.makeText(SleepSituationActivity.this, "暂不支持分享功能！", Toast.LENGTH_SHORT).show();
            }
        });

        YEHeaderView header = new YEHeaderView(this);
        // The header is attached before the listener so a pull shows it from the start.
        mRefreshLayout.addHeader(header);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                // Refresh reloads only the level text, not the chart, and the header is stopped
                // right after the request is sent rather than when its reply arrives.
                loadData();
                mRefreshLayout.stopRefresh(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more only logs; no further pages are fetched.
                Log.e(TAG, "onLoadMore: ");
            }
        });
        // The callback returns true only when a child exists and sits at scroll offset 0, and
        // false for a null child.
        mRefreshLayout.setOnChildScrollUpCallback((parent, child) -> {
            if (child == null) {
                return false;
            } else return child.getScrollY() == 0;
        });

    }
}
