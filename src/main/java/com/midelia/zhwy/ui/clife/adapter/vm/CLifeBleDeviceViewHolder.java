/*
 * Holds the views of one BLE device row. They are looked up once when the holder is built, so an
 * adapter can bind the picture, name, MAC address and check box without searching the layout
 * again.
 */
package com.midelia.zhwy.ui.clife.adapter.vm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;

public class CLifeBleDeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public, so the adapter sets these directly; findViewById leaves a field null if the row
     * layout lacks the matching id.
     */
    public ImageView mDevicePic;
    public TextView mDeviceName;
    public TextView mDeviceMacAddr;
    public CheckBox mDeviceCheck;

    public CLifeBleDeviceViewHolder(View itemView) {
        super(itemView);
        mDevicePic  = (ImageView)  itemView.findViewById(R.id.ble_device_pic);
        mDeviceName      = (TextView) itemView.findViewById(R.id.device_name);
        mDeviceMacAddr     = (TextView) itemView.findViewById(R.id.device_mac_addr);
        mDeviceCheck = (CheckBox) itemView.findViewById(R.id.device_check);
    }
}
