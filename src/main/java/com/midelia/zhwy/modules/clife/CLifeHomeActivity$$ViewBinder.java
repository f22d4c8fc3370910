/*
 * Wires the activity's views through ButterKnife. bind looks up the tab strip, the view pager and
 * the add-menu icon by id in the source, casts them into the target's fields, and sends clicks on
 * the add-menu and back icons to the target's onClick. unbind clears the three fields again.
 */
package com.midelia.zhwy.modules.clife;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CLifeHomeActivity$$ViewBinder<T extends CLifeHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is missing, and the
        // quoted text only names the binding in that error.
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.add_menu, "field 'mAddMenu' and method 'onClick'");
        target.mAddMenu = finder.castView(view, R.id.add_menu, "field 'mAddMenu'");
        // The debouncing listener drops rapid repeat taps before doClick forwards the view to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // The back icon has no field, only a listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled, and the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.mTabs = null;
        target.mViewpager = null;
        target.mAddMenu = null;
    }
}
