/*
 * Connects each view field of YzyMainActivity to its view in the inflated layout and sends taps to
 * the activity's single onClick method. bind looks up every id with findRequiredView and casts it
 * to the field's type. For views listed with a method, it also installs a
 * DebouncingOnClickListener that forwards the tapped view. unbind later clears the same fields.
 * The description strings only name the field and method; ButterKnife puts them in the error it
 * throws when a required id is absent, so bind has to run after the layout is set.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

/**
 * Generic over T so subclasses of the activity can reuse the binder. It writes the activity's
 * fields directly, so those fields must be visible to this package and cannot be private.
 */
public class YzyMainActivity$$ViewBinder<T extends com.midelia.zhwy.modules.videomonitor.yzy.YzyMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity itself. The local view is reused
   * for every lookup, so each listener captures the final target rather than the view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at its lookup, and every field after it in this sequence stays unbound.
    view = finder.findRequiredView(source, R.id.main_dcv, "field 'mMainDcv'");
    target.mMainDcv = finder.castView(view, R.id.main_dcv, "field 'mMainDcv'");
    view = finder.findRequiredView(source, R.id.iv_guide, "field 'mIvGuide' and method 'onClick'");
    target.mIvGuide = finder.castView(view, R.id.iv_guide, "field 'mIvGuide'");
    // Every listener forwards to the same onClick, which tells the views apart by id. The
    // debouncing base class drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fullsreen_sound, "field 'mIvFullsreenSound' and method 'onClick'");
    target.mIvFullsreenSound = finder.castView(view, R.id.iv_fullsreen_sound, "field 'mIvFullsreenSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fullsreen_sharpness, "field 'mTvFullsreenSharpness' and method 'onClick'");
    target.mTvFullsreenSharpness = finder.castView(view, R.id.tv_fullsreen_sharpness, "field 'mTvFullsreenSharpness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fullsreen_sreen, "field 'mIvFullsreenSreen' and method 'onClick'");
    target.mIvFullsreenSreen = finder.castView(view, R.id.iv_fullsreen_sreen, "field 'mIvFullsreenSreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a method are only looked up and cast; the activity switches their
    // visibility itself.
    view = finder.findRequiredView(source, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    target.mLlFullcreenCotrol = finder.castView(view, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    view = finder.findRequiredView(source, R.id.iv_sound, "field 'mIvSound' and method 'onClick'");
    target.mIvSound = finder.castView(view, R.id.iv_sound, "field 'mIvSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sharpness, "field 'mTvSharpness' and method 'onClick'");
    target.mTvSharpness = finder.castView(view, R.id.tv_sharpness, "field 'mTvSharpness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sreen, "field 'mIvSreen' and method 'onClick'");
    target.mIvSreen = finder.castView(view, R.id.iv_sreen, "field 'mIvSreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_camera_control, "field 'mLlCameraControl'");
    target.mLlCameraControl = finder.castView(view, R.id.ll_camera_control, "field 'mLlCameraControl'");
    view = finder.findRequiredView(source, R.id.fm_monitor, "field 'mFmMonitor'");
    target.mFmMonitor = finder.castView(view, R.id.fm_monitor, "field 'mFmMonitor'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'onClick'");
    target.mBtnRecord = finder.castView(view, R.id.btn_record, "field 'mBtnRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_record, "field 'mRlRecord'");
    target.mRlRecord = finder.castView(view, R.id.rl_record, "field 'mRlRecord'");
    view = finder.findRequiredView(source, R.id.btn_puture, "field 'mBtnPuture' and method 'onClick'");
    target.mBtnPuture = finder.castView(view, R.id.btn_puture, "field 'mBtnPuture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_puture, "field 'mRlPuture'");
    target.mRlPuture = finder.castView(view, R.id.rl_puture, "field 'mRlPuture'");
    // For the cancel, save, stop and start pairs the inner button gets no listener and the click
    // goes to its surrounding container. onClick must therefore switch on the container's id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel' and method 'onClick'");
    target.mLlCancel = finder.castView(view, R.id.ll_cancel, "field 'mLlCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onClick'");
    target.mLlSave = finder.castView(view, R.id.ll_save, "field 'mLlSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record_stop, "field 'mBtnRecordStop'");
    target.mBtnRecordStop = finder.castView(view, R.id.btn_record_stop, "field 'mBtnRecordStop'");
    view = finder.findRequiredView(source, R.id.rl_record_stop, "field 'mRlRecordStop' and method 'onClick'");
    target.mRlRecordStop = finder.castView(view, R.id.rl_record_stop, "field 'mRlRecordStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record_star, "field 'mBtnRecordStar'");
    target.mBtnRecordStar = finder.castView(view, R.id.btn_record_star, "field 'mBtnRecordStar'");
    view = finder.findRequiredView(source, R.id.rl_record_star, "field 'mRlRecordStar' and method 'onClick'");
    target.mRlRecordStar = finder.castView(view, R.id.rl_record_star, "field 'mRlRecordStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_control, "field 'mLlControl'");
    target.mLlControl = finder.castView(view, R.id.ll_control, "field 'mLlControl'");
    // avm_video is bound to mSurfaceView. The activity draws frames through this view's holder, so
    // the cast type must stay a SurfaceView.
    view = finder.findRequiredView(source, R.id.avm_video, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.avm_video, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.backTitleBar, "field 'backTitleBar'");
    target.backTitleBar = finder.castView(view, R.id.backTitleBar, "field 'backTitleBar'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views. Any field added to
   * bind must also be nulled here. Click listeners already set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mMainDcv = null;
    target.mIvGuide = null;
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
    target.mSurfaceView = null;
    target.backTitleBar = null;
  }
}
