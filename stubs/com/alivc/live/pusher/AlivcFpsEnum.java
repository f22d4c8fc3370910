// Stand-in for the Alivc live push SDK, which no registry here serves: the frame rate pushed.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20
}
