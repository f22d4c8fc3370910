package com.calsalio.ui.sdk;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialogs of this library: a Dialog with the given theme.
 */
public class BaseDialog extends Dialog {

    /**
     * theme is the style resource the Dialog window is built with.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
