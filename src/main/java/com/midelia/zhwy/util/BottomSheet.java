/*
 * Builds bottom-anchored dialogs in code, with no layout files: each builder creates a
 * BottomSheet, fills a view tree and hands it to place, which sets it as content and pins the
 * window to the bottom at the given size. The list builder turns each added string into a tappable
 * row inside a scroll view. The time builder splits a starting time into two number pickers and
 * formats their values on confirm. Neither builder dismisses the sheet; the listeners receive it
 * so they can.
 */
package com.midelia.zhwy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog that rises from the bottom of the screen: a list of choices
 * ({@link BottomListSheetBuilder}) or the opening time of a device ({@link ButtomSettingOpenDialog}).
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        // The title feature must be requested before any content is set, so this runs in the
        // constructor, ahead of place.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Width and height go straight into the window's layout params, so they are pixels or the
     * MATCH_PARENT and WRAP_CONTENT constants; if the window is null the content is still set but
     * keeps the default placement.
     */
    void place(View content, int width, int height) {
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }

    private static int dp(Context context, int dp) {
        // The cast truncates: 14 dp at a density of 2.625 gives 36.75, stored as 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A list of choices; a tap reports the item, its position and its text (the tag). */
    public static class BottomListSheetBuilder {
        private final Context mContext;
        /**
         * Rows follow insertion order; duplicate texts make separate rows that differ only by
         * position.
         */
        private final List<String> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        public BottomListSheetBuilder(Context context) {
            this.mContext = context;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public BottomSheet build(int width, int height) {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final TextView item = new TextView(mContext);
                item.setText(mItems.get(i));
                item.setTag(mItems.get(i));
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.rgb(0x21, 0x21, 0x21));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(0, dp(mContext, 14), 0, dp(mContext, 14));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so one set on the builder after
                        // build still takes effect; with none set a tap does nothing.
                        if (mListener != null) {
                            mListener.onClick(sheet, item, position, (String) item.getTag());
                        }
                    }
                });
                list.addView(item);
            }
            // The scroll view lets a list taller than the given height scroll inside the sheet.
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            sheet.place(scroll, width, height);
            return sheet;
        }
    }

    /** Picks the hour and minute a device turns on; confirming reports the time as "HH:mm". */
    public static class ButtomSettingOpenDialog {
        private final Context mContext;
        private final String mTime;
        private OnViewOnClickListener mListener;

        public interface OnViewOnClickListener {
            void onClick(BottomSheet dialog, Object time);
        }

        public ButtomSettingOpenDialog(Context context, String time) {
            this.mContext = context;
            this.mTime = time;
        }

        public ButtomSettingOpenDialog setOnViewOnClickListener(OnViewOnClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public BottomSheet build(int width, int height) {
            final BottomSheet sheet = new BottomSheet(mContext);
            // Only a value with exactly one colon is used: "7:5" starts at 07:05, while "12",
            // "1:2:3" or null start at 00:00.
            String[] parts = mTime == null ? new String[0] : mTime.split(":");
            final NumberPicker hour = picker(23, parts.length == 2 ? parse(parts[0]) : 0);
            final NumberPicker minute = picker(59, parts.length == 2 ? parse(parts[1]) : 0);
            LinearLayout pickers = new LinearLayout(mContext);
            pickers.setGravity(Gravity.CENTER);
            pickers.addView(hour);
            pickers.addView(minute);
            Button confirm = new Button(mContext);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Locale.US keeps the digits ASCII and %02d pads, so hour 7 and minute 5
                        // are reported as "07:05".
                        mListener.onClick(sheet, String.format(Locale.US, "%02d:%02d", hour.getValue(), minute.getValue()));
                    }
                }
            });
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            // Zero height with weight 1 makes the pickers take all the height left above the
            // confirm button.
            content.addView(pickers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(confirm);
            sheet.place(content, width, height);
            return sheet;
        }

        private NumberPicker picker(int max, int value) {
            NumberPicker picker = new NumberPicker(mContext);
            picker.setMinValue(0);
            picker.setMaxValue(max);
            // Out-of-range starting values are clamped, so "25:70" opens at 23:59 and "-3:10" at
            // 00:10.
            picker.setValue(Math.min(max, Math.max(0, value)));
            return picker;
        }

        private static int parse(String text) {
            try {
                // Text that is not an integer, such as "ab", becomes 0; surrounding spaces are
                // trimmed first.
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
