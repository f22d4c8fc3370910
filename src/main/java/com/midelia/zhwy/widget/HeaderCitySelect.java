/*
 * Builds its row of three text views in code: a fixed label, the current city taking the spare
 * width, and a relocate action. The real city is kept in the city view's tag, apart from the text
 * shown, so placeholder texts never reach the callback; setNowCity writes both, and getNowCity
 * reads the tag. Taps on the city or on the relocate view call the callback the host has set.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of the city list: the city the user is in (a tap chooses it) and a button that locates
 * the user again.
 */
public class HeaderCitySelect extends LinearLayout {

    public interface OnCityLocationCallBack {
        /** The user chose the city shown. */
        void onCityLocation(String city);

        /** The user asked to be located. */
        void onLocate();
    }

    private final TextView mNowCity;
    private final TextView mLocate;
    private OnCityLocationCallBack mCallBack;

    public HeaderCitySelect(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14 dp converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);
        TextView label = new TextView(context);
        label.setText("当前城市：");
        label.setTextColor(0xFF888888);
        addView(label);
        mNowCity = new TextView(context);
        mNowCity.setTextColor(0xFF333333);
        mNowCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNowCity.setText("未定位");
        // Zero width with weight 1 gives the city all the width left over by the label and the
        // relocate text.
        addView(mNowCity, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLocate = new TextView(context);
        mLocate.setText("重新定位");
        mLocate.setTextColor(0xFF1E88E5);
        addView(mLocate);
        mNowCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = getNowCity();
                // Nothing is reported before a city is set, or after an empty one is set, because
                // the tag is then null or empty.
                if (mCallBack != null && !TextUtils.isEmpty(city)) {
                    mCallBack.onCityLocation(city);
                }
            }
        });
        mLocate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // While locating, the placeholder text is shown but the tag keeps the previous
                    // city, so tapping it still reports that city until setNowCity is called
                    // again.
                    mNowCity.setText("定位中...");
                    mCallBack.onLocate();
                }
            }
        });
    }

    public void setNowCity(String city) {
        // Null or empty shows the placeholder text but still stores the value as the tag, and that
        // is what getNowCity returns.
        mNowCity.setText(TextUtils.isEmpty(city) ? "未定位" : city);
        mNowCity.setTag(city);
    }

    /** The city shown, or null when none is known. */
    public String getNowCity() {
        return (String) mNowCity.getTag();
    }

    public void setOnCityLocationCallBack(OnCityLocationCallBack callBack) {
        mCallBack = callBack;
    }
}
