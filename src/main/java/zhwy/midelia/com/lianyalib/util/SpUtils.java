/*
 * Reads and writes single values in the private "config" preferences file, looking the file up
 * again from the given context on each call. putString saves with apply, so the new value can be
 * read at once in this process while the disk write finishes in the background.
 */
package zhwy.midelia.com.lianyalib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The library's settings, kept in the "config" preferences that TvLiveActivity also reads. */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
