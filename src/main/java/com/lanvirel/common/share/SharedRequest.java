package com.lanvirel.common.share;

import com.lanvirel.common.abstractdevice.AbstractDevice;

/**
 * A share offered to the signed-in user: the shared device (its owner inside) and the state of
 * the offer.
 */
public class SharedRequest {
    /**
     * Identifies the offer itself, apart from the id of the shared device.
     */
    private String inviteId;
    /**
     * The owner is read from the wrapped device's owner info.
     */
    private AbstractDevice sharedDevice;
    private ShareStatus shareStatus;

    public SharedRequest(String inviteId, AbstractDevice sharedDevice, ShareStatus shareStatus) {
        this.inviteId = inviteId;
        this.sharedDevice = sharedDevice;
        this.shareStatus = shareStatus;
    }

    public String getInviteId() {
        return inviteId;
    }

    public AbstractDevice getSharedDevice() {
        return sharedDevice;
    }

    public ShareStatus getShareStatus() {
        return shareStatus;
    }
}
