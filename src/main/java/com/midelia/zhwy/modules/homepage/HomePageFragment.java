package com.midelia.zhwy.modules.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

/**
 * Property home page (the project's notices and services) as a web tab; titled with the project
 * of the current house.
 */
@SuppressLint("ValidFragment")
public class HomePageFragment extends BaseWebViewFragment {

    /**
     * Values travel in the arguments Bundle so they are still there when the system recreates the
     * fragment.
     */
    public static HomePageFragment newInstance(String url, int rootViewId, boolean showLeftBtn) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOT_VIEW_ID, rootViewId);
        bundle.putString(URL, url);
        bundle.putBoolean(SHOW_LEFT_BTN, showLeftBtn);
        HomePageFragment fragment = new HomePageFragment();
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
        mainToolbarView.setTitle(projectName());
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

    /**
     * Falls back to "主页" when there is no stored user, no current house or no project name.
     */
    private static String projectName() {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        UserHouseVo house = userInfo == null ? null : userInfo.getUserHouseVo();
        return house == null || house.getProjectName() == null ? "主页" : house.getProjectName();
    }
}
