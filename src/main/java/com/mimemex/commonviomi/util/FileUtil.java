package com.mimemex.commonviomi.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Files of the device library: serialized objects in the app's private files, text files, and
 * removing whole folders.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /** Writes {@code object} to the private file {@code name}; false when it could not. */
    public static boolean saveObject(Context context, String name, Serializable object) {
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any file of the same name.
            out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveObject " + name + " failed: " + e.getMessage());
            return false;
        } finally {
            close(out);
        }
    }

    /** The object in the private file {@code name}, or null when there is none or it is unreadable. */
    public static Object getObject(Context context, String name) {
        // A missing file returns null without logging an error.
        File file = context.getFileStreamPath(name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(name));
            // The caller casts the result; an object saved from a changed class reads as null.
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "getObject " + name + " failed: " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    /** The text of the file at {@code path} (UTF-8), or null when it cannot be read. */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole file is held in memory; bytes that are not valid UTF-8 are replaced, not
            // rejected.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Removes a file, or a folder with all it holds. */
    public static void deleteAll(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles() gives null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // Delete results are not checked; if a child stays, this folder's delete fails as well.
        file.delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are swallowed, so they never replace the method's result.
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
