/*
 * Wires FeedbackActivity injection from a FeedbackModule. The builder requires the module, the
 * constructor wraps the module's presenter method in a caching provider, and inject passes each
 * activity to the members injector.
 */
package com.midelia.zhwy.modules.feedback.dagger;

import com.midelia.zhwy.modules.feedback.FeedbackActivity;
import com.midelia.zhwy.modules.feedback.FeedbackActivity_MembersInjector;
import com.midelia.zhwy.modules.feedback.presenter.IFeedbackPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Builds one presenter per component and injects it into FeedbackActivity.
 */
public final class DaggerFeedbackComponent implements FeedbackComponent {
    private Provider<IFeedbackPresenter> provideIFeedbackPresenterProvider;
    private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

    private DaggerFeedbackComponent(Builder builder) {
        final FeedbackModule module = builder.feedbackModule;
        // ScopedProvider calls provideIFeedbackPresenter once and reuses the result, so every
        // activity injected through one component gets the same presenter; a new component gives a
        // new one.
        this.provideIFeedbackPresenterProvider = ScopedProvider.create(module::provideIFeedbackPresenter);
        // The no-op supertype injector adds nothing, so only what FeedbackActivity_MembersInjector
        // sets itself is filled.
        this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(
                MembersInjectors.noOp(), provideIFeedbackPresenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FeedbackActivity activity) {
        feedbackActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private FeedbackModule feedbackModule;

        private Builder() {
        }

        public FeedbackComponent build() {
            // Calling build without a module fails here rather than at injection time.
            if (feedbackModule == null) {
                throw new IllegalStateException("feedbackModule must be set");
            }
            return new DaggerFeedbackComponent(this);
        }

        public Builder feedbackModule(FeedbackModule feedbackModule) {
            // A null module is refused at once, so build's check only catches a module that was
            // never set.
            if (feedbackModule == null) {
                throw new NullPointerException("feedbackModule");
            }
            this.feedbackModule = feedbackModule;
            return this;
        }
    }
}
