/*
 * Gives Dagger an INewMessageRemindPresenter by calling
 * NewMessageModule.provideINewMessagePresenter on each get. Nothing is cached here, so any reuse
 * of one presenter comes from the provider that wraps this factory.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;

import dagger.internal.Factory;

public final class NewMessageModule_ProvideINewMessagePresenterFactory implements Factory<INewMessageRemindPresenter> {
  private final NewMessageModule module;

  public NewMessageModule_ProvideINewMessagePresenterFactory(NewMessageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public INewMessageRemindPresenter get() {
    INewMessageRemindPresenter provided = module.provideINewMessagePresenter();
    // A null from the module becomes an exception here, so the field this feeds never receives
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewMessageRemindPresenter> create(NewMessageModule module) {
    return new NewMessageModule_ProvideINewMessagePresenterFactory(module);
  }
}
