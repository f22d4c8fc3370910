/*
 * Butter Knife binder that ButterKnife.bind(this) in HomeRealEstateActivity uses to connect the
 * activity's layout to its fields. bind looks up eighteen views by resource id, casts each to its
 * field's type and stores it on the target. The guide, previous and next images also get click
 * listeners that forward to target.onClick. unbind sets the same eighteen fields back to null, so
 * bind must run before any field is read, and the fields are empty again after unbind.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

// Generated code from Butter Knife. Do not modify!
public class HomeRealEstateActivity$$ViewBinder<T extends com.midelia.zhwy.modules.control.homerealestate.HomeRealEstateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView throws when the id is absent from source, naming the
   * field in its message, and castView throws when the view's class does not match the field's
   * type. A layout change therefore fails here at bind time rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_dev_closeNum, "field 'mIvDevCloseNum'");
    target.mIvDevCloseNum = finder.castView(view, R.id.iv_dev_closeNum, "field 'mIvDevCloseNum'");
    view = finder.findRequiredView(source, R.id.tv_dev_closeNum, "field 'mTvDevCloseNum'");
    target.mTvDevCloseNum = finder.castView(view, R.id.tv_dev_closeNum, "field 'mTvDevCloseNum'");
    view = finder.findRequiredView(source, R.id.ll_mid, "field 'mLlMid'");
    target.mLlMid = finder.castView(view, R.id.ll_mid, "field 'mLlMid'");
    view = finder.findRequiredView(source, R.id.iv_home_real_offline, "field 'mIvHomeRealOffline'");
    target.mIvHomeRealOffline = finder.castView(view, R.id.iv_home_real_offline, "field 'mIvHomeRealOffline'");
    view = finder.findRequiredView(source, R.id.tv_dev_offlineNum, "field 'mTvDevOfflineNum'");
    target.mTvDevOfflineNum = finder.castView(view, R.id.tv_dev_offlineNum, "field 'mTvDevOfflineNum'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    view = finder.findRequiredView(source, R.id.tv_dev_openNum, "field 'mTvDevOpenNum'");
    target.mTvDevOpenNum = finder.castView(view, R.id.tv_dev_openNum, "field 'mTvDevOpenNum'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.monitor, "field 'mMonitor'");
    target.mMonitor = finder.castView(view, R.id.monitor, "field 'mMonitor'");
    view = finder.findRequiredView(source, R.id.main_dcv, "field 'mMainDcv'");
    target.mMainDcv = finder.castView(view, R.id.main_dcv, "field 'mMainDcv'");
    // The description names both the field and onClick, so a missing view reports both bindings in
    // the error.
    view = finder.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'onClick'");
    target.mIvGuide = finder.castView(view, R.id.iv_guide, "field 'mIvGuide'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a rapid double tap reaches onClick only once. p0 is the clicked view, and onClick
    // switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Previous and Next share the guide's onClick handler; only the view id tells the three apart.
    view = finder.findRequiredView(source, R.id.iv_Previous, "field 'mIvPrevious' and method 'onClick'");
    target.mIvPrevious = finder.castView(view, R.id.iv_Previous, "field 'mIvPrevious'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_Next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = finder.castView(view, R.id.iv_Next, "field 'mIvNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yinshi_monitor, "field 'mYinshiMonitor'");
    target.mYinshiMonitor = finder.castView(view, R.id.yinshi_monitor, "field 'mYinshiMonitor'");
  }

  /**
   * Clears every field that bind set, including the three with click listeners; the listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvDevCloseNum = null;
    target.mTvDevCloseNum = null;
    target.mLlMid = null;
    target.mIvHomeRealOffline = null;
    target.mTvDevOfflineNum = null;
    target.mLlRight = null;
    target.mTvDevOpenNum = null;
    target.mLlLeft = null;
    target.mRv = null;
    target.mMonitor = null;
    target.mMainDcv = null;
    target.mIvGuide = null;
    target.mIvPrevious = null;
    target.mIvNext = null;
    target.mYinshiMonitor = null;
  }
}
