package com.calsalio.udp.core;

import com.calsalio.log.Logc;

/**
 * The UDP side's shared state; tips are the notes it logs while scanning and binding.
 */
public class UdpDataManager {
    private static UdpDataManager instance;

    public static synchronized UdpDataManager getInstance() {
        if (instance == null) {
            instance = new UdpDataManager();
        }
        return instance;
    }

    /**
     * Only logs under the Wi-Fi info tag; nothing else happens here.
     */
    public void tips(String msg) {
        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, msg);
    }
}
