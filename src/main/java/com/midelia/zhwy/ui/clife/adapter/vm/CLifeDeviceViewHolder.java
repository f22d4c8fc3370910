/*
 * Caches the MAC text, name text and Fresco SimpleDraweeView of one device row, found once in the
 * constructor so an adapter can bind them directly.
 */
package com.midelia.zhwy.ui.clife.adapter.vm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.midelia.zhwy.R;

public class CLifeDeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Final, so each holder stays tied to the views of the row it was built from.
     */
    public final TextView mTvwMac;
    public final TextView mTvwName;
    public final SimpleDraweeView mFaceIcon;

    public CLifeDeviceViewHolder(View itemView) {
        super(itemView);
        mTvwMac   = (TextView) itemView.findViewById(R.id.tv_mac);
        mTvwName  = (TextView) itemView.findViewById(R.id.device_name);
        mFaceIcon = (SimpleDraweeView) itemView.findViewById(R.id.product_face);
    }

}
