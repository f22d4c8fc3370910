/*
 * Connects each view field of VideoIntercomByJkActivity to its view by id, using ButterKnife's
 * Finder. It also makes ten of those views send their clicks to the activity's single onClick
 * method. bind must run after the activity's layout is set, because every lookup is required.
 * unbind clears the same fields afterwards, so the activity stops holding its views once binding
 * is released.
 */
package com.midelia.zhwy.mvp;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.tutk.IOTC.Monitor;

/**
 * The type parameter lets this binder fill the package-private fields of the activity, or of any
 * subclass, without reflection. It implements ButterKnife.ViewBinder, so
 * ButterKnife.bind(activity) and ButterKnife.unbind call its two methods.
 */
public class VideoIntercomByJkActivity$$ViewBinder<T extends com.midelia.zhwy.mvp.VideoIntercomByJkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each block first finds the view as a plain View,
    // then casts it into the typed field. The description string appears in the exception message
    // if the id is missing or the cast fails.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source
    // hierarchy. This gives a guarantee: after bind returns, every field below is non-null.
    view = finder.findRequiredView(source, R.id.rl_videoTitle, "field 'backTitleBar'");
    target.backTitleBar = finder.castView(view, R.id.rl_videoTitle, "field 'backTitleBar'");
    view = finder.findRequiredView(source, R.id.monitor, "field 'mMonitor'");
    target.mMonitor = finder.castView(view, R.id.monitor, "field 'mMonitor'");
    // The description names both the field and onClick because this view gets a listener as well
    // as a field assignment. Clickable views follow the same three steps: find, cast into the
    // field, attach the listener.
    view = finder.findRequiredView(source, R.id.btn_full_mute, "field 'mBtnFullMute' and method 'onClick'");
    target.mBtnFullMute = finder.castView(view, R.id.btn_full_mute, "field 'mBtnFullMute'");
    // DebouncingOnClickListener drops a second click that arrives before the previous one has
    // finished dispatching. Every clickable id funnels into target.onClick, which switches on the
    // view id. target is declared final so these anonymous classes can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_full_catputure, "field 'mBtnFullCatputure' and method 'onClick'");
    target.mBtnFullCatputure = finder.castView(view, R.id.btn_full_catputure, "field 'mBtnFullCatputure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_full_record, "field 'mBtnFullRecord' and method 'onClick'");
    target.mBtnFullRecord = finder.castView(view, R.id.btn_full_record, "field 'mBtnFullRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_full_clarity, "field 'mBtnFullClarity' and method 'onClick'");
    target.mBtnFullClarity = finder.castView(view, R.id.btn_full_clarity, "field 'mBtnFullClarity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit_full_sceen, "field 'mBtnExitFullSceen' and method 'onClick'");
    target.mBtnExitFullSceen = finder.castView(view, R.id.btn_exit_full_sceen, "field 'mBtnExitFullSceen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The full-screen control container only gets a field, with no listener; its child buttons are
    // bound separately above.
    view = finder.findRequiredView(source, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    target.mLlFullcreenCotrol = finder.castView(view, R.id.ll_fullcreen_cotrol, "field 'mLlFullcreenCotrol'");
    view = finder.findRequiredView(source, R.id.iv_remotevideo_puture, "field 'mIvRemotevideoPuture' and method 'onClick'");
    target.mIvRemotevideoPuture = finder.castView(view, R.id.iv_remotevideo_puture, "field 'mIvRemotevideoPuture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_remotevideo_voice, "field 'mIvRemotevideoVoice' and method 'onClick'");
    target.mIvRemotevideoVoice = finder.castView(view, R.id.iv_remotevideo_voice, "field 'mIvRemotevideoVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_remotevideo_call, "field 'mIvRemotevideoCall' and method 'onClick'");
    target.mIvRemotevideoCall = finder.castView(view, R.id.iv_remotevideo_call, "field 'mIvRemotevideoCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_remotevideo_chat, "field 'mIvRemotevideoChat' and method 'onClick'");
    target.mIvRemotevideoChat = finder.castView(view, R.id.iv_remotevideo_chat, "field 'mIvRemotevideoChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_remotevideo_fullsrceen, "field 'mIvRemotevideoFullsrceen' and method 'onClick'");
    target.mIvRemotevideoFullsrceen = finder.castView(view, R.id.iv_remotevideo_fullsrceen, "field 'mIvRemotevideoFullsrceen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remotevideo_miancotrol, "field 'mLlRemotevideoMiancotrol'");
    target.mLlRemotevideoMiancotrol = finder.castView(view, R.id.ll_remotevideo_miancotrol, "field 'mLlRemotevideoMiancotrol'");
    // Two separate SurfaceViews are bound here: camera_surface into mCameraSurface, and
    // camera_surface_yzy into surfaceView. The activity draws decoded frames onto surfaceView and
    // hands mCameraSurface out through getSurfaceView.
    view = finder.findRequiredView(source, R.id.camera_surface, "field 'mCameraSurface'");
    target.mCameraSurface = finder.castView(view, R.id.camera_surface, "field 'mCameraSurface'");
    view = finder.findRequiredView(source, R.id.tv_connetStatus, "field 'mTvConnetStatus'");
    target.mTvConnetStatus = finder.castView(view, R.id.tv_connetStatus, "field 'mTvConnetStatus'");
    view = finder.findRequiredView(source, R.id.rm, "field 'mRm'");
    target.mRm = finder.castView(view, R.id.rm, "field 'mRm'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.tv_red_point, "field 'mTvRedPoint'");
    target.mTvRedPoint = finder.castView(view, R.id.tv_red_point, "field 'mTvRedPoint'");
    view = finder.findRequiredView(source, R.id.camera_surface_yzy, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.camera_surface_yzy, "field 'surfaceView'");
  }

  /**
   * Resets the same fields that bind set, in the same order. The listeners attached in bind stay
   * on the views; only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.backTitleBar = null;
    target.mMonitor = null;
    target.mBtnFullMute = null;
    target.mBtnFullCatputure = null;
    target.mBtnFullRecord = null;
    target.mBtnFullClarity = null;
    target.mBtnExitFullSceen = null;
    target.mLlFullcreenCotrol = null;
    target.mIvRemotevideoPuture = null;
    target.mIvRemotevideoVoice = null;
    target.mIvRemotevideoCall = null;
    target.mIvRemotevideoChat = null;
    target.mIvRemotevideoFullsrceen = null;
    target.mLlRemotevideoMiancotrol = null;
    target.mCameraSurface = null;
    target.mTvConnetStatus = null;
    target.mRm = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mTimer = null;
    target.mTvRedPoint = null;
    target.surfaceView = null;
  }
}
