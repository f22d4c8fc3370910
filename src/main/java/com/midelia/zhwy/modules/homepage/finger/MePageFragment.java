/*
 * Web view tab for the user's own page, titled "我的", that does not refresh automatically. When it
 * resumes with the inherited isPersonnalInfo flag set, it clears the flag and checks the stored
 * login. For each "property" auth module it re-fetches the login user from the property service to
 * update the cached user info and open id, then reloads the page. The fetch runs on the io
 * scheduler, and its result is handled on the main thread.
 */
package com.midelia.zhwy.modules.homepage.finger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LoginUserExtVo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class MePageFragment extends BaseWebViewFragment {

    private static final String TAG = "MePageFragment";

    /**
     * On success the server's record becomes the new USER_INFO, with the password, current house,
     * house list and customer login record copied over from the stored record so the refresh keeps
     * them. On failure or error only a toast is shown and the cache is left as it was.
     */
    private void updateSharePre() {
        final String userId = PreferencesProvider.getUserInfo().getId();
        final String houseHoldType = PreferencesProvider.getUserInfo().getHouseholdType();
        final String houseId = PreferencesProvider.getUserInfo().getHouseId();
        final String oemCode = PreferencesProvider.getUserInfo().getOemCode();
        PreferencesProvider.getUserInfo().getPasswd();
        PreferencesProvider.getUserInfo().getMobile();
        PreferencesProvider.getUserInfo().getUserHouseVo();
        SelrorelFactory.getPropertySingleton().getLoginUser(userId, houseHoldType, houseId, oemCode, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        DataValue<LoginUserExtVo> loginUserExt = new DataValue<>();
                        LoginUserExtVo loginUserExtVo1 = PreferencesProvider.getUserInfo();
                        loginUserExt.setData(Beans.createBean(result.getData(), LoginUserExtVo.class));
                        loginUserExt.getData().setPasswd(loginUserExtVo1.getPasswd());
                        loginUserExt.getData().setUserHouseVo(loginUserExtVo1.getUserHouseVo());
                        loginUserExt.getData().setUserHouseList(loginUserExtVo1.getUserHouseList());
                        loginUserExt.getData().setCustLoginVo(loginUserExtVo1.getCustLoginVo());
                        PreferencesProvider.setObject("USER_INFO", loginUserExt.getData());

                        //设置openId到缓存中
                        PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExt.getData().getOpenId());
                    } else {
                        Toasts.showShort("获取用户信息失败");
                    }
                }, error -> {
                    error.printStackTrace();
                    Toasts.showShort("登录出错，请重试！");
                });

    }

    /**
     * The arguments carry the page url and the root view id; the fragment uses the no-argument
     * constructor so the system can re-create it from these arguments.
     */
    public static MePageFragment newInstance(String url, int rootViewId) {
        MePageFragment fragment;
        Bundle bundle = null;
        bundle = new Bundle();
        bundle.putInt("rootViewId", rootViewId);
        bundle.putString("url", url);

        fragment = new MePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void initToorbar() {
        super.initToorbar();
        mainToolbarView.setTitle("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPersonnalInfo == true) {
            // The flag is cleared first, so this block runs once each time the flag is set.
            isPersonnalInfo=false;
            LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
            // Without a customer login record, this branch neither fetches a user update nor
            // refreshes the page.
            if (userInfo.getCustLoginVo() == null) {
                ((IBaseContract) getActivity()).showToast("网络异常");
                return;
            }
            // A null module list is treated as empty; each "property" entry triggers its own
            // fetch, so a duplicated entry sends two requests.
            List<String> authModulesList = userInfo.getCustLoginVo().getAuthModules() != null ? userInfo.getCustLoginVo().getAuthModules() : new ArrayList<>();
            for (String authModule : authModulesList) {
                switch (authModule) {
                    case "property":
                        updateSharePre();
                        break;
                    default:
                }
            }
            Log.d(TAG, "onResume: ");
            refresh();
        }

        refresh();

    }
}
