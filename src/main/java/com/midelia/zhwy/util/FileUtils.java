package com.midelia.zhwy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's folders (offline web pages, voice recordings) and file chores on them.
 */
public class FileUtils {
    /** Where voice messages are recorded before upload. */
    public static final String VoiceRecordDir =
            new File(Environment.getExternalStorageDirectory(), "zhwy/voice").getAbsolutePath();

    /** The folder of the offline web pages. */
    public static String gethtmlCacheDir(Context context) {
        // Lives under the app's private files folder and is created on the first call.
        File dir = new File(context.getFilesDir(), "html");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Unpacks {@code zipPath} into {@code destDir}; false when it could not. */
    public static boolean unzipFile(String zipPath, String destDir) {
        // The archive is closed on every exit. An IOException part way through returns false and
        // leaves the files already written in place.
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Folder entries are only created. File entries make their own parent folders, so
                // archives without folder entries unpack too.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    // Copies in 8 KB pieces, so an entry is never held whole in memory.
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes everything inside the folder {@code path}, keeping the folder. */
    public static void delAllFile(String path) {
        // A missing path or a plain file gives no listing, and nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders are emptied first, because a non-empty folder cannot be deleted.
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
