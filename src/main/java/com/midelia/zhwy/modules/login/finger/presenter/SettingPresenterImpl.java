/*
 * Drives a settings screen through the ISettingContract view it is given: onCreate pushes an
 * area-visibility flag, an update flag and the cache size to the view, and the other methods react
 * to user actions. exit signs out of IM and clears stored preferences, then drops the saved user
 * and push, and restarts the login screen in a fresh task, prefilled with the last valid mobile
 * number. Version checks and cache clearing use the current activity from LfActivityManager, and
 * cleaning only happens after the user confirms a dialog.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.modules.setting.finger.contract.ISettingContract;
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

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingPresenterImpl extends BasePresenterImpl implements ISettingPresenter {

    /**
     * The view that every method reports back to; it is set once in the constructor.
     */
    private ISettingContract contract;

    public SettingPresenterImpl(ISettingContract contract) {
        this.contract = contract;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three values are computed once and pushed at creation, and they are not recomputed
        // here afterwards.
        contract.isShowArea(isShowArea());
        contract.isUpToDate(isUpToDate());
        contract.getCacheSize(getCacheSize());
    }

    public void logout() {
        IMLoginHelper.getInstance().logout();// 退出登录
        SpUtils.clern(contract.getActivityContext());
    }

    public void resetToLogin() {
        Context context=contract.getActivityContext();
        // 返回登录界面
        LoginUserExtVo loginUser= PreferencesProvider.getUserInfo();
        // The user info is read above, before USER_INFO is removed, so the saved mobile and
        // password can still be handed to the login screen.
        PreferencesProvider.remove("USER_INFO");
        PreferencesProvider.remove("OPEN_ID");
        PushManager.getInstance().turnOffPush(context);
        Intent intent;
        //根据项目修改跳转
        if("gswl".equals("yyb")){
            intent = new Intent(context, GsLoginActivity.class);
        }else{
            intent = new Intent(context, LoginActivity.class);
        }
        //传递上一个登录界面填写的用户名
        if (loginUser.getCustLoginVo()!=null){
            String moblie = loginUser.getCustLoginVo().getMobile();
            // Accepts 11 digits: a leading 1, one of the listed second and third digit pairs, then
            // 8 digits. For example, 13812345678 matches through "38", while 12012345678 fails and
            // becomes an empty string.
            String regex = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
            // The length check runs first so that wrong-length numbers get their own log line;
            // either failure sends "" as UserName.
            if (moblie.length() != 11) {
                Log.i("moblieregex","手机号码不是11位数！");
                moblie = "";
            } else {
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(moblie);
                boolean isMatch = m.matches();
                if (!isMatch) {
                    moblie = "";
                }
            }
            intent.putExtra("UserName",moblie);
            intent.putExtra("Pwd",loginUser.getPasswd());
        }
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so back cannot
        // return to settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        contract.finishActivity();
    }

    @Override
    public void exit() {

        // logout runs first because resetToLogin ends by finishing this activity.
        logout();
        resetToLogin();

    }

    @Override
    public void ppdateVersionClick() {

        // While a download is running, only a toast is shown, so a second update dialog is not
        // opened.
        if (UpgradeChecker.getInstance().isDownLoading()) {
            contract.showToast("正在下载");
        } else {
            Androids.checkForDialog((FragmentActivity) LfActivityManager.getInstance()
                    .getCurrentActivity(), true);
        }

    }

    @Override
    public void cleanCache() {
        CleanPassWordsDialog cleanPassWordsDialog = new CleanPassWordsDialog((FragmentActivity) LfActivityManager.getInstance()
                .getCurrentActivity(), "确定清空缓存吗?");
        // Cleaning happens only inside confirm; dismissing the dialog leaves the cache untouched.
        cleanPassWordsDialog.callBack = new CallBackByConfirm() {
            @Override
            public void confirm() {

                Context context = contract.getActivityContext();

                //清理网络缓存
                DataCleanManager.deleteFolderFile(context.getCacheDir().getPath(), true);

                //清除webview数据库  搜索关键字 ，自动提示数据库
                context.deleteDatabase("webview.db");
                context.deleteDatabase("webviewCache.db");

                Toasts.showLong("缓存清空成功");

                // Tells the view that the clear finished so it can update its cache display.
                contract.cleanCacheSuc("0K");
            }
        };
        cleanPassWordsDialog.show();

    }

    @Override
    public boolean isShowArea() {
        boolean isShow = false;

        LoginUserExtVo loginUserExtVo = PreferencesProvider.getUserInfo();
        // If any level is missing (user, customer login or module list), the result is false.
        if (loginUserExtVo != null && loginUserExtVo.getCustLoginVo()!=null && loginUserExtVo.getCustLoginVo().getAuthModules()!=null) {
            boolean isHasRight = false;
            List<String> authModulesList = loginUserExtVo.getCustLoginVo().getAuthModules();
            for (int i = 0; i < authModulesList.size(); i++) {
                // Any "property" entry sets the flag; the loop keeps scanning after a match
                // without changing the result.
                if (authModulesList.get(i).equals("property")) {
                    isHasRight = true;
                }
            }
            List<UserHouseVo> userHouseVos = loginUserExtVo.getUserHouseList();

            if (userHouseVos == null) {
                isShow = false;
            } else {
                // For example, modules ["property"] with zero houses gives false, and one house
                // without the property module also gives false.
                if (isHasRight && userHouseVos.size() > 0) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }

        } else {

            isShow = false;
        }
        return isShow;
    }

    @Override
    public boolean isUpToDate() {
        // Returns true when UpgradeChecker reports that the app is not up to date, so the view
        // receives the inverted flag.
        return !UpgradeChecker.getInstance().isUpToDate();
    }

    @Override
    public String getCacheSize() {
        String cacheSize;
        // If measuring the cache throws any exception, the value falls back to "0", so onCreate
        // still has a value to show.
        try {
            cacheSize = String.valueOf(DataCleanManager.getCacheSize(contract.getActivityContext().getCacheDir()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            cacheSize = "0";
        }

        return cacheSize;
    }



}
