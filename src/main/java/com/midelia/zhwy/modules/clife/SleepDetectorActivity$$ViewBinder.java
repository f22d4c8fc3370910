/*
 * Connects the nine status and summary text views of SleepDetectorActivity to its layout, and
 * later drops them again. bind looks up each view by its resource id under the given source and
 * casts it to the field's type before storing it on the target. unbind clears the same nine
 * fields. Each field must be set in both methods, so adding a bound view means adding a lookup in
 * bind and a matching null assignment in unbind.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class SleepDetectorActivity$$ViewBinder<T extends SleepDetectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each view is cast and stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed id breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.tv_heartRate, "field 'mTvHeartRate'");
    target.mTvHeartRate = finder.castView(view, R.id.tv_heartRate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_normal_heart, "field 'mTvNormalHeart'");
    target.mTvNormalHeart = finder.castView(view, R.id.tv_normal_heart, "field 'mTvNormalHeart'");
    view = finder.findRequiredView(source, R.id.tv_breatheRate, "field 'mTvBreatheRate'");
    target.mTvBreatheRate = finder.castView(view, R.id.tv_breatheRate, "field 'mTvBreatheRate'");
    view = finder.findRequiredView(source, R.id.tv_normal_breathe, "field 'mTvNormalBreathe'");
    target.mTvNormalBreathe = finder.castView(view, R.id.tv_normal_breathe, "field 'mTvNormalBreathe'");
    view = finder.findRequiredView(source, R.id.tv_rollRate, "field 'mTvRollRate'");
    target.mTvRollRate = finder.castView(view, R.id.tv_rollRate, "field 'mTvRollRate'");
    view = finder.findRequiredView(source, R.id.tv_sleep_name, "field 'mTvSleepName'");
    target.mTvSleepName = finder.castView(view, R.id.tv_sleep_name, "field 'mTvSleepName'");
    view = finder.findRequiredView(source, R.id.tv_sleep_power, "field 'mTvSleepPower'");
    target.mTvSleepPower = finder.castView(view, R.id.tv_sleep_power, "field 'mTvSleepPower'");
    view = finder.findRequiredView(source, R.id.tv_connect_status, "field 'mTvConnectStatus'");
    target.mTvConnectStatus = finder.castView(view, R.id.tv_connect_status, "field 'mTvConnectStatus'");
    view = finder.findRequiredView(source, R.id.tv_connect_result_text, "field 'mTvConnectResultText'");
    target.mTvConnectResultText = finder.castView(view, R.id.tv_connect_result_text, "field 'mTvConnectResultText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the target stop holding views after unbind; these are the
    // same nine fields that bind assigns.
    target.mTvHeartRate = null;
    target.mTvNormalHeart = null;
    target.mTvBreatheRate = null;
    target.mTvNormalBreathe = null;
    target.mTvRollRate = null;
    target.mTvSleepName = null;
    target.mTvSleepPower = null;
    target.mTvConnectStatus = null;
    target.mTvConnectResultText = null;
  }
}
