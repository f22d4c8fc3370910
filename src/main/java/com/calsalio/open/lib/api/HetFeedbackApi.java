/*
 * Singleton that forwards a user's advice text and login name, with a callback, to
 * FeedbackRequest.addFeedback. It checks no input and holds no other state.
 */
package com.calsalio.open.lib.api;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.api.facade.FeedbackRequest;

/**
 * feedback
 *
 */
public class HetFeedbackApi {

	private static HetFeedbackApi mInstance;

	private HetFeedbackApi() {

	}

	public static HetFeedbackApi getInstance() {

		if (mInstance == null) {
			synchronized (HetFeedbackApi.class) {
				mInstance = new HetFeedbackApi();
			}
		}

		return mInstance;
	}

	public void addFeedback(IHetCallback callback, String userAdvice, String loginName) {
		FeedbackRequest.addFeedback(callback, userAdvice, loginName);
	}

}
