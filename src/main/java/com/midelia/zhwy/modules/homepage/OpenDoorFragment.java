/*
 * Door-opening web tab: it packs its page URL and layout into the arguments and always titles the
 * bar 开门.
 */
package com.midelia.zhwy.modules.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.midelia.zhwy.modules.common.BaseWebViewFragment;

/**
 * Door-opening page (door passwords and the doors of the house) as a web tab.
 */
@SuppressLint("ValidFragment")
public class OpenDoorFragment extends BaseWebViewFragment {

    /**
     * Sets only URL and ROOT_VIEW_ID; unlike the home and smart-control tabs, SHOW_LEFT_BTN is not
     * set, so there is no back button.
     */
    public static OpenDoorFragment newInstance(String url, int rootViewId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOT_VIEW_ID, rootViewId);
        bundle.putString(URL, url);
        OpenDoorFragment fragment = new OpenDoorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initToorbar() {
        super.initToorbar();
        mainToolbarView.setTitle("开门");
    }
}
