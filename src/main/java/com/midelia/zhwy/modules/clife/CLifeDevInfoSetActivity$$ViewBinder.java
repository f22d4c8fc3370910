/*
 * Wires the device name and location screen's views into a CLifeDevInfoSetActivity. bind finds
 * each required view by id, casts it into its field, and attaches a click listener to the toolbar
 * button that calls the activity's onClick. unbind sets the six fields back to null. The activity
 * has to call bind before reading the fields or expecting clicks to arrive.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CLifeDevInfoSetActivity$$ViewBinder<T extends CLifeDevInfoSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // This view both fills a field and routes clicks, which is why its error text names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.toolbar_button, "field 'mToolbarButton' and method 'onClick'");
    target.mToolbarButton = finder.castView(view, R.id.toolbar_button, "field 'mToolbarButton'");
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_devLocation, "field 'mTvDevLocation'");
    target.mTvDevLocation = finder.castView(view, R.id.tv_devLocation, "field 'mTvDevLocation'");
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'mTvDevName'");
    target.mTvDevName = finder.castView(view, R.id.tv_dev_name, "field 'mTvDevName'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the button view.
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mToolbarButton = null;
    target.mTvDevLocation = null;
    target.mTvDevName = null;
  }
}
