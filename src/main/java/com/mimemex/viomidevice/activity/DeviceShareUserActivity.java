/*
 * Builds a small confirm screen in code from the "userinfo" and device extras, and on confirm asks
 * the device cloud's device manager to share the device with that user's id. The asynchronous
 * success, the asynchronous failure and a synchronously thrown MiotException all go through
 * finishWith, so a finished share attempt returns RESULT_OK and the real outcome is read from
 * "share_result".
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.exception.MiotException;
import com.mimemex.viomidevice.R;

import model.bean.UserInfo;

/**
 * Confirms sharing a device to the account found ("userinfo" extra) and sends the offer. The
 * screen ends with RESULT_OK and "share_result": 0 when sent, else the cloud's error code (-11
 * already shared, -12 an offer waits for an answer).
 */
public class DeviceShareUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is absent; the labels then show empty text and the confirm
        // button stays disabled.
        final UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        final AbstractDevice device = getIntent().getParcelableExtra(ShareOperateActivity.EXTRA_DEVICE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(getString(R.string.text_share_to) + (userInfo == null ? "" : userInfo.nickname));
        root.addView(title);
        TextView id = new TextView(this);
        id.setText(userInfo == null ? "" : String.valueOf(userInfo.userid));
        root.addView(id);
        final Button confirm = new Button(this);
        confirm.setText(R.string.ok_button);
        // Enabled only when both extras are present, which is what lets onClick use
        // userInfo.userid and device without null checks.
        confirm.setEnabled(userInfo != null && device != null);
        root.addView(confirm);
        setContentView(root);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the call so a second tap can't send a second offer while the
                // first is pending; it is never re-enabled because each outcome finishes the
                // screen.
                confirm.setEnabled(false);
                try {
                    // The id goes out as its decimal string, e.g. userid 12345 is sent as "12345".
                    MiotManager.getDeviceManager().shareDevice(device, String.valueOf(userInfo.userid), new CompletionHandler() {
                        @Override
                        public void onSucceed() {
                            finishWith(0);
                        }

                        @Override
                        public void onFailed(int errCode, String description) {
                            finishWith(errCode);
                        }
                    });
                } catch (MiotException e) {
                    // A synchronous failure ends the screen the same way as an asynchronous one,
                    // with the exception's code as the result.
                    finishWith(e.getCode());
                }
            }
        });
    }

    private void finishWith(int code) {
        // RESULT_OK is set even on failure, so callers must read "share_result" rather than the
        // result code.
        setResult(RESULT_OK, new Intent().putExtra("share_result", code));
        finish();
    }
}
