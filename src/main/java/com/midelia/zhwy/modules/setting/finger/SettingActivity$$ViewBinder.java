/*
 * Wires a SettingActivity's layout views to its fields and click methods. bind looks up each view
 * by id in source, stores it in the matching target field, and attaches click listeners that call
 * the target's handler methods. unbind later clears the stored fields. bind has to run before the
 * activity reads any of these fields, or they are still null.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

/**
 * T is bounded by SettingActivity so the code can assign the activity's package-visible view
 * fields and call its click methods directly.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_versionCode, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_versionCode, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.updata_tip, "field 'updataTip'");
    target.updataTip = finder.castView(view, R.id.updata_tip, "field 'updataTip'");
    view = finder.findRequiredView(source, R.id.newVersionTextView, "field 'newVersionTextView'");
    target.newVersionTextView = finder.castView(view, R.id.newVersionTextView, "field 'newVersionTextView'");
    view = finder.findRequiredView(source, R.id.sizeTextView, "field 'sizeTextView'");
    target.sizeTextView = finder.castView(view, R.id.sizeTextView, "field 'sizeTextView'");
    // changeArea is declared as a plain View, so it is stored without a castView step.
    view = finder.findRequiredView(source, R.id.change_area, "field 'changeArea'");
    target.changeArea = view;
    // A single view backs both a field and a click method, so its description names both; the cast
    // on the next line only narrows the field, while the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.rl_change_area, "field 'rlChangeArea' and method 'changeArea'");
    target.rlChangeArea = finder.castView(view, R.id.rl_change_area, "field 'rlChangeArea'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a quick
    // double tap starts changeArea only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeArea();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_area, "field 'feedbackArea'");
    target.feedbackArea = view;
    // Views that have only a click method get a listener and are never stored, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_newMessage, "method 'newMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.newMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "method 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.exit();
      }
    });
    // The method name is spelled ppdateVersionClick here and in the activity; the two must match
    // for this call to compile.
    view = finder.findRequiredView(source, R.id.rl_versionCode, "method 'ppdateVersionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ppdateVersionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clean_cach, "method 'cleanCach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cleanCach();
      }
    });
  }

  /**
   * Only the seven field references are set to null; the listeners added in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tvVersionCode = null;
    target.updataTip = null;
    target.newVersionTextView = null;
    target.sizeTextView = null;
    target.changeArea = null;
    target.rlChangeArea = null;
    target.feedbackArea = null;
  }
}
