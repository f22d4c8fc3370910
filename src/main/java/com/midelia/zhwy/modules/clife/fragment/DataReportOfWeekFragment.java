/*
 * Shows a data report screen: a date picker whose mode comes from the constructor, two line charts
 * and a pull-to-refresh container. onCreateView inflates the layout and binds the fields through
 * the generated binder. It then configures the picker and fills both charts from the fixed sample
 * list in getData. onViewCreated runs next and attaches the refresh header and listeners. Picker
 * clicks only log, and a refresh only stops itself after a delay. Bound fields stay valid until
 * onDestroyView unbinds them.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 数据报告 周
 */
@SuppressLint("ValidFragment")
public class DataReportOfWeekFragment extends Fragment {
    private static final String TAG = "DataReportOfWeekFragmen";
    @Bind(R.id.tv_dailyAverage_value)
    TextView mTvDailyAverageValue;
    @Bind(R.id.tv_dailySleep_value)
    TextView mTvDailySleepValue;
    @Bind(R.id.tv_weekRecord_value)
    TextView mTvWeekRecordValue;
    @Bind(R.id.tv_thisweek)
    TextView mTvThisweek;
    @Bind(R.id.tv_sleepScore)
    TextView mTvSleepScore;
    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.view_line_1)
    View mViewLine1;
    @Bind(R.id.tv_sleepTimeLeth)
    TextView mTvSleepTimeLeth;
    @Bind(R.id.chart1)
    LineChart mChart1;
    @Bind(R.id.view_line_2)
    View mViewLine2;
    @Bind(R.id.refresh_layout)
    PowerRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_time)
    PickDateView mTvTime;

    /**
     * Defaults to "WEEK", but the only constructor always overwrites it with the caller's value,
     * so the default is never seen.
     */
    String type = "WEEK";

    /**
     * Stores the mode string that initView later hands to the date picker. The lint suppression on
     * the class covers this non-default constructor.
     */
    public DataReportOfWeekFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_datareportofweekfragment, container, false);
        // Binding must come before initView and initData, because both read the bound fields at
        // once.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Uses the constructor value, so this one class can run the picker in whatever mode the
        // caller passes.
        mTvTime.setType(type);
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
        // Both charts are set up and then filled with separate fresh lists. They use
        // ChartUtils.dayValue, the same argument the daily screen passes.
        ChartUtils.initChart(mChart);
        ChartUtils.notifyDataSetChanged(mChart, getData(), ChartUtils.dayValue);
        ChartUtils.initChart(mChart1);
        ChartUtils.notifyDataSetChanged(mChart1, getData(), ChartUtils.dayValue);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the header without a colour argument, unlike the daily screen. mRefreshLayout is
        // already bound because onViewCreated follows onCreateView.
        YEHeaderView header = new YEHeaderView(getActivity());
        mRefreshLayout.addHeader(header);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "onRefresh: ");
                // Stops the refresh after 1000 ms. The field is read when the runnable executes,
                // not when it is posted.
                mRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        // Guards against the view being unbound during the delay, since unbinding
                        // nulls this field.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.stopRefresh(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Load-more only logs; nothing is appended.
                Log.e(TAG, "onLoadMore: ");

            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new PowerRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child) {
                // Returns true only when the child exists and is scrolled past offset 0.
                return child != null && child.getScrollY() > 0;

            }
        });

    }

    /**
     * Seven entries with x from 0 to 6 and y values 15, 15, 15, 20, 25, 20, 20, so each point has
     * its own x position.
     */
    private List<Entry> getData() {
        List<Entry> enties = new ArrayList<Entry>();
        enties.add(new Entry(0, 15));
        enties.add(new Entry(1, 15));
        enties.add(new Entry(2, 15));
        enties.add(new Entry(3, 20));
        enties.add(new Entry(4, 25));
        enties.add(new Entry(5, 20));
        enties.add(new Entry(6, 20));
        return enties;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super nulls every bound field, which the delayed refresh runnable checks
        // for.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
