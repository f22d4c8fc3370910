/*
 * Reads and writes one text file in a fixed folder on external storage. It also offers helpers to
 * check whether a file exists, create a folder and wrap a byte array in a stream. The static
 * initializer creates the folder, so the first use of any member runs initDownPath. The read and
 * write methods build the path as FilePath + filename and catch every exception, printing its
 * stack trace instead of passing it on.
 */
package com.calsalio.open.lib.utils;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    public static final String filename = "url.txt";
    /**
     * Public and not final, so changing it redirects later reads and writes. The folder is only
     * created for the value held when the class loads.
     */
    public static String FilePath = Environment.getExternalStorageDirectory().getPath() + "/HeT/open/url/";

    static {
        initDownPath(FilePath);
    }

    /**
     * Returns the file content decoded with the default charset, or an empty string when reading fails.
     */
    public static String readFileSdcardFile() {
        String res = "";
        try {
            FileInputStream fis = new FileInputStream(FilePath + filename);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            // Decodes with the platform default charset, the same charset the write methods use
            // through getBytes().
            res = new String(buffer);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Overwrites the fixed file with the string's default-charset bytes; any text can be stored,
     * not only a city name.
     */
    public static void writeFileSdcardFile(String cityName) {
        try {
            FileOutputStream fout = new FileOutputStream(FilePath + filename);
            byte[] bytes = cityName.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the method above but for any path. If the parent folder does not exist, opening
     * the file throws, and the error is only printed.
     */
    public static void writeFileSdcardFile(String path, String data) {
        try {
            FileOutputStream fout = new FileOutputStream(path);
            byte[] bytes = data.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            // Any exception raised during the check counts as the file not existing.
            return false;
        }
        return true;
    }

    /**
     * 初始化路径
     */
    public static boolean initDownPath(String path) {
        // Returns true only when storage is mounted and the folder did not exist before this call.
        // Existing folders and unmounted storage both give false.
        boolean hasSDCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSDCard) {

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
                return true;
            }

        }
        return false;
    }


    /**
     * 将二进制转换成输入流
     */
    public static InputStream bytes2inputStream(byte[] buf) {
        // Passing a null array makes the ByteArrayInputStream constructor throw
        // NullPointerException. The exception is caught here, so null input returns null.
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return in;
    }
}
