// Stand-in for the account OAuth SDK, which no registry here serves: the result of a sign-in (it signs nobody in itself).
package com.xiaomi.account.openauth;

/**
 * The tokens a finished OAuth sign-in hands back.
 */
public class XiaomiOAuthResults {
    private final String accessToken;
    private final String expiresIn;
    private final String scopes;
    private final String state;
    private final String tokenType;
    private final String macKey;
    private final String macAlgorithm;

    public XiaomiOAuthResults(String accessToken, String expiresIn, String scopes, String state,
                              String tokenType, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.scopes = scopes;
        this.state = state;
        this.tokenType = tokenType;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getScopes() {
        return scopes;
    }

    public String getState() {
        return state;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
