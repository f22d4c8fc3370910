/*
 * Shows the daily data report screen: a date picker in day mode, four line charts and a
 * pull-to-refresh container. onCreateView inflates the layout and binds the annotated fields
 * through the generated binder. It then configures the picker and fills every chart. onViewCreated
 * runs afterwards and attaches the refresh header and listeners. Picker clicks only log, a refresh
 * only stops itself after a delay, and each chart gets a new copy of the same fixed sample data
 * from getData. Fields are valid from binding until onDestroyView unbinds them to null.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.midelia.zhwy.R;
import com.midelia.zhwy.util.ChartUtils;
import com.midelia.zhwy.widget.PickDateView;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据报告日
 */

public class DataReportOfDayFragment extends Fragment {
    /**
     * Log tag. It is an instance field here, unlike the static tag in the weekly fragment.
     */
    private String TAG = "DataReportOfDayFragment";
    @Bind(R.id.tv_monitoringPeriod)
    TextView mTvMonitoringPeriod;
    @Bind(R.id.tv_monitoringPeriod_value)
    TextView mTvMonitoringPeriodValue;
    @Bind(R.id.tv_sleepTime)
    TextView mTvSleepTime;
    @Bind(R.id.tv_sleepTime_value)
    TextView mTvSleepTimeValue;
    @Bind(R.id.tv_quality)
    TextView mTvQuality;
    @Bind(R.id.tv_quality_value)
    TextView mTvQualityValue;
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.ll_sleepReference)
    LinearLayout mLlSleepReference;
    @Bind(R.id.view_line_1)
    View mViewLine1;
    @Bind(R.id.tv_heartRate)
    TextView mTvHeartRate;
    @Bind(R.id.chart2)
    LineChart mChart2;
    @Bind(R.id.tv_heart_rate_stand)
    TextView mTvHeartRateStand;
    @Bind(R.id.view_line_2)
    View mViewLine2;
    @Bind(R.id.tv_huxiRate)
    TextView mTvHuxiRate;
    @Bind(R.id.chart3)
    LineChart mChart3;
    @Bind(R.id.tv_huxi_rate_stand)
    TextView mTvHuxiRateStand;
    @Bind(R.id.view_line_3)
    View mViewLine3;
    @Bind(R.id.tv_tidong_acount)
    TextView mTvTidongAcount;
    @Bind(R.id.chart4)
    LineChart mChart4;
    /**
     * Bound to a custom date picker rather than a TextView despite the prefix. initView sets its
     * mode and click listeners.
     */
    @Bind(R.id.tv_time)
    PickDateView mTvTime;
    /**
     * Read both here and from a delayed runnable, so it can be null once onDestroyView has run.
     */
    @Bind(R.id.refresh_layout)
    PowerRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the layout params resolve.
        View view = inflater.inflate(R.layout.lay_datareportofday_fragment, container, false);
        // Must run before initView and initData, which read the bound fields immediately; without
        // it they would hit null fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Passes the fixed mode string "DAY", while the weekly fragment passes its constructor
        // argument instead.
        mTvTime.setType("DAY");
        // Left and right clicks only log the time string the picker reports; no data is reloaded.
        mTvTime.setOnLeftClickListener(new PickDateView.OnLeftClickListener() {
            @Override
            public void onLeftClick(String time) {
                Log.i(TAG, "onLeftClick: " + time);
            }
        });
        mTvTime.setOnRightClickListener(new PickDateView.OnRightClickListener() {
            @Override
            public void onRightClick(String time) {
                Log.i(TAG, "onRightClick: " + time);
            }
        });
    }

    private void initData() {
        // Each chart is set up first and then given its own new list from getData, so no entry
        // list is shared between charts.
        ChartUtils.initChart(mChart);
        ChartUtils.notifyDataSetChanged(mChart, getData(), ChartUtils.dayValue);
        ChartUtils.initChart(mChart2);
        ChartUtils.notifyDataSetChanged(mChart2, getData(), ChartUtils.dayValue);
        ChartUtils.initChart(mChart3);
        ChartUtils.notifyDataSetChanged(mChart3, getData(), ChartUtils.dayValue);
        ChartUtils.initChart(mChart4);
        ChartUtils.notifyDataSetChanged(mChart4, getData(), ChartUtils.dayValue);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so mRefreshLayout is already bound. The header
        // gets a gray text colour resource, unlike the one on the weekly screen.
        YEHeaderView header = new YEHeaderView(getActivity(), R.color.text_gray);
        mRefreshLayout.addHeader(header);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                // Ends the refresh after 1000 ms. The runnable reads the field when it runs, not
                // when it is posted.
                mRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        // The view may be destroyed and unbound during the delay, which leaves the
                        // field null. This check avoids a NullPointerException in that case.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.stopRefresh(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore: ");

            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new PowerRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child) {
                // Returns true only for a non-null child with a positive vertical scroll offset.
                // For example, scrollY 0 gives false, meaning the child is at its top.
                return child != null && child.getScrollY() > 0;

            }
        });

    }

    /**
     * Builds a new list of seven entries, all at x 0, with y values 15, 15, 15, 20, 25, 20, 20.
     */
    private List<Entry> getData() {
        List<Entry> enties = new ArrayList<Entry>();
        enties.add(new Entry(0, 15));
        enties.add(new Entry(0, 15));
        enties.add(new Entry(0, 15));
        enties.add(new Entry(0, 20));
        enties.add(new Entry(0, 25));
        enties.add(new Entry(0, 20));
        enties.add(new Entry(0, 20));
        return enties;
    }

    /**
     * Unbinding after super nulls every bound field, which is what the null check in the refresh
     * runnable relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
