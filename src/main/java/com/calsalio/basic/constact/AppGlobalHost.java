package com.calsalio.basic.constact;

import okhttp3.HttpUrl;

/**
 * The device cloud's host: test, pre-release and release addresses, and the one in use (HTTPS or
 * HTTP). When the system property {@code zhwy.server} is set, a host {@code https://name} is
 * reached at {@code <zhwy.server>/name}.
 */
public class AppGlobalHost {
    public static final String TEST_HOST = "https://test.api.vendor.example";
    public static final String PRE_HOST = "https://pre.api.vendor.example";
    public static final String RELEASE_HOST = "https://api.vendor.example";

    private static String host = RELEASE_HOST;

    /** The host in use, without a trailing slash. */
    public static String getHost() {
        return serverUrl(host);
    }

    /** The host in use as configured, before the server mapping. */
    public static String getConfiguredHost() {
        return host;
    }

    /** Whether url, taken as relative to the host in use, stays on that host (scheme, name and port). */
    public static boolean keepsHost(String url) {
        HttpUrl base = HttpUrl.parse(getHost() + "/");
        HttpUrl target = url == null ? null : base.resolve(url);
        return target != null && target.resolve("/").equals(base.resolve("/"));
    }

    public static void setHostHttps(String hostSite) {
        host = trim(hostSite.contains("://") ? hostSite.replace("http://", "https://") : "https://" + hostSite);
    }

    public static void setHostHttp(String hostSite) {
        host = trim(hostSite.contains("://") ? hostSite.replace("https://", "http://") : "http://" + hostSite);
    }

    /** The address the app uses for url: under {@code zhwy.server} when that is set, else url. */
    public static String serverUrl(String url) {
        String base = System.getProperty("zhwy.server");
        return base == null || url.startsWith(base) ? url : base + "/" + url.replaceFirst("^https?://", "");
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
