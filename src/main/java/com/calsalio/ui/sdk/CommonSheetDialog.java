/*
 * Builds an action sheet inside a CommonBottomDialog. setButtons inflates one row per label into a
 * LinearLayout and tags each row with its index. setCancel shows or hides a cancel button tagged
 * with CANCEL_TAG. Every click goes through onClick, which reads the tag to tell an item from
 * cancel, calls the listener if one is set, and then always dismisses.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonSheetDialog extends CommonBottomDialog implements View.OnClickListener {

    private final int BUTTON_MAX = 8;
    /**
     * Sentinel tag for the cancel button; it cannot clash with item indexes, which stay below
     * BUTTON_MAX (8).
     */
    private  final int  CANCEL_TAG = 999;

    private OnSheetItemClick onSheetItemClick;
    private LayoutInflater layoutInflater;
    private LinearLayout contentView;
    private View rootView;

    public CommonSheetDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.common_dialog_sheet, null, false);
        setViewContent(rootView);
        contentView = (LinearLayout) rootView.findViewById(R.id.common_dialog_sheet_content);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in setOtherButtons or setCancelText, so every view routed
        // here must carry one.
        int index = (int) v.getTag();

        if (onSheetItemClick != null) {
            if(CANCEL_TAG==index){
                onSheetItemClick.onCancelClick();
            }else {
                onSheetItemClick.onItemClick(index);
            }
        }

        // Runs even without a listener, so every tap closes the sheet.
        dismiss();
    }

    /**
     * 添加点击监听
     */
    public void setOnSheeItemClick(OnSheetItemClick onSheeItemClick) {
        this.onSheetItemClick = onSheeItemClick;
    }

    /**
     * 添加其他按钮
     *
     * @param buttons
     */
    public void setButtons(String... buttons) {
        setOtherButtons(buttons);
    }

    /**
     * 设置取消按钮
     *
     * @param cancelText
     */
    public void setCancel(String cancelText) {
        setCancelText(cancelText);
    }

    private void setOtherButtons(String... buttons) {
        // Old rows are cleared first, so each call replaces the list rather than appending to it.
        // A null, empty or oversized array leaves the sheet with no rows.
        contentView.removeAllViews();
        if (buttons == null || buttons.length == 0) {
            return;
        }

        // 限制数量
        if (buttons.length > BUTTON_MAX) {
            // For example, nine labels exceed BUTTON_MAX and leave the list empty instead of
            // showing the first eight.
            return;
        }

        for (int i = 0; i < buttons.length; i++) {
            View tempView = layoutInflater.inflate(R.layout.common_dialog_sheet_item, null, false);
            // The tag is the label's position, which onClick passes to onItemClick; the second
            // label reports index 1.
            tempView.setTag(i);
            tempView.setOnClickListener(this);
            TextView textView = (TextView) tempView.findViewById(R.id.common_dialog_sheet_text);
            textView.setText(buttons[i]);
            contentView.addView(tempView, i);
        }
    }

    private void setCancelText(String cancelText) {
        TextView cancelBtn = (TextView) rootView.findViewById(R.id.common_dialog_sheet_cancel);
        View lineView = rootView.findViewById(R.id.common_dialog_sheet_cancel_line);

        // Null or empty text hides both the cancel button and its divider line.
        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
            cancelBtn.setTag(CANCEL_TAG);
            cancelBtn.setOnClickListener(this);
        }
    }

    public interface OnSheetItemClick {

        void onItemClick(int index);
        void onCancelClick();
    }
}
