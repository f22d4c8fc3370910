package com.midelia.lib.bell.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for the camera's snapshots and recordings.
 */
public class FileUtils {
    /**
     * Only wraps the path; nothing is created or checked on disk.
     */
    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Opens the file for writing, making its folders first; refuses a folder or a read-only file.
     */
    public static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            // mkdirs returns false when the folder already exists, so isDirectory decides; a
            // folder made meanwhile by another caller also passes.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        // With append false, an existing file is cut to zero length.
        return new FileOutputStream(file, append);
    }
}
