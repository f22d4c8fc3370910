/*
 * Connects DataReportOfDayFragment's annotated fields to views in its inflated layout. bind looks
 * up each id in the source view and stores it in the matching field, and unbind sets those same
 * fields back to null. The fragment calls bind from onCreateView before any field is read, and
 * calls unbind from onDestroyView. The fields are therefore usable only between those two calls.
 * Every lookup is required, so the layout must contain all twenty-one ids with compatible view
 * types.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

/**
 * Generic over T, so the same binder also serves subclasses of the fragment. It assigns the fields
 * directly, which only works while they are not private in the fragment.
 */
public class DataReportOfDayFragment$$ViewBinder<T extends DataReportOfDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView converts each found view to the field's
    // declared type, and the quoted field name is used only in the error text when the id is
    // missing or the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_monitoringPeriod, "field 'mTvMonitoringPeriod'");
    target.mTvMonitoringPeriod = finder.castView(view, R.id.tv_monitoringPeriod, "field 'mTvMonitoringPeriod'");
    view = finder.findRequiredView(source, R.id.tv_monitoringPeriod_value, "field 'mTvMonitoringPeriodValue'");
    target.mTvMonitoringPeriodValue = finder.castView(view, R.id.tv_monitoringPeriod_value, "field 'mTvMonitoringPeriodValue'");
    view = finder.findRequiredView(source, R.id.tv_sleepTime, "field 'mTvSleepTime'");
    target.mTvSleepTime = finder.castView(view, R.id.tv_sleepTime, "field 'mTvSleepTime'");
    view = finder.findRequiredView(source, R.id.tv_sleepTime_value, "field 'mTvSleepTimeValue'");
    target.mTvSleepTimeValue = finder.castView(view, R.id.tv_sleepTime_value, "field 'mTvSleepTimeValue'");
    view = finder.findRequiredView(source, R.id.tv_quality, "field 'mTvQuality'");
    target.mTvQuality = finder.castView(view, R.id.tv_quality, "field 'mTvQuality'");
    view = finder.findRequiredView(source, R.id.tv_quality_value, "field 'mTvQualityValue'");
    target.mTvQualityValue = finder.castView(view, R.id.tv_quality_value, "field 'mTvQualityValue'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.ll_sleepReference, "field 'mLlSleepReference'");
    target.mLlSleepReference = finder.castView(view, R.id.ll_sleepReference, "field 'mLlSleepReference'");
    // The divider fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_heartRate, "field 'mTvHeartRate'");
    target.mTvHeartRate = finder.castView(view, R.id.tv_heartRate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.chart2, "field 'mChart2'");
    target.mChart2 = finder.castView(view, R.id.chart2, "field 'mChart2'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_stand, "field 'mTvHeartRateStand'");
    target.mTvHeartRateStand = finder.castView(view, R.id.tv_heart_rate_stand, "field 'mTvHeartRateStand'");
    view = finder.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_huxiRate, "field 'mTvHuxiRate'");
    target.mTvHuxiRate = finder.castView(view, R.id.tv_huxiRate, "field 'mTvHuxiRate'");
    view = finder.findRequiredView(source, R.id.chart3, "field 'mChart3'");
    target.mChart3 = finder.castView(view, R.id.chart3, "field 'mChart3'");
    view = finder.findRequiredView(source, R.id.tv_huxi_rate_stand, "field 'mTvHuxiRateStand'");
    target.mTvHuxiRateStand = finder.castView(view, R.id.tv_huxi_rate_stand, "field 'mTvHuxiRateStand'");
    view = finder.findRequiredView(source, R.id.view_line_3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_tidong_acount, "field 'mTvTidongAcount'");
    target.mTvTidongAcount = finder.castView(view, R.id.tv_tidong_acount, "field 'mTvTidongAcount'");
    view = finder.findRequiredView(source, R.id.chart4, "field 'mChart4'");
    target.mChart4 = finder.castView(view, R.id.chart4, "field 'mChart4'");
    // castView infers its return type from the assignment target, here a PickDateView, so the
    // layout element must be that widget or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment drops its references to the destroyed
   * view hierarchy. Code that runs afterwards sees null rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mTvMonitoringPeriod = null;
    target.mTvMonitoringPeriodValue = null;
    target.mTvSleepTime = null;
    target.mTvSleepTimeValue = null;
    target.mTvQuality = null;
    target.mTvQualityValue = null;
    target.mChart = null;
    target.mLlSleepReference = null;
    target.mViewLine1 = null;
    target.mTvHeartRate = null;
    target.mChart2 = null;
    target.mTvHeartRateStand = null;
    target.mViewLine2 = null;
    target.mTvHuxiRate = null;
    target.mChart3 = null;
    target.mTvHuxiRateStand = null;
    target.mViewLine3 = null;
    target.mTvTidongAcount = null;
    target.mChart4 = null;
    target.mTvTime = null;
  }
}
