// Stand-in for the smart-home host SDK's dialogs, which no registry here serves: a plain spinner dialog.
package com.xiaomi.smarthome.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while work runs.
 */
public class XQProgressDialog extends ProgressDialog {

    public XQProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_SPINNER);
        setIndeterminate(true);
    }
}
