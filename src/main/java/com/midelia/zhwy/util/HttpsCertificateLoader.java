/*
 * Opens the HTTPS certificate files bundled under the "certificate" assets folder and hands them
 * out as input streams. init must run once with a Context before getInstance, which throws while
 * no instance exists. The returned streams are left open here, so the caller is expected to close
 * them.
 */
package com.midelia.zhwy.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HttpsCertificateLoader {

    private static HttpsCertificateLoader httpsCertificateLoader;
    private static final String TAG = HttpsCertificateLoader.class.getSimpleName();
    private static final String CERTIFICATE_PATH = "certificate";
    private static final String CERTIFICATE_FILE = "basic.cer";
    private static final String CERTIFICATE_PEM_PATH = "certificate/basic.cer";
    private final Context context;

    private HttpsCertificateLoader(Context context) {
        this.context = context;
    }

    /**
     * This check is unsynchronized, and after the first call any later context is ignored.
     */
    public static void init(Context context) {
        if (httpsCertificateLoader == null) {
            httpsCertificateLoader = new HttpsCertificateLoader(context);
        }
    }

    public static HttpsCertificateLoader getInstance() {
        if (httpsCertificateLoader == null) {
            throw new NullPointerException("not init");
        }
        return httpsCertificateLoader;
    }

    /**
     * Returns one open stream per file in the folder, in the order list reports them. It returns
     * null rather than an empty list when the asset manager, the listing or any open fails.
     */
    public List<InputStream> getHttpsCertificate() {
        List<InputStream> certificateList = new ArrayList<>();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            if (assetManager == null) {
                return null;
            }
            String[] fileList = assetManager.list(CERTIFICATE_PATH);
            if (fileList == null) {
                Log.e(TAG, "getHttpsCertificate: ", new NullPointerException("文件为空"));
                return null;
            }
            // A folder with no entries adds nothing, so an empty list is returned.
            for (String fileName : fileList) {
                Log.d(TAG, "getHttpsCertificate: file name:" + fileName);
                InputStream inputStream = assetManager.open(CERTIFICATE_PATH + "/" + fileName);
                certificateList.add(inputStream);
            }
            return certificateList;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens only the fixed "certificate/basic.cer" asset. It returns null if that asset cannot be
     * opened, since the IOException is only printed.
     */
    public InputStream getSingleHttpsCertificate() {
        InputStream inputStream = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();

            inputStream = assetManager.open(CERTIFICATE_PEM_PATH);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
