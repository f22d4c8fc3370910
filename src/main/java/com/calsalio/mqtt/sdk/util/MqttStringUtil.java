package com.calsalio.mqtt.sdk.util;

import android.text.TextUtils;

public class MqttStringUtil {

    /**
     * Returns the 8 characters around the middle of the string,
     * or null if the string is empty or no longer than 8 characters.
     */
    public static String extractMiddle(String string) {
	String middleStr = null;
	if (!TextUtils.isEmpty(string)) {
	    int len = string.length();
	    if (len > 8) {
		int mid;
		if (len % 2 == 1) {
		    mid = (len - 1) / 2;
		} else {
		    mid = len / 2;
		}
		// For odd lengths mid rounds down, so a length of 9 takes indices 0 to 8, and a length of
		// 10 takes indices 1 to 9.
		middleStr = string.substring(mid - 4, mid + 4);
	    }
	}
	return middleStr;
    }
}
