package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

/**
 * Provides the guide code and data code bytes to send
 */
public interface IEsptouchGenerator {
	/**
	 * Each inner array is one guide code packet to send.
	 */
	public byte[][] getGCBytes2();

	/**
	 * Each inner array is one data code packet to send.
	 */
	public byte[][] getDCBytes2();
}
