/*
 * Plain holder for OAuth token fields, each kept as a string.
 */
package model.bean;

public class XiaoMiOAuthResultMsg {
	public String tokenType;
	public String scope;
	public String state;
	public String expiresIn;
	public String macKey;
	public String macAlgorithm;
	public String accessToken;
}
