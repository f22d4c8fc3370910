// Stand-in for the Alivc live push SDK, which no registry here serves: what the pusher favours when the network is poor.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_FLUENCY_FIRST
}
