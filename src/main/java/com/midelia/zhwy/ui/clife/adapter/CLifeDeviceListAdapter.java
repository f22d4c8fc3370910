/*
 * Binding reads mDeviceModels directly, so the screen must call a notify method after changing the
 * list; a null list counts as empty. Each row uses the shared device holder with its second text
 * line hidden, since a type has no MAC or bind mode to show.
 */
package com.midelia.zhwy.ui.clife.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalio.open.lib.model.DeviceTypeModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.ui.clife.adapter.vm.CLifeDeviceViewHolder;
import com.midelia.zhwy.ui.interfaceui.AdapterListenerInterface;

import java.util.List;

/**
 * The device types of the cloud's catalogue, one row each: icon and name. The list is the field the
 * screen sets; a tap on a row reports its position.
 */
public class CLifeDeviceListAdapter extends RecyclerView.Adapter<CLifeDeviceViewHolder> {
    public List<DeviceTypeModel> mDeviceModels;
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
        DeviceTypeModel model = mDeviceModels.get(position);
        holder.mTvwName.setText(model.getDeviceTypeName());
        // Hidden on every bind because the same holder layout shows the bind mode in the product
        // list.
        holder.mTvwMac.setVisibility(View.GONE);
        // An empty icon address leaves the image view untouched.
        if (!TextUtils.isEmpty(model.getDeviceTypeIcon())) {
            holder.mFaceIcon.setImageURI(Uri.parse(model.getDeviceTypeIcon()));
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
        return mDeviceModels == null ? 0 : mDeviceModels.size();
    }
}
