// Stand-in for the EZVIZ open SDK, which no registry here serves: the SDK's local settings.
package com.videogo.util;

public class LocalInfo {
    private boolean soundOpen = true;

    public boolean isSoundOpen() {
        return soundOpen;
    }
}
