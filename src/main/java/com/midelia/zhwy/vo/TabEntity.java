/*
 * Supplies one tab's data to the tab layout library through its CustomTabEntity interface. Tag,
 * title and the selected and unselected icon ids are fixed by the constructor. Tab height and the
 * sup flag with its width and height are set afterwards by setters and read back by the matching
 * interface getters.
 */
package com.midelia.zhwy.vo;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String tabTag;
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    public TabEntity(String tag,String title, int selectedIcon, int unSelectedIcon) {
        this.tabTag=tag;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * None of these four is set by the constructor, so getTabHeight, isSupper, getSupWidth and
     * getSupHeight return 0 or false until the matching setter runs.
     */
    private float tabHeight;
    private boolean isSupperr;
    private float supWidth;
    private float supHeight;

    public void setTabHeight(float tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setSupperr(boolean supperr) {
        isSupperr = supperr;
    }

    public void setSupWidth(float supWidth) {
        this.supWidth = supWidth;
    }

    public void setSupHeight(float supHeight) {
        this.supHeight = supHeight;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabTag(){
        return tabTag;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }


    @Override
    public boolean isSupper() {
        return isSupperr;
    }

    @Override
    public float getSupWidth() {
        return supWidth;
    }

    @Override
    public float getSupHeight() {
        return supHeight;
    }

    @Override
    public float getTabHeight() {
        return tabHeight;
    }
}
