/*
 * Passes each SendPacketData to one listener, such as ThrottledSendStrategy; a null listener makes
 * dispatch throw NullPointerException.
 */
package com.calsalio.open.lib.sendpacket;

import com.calsalio.open.lib.model.SendPacketData;

public class SendPacketDispatcher {
    SendPacketListener listener;

    public SendPacketDispatcher(SendPacketListener listener) {
        this.listener = listener;
    }

    public void dispatch(SendPacketData data) {
        listener.send(data);
    }
}
