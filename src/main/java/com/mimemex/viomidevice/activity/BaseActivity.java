/*
 * Abstract base activity that sends its Handler's messages to the subclass's processMsg and
 * manages one progress dialog. The Handler is created with the activity, so it runs on the main
 * thread, and any exception thrown by processMsg is swallowed. Each showProgressDialog call
 * creates a new dialog and replaces the stored reference, so cancelProgressDialog dismisses only
 * the latest one and then clears it.
 */
package com.mimemex.viomidevice.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.xiaomi.smarthome.common.ui.dialog.XQProgressDialog;

public abstract class BaseActivity extends FragmentActivity {
    private XQProgressDialog mDialog;
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                processMsg(msg);
            } catch (Exception e) {

            }
        }
    };

    protected abstract void processMsg(Message msg);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        mDialog = new XQProgressDialog(this);
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public void cancelProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
