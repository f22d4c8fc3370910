/*
 * Binds the activity's pager and tab bar fields to their views by id, and clears both fields on
 * unbind.
 */
package com.midelia.zhwy.modules.homepage.mingshi;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseViewPager;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MsMainTabActivity$$ViewBinder<T extends com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     // findRequiredView throws if the id is missing from the source layout, naming the field in
     // its message; castView then checks that the view has the field's type.
     View view = (View) finder.findRequiredView(source, R.id.baseViewPager, "field 'baseViewPager'");
    target.baseViewPager = (BaseViewPager) finder.castView(view, R.id.baseViewPager, "field 'baseViewPager'");
     View view2 = (View) finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = (CommonTabLayout) finder.castView(view2, R.id.commonTabLayout, "field 'commonTabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the activity no longer holds the views after unbind.
    target.baseViewPager = null;
    target.commonTabLayout = null;
  }
}
