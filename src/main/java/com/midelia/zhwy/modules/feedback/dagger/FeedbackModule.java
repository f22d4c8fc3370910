/*
 * Dagger module that hands out the feedback screen as the view contract, a new
 * FeedbackProviderImpl, and a FeedbackPresenterImpl built from those two. An instance comes only
 * from getInstant, which takes the view the module holds for its whole life.
 */
package com.midelia.zhwy.modules.feedback.dagger;

import com.midelia.zhwy.data.IFeedbackProvider;
import com.midelia.zhwy.data.impl.FeedbackProviderImpl;
import com.midelia.zhwy.modules.feedback.contract.IFeedbackContract;
import com.midelia.zhwy.modules.feedback.presenter.IFeedbackPresenter;
import com.midelia.zhwy.mvp.dagger.ActivityScope;
import com.midelia.zhwy.mvp.presenter.impl.FeedbackPresenterImpl;

import dagger.Provides;

@dagger.Module
public class FeedbackModule {

    IFeedbackContract mView;

    /**
     * Private, so getInstant is the only way to make a module, and every module carries a view
     * from its caller.
     */
    private FeedbackModule(IFeedbackContract view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    IFeedbackPresenter provideIFeedbackPresenter() {
        // The other two provider methods are called here as plain Java calls, not through Dagger,
        // so the presenter is built with a FeedbackProviderImpl of its own.
        return new FeedbackPresenterImpl(provideIFeedbackView(), provideIFeedbackProvider());
    }

    @ActivityScope
    @Provides
    IFeedbackContract provideIFeedbackView() {
        return mView;
    }

    @ActivityScope
    @Provides
    IFeedbackProvider provideIFeedbackProvider() {
        return new FeedbackProviderImpl();
    }

    /**
     * Static creator used in place of the private constructor; a null view is stored as given.
     */
    public static FeedbackModule getInstant(IFeedbackContract view) {
        return new FeedbackModule(view);
    }
}
