package com.midelia.zhwy.modules.pushpopup.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.modules.common.CommonWebActivity;

/**
 * A see-through screen that shows the dialog of one pushed message over whatever is on screen;
 * closing the dialog closes the screen. A newer push replaces it.
 */
public abstract class BasePushPopupActivity extends BaseActivity {
    protected Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished this screen; then no dialog is built or shown.
        if (isFinishing()) {
            return;
        }
        mDialog = createDialog();
        // Null means the intent carries no usable message, so the see-through screen closes
        // instead of staying blank.
        if (mDialog == null) {
            finish();
            return;
        }
        // A touch outside would otherwise dismiss the dialog and, through the listener below,
        // close the screen.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Avoids calling finish() again when the dismiss happens while the screen is
                // already finishing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        mDialog.show();
    }

    /**
     * The dialog for the message in the intent, or null when the intent carries none.
     */
    protected abstract Dialog createDialog();

    /**
     * Opens the page of the message in the app's web screen.
     */
    protected void openPage(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", url);
        // A null title is passed as "", so the web screen always gets a string.
        intent.putExtra("title", title == null ? "" : title);
        // An empty or null title sets type "noTitle"; otherwise type is empty.
        intent.putExtra("type", TextUtils.isEmpty(title) ? "noTitle" : "");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            // The listener is cleared first so this dismiss does not call finish() during destroy.
            // Dismissing before super.onDestroy keeps the dialog's window from outliving the
            // screen.
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
