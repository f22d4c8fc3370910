/*
 * Extends TabEntity with the Fragment shown for the tab, so one object carries both the tab's look
 * and its content. The fragment comes from the constructor and can be swapped with setFragment.
 */
package com.midelia.zhwy.vo;

import android.support.v4.app.Fragment;

public class TabInfo extends TabEntity {
    Fragment fragment;
    public TabInfo(String tabTag, String title, int selectedIcon, int unSelectedIcon, Fragment fragment) {
        super(tabTag,title, selectedIcon, unSelectedIcon);
        this.fragment=fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
