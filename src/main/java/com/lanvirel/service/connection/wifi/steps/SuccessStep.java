/*
 * Shows the success page with a single Complete button. Tapping it ends the configuration through
 * finishConfig(true). If a completion handler was stored under "handler" in ConnectionCache, it
 * then calls that handler's onSucceed across the binder interface.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvirel.api.ICompletionHandler;
import com.lanvirel.service.R;
import com.lanvirel.service.connection.wifi.ConnectionCache;

/**
 * 配置成功
 */
public class SuccessStep extends ConfigSteps {
    private ImageView iconView;
    private Button nextButton;

    boolean completed = false;
    @Override
    public ConfigStep getStep() {
        return ConfigStep.STEP_SUCCESS;
    }

    @Override
    protected void bindViews(View view) {
        iconView = view.findViewById(R.id.smart_config_common_icon);
        nextButton = view.findViewById(R.id.next_btn);
    }

    @Override
    public void handleMessage(Message msg) {
        // 无动画/无倒计时，无 handler 消息
    }

    @Override
    public void initContent(Context context) {
        setContentLayout(context, R.layout.smart_config_success_ui);
        iconView.setImageResource(R.drawable.kuailian_success_icon);
        nextButton.setText(R.string.common_complete);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishConfig(true);
                // The cast expects the entry under "handler" to be an ICompletionHandler. A
                // missing entry simply skips the callback.
                ICompletionHandler handler = (ICompletionHandler) ConnectionCache
                        .getInstance().get("handler");
                if (handler != null) {
                    try {
                        handler.onSucceed();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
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
