// Stand-in for PowerRefresh, which no registry here serves: what a pull down or a scroll to the end asks for.
package com.lovejjfg.powerrefresh;

public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
