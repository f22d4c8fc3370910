package com.calsalio.basic.utils;

/**
 * File name helpers.
 */
public class FileUtils {

    /** The last path segment of a url, without its query. */
    public static String getFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
