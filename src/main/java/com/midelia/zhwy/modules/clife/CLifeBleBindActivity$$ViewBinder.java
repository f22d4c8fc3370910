/*
 * Looks up each view that CLifeBleBindActivity needs from the given source, casts it to the
 * field's declared type and assigns it, then clears the same nine fields on unbind. The
 * description string passed with each id is what the finder reports when that view is missing or
 * has the wrong type. A layout lacking any of these ids therefore fails at bind time instead of
 * leaving a null field behind.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.RippleBackground;

public class CLifeBleBindActivity$$ViewBinder<T extends CLifeBleBindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the hierarchy searched, which is the activity itself when ButterKnife.bind(this) is
   * called from onCreate. findRequiredView fails instead of returning null, and castView converts
   * the view to the target type, so rl_ripple arrives as a RippleBackground and ble_device_rv as a
   * RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_num, "field 'mProgressNum'");
    target.mProgressNum = finder.castView(view, R.id.progress_num, "field 'mProgressNum'");
    view = finder.findRequiredView(source, R.id.tv_caption, "field 'mTvCaption'");
    target.mTvCaption = finder.castView(view, R.id.tv_caption, "field 'mTvCaption'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.rl_ripple, "field 'mRlRipple'");
    target.mRlRipple = finder.castView(view, R.id.rl_ripple, "field 'mRlRipple'");
    view = finder.findRequiredView(source, R.id.ll_bind_success, "field 'mLlBindSuccess'");
    target.mLlBindSuccess = finder.castView(view, R.id.ll_bind_success, "field 'mLlBindSuccess'");
    view = finder.findRequiredView(source, R.id.ll_bind_fail, "field 'mLlBindFail'");
    target.mLlBindFail = finder.castView(view, R.id.ll_bind_fail, "field 'mLlBindFail'");
    view = finder.findRequiredView(source, R.id.ble_device_rv, "field 'mBleDeviceRv'");
    target.mBleDeviceRv = finder.castView(view, R.id.ble_device_rv, "field 'mBleDeviceRv'");
    view = finder.findRequiredView(source, R.id.iv_rotate, "field 'mIvRotate'");
    target.mIvRotate = finder.castView(view, R.id.iv_rotate, "field 'mIvRotate'");
    view = finder.findRequiredView(source, R.id.ll_bind_scan, "field 'mLlBindScan'");
    target.mLlBindScan = finder.castView(view, R.id.ll_bind_scan, "field 'mLlBindScan'");
  }

  /**
   * Nulls every field that bind assigned, one for one in the same order, so the target no longer
   * references the views; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mProgressNum = null;
    target.mTvCaption = null;
    target.mTvType = null;
    target.mRlRipple = null;
    target.mLlBindSuccess = null;
    target.mLlBindFail = null;
    target.mBleDeviceRv = null;
    target.mIvRotate = null;
    target.mLlBindScan = null;
  }
}
