// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.kit.contact;

import android.app.Activity;

/**
 * Loads contact head images for a list screen.
 */
public class YWContactHeadLoadHelper {
    private final Activity activity;

    public YWContactHeadLoadHelper(Activity activity, Object imageLoader) {
        this.activity = activity;
    }
}
