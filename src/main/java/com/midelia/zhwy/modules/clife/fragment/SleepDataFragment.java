/*
 * Shows a day's sleep summary for the user's bound sleep device, fetched through the HetSdk APIs,
 * on a pull-to-refresh screen. onCreateView inflates and binds the views and puts the four
 * RandomTextView fields into their starting state; onViewCreated installs the refresh header and
 * listener and runs the first load. initData asks for the bound device list, getSleepData requests
 * the summary for the first matching device, and its success callback fills the text fields.
 * Callbacks test a bound field for null because ButterKnife.unbind clears all of them once the
 * view is destroyed.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.open.lib.api.HetDeviceListApi;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.open.sdk.sleepble.api.HetSleepLaceReportApi;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.SleepSummaryBean;
import com.midelia.zhwy.mvp.DataReportActivity;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.ProgressRing;
import com.midelia.zhwy.widget.RandomTextView;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SleepDataFragment extends Fragment {
    private static final String TAG = "SleepDataFragment";
    /**
     * Bound fields are filled by the generated binder from the inflated layout; they are null
     * before onCreateView and after onDestroyView.
     */
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_quality)
    TextView tvQuality;
    @Bind(R.id.ring)
    ProgressRing mRing;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.tv_make)
    TextView mTvMake;
    @Bind(R.id.tv_line1)
    View mTvLine1;
    @Bind(R.id.tv_value_heartRate)
    RandomTextView mTvValueHeartRate;
    @Bind(R.id.tv_value_awake)
    RandomTextView mTvValueAwake;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.tv_line2)
    View mTvLine2;
    @Bind(R.id.tv_value_respiratoryRate)
    RandomTextView mTvValueRespiratoryRate;
    @Bind(R.id.tv_value_physicalActivity)
    RandomTextView mTvValuePhysicalActivity;
    @Bind(R.id.refresh_layout)
    PowerRefreshLayout mRefreshLayout;
    @Bind(R.id.rl_dataaAnalysis)
    LinearLayout mRlDataaAnalysis;
    @Bind(R.id.rl_heartRate)
    RelativeLayout mRlHeartRate;
    @Bind(R.id.textView6)
    TextView mTextView6;
    @Bind(R.id.rl_awake)
    RelativeLayout mRlAwake;
    @Bind(R.id.rl_respiratoryRate)
    RelativeLayout mRlRespiratoryRate;
    @Bind(R.id.rl_physicalActivity)
    RelativeLayout mRlPhysicalActivity;
    private String mSleepDeviceId = "YOUR_SLEEP_DEVICE_ID";

    /**
     * The factory passes no arguments; the fragment reads no arguments bundle.
     */
    public static SleepDataFragment newInstance() {
        return new SleepDataFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.lay_sleepdata_fragement, container, false);
        // Binding has to come first, since setTxtValue dereferences the bound counter fields.
        ButterKnife.bind(this, view);
        setTxtValue();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YEHeaderView header = new YEHeaderView(getActivity());
        mRefreshLayout.addHeader(header);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh: ");
                // A pull-down refresh reruns the same load as the first display; onLoadMore only
                // logs.
                initData();
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore: ");
            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new PowerRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child) {
                // Returns true only when the child is scrolled past offset zero, the usual
                // scroll-up test; the refresh layout decides when a pull may start
                // from this value.
                return child != null && child.getScrollY() > 0;
            }
        });

        // The first load runs without a pull gesture; the refresh indicator is then ended by the
        // initData callbacks.
        initData();
    }

    /**
     * 格式化时间
     */
    private String formatTime(Date date) {
        // A new formatter is built per call because SimpleDateFormat instances are not
        // thread-safe; the output is year, month and day only.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT, Locale.CHINA);
        return mSimpleDateFormat.format(date);
    }
    /**
     * Does nothing unless the SDK reports an authorised login, and in that case the refresh
     * indicator is stopped in its failed state.
     */
    private void initData() {
        // Without an authorised login no request is sent and the refresh indicator is stopped with
        // false, the failed state.
        if (HetSdk.getInstance().isAuthLogin()) {

            // The result may arrive after the view is destroyed, so each callback checks
            // mRefreshLayout before using it.
            HetDeviceListApi.getInstance().getBindList(new IHetCallback() {
                @Override
                public void onSuccess(int i, String s) {
                    Log.i(TAG, "getBindList:onSuccess: i:" + i + " s" + s);
                    if (mRefreshLayout == null) {
                        return;
                    }

                    // i is the SDK result code; only 0 parses s as a JSON device list, any other
                    // code skips straight to stopping the indicator.
                    if (i == 0) {
                        Type type = new TypeToken<List<DeviceModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<DeviceModel> mDeviceModelList = gson.fromJson(s, type);
                        // Only the first bound sleep device (type 6, subtype 1) is queried
                        for (DeviceModel deviceModel : mDeviceModelList) {
                            int deviceTypeId = deviceModel.getDeviceTypeId();
                            int deviceSubtypeId = deviceModel.getDeviceSubtypeId();
                            if (deviceTypeId == 6 && deviceSubtypeId == 1) {
                                String deviceId = deviceModel.getDeviceId();
                                getSleepData(deviceId);
                                break;
                            }
                        }
                    }
                    // The indicator stops as successful here, before the summary request answers
                    // and also when no device matched, in which case the fields keep their earlier
                    // values.
                    mRefreshLayout.stopRefresh(true);

                }

                @Override
                public void onFailed(int i, String s) {

                    Log.d(TAG, "getBindList:onFailed: s:" + s);
                    if (mRefreshLayout == null) {
                        return;
                    }
                    // A failed list request ends the refresh with false.
                    mRefreshLayout.stopRefresh(false);
                }
            });
        } else {
            mRefreshLayout.stopRefresh(false);
        }
    }
    private void getSleepData(String sleepId) {
        // The request date is today's date on the phone, in the FORMAT pattern.
        String time = formatTime(new Date());


        // The callback is the first argument; the device id, the date and 480 follow it.
        HetSleepLaceReportApi.getInstance().getSummaryDayData(new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                Log.i(TAG, "getSummaryDayData:onSuccess: ," + "i: " + ",s: " + s);
                // tvTime stands in for all bound fields, since unbind nulls them together; a late
                // callback returns without touching views.
                if (tvTime == null) {
                    return;
                }
                if (i == 0) {
                    Log.i(TAG, "getSummaryDayData:onSuccess: " + s);
                    Gson gson = new Gson();
                    SleepSummaryBean sleepSummaryBean = gson.fromJson(s, SleepSummaryBean.class);
                    // All values shown come from the nested day-data object of the parsed summary.
                    SleepSummaryBean.DreamUDayDataVOBean dreamUDayDataVO = sleepSummaryBean.getDreamUDayDataVO();
                    // The update time is parsed with FORMAT2 and rewritten with FORMAT, so only
                    // its year-month-day part is shown.
                    tvTime.setText(formatTime(dreamUDayDataVO.getUpdateTime(),FORMAT2,FORMAT));
                    tvQuality.setText(dreamUDayDataVO.getSleepQuality());
                    // A fixed label is set whatever the returned quality is.
                    mTv1.setText("健康型睡眠");
                    mTvValueHeartRate.setText(dreamUDayDataVO.getHeartRate());
                    mTvValueAwake.setText(dreamUDayDataVO.getLightWakeTimes());
                    mTvValueRespiratoryRate.setText(dreamUDayDataVO.getBreathRate());
                    mTvValuePhysicalActivity.setText(dreamUDayDataVO.getTurnOverTimes());
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // A failed summary request only logs; the fields keep their current values.
                Log.i(TAG, "getSummaryDayData:onFailed: ," + "i: " + ",s: " + s);
            }


        }, sleepId, time, 480);
    }
    private static final String FORMAT = "yyyy-MM-dd";
    /**
     * Input pattern for the update time read from the summary; FORMAT is the output pattern.
     */
    private static final String FORMAT2 = "yyyy-MM-dd hh:mm:ss";

    /**
     * 格式化时间
     */
    private String formatTime(String time,String inputPattern,String outputPattern) {

        // Patterns come from the caller, so one method turns any input layout into any output
        // layout.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.CHINA);
        Date date;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse error the current date is used, so an unreadable update time shows
            // today's date rather than failing.
            date = new Date();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.CHINA);

        return outputFormat.format(date);
    }
    /**
     * Gives each of the four metric counters the text "00" before any data arrives; the summary
     * callback later replaces it.
     */
    private void setTxtValue() {
        mTvValueHeartRate.setText("00");
        mTvValueHeartRate.setPianyilian(1);
        mTvValueHeartRate.start();

        mTvValueAwake.setText("00");
        mTvValueAwake.setPianyilian(1);
        mTvValueAwake.start();

        mTvValueRespiratoryRate.setText("00");
        mTvValueRespiratoryRate.setPianyilian(1);
        mTvValueRespiratoryRate.start();

        mTvValuePhysicalActivity.setText("00");
        mTvValuePhysicalActivity.setPianyilian(1);
        mTvValuePhysicalActivity.start();

    }

    @Override
    public void onDestroyView() {
        // After super.onDestroyView the view hierarchy is gone, so the bound references are
        // cleared next.
        super.onDestroyView();
        // Nulls every bound field; SDK callbacks that arrive after this point return without
        // touching views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_dataaAnalysis, R.id.rl_heartRate, R.id.rl_awake, R.id.rl_respiratoryRate, R.id.rl_physicalActivity})
    public void onClick(View view) {
        // The login check comes before the switch, so every one of the five items, the analysis
        // item included, shows the toast when unauthorised.
        if (!HetSdk.getInstance().isAuthLogin()){
            Toasts.showShort("未授权，请进行授权！");
            return;
        }
        switch (view.getId()) {
            // The analysis item only logs and opens nothing.
            case R.id.rl_dataaAnalysis:
                Log.d(TAG, "onClick: 数据分析");
                break;
            // The four metric items fall through to one shared destination, the data report
            // screen.
            case R.id.rl_heartRate:
            case R.id.rl_awake:
            case R.id.rl_respiratoryRate:
            case R.id.rl_physicalActivity:
                startActivity(new Intent(getActivity(), DataReportActivity.class));
                break;
        }
    }

}
