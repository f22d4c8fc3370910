/*
 * Screen opened by AppDelegate.switchNet to choose the server host. With a "host" extra it shows
 * that host for one-tap apply; without one it shows release, pre and test choices. Each choice
 * sets the host, records the type, rebuilds the Retrofit base URL, finishes, then calls the static
 * listener and callback once and clears them.
 */
package com.calsalio.basic.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.R;
import com.calsalio.basic.base.helper.INetWorkChangeCallback;
import com.calsalio.basic.base.helper.INetWorkChangeListener;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.utils.ACache;

public class NetWorkSwitchActivity extends Activity {

    /**
     * Set by AppDelegate.switchNet before launch and cleared in over after one call.
     */
    public static INetWorkChangeListener listener;
    public static INetWorkChangeCallback netWorkChangeCallback;
    private ACache appAcache = null;
    private View view1;
    private View view2;
    private TextView hosttxt;
    /**
     * Stays null when the intent has no "host" extra.
     */
    private String host = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_switch);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        hosttxt = (TextView) findViewById(R.id.hosttxt);
        hosttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the passed host directly and reports type 0, the same code as release.
                AppDelegate.setHost(host);
                over(0);
            }
        });

        // Assigned after the click listener is attached, but the listener reads host only when
        // clicked, by which point it is set.
        host = getIntent().getStringExtra("host");

        if (TextUtils.isEmpty(host)) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            hosttxt.setText(host);
        }

        if (appAcache == null) {
            appAcache = ACache.get(this);
        }
    }

    public void onRelase(View view) {
        // A non-null host overrides the preset. An empty string is not null, so setHost("") runs,
        // is ignored and leaves the current host unchanged.
        AppDelegate.setHost(host == null ? AppGlobalHost.RELEASE_HOST : host);
        AppDelegate.savaHostType("release");
        over(0);
    }

    public void onPre(View view) {
        AppDelegate.setHost(host == null ? AppGlobalHost.PRE_HOST : host);
        AppDelegate.savaHostType("pre");
        over(1);
    }

    public void onTest(View view) {
        AppDelegate.setHost(host == null ? AppGlobalHost.TEST_HOST : host);
        AppDelegate.savaHostType("test");
        over(2);
    }


    private void over(int type) {
        if (RetrofitManager.getBuilder() != null) {
            // "/" is appended because Retrofit requires a base URL that ends with a slash.
            RetrofitManager.getBuilder().baseUrl(AppGlobalHost.getHost() + "/").build();
        }
        // finish comes before the notifications, so listeners run while this activity is
        // finishing.
        finish();

        if (listener != null) {
            listener.sucess();
            // Cleared so a later switch does not call a stale listener.
            listener = null;
        }

        if (netWorkChangeCallback != null) {
            netWorkChangeCallback.sucess(type);
            netWorkChangeCallback = null;
        }
    }

}
