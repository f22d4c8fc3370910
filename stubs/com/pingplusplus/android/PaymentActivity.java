// Stand-in for the Ping++ payment SDK, which no registry here serves: no payment channel is reachable, so the charge stays unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // Always "fail" here, unlike Ping++, which reports the channel's outcome.
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "channel_unavailable");
        setResult(RESULT_OK, result);
        finish();
    }
}
