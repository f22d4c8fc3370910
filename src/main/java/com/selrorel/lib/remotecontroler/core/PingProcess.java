package com.selrorel.lib.remotecontroler.core;

/**
 * Runs a ping and tells from its output whether the host answered.
 */
public class PingProcess extends BaseShellProcess {
	/**
	 * Any reply line sets it, and it is never reset, so a single answer is enough.
	 */
	private boolean online = false;

	@Override
	protected void dealInput(String string) {
		// An echo reply reads "64 bytes from 1.2.3.4: icmp_seq=1 ttl=64 time=0.1 ms".
		if (string.contains("bytes from")) {
			online = true;
		}
	}

	public boolean isOnline() {
		return online;
	}
}
