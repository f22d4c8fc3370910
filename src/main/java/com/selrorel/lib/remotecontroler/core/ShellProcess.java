/*
 * Watches adb shell output for a line containing "name=", stores the text after its last '=' in
 * msg and wakes one thread waiting on flag.
 */
package com.selrorel.lib.remotecontroler.core;

import android.util.Log;

public class ShellProcess extends BaseShellProcess {
	private static final String TAG = "ShellProcess";
	public Object flag = new Object();
	public String msg;
	public static final String KEY_EVENT = "input keyevent ";

	@Override
	protected void dealInput(String string) {
		if (string.contains("name=")) {
			Log.i(TAG, string);
			synchronized (flag) {
				String[] tmp = string.split("=");
				msg = tmp[tmp.length - 1];
				Log.d(TAG, "dev name :" + msg);
				flag.notify();
			}
		}

	}

}
