package com.midelia.zhwy.modules.clife.bean;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file of the app's assets as text.
 */
public class JsonFileReader {

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AssetManager assets = context.getAssets();
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = assets.open(fileName)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A file that is missing or fails mid-read gives "", never part of its text.
            return "";
        }
        try {
            return out.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return out.toString();
        }
    }
}
