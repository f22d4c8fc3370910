// Stand-in for the Alivc live push SDK, which no registry here serves: the AAC profile of the pushed sound.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
