package com.calsalio.open.lib.config;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.constact.AppGlobalHost;

/**
 * The hosts the SDK's requests go to. {@link #host} is the open platform's host, which
 * ClifeOpenManager's setEnvironment picks (until then the release host); the Clife host serves the
 * app-level interfaces. {@link #hostUrl} and {@link #environment} name the host in use, which the
 * request classes read to choose their paths.
 */
public class AppConfig {
    /** The Clife host, which serves the app-level interfaces. */
    public static final String CLIFE_HOST = AppGlobalHost.RELEASE_HOST;

    /**
     * Starts on the release host, so host equals CLIFE_HOST until setEnvironment changes it.
     */
    public static String host = AppGlobalHost.RELEASE_HOST;
    public static String hostUrl = host;
    public static String environment = host;

    /** Requests from now on go to the Clife host. */
    public static synchronized void useClifeUrl() {
        use(CLIFE_HOST);
    }

    /** Requests from now on go to the open platform's host. */
    public static synchronized void useOpenUrl() {
        use(host);
    }

    /** Before a request to a Clife interface: it goes to the Clife host. */
    public static void beforeRequest() {
        useClifeUrl();
    }

    /** After a request to a Clife interface has been made: back to the open platform's host. */
    public static void afterRequest() {
        useOpenUrl();
    }

    /**
     * hostUrl, environment and AppDelegate's host always change together; the synchronized callers
     * keep a switch from interleaving with another.
     */
    private static void use(String url) {
        hostUrl = url;
        environment = url;
        AppDelegate.setHost(url);
    }
}
