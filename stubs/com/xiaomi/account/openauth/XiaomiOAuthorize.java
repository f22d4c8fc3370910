// Stand-in for the account OAuth SDK, which no registry here serves: hands the sign-in to an installed account app, and signs nobody in itself.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;

/**
 * Starts an OAuth sign-in for an app id and scopes. The sign-in itself belongs to the account
 * app; where none is installed, the result is a cancelled sign-in.
 */
public class XiaomiOAuthorize {
    public static final String ACTION_AUTHORIZE = "com.xiaomi.account.openauth.action.AUTH";
    private long appId;
    private String redirectUrl;
    private int[] scopes = new int[0];

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scopes) {
        this.scopes = scopes;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(final Activity activity) {
        final Intent intent = new Intent(ACTION_AUTHORIZE)
                .putExtra("appId", appId)
                .putExtra("redirectUrl", redirectUrl)
                .putExtra("scopes", scopes);
        final boolean accountApp = activity.getPackageManager().resolveActivity(intent, 0) != null;
        if (accountApp) {
            activity.startActivity(intent);
        }
        return new XiaomiOAuthFuture<XiaomiOAuthResults>() {
            @Override
            public XiaomiOAuthResults getResult() throws OperationCanceledException {
                throw new OperationCanceledException(accountApp
                        ? "the sign-in continues in the account app"
                        : "no account app on this device");
            }
        };
    }
}
