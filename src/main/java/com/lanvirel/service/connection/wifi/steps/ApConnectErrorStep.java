/*
 * Shows the failure page for when the device cannot join the router, using the shared left/right
 * layout with an icon, title, subtitle and two buttons. Cancel ends the configuration through
 * finishConfig(true), and Retry calls retry(). The page posts no handler messages, so
 * handleMessage and the lifecycle hooks have nothing to start or stop.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.service.R;

/**
 * 连接路由器失败
 */
public class ApConnectErrorStep extends ConfigSteps {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Returns the same step value as the timeout and password error pages, so this value alone
     * does not tell the three pages apart.
     */
    @Override
    public ConfigStep getStep() {
        return ConfigStep.STEP_SEND_ROUTER_INFO_ERROR;
    }

    @Override
    protected void bindViews(View view) {
        iconView = view.findViewById(R.id.smart_config_common_icon);
        titleView = view.findViewById(R.id.smart_config_common_main_title);
        subTitleView = view.findViewById(R.id.smart_config_common_main_sub_title);
        leftButton = view.findViewById(R.id.left_btn);
        rightButton = view.findViewById(R.id.right_btn);
    }

    @Override
    public void handleMessage(Message msg) {
        // 无动画/无倒计时，无 handler 消息
    }

    /**
     * The view fields are used straight after setContentLayout, so bindViews must have filled them
     * by then; otherwise these setters throw NullPointerException.
     */
    @Override
    public void initContent(Context context) {
        setContentLayout(context, R.layout.smart_config_base_left_right_ui);
        iconView.setImageResource(R.drawable.kuailian_failed_icon);
        titleView.setText(R.string.smart_config_connect_ap_error_title);
        subTitleView.setText(R.string.smart_config_connect_ap_error_sub_title);
        leftButton.setText(R.string.cancel);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishConfig(true);
            }
        });
        rightButton.setText(R.string.common_retry);
        rightButton.setOnClickListener(new View.OnClickListener() {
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
