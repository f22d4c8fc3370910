/*
 * Supplies one shared configuration object to the Alibaba mobile IM SDK by overriding its
 * global-config hooks. Tribe at-related features, auto login, the blacklist, contact head
 * compression, input status and conversation drafts are switched on, message read status is
 * switched off, and the profile re-update gap is fixed.
 */
package com.midelia.zhwy.util;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig extends com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig {
    public static volatile YWSDKGlobalConfig mInstance = null;

    private YWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public static YWSDKGlobalConfig getInstance() {
        // This is double-checked locking, and the volatile field makes the instance built inside
        // the lock visible to threads that pass the unlocked first check.
        if (mInstance == null) {
            synchronized (YWSDKGlobalConfig.class) {
                if (mInstance == null) {
                    // The superclass receives a null Pointcut.
                    mInstance = new YWSDKGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {
        return true;
    }

    @Override
    public boolean enableBlackList() {
        return true;
    }

    @Override
    public boolean enableCompressContactHead() {
        return true;
    }

    @Override
    public boolean enableInputStatus() {
        return true;
    }

    @Override
    public boolean enableMsgReadStatus() {
        return false;
    }

    @Override
    public boolean enableConversationDraft() {
        return true;
    }

    @Override
    public long getReadyProfileReUpdateTimeGap() {
        // 24 * 60 * 60 evaluates to 86400, the number of seconds in a day.
        return 24 * 60 * 60;
    }
}
