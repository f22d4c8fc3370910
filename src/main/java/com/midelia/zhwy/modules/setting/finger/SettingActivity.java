/*
 * Settings screen that shows version, update, cache-size and area-row state and routes taps either
 * to other screens or to the settings presenter. The constructor injects the presenter. onCreate
 * then binds views before the presenter starts, so the presenter's ISettingContract callbacks
 * (isShowArea, isUpToDate, getCacheSize, cleanCacheSuc) find their views in place. Navigation taps
 * start activities with no extras. Exit, version check and cache cleaning are passed to the
 * presenter.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.feedback.FeedbackActivity;
import com.midelia.zhwy.modules.login.finger.ChangePasswordActivity;
import com.midelia.zhwy.modules.login.finger.presenter.ISettingPresenter;
import com.midelia.zhwy.modules.other.ProjectNameChangeActivity;
import com.midelia.zhwy.modules.setting.finger.contract.ISettingContract;
import com.midelia.zhwy.modules.setting.finger.dagger.DaggerSettingComponent;
import com.midelia.zhwy.modules.setting.finger.dagger.SettingModule;

import javax.inject.Inject;

public class SettingActivity extends ToolbarActivity implements ISettingContract {

     @Bind(R.id.tv_versionCode)
     TextView tvVersionCode;
     @Inject
     ISettingPresenter settingPresenter;
     @Bind(R.id.updata_tip)
     ImageView updataTip;
     @Bind(R.id.newVersionTextView)
     TextView newVersionTextView;
     @Bind(R.id.sizeTextView)
     TextView sizeTextView;
     @Bind(R.id.change_area)
     View changeArea;
     @Bind(R.id.rl_change_area)
     RelativeLayout rlChangeArea;
     @Bind(R.id.feedback_area)
     View feedbackArea;

     public SettingActivity() {
          // Injection runs in the constructor, so settingPresenter is already set when lifecycle
          // methods and providePresenter are first called; the module gets this activity as its
          // view.
          DaggerSettingComponent.builder().settingModule(new SettingModule(this)).build().inject(this);
     }

     @Override
     public boolean canBack() {
          return true;
     }

     @Override
     protected int provideContentViewId() {
          return R.layout.activity_setting;
     }

     @Override
     protected IBaseActivityPresenter providePresenter() {
          // Hands the base class the same injected presenter that this activity calls directly.
          return settingPresenter;
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Must come before the setText below; until bind runs, every @Bind field is null.
          ButterKnife.bind(this);
          // The version label is a fixed string, not read from the installed package.
          tvVersionCode.setText("4.0.9");
          setTitle("设置");
          // Runs last so any view callback the presenter makes during start-up sees bound views.
          settingPresenter.onCreate(savedInstanceState);
     }

     @Override
     protected void onNewIntent(Intent intent) {
          super.onNewIntent(intent);
          // When a new intent reaches this running instance, the screen closes instead of handling
          // it.
          finish();
     }

     @Override
     public void onResume() {
          super.onResume();
     }

     @Override
     protected void onStop() {
          super.onStop();
     }

     @Override
     protected void onStart() {
          super.onStart();
          initData();

     }

     private void initData() {

     }

    @Override
    public void isShowArea(boolean show) {
        if (show) {
            changeArea.setVisibility(View.VISIBLE);
            rlChangeArea.setVisibility(View.VISIBLE);
        } else {
            changeArea.setVisibility(View.GONE);
            rlChangeArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void isUpToDate(boolean flag) {
          if(flag){
               updataTip.setVisibility(View.VISIBLE);
               newVersionTextView.setText("点击检测更新");
          }else {
               updataTip.setVisibility(View.GONE);
               newVersionTextView.setText("已经是最新版本");
          }
    }

     @Override
     public void getCacheSize(String size) {
          sizeTextView.setText(size);
     }

     @Override
     public void cleanCacheSuc(String success) {
          // Writes to the same label as getCacheSize, so the success text replaces the size shown.
          sizeTextView.setText(success);
     }

     @OnClick(R.id.rl_change_area)
     public void changeArea(){
          Intent intent=new Intent(this, ProjectNameChangeActivity.class);
          startActivity(intent);
     }

     @OnClick(R.id.rl_newMessage)
     public void newMessage(){
          Intent intent=new Intent(this,NewMessageRemindActivity.class);
          startActivity(intent);
     }

     @OnClick(R.id.rl_about_us)
     public void aboutUs(){
          Intent intent=new Intent(this,AboutUsActivity.class);
          startActivity(intent);
     }

     @OnClick(R.id.rl_change_password)
     public void changePassword(){
          Intent intent=new Intent(this,ChangePasswordActivity.class);
          startActivity(intent);
     }

     @OnClick(R.id.rl_feedback)
     public void feedback(){
          Intent intent=new Intent(this,FeedbackActivity.class);
          startActivity(intent);
     }

     @OnClick(R.id.ll_exit)
     public void exit(){
          // Exit handling is left entirely to the presenter; this activity does not finish itself
          // here.
          settingPresenter.exit();
     }

     @OnClick(R.id.rl_versionCode)
     public void ppdateVersionClick(){
          settingPresenter.ppdateVersionClick();

     }

     @OnClick(R.id.rl_clean_cach)
     public  void cleanCach(){
          settingPresenter.cleanCache();
     }
}
