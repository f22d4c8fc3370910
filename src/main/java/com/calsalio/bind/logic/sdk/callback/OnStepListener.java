/*
 * Receives each bind step as a progress value with a message.
 */
package com.calsalio.bind.logic.sdk.callback;

/**
 * 绑定步骤：进度百分比(每步25)和步骤说明
 */
public interface OnStepListener {
    void onStep(int progress, String message);
}
