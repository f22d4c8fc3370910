/*
 * Web tab with no title handling of its own; it only adds a factory that stores the page URL and
 * root layout id as arguments.
 */
package com.midelia.zhwy.modules.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.midelia.zhwy.modules.common.BaseWebViewFragment;

/**
 * A web tab whose page brings its own title (services, family, appointments).
 */
@SuppressLint("ValidFragment")
public class YuePageFragment extends BaseWebViewFragment {

    /**
     * Arguments go under the keys inherited from BaseWebViewFragment; no SHOW_LEFT_BTN is set.
     */
    public static YuePageFragment newInstance(String url, int rootViewId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOT_VIEW_ID, rootViewId);
        bundle.putString(URL, url);
        YuePageFragment fragment = new YuePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
