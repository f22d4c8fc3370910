/*
 * Formats byte arrays as upper-case hex text split into eight-character groups, and encodes the
 * default time zone's raw offset as one byte.
 */
package com.zalrivia.library.ble.android.util;

import java.util.Formatter;
import java.util.TimeZone;

public class HexUtils {

    public static String toHexString(byte[] data){
        String result;
        if(data==null){
            result="";
        }else{
            Formatter f=new Formatter(new StringBuilder(data.length*2));
            for (byte b : data) {
                // Formatter prints a negative byte as its unsigned value, so -1 gives ff and each
                // byte yields exactly two characters.
                f.format("%02x", b);
            }
            result=f.toString();
            result=groupByEight(result);
        }
        return result;
    }

    public static String toHexString(byte[] data,int size){
        String result;
        if(data==null){
            result="";
        }else{
            Formatter f=new Formatter(new StringBuilder(data.length*2));
            // size is clamped to the array length; zero or a negative size prints nothing and
            // returns an empty string.
            size = size > data.length ? data.length : size;
            for (int i = 0; i < size; i++) {
                f.format("%02x", data[i]);
            }
            result=f.toString();
            result=groupByEight(result);
        }
        return result;
    }

    public static String groupByEight(String source){
        source=source.toUpperCase();
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<source.length();i++){
            sb.append(source.charAt(i));
            // Example: 0a1b2c3d4e becomes 0A1B2C3D 4E, and a text whose length is a multiple of
            // eight ends with a trailing space.
            if((i+1)%8==0)
                sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Encodes whole hours of the raw offset plus 12, so UTC+8 gives 20 and UTC-8 gives 4.
     * Half-hour zones are truncated.
     */
    public static byte getTimeZoneOffset(){
        // getRawOffset ignores daylight saving, so the encoded value stays the same in summer.
        long offset= TimeZone.getDefault().getRawOffset();
        return (byte) ((offset/(1000*60*60))+12);
    }
}
