package com.midelia.zhwy.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks of the app's screens: colour, translucency, dark icons, hidden.
 */
public class StatusBarUtils {

    /** Dark status bar icons on a light bar ({@code dark}), or light icons. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // Dark icons exist from Android 6.0 (API 23); below that this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starts from the current flags so only the light-status-bar bit changes.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** The app's own screens: content drawn under a translucent status bar. */
    public static void setAppTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Web screens: a translucent status bar when {@code translucent}, else an opaque one. */
    public static void setWebTranslucentStatusBar(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Clearing lets a web screen made translucent earlier go back to an opaque bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Paints the status bar in {@code color}. */
    public static void setAppStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent bar would not show the colour, so that flag is cleared first. The colour
        // also needs the window to draw bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Hides the status bar (full screen). */
    public static void hideStatusBarView(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
