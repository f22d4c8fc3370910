/*
 * Carries one tip text for the AP setup flow; set in the constructor and only read afterwards.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.msg;

/**
 * AP配网过程中的提示
 */
public class MessgeModel {
    private String message;

    public MessgeModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
