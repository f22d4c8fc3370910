/*
 * Builds each control of the UI library inside a Robolectric activity, shows it, and drives it
 * through clicks, attribute sets and the main looper. Every callback appends a string to the heard
 * list, so one ordered list checks both which callbacks fired and in what order. Dialogs are
 * inspected through their window's decor view by resource id. setUp creates a fresh activity
 * before each test.
 */
package com.calsalio.ui.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalio.ui.sdk.avloading.EmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The controls of com.calsalio.ui.sdk as the app's screens show them, and the rules they keep. */
@RunWith(RobolectricTestRunner.class)
public class UiControlsTest {
    /**
     * Replaced before each test by setUp.
     */
    private Activity activity;
    /**
     * Each callback writes here, and tests compare the whole list, so the order of clicks matters.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Confirm entries include Arrays.toString of the params so the entered text shows in the list,
     * e.g. "confirm[kitc]". A confirm with no params gives "confirm[]".
     */
    private BaseAbstractDialog.CommonDialogCallBack callBack() {
        return new BaseAbstractDialog.CommonDialogCallBack() {
            @Override
            public void onCancelClick() {
                heard.add("cancel");
            }

            @Override
            public void onConfirmClick(String... params) {
                heard.add("confirm" + Arrays.toString(params));
            }
        };
    }

