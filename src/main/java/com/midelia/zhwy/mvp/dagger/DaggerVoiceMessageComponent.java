/*
 * Implements VoiceMessageComponent: inject hands a VoiceMessageActivity to a members injector
 * whose presenter source is a ScopedProvider over the VoiceMessageModule factory. The Builder must
 * be given the module before build, and one built component yields a single presenter for every
 * activity it injects.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.VoiceMessageActivity;
import com.midelia.zhwy.mvp.VoiceMessageActivity_MembersInjector;
import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerVoiceMessageComponent implements VoiceMessageComponent {
  /**
   * Scoped provider of IVoiceMessagePresenter shared by the members injector.
   */
  private Provider<IVoiceMessagePresenter> provideICameraSettingsPresenterProvider;

  private MembersInjector<VoiceMessageActivity> voiceMessageActivityMembersInjector;

  private DaggerVoiceMessageComponent(Builder builder) {
    assert builder != null;
    // initialize runs from the constructor, so the provider and injector exist before inject can
    // be called.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideICameraSettingsPresenterProvider =
        ScopedProvider.create(
            VoiceMessageModule_ProvideICameraSettingsPresenterFactory.create(
                builder.voiceMessageModule));

    this.voiceMessageActivityMembersInjector =
        VoiceMessageActivity_MembersInjector.create(
            MembersInjectors.<VoiceMessageActivity>noOp(),
            provideICameraSettingsPresenterProvider);
  }

  @Override
  public void inject(VoiceMessageActivity activity) {
    voiceMessageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VoiceMessageModule voiceMessageModule;

    private Builder() {}

    public VoiceMessageComponent build() {
      if (voiceMessageModule == null) {
        throw new IllegalStateException("voiceMessageModule must be set");
      }
      return new DaggerVoiceMessageComponent(this);
    }

    public Builder voiceMessageModule(VoiceMessageModule voiceMessageModule) {
      // Rejecting null here means build sees a missing module only when this setter was never
      // called.
      if (voiceMessageModule == null) {
        throw new NullPointerException("voiceMessageModule");
      }
      this.voiceMessageModule = voiceMessageModule;
      return this;
    }
  }
}
