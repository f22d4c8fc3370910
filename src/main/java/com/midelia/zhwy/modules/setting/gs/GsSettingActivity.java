/*
 * Settings screen. Its click handlers cover password reset, update check, store rating, terms,
 * cache clearing, notification settings and logout. Each handler either starts an Intent or screen
 * itself or delegates to the injected presenter. The presenter reports cache size and update state
 * back through the view methods at the end.
 */
package com.midelia.zhwy.modules.setting.gs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.gs.GsChangePasswordActivity;
import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;
import com.midelia.zhwy.modules.setting.gs.dagger.DaggerGsSettingComponent;
import com.midelia.zhwy.modules.setting.gs.dagger.GsSettingModule;

import javax.inject.Inject;

public class GsSettingActivity extends ToolbarActivity implements GsSettingContract.BaseView {

    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.updata_tip)
    ImageView updateTip;
    @Bind(R.id.tv_versionCode)
    TextView tvVersionCode;

    @Inject
    GsSettingContract.BasePresenter presenter;

    /**
     * Injection runs in the constructor and passes this as the view, so presenter is already set
     * before any lifecycle method or providePresenter call reads it.
     */
    public GsSettingActivity(){
        DaggerGsSettingComponent.builder().gsSettingModule(new GsSettingModule(this))
                .build().inject(this);
    }
    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_setting;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout views can be found. tvVersionCode is
        // then filled with a fixed version string.
        ButterKnife.bind(this);
        setTitle("设置");
        tvVersionCode.setText("4.0.9");
        // Called after binding, so callbacks such as getCacheSize can write to the bound views.
        presenter.onCreate(savedInstanceState);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance closes the screen instead of refreshing
        // it.
        finish();
    }

    @OnClick(R.id.rl_reset_psd)
    public void resetPassword() {
        GsChangePasswordActivity.enter(this);
    }

    @OnClick(R.id.rl_update)
    public void update() {
        presenter.ppdateVersionClick();
    }

    @OnClick(R.id.rl_praise)
    public void praise() {
        launchAppDetail(getResources().getString(com.midelia.zhwy.R.string.app_package_name), "com.tencent.android.qqdownloader");
    }

    /**
     * Opens the store page for appPkg. An empty appPkg does nothing, and any failure, such as no
     * app handling the intent, is only printed.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to marketPkg makes startActivity throw, rather than offer other
            // apps, when that package is absent. The catch below absorbs the exception.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.rl_terms)
    public void terms() {
        GsTermsActivitiy.enter(this);
    }

    @OnClick(R.id.rl_cache)
    public void clearCache() {
        presenter.cleanCache();
    }

    @OnClick(R.id.rl_notice)
    public void closeNotice() {
       // On API 21 and up this opens the app's notification settings, with the package name and
       // uid as extras. On API 19 it opens the app details page instead. On API 20 or below 19 the
       // click does nothing.
       if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        }
        else if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        presenter.exit();
    }

    @Override
    public void cleanCacheSuc(String suc) {
        tvCacheSize.setText(suc);
    }

    @Override
    public void isUpToDate(boolean isUptoDate) {
        // True shows updateTip and false hides it with GONE, so the hidden tip takes no layout
        // space.
        if (isUptoDate){
            updateTip.setVisibility(View.VISIBLE);
        }else{
            updateTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCacheSize(String cacheSize) {
        tvCacheSize.setText(cacheSize);
    }
}
