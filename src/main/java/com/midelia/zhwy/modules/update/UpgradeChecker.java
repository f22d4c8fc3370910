/*
 * Checks a server for a newer app version and offers it through UpdateDialog. checkForDialog
 * records the notice mode and starts a worker thread. That thread fetches JSON with sendPost, and
 * parseJson compares the server versionCode with the installed one. When the server version is
 * newer, showDialog posts the dialog to the UI thread, at most once per calendar day unless the
 * caller forces it. One lazily created instance holds upToDate and lastCheckDate across checks,
 * and both fields are written on the worker thread.
 */
package com.midelia.zhwy.modules.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeChecker {
    private static final String OPEN_ID = "openId";
    private static final String TAG = "UpgradeChecker";

    /**
     * Only NOTICE_DIALOG is ever assigned by the shown code, and the NOTICE_NOTIFICATION branch in
     * parseJson does nothing.
     */
    private static final int NOTICE_DIALOG = 1;
    private static final int NOTICE_NOTIFICATION = 2;

    private static UpgradeChecker upgradeChecker;

    /**
     * Stays unchanged when the request fails or the package lookup fails. It becomes true when the
     * server version is not newer or the JSON cannot be parsed.
     */
    private boolean upToDate = false;

    private int mTypeOfNotice;

    private boolean downLoading = false;

    /**
     * -1 never equals a day of year (1 to 366), so the first check after creation always counts as
     * a new day.
     */
    private int lastCheckDate = -1;

    public static UpgradeChecker getInstance() {
        if (upgradeChecker == null) {
            upgradeChecker = new UpgradeChecker();
        }
        return upgradeChecker;
    }

    public boolean isUpToDate() {
        return upToDate;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    public void checkForDialog(FragmentActivity fragmentActivity, String url, boolean alwaysShow) {
        // Set before the thread starts so parseJson sees the mode on the worker thread.
        mTypeOfNotice = NOTICE_DIALOG;
        checkForUpdates(fragmentActivity, url, alwaysShow);

    }

    // 检查服务器是否有新版本
    private void checkForUpdates(final FragmentActivity activity, final String url, final boolean alwayShow) {
        // Network and parsing run off the UI thread, and only the dialog creation is posted back
        // to it.
        new Thread() {
            @Override
            public void run() {
                Log.d(TAG, "start thread and check version");
                // Null means the request or read threw, and sendPost has already logged it.
                String json = sendPost(url);
                if (json != null) {
                    Log.d(TAG,json);
                    parseJson(activity, json, alwayShow);
                } else {
                    Log.e(TAG, "can't get app update json");
                }
            }
        }.start();
    }

    /**
     * Sends a GET with 10-second connect and read timeouts and does not follow redirects. It
     * returns the whole body as one string, or null on any exception.
     */
    private String sendPost(String urlStr) {
        URL url;
        HttpURLConnection uRLConnection = null;
        InputStream is = null;
        BufferedReader buffer = null;
        String result = null;
        try {
            url = new URL(urlStr);
            uRLConnection = (HttpURLConnection) url.openConnection();
            uRLConnection.setDoInput(true);
            uRLConnection.setRequestMethod("GET");
            uRLConnection.setUseCaches(false);
            uRLConnection.setConnectTimeout(10 * 1000);
            uRLConnection.setReadTimeout(10 * 1000);
            uRLConnection.setInstanceFollowRedirects(false);
            uRLConnection.setRequestProperty("Connection", "Keep-Alive");
            uRLConnection.setRequestProperty("Charset", "UTF-8");
            // 设置支持GZIP
            uRLConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // 设置为json
            uRLConnection.setRequestProperty("Content-Type", "application/json");
            uRLConnection.addRequestProperty(OPEN_ID, "default");
            uRLConnection.connect();
            is = uRLConnection.getInputStream();
            // 获取压缩头
            String contentEncoding = uRLConnection.getContentEncoding();
            if (null != contentEncoding && !"".equals(contentEncoding)) {
                // Only a "gzip" response is unwrapped, and any other encoding is read unchanged.
                if (contentEncoding.equals("gzip")) {
                    // 将InputStream转换成GZIPInputStream
                    is = new GZIPInputStream(is);
                }
            }
            buffer = new BufferedReader(new InputStreamReader(is));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators, so the joined lines form one string with no
            // newlines.
            while ((line = buffer.readLine()) != null) {
                strBuilder.append(line);
            }
            result = strBuilder.toString();
        } catch (Exception e) {
            Log.e(TAG, "http post error", e);
        } finally {
            // Each close has its own try, so a failure closing one resource does not skip closing
            // the others.
            if (null != buffer) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != uRLConnection) {
                uRLConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * 解析json 数据
     *
     * @param json
     */
    private void parseJson(final FragmentActivity activity, String json, boolean alwayShow) {
        Log.d(TAG, "parse json ");
        try {
            String updateMessage = "";
            String apkUrl = "";
            int apkCode;
            int forceUpdate;

            JSONObject obj = new JSONObject(json);
            // "data" may be a nested object or a string of JSON. Its text is parsed again, and a
            // missing key throws JSONException.
            JSONObject jsonObject = new JSONObject(obj.getString("data"));
            updateMessage = jsonObject.getString("introduct");
            apkUrl = jsonObject.getString("apkPath");
            apkCode = jsonObject.getInt("versionCode");
            forceUpdate = jsonObject.getInt("forceUpdate");

            if (updateMessage == null) {
                updateMessage = "";
            }

            // If the package lookup throws NameNotFoundException, no dialog is shown and upToDate
            // keeps its old value.
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            int versionCode = pi.versionCode;
            // For example, a server code of 12 against an installed 11 offers the update, while 11
            // or lower marks the app up to date.
            if (apkCode > versionCode) {
                upToDate = false;
                switch (mTypeOfNotice) {
                    case NOTICE_DIALOG:
                        // With alwayShow set, the short-circuit skips isShowUpgradeMsg, so a
                        // forced check does not use up the day's allowance.
                        if (alwayShow || isShowUpgradeMsg()) {
                            showDialog(activity, updateMessage, apkUrl, forceUpdate);
                        }
                        break;
                    case NOTICE_NOTIFICATION:
                        break;
                }

            } else {
                upToDate = true;
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (JSONException e) {
            // A malformed or incomplete response is treated as "no update" rather than shown.
            Log.e(TAG, "parse json error", e);
            upToDate = true;
        }

    }

    /**
     * Compares only the day of year and records it on every call. For example, a first check on
     * day 45 returns true, a second on day 45 returns false, and one on day 46 returns true.
     */
    private boolean isShowUpgradeMsg() {
        int date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean isShow;
        if (date == lastCheckDate) {
            isShow = false;
        } else {
            isShow = true;
        }
        lastCheckDate = date;
        return isShow;
    }

    private void showDialog(final FragmentActivity activity, final String content, final String apkUrl, final int forceUpdate) {
        Log.d(TAG, "show update msg dialog");

        // The fragment transaction must run on the main thread, while this method is called from
        // the worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have closed during the network request, and adding a fragment
                // to it then is skipped.
                if (activity.isFinishing()) {
                    return;
                }
                DialogFragment newFragment = new UpdateDialog();
                Bundle args = new Bundle();
                args.putString("introduct", content);
                args.putString("apkPath", apkUrl);
                newFragment.setArguments(args);
                // A forceUpdate of 1 makes the dialog non-cancelable, so back and outside taps do
                // nothing and only the positive button closes it.
                newFragment.setCancelable(!(forceUpdate == 1));
                // commitAllowingStateLoss lets the commit go through even if the activity has
                // already saved its state.
                activity.getSupportFragmentManager().beginTransaction().add(newFragment, null).commitAllowingStateLoss();
            }
        });
    }
}
