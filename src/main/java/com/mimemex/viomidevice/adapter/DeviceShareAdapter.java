/*
 * Builds one row per AbstractDevice, showing an icon chosen from the device's model and the
 * device's name. The right-hand image view is looked up but keeps whatever the layout defines.
 */
package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.device.DeviceImageManager;

import java.util.List;

public class DeviceShareAdapter extends BaseAdapter {

    private Context mContext;
    private List<AbstractDevice> mDevices;

    public DeviceShareAdapter(Context context, List<AbstractDevice> devices) {
        mContext = context;
        mDevices = devices;
    }

    @Override
    public int getCount() {
        // The devices list must not be null, because its size is read directly.
        return mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are looked up once per new row and reused through the tag when the row is
        // recycled.
        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext,
                    R.layout.item_device_share, null);
            holder = new ItemHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.id_logo);
            holder.nameView = (MiTextView) convertView.findViewById(R.id.id_name);
            holder.rightView = (ImageView) convertView.findViewById(R.id.item_button);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The icon resource comes from DeviceImageManager, keyed by the device model.
        holder.logoView.setImageDrawable(mContext.getResources()
                .getDrawable(DeviceImageManager.getIconByModel(mDevices.get(position).getDeviceModel())));

        holder.nameView.setText(mDevices.get(position).getName());

        return convertView;
    }


    class ItemHolder {
        public ImageView logoView;
        public MiTextView nameView;
        public ImageView rightView;
    }
}
