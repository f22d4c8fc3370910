/*
 * Launches LauncherActivity and checks the app-wide state that startup sets: App.sContext holds
 * the application context, LfActivityManager reports the launcher as the current activity, and the
 * label shows app_label.
 */
package com.midelia.zhwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void appStartsAndLauncherShowsItsScreen() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        assertSame(App.sContext, activity.getApplicationContext());
        assertSame(activity, LfActivityManager.getInstance().getCurrentActivity());
        // The label is looked up from the window's root view, not the content view, so it is found
        // even if it lies outside the content frame.
        assertEquals(activity.getString(R.string.app_label),
                ((TextView) activity.findViewById(android.R.id.content).getRootView()
                        .findViewById(R.id.launcher_label)).getText().toString());
    }
}
