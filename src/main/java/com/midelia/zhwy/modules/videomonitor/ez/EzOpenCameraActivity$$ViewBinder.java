/*
 * Connects EzOpenCameraActivity to its views. bind looks up each view by resource id in source,
 * casts it and writes it into the matching activity field. For each clickable id it also attaches
 * a debouncing listener that forwards the click to the activity's single onClick method, which
 * switches on the view id. unbind sets the same 26 fields back to null. bind must run before any
 * activity code reads these fields, and the ids given listeners here must match the cases that
 * onClick handles.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

/**
 * T is bounded by EzOpenCameraActivity, so an instance of a subclass can be bound with the same
 * lookups. Fields are written directly on target, so they cannot be private in the activity.
 */
public class EzOpenCameraActivity$$ViewBinder<T extends EzOpenCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the quoted text
   * names the field in that error. Removing any of these ids from the layout therefore stops
   * binding at startup, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. Each listener is attached right after its lookup,
    // before view is reassigned, so it goes on the widget that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.main_dcv, "field 'mMainDcv'");
    target.mMainDcv = finder.castView(view, R.id.main_dcv, "field 'mMainDcv'");
    view = finder.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'onClick'");
    target.mIvGuide = finder.castView(view, R.id.iv_guide, "field 'mIvGuide'");
    // DebouncingOnClickListener drops a click that comes before it has re-enabled itself after the
    // previous one. A fast double tap therefore reaches onClick once, and a toggle such as sound
    // or orientation does not flip twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // p0 is the clicked view. onClick switches on its id, so all 13 listeners here can share
        // one method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.monitor, "field 'mMonitor'");
    target.mMonitor = finder.castView(view, R.id.monitor, "field 'mMonitor'");
    view = finder.findRequiredView(source, R.id.iv_fullsreen_sound, "field 'mIvFullsreenSound' and method 'onClick'");
    target.mIvFullsreenSound = finder.castView(view, R.id.iv_fullsreen_sound, "field 'mIvFullsreenSound'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fullsreen_sharpness, "field 'mTvFullsreenSharpness' and method 'onClick'");
    target.mTvFullsreenSharpness = finder.castView(view, R.id.tv_fullsreen_sharpness, "field 'mTvFullsreenSharpness'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fullsreen_sreen, "field 'mIvFullsreenSreen' and method 'onClick'");
    target.mIvFullsreenSreen = finder.castView(view, R.id.iv_fullsreen_sreen, "field 'mIvFullsreenSreen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    target.mLlFullcreenCotrol = finder.castView(view, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    view = finder.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onClick'");
    target.mIvSound = finder.castView(view, R.id.iv_sound, "field 'mIvSound'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sharpness, "field 'mTvSharpness' and method 'onClick'");
    target.mTvSharpness = finder.castView(view, R.id.tv_sharpness, "field 'mTvSharpness'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sreen, "field 'mIvSreen' and method 'onClick'");
    target.mIvSreen = finder.castView(view, R.id.iv_sreen, "field 'mIvSreen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_camera_control, "field 'mLlCameraControl'");
    target.mLlCameraControl = finder.castView(view, R.id.ll_camera_control, "field 'mLlCameraControl'");
    view = finder.findRequiredView(source, R.id.fm_monitor, "field 'mFmMonitor'");
    target.mFmMonitor = finder.castView(view, R.id.fm_monitor, "field 'mFmMonitor'");
    // btn_record gets a listener. btn_cancel, btn_save, btn_record_stop and btn_record_star do
    // not; their clicks are taken by ll_cancel, ll_save, rl_record_stop and rl_record_star
    // instead.
    view = finder.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'onClick'");
    target.mBtnRecord = finder.castView(view, R.id.btn_record, "field 'mBtnRecord'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_record, "field 'mRlRecord'");
    target.mRlRecord = finder.castView(view, R.id.rl_record, "field 'mRlRecord'");
    view = finder.findRequiredView(source, R.id.btn_puture, "field 'mBtnPuture' and method 'onClick'");
    target.mBtnPuture = finder.castView(view, R.id.btn_puture, "field 'mBtnPuture'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_puture, "field 'mRlPuture'");
    target.mRlPuture = finder.castView(view, R.id.rl_puture, "field 'mRlPuture'");
    // btn_cancel is only stored. The cancel action is wired to ll_cancel on the next lookup.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel' and method 'onClick'");
    target.mLlCancel = finder.castView(view, R.id.ll_cancel, "field 'mLlCancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onClick'");
    target.mLlSave = finder.castView(view, R.id.ll_save, "field 'mLlSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_record_stop is only stored. Stopping is handled by the listener on rl_record_stop.
    view = finder.findRequiredView(source, R.id.btn_record_stop, "field 'mBtnRecordStop'");
    target.mBtnRecordStop = finder.castView(view, R.id.btn_record_stop, "field 'mBtnRecordStop'");
    view = finder.findRequiredView(source, R.id.rl_record_stop, "field 'mRlRecordStop' and method 'onClick'");
    target.mRlRecordStop = finder.castView(view, R.id.rl_record_stop, "field 'mRlRecordStop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record_star, "field 'mBtnRecordStar'");
    target.mBtnRecordStar = finder.castView(view, R.id.btn_record_star, "field 'mBtnRecordStar'");
    view = finder.findRequiredView(source, R.id.rl_record_star, "field 'mRlRecordStar' and method 'onClick'");
    target.mRlRecordStar = finder.castView(view, R.id.rl_record_star, "field 'mRlRecordStar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_control, "field 'mLlControl'");
    target.mLlControl = finder.castView(view, R.id.ll_control, "field 'mLlControl'");
    // backTitleBar gets no listener here. The activity sets its back and action callbacks itself
    // in onCreate.
    view = finder.findRequiredView(source, R.id.backTitleBar, "field 'backTitleBar'");
    target.backTitleBar = finder.castView(view, R.id.backTitleBar, "field 'backTitleBar'");
  }

  /**
   * Clears each field that bind filled and nothing else; listeners stay attached to the views.
   * After this call the activity's view fields read null, so no code may use them without binding
   * again.
   */
  @Override public void unbind(T target) {
    target.mMainDcv = null;
    target.mIvGuide = null;
    target.mMonitor = null;
    target.mIvFullsreenSound = null;
    target.mTvFullsreenSharpness = null;
    target.mIvFullsreenSreen = null;
    target.mLlFullcreenCotrol = null;
    target.mIvSound = null;
    target.mTvSharpness = null;
    target.mIvSreen = null;
    target.mLlCameraControl = null;
    target.mFmMonitor = null;
    target.mBtnRecord = null;
    target.mRlRecord = null;
    target.mBtnPuture = null;
    target.mRlPuture = null;
    target.mBtnCancel = null;
    target.mLlCancel = null;
    target.mBtnSave = null;
    target.mLlSave = null;
    target.mBtnRecordStop = null;
    target.mRlRecordStop = null;
    target.mBtnRecordStar = null;
    target.mRlRecordStar = null;
    target.mLlControl = null;
    target.backTitleBar = null;
  }
}
