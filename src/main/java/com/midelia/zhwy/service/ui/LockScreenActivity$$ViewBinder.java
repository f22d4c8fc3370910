/*
 * Binds the lock screen layout's seven views into the matching fields of LockScreenActivity and
 * sends clicks on the exit, settings, enter-app and open-door views to the activity's one onClick
 * handler. The quoted text in each lookup only names the field or method in the error raised when
 * the id cannot be found or cast. bind has to run before any of these fields is read, and unbind
 * clears them afterwards.
 */
package com.midelia.zhwy.service.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class LockScreenActivity$$ViewBinder<T extends LockScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without this id stops binding
    // here.
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mIvExit' and method 'onClick'");
    target.mIvExit = finder.castView(view, R.id.iv_exit, "field 'mIvExit'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClick'");
    target.mBtnSetting = finder.castView(view, R.id.btn_setting, "field 'mBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_enterApp, "field 'mBtnEnterApp' and method 'onClick'");
    target.mBtnEnterApp = finder.castView(view, R.id.btn_enterApp, "field 'mBtnEnterApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_openDoor, "field 'mBtnOpenDoor' and method 'onClick'");
    target.mBtnOpenDoor = finder.castView(view, R.id.btn_openDoor, "field 'mBtnOpenDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three tip texts only get fields and no listener, because the activity only changes their
    // text and visibility.
    view = finder.findRequiredView(source, R.id.tv_openFailureTip, "field 'mTvOpenFailureTip'");
    target.mTvOpenFailureTip = finder.castView(view, R.id.tv_openFailureTip, "field 'mTvOpenFailureTip'");
    view = finder.findRequiredView(source, R.id.tv_openSuccessTip, "field 'mTvOpenSuccessTip'");
    target.mTvOpenSuccessTip = finder.castView(view, R.id.tv_openSuccessTip, "field 'mTvOpenSuccessTip'");
    view = finder.findRequiredView(source, R.id.tv_connetWanTip, "field 'mTvConnetWanTip'");
    target.mTvConnetWanTip = finder.castView(view, R.id.tv_connetWanTip, "field 'mTvConnetWanTip'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.mIvExit = null;
    target.mBtnSetting = null;
    target.mBtnEnterApp = null;
    target.mBtnOpenDoor = null;
    target.mTvOpenFailureTip = null;
    target.mTvOpenSuccessTip = null;
    target.mTvConnetWanTip = null;
  }
}
