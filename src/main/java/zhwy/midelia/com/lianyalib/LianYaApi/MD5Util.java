package zhwy.midelia.com.lianyalib.LianYaApi;

/** The portal's password digest: MD5 as 32 lower-case hex digits. */
public class MD5Util {
    public static String transformMD5(String inStr) {
        // Gives the same result as MD5.StrMd5, for example 32 lower-case hex digits for any input.
        return MD5.StrMd5(inStr);
    }
}
