package com.midelia.zhwy.modules.common;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midelia.zhwy.modules.common.mvp.BaseActivity;

/**
 * A presenter screen that draws its own header under a transparent status bar.
 */
public abstract class CompatStatusBarActivity extends BaseActivity {

    /** Makes the status bar transparent and lays the content out beneath it. */
    protected void setTransparentStatus() {
        Window window = getWindow();
        // Before Lollipop the bar colour cannot be set, so this branch only makes the bar
        // translucent, with the content drawn beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces every system UI flag on the decor view; LAYOUT_FULLSCREEN puts the
            // content under the status bar, and LAYOUT_STABLE keeps the insets steady.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The transparent colour set next only takes effect while the window draws the system
            // bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Colours the status bar; with {@code darkIcons} its icons are drawn dark, for a light colour.
     */
    protected void setImmersiveStatusBar(boolean darkIcons, int color) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The current flags are read so that only the light-status-bar bit changes. Below
                // Marshmallow darkIcons has no effect, and below Lollipop the whole call does
                // nothing.
                int flags = window.getDecorView().getSystemUiVisibility();
                window.getDecorView().setSystemUiVisibility(darkIcons
                        ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
