package com.midelia.zhwy.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lovejjfg.powerrefresh.HeaderListener;

/**
 * The header of a pull-to-refresh list: it tells the user to pull, to let go, that the list is
 * refreshing, and how the refresh ended.
 */
public class YEHeaderView extends LinearLayout implements HeaderListener {
    private final TextView mText;

    public YEHeaderView(Context context) {
        this(context, 0);
    }

    /**
     * @param colorRes the text colour, or 0 for white
     */
    public YEHeaderView(Context context, int colorRes) {
        super(context);
        setGravity(Gravity.CENTER);
        // 16 dp above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setTextColor(colorRes == 0 ? 0xFFFFFFFF : ContextCompat.getColor(context, colorRes));
        mText.setText("下拉刷新");
        addView(mText);
    }

    public CharSequence getText() {
        return mText.getText();
    }

    @Override
    public void onPull(int distance, int height) {
        // The release prompt shows once the pull reaches the header's full height, and the pull
        // prompt returns if it drops below it.
        mText.setText(distance >= height ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        mText.setText("正在刷新...");
    }

    @Override
    public void onComplete(boolean success) {
        // The result text stays until the next pull sets a prompt again.
        mText.setText(success ? "刷新完成" : "刷新失败");
    }
}
