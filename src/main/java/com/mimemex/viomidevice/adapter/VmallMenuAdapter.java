/*
 * Builds menu rows from a list of VmallMenuInfo, each row showing an optional icon, a title and a
 * description. A drawableId of 0 means the row has no icon.
 */
package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.model.bean.VmallMenuInfo;

import java.util.ArrayList;

public class VmallMenuAdapter extends BaseAdapter{

    /**
     * Keeps the given list by reference; the fields it sets are declared at the end of the class.
     */
    public VmallMenuAdapter(Context context, ArrayList<VmallMenuInfo> list){
        mContext = context;
        mMenuList = list;
    }
    
    @Override
    public int getCount() {
        // The menu list must not be null, because its size is read directly.
        return mMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_vmall_menu, null);
            holder = new ItemHolder();
            holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
            holder.titleTextView = (MiTextView)convertView.findViewById(R.id.title);
            holder.descTextView = (MiTextView)convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }


        // INVISIBLE is used rather than GONE, so an icon-less row still reserves the icon's space
        // and its text keeps its position.
        if(mMenuList.get(position).drawableId == 0){
            holder.iconView.setVisibility(View.INVISIBLE);
        }else{
            // The icon is made visible again here, since a recycled row may have been hidden for an
            // earlier icon-less item.
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(mContext.getResources().getDrawable(mMenuList.get(position).drawableId));
        }
        holder.titleTextView.setText(mMenuList.get(position).title);
        holder.descTextView.setText(mMenuList.get(position).desc);

        return convertView;
    }
    
    /**
     * Its private fields are reachable from getView because the holder is nested in the adapter.
     */
    public class ItemHolder{
        private ImageView iconView;
        private MiTextView titleTextView;
        private MiTextView descTextView;
    }
    
    private Context mContext;
    private ArrayList<VmallMenuInfo> mMenuList;
}
