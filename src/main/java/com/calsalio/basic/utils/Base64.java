/*
 * Turns an object into Java serialization bytes and then into Android Base64 text, and reverses
 * both steps. Any failure in either direction gives null rather than an exception.
 */
package com.calsalio.basic.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A serializable object to and from Base64 text, for storing it in preferences.
 */
public class Base64 {

    public static String objBase64Str(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // DEFAULT wraps the output in lines, and strBase64Obj decodes with the same flag.
            return android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null text returns null at once. Malformed text or an unknown class also ends in null through
     * the catch.
     */
    public static Object strBase64Obj(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = android.util.Base64.decode(text, android.util.Base64.DEFAULT);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }
}
