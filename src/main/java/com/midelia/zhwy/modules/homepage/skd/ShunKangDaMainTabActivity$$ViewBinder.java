/*
 * Wires the activity's pager and tab-strip fields to the inflated views by id, and clears them
 * again on unbind.
 */
package com.midelia.zhwy.modules.homepage.skd;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseViewPager;

public class ShunKangDaMainTabActivity$$ViewBinder<T extends ShunKangDaMainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without either
    // view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.baseViewPager, "field 'baseViewPager'");
    target.baseViewPager = finder.castView(view, R.id.baseViewPager, "field 'baseViewPager'");
    view = finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.baseViewPager = null;
    target.commonTabLayout = null;
  }
}
