/*
 * Holds one module from its Builder and exposes a single inject() that sets the window's
 * presenter. The Builder must receive a non-null module before build(). The constructor turns the
 * module's provide method into a Provider and hands it to the activity's members injector.
 */
package com.midelia.zhwy.modules.other.dagger;

import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity;
import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity_MembersInjector;
import com.midelia.zhwy.mvp.presenter.IVoiceControlFloatingWindowPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes the presenter from the module and puts it into the voice-control window.
 */
public final class DaggerVoiceControlFloatingWindowComponent implements VoiceControlFloatingWindowComponent {
    private Provider<IVoiceControlFloatingWindowPresenter> provideIVoiceControlFloatingWindowPresenterProvider;
    private MembersInjector<VoiceControlFloatingWindowActivity> voiceControlFloatingWindowActivityMembersInjector;

    private DaggerVoiceControlFloatingWindowComponent(Builder builder) {
        final VoiceControlFloatingWindowModule module = builder.voiceControlFloatingWindowModule;
        // A method reference is not cached, so every get() asks the module for a new presenter.
        this.provideIVoiceControlFloatingWindowPresenterProvider = module::provideIVoiceControlFloatingWindowPresenter;
        // The no-op supertype injector leaves BaseActivity fields untouched.
        this.voiceControlFloatingWindowActivityMembersInjector = VoiceControlFloatingWindowActivity_MembersInjector.create(
                MembersInjectors.noOp(), provideIVoiceControlFloatingWindowPresenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(VoiceControlFloatingWindowActivity activity) {
        // This is the only call that reaches the module, and it happens once per call.
        voiceControlFloatingWindowActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private VoiceControlFloatingWindowModule voiceControlFloatingWindowModule;

        private Builder() {
        }

        public VoiceControlFloatingWindowComponent build() {
            // Building without a module fails here instead of inside the provider.
            if (voiceControlFloatingWindowModule == null) {
                throw new IllegalStateException("voiceControlFloatingWindowModule must be set");
            }
            return new DaggerVoiceControlFloatingWindowComponent(this);
        }

        public Builder voiceControlFloatingWindowModule(VoiceControlFloatingWindowModule module) {
            // Null is refused at the setter, so build() sees null only when the setter was never
            // called.
            if (module == null) {
                throw new NullPointerException("voiceControlFloatingWindowModule");
            }
            this.voiceControlFloatingWindowModule = module;
            return this;
        }
    }
}
