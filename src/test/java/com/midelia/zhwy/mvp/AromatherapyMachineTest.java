/*
 * Drives the aromatherapy machine screen by clicks and checks view visibility, labels, dialogs and
 * the next started activity. The local click helper drains the main looper before and after each
 * click, so work the screen posts settles between steps. tearDown drains it once more, so nothing
 * queued runs into the next test. Dialogs are reached through ShadowDialog's latest dialog and
 * searched with find. The first test runs through the modes, mist, timer, open panel and settings
 * in one fixed sequence; the second only checks that the open button shows a sheet.
 */
package com.midelia.zhwy.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.ClifeDeviceDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The aromatherapy machine's controls: carousel and single-colour light modes, the mist picked from the bottom
 * list, the switch-off timer picked on the wheel, the opening time panel and the device's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AromatherapyMachineTest {

    @After
    public void tearDown() {
        // Runs whatever the last click left queued before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first view of the given type, or null. When text is not null the
     * match also compares the view's text, and it casts to TextView to do so; a text may therefore
     * only be given with TextView or a subclass. String.valueOf turns null text into the string
     * "null".
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks {@code id} on the screen, after the click guard of the previous one is let go. */
    private static void click(AromatherapyMachineActivity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        // The second drain lets posted results, such as shown dialogs and updated labels, happen
        // before the caller's assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void modesMistTimerAndSettingsAreSetFromTheScreen() {
        AromatherapyMachineActivity screen = Robolectric.buildActivity(AromatherapyMachineActivity.class).setup().get();

        // Carousel mode must hide both panels; switching to single colour shows the colour
        // selector and gives its tab the text_danse colour.
        click(screen, R.id.tv_lunboColor);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_seletorColor).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_setProgressBar).getVisibility());
        click(screen, R.id.tv_singeColor);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_seletorColor).getVisibility());
        assertEquals(screen.getResources().getColor(R.color.text_danse),
                ((TextView) screen.findViewById(R.id.tv_singeColor)).getCurrentTextColor());

        click(screen, R.id.rl_seletorMode);
        Dialog mist = ShadowDialog.getLatestDialog();
        // The mist option is found by its view tag; choosing it must copy the label to the screen
        // and close the dialog.
        mist.getWindow().getDecorView().findViewWithTag("睡眠").performClick();
        assertEquals("睡眠", ((TextView) screen.findViewById(R.id.tv_wuhuaSelect)).getText().toString());
        assertEquals(false, mist.isShowing());

        click(screen, R.id.ll_setTiming);
        View timer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(timer, NumberPicker.class, null);
        assertEquals(4, wheel.getValue()); // 60 minutes to start with
        // Going from index 4 to 3 on the wheel and confirming must give the closing-time label 30
        // minutes.
        wheel.setValue(3);
        // The confirm button in the timer dialog has no id here, so it is found by its text.
        find(timer, TextView.class, "确定").performClick();
        assertEquals("30分钟", ((TextView) screen.findViewById(R.id.tv_closeTime)).getText().toString());

        // The open-timing row hides itself and shows the detail panel in its place.
        click(screen, R.id.rl_setOpenTiming);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_openDeail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_setOpenTiming).getVisibility());

        // The settings icon opens the device details screen, read from the shadow's next started
        // activity.
        click(screen, R.id.iv_setting);
        assertEquals(ClifeDeviceDetailsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOpenButtonShowsTheOpeningTimeSheet() {
        AromatherapyMachineActivity screen = Robolectric.buildActivity(AromatherapyMachineActivity.class).setup().get();
        click(screen, R.id.iv_open);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The null check makes a missing dialog fail the assertion rather than throw a
        // NullPointerException.
        assertEquals(true, sheet != null && sheet.isShowing());
    }
}
