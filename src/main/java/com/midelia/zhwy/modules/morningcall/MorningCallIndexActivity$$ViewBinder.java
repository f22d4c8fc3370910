/*
 * Binds the five views of the morning call list screen onto the activity and wires the toolbar
 * image to the activity's onClick handler. unbind clears the fields and does not touch the click
 * listener set on the view.
 */
package com.midelia.zhwy.modules.morningcall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class MorningCallIndexActivity$$ViewBinder<T extends MorningCallIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The description names both the field and the method, so a missing id is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.toolbar_imageview, "field 'mToolbarImageview' and method 'onClick'");
    target.mToolbarImageview = finder.castView(view, R.id.toolbar_imageview, "field 'mToolbarImageview'");
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mToolbarImageview = null;
    target.mRv = null;
  }
}
