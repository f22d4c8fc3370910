/*
 * Integer request codes passed with activity requests, such as startActivityForResult.
 */
package com.mimemex.commonviomi.model;

public class RequestCode {
	public static final int OLDMAN_CARE = 0;
	public static final int PICKER_IAME = 1;
	public static final int REQUEST_ENABLE_BLE = 2;
}
