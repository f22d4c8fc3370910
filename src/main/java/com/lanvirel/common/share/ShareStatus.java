package com.lanvirel.common.share;

/**
 * State of a device share: waiting for the other user, accepted, or rejected.
 */
public enum ShareStatus {
    pending, accept, reject;

    /**
     * Matching is exact and case-sensitive; null or unknown text yields pending.
     */
    public static ShareStatus from(String value) {
        for (ShareStatus s : values()) {
            if (s.name().equals(value)) {
                return s;
            }
        }
        return pending;
    }
}
