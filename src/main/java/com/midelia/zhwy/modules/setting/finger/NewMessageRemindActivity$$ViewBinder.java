/*
 * Wires the six toggle images of the message reminder screen to the activity. Each view is looked
 * up by id, cast into its field, and given a click listener that calls the matching activity
 * method. Unbinding only nulls the fields, and the listeners stay attached to the views.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class NewMessageRemindActivity$$ViewBinder<T extends NewMessageRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a view missing from the layout reports
    // which binding failed.
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rl_voice' and method 'voice'");
    target.rl_voice = finder.castView(view, R.id.rl_voice, "field 'rl_voice'");
    // DebouncingOnClickListener drops a repeated click that arrives within the same frame, so a
    // quick double tap does not flip a setting twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.voice();
        }
      });
    view = finder.findRequiredView(source, R.id.newmessage_rl_push, "field 'newmessage_rl_push' and method 'push'");
    target.newmessage_rl_push = finder.castView(view, R.id.newmessage_rl_push, "field 'newmessage_rl_push'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.push();
        }
      });
    // The content toggle calls content(), which flips setting index 2.
    view = finder.findRequiredView(source, R.id.newmessage_content, "field 'newmessage_content' and method 'content'");
    target.newmessage_content = finder.castView(view, R.id.newmessage_content, "field 'newmessage_content'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.content();
        }
      });
    view = finder.findRequiredView(source, R.id.newmessage_lock_screen_push, "field 'newmessage_lock_screen_push' and method 'lock'");
    target.newmessage_lock_screen_push = finder.castView(view, R.id.newmessage_lock_screen_push, "field 'newmessage_lock_screen_push'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.lock();
        }
      });
    view = finder.findRequiredView(source, R.id.newmessage_lock_save_location, "field 'newmessage_lock_save_location' and method 'setSaveLocation'");
    target.newmessage_lock_save_location = finder.castView(view, R.id.newmessage_lock_save_location, "field 'newmessage_lock_save_location'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSaveLocation();
        }
      });
    // This view's handler is the activity's onClick, which flips the lock screen flag at index 5.
    view = finder.findRequiredView(source, R.id.newmessage_lock_screen_open, "field 'mNewmessageLockScreenOpen' and method 'onClick'");
    target.mNewmessageLockScreenOpen = finder.castView(view, R.id.newmessage_lock_screen_open, "field 'mNewmessageLockScreenOpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears every field set in bind, so the activity stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.rl_voice = null;
    target.newmessage_rl_push = null;
    target.newmessage_content = null;
    target.newmessage_lock_screen_push = null;
    target.newmessage_lock_save_location = null;
    target.mNewmessageLockScreenOpen = null;
  }
}
