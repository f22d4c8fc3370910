/*
 * A dialog with a spinning ProgressBar over a "loading" line, on a dark box whose window
 * background is transparent.
 */
package com.midelia.zhwy.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading indicator of the screens: a small spinning progress with a "loading" line.
 */
public class AVLoadingIndicatorDialog extends Dialog {

    public AVLoadingIndicatorDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the box looks smaller on denser screens.
        content.setPadding(40, 30, 40, 30);
        // Black with alpha 0xCC (204 of 255), about 80% opaque.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        content.addView(text);
        setContentView(content);
        // Taps outside do not dismiss it; back still cancels, since the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Replaces the default dialog frame, so only the dark box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
