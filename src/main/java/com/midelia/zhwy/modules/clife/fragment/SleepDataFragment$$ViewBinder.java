/*
 * Connects the sleep fragment's layout views to its fields and sends clicks on five containers to
 * the fragment's single onClick handler. bind looks up each id in the source through the finder,
 * casts the view to the field's type and stores it; unbind nulls the same twenty fields. bind only
 * works on an inflated layout, so the fragment calls it from onCreateView, and unbind is called
 * from onDestroyView so later callbacks find null fields.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class SleepDataFragment$$ViewBinder<T extends SleepDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_quality, "field 'tvQuality'");
    target.tvQuality = finder.castView(view, R.id.tv_quality, "field 'tvQuality'");
    view = finder.findRequiredView(source, R.id.ring, "field 'mRing'");
    target.mRing = finder.castView(view, R.id.ring, "field 'mRing'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_make, "field 'mTvMake'");
    target.mTvMake = finder.castView(view, R.id.tv_make, "field 'mTvMake'");
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'mTvLine1'");
    // The two divider lines are declared as plain View fields, so they are stored without a cast.
    target.mTvLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_value_heartRate, "field 'mTvValueHeartRate'");
    target.mTvValueHeartRate = finder.castView(view, R.id.tv_value_heartRate, "field 'mTvValueHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_value_awake, "field 'mTvValueAwake'");
    target.mTvValueAwake = finder.castView(view, R.id.tv_value_awake, "field 'mTvValueAwake'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'mTvLine2'");
    target.mTvLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_value_respiratoryRate, "field 'mTvValueRespiratoryRate'");
    target.mTvValueRespiratoryRate = finder.castView(view, R.id.tv_value_respiratoryRate, "field 'mTvValueRespiratoryRate'");
    view = finder.findRequiredView(source, R.id.tv_value_physicalActivity, "field 'mTvValuePhysicalActivity'");
    target.mTvValuePhysicalActivity = finder.castView(view, R.id.tv_value_physicalActivity, "field 'mTvValuePhysicalActivity'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_dataaAnalysis, "field 'mRlDataaAnalysis' and method 'onClick'");
    target.mRlDataaAnalysis = finder.castView(view, R.id.rl_dataaAnalysis, "field 'mRlDataaAnalysis'");
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly across all
    // such listeners, then forwards the surviving click to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          // All five containers call the same target.onClick; the fragment tells them apart by the
          // view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_heartRate, "field 'mRlHeartRate' and method 'onClick'");
    target.mRlHeartRate = finder.castView(view, R.id.rl_heartRate, "field 'mRlHeartRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView6, "field 'mTextView6'");
    target.mTextView6 = finder.castView(view, R.id.textView6, "field 'mTextView6'");
    view = finder.findRequiredView(source, R.id.rl_awake, "field 'mRlAwake' and method 'onClick'");
    target.mRlAwake = finder.castView(view, R.id.rl_awake, "field 'mRlAwake'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_respiratoryRate, "field 'mRlRespiratoryRate' and method 'onClick'");
    target.mRlRespiratoryRate = finder.castView(view, R.id.rl_respiratoryRate, "field 'mRlRespiratoryRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_physicalActivity, "field 'mRlPhysicalActivity' and method 'onClick'");
    target.mRlPhysicalActivity = finder.castView(view, R.id.rl_physicalActivity, "field 'mRlPhysicalActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {

          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind are not removed here.
    target.tvTime = null;
    target.tvQuality = null;
    target.mRing = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvMake = null;
    target.mTvLine1 = null;
    target.mTvValueHeartRate = null;
    target.mTvValueAwake = null;
    target.mTextView5 = null;
    target.mTvLine2 = null;
    target.mTvValueRespiratoryRate = null;
    target.mTvValuePhysicalActivity = null;
    target.mRefreshLayout = null;
    target.mRlDataaAnalysis = null;
    target.mRlHeartRate = null;
    target.mTextView6 = null;
    target.mRlAwake = null;
    target.mRlRespiratoryRate = null;
    target.mRlPhysicalActivity = null;
  }
}
