/*
 * Binds the fragment's five view fields and later releases them. bind looks up each view by id in
 * the source with findRequiredView and casts it into the matching field of the target. unbind sets
 * the same five fields back to null.
 */
package com.midelia.zhwy.modules.homepage.gs;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class FamilyServerFragment$$ViewBinder<T extends FamilyServerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; ButterKnife's findRequiredView fails on a missing
    // id, so the fields are never left unset after bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // lives on.
    target.appbarlayout = null;
    target.mToolBar = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
