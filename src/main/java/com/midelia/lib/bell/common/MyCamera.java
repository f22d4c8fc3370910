package com.midelia.lib.bell.common;

import com.tutk.IOTC.Camera;

/**
 * A door camera reached over the IOTC P2P network, with the name and the view account and
 * password it was added with.
 */
public class MyCamera extends Camera {
    private final String uid;
    private final String name;
    private final String viewAccount;
    private final String viewPassword;

    /**
     * All fields are final; a changed name or password needs a new camera object.
     */
    public MyCamera(String uid, String name, String viewAccount, String viewPassword) {
        this.uid = uid;
        this.name = name;
        this.viewAccount = viewAccount;
        this.viewPassword = viewPassword;
    }

    /** Sets up the P2P library; call once before the first connect. */
    public static void init() {
        // Must run before any connect; repeated calls go straight to the library.
        Camera.init();
    }
}
