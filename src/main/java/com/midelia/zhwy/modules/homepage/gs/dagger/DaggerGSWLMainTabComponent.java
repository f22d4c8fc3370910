/*
 * Builds the object graph that injects GSWLMainActivity. The builder must be given a
 * GSWLTabModule, initialize wires a presenter provider and a members injector from that module,
 * and inject hands the activity to the injector.
 */
package com.midelia.zhwy.modules.homepage.gs.dagger;

import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGSWLMainTabComponent implements GSWLMainTabComponent {
  private Provider<BaseMainTabPresenter> provideIMainTabPresenterProvider;
  private MembersInjector<GSWLMainActivity> gSWLMainActivityMembersInjector;

  private DaggerGSWLMainTabComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
  
  
      // Wrapping the module's factory in ScopedProvider means the presenter is created on the
      // first get and then reused for the rest of this component's life.
      this.provideIMainTabPresenterProvider = ScopedProvider.create(GSWLTabModule_ProvideIMainTabPresenterFactory.create(builder.gSWLTabModule));
  
      // Nothing is injected at the BaseMainTabActivity level, so its injector is the no-op.
      this.gSWLMainActivityMembersInjector = GSWLMainActivity_MembersInjector.create(MembersInjectors.<BaseMainTabActivity>noOp(), provideIMainTabPresenterProvider);
  
  }

  @Override
  public void inject(GSWLMainActivity contract) {
    gSWLMainActivityMembersInjector.injectMembers(contract);
  }

  public static final class Builder {
    private GSWLTabModule gSWLTabModule;
  
    private Builder() {  
    }
  
    public GSWLMainTabComponent build() {  
      // build throws IllegalStateException if gSWLTabModule was never called, while the setter
      // itself rejects null with NullPointerException.
      if (gSWLTabModule == null) {
        throw new IllegalStateException("gSWLTabModule must be set");
      }
      return new DaggerGSWLMainTabComponent(this);
    }
  
    public Builder gSWLTabModule(GSWLTabModule gSWLTabModule) {  
      if (gSWLTabModule == null) {
        throw new NullPointerException("gSWLTabModule");
      }
      this.gSWLTabModule = gSWLTabModule;
      return this;
    }
  }
}
