// Stand-in for PowerRefresh, which no registry here serves: a header or footer view told how the pull goes.
package com.lovejjfg.powerrefresh;

public interface HeaderListener {
    /** The view is pulled out by this many pixels of its height. */
    void onPull(int distance, int height);

    /** The refresh (or load) runs. */
    void onRefreshing();

    /** The refresh (or load) ended, well or not. */
    void onComplete(boolean success);
}
