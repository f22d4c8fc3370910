/*
 * Serves WebView resource requests from files in the local html cache directory, returning a
 * WebResourceResponse or null so the caller can fall back to the network. Hash-route URLs
 * ("html#") are tried first and mapped to the page before "#/". Other html, jpg, png, js and css
 * URLs are then mapped by the text after the first dot. Every candidate file must resolve inside
 * the cache directory before it is opened. One shared instance holds the Context used to find that
 * directory.
 */
package com.midelia.zhwy.util;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HtmlUtil {

    private static HtmlUtil instance = null;
    private Context context;

    private HtmlUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; contexts passed later are ignored.
     */
    public static HtmlUtil getInstance(Context context) {
        synchronized (HtmlUtil.class) {
            if (instance == null) {
                instance = new HtmlUtil(context);
            }
        }
        return instance;
    }

    public WebResourceResponse loadFromLocal(String url, boolean IsInterNet) {
        WebResourceResponse webResourceResponse = null;
        if (url.contains("html#")) {
            try {
                String FileName = url.substring(url.indexOf('.') + 1, url.length());
                String destFileDir = FileName.substring(0, FileName.indexOf("#/"));
                File file = new File(FileUtils.gethtmlCacheDir(context) +
                        "/" + destFileDir);
                if (file.exists() && isInsideCacheDir(file)) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    webResourceResponse = new WebResourceResponse(
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(url)), "UTF-8", fis);
                    return webResourceResponse;
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // The extension checks are on the lower-cased URL, so ".PNG" matches too.
        if (url.toLowerCase().contains("html") || url.toLowerCase().endsWith(".jpg") ||
                url.toLowerCase().endsWith(".png")
                || url.toLowerCase().endsWith(".js") || url.toLowerCase().endsWith(".css")) {
            try {
                String FileName = url.substring(url.indexOf('.') + 1, url.length());
                File file = new File(FileUtils.gethtmlCacheDir(context) +
                        "/" + FileName);
                if (file.exists() && isInsideCacheDir(file)) {
                    FileInputStream fis = new FileInputStream(file);
                    // js files get an explicit JavaScript MIME type instead of the extension
                    // lookup.
                    webResourceResponse = new WebResourceResponse(
                            file.getName().endsWith(".js") ? "application/x-javascript"
                                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(url)), "UTF-8", fis);
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return webResourceResponse;
    }

    private boolean isInsideCacheDir(File file) throws IOException {
        String base = new File(String.valueOf(FileUtils.gethtmlCacheDir(context))).getCanonicalPath();
        String target = file.getCanonicalPath();
        // Adding the separator stops a sibling such as ".../html2" from passing as inside
        // ".../html". Canonical paths resolve "../" segments before the comparison.
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
