/*
 * A menu for one device's sharing, built in code: a title with the device name and two buttons
 * that forward the same device, under the same extra key, either to the share-to-user screen or to
 * the share management screen. A missing device leaves only the title prefix and the buttons
 * forward null.
 */
package com.mimemex.viomidevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mimemex.viomidevice.R;

/**
 * Sharing of one device (the "con.yunmi.water.abstract.device" extra): share it to another
 * user, or see and take back its shares.
 */
public class ShareOperateActivity extends Activity {
    /**
     * The same key is read by DeviceShareUserActivity and written by ShareQueryActivity, so
     * changing it changes the extra for all of them.
     */
    static final String EXTRA_DEVICE = "con.yunmi.water.abstract.device";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so both click listeners can capture it and pass it on unchanged.
        final AbstractDevice device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(getString(R.string.title_share) + (device == null ? "" : device.getName()));
        root.addView(title);
        Button share = new Button(this);
        share.setText(R.string.text_share_to_user);
        root.addView(share);
        Button manage = new Button(this);
        manage.setText(R.string.text_share_manage);
        root.addView(manage);
        setContentView(root);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShareOperateActivity.this, DeviceShareActivity.class).putExtra(EXTRA_DEVICE, device));
            }
        });
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShareOperateActivity.this, DeviceShareManagerActivity.class).putExtra(EXTRA_DEVICE, device));
            }
        });
    }
}
