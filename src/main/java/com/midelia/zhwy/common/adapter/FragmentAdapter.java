package com.midelia.zhwy.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages over fixed fragments, each with its tab title: the app's name for the pager adapter of
 * the LianYa library.
 */
public class FragmentAdapter extends zhwy.midelia.com.lianyalib.adapter.FragmentAdapter {

    /**
     * Passes fragments and titles unchanged to the library adapter.
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
