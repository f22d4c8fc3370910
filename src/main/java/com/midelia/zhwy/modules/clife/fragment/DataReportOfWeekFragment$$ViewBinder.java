/*
 * Connects DataReportOfWeekFragment's annotated fields to views in its layout. bind finds each of
 * the twelve required ids in the source view and stores the view in the fragment's field, casting
 * it where needed. unbind sets the same twelve fields back to null. The fragment calls bind in
 * onCreateView before reading any field, and calls unbind in onDestroyView.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class DataReportOfWeekFragment$$ViewBinder<T extends DataReportOfWeekFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or an incompatible view type stops binding, and the quoted field name goes into
   * the error text. The layout must therefore define all twelve ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dailyAverage_value, "field 'mTvDailyAverageValue'");
    target.mTvDailyAverageValue = finder.castView(view, R.id.tv_dailyAverage_value, "field 'mTvDailyAverageValue'");
    view = finder.findRequiredView(source, R.id.tv_dailySleep_value, "field 'mTvDailySleepValue'");
    target.mTvDailySleepValue = finder.castView(view, R.id.tv_dailySleep_value, "field 'mTvDailySleepValue'");
    view = finder.findRequiredView(source, R.id.tv_weekRecord_value, "field 'mTvWeekRecordValue'");
    target.mTvWeekRecordValue = finder.castView(view, R.id.tv_weekRecord_value, "field 'mTvWeekRecordValue'");
    view = finder.findRequiredView(source, R.id.tv_thisweek, "field 'mTvThisweek'");
    target.mTvThisweek = finder.castView(view, R.id.tv_thisweek, "field 'mTvThisweek'");
    view = finder.findRequiredView(source, R.id.tv_sleepScore, "field 'mTvSleepScore'");
    target.mTvSleepScore = finder.castView(view, R.id.tv_sleepScore, "field 'mTvSleepScore'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    // The divider field is a plain View, so it is assigned with no cast.
    view = finder.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_sleepTimeLeth, "field 'mTvSleepTimeLeth'");
    target.mTvSleepTimeLeth = finder.castView(view, R.id.tv_sleepTimeLeth, "field 'mTvSleepTimeLeth'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart1'");
    target.mChart1 = finder.castView(view, R.id.chart1, "field 'mChart1'");
    view = finder.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The cast target is the PickDateView field, so the layout element must be that widget type or
    // a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Clearing every field drops the fragment's hold on the destroyed views, so later reads see
   * null.
   */
  @Override public void unbind(T target) {
    target.mTvDailyAverageValue = null;
    target.mTvDailySleepValue = null;
    target.mTvWeekRecordValue = null;
    target.mTvThisweek = null;
    target.mTvSleepScore = null;
    target.mChart = null;
    target.mViewLine1 = null;
    target.mTvSleepTimeLeth = null;
    target.mChart1 = null;
    target.mViewLine2 = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
  }
}
