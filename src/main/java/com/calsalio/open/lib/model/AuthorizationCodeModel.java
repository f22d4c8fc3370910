package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * An authorisation code handed out for an account; the app's server exchanges it for a random code.
 */
public class AuthorizationCodeModel implements Serializable {
    /**
     * Neither field has an accessor in this class.
     */
    private String authorizationCode;
    /** Seconds the code stays valid. */
    private long expiresIn;
}
