/*
 * Shows one row per CommunityBean, with its time and house text and a nested three-column grid
 * built from the item's image list. Rows are inflated from item_info, and MyViewHolder looks up
 * the three views once per row. onBindViewHolder casts each element of the inherited listDatas, so
 * every element must be a CommunityBean. Each bind gives the grid a new VideoAdaper and
 * GridLayoutManager, or hides the grid when the list is null or empty.
 */
package com.midelia.zhwy.modules.remotevideo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelia.lib.bell.adapter.BaseAdapter;
import com.midelia.lib.bell.adapter.OnViewClickListener;
import com.midelia.lib.bell.bean.CommunityBean;
import com.midelia.zhwy.R;

import java.util.List;

public class ViedioInfoAdapter extends BaseAdapter<ViedioInfoAdapter.MyViewHolder> {



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        return new MyViewHolder(mInflater.inflate(R.layout.item_info, parent, false));
    }

    public ViedioInfoAdapter(Context context, List<Object> listDatas) {
        super(context, listDatas);
    }

    /**
     * The listener is passed to BaseAdapter, and BaseAdapter's onBindViewHolder runs before the
     * row-specific binding below.
     */
    public ViedioInfoAdapter(Context context, List<Object> listDatas, OnViewClickListener onViewClickListener) {
        super(context, listDatas, onViewClickListener);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Any element that is not a CommunityBean throws ClassCastException here.
        CommunityBean infoBean = (CommunityBean) listDatas.get(position);
        holder.tvTime.setText(infoBean.getTime());
        holder.tvHouse.setText(infoBean.getHouse());

        if (infoBean.getImgList() != null && infoBean.getImgList().size() > 0) {
            Log.d("tag", "====shul" + infoBean.getImgList().toString());
            // A new adapter and layout manager are built on every bind, so a recycled row never
            // keeps the previous item's grid.
            VideoAdaper imageAdapter = new VideoAdaper(context, infoBean.getImgList());

            holder.rv_grid.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rv_grid.setAdapter(imageAdapter);
            holder.rv_grid.setVisibility(View.VISIBLE);

        } else {
            // GONE, not just an empty adapter, so a recycled row hides the grid left over from an
            // earlier item.
            holder.rv_grid.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        // The count is read from the same list that onBindViewHolder indexes, so every position
        // passed in is within range.
        return listDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvHouse;
        RecyclerView rv_grid;


        public MyViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvHouse = (TextView) view.findViewById(R.id.tv_house);
            rv_grid = (RecyclerView) view.findViewById(R.id.rv_grid);


        }
    }
}
