/*
 * Callback with a single no-argument method, confirm, for a caller to run on confirmation.
 */
package com.midelia.zhwy.ui.interfaceui;

public interface CallBackByConfirm {
    void confirm();
}
