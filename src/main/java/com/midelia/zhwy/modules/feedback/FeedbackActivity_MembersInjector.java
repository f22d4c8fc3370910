/*
 * Dagger members injector for FeedbackActivity. It first runs the ToolbarActivity injector so
 * inherited fields are filled, then sets feedbackPresenter from its provider. Every injectMembers
 * call asks the provider again, so whether activities share a presenter depends on the provider's
 * scope. The static create method is the factory that component code uses to build it.
 */
package com.midelia.zhwy.modules.feedback;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.feedback.presenter.IFeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<IFeedbackPresenter> feedbackPresenterProvider;

  public FeedbackActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IFeedbackPresenter> feedbackPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert feedbackPresenterProvider != null;
    this.feedbackPresenterProvider = feedbackPresenterProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // A null target fails fast with a NullPointerException, before either injector touches
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, which matches how the fields are
    // declared in the class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.feedbackPresenter = feedbackPresenterProvider.get();
  }

  public static MembersInjector<FeedbackActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IFeedbackPresenter> feedbackPresenterProvider) {
    return new FeedbackActivity_MembersInjector(supertypeInjector, feedbackPresenterProvider);
  }
}
