/*
 * Binds the voice-control screen's views to the activity's fields and wires two of them to its
 * click handler. bind looks up each view by its id in the source and casts it to the field's type.
 * ButterKnife's findRequiredView throws if an id is absent, and the quoted field text names the
 * failing field in that error. unbind clears the same ten fields, so the activity stops holding
 * view references after it is unbound.
 */
package com.midelia.zhwy.modules.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.WhewView;

public class VoiceControlFloatingWindowActivity$$ViewBinder<T extends VoiceControlFloatingWindowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_voiceControl, "field 'mRvVoiceControl'");
    target.mRvVoiceControl = finder.castView(view, R.id.rv_voiceControl, "field 'mRvVoiceControl'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'");
    target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'");
    view = finder.findRequiredView(source, R.id.rl_anim, "field 'mRlAnim'");
    target.mRlAnim = finder.castView(view, R.id.rl_anim, "field 'mRlAnim'");
    view = finder.findRequiredView(source, R.id.iv_microPhone, "field 'mIvMicroPhone'");
    target.mIvMicroPhone = finder.castView(view, R.id.iv_microPhone, "field 'mIvMicroPhone'");
    view = finder.findRequiredView(source, R.id.rl_sendVoice, "field 'mRlSendVoice' and method 'onClick'");
    target.mRlSendVoice = finder.castView(view, R.id.rl_sendVoice, "field 'mRlSendVoice'");
    // The send button's clicks are forwarded to the activity's shared onClick. The debouncing
    // listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_searchTip, "field 'mTvSearchTip'");
    target.mTvSearchTip = finder.castView(view, R.id.tv_searchTip, "field 'mTvSearchTip'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    // The back view uses the same forwarding path. onClick tells the two apart by the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'mTvDevName'");
    target.mTvDevName = finder.castView(view, R.id.tv_dev_name, "field 'mTvDevName'");
    view = finder.findRequiredView(source, R.id.wheview, "field 'mWheview'");
    target.mWheview = finder.castView(view, R.id.wheview, "field 'mWheview'");
  }

  @Override
  public void unbind(T target) {
    target.mRvVoiceControl = null;
    target.mIvScan = null;
    target.mRlAnim = null;
    target.mIvMicroPhone = null;
    target.mRlSendVoice = null;
    target.mTvTip = null;
    target.mTvSearchTip = null;
    target.mTvBack = null;
    target.mTvDevName = null;
    target.mWheview = null;
  }
}
