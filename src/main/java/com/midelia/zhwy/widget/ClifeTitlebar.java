/*
 * Custom title bar that inflates clife_titlebar into itself and wires three controls. The back
 * arrow finishes the hosting activity, the settings text opens PersonalizedSettingsActivity, and
 * the right icon forwards its click to an optional OnRightIconClickListener. Every constructor
 * reaches init. After that, the public setters change the background colour, title text and right
 * icon image, and whether the settings text and right icon are shown.
 */
package com.midelia.zhwy.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.PersonalizedSettingsActivity;

public class ClifeTitlebar extends RelativeLayout {
    private RelativeLayout titleBar;
    private TextView tvTitleName;
    private TextView tvPersonalizedSettings;
    private ImageView ivMorePage;
    private OnRightIconClickListener onRightIconClickListener;

    public interface OnRightIconClickListener {
        void onRightIconClick(View view);
    }

    public ClifeTitlebar(Context context) {
        this(context, null);
    }

    public ClifeTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClifeTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClifeTitlebar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.clife_titlebar, this, true);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        ImageView ivBackArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvPersonalizedSettings = (TextView) findViewById(R.id.tv_personalized_settings);
        ivMorePage = (ImageView) findViewById(R.id.iv_more_page);

        // The lambda captures the constructor's context and starts the settings activity from it
        // on each tap.
        tvPersonalizedSettings.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, PersonalizedSettingsActivity.class);
            context.startActivity(intent);
        });
        // The bar must be created with an Activity context, because the back arrow casts the
        // context to Activity in order to finish it.
        ivBackArrow.setOnClickListener(view1 -> {
            ((Activity)context).finish();
        });
        ivMorePage.setOnClickListener(view1 -> {
            // The null check lets the icon be tapped before a listener is set; the tap then does
            // nothing.
            if (onRightIconClickListener != null){
                onRightIconClickListener.onRightIconClick(view1);
            }
        });
    }

    public void setOnRightIconClickListener(OnRightIconClickListener onRightIconClickListener){
        this.onRightIconClickListener = onRightIconClickListener;
    }

    /**
     *
     * 设置TitleBar背景颜色
     *
     * @param color ：颜色
     */
    public void setTitleBarBackground(int color){
        // color is a colour int, not a resource id, because it goes straight to
        // setBackgroundColor.
        titleBar.setBackgroundColor(color);
    }

    public void setTitleBarName(String name){
        tvTitleName.setText(name);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden text also gives up its space in the
     * bar layout.
     */
    public void isSettingVisible(boolean visible){
        if (visible){
            tvPersonalizedSettings.setVisibility(VISIBLE);
        }else {
            tvPersonalizedSettings.setVisibility(GONE);
        }
    }

    /**
     * Like isSettingVisible, this uses GONE, so a hidden icon takes no space.
     */
    public void isMorePage(boolean visible){
        if (visible){
            ivMorePage.setVisibility(VISIBLE);
        }else{
            ivMorePage.setVisibility(GONE);
        }
    }

    /**
     * id is a drawable resource id. Setting it changes only the image, not visibility, so
     * isMorePage(true) may still be needed to show the icon.
     */
    public void setRightIcon(int id){
        ivMorePage.setImageResource(id);
    }
}
