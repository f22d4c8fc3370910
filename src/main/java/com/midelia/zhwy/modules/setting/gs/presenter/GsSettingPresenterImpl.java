/*
 * Drives the settings screen: on creation it pushes the update flag and cache size to the view,
 * and user actions lead to logout, an upgrade check or cache clearing. exit runs logout first;
 * resetToLogin then reads and removes the saved user info, turns off push, opens the login page as
 * a new task and finishes the current activity. Each of these steps reaches Android through the
 * view's getActivityContext.
 */
package com.midelia.zhwy.modules.setting.gs.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;
import com.midelia.zhwy.modules.update.UpgradeChecker;
import com.midelia.zhwy.ui.interfaceui.CallBackByConfirm;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.util.DataCleanManager;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.SpUtils;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.widget.CleanPassWordsDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GsSettingPresenterImpl extends BasePresenterImpl implements GsSettingContract.BasePresenter {
    private GsSettingContract.BaseView contract;

    public GsSettingPresenterImpl(GsSettingContract.BaseView contract) {
        this.contract = contract;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are computed synchronously, so the view has them as soon as the presenter is
        // created.
        contract.isUpToDate(isUpToDate());
        contract.getCacheSize(getCacheSize());
    }

    public void logout() {
        //disconnect IM
        IMLoginHelper.getInstance().logout();
        // clean SP
        SpUtils.clern(contract.getActivityContext()) ;
    }

    public void resetToLogin() {
        // reset push service

        Context context = contract.getActivityContext();

        // This is read before the two removals below, so its mobile number and password can still
        // be passed to the login page.
        LoginUserExtVo loginUserExtVo = PreferencesProvider.getUserInfo();
        PreferencesProvider.remove("USER_INFO");
        PreferencesProvider.remove("OPEN_ID");

        PushManager.getInstance().turnOffPush(context);
        // back to login page
        Intent intent;
        if ("gswl".equals("yyb")) {
            intent = new Intent(context, GsLoginActivity.class) ;
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        if (loginUserExtVo.getCustLoginVo() != null) {
            String moblie = loginUserExtVo.getCustLoginVo().getMobile();
            // The number needs 11 digits starting with 1 and an allowed second and third digit: a
            // number beginning 138 passes through [358][0-9], while one beginning 128 fails and is
            // sent as an empty user name.
            String moblieregex = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
            if (moblie.length() != 11) {
                moblie = "";
                Log.i("moblieregex", "手机号码不是11位数！");
            } else {
                Pattern p = Pattern.compile(moblieregex);
                Matcher m = p.matcher(moblie);
                boolean isMatch = m.matches();
                if (!isMatch) {
                    moblie = "";
                }
            }
            intent.putExtra("UserName", moblie);
            intent.putExtra("Pwd", loginUserExtVo.getPasswd());
        }

        // CLEAR_TASK together with NEW_TASK empties the existing task first, so Back cannot return
        // to the settings screen after exit.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        contract.finishActivity();
    }

    @Override
    public void exit() {
        logout();
        resetToLogin();
    }

    @Override
    public void ppdateVersionClick() {
        // While DownloadService holds the downloading flag, a click only shows a toast and does
        // not start another check.
        if (UpgradeChecker.getInstance().isDownLoading()) {
            contract.showToast("正在下载") ;
        } else {
            // The current activity must be a FragmentActivity, or this cast throws
            // ClassCastException.
            Androids.checkForDialog((FragmentActivity) LfActivityManager.getInstance().getCurrentActivity(), true);
        }
    }

    @Override
    public void cleanCache() {
        CleanPassWordsDialog dialog = new CleanPassWordsDialog((FragmentActivity) LfActivityManager.getInstance().getCurrentActivity(), "确定清空缓存吗?");
        dialog.callBack = new CallBackByConfirm() {
            @Override
            public void confirm() {
                Context context = contract.getActivityContext();
                // Clears the app cache directory, then deletes the two WebView databases by name,
                // before reporting a fixed 0K size to the view.
                DataCleanManager.deleteFolderFile(context.getCacheDir().getPath(), true);
                context.deleteDatabase("webview.db");
                context.deleteDatabase("webviewCache.db");
                Toasts.showLong("缓存清空成功");
                contract.cleanCacheSuc("0K");
            }
        };
        dialog.show();
    }

    @Override
    public boolean isUpToDate() {
        // Returns the inverse of the checker's flag, which onCreate forwards to the view as its
        // newVersion argument.
        return !UpgradeChecker.getInstance().isUpToDate();
    }

    @Override
    public String getCacheSize() {
        String size = "0";
        // Any failure while measuring leaves the default "0", so the view always receives a
        // string.
        try {
            size = String.valueOf(DataCleanManager.getCacheSize(contract.getActivityContext().getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
