/*
 * Tests the data report screen, whose three tabs sit over a ViewPager. page() moves the pager,
 * drains the looper and returns the view of the fragment whose user-visible hint is set, so the
 * assertions act on the page being shown. Expected labels are built from the current Calendar with
 * the CHINA locale, so the results depend on the day the test runs. The pages are visited in the
 * order day, month, week, and each is checked by stepping its date back and, where tested,
 * forward.
 */
package com.midelia.zhwy.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.midelia.zhwy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The sleep data report: its day, week and month pages under their tabs, each with its charts and its date
 * stepping back (never into the future).
 */
@RunWith(RobolectricTestRunner.class)
public class DataReportTest {

    @After
    public void tearDown() {
        // Runs work still queued on the main looper so it does not reach the next test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each page has its own tv_date, so the label is looked up inside the given page's view, not
     * the whole screen.
     */
    private static String date(View page) {
        return ((TextView) page.findViewById(R.id.tv_date)).getText().toString();
    }

    private static View page(DataReportActivity screen, int position) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.data_report_pager);
        pager.setCurrentItem(position);
        // The drain lets the pager create the fragment and update its visibility hint before the
        // list is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The fragment list may hold null entries or fragments without views, so those are
            // skipped; the shown page is picked by its hint, not by list position.
            if (fragment != null && fragment.getView() != null && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        // Throwing here names the position that had no visible page, instead of handing null to
        // the caller.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void theDayWeekAndMonthPagesShowTheirDates() {
        DataReportActivity screen = Robolectric.buildActivity(DataReportActivity.class).setup().get();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.data_report_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("日周月", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());

        View day = page(screen, 0);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        // The day label is "yyyy-MM-dd" plus the weekday name in the CHINA locale.
        assertEquals(dayFormat.format(calendar.getTime()), date(day));
        assertNotNull(((LineChart) day.findViewById(R.id.chart)).getData());
        // Stepping forward from today must be refused with a toast and leave the date unchanged;
        // stepping back must show the previous day, which Calendar.add also rolls into the
        // previous month on the 1st.
        day.findViewById(R.id.iv_white_toright).performClick();
        assertEquals("不能为未来时间！", ShadowToast.getTextOfLatestToast());
        day.findViewById(R.id.iv_white_toleft).performClick();
        calendar.add(Calendar.DATE, -1);
        assertEquals(dayFormat.format(calendar.getTime()), date(day));

        tabs.getTabAt(2).select();
        View month = page(screen, 2);
        // A fresh Calendar is taken because the first one was moved back a day.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        assertEquals(monthFormat.format(now.getTime()), date(month));
        month.findViewById(R.id.iv_white_toleft).performClick();
        // Calendar.add(MONTH, -1) also turns January into December of the year before, so the
        // expected label stays right in any month.
        now.add(Calendar.MONTH, -1);
        assertEquals(monthFormat.format(now.getTime()), date(month));

        tabs.getTabAt(1).select();
        View week = page(screen, 1);
        String thisWeek = date(week);
        // 11 characters is two 5-character MM/dd dates joined by a dash; the label itself is the
        // failure message.
        assertEquals(thisWeek, 11, thisWeek.length()); // MM/dd-MM/dd
        week.findViewById(R.id.iv_white_toleft).performClick();
        // One step back and one forward must land on the same week as before.
        week.findViewById(R.id.iv_white_toright).performClick();
        assertEquals(thisWeek, date(week));
    }
}
