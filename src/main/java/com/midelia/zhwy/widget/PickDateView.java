/*
 * Date navigator bar with left and right arrows around a label. It shows a single day, a
 * Monday-to-Sunday week or a month. setType picks the mode: it writes the current period into the
 * label and installs arrow handlers that share one Calendar. The handlers step that Calendar back
 * or forward and pass the new position to the left or right listener. A forward step past the
 * current period is undone with a toast. The constructors install no arrow handlers, so the arrows
 * do nothing until setType is called.
 */
package com.midelia.zhwy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midelia.zhwy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PickDateView extends LinearLayout {
    private static final String TAG = "PickDateView";
    private TextView tvDate;
    private ImageView ivWhiteToleft;
    private ImageView ivWhiteToright;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    /**
     * Mode names accepted by setType. Any other string is stored in type but changes nothing.
     */
    public static final String DAY = "DAY";
    public static final String WEEK = "WEEK";
    public static final String MONTH = "MONTH";
    private String type = DAY;
    /**
     * Day-mode label: yyyy-MM-dd followed by the full weekday name in Chinese.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);

    /**
     * Plain yyyy-MM-dd form, passed to the day-mode listeners.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public PickDateView(Context context) {
        this(context, null);
    }

    public PickDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PickDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * Starts the mode again from today. A repeat call discards the shown position and replaces the
     * arrow handlers.
     */
    public void setType(String type) {
        this.type = type;
        if (DAY.equals(type)) {
            setDayTime();
        } else if (WEEK.equals(type)) {
            setWeekTime();
        } else if (MONTH.equals(type)) {
            setMonthTime();
        }
    }

    /**
     * Inflates pick_date_view into this layout and binds the arrows and the label. It sets no text
     * and no handlers.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pick_date_view, this, true);
        ivWhiteToleft = findViewById(R.id.iv_white_toleft);
        ivWhiteToright = findViewById(R.id.iv_white_toright);
        tvDate = findViewById(R.id.tv_date);
    }

    /**
     * Both lambdas capture this one Calendar, so left and right steps act on the same position.
     * currentDate fixes the forward limit at the moment setType ran.
     */
    private void setDayTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final Date currentDate = calendar.getTime();
        tvDate.setText(sdf.format(currentDate));

        ivWhiteToleft.setOnClickListener(view -> {
            calendar.add(Calendar.DATE, -1);
            String time = sdf.format(calendar.getTime());
            tvDate.setText(time);
            Log.i(TAG, "日期减一: " + time);

            if (onLeftClickListener != null) {
                String format = mDateFormat.format(calendar.getTime());
                onLeftClickListener.onLeftClick(format);
            }
        });

        ivWhiteToright.setOnClickListener(view -> {
            // Steps first and checks afterwards: a step past currentDate shows a toast and is
            // undone. The calendar keeps the time of day of currentDate, so one step back and one
            // forward lands exactly on currentDate, which is allowed.
            calendar.add(Calendar.DATE, +1);
            String time = sdf.format(calendar.getTime());
            if (calendar.getTime().getTime() > currentDate.getTime()) {
                Toast.makeText(getContext(), "不能为未来时间！", Toast.LENGTH_SHORT).show();
                calendar.add(Calendar.DATE, -1);
            } else {
                tvDate.setText(time);
                Log.i(TAG, "日期加一: " + time);

                if (onRightClickListener != null) {
                    String format = mDateFormat.format(calendar.getTime());
                    onRightClickListener.onRightClick(format);
                }
            }
        });


    }

    /**
     * Same scheme as the day mode, but by month. This local sdf shadows the field and shows the
     * year and month with Chinese unit characters. Listeners get this label text rather than a
     * yyyy-MM-dd date.
     */
    private void setMonthTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final Date currentDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        tvDate.setText(sdf.format(currentDate));
        ivWhiteToleft.setOnClickListener(view -> {
            // Calendar clamps the day when the target month is shorter: from day 31, one month
            // back lands on that month's last day, such as 30 or 28. Only the year and month are
            // shown, so the label is unaffected.
            calendar.add(Calendar.MONTH, -1);
            String time = sdf.format(calendar.getTime());
            tvDate.setText(time);
            Log.i(TAG, "月份减一: " + time);

            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(time);
            }
        });

        ivWhiteToright.setOnClickListener(view -> {
            // Once back on the current month, the calendar is at or before currentDate, so only a
            // step into the next month is refused.
            calendar.add(Calendar.MONTH, +1);
            String time = sdf.format(calendar.getTime());
            if (calendar.getTime().getTime() > currentDate.getTime()) {
                Toast.makeText(getContext(), "不能为未来时间！", Toast.LENGTH_SHORT).show();
                calendar.add(Calendar.MONTH, -1);
            } else {
                tvDate.setText(time);
                Log.i(TAG, "月份加一: " + time);

                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(time);
                }
            }
        });
    }

    /**
     * Shows a Monday-to-Sunday range as "MM/dd-MM/dd". Callbacks receive the week's Sunday as
     * "yyyy-MM-dd", as the day mode sends its day, so the week 11-17 March 2024 is sent as
     * "2024-03-17".
     */
    private void setWeekTime() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.CHINA);
        String range = setRangeDate(calendar, sdf);
        tvDate.setText(range);
        // setRangeDate has left the calendar on the week's Sunday, so it is reset to today before
        // the handlers use it.
        calendar.setTime(new Date());
        ivWhiteToleft.setOnClickListener(view -> {
            // A step of one WEEK_OF_MONTH moves seven days. setRangeDate then moves the calendar
            // to that week's Sunday, and time reports that Sunday.
            calendar.add(Calendar.WEEK_OF_MONTH, -1);
            String rangeLeft = setRangeDate(calendar, sdf);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
            String time = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day_of_month);
            tvDate.setText(rangeLeft);
            Log.i(TAG, "星期减一: " + rangeLeft);

            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(time);
            }
        });

        ivWhiteToright.setOnClickListener(view -> {
            // Recomputed on each click as the current week's Sunday at the present time of day.
            // From today, the first forward step lands seven days ahead, past that Sunday, so it
            // is refused. From a past week's Sunday, the step reaches this week's Sunday at an
            // earlier time, so it passes.
            Date maxDateOfWeek = getMaxDateOfWeek();
            calendar.add(Calendar.WEEK_OF_MONTH, +1);
            if (calendar.getTime().getTime() > maxDateOfWeek.getTime()) {
                Toast.makeText(getContext(), "不能为未来时间！", Toast.LENGTH_SHORT).show();
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
            } else {
                String rangeRight = setRangeDate(calendar, sdf);
                tvDate.setText(rangeRight);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
                String time = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day_of_month);
                Log.i(TAG, "星期加一: " + rangeRight);

                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(time);
                }
            }
        });
    }

    /**
     * Returns this week's Sunday at the current time of day, with Monday as the first day of the
     * week. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the offset is 8 minus that
     * value: Wednesday (4) adds 4 days, and Sunday adds none.
     */
    private Date getMaxDateOfWeek() {
        Date maxDay;
        Calendar calendarMax = Calendar.getInstance();
        calendarMax.setTime(new Date());
        int i = calendarMax.get(Calendar.DAY_OF_WEEK);
        switch (i) {
            case 1:
                maxDay = calendarMax.getTime();
                break;
            case 2:
                calendarMax.add(Calendar.DATE, 6);
                maxDay = calendarMax.getTime();
                break;
            case 3:
                calendarMax.add(Calendar.DATE, 5);
                maxDay = calendarMax.getTime();
                break;
            case 4:
                calendarMax.add(Calendar.DATE, 4);
                maxDay = calendarMax.getTime();
                break;
            case 5:
                calendarMax.add(Calendar.DATE, 3);
                maxDay = calendarMax.getTime();
                break;
            case 6:
                calendarMax.add(Calendar.DATE, 2);
                maxDay = calendarMax.getTime();
                break;
            case 7:
                calendarMax.add(Calendar.DATE, 1);
                maxDay = calendarMax.getTime();
                break;
            default:
                maxDay = new Date();
                break;
        }
        return maxDay;
    }

    /**
     * Formats the Monday-to-Sunday week that contains the calendar's date. As a side effect it
     * leaves the calendar on that week's Sunday. For example, Wednesday 03/13 moves back 2 days to
     * 03/11, then forward 6 days, giving "03/11-03/17". For a Sunday the range is built from the
     * Monday 6 days earlier, and the calendar goes back to the Sunday.
     */
    private String setRangeDate(Calendar calendar, SimpleDateFormat sdf) {
        String date = "";
        String range = "";
        // Cases 3 to 7 step back i minus 2 days to reach Monday; for example, Friday (6) steps
        // back 4 days.
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        switch (i) {
            case 1://星期日  获取该星期的起始时间
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, -6);
                String date2 = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                range = date2 + "-" + date;
                break;
            case 2://星期一
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                String date3 = sdf.format(calendar.getTime());
                range = date + "-" + date3;
                break;
            case 3://星期二
                calendar.add(Calendar.DATE, -1);
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                date2 = sdf.format(calendar.getTime());
                range = date + "-" + date2;
                break;
            case 4://星期三
                calendar.add(Calendar.DATE, -2);
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                date2 = sdf.format(calendar.getTime());
                range = date + "-" + date2;
                break;
            case 5://星期四
                calendar.add(Calendar.DATE, -3);
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                date2 = sdf.format(calendar.getTime());
                range = date + "-" + date2;
                break;
            case 6://星期五
                calendar.add(Calendar.DATE, -4);
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                date2 = sdf.format(calendar.getTime());
                range = date + "-" + date2;
                break;
            case 7://星期六
                calendar.add(Calendar.DATE, -5);
                date = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 6);
                date2 = sdf.format(calendar.getTime());
                range = date + "-" + date2;
                break;
            default:
                break;
        }
        return range;
    }

    /**
     * The handlers read this field at click time, so the listener can be set before or after
     * setType.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * The date is yyyy-MM-dd in day mode and the week's Sunday as yyyy-MM-dd in week mode. In
     * month mode it is the year-and-month label text.
     */
    public interface OnLeftClickListener {
        void onLeftClick(String date);
    }

    public interface OnRightClickListener {
        void onRightClick(String date);
    }


}
