package com.calsalio.log.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * File helpers of the log writer.
 */
public class HetLogFileUtil {
    /** Size units of {@link #getFileOrFilesSize}. */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** A file of this name at the root of external storage switches the log SDK to test mode. */
    public static final String BEHIND_DOOR_TAG = "hetlog_behind_door";

    public static boolean checkUploadBehindDoorTag() {
        File root = Environment.getExternalStorageDirectory();
        // A null external storage root counts as no tag.
        return root != null && new File(root, BEHIND_DOOR_TAG).exists();
    }

    /** The files of a folder, sorted by name; an empty list when the folder has none. */
    public static List<File> orderByName(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Plain case-sensitive String order: upper case sorts before lower case, and
                // "log10" sorts before "log2".
                return a.getName().compareTo(b.getName());
            }
        });
        return list;
    }

    /** Creates the parent folders of filePath. */
    public static void createDipPath(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates every missing ancestor, not just the direct parent.
            parent.mkdirs();
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because a folder must be empty before delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The size of a file or of a folder's files, in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB). */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A missing path gives 0, since listFiles is null and length is 0.
        long bytes = sizeOf(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // For example, 1536 bytes gives 1.5 KB.
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / (1024d * 1024);
            case SIZETYPE_GB:
                return bytes / (1024d * 1024 * 1024);
            // Any other sizeType, including SIZETYPE_B, returns plain bytes.
            default:
                return bytes;
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // Null means a plain file or an unreadable folder, so its own length counts.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
