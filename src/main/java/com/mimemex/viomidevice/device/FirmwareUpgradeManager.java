/*
 * Runs over-the-air firmware work through the Miot DeviceManager: one call starts an upgrade,
 * another queries upgrade status, and each reports back through an AppCallback kept in a field. A
 * Handler turns messages into UpgradeCallback events. A start-success message arms a one-minute
 * timeout, and a progress message ends in failure, success or a progress report; the first two
 * stop the timer. One shared instance holds all callbacks and the timer, so a new call replaces
 * the previous caller's callback. close() cancels the timer and drops every callback and the
 * handler.
 */
package com.mimemex.viomidevice.device;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.exception.MiotException;
import com.mimemex.commonviomi.util.log;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.UpgradeCallback;

import java.util.Timer;
import java.util.TimerTask;

public class FirmwareUpgradeManager {

    private static final String TAG = FirmwareUpgradeManager.class.getSimpleName();

    /**
     * Timeout in milliseconds: 60 * 1000 = 60000, counted from the start-success message.
     */
    private static final int TIME_OUT = 60 * 1000;
    private static final int MSG_WHAT_UPGRADE_START_SUCCESS = 0;
    private static final int MSG_WHAT_UPGRADE_START_FAIL = 1;
    private static final int MSG_WHAT_UPGRADE_PROGRESS = 2;

    /**
     * Local codes passed to onFail: -100 when the progress is negative or starting throws, -101
     * when the query throws, and -102 when the timer expires.
     */
    private static final int ERROR_CODE_FIRMWARE_INFO_CHECK_FAIL = -99;
    private static final int ERROR_CODE_UPGRADE_FAIL = -100;
    private static final int ERROR_CODE_UPGRADE_EXCEPTION = -101;
    private static final int ERROR_CODE_UPGRADE_TIMEOUT = -102;
    /**
     * Receives progress, success and failure from the handler. handleMessage calls it without a
     * null check, so a message that arrives while it is unset ends in the catch block.
     */
    private UpgradeCallback mUpgradeCallback;
    private TimerTask mTimerTask;
    private Timer mTimer;
    private AppCallback mStartUpgradeCallback, mGetInfoCallback;
    /**
     * Created without a Looper argument, so it delivers messages, and so runs UpgradeCallback
     * methods, on the thread that constructs the manager.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_WHAT_UPGRADE_START_SUCCESS:
                        startTimer();
                        break;
                    case MSG_WHAT_UPGRADE_START_FAIL:
                        // For the timeout message, arg1 is -102 and obj is the text set in
                        // startTimer.
                        int errcode = msg.arg1;
                        String description = (String) msg.obj;
                        mUpgradeCallback.onFail(errcode, description);
                        break;
                    case MSG_WHAT_UPGRADE_PROGRESS:
                        MiotFirmware miotFirmware = (MiotFirmware) msg.obj;
                        // A negative progress counts as a failed OTA. It is checked first, so it
                        // wins even if the firmware also reports the latest version.
                        if (miotFirmware.getOtaProgress() < 0) {
                            stopTimer();
                            mUpgradeCallback.onFail(ERROR_CODE_UPGRADE_FAIL, "ota updrade fail!");
                        } else if (!miotFirmware.isUpgrading() && miotFirmware.isLatestVersion()) {
                            stopTimer();
                            mUpgradeCallback.onSuccess(null);
                        } else {
                            mUpgradeCallback.onProgress(miotFirmware.getOtaProgress());
                        }
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };
    private static FirmwareUpgradeManager INSTANCE;

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FirmwareUpgradeManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FirmwareUpgradeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FirmwareUpgradeManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Stores the callback before the call so the anonymous handler reads it. onSuccess here means
     * only that the start request succeeded, not that the upgrade finished.
     */
    public void upgradeFirmware(AbstractDevice device, AppCallback callback) {
        mStartUpgradeCallback = callback;
        try {
            MiotManager.getDeviceManager().startUpgradeFirmware(device, new CompletionHandler() {

                @Override
                public void onSucceed() {
                    Log.i(TAG, "startUpgradeFirmware: OK");
                    // Reads the field once into a local, so a close() between the null check and
                    // the call cannot leave it null.
                    AppCallback callback = mStartUpgradeCallback;
                    if (callback != null) callback.onSuccess(null);
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.e(TAG, String.format("startUpgradeFirmware Failed, code: %d %s", errCode, description));
                    AppCallback callback = mStartUpgradeCallback;
                    if (callback != null) callback.onFail(errCode, description);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            // A synchronous MiotException is reported as -100 with its message, instead of an SDK
            // error code.
            mStartUpgradeCallback.onFail(ERROR_CODE_UPGRADE_FAIL, e.getMessage());
        }
    }



    public void queryFirmwareInfo(AbstractDevice device, AppCallback callback) {
        mGetInfoCallback = callback;
        try {
            MiotManager.getDeviceManager().queryFirmwareUpgradeInfo(device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware miotFirmware) {
                    Log.i(TAG, "queryFirmwareUpgradeInfo: OK");
                    String msgUpgrade = "isUpgrading:" + miotFirmware.isUpgrading() +
                            ",isLatestVersion:" + miotFirmware.isLatestVersion() +
                            ",ota_progress:" + miotFirmware.getOtaProgress();
                    log.d(TAG, msgUpgrade);
                    AppCallback callback = mGetInfoCallback;
                    // Passes the raw MiotFirmware to the caller, who can test isUpgrading,
                    // isLatestVersion and progress the same way handleMessage does.
                    if (callback != null) callback.onSuccess(miotFirmware);
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.e(TAG, String.format("queryFirmwareUpgradeInfo Failed, code: %d %s", errCode, description));
                    AppCallback callback = mGetInfoCallback;
                    if (callback != null) callback.onFail(errCode, description);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            Log.e(TAG,"queryFirmwareUpgradeInfo exception,msg= "+e.getMessage());
            // A thrown MiotException is reported as -101, unlike the -100 used when starting an
            // upgrade.
            mGetInfoCallback.onFail(ERROR_CODE_UPGRADE_EXCEPTION, e.getMessage());
        }

    }


    public void close() {
        // Cancels any pending timeout first, so its task cannot post to the handler that is nulled
        // below.
        stopTimer();
        mGetInfoCallback = null;
        mStartUpgradeCallback = null;
        mUpgradeCallback = null;
        mHander = null;
    }

    // Reports an upgrade timeout through the handler if the timer is not stopped in time
    private void startTimer() {
        // Cancels any earlier timer so only one timeout is pending, and each start restarts the
        // full minute.
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it posts through the handler to
                // deliver the failure on the handler's thread. The extra 100 ms delay puts
                // delivery about 60100 ms after the timer was armed.
                Message msg = mHander.obtainMessage();
                msg.what = MSG_WHAT_UPGRADE_START_FAIL;
                msg.arg1 = ERROR_CODE_UPGRADE_TIMEOUT;
                msg.obj = "upgrade time out";
                mHander.sendMessageDelayed(msg, 100);
            }
        };

        // One-shot schedule: the task runs once after TIME_OUT and does not repeat.
        mTimer.schedule(mTimerTask, TIME_OUT);

    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are set to null and startTimer
     * always builds new ones. When no timer is running, this does nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


}
