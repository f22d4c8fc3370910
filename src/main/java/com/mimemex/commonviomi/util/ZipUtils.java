/*
 * Extracts entries in archive order, creating folders as needed and overwriting existing files. An
 * exception stops the run partway; entries written before it stay on disk.
 */
package com.mimemex.commonviomi.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of {@code zipFile} under the folder {@code folderPath}; an entry whose path
     * would lead out of that folder is refused.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folderPath);
        }
        // The trailing separator stops a sibling such as "/data/out2" from passing the prefix test
        // for "/data/out".
        String root = folder.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // The canonical path resolves ".." and links, so "../x" becomes a path outside
                // root and is refused before anything is written for it.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Archives may list a file without an entry for its folder, so the parent is made
                // here.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closed in finally per entry so a failed copy frees both handles.
                    out.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
