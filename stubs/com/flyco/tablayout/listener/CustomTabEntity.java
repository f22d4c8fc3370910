// Stand-in for FlycoTabLayout, which no registry here serves: the tab model a tab layout draws.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    String getTabTag();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    boolean isSupper();

    float getSupWidth();

    float getSupHeight();

    float getTabHeight();
}
