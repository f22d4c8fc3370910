/*
 * Builds and shows non-cancelable AlertDialogs with either a fixed confirm button or custom
 * positive and negative buttons, coloring the button text with R.color.text1 once the dialog
 * appears. Each button dismisses the dialog first and then calls the matching method of an
 * optional OnButtonClickListener, so the callback runs after the dialog is gone. All entry points
 * are static and outside code cannot create an instance.
 */
package com.midelia.zhwy.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.midelia.zhwy.R;

public class AlertDialogUtils {

    private static OnButtonClickListener onButtonClickListener = null;

    private AlertDialogUtils() {

    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        AlertDialogUtils.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Only dismisses; the caller gets no notice of the press.
     */
    public static void showConfirmDialog(Context context, String title, String message) {
        AlertDialog alertDialog;
        // setCancelable(false) means back presses and outside taps do not close it, so the user
        // can close it only with its button.
        alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        // The buttons can be looked up only once the dialog is shown, so the recolor runs in the
        // show listener rather than right after create.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        context.getResources().getColor(R.color.text1));
            }
        });
        alertDialog.show();

    }

    public static void showConfirmDialog(Context context, String title, String message, OnButtonClickListener listener) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // A null listener is allowed and makes this behave like the plain confirm
                    // dialog.
                    if (listener != null) {
                        listener.onPositiveButtonClick(dialogInterface);
                    }
                })
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setTextColor(context.getResources().getColor(R.color.text1));
            }
        });
        alertDialog.show();

    }

    /**
     * Both buttons report to the same listener; the negative one calls onNegativeButtonClick and
     * the positive one onPositiveButtonClick.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       String positiveBtnText, String negativeBtnText,
                                       final OnButtonClickListener listener) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onNegativeButtonClick(dialogInterface);
                        }
                    }
                })
                .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onPositiveButtonClick(dialogInterface);
                        }
                    }
                }).create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        context.getResources().getColor(R.color.text1));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        context.getResources().getColor(R.color.text1));
            }
        });
        alertDialog.show();
    }

    /**
     * A class with empty default bodies rather than an interface, so callers override only the
     * button they care about.
     */
    public static class OnButtonClickListener {
        public void onPositiveButtonClick(DialogInterface dialog) {
        }

        public void onNegativeButtonClick(DialogInterface dialog) {
        }
    }
}
