package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

import java.net.InetAddress;

/**
 * The Interface define the Esptouch result
 */
public interface IEsptouchResult {

	/**
	 * if the task is cancelled, normally the return is true
	 */
	public boolean isCancelled();

	/**
	 * if the task is successful, the return is true
	 */
	public boolean isSuc();

	/**
	 * the bssid of AP which the mobile connected with
	 */
	public String getBssid();

	/**
	 * the inetAddress of mobile which is received the device UDP unicast
	 */
	public InetAddress getInetAddress();
}
