package com.midelia.zhwy.event;

/**
 * The text a QR code scan read, for the page call (by its hash code) that asked for the scan.
 */
public class QrCodeResultEvent {
    /**
     * Receivers compare this with their own call's hash code, so each takes only its own scan
     * result.
     */
    private final int eventHashCode;
    private final String url;

    public QrCodeResultEvent(int eventHashCode, String url) {
        this.eventHashCode = eventHashCode;
        this.url = url;
    }

    public int getEventHashCode() {
        return eventHashCode;
    }

    public String getUrl() {
        return url;
    }
}
