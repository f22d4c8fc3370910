// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: a bottom dialog with a
// cancel/submit bar over one wheel of options (Android's NumberPicker); submit reports the chosen option.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private OnOptionPickListener listener;
    private boolean cycleDisable;
    private int selectedIndex;
    private int topBackgroundColor = Color.WHITE;
    private int topHeightDp = 40;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 0;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 0;
    private int textColorFocus = Color.BLACK;
    /**
     * Stored but never drawn in this stub: the wheel here takes only the focus color, while the
     * library's wheel paints unselected items in this color.
     */
    private int textColorNormal = Color.GRAY;
    private int backgroundColor = Color.WHITE;
    private WheelView.DividerConfig dividerConfig;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setTopHeight(int heightDp) {
        this.topHeightDp = heightDp;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setCancelTextSize(int sizeSp) {
        this.cancelTextSize = sizeSp;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setSubmitTextSize(int sizeSp) {
        this.submitTextSize = sizeSp;
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        this.dividerConfig = config;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.length) {
            this.selectedIndex = index;
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        RelativeLayout top = new RelativeLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        int topHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topHeightDp,
                activity.getResources().getDisplayMetrics());
        TextView cancel = button("取消", cancelTextColor, cancelTextSize);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topHeight);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        top.addView(cancel, left);
        TextView submit = button("确定", submitTextColor, submitTextSize);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, topHeight);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.addView(submit, right);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
        // The divider config only draws a one-pixel line in its color under the top bar, whereas
        // in the library it styles the divider lines around the selected wheel item.
        if (dividerConfig != null) {
            View line = new View(activity);
            line.setBackgroundColor(dividerConfig.getColor());
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // A platform NumberPicker stands in for the library's WheelView, so its look and scrolling
        // follow the platform widget.
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Text color is applied only from API 29, where NumberPicker.setTextColor exists, so on
        // older systems the wheel keeps its default color, unlike the library, which colors items
        // on every version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorFocus);
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            selectedIndex = wheel.getValue();
            if (listener != null) {
                listener.onOptionPicked(selectedIndex, items[selectedIndex]);
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView button(String text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
