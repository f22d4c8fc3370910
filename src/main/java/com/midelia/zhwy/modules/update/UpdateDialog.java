/*
 * Asks the user to confirm installing an app update, showing the description passed in the
 * fragment arguments under "introduct". Pressing the positive button first sends the user to the
 * system notification settings if notifications are off for the app. It then starts
 * DownloadService with the "apkPath" argument and dismisses itself. The arguments are filled in by
 * UpgradeChecker.showDialog before the fragment is added.
 */
package com.midelia.zhwy.modules.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.PermissionUtils;

/**
 * 确认安装更新对话框
 */

public class UpdateDialog extends DialogFragment {

    /**
     * Captured in onCreateDialog so the button listener can pass it to PermissionUtils.
     */
    private Activity context;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private static final int BUFFER_SIZE = 10 * 1024;
    public  static  boolean isProgressBoolean=false ;
    @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.newUpdateAvailable);
        // getArguments() must be non-null here, so the fragment only works when it is created with
        // a Bundle holding "introduct" and "apkPath".
        builder.setMessage(getArguments().getString("introduct"))
               .setPositiveButton
                       (R.string.dialogPositiveButton,
                               new DialogInterface.OnClickListener() {
                                   @SuppressLint("NewApi")
                                   public void onClick(DialogInterface dialog, int id) {
                                      if (!PermissionUtils.isNotificationEnabled(context)) {
                                           // Any failure opening the settings screen is swallowed,
                                           // so the download below still starts whether or not
                                           // notifications end up enabled.
                                           try {
                                               PermissionUtils.goSysNotificationSettingsActivity(context);
                                           } catch (Exception e) {
                                               //不处理
                                           }
                                       }
                                          // Runs before dismiss() while the fragment is still
                                          // attached, because goToDownload reads getActivity() and
                                          // getArguments().
                                          goToDownload();
                                          dismiss();
                                   }
                               }

                       );

        return builder.create();
    }


    private void goToDownload() {
        // The service is addressed with the application context, and the APK location is handed
        // over as the "apkPath" extra.
        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
        intent.putExtra("apkPath", getArguments().getString("apkPath"));
        getActivity().startService(intent);
    }

    private void updateProgress(int progress) {
        if (progress < 100) {
            isProgressBoolean = true;
        }else {
            isProgressBoolean = false;
        }
        mBuilder.setContentText("正在下载:" + progress + "%")
                .setProgress(100, progress, false);

        PendingIntent pendingintent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setContentIntent(pendingintent);

        mNotifyManager.notify(0, mBuilder.build());
    }


}
