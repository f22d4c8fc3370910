// Stand-in for the smart-home host SDK's dialogs, which no registry here serves: a plain progress bar dialog.
package com.xiaomi.smarthome.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A horizontal progress bar with a message, e.g. for a download.
 */
public class XQProgressHorizontalDialog extends ProgressDialog {

    public XQProgressHorizontalDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setIndeterminate(false);
        setCancelable(false);
    }

    /** Shows {@code progress} out of {@code max}. */
    public void setProgress(int max, int progress) {
        setMax(max);
        setProgress(progress);
    }
}
