/*
 * Binding reads mDeviceSubModels directly, so the screen must call a notify method after changing
 * the list; a null list counts as empty. Each row uses the same holder as the type list, but its
 * second text line shows the bind mode instead of a MAC.
 */
package com.midelia.zhwy.ui.clife.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalio.open.lib.model.DeviceSubModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.ui.clife.adapter.vm.CLifeDeviceViewHolder;
import com.midelia.zhwy.ui.interfaceui.AdapterListenerInterface;

import java.util.List;

/**
 * The products of one device type, one row each: icon, name and how it is bound (Wi-Fi or
 * Bluetooth). The list is the field the screen sets; a tap on a row reports its position.
 */
public class CLifeSubDeviceAdapter extends RecyclerView.Adapter<CLifeDeviceViewHolder> {
    public List<DeviceSubModel> mDeviceSubModels;
    private AdapterListenerInterface.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterListenerInterface.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public CLifeDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clife_device, parent, false);
        return new CLifeDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CLifeDeviceViewHolder holder, int position) {
        DeviceSubModel model = mDeviceSubModels.get(position);
        holder.mTvwName.setText(model.getProductName());
        // moduleType 1 binds over Wi-Fi, 2 over Bluetooth
        holder.mTvwMac.setVisibility(View.VISIBLE);
        // Any moduleType other than 1 or 2 gives an empty label, so the line never keeps a
        // previous row's text.
        holder.mTvwMac.setText(model.getModuleType() == 1 ? "Wi-Fi" : model.getModuleType() == 2 ? "蓝牙" : "");
        // An empty icon address leaves the image view untouched.
        if (!TextUtils.isEmpty(model.getProductIcon())) {
            holder.mFaceIcon.setImageURI(Uri.parse(model.getProductIcon()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the holder's current position, which is NO_POSITION while a row is
                    // being removed; the listener receives it as given.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that is not yet set shows no rows.
        return mDeviceSubModels == null ? 0 : mDeviceSubModels.size();
    }
}
