/*
 * Binds the activity's view fields from a layout source and wires its clickable views to one click
 * handler. bind looks up each required view by id and stores it, cast to the field's type where
 * the field is not a plain View. For the restart, play, switch, send and back views it also
 * attaches a listener that forwards to target.onClick, which tells them apart by view id. unbind
 * undoes the field assignments, so it should only run after bind.
 */
package com.midelia.zhwy.mvp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class VoiceMessageActivity$$ViewBinder<T extends com.midelia.zhwy.mvp.VoiceMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field and method in that error; mViewSwitchBg and mView are plain View fields, so no
    // cast follows.
    view = finder.findRequiredView(source, R.id.view_switch_bg, "field 'mViewSwitchBg'");
    target.mViewSwitchBg = view;
    view = finder.findRequiredView(source, R.id.edt_text, "field 'mEdtText'");
    target.mEdtText = finder.castView(view, R.id.edt_text, "field 'mEdtText'");
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.tv_voiceReStar, "field 'mTvVoiceReStar' and method 'onClick'");
    target.mTvVoiceReStar = finder.castView(view, R.id.tv_voiceReStar, "field 'mTvVoiceReStar'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick; every one
    // of the five wired views shares the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voicePlay, "field 'mTvVoicePlay' and method 'onClick'");
    target.mTvVoicePlay = finder.castView(view, R.id.tv_voicePlay, "field 'mTvVoicePlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = finder.castView(view, R.id.tv_switch, "field 'mTvSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'mRlVoice'");
    target.mRlVoice = finder.castView(view, R.id.rl_voice, "field 'mRlVoice'");
    view = finder.findRequiredView(source, R.id.btn_audioBtn, "field 'mBtnAudioBtn'");
    target.mBtnAudioBtn = finder.castView(view, R.id.btn_audioBtn, "field 'mBtnAudioBtn'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Only the twelve field references set in bind are cleared here; the click listeners attached
    // in bind are not removed from their views.
    target.mViewSwitchBg = null;
    target.mEdtText = null;
    target.mView = null;
    target.mTvVoiceReStar = null;
    target.mTvVoicePlay = null;
    target.mTvSwitch = null;
    target.mBtnSend = null;
    target.mRlVoice = null;
    target.mBtnAudioBtn = null;
    target.mIvBack = null;
    target.mTvName = null;
    target.mScrollView = null;
  }
}
