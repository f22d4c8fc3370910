/*
 * Connects GsSettingActivity to its layout. bind looks up three views into the activity's fields
 * and attaches click listeners to seven views, each forwarding to one handler method on the
 * activity. unbind clears the three fields.
 */
package com.midelia.zhwy.modules.setting.gs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class GsSettingActivity$$ViewBinder<T extends GsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // or method in that error. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.updata_tip, "field 'updateTip'");
    target.updateTip = finder.castView(view, R.id.updata_tip, "field 'updateTip'");
    view = finder.findRequiredView(source, R.id.tv_versionCode, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_versionCode, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.rl_reset_psd, "method 'resetPassword'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a quick double tap runs resetPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_praise, "method 'praise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.praise();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_terms, "method 'terms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.terms();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notice, "method 'closeNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeNotice();
      }
    });
    // The logout button is wired the same way, and its handler passes straight to the presenter's
    // exit.
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners set in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.tvCacheSize = null;
    target.updateTip = null;
    target.tvVersionCode = null;
  }
}
