/*
 * View callbacks a presenter uses to show six status strings, set the screen title, and start a
 * location service with an intent and an action.
 */
package com.midelia.zhwy.modules.setting.finger.contract;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface INewMessageRemindContract extends IBaseContract{
    void initStatus(String shake, String jcjj, String xcfw,
                    String jbjy, String dtfbx,  String kqts);
    void setTitle(String title);

    void startLocationService(Intent intent,String action);
}
