package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * The request strategy the cloud hands out for this device; it is sent back in the cookie header.
 */
public class StrategyBean implements Serializable {
    /**
     * Its name matches the hetTest cookie key that getClifeStrategy writes.
     */
    private String hetTest;

    public String getHetTest() {
        return hetTest;
    }

    public void setHetTest(String hetTest) {
        this.hetTest = hetTest;
    }
}