    /**
     * Casts the view found by id to TextView. A missing id fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Wi-Fi bind screen's prompt, its title bar and the record list's empty view. */
    @Test
    public void screensShowThePromptTopBarAndEmptyView() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setDialogType(CommonDialog.DialogType.TitleWithMes);
        dialog.setTitle("温馨提示");
        dialog.setMessage("请检查WIFI是否连接正常");
        dialog.setConfirmText("好的");
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        // Even with the cancel text set to an empty string, the cancel button still reads 取消
        // (asserted below), so the empty value leaves the default label in place.
        dialog.setCancleText("");
        dialog.setCommonDialogCallBack(callBack());
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("温馨提示", text(root, R.id.common_dialog_title));
        assertEquals("好的", text(root, R.id.tv_common_dialog_confirm));
        assertEquals("取消", text(root, R.id.tv_common_dialog_cancel));
        // The TitleWithMes type hides the second message line and the edit box.
        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_message2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_edit_text).getVisibility());
        root.findViewById(R.id.tv_common_dialog_confirm).performClick();
        // Confirming calls back with no params and also dismisses the dialog, as the next
        // assertion shows.
        assertEquals(Arrays.asList("confirm[]"), heard);
        assertFalse(dialog.isShowing());

        CommonTopBar topBar = new CommonTopBar(activity);
        activity.setContentView(topBar);
        topBar.setTitle("插件下载");
        // In this mode the left button finishes the host activity, which is checked through
        // isFinishing.
        topBar.setUpNavigateMode();
        assertEquals("插件下载", text(topBar, R.id.title));
        topBar.findViewById(R.id.left_click).performClick();
        assertTrue(activity.isFinishing());

        EmptyView emptyView = new EmptyView(activity, Robolectric.buildAttributeSet().build());
        View list = new View(activity);
        emptyView.bindView(list);
        // A freshly bound EmptyView starts in the loading state.
        assertTrue(emptyView.isLoading());
        emptyView.showEmpty();
        assertFalse(emptyView.isLoading());
        // showEmpty hides the bound list view. showContent then reverses this, hiding the empty
        // view and showing the list.
        assertEquals(View.GONE, list.getVisibility());
        emptyView.showContent();
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void inputDialogHandsTheTextToConfirmAndCancelAnswersToo() {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setDialogType(CommonDialog.DialogType.OnlyEditText)
                .setEditTextMaxLength(4)
                .setCommonDialogCallBack(callBack())
                .create();
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // The OnlyEditText type hides the title.
        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_title).getVisibility());
        ((TextView) root.findViewById(R.id.common_dialog_edit_text)).setText("kitchen");
        // The max length of 4 cuts "kitchen" to "kitc", which is the text handed to
        // onConfirmClick.
        root.findViewById(R.id.tv_common_dialog_confirm).performClick();
        // The dialog is shown again because confirming closed it. Cancel then adds "cancel" after
        // the confirm entry.
        dialog.show();
        root.findViewById(R.id.tv_common_dialog_cancel).performClick();
        assertEquals(Arrays.asList("confirm[kitc]", "cancel"), heard);
    }

    @Test
    public void dateDialogFollowsTheMonthAndStopsAtToday() {
        // A month whose index equals today's month is cut at today, so the pair avoids it.
        Calendar now = Calendar.getInstance();
        // Each pair is a 31-day month followed by a 30-day month, as 0-based Calendar indexes:
        // March/April, May/June, August/September and October/November. The eight months are
        // distinct, so at most one pair contains the current month and the loop always finds
        // another.
        int[][] pairs = {{2, 3}, {4, 5}, {7, 8}, {9, 10}};
        int[] pair = pairs[0];
        for (int[] p : pairs) {
            if (p[0] != now.get(Calendar.MONTH) && p[1] != now.get(Calendar.MONTH)) {
                pair = p;
                break;
            }
        }
        final int[] picked = new int[3];
        // Months are passed 1-based, hence pair[0] + 1. Day 31 is selected as item index 30 on the
        // day wheel.
        CommonDateDialog dialog = new CommonDateDialog(activity, 2023, pair[0] + 1, 31);
        dialog.setOnDateSelectCallBack(new CommonDateDialog.onDateSelectCallBack() {
            @Override
            public void onDateSelect(int year, int mouth, int day) {
                picked[0] = year;
                picked[1] = mouth;
                picked[2] = day;
            }

            @Override
            public void onDateEveryDayClick(boolean isSelected) {
            }

            @Override
            public void onDateRepeatClick(boolean isSelected) {
            }
        });
        assertEquals(30, dialog.wheelView3.getCurrentItem());
        dialog.wheelView2.setCurrentItem(pair[1]);  // a 30-day month: day 31 becomes 30
        // The day adapter shrinks to 30 entries, and the selection clamps from index 30 to 29.
        assertEquals(30, dialog.wheelView3.getViewAdapter().getItemsCount());
        assertEquals(29, dialog.wheelView3.getCurrentItem());
        dialog.wheelView2.setCurrentItem(1);
        // The year wheel's item index is year - 1900, so 124 selects 2024. With February already
        // chosen at month index 1, the leap year gives 29 days.
        dialog.wheelView1.setCurrentItem(2024 - 1900);  // February of a leap year
        assertEquals(29, dialog.wheelView3.getViewAdapter().getItemsCount());
        dialog.setDay(29);
        dialog.show();
        dialog.btnRight.performClick();
        // The callback reports the year, the 1-based month and the day, and confirming dismisses
        // the dialog.
        assertEquals(Arrays.toString(new int[]{2024, 2, 29}), Arrays.toString(picked));
        assertFalse(dialog.isShowing());

        dialog.wheelView1.setCurrentItem(now.get(Calendar.YEAR) - 1900);
        // Within the current year, the month wheel lists only the months up to now. Calendar.MONTH
        // is 0-based, hence the + 1, and the day wheel stops at today's date.
        assertEquals(now.get(Calendar.MONTH) + 1, dialog.wheelView2.getViewAdapter().getItemsCount());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), dialog.wheelView3.getViewAdapter().getItemsCount());
    }

    @Test
    public void sheetBottomDialogAndTabBarReportTheTappedRow() {
        CommonSheetDialog sheet = new CommonSheetDialog(activity);
        sheet.setButtons("拍照", "相册");
        sheet.setCancel("取消");
        sheet.setOnSheeItemClick(new CommonSheetDialog.OnSheetItemClick() {
            @Override
            public void onItemClick(int index) {
                heard.add("sheet" + index);
            }

            @Override
            public void onCancelClick() {
                heard.add("sheet-cancel");
            }
        });
        sheet.show();
        LinearLayout options = (LinearLayout) sheet.getWindow().getDecorView().findViewById(R.id.common_dialog_sheet_content);
        // Each button passed to setButtons becomes one child row of the sheet's content layout.
        assertEquals(2, options.getChildCount());
        // Clicking the second row reports index 1. The cancel row reports through onCancelClick
        // instead.
        options.getChildAt(1).performClick();
        sheet.show();
        sheet.getWindow().getDecorView().findViewById(R.id.common_dialog_sheet_cancel).performClick();

        // The listener receives the tapped TextView and that item's position in this list, so 删除
        // is reported as position 1 even though it is the third row.
        CommonBottomDialog menu = new CommonBottomDialog(activity, Arrays.asList("编辑", "删除"));
        menu.setmClickMenuListener(new CommonBottomDialog.ClickMenuListener() {
            @Override
            public void setClickMenuListener(TextView view, int position) {
                heard.add(view.getText() + "@" + position);
            }
        });
        menu.show();
        LinearLayout rows = (LinearLayout) ((LinearLayout) menu.getWindow().getDecorView()
                .findViewById(R.id.common_dialog_content_container)).getChildAt(0);
        rows.getChildAt(2).performClick();  // rows: 编辑, divider, 删除, gap, cancel
        assertFalse(menu.isShowing());

        CommonBottomTabBar tabBar = new CommonBottomTabBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_view_backgroundcolor, "#FFFFFF")
                .addAttribute(R.attr.tab_text_color, "#333333").build());
        tabBar.setOnTabBarItemClick(new CommonBottomTabBar.OnTabBarItemClick() {
            @Override
            public void onItemClick(CommonBottomTabBar tabBarView, int index) {
                heard.add("tab" + index);
            }
        });
        // The third TabBarItem argument is the badge count. A count of 3 shows the badge on the
        // first tab, and 0 hides it on the second.
        tabBar.initTabs(Arrays.asList(new CommonBottomTabBar.TabBarItem(R.drawable.hetui_back, "首页", 3, true),
                new CommonBottomTabBar.TabBarItem(R.drawable.hetui_back, "我的", 0, true)));
        LinearLayout tabs = (LinearLayout) tabBar.findViewById(R.id.common_tab_bar_content);
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.common_tab_bar_item_count).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.common_tab_bar_item_count).getVisibility());
        // Only tab 1 is clicked here, so the earlier tab0 entry in the final list comes from
        // initTabs, the only other tab-bar call after the listener is set.
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("sheet1", "sheet-cancel", "删除@1", "tab0", "tab1"), heard);
    }

    @Test
    public void saveDialogClosesItselfAfterItsTime() {
        CommonSaveDialog dialog = new CommonSaveDialog(activity);
        // With an empty message and the Failure status, the status text shows 保存失败.
        dialog.setMessage("");
        dialog.setDialogStatus(CommonSaveDialog.DialogStatus.Failure);
        dialog.show();
        assertEquals("保存失败", text(dialog.getWindow().getDecorView(), R.id.status_text));
        // The dialog is still open at 1.9 s and closed by 2.1 s, so it dismisses itself somewhere
        // in that window.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());

        CommonLoadingDialog loading = new CommonLoadingDialog(activity);
        loading.show();
        assertNotNull(loading.getWindow());
        // While shown, the loading dialog's indicator is animating.
        assertTrue(((com.calsalio.ui.sdk.avloading.AVLoadingIndicatorView) loading.getWindow().getDecorView()
                .findViewById(R.id.loading_animation)).isAnimating());
        loading.dismiss();

        CommonProgressDialog progress = new CommonProgressDialog(activity);
        // An empty string given to show displays 加载中… as the text.
        progress.show("");
        assertEquals("加载中…", text(progress.getWindow().getDecorView(), R.id.process_loading_view_text));
    }

    @Test
    public void searchViewAndRowsFollowTheirAttributes() {
        CommonSearchView search = new CommonSearchView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.search_type, "withNoEditText").build());
        View placeholder = search.findViewById(R.id.search_content1);
        assertEquals(View.GONE, search.findViewById(R.id.search_content2).getVisibility());
        placeholder.performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_content2).getVisibility());
        ((TextView) search.findViewById(R.id.search_edit)).setText("空调");
        // Typing text shows the delete button. The cancel button clears the text and hides the
        // delete button again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_delete).getVisibility());
        search.findViewById(R.id.search_cancel).performClick();
        assertEquals("", search.getEidttableText());
        assertEquals(View.GONE, search.findViewById(R.id.search_delete).getVisibility());

        ItemView row = new ItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ui_item_leftText, "设备名称")
                .addAttribute(R.attr.ui_item_showRightImage, "false")
                .addAttribute(R.attr.ui_item_showTopText, "false").build());
        assertEquals("设备名称", row.getLeftText());
        // The two false flags hide their views differently: the right image becomes INVISIBLE and
        // keeps its space, while the top text becomes GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_view_right_image).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_view_top_text).getVisibility());

        ItemIconMesView iconRow = new ItemIconMesView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_title, "客厅空调")
                .addAttribute(R.attr.item_mes_type, "two").build());
        assertEquals("客厅空调", text(iconRow, R.id.item_icon_view_title));
        // The "two" message type makes the second message line visible.
        assertEquals(View.VISIBLE, iconRow.findViewById(R.id.item_icon_view_mes2).getVisibility());
    }
}
