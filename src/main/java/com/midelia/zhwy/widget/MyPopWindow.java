/*
 * Popup form for creating or editing a timed reminder, with a 24-hour time picker, a title field,
 * seven weekday toggles and two device toggles. Listeners on the toggles and the picker record the
 * form state in string and boolean fields. The confirm button checks that state, packs it into a
 * new MorningCallVo and passes it to the setOnClickLisner callback. The edit constructor fills the
 * form from an existing MorningCallVo, which needs initPopupWindow to have bound the views first.
 * While the popup is shown the host activity's window is dimmed to alpha 0.7, and the overridden
 * dismiss restores it.
 */
package com.midelia.zhwy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.util.Toasts;

import java.util.Calendar;

public class MyPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    /**
     * Root of the inflated lay_popwindow layout; every view below is looked up inside it.
     */
    private View conentView;
    private Activity context;
    /**
     * Receives the assembled MorningCallVo from the confirm button; while it is null, confirm does
     * nothing.
     */
    private setOnClickLisner mClickLisner;
    /**
     * Screen width in pixels, read at construction; the popup is made 150 px narrower than this.
     */
    private int width;
    /**
     * Non-null only when editing an existing entry; it decides whether cancel resets the form.
     */
    private MorningCallVo mVo = null;
    /**
     * Each day field holds its weekday code plus a comma, such as "3,", or "" when its toggle is
     * unchecked; confirm joins them into dayStr.
     */
    private String dayStr = "", oneDay = "", twoDay = "", threeDay = "", fourDay = "", fiveDay = "",
            sixDay = "", sevenDay = "";
    /**
     * Picked time as zero-padded "HH:mm". It stays "" until the picker reports a change, and
     * confirm then falls back to the current clock time.
     */
    private String time = "";
    /**
     * Both device flags start true, the same state cancel restores for a new entry.
     */
    private boolean tvShow = true;//是否显示电视
    private boolean phoneShow = true;//是否显示手机

    // 按钮
    Button btnCancel;
    // 标题
    EditText mEditText;
    TimePicker timePicker;
    /**
     * tb_one to tb_six carry weekday codes 1 to 6, and tb_seven carries code 0.
     */
    ToggleButton tb_one;
    ToggleButton tb_two;
    ToggleButton tb_three;
    ToggleButton tb_four;
    ToggleButton tb_five;
    ToggleButton tb_six;
    ToggleButton tb_seven;
    ToggleButton tb_tv_check;
    ToggleButton tb_phone_check;

    /**
     * Blank form for a new entry; mVo stays null.
     */
    public MyPopWindow(Activity context, setOnClickLisner lisner) {
        super(context);
        this.context = context;
        this.mClickLisner = lisner;
        initPopupWindow();
    }

    /**
     * Edit form: initPopupWindow must bind the views before iniView writes the entry's values into
     * them.
     */
    public MyPopWindow(Activity context, setOnClickLisner lisner, MorningCallVo vo) {
        super(context);
        this.context = context;
        this.mClickLisner = lisner;
        this.mVo = vo;
        initPopupWindow();
        iniView(vo);
    }

    /**
     * Timing is split at the first ':', so "07:05" gives hour 7 and minute 5. If either part is
     * not a number, the exception is only printed. The title, day and device steps come after the
     * parse inside the same try, so they are then left unset.
     */
    private void iniView(MorningCallVo vo) {
        String timing = vo.getTiming();
        try {
            int Hours = Integer.valueOf(timing.substring(0, timing.indexOf(":")));
            int minute = Integer.valueOf(timing.substring(timing.indexOf(":") + 1, timing.length()));
            String thmemeName = vo.getTitle();
            // This local holds the weekday list, such as "1,3,0". It shadows the field time, which
            // is not changed here.
            String time = vo.getWeekTime();
            String terminalType = vo.getTerminalType();
            // setHour and setMinute exist from API 23; older releases only have setCurrentHour and
            // setCurrentMinute.
            if (android.os.Build.VERSION.SDK_INT > 22) {
                if (timePicker != null) {
                    timePicker.setHour(Hours);
                    timePicker.setMinute(minute);
                }
            } else {
                if (timePicker != null) {
                    timePicker.setCurrentHour(new Integer(Hours));                      //时
                    timePicker.setCurrentMinute(new Integer(minute));                    //分
                }
            }
            mEditText.setText(thmemeName);
            // A substring match is enough because every code is one digit: "1,3,0" checks tb_one,
            // tb_three and tb_seven. The listeners are already registered, so checking a toggle
            // also updates the day fields that confirm reads.
            if (time.contains("1")) {
                tb_one.setChecked(true);
            } else {
                tb_one.setChecked(false);
            }
            if (time.contains("2")) {
                tb_two.setChecked(true);
            } else {
                tb_two.setChecked(false);
            }
            if (time.contains("3")) {
                tb_three.setChecked(true);
            } else {
                tb_three.setChecked(false);
            }
            if (time.contains("4")) {
                tb_four.setChecked(true);
            } else {
                tb_four.setChecked(false);
            }
            if (time.contains("5")) {
                tb_five.setChecked(true);
            } else {
                tb_five.setChecked(false);
            }
            if (time.contains("6")) {
                tb_six.setChecked(true);
            } else {
                tb_six.setChecked(false);
            }
            if (time.contains("0")) {
                tb_seven.setChecked(true);
            } else {
                tb_seven.setChecked(false);
            }

            // terminalType 1 means TV only, 2 phone only and 3 both. Any other value leaves the
            // device toggles as the layout set them.
            if (terminalType.equals("1")) {   //电视
                tb_tv_check.setChecked(true);
                tb_phone_check.setChecked(false);
            }
            if (terminalType.equals("2")) { //手机
                tb_tv_check.setChecked(false);
                tb_phone_check.setChecked(true);
            }
            if (terminalType.equals("3")) { //电视和手机
                tb_tv_check.setChecked(true);
                tb_phone_check.setChecked(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves all nine toggles, told apart by view id. It only records state; nothing
     * is checked until confirm.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tb_one:
                if (isChecked) {
                    oneDay = "1,";
                } else {
                    oneDay = "";
                }
                break;
            case R.id.tb_two:
                if (isChecked) {
                    twoDay = "2,";
                } else {
                    twoDay = "";
                }
                break;
            case R.id.tb_three:
                if (isChecked) {
                    threeDay = "3,";
                } else {
                    threeDay = "";
                }
                break;
            case R.id.tb_four:
                if (isChecked) {
                    fourDay = "4,";
                } else {
                    fourDay = "";
                }
                break;
            case R.id.tb_five:
                if (isChecked) {
                    fiveDay = "5,";
                } else {
                    fiveDay = "";
                }
                break;
            case R.id.tb_six:
                if (isChecked) {
                    sixDay = "6,";
                } else {
                    sixDay = "";
                }
                break;
            // This toggle maps to code 0, not 7, and is joined last, so tb_one plus tb_seven gives
            // "1,0,".
            case R.id.tb_seven:
                if (isChecked) {
                    sevenDay = "0,";
                } else {
                    sevenDay = "";
                }
                break;
            case R.id.tb_tv_check:
                if (isChecked) {
                    tvShow = true;
                } else {
                    tvShow = false;
                }
                break;
            case R.id.tb_phone_check:
                if (isChecked) {
                    phoneShow = true;
                } else {
                    phoneShow = false;
                }
                break;
        }
    }

    /**
     * Inflates the layout, sizes and styles the popup, binds every view and installs all
     * listeners. Both constructors run it first.
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.lay_popwindow, null);
        // 获取屏幕的高宽
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Example: on a 1080 px wide screen the popup is 930 px wide, and its height follows the
        // content.
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽和高
        this.setWidth(width - 150);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable so the title EditText can take keyboard input. A dismissal by an outside touch
        // also goes through the overridden dismiss, so the dim is undone.
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        Button btnCancel = (Button) conentView.findViewById(R.id.btn_cancel);
        timePicker = (TimePicker) conentView.findViewById(R.id.timePicker2);
        // The 24-hour view lets hourOfDay go straight into the "HH" part of time.
        timePicker.setIs24HourView(true);
        mEditText = (EditText) conentView.findViewById(R.id.ed_themeName);

        tb_one = (ToggleButton) conentView.findViewById(R.id.tb_one);
        tb_two = (ToggleButton) conentView.findViewById(R.id.tb_two);
        tb_three = (ToggleButton) conentView.findViewById(R.id.tb_three);
        tb_four = (ToggleButton) conentView.findViewById(R.id.tb_four);
        tb_five = (ToggleButton) conentView.findViewById(R.id.tb_five);
        tb_six = (ToggleButton) conentView.findViewById(R.id.tb_six);
        tb_seven = (ToggleButton) conentView.findViewById(R.id.tb_seven);//周日
        tb_tv_check = (ToggleButton) conentView.findViewById(R.id.tb_tv_check);//电视
        tb_phone_check = (ToggleButton) conentView.findViewById(R.id.tb_phone_check);//手机

        //设置监听
        tb_one.setOnCheckedChangeListener(this);
        tb_two.setOnCheckedChangeListener(this);
        tb_three.setOnCheckedChangeListener(this);
        tb_four.setOnCheckedChangeListener(this);
        tb_five.setOnCheckedChangeListener(this);
        tb_six.setOnCheckedChangeListener(this);
        tb_seven.setOnCheckedChangeListener(this);
        tb_tv_check.setOnCheckedChangeListener(this);
        tb_phone_check.setOnCheckedChangeListener(this);

        // Keeps time in step with the picker as zero-padded "HH:mm". For example, 7 and 5 become
        // "07:05", and 14 and 30 become "14:30".
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                String hour = "";
                if (hourOfDay < 10) {
                    hour = "0" + hourOfDay;
                } else {
                    hour = hourOfDay + "";
                }
                String min = "";
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = minute + "";
                }
                time = (hour + ":" + min);
            }
        });

        Button btnSure = (Button) conentView.findViewById(R.id.btn_sure);
        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a new-entry form is reset, to an empty title, no days and both devices. An
                // edit form keeps its changes for the next showing.
                if (mVo == null) {
                    mEditText.setText("");
                    tb_one.setChecked(false);
                    tb_two.setChecked(false);
                    tb_three.setChecked(false);
                    tb_four.setChecked(false);
                    tb_five.setChecked(false);
                    tb_six.setChecked(false);
                    tb_seven.setChecked(false);
                    tb_tv_check.setChecked(true);
                    tb_phone_check.setChecked(true);
                }
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置按钮监听
        btnSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Without a callback, the confirm button does nothing, not even dismiss.
                if (null != mClickLisner) {
                    // The order of codes comes from this concatenation, not from tap order: 1 to 6
                    // first, then 0.
                    dayStr = oneDay + twoDay + threeDay + fourDay + fiveDay + sixDay + sevenDay;
                    // Days are checked first, then devices. Either failure shows a toast and keeps
                    // the popup open.
                    if (TextUtils.isEmpty(dayStr)) {
                        Toasts.showShort("请选择提醒日期");
                    } else if (!phoneShow && !tvShow) {
                        Toasts.showShort("请选择一个显示设备！");
                    } else {
                        // Drops the trailing comma, so "1,3,0," becomes "1,3,0".
                        dayStr = dayStr.substring(0, dayStr.length() - 1);
                        MorningCallVo item = new MorningCallVo();
                        //系统时间
                        if (time.equals("")) {
                            Calendar c = Calendar.getInstance();
                            int mHour = c.get(Calendar.HOUR_OF_DAY);
                            int mMinute = c.get(Calendar.MINUTE);
                            String hour = "";
                            if (mHour < 10) {
                                hour = "0" + mHour;
                            } else {
                                hour = mHour + "";
                            }
                            String min = "";
                            if (mMinute < 10) {
                                min = "0" + mMinute;
                            } else {
                                min = mMinute + "";
                            }
                            time = hour + ":" + min;
                        }
                        item.setTiming("" + time);
                        item.setTitle("" + mEditText.getText().toString());
                        item.setWeekTime("" + dayStr);
                        // The reverse of the terminalType mapping read in iniView.
                        if (tvShow && phoneShow) {
                            item.setTerminalType("3");
                        }
                        if (!tvShow && phoneShow) {
                            item.setTerminalType("2");
                        }
                        if (tvShow && !phoneShow) {
                            item.setTerminalType("1");
                        }
                        if (!tvShow && !phoneShow) {
                            item.setTerminalType("3");
                        }
                        // A new MorningCallVo is sent each time, not mVo, even when editing.
                        mClickLisner.OnClickLisner(item);
                        // 销毁弹出框
                        dismiss();
                    }

                }
            }
        });

    }

    /**
     * Callback for a confirmed form; it receives the assembled entry.
     */
    public interface setOnClickLisner {

        void OnClickLisner(MorningCallVo morningCallVo);

    }

    /**
     * Divides pixels by the screen density and rounds half up. For example, 300 px at density 2.0
     * gives 150.5, which is truncated to 150.
     */
    public int pxTodip(float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a call while the popup is showing dismisses it instead.
        if (!this.isShowing()) {
            int xoffInPixels = width / 2 - parent.getWidth() / 2;
            pxTodip(xoffInPixels);
            // 居中显示popupwindow
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            // Dims the host activity by setting its window alpha to 0.7; dismiss sets it back to
            // 1.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.7f;
            context.getWindow().setAttributes(lp);
        } else {
            this.dismiss();
        }
    }

    /**
     * Cancel, confirm, an outside touch and the toggle in showPopupWindow all close the popup
     * through this method, so each of them undoes the activity dim.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }
}
