// Stand-in for the Ping++ payment SDK, which no registry here serves: every payment answers unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a payment of a charge; the answer comes back to the caller's onActivityResult under
 * {@link #REQUEST_CODE_PAYMENT} with the extras {@code pay_result} and {@code error_msg}.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x3E9;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        // The charge goes unread here; Ping++ parses it.
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
