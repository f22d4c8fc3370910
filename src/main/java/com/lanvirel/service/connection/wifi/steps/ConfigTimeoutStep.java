/*
 * Shows the timeout failure page for when setup finds no new device in time, using the shared
 * left/right layout with an icon, title, subtitle and two buttons. Cancel ends the configuration
 * through finishConfig(true), and Retry calls retry(). No handler messages are used, so
 * handleMessage and the lifecycle hooks stay empty.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.service.R;

/**
 * smart config found no device hint
 * <p>
 * 配置超时
 */
public class ConfigTimeoutStep extends ConfigSteps {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * This is the same step value the router-connect and password error pages return, so it does
     * not identify this page on its own.
     */
    @Override
    public ConfigStep getStep() {
        return ConfigStep.STEP_SEND_ROUTER_INFO_ERROR;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void bindViews(View view) {
        iconView = view.findViewById(R.id.smart_config_common_icon);
        titleView = view.findViewById(R.id.smart_config_common_main_title);
        subTitleView = view.findViewById(R.id.smart_config_common_main_sub_title);
        leftButton = view.findViewById(R.id.left_btn);
        rightButton = view.findViewById(R.id.right_btn);
    }

    /**
     * The icon, title, subtitle and button fields are set right after setContentLayout, which
     * relies on bindViews having looked them up by then.
     */
    @Override
    public void initContent(Context context) {
        setContentLayout(context, R.layout.smart_config_base_left_right_ui);
        iconView.setImageResource(R.drawable.config_failed_timeout);
        titleView.setText(R.string.smart_config_connect_timeout_first);
        subTitleView.setText(R.string.smart_config_find_new_device_error);
        leftButton.setText(R.string.cancel);
        leftButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finishConfig(true);
            }
        });
        rightButton.setText(R.string.common_retry);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
