package zhwy.midelia.com.lianyalib.LianYaApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtil {

    private static final String ENCODE = "utf-8";

    /**
     * URL 转码
     */
    public static String getURLEncoderString(String input) {
        String result = "";
        if (null == input)
            return "";
        try {
            result = URLEncoder.encode(input, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * URL 解码
     */
    public static String getURLDecoderString(String input) {
        String result = "";
        if (null == input)
            return "";
        try {
            result = URLDecoder.decode(input, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The address used for a service URL: under the zhwy.server setting when it is set (its host
     * becomes the first path segment), else the URL itself.
     */
    public static String server(String url) {
        String base = System.getProperty("zhwy.server");
        return base == null ? url : base + "/" + url.replaceFirst("^https?://", "");
    }
}
