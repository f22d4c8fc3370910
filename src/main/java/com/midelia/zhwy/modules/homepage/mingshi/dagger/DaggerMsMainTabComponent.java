/*
 * Builds the component from a required MsMainTabModule and injects MsMainTabActivity instances.
 * The builder checks the module, initialize wires a cached presenter provider into the member
 * injector, and inject delegates to that injector. As a result, all activities injected through
 * one component share one presenter.
 */
package com.midelia.zhwy.modules.homepage.mingshi.dagger;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerMsMainTabComponent implements MsMainTabComponent {
  private Provider<BaseMainTabPresenter> provideIMainTabPresenterProvider;
  private MembersInjector<MsMainTabActivity> msMainTabActivityMembersInjector;
  
  private DaggerMsMainTabComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // ScopedProvider keeps the first presenter it gets from the module's factory and returns that
    // one on every later get, giving one presenter per component.
    this.provideIMainTabPresenterProvider = ScopedProvider.create(MsMainTabModule_ProvideIMainTabPresenterFactory.create(builder.msMainTabModule));
    // The superclass gets a no-op injector here, so only the subclass field is filled.
    this.msMainTabActivityMembersInjector = MsMainTabActivity_MembersInjector.create(MembersInjectors.<BaseMainTabActivity>noOp(), provideIMainTabPresenterProvider);
  }

  @Override
  public void inject(MsMainTabActivity contract) {
    msMainTabActivityMembersInjector.injectMembers(contract);
  }

  public static final class Builder {
    private MsMainTabModule msMainTabModule;
    
    private Builder() {  
    }
    
    public MsMainTabComponent build() {
      // A missing module is rejected here because the presenter factory needs it.
      if (msMainTabModule == null) {
        throw new IllegalStateException("msMainTabModule must be set");
      }
      return new DaggerMsMainTabComponent(this);
    }
    
    public Builder msMainTabModule(MsMainTabModule msMainTabModule) {
      if (msMainTabModule == null) {
        throw new NullPointerException("msMainTabModule");
      }
      this.msMainTabModule = msMainTabModule;
      return this;
    }
  }
}
