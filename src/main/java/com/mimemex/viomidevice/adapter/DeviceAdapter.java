/*
 * Drives a device list held in BaseAdapterEx's list of WebBaseModel items, and getView builds only
 * rows of view type 8, whose items are DeviceChildSmartModel. Each of those rows picks its button
 * from the device's connection type, online state and ownership. A cloud device that is online and
 * owned by no one gets a bind button, an owned one gets an arrow and possibly a "new" tip, an
 * offline one hides the button, and a local one gets a connect button. The update methods edit the
 * list in place, treating the first type 6 item as the marker between a leading section and a
 * trailing one. Button taps reach DeviceActionCallBack with code 0 for cloud devices and 1 for
 * local ones.
 */
package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.api.DeviceActionCallBack;
import com.mimemex.viomidevice.model.bean.DeviceChildSmartModel;
import com.mimemex.viomidevice.model.bean.WebBaseModel;
import com.mimemex.viomidevice.util.DeviceGlobalParams;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapterEx {

    private static final String TAG = DeviceAdapter.class.getSimpleName();
    /**
     * Receives the tapped device and an action code, 0 for a cloud bind and 1 for a local connect.
     */
    private DeviceActionCallBack mActionCallback;

    public DeviceAdapter(Context ctx, ArrayList<WebBaseModel> list, DeviceActionCallBack callback) {
        super(ctx, list);
        mActionCallback = callback;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only view type 8 is handled; any other type falls through and gets null.
        int type = getItemViewType(position);
        switch (type) {
            // smart device row
            case 8:{
                SmartItemHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(ctx, R.layout.item_device_child_smart, null);
                    holder = new SmartItemHolder();
                    holder.smartLayoutView = convertView.findViewById(R.id.id_smart_layout);
                    holder.logoView = (ImageView) convertView.findViewById(R.id.id_logo);
                    holder.nameView = (MiTextView) convertView.findViewById(R.id.id_name);
                    holder.stateView = (MiTextView) convertView.findViewById(R.id.id_state);
                    holder.connectView = (MiTextView) convertView.findViewById(R.id.item_button);
                    holder.newTipView = (MiTextView) convertView.findViewById(R.id.new_tip);
                    convertView.setTag(holder);
                } else {
                    holder = (SmartItemHolder) convertView.getTag();
                }
                // The tip is hidden on every bind, so a recycled row loses it, and it is shown
                // again only for the matching MAC below.
                holder.newTipView.setVisibility(View.GONE);
                // Connection types are compared through their toString values against MIOT_WAN.
                if(((DeviceChildSmartModel) list.get(position)).device.getConnectionType().toString().equals(ConnectionType.MIOT_WAN.toString())){//云连接
                    if(((DeviceChildSmartModel) list.get(position)).device.isOnline()) {//云连接在线
                        if(((DeviceChildSmartModel) list.get(position)).device.getOwnership() == Device.Ownership.NOONES) {//米家设备
                            holder.connectView.setVisibility(View.VISIBLE);
                            holder.connectView.setText(R.string.text_bind);
                            holder.connectView.setFocusable(true);
                            // The bind button gets a fresh click listener for this position.
                            onClickListener(holder.connectView, position);
                            holder.connectView.setBackground(convertView.getContext().getResources().getDrawable(R.mipmap.gray_button_bg_n));
                        }else{//自家设备
                            // Owned devices show an arrow image with no text and are not
                            // focusable or clickable; a recycled row's listener is removed, so a
                            // tap reaches the row.
                            holder.connectView.setText("");
                            holder.connectView.setFocusable(false);
                            holder.connectView.setOnClickListener(null);
                            holder.connectView.setClickable(false);
                            holder.connectView.setVisibility(View.VISIBLE);
                            holder.connectView.setBackground(convertView.getContext().getResources().getDrawable(R.mipmap.icon_device_right));
                            Log.e(TAG, "mac1=" + DeviceGlobalParams.mNewConnectMac + ",mac2=" + ((DeviceChildSmartModel) list.get(position)).device.getAddress());
                            // A match between the globally stored, newly connected MAC and this
                            // device's address (ignoring the first two characters) marks the row
                            // with the new tip.
                            if(isDealMacEquals(DeviceGlobalParams.mNewConnectMac, ((DeviceChildSmartModel) list.get(position)).device.getAddress())){
                                holder.newTipView.setVisibility(View.VISIBLE);
                            }
                        }
                        holder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.main_color));
                    }else{//云连接离线
                        // An offline cloud device hides its button and greys its name.
                        holder.connectView.setVisibility(View.GONE);
                        holder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.item_desc_color));
                    }
                }else{//本地连接
                    // Background, text, focus and visibility are all set again, because the row
                    // may be recycled from the arrow or hidden style.
                    holder.connectView.setBackground(convertView.getContext().getResources().getDrawable(R.mipmap.gray_button_bg_n));
                    holder.connectView.setText(R.string.text_connect);
                    holder.connectView.setFocusable(true);
                    holder.connectView.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.title_name_color));
                    onClickListener(holder.connectView, position);
                }
                holder.nameView.setText(((DeviceChildSmartModel) list.get(position)).name);
                holder.stateView.setText(((DeviceChildSmartModel) list.get(position)).state);
                holder.logoView.setImageResource(((DeviceChildSmartModel) list.get(position)).drawableId);
                // A collapsed item stays in the list and only its inner layout is hidden.
                if (!list.get(position).isVisible) {
                    holder.smartLayoutView.setVisibility(View.GONE);
                } else {
                    holder.smartLayoutView.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        }
        // Rows of any type other than 8 get null.
        return null;
    }

    /**
     * Removes items from the front until a type 6 item sits at index 0, capped at the starting
     * size, then puts list1 in front of it. For example, with [a, b, M, x] and list1 = [p, q], the
     * removal leaves [M, x] and the inserts give [p, q, M, x]. If no type 6 item exists, the whole
     * list is cleared first.
     */
    public void updateSmartItem(ArrayList<WebBaseModel> list1) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(0).type == 6) break;
            list.remove(0);
        }
        for (int i = 0; i < list1.size(); i++) {
            // Inserting from list1's last item at index 0 each time keeps list1's original order.
            list.add(0, list1.get(list1.size() - i - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the visibility of the item at index 2 and copies the new value to each following item,
     * stopping before the first type 6 item. The list must hold at least three items.
     */
    public void updateSmartItemVisible(){
        list.get(2).isVisible = !list.get(2).isVisible;
        for(int i=3; i<list.size(); i++){
            if(list.get(i).type == 6) break;
            list.get(i).isVisible = list.get(2).isVisible;
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the first type 6 item at index 3 or later, or uses index 3 if there is none. It then
     * flips that item's visibility and copies the new value to every item after it, up to the end
     * of the list.
     */
    public void updateNoSmartItemVisible(){
        int pos = 3;
        for(int i=3; i<list.size(); i++){
            if(list.get(i).type == 6){
                pos = i;
                break;
            };
        }
        list.get(pos).isVisible = !list.get(pos).isVisible;
        for(int i=pos+1; i<list.size(); i++){
            list.get(i).isVisible = list.get(pos).isVisible;
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the same marker search as updateNoSmartItemVisible, drops everything after the marker,
     * and inserts list1 after it in its original order. For example, with the marker at 5 in an
     * 8-item list, two items are removed, and list1 = [p, q] becomes [..., M, p, q].
     */
    public void updateNoSmartItem(ArrayList<WebBaseModel> list1) {
        int pos = 3;
        for(int i=3; i<list.size(); i++){
            if(list.get(i).type == 6){
                pos = i;
                break;
            };
        }
        int size = list.size();
        // Removing at the fixed index pos+1 works because later items shift down after each
        // removal, and the loop runs size-pos-1 times.
        for (int i = pos+1; i < size; i++) {
            list.remove(pos+1);
        }
        for (int i = 0; i < list1.size(); i++) {
            // Each new item takes the marker's visibility, so inserted rows match the section's
            // current collapsed or expanded state.
            list1.get(list1.size() - i - 1).isVisible = list.get(pos).isVisible;
            list.add(pos+1, list1.get(list1.size() - i - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * The listener reads the list when the tap happens, using the captured index, so it acts on
     * whatever item holds that index at that moment.
     */
    private void onClickListener(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((DeviceChildSmartModel) list.get(position)).device.getConnectionType().toString().equals(ConnectionType.MIOT_WAN.toString())){
                    // A cloud tap shows the binding text at once, before the callback runs with
                    // code 0.
                    TextView tempView = (TextView)v;
                    tempView.setText(R.string.text_binding);
                    mActionCallback.action(((DeviceChildSmartModel) list.get(position)).device, 0);
                }else{
                    mActionCallback.action(((DeviceChildSmartModel) list.get(position)).device, 1);
                }
            }
        });
    }

    // Compares two MAC addresses, ignoring their first two characters.
    private boolean isDealMacEquals(String mac1, String mac2){
        // Null input, or a string of two characters or fewer, gives false. For example, "ABCD" and
        // "XYCD" both reduce to "CD" and compare equal.
        boolean isEquals = false;
        if(mac1 != null && mac2 != null && mac1.length() > 2 && mac2.length() > 2){
            String mac1Deal = mac1.substring(2);
            String mac2Deal = mac2.substring(2);
            if(mac1Deal.equals(mac2Deal)){
                isEquals = true;
            }
        }
        return isEquals;
    }

    private void setSpecialMargin(SmartItemHolder holder){
        // Converts 30 dp to pixels with the screen density, so a density of 2.0 gives a 60 px
        // right margin on the name and state views. Their layout params must be
        // RelativeLayout.LayoutParams for the casts to work.
        float scale = ctx.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) (holder.nameView.getLayoutParams());
        params.rightMargin = (int)(30 * scale);
        holder.nameView.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) (holder.stateView.getLayoutParams());
        params.rightMargin = (int)(30 * scale);
        holder.stateView.setLayoutParams(params);
    }

    /**
     * Caches the child views of a type 8 row in that row's tag.
     */
    class SmartItemHolder {
        public ImageView logoView;
        public MiTextView nameView, stateView;
        public View smartLayoutView;
        public MiTextView connectView;
        public MiTextView newTipView;
    }

    class NoSmartItemHolder {
        public ImageView logoView;
        public TextView nameView, stateView;
        public View noSmartLayoutView;
    }

    class MapItemHolder{
        public View mapLayoutView;
        public ImageView mapView;
    }

    class GroupItemHolder{
        public TextView nameView;
        public ImageView functionView;
    }
}
