/*
 * A process-wide singleton, created lazily under the class lock. It holds a caching flag that
 * starts true; setCache and getCache only store and read that flag, while clearWebViewCache
 * deletes files directly.
 */
package com.calsalio.h5.sdk.manager;

import android.content.Context;

import com.calsalio.h5.sdk.util.H5FileUtils2;

import java.io.File;

/**
 * Whether H5 pages keep a local cache, and clearing that cache.
 */
public class WebviewCacheManager {
    private static WebviewCacheManager instance;
    private boolean cache = true;

    private WebviewCacheManager() {
    }

    public static synchronized WebviewCacheManager getInstance() {
        if (instance == null) {
            instance = new WebviewCacheManager();
        }
        return instance;
    }

    public void setCache(boolean isCache) {
        this.cache = isCache;
    }

    public boolean getCache() {
        return cache;
    }

    /** Deletes the pages' application cache and the web view's databases. */
    public void clearWebViewCache(Context context) {
        // Deletes the entries inside the cache folder but keeps the folder itself. listFiles gives
        // null when the path is missing or not a folder, and then only the two databases are
        // removed.
        File dir = new File(H5FileUtils2.getCacheDir(context));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                H5FileUtils2.deleteRecursively(file);
            }
        }
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }
}
