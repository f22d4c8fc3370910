/*
 * Builds a fixed screen in code: a title, a guide text and a button, all from string resources. It
 * reads no extras and holds no state.
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimemex.viomidevice.R;

/**
 * Tells how to reset an offline device so that it can be set up on Wi-Fi again.
 */
public class DeviceResetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // The size is in scaled pixels, the unit setTextSize(float) uses.
        title.setTextSize(18);
        title.setText(R.string.title_device_reset);
        root.addView(title);
        TextView guide = new TextView(this);
        guide.setText(R.string.text_device_reset_guide);
        root.addView(guide);
        Button ok = new Button(this);
        ok.setText(R.string.button_i_know);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so a caller that started this for a result gets
                // RESULT_CANCELED.
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
