package com.midelia.zhwy.service.ui.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * What the lock screen and the one-key door screen show for the door presenter: a message, and
 * the success or failure tip of an opening.
 */
public interface ILockScreenContract extends IBaseContract {

    /**
     * Shows a message in a dialog; hideDialog closes it.
     */
    void showDialog(String mg);

    void hideDialog();

    void openSuccessTip();

    void openFailureTip();
}
