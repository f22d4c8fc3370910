/*
 * Chooses between the shared cloud and local transport instances for one invocation. Cloud is the
 * default. Local is returned only when local control is enabled in the service settings and the
 * Wi-Fi access point the phone has joined has the same BSSID as the one stored for the target
 * device.
 */
package com.lanvirel.service.invoke.transport;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.service.common.core.ServiceContext;
import com.lanvirel.service.connection.wifi.WifiNameUtil;

public class TransportSelector {

    /**
     * Neither transport keeps per-call state, so one instance of each is shared by all callers.
     */
    public static CloudTransport cloudTransport = new CloudTransport();
    public static LocalTransport localTransport = new LocalTransport();

    // Local RPC is only used when enabled and the phone is connected to the device's access point.
    public static InvokeTransport selectTransport(Context context, InvokeInfo invokeInfo) {
        InvokeTransport defaultTransport = cloudTransport;
        if (ServiceContext.getInstance().getSettings().isLocalControlEnabled()) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (manager.getConnectionInfo() != null) {
                // Without a BSSID there is nothing to compare, and returning here keeps the
                // toUpperCase call below from running on null.
                if(manager.getConnectionInfo().getBSSID() == null){
                    return defaultTransport;
                }
                WifiNameUtil.normalizeSsid(manager.getConnectionInfo().getSSID());
                String bssid = manager.getConnectionInfo().getBSSID();
                // The match ignores case, so aa:bb:cc:00:11:22 reported by the system equals
                // AA:BB:CC:00:11:22 stored for the device.
                if (bssid.toUpperCase().equalsIgnoreCase(invokeInfo.getConnectionInfo().getBssid())) {
                    return localTransport;
                }
            }
        }
        return defaultTransport;
    }
}
