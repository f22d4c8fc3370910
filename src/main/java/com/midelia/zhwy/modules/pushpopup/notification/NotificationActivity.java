package com.midelia.zhwy.modules.pushpopup.notification;

import com.midelia.zhwy.event.JumpPushPopupDetailsFilterEvent;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.squareup.otto.Subscribe;

/**
 * The page a tapped push notification opens ("url", "title", "type", "action"). While it is open,
 * a page asked for by another push notification or web page is loaded here instead of opening a
 * second one.
 */
public class NotificationActivity extends CommonWebActivity {

    @Subscribe
    public void onJumpPushPopupDetails(JumpPushPopupDetailsFilterEvent event) {
        // Events without data or url are ignored, and the current page stays.
        if (event.getData() != null && event.getData().getUrl() != null) {
            // Loads the new page into this screen's web view instead of opening another screen.
            initWebView(event.getData().getUrl());
        }
    }
}
