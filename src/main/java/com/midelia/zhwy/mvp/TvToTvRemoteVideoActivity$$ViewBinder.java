/*
 * Connects the video-call screen's layout to the activity. bind looks up seven views by resource
 * id from source, stores each in the matching field of target, and wires the back button to
 * target.onClick. unbind clears the same seven fields. bind has to run after the layout is set,
 * because every lookup here is required.
 */
package com.midelia.zhwy.mvp;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class TvToTvRemoteVideoActivity$$ViewBinder<T extends TvToTvRemoteVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source.
    // castView then casts the found view to the field's declared type, so a wrong view type fails
    // here rather than on first use.
    view = finder.findRequiredView(source, R.id.camera_surface, "field 'mCameraSurface'");
    target.mCameraSurface = finder.castView(view, R.id.camera_surface, "field 'mCameraSurface'");
    view = finder.findRequiredView(source, R.id.rm, "field 'mRm'");
    target.mRm = finder.castView(view, R.id.rm, "field 'mRm'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    // The back button is the only view that both fills a field and gets a listener, which is why
    // its description names the method too.
    view = finder.findRequiredView(source, R.id.iv_remotevideo_back, "field 'mIvRemotevideoBack' and method 'onClick'");
    target.mIvRemotevideoBack = finder.castView(view, R.id.iv_remotevideo_back, "field 'mIvRemotevideoBack'");
    // The debouncing listener swallows rapid repeat taps, so a quick double tap on back reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remotevedio_title, "field 'mTvRemotevedioTitle'");
    target.mTvRemotevedioTitle = finder.castView(view, R.id.tv_remotevedio_title, "field 'mTvRemotevedioTitle'");
    view = finder.findRequiredView(source, R.id.rl_videoTitle, "field 'mRlVideoTitle'");
    target.mRlVideoTitle = finder.castView(view, R.id.rl_videoTitle, "field 'mRlVideoTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, so the activity stops holding these views; the listener set in
    // bind stays on the back button view.
    target.mCameraSurface = null;
    target.mRm = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mIvRemotevideoBack = null;
    target.mTvRemotevedioTitle = null;
    target.mRlVideoTitle = null;
  }
}
