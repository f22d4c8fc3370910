/*
 * Receives outgoing packet data; SendPacketDispatcher calls it once for each packet.
 */
package com.calsalio.open.lib.sendpacket;

import com.calsalio.open.lib.model.SendPacketData;

public interface SendPacketListener {
    void send(SendPacketData data);
}
