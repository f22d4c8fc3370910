/*
 * Holds one process-wide connection to a device. connect runs adb connect on a background thread,
 * records the device on success and posts CONNECTED or UNABLE_CONNECT to a Handler on the main
 * looper. openShell then starts an adb shell for that device, and sendSimulateKey and closeShell
 * write lines into it. isConn gates both openShell and disconnect.
 */
package com.selrorel.lib.remotecontroler.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selrorel.lib.remotecontroler.Device;
import com.selrorel.lib.remotecontroler.IpUtil;

import java.util.ArrayList;

public class ShellManager {
	public static final int UNABLE_CONNECT = 0;
	public static final int CONNECTED = 1;
	private ShellProcess mShellProcess;
	private ArrayList<Device> devList = new ArrayList<Device>();
	private static ShellManager manager;
	private boolean isConn = false;
	private Context mContext;
	private Handler mHandler;
	private Device currentConnDev;
	private static final String TAG = "ShellManager";

	ShellManager() {
	}

	/**
	 * The Application from the first call is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static ShellManager getInstance(Application context) {
		if (manager == null) {
			manager = new ShellManager();
			manager.mContext = context;
		}
		return manager;
	}

	public boolean isConnect() {
		return isConn;
	}

	public Device getCurrentConnDev() {
		return currentConnDev;
	}

	public void connect(final Device dev, Handler.Callback callback) {
		// Each call replaces the handler, so results go to the latest callback. An address that is
		// null or not IPv4 only logs and posts nothing.
		this.mHandler = new Handler(mContext.getMainLooper(), callback);
		final String ip = dev.getIp();
		if (ip != null && IpUtil.isIPv4Address(ip)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ConnectProcess connectProcess = new ConnectProcess();
					connectProcess.excute("adb connect " + ip);
					isConn = connectProcess.isConnect();
					if (isConn) {
						currentConnDev = dev;
						Message msg = mHandler.obtainMessage();
						msg.what = CONNECTED;
						Log.d(TAG, "CONNECTED");
						mHandler.sendMessage(msg);
					} else {
						Message msg = mHandler.obtainMessage();
						msg.what = UNABLE_CONNECT;
						Log.d(TAG, "UNABLE_CONNECT");
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		} else {
			Log.e(TAG, "ip error");
		}
	}

	public void disconnect(final String ip) {
		// Runs adb disconnect in the background; isConn and currentConnDev stay as they were.
		if (isConn && ip != null && IpUtil.isIPv4Address(ip)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					BaseShellProcess mProcess = new BaseShellProcess() {
						@Override
						protected void dealInput(String string) {
							Log.d(TAG, "disconnect");
						}
					};
					mProcess.excute("adb disconnect " + ip);
				}
			}).start();
		}
	}

	public void openShell(final Device device) {
		if (!isConn) {
			Log.e(TAG, "no device is connected");
		} else {
			// Each call replaces the shell that sendSimulateKey and closeShell write to.
			mShellProcess = new ShellProcess();
			Log.d(TAG, "open Shell");
			new Thread(new Runnable() {
				@Override
				public void run() {
					mShellProcess.exec("adb -s " + device.getIp() + ":5555 shell"
							+ "\r");
				}
			}).start();
		}
	}

	public void closeShell() {
		if (mShellProcess == null) {
			Log.e(TAG, "shell process is null");
		} else {
			mShellProcess.sendCmd("exit" + "\r");
		}
	}

	public void sendSimulateKey(int keycode) {
		if (mShellProcess == null) {
			Log.e(TAG, "shell process is null");
		} else {
			// For example, KEYCODE_DPAD_UP (19) sends "input keyevent 19\r".
			mShellProcess.sendCmd(ShellProcess.KEY_EVENT + keycode + "\r");
		}
	}
}
