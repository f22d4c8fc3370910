/*
 * Measures and deletes folder trees by plain recursion over File.listFiles: sizeOf sums file
 * lengths and formatSize turns the byte count into text, while deleteFolderFile removes children
 * before their parent.
 */
package com.midelia.zhwy.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size, and clearing it.
 */
public class DataCleanManager {

    /** Size of {@code dir} and all below it, as text (B, KB, MB, GB). */
    public static String getCacheSize(File dir) {
        return formatSize(sizeOf(dir));
    }

    /** Deletes what lies under {@code path}; the folder itself too when {@code deleteThisPath}. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because a directory is only deleted once it is empty; each
                    // child, file or folder, is removed.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // An unreadable folder gives a null listing and counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Each unit is 1024 of the one below: 1023 bytes gives "1023B", and 1536 gives 1.5 KB,
            // shown rounded half up to two places as "1.50KB".
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
