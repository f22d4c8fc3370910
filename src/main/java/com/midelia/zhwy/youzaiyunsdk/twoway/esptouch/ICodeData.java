/*
 * Declares getters that return the data as a byte array and as a char array.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

public interface ICodeData {

	public byte[] getBytes();

	public char[] getU8s();
}
