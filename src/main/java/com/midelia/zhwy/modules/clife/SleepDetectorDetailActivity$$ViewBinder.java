/*
 * Copies eight views out of the activity's inflated layout into its fields and later clears them.
 * bind looks up each id through the Finder and casts the view to the field's declared type; unbind
 * sets the same eight fields back to null so the views are no longer held once the screen ends.
 * The activity calls bind in onCreate before any field is read, and unbind in onDestroy.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.widget.BreathRateMonitorView;
import com.midelia.zhwy.modules.clife.widget.SineMonitorView;
import com.midelia.zhwy.modules.clife.widget.SqureMonitorView;

public class SleepDetectorDetailActivity$$ViewBinder<T extends com.midelia.zhwy.modules.clife.SleepDetectorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the required form, so a layout lacking one of these ids stops binding at that
   * point instead of leaving a null field. The cast also carries the quoted field name for its
   * error if the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    target.mTvHeartRate = (TextView) finder.castView(view, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_breath_rate, "field 'mTvBreathRate'");
    target.mTvBreathRate = (TextView) finder.castView(view, R.id.tv_breath_rate, "field 'mTvBreathRate'");
    view = finder.findRequiredView(source, R.id.tv_turn_over_rate, "field 'mTvTurnOverRate'");
    target.mTvTurnOverRate = (TextView) finder.castView(view, R.id.tv_turn_over_rate, "field 'mTvTurnOverRate'");
    view = finder.findRequiredView(source, R.id.point_heart, "field 'mPointHeart'");
    target.mPointHeart = (BreathRateMonitorView) finder.castView(view, R.id.point_heart, "field 'mPointHeart'");
    view = finder.findRequiredView(source, R.id.point_breath, "field 'mPointBreath'");
    target.mPointBreath = (SineMonitorView) finder.castView(view, R.id.point_breath, "field 'mPointBreath'");
    view = finder.findRequiredView(source, R.id.point_turn_over, "field 'mPointTurnOver'");
    target.mPointTurnOver = (SqureMonitorView) finder.castView(view, R.id.point_turn_over, "field 'mPointTurnOver'");
    view = finder.findRequiredView(source, R.id.tv_monitoring_time, "field 'mTvMonitoringTime'");
    target.mTvMonitoringTime = (TextView) finder.castView(view, R.id.tv_monitoring_time, "field 'mTvMonitoringTime'");
    view = finder.findRequiredView(source, R.id.tv_sleep_status, "field 'mTvSleepStatus'");
    target.mTvSleepStatus = (TextView) finder.castView(view, R.id.tv_sleep_status, "field 'mTvSleepStatus'");
  }

  /**
   * Clears exactly the fields bind assigned; after this, any late callback that reads them gets
   * null.
   */
  @Override public void unbind(T target) {
    target.mTvHeartRate = null;
    target.mTvBreathRate = null;
    target.mTvTurnOverRate = null;
    target.mPointHeart = null;
    target.mPointBreath = null;
    target.mPointTurnOver = null;
    target.mTvMonitoringTime = null;
    target.mTvSleepStatus = null;
  }
}
