/*
 * The same web notification page, which redeclares the bus subscriber with @Subscribe on this
 * class and delegates to the parent handler that loads the event's URL.
 */
package com.midelia.zhwy.modules.pushpopup.notification;

import com.midelia.zhwy.event.JumpPushPopupDetailsFilterEvent;
import com.squareup.otto.Subscribe;

/**
 * The notification page of the "mingshi" build.
 */
public class MingShiNotifcationActivity extends NotificationActivity {

    @Override
    @Subscribe
    public void onJumpPushPopupDetails(JumpPushPopupDetailsFilterEvent event) {
        super.onJumpPushPopupDetails(event);
    }
}
