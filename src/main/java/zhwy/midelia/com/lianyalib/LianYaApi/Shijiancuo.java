/*
 * Static helpers that give the current time as Unix seconds and an MD5 sign built from the host,
 * package name, that time and a fixed string. The latest results are also kept in static fields.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public  class  Shijiancuo {
    public static long i;
    public static String md50;
    public static long Shijiancuozai() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        String date_time = sdf.format(new Date());

        try {
            // Formatting to whole seconds and parsing back drops the milliseconds. If parsing
            // fails, the previous value of i is returned.
            i = sdf.parse(date_time).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }
    public static String getMd50() {
        md50 = MD5.StrMd5("api.example:8088" + "com.example.app" + Shijiancuozai() + "YOUR_APP_SECRET");
        return md50;
    }

    //https加密串
    public static String hjttps_getMd50() {
        md50 = MD5.StrMd5("api.example:8443" + "com.example.app" + Shijiancuozai() + "YOUR_APP_SECRET");
        return md50;
    }
}
