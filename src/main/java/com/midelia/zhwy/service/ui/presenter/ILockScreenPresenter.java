package com.midelia.zhwy.service.ui.presenter;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.vo.BleMsgBean;

/**
 * Opens the door guard near the phone over Bluetooth and records each attempt.
 */
public interface ILockScreenPresenter extends IBaseActivityPresenter {

    void openDoor();

    /**
     * The door guard to open, when the caller already found it; otherwise one is searched for.
     */
    void setDoorGuardDevive(BleMsgBean devive);

    /**
     * Ends the door attempt and leaves the screen.
     */
    void exit();

    /**
     * The screen passes its activity results here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
