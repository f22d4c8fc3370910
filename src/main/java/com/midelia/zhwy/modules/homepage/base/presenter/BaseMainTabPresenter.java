/*
 * Shared presenter logic for the main tab screen: a stored-login check, and handling of a
 * re-delivered intent that asks for a full tab rebuild. The isCompleteRefresh flag is true only
 * while refreshTabFragments runs from onNewInstance. This lets view callbacks made during that
 * call, such as the tab strip update, tell a forced rebuild from an ordinary update. The class is
 * abstract and leaves the unread-conversation callback and the tab operations to subclasses.
 */
package com.midelia.zhwy.modules.homepage.base.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

public abstract class BaseMainTabPresenter extends BasePresenterImpl implements IMainTabActivityPresenter, IYWConversationUnreadChangeListener {
    /**
     * True only while onNewInstance is running refreshTabFragments; MainTabActivity.refleshTabs
     * reads it through isCompleteRefresh.
     */
    private boolean isCompleteRefresh = false;

    public boolean isCompleteRefresh() {
        return isCompleteRefresh;
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException on unboxing.
     */
    public void setCompleteRefresh(Boolean completeRefresh) {
        isCompleteRefresh = completeRefresh;
    }

    /**
     * Whether a login is stored; without one the home screen cannot load its tabs, so the user is
     * sent back to the login screen.
     */
    public boolean hasUserInfo(IBaseContract contract) {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        // A stored user that lacks its customer login record counts as no login at all.
        if (userInfo == null || userInfo.getCustLoginVo() == null) {
            contract.showToast("登录信息已失效，请重新登录");
            resetToLogin(contract);
            return false;
        }
        return true;
    }

    @Override
    public void onNewInstance(Intent intent) {
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                // Only the extra value "refresh" triggers a rebuild; a missing, empty or other
                // "from" value leaves the tabs untouched.
                if (from.equals("refresh")) {
                    // The flag is set before the call and cleared after it, so view updates made
                    // inside refreshTabFragments see a complete refresh; if refreshTabFragments
                    // throws, the flag stays true.
                    setCompleteRefresh(true);
                    refreshTabFragments();
                    setCompleteRefresh(false);
                }
            }
        }
    }

}
