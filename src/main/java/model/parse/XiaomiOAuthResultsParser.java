/*
 * Turns an OAuth result into a JSON string and reads such a string back into the plain field
 * holder. ResultToJson writes keys named after the holder's fields, so JsonToResult can read its
 * output. Both methods log failures and return a fallback rather than throw.
 */
package model.parse;

import android.util.Log;

import com.xiaomi.account.openauth.XiaomiOAuthResults;

import model.bean.XiaoMiOAuthResultMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiOAuthResultsParser {

	private static final String TAG = "XiaomiOAuthParser";

	public static String ResultToJson(XiaomiOAuthResults results) {
		// Stays empty for null input, so callers get "" rather than null.
		String resultJsonString = "" ;
		if (null == results) {
			Log.e(TAG, "ResultToJson,results null!");
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("accessToken", results.getAccessToken());
				object.put("expiresIn", results.getExpiresIn());
				object.put("scope", results.getScopes());
				object.put("state", results.getState());
				object.put("tokenType", results.getTokenType());
				object.put("macKey", results.getMacKey());
				object.put("macAlgorithm", results.getMacAlgorithm());
			} catch (JSONException e) {
				Log.e(TAG, "ResultToJson,JSONException=" + e.getMessage());
				// A put failure gives the same empty string as null input.
				return "";
			}
			resultJsonString = object.toString() ;
		}
		return resultJsonString;
		
	}

	public static XiaoMiOAuthResultMsg JsonToResult(String resultJson){
		XiaoMiOAuthResultMsg authResult = new XiaoMiOAuthResultMsg();
		
		try {
			JSONObject json = new JSONObject(resultJson);
			// Missing optional keys read as empty strings. Only accessToken is required, and it is
			// read last, so if it is absent the other fields stay filled.
			authResult.expiresIn = json.optString("expiresIn");
			authResult.scope = json.optString("scope");
			authResult.state = json.optString("state");
			authResult.tokenType = json.optString("tokenType");
			authResult.macKey = json.optString("macKey");
			authResult.macAlgorithm = json.optString("macAlgorithm");
			authResult.accessToken = json.getString("accessToken");
		} catch (Exception e) {
			Log.e(TAG, "JsonToResult,Exception=" + e.getMessage());
		}
		
		return authResult;
	}
}
