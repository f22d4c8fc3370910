/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up thirty
 * view ids in source, casts each view to its field's type and assigns it. For eight of those views
 * it also attaches a debouncing listener that forwards the click to the activity's single
 * onClick(View). unbind sets the same thirty fields back to null. bind has to run after the layout
 * is inflated, because every lookup is required and one missing id stops the whole bind with an
 * exception.
 */
package com.midelia.zhwy.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

/**
 * Generic over T, so one binder serves the activity and any subclass of it. It writes the target's
 * fields directly, so those fields must stay non-private and the binder must stay in the same
 * package.
 */
public class AromatherapyMachineActivity$$ViewBinder<T extends com.midelia.zhwy.mvp.AromatherapyMachineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Takes the view lookup from the Finder, run against source, which is the object passed to
   * ButterKnife.bind. A single local, view, is reused for every id in turn, so each listener is
   * set on the view found just above it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted description
    // goes into the exception message. A layout edit that drops any of these ids therefore breaks
    // bind at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageView. If the
    // layout turns iv_back into another widget class, the bind fails at this point with the field
    // description in the message.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a fast double tap reaches onClick once.
    // doClick passes the raw view on, and onClick tells the eight clickable views apart only by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids bound only as fields get no listener, so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_nowater, "field 'mTvNowater'");
    target.mTvNowater = finder.castView(view, R.id.tv_nowater, "field 'mTvNowater'");
    view = finder.findRequiredView(source, R.id.tv_lunboColor, "field 'mTvLunboColor' and method 'onClick'");
    target.mTvLunboColor = finder.castView(view, R.id.tv_lunboColor, "field 'mTvLunboColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_singeColor, "field 'mTvSingeColor' and method 'onClick'");
    target.mTvSingeColor = finder.castView(view, R.id.tv_singeColor, "field 'mTvSingeColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modeswich, "field 'mLlModeswich'");
    target.mLlModeswich = finder.castView(view, R.id.ll_modeswich, "field 'mLlModeswich'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor'");
    target.mTvColor = finder.castView(view, R.id.tv_color, "field 'mTvColor'");
    view = finder.findRequiredView(source, R.id.ll_seletorColor, "field 'mLlSeletorColor'");
    target.mLlSeletorColor = finder.castView(view, R.id.ll_seletorColor, "field 'mLlSeletorColor'");
    view = finder.findRequiredView(source, R.id.ll_setProgressBar, "field 'mLlSetProgressBar'");
    target.mLlSetProgressBar = finder.castView(view, R.id.ll_setProgressBar, "field 'mLlSetProgressBar'");
    view = finder.findRequiredView(source, R.id.ll_setTime, "field 'mLlSetTime'");
    target.mLlSetTime = finder.castView(view, R.id.ll_setTime, "field 'mLlSetTime'");
    view = finder.findRequiredView(source, R.id.tv_setTimeValue, "field 'mTvSetTimeValue'");
    target.mTvSetTimeValue = finder.castView(view, R.id.tv_setTimeValue, "field 'mTvSetTimeValue'");
    view = finder.findRequiredView(source, R.id.tv_setTime, "field 'mTvSetTime'");
    target.mTvSetTime = finder.castView(view, R.id.tv_setTime, "field 'mTvSetTime'");
    view = finder.findRequiredView(source, R.id.iv_setColor, "field 'mIvSetColor'");
    target.mIvSetColor = finder.castView(view, R.id.iv_setColor, "field 'mIvSetColor'");
    view = finder.findRequiredView(source, R.id.tv_setColor, "field 'mTvSetColor'");
    target.mTvSetColor = finder.castView(view, R.id.tv_setColor, "field 'mTvSetColor'");
    view = finder.findRequiredView(source, R.id.tv_setlightValue, "field 'mTvSetlightValue'");
    target.mTvSetlightValue = finder.castView(view, R.id.tv_setlightValue, "field 'mTvSetlightValue'");
    view = finder.findRequiredView(source, R.id.tv_light, "field 'mTvLight'");
    target.mTvLight = finder.castView(view, R.id.tv_light, "field 'mTvLight'");
    view = finder.findRequiredView(source, R.id.tv_setWuValue, "field 'mTvSetWuValue'");
    target.mTvSetWuValue = finder.castView(view, R.id.tv_setWuValue, "field 'mTvSetWuValue'");
    view = finder.findRequiredView(source, R.id.tv_setWu, "field 'mTvSetWu'");
    target.mTvSetWu = finder.castView(view, R.id.tv_setWu, "field 'mTvSetWu'");
    // The field is declared as plain View, so no cast is needed and the found view is assigned as
    // is. view_danse below is handled the same way.
    view = finder.findRequiredView(source, R.id.view_lunbo, "field 'mViewLunbo'");
    target.mViewLunbo = view;
    view = finder.findRequiredView(source, R.id.view_danse, "field 'mViewDanse'");
    target.mViewDanse = view;
    view = finder.findRequiredView(source, R.id.ll_setTiming, "field 'mLlSetTiming' and method 'onClick'");
    target.mLlSetTiming = finder.castView(view, R.id.ll_setTiming, "field 'mLlSetTiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView7, "field 'mTextView7'");
    target.mTextView7 = finder.castView(view, R.id.textView7, "field 'mTextView7'");
    view = finder.findRequiredView(source, R.id.rl_setOpenTiming, "field 'mRlSetOpenTiming' and method 'onClick'");
    target.mRlSetOpenTiming = finder.castView(view, R.id.rl_setOpenTiming, "field 'mRlSetOpenTiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_openDeail, "field 'mRlOpenDeail'");
    target.mRlOpenDeail = finder.castView(view, R.id.rl_openDeail, "field 'mRlOpenDeail'");
    view = finder.findRequiredView(source, R.id.rl_seletorMode, "field 'mRlSeletorMode' and method 'onClick'");
    target.mRlSeletorMode = finder.castView(view, R.id.rl_seletorMode, "field 'mRlSeletorMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wuhuaSelect, "field 'mTvWuhuaSelect'");
    target.mTvWuhuaSelect = finder.castView(view, R.id.tv_wuhuaSelect, "field 'mTvWuhuaSelect'");
    view = finder.findRequiredView(source, R.id.tv_closeTime, "field 'mTvCloseTime'");
    target.mTvCloseTime = finder.castView(view, R.id.tv_closeTime, "field 'mTvCloseTime'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = finder.castView(view, R.id.iv_open, "field 'mIvOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView3, "field 'mImageView3'");
    target.mImageView3 = finder.castView(view, R.id.imageView3, "field 'mImageView3'");
  }

  /**
   * Nulling the fields lets the views and their hierarchy be garbage collected while the activity
   * object still exists. This list has to stay in step with bind: any field added there but not
   * here keeps holding its view.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvSetting = null;
    target.mRlTitle = null;
    target.mTvNowater = null;
    target.mTvLunboColor = null;
    target.mTvSingeColor = null;
    target.mLlModeswich = null;
    target.mTvColor = null;
    target.mLlSeletorColor = null;
    target.mLlSetProgressBar = null;
    target.mLlSetTime = null;
    target.mTvSetTimeValue = null;
    target.mTvSetTime = null;
    target.mIvSetColor = null;
    target.mTvSetColor = null;
    target.mTvSetlightValue = null;
    target.mTvLight = null;
    target.mTvSetWuValue = null;
    target.mTvSetWu = null;
    target.mViewLunbo = null;
    target.mViewDanse = null;
    target.mLlSetTiming = null;
    target.mTextView7 = null;
    target.mRlSetOpenTiming = null;
    target.mRlOpenDeail = null;
    target.mRlSeletorMode = null;
    target.mTvWuhuaSelect = null;
    target.mTvCloseTime = null;
    target.mIvOpen = null;
    target.mImageView3 = null;
  }
}
