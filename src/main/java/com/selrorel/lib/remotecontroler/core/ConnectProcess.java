package com.selrorel.lib.remotecontroler.core;

import android.util.Log;

/**
 * Runs {@code adb connect <ip>} and tells from its output whether adb is now connected.
 */
public class ConnectProcess extends BaseShellProcess {
	private static final String TAG = "ConnectProcess";
	/**
	 * Becomes true on the first success line and is never reset, so a fresh instance is needed for
	 * each check.
	 */
	private boolean connect = false;

	@Override
	protected void dealInput(String string) {
		Log.d(TAG, string);
		// "connected to 1.2.3.4:5555" or "already connected to ..."; failures read
		// "unable to connect ..." / "failed to connect ...".
		if (string.startsWith("connected to") || string.startsWith("already connected to")) {
			connect = true;
		}
	}

	public boolean isConnect() {
		return connect;
	}
}
