/*
 * Builds one row per user a device is shared with, showing an avatar, "share to" plus the user
 * name, and a line combining the share time, the share title and the status text. The avatar comes
 * from the user's icon URL, changed to a resized variant and loaded through xUtils, or a default
 * image when there is no icon. The right-hand button passes that row's user to
 * OnButtonClick.onDeleteDevice. One date formatter, created in the constructor, is reused for
 * every row.
 */
package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedUser;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.activity.DeviceShareManagerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.x;

public class DeviceShareManagerAdapter extends BaseAdapter {

    private Context mContext;
    private List<SharedUser> mUsers;
    /**
     * A single formatter with the pattern yyyy-MM-dd HH:mm is shared by all bindings and uses the
     * default locale and time zone.
     */
    private SimpleDateFormat mSimpleDateFormat;

    private DeviceShareManagerActivity.OnButtonClick mOnButtonClick;

    public DeviceShareManagerAdapter(Context context, List<SharedUser> sharedUsers, DeviceShareManagerActivity.OnButtonClick l) {
        mContext = context;
        mUsers = sharedUsers;
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mOnButtonClick = l;
    }

    @Override
    public int getCount() {
        // A null user list gives zero rows; getItem returns the boxed value 0 in that case.
        return mUsers==null?0:mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsers==null?0:mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext,
                    R.layout.item_device_share_message, null);
            holder = new ItemHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.id_logo);
            holder.nameView = (MiTextView) convertView.findViewById(R.id.id_name);
            holder.descView = (MiTextView) convertView.findViewById(R.id.id_state);
            holder.rightView = (MiTextView) convertView.findViewById(R.id.item_button);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // A null icon falls back to the default avatar; otherwise xUtils loads the rewritten URL
        // into the view.
        if(mUsers.get(position).getIcon() != null) {
            x.image().bind(holder.logoView, formatIcon(mUsers.get(position).getIcon()));
        } else {
            holder.logoView.setImageResource(R.mipmap.default_avatar);
        }

        holder.nameView.setText(mContext.getResources().getString(R.string.text_share_to) + mUsers.get(position).getUserName());

        // Statuses are compared by enum name, and anything other than accept or reject is shown as
        // pending.
        String status = mUsers.get(position).getStatus().name();
        if (ShareStatus.accept.name().equals(status)) {
            status = mContext.getResources().getString(R.string.text_share_accept);
        } else if (ShareStatus.reject.name().equals(status)) {
            status = mContext.getResources().getString(R.string.text_share_reject);
        } else {
            status = mContext.getResources().getString(R.string.text_share_pending);
        }

        // The share time is multiplied by 1000L to turn seconds into milliseconds. The long
        // literal makes the product long, so 1500000000 becomes 1500000000000 without int
        // overflow.
        String shareTime = mSimpleDateFormat.format(new Date(1000L * mUsers.get(position).getShareTime()));
        holder.descView.setText(shareTime + mContext.getResources().getString(R.string.title_share)+ " " + status);
        // The delete listener is replaced on every bind and captures this row's position.
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClick.onDeleteDevice(mUsers.get(position));
            }
        });
        return convertView;
    }

    /**
     * Every occurrence of ".jpg" is replaced, so "a/b.jpg" becomes "a/b_120.jpg", a URL without
     * ".jpg" is unchanged, and null stays null.
     */
    private String formatIcon(String icon) {
        return icon == null ? null : icon.replace(".jpg", "_120.jpg");
    }
    public void close() {

    }

    class ItemHolder {
        public ImageView logoView;
        public MiTextView nameView, descView;
        public MiTextView rightView;
    }
}
