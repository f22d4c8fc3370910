/*
 * Runs each apk download on the IntentService worker thread. It raises the UpgradeChecker
 * downloading flag, streams the file from the apkPath extra into the StorageUtils cache directory,
 * and lowers the flag at the end. Progress is shown in one notification with id 0, which
 * onDownloadCompleted either replaces with a failure message or cancels once the install has
 * started. A caught error skips onDownloadCompleted, so whatever progress notification was posted
 * last is left as it is.
 */
package com.midelia.zhwy.modules.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.midelia.zhwy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the upgrade apk in the background, shows the progress in a
 * notification and starts the install when the download is complete.
 */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";

    /**
     * Size of one read chunk; a read can return fewer bytes, which is why only byteread bytes are
     * written each time.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public DownloadService() {
        super(TAG);
        Log.d(TAG, "DownloadService create");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "start download");
        //downloading
        UpgradeChecker.getInstance().setDownLoading(true);

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.app_label))
                .setSmallIcon(R.drawable.icon_launch_small);
        URL url = null;
        InputStream in = null;
        FileOutputStream out = null;
        String regStr = intent.getStringExtra(Constants.APK_DOWNLOAD_URL);
        try {
            url = new URL(regStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // 设定请求的方法，默认是GET
            urlConnection.setRequestMethod("GET");
            // 不向连接写入请求体
            urlConnection.setDoOutput(false);
            // 连接与读取超时均为10秒
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");// （开启长连接）
            // 设置请求的头
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // 建立连接
            urlConnection.connect();
            Log.e(TAG, "upgrade apk downloading...");
            // This is -1 when the length is unknown or too large for an int; the bytetotal > 0
            // checks below handle both cases.
            long bytetotal = (long) urlConnection.getContentLength();

            long bytesum = 0;
            int byteread = 0;
            in = urlConnection.getInputStream();

            File dir = StorageUtils.getCacheDirectory(this);
            //apk name
            String apkName = regStr.substring(regStr.lastIndexOf("/") + 1, regStr.length());
            File apkFile = new File(dir, apkName);
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int oldProgress = 0;
            int progress = 0;
            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                out.write(buffer, 0, byteread);
                // Example: with bytetotal 5,000,000, after 2,500,000 bytes the result is 2,500,000
                // * 100 / 5,000,000 = 50; the long multiply keeps large sizes from overflowing.
                progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // 如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                if (progress != oldProgress) updateProgress(progress);
                oldProgress = progress;
            }
            // With no known length, progress stays 0 through the loop and is forced to 100 here;
            // with a known length, a short stream ends below 100 and counts as a failure.
            if (bytetotal <= 0) progress = 100;
            onDownloadCompleted(this, apkFile, progress);
        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //downloaded
        UpgradeChecker.getInstance().setDownLoading(false);
    }

    /**
     * 下载完成之后自动安装
     */
    private void onDownloadCompleted(Context context, File apkFile, int progress) {
        Log.d(TAG, "download task finish");
        // Any value other than exactly 100 posts the failure text and removes the progress bar on
        // the same notification id.
        if (progress != 100) {
            mBuilder.setContentText("下载失败，请重试")
                    .setProgress(0, 0, false);
            PendingIntent pendingintent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(pendingintent);
            mNotifyManager.notify(0, mBuilder.build());
        } else {
            try {
                // The notification is cancelled only if installApk returns normally; if it throws,
                // the notification stays.
                StorageUtils.installApk(context, apkFile.toString());
                mNotifyManager.cancel(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新下载进度
     */
    private void updateProgress(int progress) {
        // Fills the download_progress string resource with the percentage and sets a determinate
        // bar out of 100.
        mBuilder.setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingintent);
        mNotifyManager.notify(0, mBuilder.build());
    }
}
