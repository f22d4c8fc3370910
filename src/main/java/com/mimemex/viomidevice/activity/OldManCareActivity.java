/*
 * Shows the elder-care state the caller passes in and a button that asks the app server to flip it
 * for the signed-in user. mCare holds the shown state; switchCare sends its negation, and only the
 * server's parsed answer changes mCare, after which the screen returns RESULT_OK and closes. A
 * network error or an unreadable reply keeps the state and the screen and re-enables the button.
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.MiotManager;
import com.lanvirel.common.people.People;
import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.api.http.HttpConnect;
import com.mimemex.viomidevice.api.http.HttpParser;

import okhttp3.Call;

/**
 * Elder care of the signed-in user: shows whether it is on (the "care" extra) and turns it on or
 * off on the app server; a change ends the screen with RESULT_OK.
 */
public class OldManCareActivity extends Activity {
    /**
     * Starts from the "care" extra (false when absent) and changes only on a successful server
     * reply.
     */
    private boolean mCare;
    private TextView mStateView;
    private Button mSwitchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCare = getIntent().getBooleanExtra("care", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(R.string.title_take_care_old_man);
        root.addView(title);
        mStateView = new TextView(this);
        root.addView(mStateView);
        mSwitchButton = new Button(this);
        root.addView(mSwitchButton);
        setContentView(root);
        showState();
        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCare();
            }
        });
    }

    private void showState() {
        // Text and button are opposite: with care on, the label says on and the button offers to
        // turn it off.
        mStateView.setText(mCare ? R.string.text_care_on : R.string.text_care_off);
        mSwitchButton.setText(mCare ? R.string.button_care_off : R.string.button_care_on);
    }

    private void switchCare() {
        People people = MiotManager.getPeople();
        // Without a signed-in user there is no user id to send, so no request is made and the
        // button stays enabled.
        if (people == null) {
            Toast.makeText(this, R.string.text_need_login, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the request is pending to avoid duplicate toggles; both callbacks enable
        // it again.
        mSwitchButton.setEnabled(false);
        // Sends the opposite of the shown state, e.g. mCare false posts care "1".
        HttpConnect.setOldManCareEnable(people.getUserId(), !mCare, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                mSwitchButton.setEnabled(true);
                Toast.makeText(OldManCareActivity.this, R.string.toast_get_param_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                mSwitchButton.setEnabled(true);
                int care = HttpParser.getOldManCareEnable(response);
                // -1 from the parser covers both a nonzero code and an unreadable body; the shown
                // state is kept.
                if (care < 0) {
                    Toast.makeText(OldManCareActivity.this, R.string.toast_get_param_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Takes the server's value, not the one requested; any value other than 1 reads as
                // off.
                mCare = care == 1;
                showState();
                // The result carries no data, so the caller has to reload to learn the new state.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
