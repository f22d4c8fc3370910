// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.util.LinkedHashMap;

/**
 * A public web site the app opens only to learn whether the internet is reachable: its home page
 * answers 200.
 */
public class InternetHandler extends JsonHandler {
    public static final String[] HOSTS = {"www.baidu.com"};

    public InternetHandler() {
        // Answers an empty JSON object, and only at "/", unlike the real home page, which serves
        // HTML.
        on("/", request -> new LinkedHashMap<String, Object>());
    }
}
