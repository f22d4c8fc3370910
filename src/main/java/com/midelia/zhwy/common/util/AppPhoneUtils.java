package com.midelia.zhwy.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Phone numbers: the mainland mobile number check and the dialer.
 */
public class AppPhoneUtils {
    /** 11 digits starting with 1 and a network digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matchesPhoneNumber(String phone) {
        // Null or empty is false. The whole string must match, so spaces or a +86 prefix fail;
        // 13800000000 passes.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /** Opens the dialer with {@code phoneNumber} filled in. */
    public static void toCallPhoneActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Needed when context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
