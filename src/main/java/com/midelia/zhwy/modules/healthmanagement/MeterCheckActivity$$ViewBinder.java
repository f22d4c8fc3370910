/*
 * Wires MeterCheckActivity's layout to its fields. bind looks up each view id in source through
 * the finder, casts the view to the field's declared type and stores it on target. It also
 * attaches a click listener to five of the buttons, and each listener forwards the click to
 * target.onClick. unbind then clears every field that bind set. The two methods mirror each other,
 * so a field added to one needs the same entry in the other.
 */
package com.midelia.zhwy.modules.healthmanagement;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class MeterCheckActivity$$ViewBinder<T extends MeterCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view afterwards does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_checkingTip, "field 'mTvCheckingTip'");
    target.mTvCheckingTip = finder.castView(view, R.id.tv_checkingTip, "field 'mTvCheckingTip'");
    view = finder.findRequiredView(source, R.id.tv_checkData, "field 'mTvCheckData'");
    target.mTvCheckData = finder.castView(view, R.id.tv_checkData, "field 'mTvCheckData'");
    view = finder.findRequiredView(source, R.id.ll_checkData, "field 'mLlCheckData'");
    target.mLlCheckData = finder.castView(view, R.id.ll_checkData, "field 'mLlCheckData'");
    view = finder.findRequiredView(source, R.id.tv_checkResult, "field 'mTvCheckResult'");
    target.mTvCheckResult = finder.castView(view, R.id.tv_checkResult, "field 'mTvCheckResult'");
    view = finder.findRequiredView(source, R.id.ll_checkResult, "field 'mLlCheckResult'");
    target.mLlCheckResult = finder.castView(view, R.id.ll_checkResult, "field 'mLlCheckResult'");
    view = finder.findRequiredView(source, R.id.tv_checking, "field 'mTvChecking'");
    target.mTvChecking = finder.castView(view, R.id.tv_checking, "field 'mTvChecking'");
    view = finder.findRequiredView(source, R.id.btn_checkHistory, "field 'mBtnCheckHistory' and method 'onClick'");
    target.mBtnCheckHistory = finder.castView(view, R.id.btn_checkHistory, "field 'mBtnCheckHistory'");
    // DebouncingOnClickListener suppresses rapid repeated clicks. The same forwarder is built for
    // all five buttons because target.onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_UA, "field 'mBtnCheckUA' and method 'onClick'");
    target.mBtnCheckUA = finder.castView(view, R.id.btn_check_UA, "field 'mBtnCheckUA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_CHOL, "field 'mBtnCheckCHOL' and method 'onClick'");
    target.mBtnCheckCHOL = finder.castView(view, R.id.btn_check_CHOL, "field 'mBtnCheckCHOL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views named only as a field, like this one, get no listener; only entries also naming method
    // 'onClick' do.
    view = finder.findRequiredView(source, R.id.ll_jump, "field 'mLlJump'");
    target.mLlJump = finder.castView(view, R.id.ll_jump, "field 'mLlJump'");
    view = finder.findRequiredView(source, R.id.tv_checkType, "field 'mTvCheckType'");
    target.mTvCheckType = finder.castView(view, R.id.tv_checkType, "field 'mTvCheckType'");
    // The two guide buttons use the same onClick dispatch to step the screen from the first guide
    // to the second and then to the checking panel.
    view = finder.findRequiredView(source, R.id.btn_guide_one, "field 'mBtnGuideOne' and method 'onClick'");
    target.mBtnGuideOne = finder.castView(view, R.id.btn_guide_one, "field 'mBtnGuideOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guide_one, "field 'mRlGuideOne'");
    target.mRlGuideOne = finder.castView(view, R.id.rl_guide_one, "field 'mRlGuideOne'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.btn_guide_two, "field 'mBtnGuideTwo' and method 'onClick'");
    target.mBtnGuideTwo = finder.castView(view, R.id.btn_guide_two, "field 'mBtnGuideTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guide_two, "field 'mRlGuideTwo'");
    target.mRlGuideTwo = finder.castView(view, R.id.rl_guide_two, "field 'mRlGuideTwo'");
    view = finder.findRequiredView(source, R.id.ll_check, "field 'mLlCheck'");
    target.mLlCheck = finder.castView(view, R.id.ll_check, "field 'mLlCheck'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvCheckingTip = null;
    target.mTvCheckData = null;
    target.mLlCheckData = null;
    target.mTvCheckResult = null;
    target.mLlCheckResult = null;
    target.mTvChecking = null;
    target.mBtnCheckHistory = null;
    target.mBtnCheckUA = null;
    target.mBtnCheckCHOL = null;
    target.mLlJump = null;
    target.mTvCheckType = null;
    target.mBtnGuideOne = null;
    target.mRlGuideOne = null;
    target.mRlTop = null;
    target.mBtnGuideTwo = null;
    target.mRlGuideTwo = null;
    target.mLlCheck = null;
  }
}
