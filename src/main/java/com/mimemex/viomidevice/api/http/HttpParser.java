package com.mimemex.viomidevice.api.http;

import android.util.Log;

import com.mimemex.viomidevice.model.bean.ModelPluginInfo;

import org.json.JSONObject;

/**
 * Reads the app server's replies ({"code":0,"result":{..}} on success).
 */
public class HttpParser {
    private static final String TAG = "HttpParser";

    /** The elder-care flag (0 or 1), or -1 when the reply is an error or unreadable. */
    public static int getOldManCareEnable(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing code counts as an error, like any code other than 0.
            if (json.optInt("code", -1) != 0) {
                return -1;
            }
            // A missing result or care throws and ends in -1. Any other number is returned as it
            // is, not limited to 0 or 1.
            return json.getJSONObject("result").getInt("care");
        } catch (Exception e) {
            Log.e(TAG, "getOldManCareEnable: " + e.getMessage());
            return -1;
        }
    }

    /** The plug-in named in the reply, or null when the reply is an error or names no file. */
    public static ModelPluginInfo parserModelPluginUpgradeInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code", -1) != 0) {
                return null;
            }
            // url and platformVersionCode are required, and without either the whole reply yields
            // null. The description and minimum app version fall back to the bean's defaults.
            JSONObject result = json.getJSONObject("result");
            ModelPluginInfo info = new ModelPluginInfo();
            info.url = result.getString("url");
            info.upgradeDescription = result.optString("upgradeDescription", info.upgradeDescription);
            info.minAppVersion = result.optString("minAppVersion", info.minAppVersion);
            info.platformVersionCode = result.getInt("platformVersionCode");
            return info;
        } catch (Exception e) {
            Log.e(TAG, "parserModelPluginUpgradeInfo: " + e.getMessage());
            return null;
        }
    }
}
