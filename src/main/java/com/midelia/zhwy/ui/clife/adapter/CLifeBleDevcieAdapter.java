/*
 * mProductBeans is read directly by binding and counting, so the screen must call a notify method
 * after changing it. mChecked holds the single checked row. A tap updates it, rebinds every row so
 * the old check clears, and then tells the listener.
 */
package com.midelia.zhwy.ui.clife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.midelia.zhwy.R;
import com.midelia.zhwy.ui.clife.adapter.vm.CLifeBleDeviceViewHolder;
import com.midelia.zhwy.ui.interfaceui.AdapterListenerInterface;

import java.util.List;

/**
 * The Bluetooth devices a scan found, one row each: name and MAC. The list is the field the screen
 * sets; a tap on a row checks it and reports its position.
 */
public class CLifeBleDevcieAdapter extends RecyclerView.Adapter<CLifeBleDeviceViewHolder> {
    public List<DeviceProductBean> mProductBeans;
    private AdapterListenerInterface.OnItemClickListener mOnItemClickListener;
    /**
     * NO_POSITION means no row is checked at first.
     */
    private int mChecked = RecyclerView.NO_POSITION;

    public void setOnItemClickListener(AdapterListenerInterface.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public CLifeBleDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clife_ble_device, parent, false);
        return new CLifeBleDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CLifeBleDeviceViewHolder holder, int position) {
        DeviceProductBean bean = mProductBeans.get(position);
        holder.mDeviceName.setText(bean.getProductName());
        holder.mDeviceMacAddr.setText(bean.getDeviceMacAddr());
        // Set on each bind because holders are reused; a recycled row would otherwise keep the
        // check of the row it showed before.
        holder.mDeviceCheck.setChecked(position == mChecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time instead of the bound position, since rows may have moved. A
                // holder being removed gives NO_POSITION, and the tap is ignored.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                mChecked = at;
                // A full rebind redraws both the previously checked row and the new one.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that is not yet set shows no rows.
        return mProductBeans == null ? 0 : mProductBeans.size();
    }
}
