/*
 * Reformats a time string by parsing it with the pattern format1 and printing it with the pattern
 * format2, both under Locale.CHINA.
 */
package com.midelia.zhwy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {
    public static String changeTimeFormat(String strtime,String format1,String format2){

        SimpleDateFormat sdr = new SimpleDateFormat(format1, Locale.CHINA);
        Date date;
        // A string that does not match format1 leaves this empty value in place, so the caller
        // receives "" after the stack trace is printed.
        String dateTime="";
        try {
            date = sdr.parse(strtime);
            SimpleDateFormat df = new SimpleDateFormat(format2, Locale.CHINA);
            dateTime = df.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return dateTime;
    }

}
