/*
 * Converts an object to a Base64 string through Java serialization, and converts such a string
 * back to an object. Both methods catch the I/O and class-lookup failures raised inside their try
 * blocks, print the stack trace and return null instead of throwing.
 */
package com.calsalio.udp.wifi.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class Base64Utils {

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String getBase64Data(Object data) {
        ObjectOutputStream out = null;
        String resultData = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteArrayOutputStream);
            out.writeObject(data);
            resultData = new String(Base64.encode(
                    byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultData;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static<T> T getBase64Object(String data, Class<T> clazz) {
        // This call runs outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller instead of producing null.
        byte[] b = Base64.decode(data, Base64.DEFAULT);
        ObjectInputStream ois = null;
        T obj = null;
        ByteArrayInputStream bai = null;
        try {
            bai = new ByteArrayInputStream(b);
            ois = new ObjectInputStream(bai);
            obj = (T) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bai != null) {
                    bai.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
