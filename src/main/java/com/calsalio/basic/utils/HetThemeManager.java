/*
 * Holds one process-wide theme resource id in a lazily created singleton, with -1 meaning no theme
 * is set.
 */
package com.calsalio.basic.utils;

/**
 *  主题管理
 */
public class HetThemeManager {

    private static HetThemeManager mSelf;
    private int mTheme = -1;

    private HetThemeManager() {
    }


    public static HetThemeManager getInstance() {
        if (mSelf == null) {
            synchronized (HetThemeManager.class) {
                if (mSelf == null) {
                    mSelf = new HetThemeManager();
                }
            }
        }
        return mSelf;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(int themeRes) {
        mTheme = themeRes;
    }

    public boolean hasTheme() {
        // Any value other than -1 counts as set, so setTheme(-1) clears the theme.
        return mTheme == -1 ? false : true;
    }




}
