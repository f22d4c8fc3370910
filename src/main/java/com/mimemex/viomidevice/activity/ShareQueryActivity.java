/*
 * Splits the screen between a list of the devices the signed-in user owns, taken from
 * MiDeviceManager's cloud list, and DeviceAcceptFragment hosted in a container below. The owned
 * devices are copied once in onCreate, so later changes of the manager's list show only after the
 * screen is recreated. Tapping a row opens ShareOperateActivity with that row's device.
 */
package com.mimemex.viomidevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.adapter.DeviceShareAdapter;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.fragment.DeviceAcceptFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Device sharing of the signed-in user: the user's own devices (a tap opens the device's
 * sharing) and, below, the devices others shared to the user.
 */
public class ShareQueryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(R.string.text_device_share);
        root.addView(title);
        TextView mine = new TextView(this);
        mine.setText(R.string.text_share_my_devices);
        root.addView(mine);
        ListView listView = new ListView(this);
        // Height 0 with weight 1, like the container below, so the list and the fragment share the
        // remaining height equally.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout accept = new FrameLayout(this);
        // The fixed id lets the transaction below target the container and lets the fragment
        // manager put a restored fragment back into it.
        accept.setId(R.id.share_accept_container);
        root.addView(accept, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Only devices with MINE ownership are copied, so devices shared to the user don't appear
        // here; adapter positions match this list, which the click listener indexes.
        final List<AbstractDevice> devices = new ArrayList<>();
        for (AbstractDevice device : MiDeviceManager.getInstance().getWanDevices()) {
            if (device.getOwnership() == Device.Ownership.MINE) {
                devices.add(device);
            }
        }
        listView.setAdapter(new DeviceShareAdapter(this, devices));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ShareQueryActivity.this, ShareOperateActivity.class)
                        .putExtra(ShareOperateActivity.EXTRA_DEVICE, devices.get(position)));
            }
        });
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.share_accept_container, new DeviceAcceptFragment()).commit();
        }
    }

    /**
     * This screen handles no messages.
     */
    @Override
    protected void processMsg(Message msg) {
    }
}
