package zhwy.midelia.com.lianyalib.bean;

/** Answer of the get_ssid call: the community Wi-Fi's name and its portal address. */
public class WifiInfoVo {
    public String code;
    public String msg;
    /**
     * Gson leaves data null when the answer has no data object.
     */
    public Data data;

    public static class Data {
        public String ssid;
        public String rip;
    }
}
