/*
 * Looks up the stored address under "wifi_rip_values", requests its /mystatus.html page, and pulls
 * a username out of the wrapped JSON reply. The parsed name lands in a static field shared by all
 * callers.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import zhwy.midelia.com.lianyalib.util.SpUtils;

public class WfiStatues {
    /**
     * Last parsed username, or null until a response has been parsed.
     */
    public static String wifi_username;

    public static String getdate(Context context) {
        String wifi_rip_values = SpUtils.getString(context, "wifi_rip_values", "");
        String WIFI_URL = "http://" + wifi_rip_values + "/mystatus.html";
        OkHttpUtils.get().
                url(WIFI_URL).tag(context).build().execute(new StringCallback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                try {
                    String login = response.body().string();
                    // strip the wrapper around the JSON payload
                    String login_wifi = login.substring(15);
                    // Drops the first 15 and last 2 characters; a body under 17 characters throws
                    // and is caught below, leaving the username unchanged.
                    login_wifi = login_wifi.substring(0, login_wifi.length() - 2);
                    if (response.code() == 200) {
                        JSONObject obj_user = new JSONObject(login_wifi);
                        wifi_username = obj_user.getString("username");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when parsing failed.
                return true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }

        });
        // Returns the field as it stands now; the callback may change it later.
        return wifi_username;
    }
}
