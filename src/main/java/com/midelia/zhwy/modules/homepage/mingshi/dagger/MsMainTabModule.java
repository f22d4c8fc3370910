/*
 * Supplies the contract, the tab data provider and the presenter for the activity scope, all built
 * around the contract passed in, which MsMainTabActivity sets to itself.
 */
package com.midelia.zhwy.modules.homepage.mingshi.dagger;

import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.mingshi.presenter.MsMainTabActivityPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MsMainTabModule {

  IMainTabContract contract;

  public MsMainTabModule(IMainTabContract contract) {
    this.contract = contract;
  }

  @ActivityScope
  @Provides
  IMainTabContract provideIMainTabContract() {
    return contract;
  }

  @ActivityScope
  @Provides
  IMainTabProvider provideIMainTabProvider() {
    return new MainTabProvider();
  }

  @ActivityScope
  @Provides
  BaseMainTabPresenter provideIMainTabPresenter() {
    // Calling provideIMainTabProvider directly bypasses Dagger, so each presenter built here gets
    // a new MainTabProvider instead of a component-scoped one.
    return new MsMainTabActivityPresenterImpl(contract, provideIMainTabProvider());
  }

}
