// Stand-in for FlycoTabLayout, which no registry here serves: what a tab layout tells of a tap on a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab than the current one was tapped; it is current now. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
