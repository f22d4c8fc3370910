// Stand-in for the TUTK IOTC P2P library, which no registry here serves: what a monitor view reports
// about the stream it shows.
package com.tutk.IOTC;

public interface MRegisterMonitiorListener {
    void receiveMonitorInfo(int audio_EncodeType, int videoHeight, int videoWidth);
}
