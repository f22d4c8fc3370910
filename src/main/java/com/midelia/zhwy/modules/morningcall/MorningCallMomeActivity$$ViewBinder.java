/*
 * Binds the activity's views into its fields by resource id, casting each to the type the field
 * declares. It also routes clicks from five views (re-record, play, back, mode switch and save) to
 * the one target.onClick(View). bind must run after the layout is inflated, since every lookup is
 * required and fails when the id is not found. unbind clears all twelve fields that bind set, so
 * the activity must not touch them afterwards.
 */
package com.midelia.zhwy.modules.morningcall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.AudioRecordButton;

public class MorningCallMomeActivity$$ViewBinder<T extends MorningCallMomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup; each findRequiredView result is cast and
    // stored before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.view_switch_bg, "field 'mViewSwitchBg'");
    target.mViewSwitchBg = view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    // The description string names both the field and the click method, so a missing view produces
    // an error that says which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_voiceReStar, "field 'mTvVoiceReStar' and method 'onClick'");
    target.mTvVoiceReStar = (TextView) finder.castView(view, R.id.tv_voiceReStar, "field 'mTvVoiceReStar'");
    // DebouncingOnClickListener swallows rapid repeated taps, so a double tap reaches onClick
    // once; all five listeners forward the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voicePlay, "field 'mTvVoicePlay' and method 'onClick'");
    target.mTvVoicePlay = (TextView) finder.castView(view, R.id.tv_voicePlay, "field 'mTvVoicePlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.edt_text, "field 'mEdtText'");
    target.mEdtText = (EditText) finder.castView(view, R.id.edt_text, "field 'mEdtText'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = (TextView) finder.castView(view, R.id.tv_switch, "field 'mTvSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = (Button) finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The record button and the voice panel get fields but no click listener; recording is wired
    // later through the activity's own recorder listener.
    view = finder.findRequiredView(source, R.id.btn_audioBtn, "field 'mBtnAudioBtn'");
    target.mBtnAudioBtn = (AudioRecordButton) finder.castView(view, R.id.btn_audioBtn, "field 'mBtnAudioBtn'");
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'mRlVoice'");
    target.mRlVoice = (RelativeLayout) finder.castView(view, R.id.rl_voice, "field 'mRlVoice'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.mViewSwitchBg = null;
    target.mView = null;
    target.mTvVoiceReStar = null;
    target.mTvVoicePlay = null;
    target.mIvBack = null;
    target.mTvName = null;
    target.mEdtText = null;
    target.mScrollView = null;
    target.mTvSwitch = null;
    target.mBtnSend = null;
    target.mBtnAudioBtn = null;
    target.mRlVoice = null;
  }
}
