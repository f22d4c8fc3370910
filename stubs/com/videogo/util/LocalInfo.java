// Stand-in for the EZVIZ open SDK, which no registry here serves: the SDK's local settings.
package com.videogo.util;

public class LocalInfo {
    private static final LocalInfo INSTANCE = new LocalInfo();
    private boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }
}
