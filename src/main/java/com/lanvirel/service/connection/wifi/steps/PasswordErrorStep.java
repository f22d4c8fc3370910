/*
 * Shows the page for a rejected Wi-Fi password, using the shared left/right layout with an icon,
 * title, subtitle and two buttons. Cancel ends the configuration through finishConfig(true). Retry
 * stores false under "send_passwd_success" in the ConnectionCache singleton and then calls
 * retry(), so code reading that key on the next attempt sees the password as not yet sent. No
 * handler messages are used, so the lifecycle hooks are empty.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.service.R;
import com.lanvirel.service.connection.wifi.ConnectionCache;

/**
 * smart config sent passwd failed hint
 * <p>
 * 密码错误
 */
public class PasswordErrorStep extends ConfigSteps {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Shares this step value with the timeout and router-connect error pages.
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
     * The view fields must already be bound when setContentLayout returns, because they are filled
     * immediately afterwards.
     */
    @Override
    public void initContent(Context context) {
        setContentLayout(context, R.layout.smart_config_base_left_right_ui);
        iconView.setImageResource(R.drawable.config_failed_disconnect);
        titleView.setText(R.string.smart_config_passwd_failed);
        subTitleView.setText(R.string.smart_config_passwd_failed_sub_title);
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
                // The flag is written before retry() so that it already holds false when the next
                // attempt begins.
                ConnectionCache.getInstance().put("send_passwd_success", false);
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
