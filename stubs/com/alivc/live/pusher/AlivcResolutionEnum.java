// Stand-in for the Alivc live push SDK, which no registry here serves: the picture size pushed.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
