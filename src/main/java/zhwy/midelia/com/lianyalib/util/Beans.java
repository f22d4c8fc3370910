/*
 * Turns JSON text into an instance of the given class through one shared Gson, which can be reused
 * across calls and threads.
 */
package zhwy.midelia.com.lianyalib.util;

import com.google.gson.Gson;

/** JSON text to response beans. */
public class Beans {
    private static final Gson GSON = new Gson();

    public static <T> T str2Bean(String origStr, Class<T> destClazz) {
        return GSON.fromJson(origStr, destClazz);
    }
}
