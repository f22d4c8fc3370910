package com.midelia.zhwy.modules.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;

/**
 * Smart-control page (the home's devices and scenes) as a web tab.
 */
@SuppressLint("ValidFragment")
public class WyPageFragment extends BaseWebViewFragment {

    /**
     * The flag decides whether initToorbar shows the in-page back button.
     */
    public static WyPageFragment newInstance(String url, int rootViewId, boolean showLeftBtn) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOT_VIEW_ID, rootViewId);
        bundle.putString(URL, url);
        bundle.putBoolean(SHOW_LEFT_BTN, showLeftBtn);
        WyPageFragment fragment = new WyPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With SHOW_LEFT_BTN the title bar shows a back button that goes back in the page, or leaves
     * the screen when the page has no history.
     */
    @Override
    protected void initToorbar() {
        super.initToorbar();
        // Fixed title, unlike the home tab, which takes the project name.
        mainToolbarView.setTitle("智控");
        Bundle args = getArguments();
        // With no arguments, or without the flag, the back button stays hidden.
        if (args != null && args.getBoolean(SHOW_LEFT_BTN, false)) {
            rootView.findViewById(R.id.tv_title_left).setVisibility(View.VISIBLE);
            mainToolbarView.initLeftButton(rootView, () -> {
                if (baseBridgeWebView.canGoBack()) {
                    baseBridgeWebView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            });
        }
    }
}
