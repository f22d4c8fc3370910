/*
 * Builds one row per incoming share request, showing the shared device's icon (looked up from its
 * model), its name, the owner's user name and a status button. The button's text and style come
 * from the request's status: accepted and rejected get a muted look, and every other status gets
 * the highlighted pending look. A tap on the button reaches the OnButtonClick callback only when
 * the button shows the pending text, so settled requests ignore taps. The adapter keeps the list
 * it was given at construction and reads it on each bind.
 */
package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedRequest;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.device.DeviceImageManager;
import com.mimemex.viomidevice.fragment.DeviceAcceptFragment;

import java.util.List;

public class DeviceAcceptManagerAdapter extends BaseAdapter {

    private Context mContext;
    private List<SharedRequest> mShareRequsets;

    private DeviceAcceptFragment.OnButtonClick mOnButtonClick;

    public DeviceAcceptManagerAdapter(Context context, List<SharedRequest> shareRequset, DeviceAcceptFragment.OnButtonClick l) {
        mContext = context;
        mShareRequsets = shareRequset;
        mOnButtonClick = l;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return mShareRequsets==null?0:mShareRequsets.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed value 0 instead of a request.
        return mShareRequsets==null?0:mShareRequsets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder holder;
        // Child views are looked up once per new row and cached in its tag, so a recycled row
        // skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext,
                    R.layout.item_device_accept_message, null);
            holder = new ItemHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.id_logo);
            holder.nameView = (MiTextView) convertView.findViewById(R.id.id_name);
            holder.descView = (MiTextView) convertView.findViewById(R.id.id_state);
            holder.rightView = (MiTextView) convertView.findViewById(R.id.item_button);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The icon's drawable resource comes from DeviceImageManager, keyed by the shared device's
        // model.
        holder.logoView.setImageDrawable(mContext.getResources()
                .getDrawable(DeviceImageManager.getIconByModel(mShareRequsets.get(position).getSharedDevice().getDeviceModel())));

        holder.nameView.setText(mShareRequsets.get(position).getSharedDevice().getName());
        // The description is the text_form string, a space, and then the owner's user name.
        holder.descView.setText(mContext.getResources().getString(R.string.text_form) + " " +
                mShareRequsets.get(position).getSharedDevice().getOwnerInfo().getUserName());

        // Statuses are compared by enum name, and any status other than accept or reject falls
        // through to the pending branch.
        String status = mShareRequsets.get(position).getShareStatus().name();
        if (ShareStatus.accept.name().equals(status)) {
            status = mContext.getResources().getString(R.string.text_share_accepted);
            // Each branch sets both background and text colour, so a recycled row never keeps the
            // style of the request it showed before.
            holder.rightView.setBackgroundResource(R.drawable.button_normal_transparent_shape);
            holder.rightView.setTextColor(mContext.getResources().getColor(R.color.item_desc_color));
        } else if (ShareStatus.reject.name().equals(status)) {
            status = mContext.getResources().getString(R.string.text_share_rejected);
            holder.rightView.setBackgroundResource(R.drawable.button_normal_transparent_shape);
            holder.rightView.setTextColor(mContext.getResources().getColor(R.color.item_desc_color));
        } else {
            status = mContext.getResources().getString(R.string.text_share_agree_pending);
            holder.rightView.setBackgroundResource(R.drawable.button_normal_small_shape);
            holder.rightView.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        holder.rightView.setText(status);
        // A new listener is set on every bind and captures this row's final position, replacing
        // the listener left by an earlier use of the row.
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision uses the button's displayed text, so only a row whose text was set
                // to the pending string forwards the tap.
                String status = ((MiTextView) v).getText().toString();
                if(status.equals(mContext.getResources().getString(R.string.text_share_agree_pending))){
                    //接受
                    mOnButtonClick.onAcceptShare(mShareRequsets.get(position));
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views in the row's tag.
     */
    class ItemHolder {
        public ImageView logoView;
        public MiTextView nameView, descView;
        public MiTextView rightView;
    }
}
