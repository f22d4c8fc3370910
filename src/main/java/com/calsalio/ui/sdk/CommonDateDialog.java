/*
 * Year, month and day picker dialog built on three wheels from the base dialog, limited to dates
 * from 1900 up to today. initData fills the wheels, selects today and only then registers this
 * class as change listener. onChanged keeps the month and day lists valid for the chosen year and
 * month, and in the current year it trims them so no later date can be picked. Confirm reports the
 * wheels' positions as a 1-based date through onDateSelectCallBack, while the every-day and repeat
 * buttons toggle their own selected state and report it. The shared Calendar is reset to the
 * current time before each use.
 */
package com.calsalio.ui.sdk;

import android.content.Context;

import com.calsalio.ui.sdk.wheelview.OnWheelChangedListener;
import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;
import com.calsalio.ui.sdk.wheelview.WheelView;
import com.calsalio.ui.sdk.wheelview.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonDateDialog extends BaseWheelViewDialog implements OnWheelChangedListener {
    private SimpleWheelViewAdapter dayWheelAdapter;
    private WheelViewAdapter monthAdapter;
    private Calendar calendar;


    /**
     * The year wheel's index 0 is this year; every conversion between index and year uses this
     * offset, e.g. index 0 is 1900.
     */
    private final int YEAR_MIN = 1900;  //最小年限


    public CommonDateDialog(Context context) {
        super(context);
    }

    public CommonDateDialog(Context context, int originYear, int originMonth, int originDay) {
        super(context);
        setDate(originYear, originMonth, originDay);
    }

    /**
     * 设置默认日期
     *
     * @param year_
     * @param month_
     * @param day_
     * @return
     */
    public CommonDateDialog setDate(int year_, int month_, int day_) {
        // Each setter rejects a value below its 1-based minimum with IllegalArgumentException and
        // records the value for getYear, getMouth and getDay.
        setYear(year_);
        setMonth(month_);
        setDay(day_);
        return this;
    }


    @Override
    protected void initData() {
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The year list runs from 1900 to the current year, the month list starts with all 12
        // months, and the day list starts with the length of the month the wheels currently show.
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter(getContext(), wheelView1, getYears()));
        monthAdapter = new SimpleWheelViewAdapter(getContext(), wheelView2, getDataArray(12));
        dayWheelAdapter = new SimpleWheelViewAdapter(getContext(), wheelView3, getDataArray(getDaysCount()));
        wheelView2.setViewAdapter(monthAdapter);
        wheelView3.setViewAdapter(dayWheelAdapter);
        wheelViewText1.setText(R.string.common_time_year);
        wheelViewText2.setText(R.string.common_time_month);
        wheelViewText3.setText(R.string.common_time_day);
        titleView.setText("");
        calendar.setTime(new Date());
        setYear(calendar.get(Calendar.YEAR));
        // Calendar months are 0-based, so 1 is added before calling the 1-based setter.
        setMonth(calendar.get(Calendar.MONTH) + 1);
        setDay(calendar.get(Calendar.DAY_OF_MONTH));
        // Applies the current-year limits once by hand, trimming months and days to today, because
        // the change listeners are registered only after this call.
        onChanged(wheelView1, 0, wheelView1.getCurrentItem());
        wheelView1.addChangingListener(this);
        wheelView2.addChangingListener(this);
        wheelView3.addChangingListener(this);

    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (onDateSelectCallBack != null) {
            // Wheel indices are 0-based, so 1900 and 1 are added back, e.g. indices 0, 1 and 27
            // report 1900, 2 and 28.
            onDateSelectCallBack.onDateSelect(wheelView1.getCurrentItem() + 1900, wheelView2.getCurrentItem() + 1, wheelView3.getCurrentItem() + 1);
        }
        dismiss();
    }

    @Override
    protected void onEveryDayClick() {
        if (onDateSelectCallBack != null) {
            // Toggles only when a callback is set, then passes the new state.
            everyDayView.setSelected(!everyDayView.isSelected());
            onDateSelectCallBack.onDateEveryDayClick(everyDayView.isSelected());
        }
    }

    @Override
    protected void onRepeatClick() {
        if (onDateSelectCallBack != null) {
            repeatView.setSelected(!repeatView.isSelected());
            onDateSelectCallBack.onDateRepeatClick(repeatView.isSelected());
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // In the current year the month list is cut to the months so far and the day list to the
        // days up to today, both wheels move to today, and nothing else runs. Any other year
        // restores all 12 months and falls through to rebuild the day list.
        if (wheel == wheelView1) {
            int selectIndex = (wheelView1.getCurrentItem() + 1900);
            calendar.setTime(new Date());
            if (selectIndex == calendar.get(Calendar.YEAR)) {
                monthAdapter = new SimpleWheelViewAdapter(getContext(), wheelView2, getDataArray(calendar.get(Calendar.MONTH) + 1));
                wheelView2.setViewAdapter(monthAdapter);
                wheelView2.setCurrentItem(calendar.get(Calendar.MONTH));
                if (wheelView2.getCurrentItem() == calendar.get(Calendar.MONTH)) {
                    dayWheelAdapter = new SimpleWheelViewAdapter(getContext(), wheelView3, getDataArray(calendar.get(Calendar.DAY_OF_MONTH)));
                    wheelView3.setViewAdapter(dayWheelAdapter);
                    wheelView3.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                }
                return;
            } else {
                wheelView2.setViewAdapter(monthAdapter = new SimpleWheelViewAdapter(getContext(), wheelView2, getDataArray(12)));
            }
        }
        if (wheel == wheelView2) {
            calendar.setTime(new Date());
            // In the current year and month the day list stops at today and the wheel jumps to
            // today.
            if (wheelView1.getCurrentItem() + YEAR_MIN == calendar.get(Calendar.YEAR) && newValue == calendar.get(Calendar.MONTH)) {
                dayWheelAdapter = new SimpleWheelViewAdapter(getContext(), wheelView3, getDataArray(calendar.get(Calendar.DAY_OF_MONTH)));
                wheelView3.setViewAdapter(dayWheelAdapter);
                wheelView3.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                return;
            }
        }
        // Rebuilds the day list for the selected year and month, keeping the day index if it still
        // fits and otherwise clamping it to the last day, e.g. index 30 in a 28-day February
        // becomes index 27.
        if (wheel == wheelView1 || wheel == wheelView2) {
            int selectIndex = wheelView3.getCurrentItem();
            dayWheelAdapter = new SimpleWheelViewAdapter(getContext(), wheelView3, getDataArray(getDaysCount()));
            wheelView3.setViewAdapter(dayWheelAdapter);
            if (selectIndex < dayWheelAdapter.getItemsCount()) {
                wheelView3.setCurrentItem(selectIndex);
            } else {
                wheelView3.setCurrentItem(dayWheelAdapter.getItemsCount() - 1);
            }
        }
    }

    private onDateSelectCallBack onDateSelectCallBack;

    /**
     * 日期选择点击确定返回的数据
     */
    public interface onDateSelectCallBack {
        void onDateSelect(int year, int month, int day);

        void onDateEveryDayClick(boolean isSelected);

        void onDateRepeatClick(boolean isSelected);
    }

    public void setOnDateSelectCallBack(onDateSelectCallBack onDateSelectCallBack) {
        this.onDateSelectCallBack = onDateSelectCallBack;
    }


    /**
     * 设置年份
     *
     * @param year: 如：2016
     */
    public void setYear(int year) {
        // Converts the year to a wheel index; any year before 1900 throws.
        year = year - YEAR_MIN;
        if (year < 0) {
            throw new IllegalArgumentException("illeagal year");
        }
        wheelView1.setCurrentItem(year);
        this.originYear = year + YEAR_MIN;

    }

    public void setMonth(int month) {
        month = month - 1;
        if (month < 0) {
            throw new IllegalArgumentException("illeagal mouth");
        }
        wheelView2.setCurrentItem(month);
        this.originMonth = month + 1;
    }

    public void setDay(int day_) {
        day_ = day_ - 1;
        if (day_ < 0) {
            throw new IllegalArgumentException("illeagal day");
        }
        wheelView3.setCurrentItem(day_);
        this.originDay = day_ + 1;
    }

    private List<String> getYears() {
        calendar.setTime(new Date());
        int thisYear = calendar.get(Calendar.YEAR);
        int count = thisYear - YEAR_MIN;
        List<String> years = new ArrayList<>();
        // The loop is inclusive, so the current year is the last entry and the list holds the
        // current year minus 1900, plus one, items.
        for (int i = 0; i <= count; i++) {
            years.add(String.valueOf(i + YEAR_MIN));
        }
        return years;
    }


    /**
     * 获取月或者日的数据源
     *
     * @param count 输入月或者日的数值
     * @return 对应的数据集合
     */
    private List<String> getDataArray(int count) {
        // Builds the labels "1" up to count; a count of 0 gives an empty list.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            strings.add(String.valueOf(i + 1));
        }
        return strings;
    }

    /**
     * Finds the length of the selected month by moving to the first day of the following month and
     * stepping back one day. For February in a non-leap year the month index is 1, so MONTH is set
     * to 2 (March), day 1, and stepping back gives the 28th, which returns 28. December (index 11)
     * sets MONTH to 12, which Calendar carries into January of the next year, so stepping back
     * gives 31.
     */
    private int getDaysCount() {
        calendar.setTime(new Date());
        calendar.set(Calendar.YEAR, wheelView1.getCurrentItem() + YEAR_MIN);
        calendar.set(Calendar.MONTH, wheelView2.getCurrentItem() + 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * These hold the values last passed to the setters and stay -1 until then; they do not follow
     * the wheels when the user scrolls.
     */
    private int originYear = -1;
    private int originMonth = -1;
    private int originDay = -1;

    public int getYear() {
        return originYear;
    }

    public int getMouth() {
        return originMonth;
    }

    public int getDay() {
        return originDay;
    }


}
