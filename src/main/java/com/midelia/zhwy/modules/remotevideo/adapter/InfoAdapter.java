/*
 * A RecyclerView adapter over an untyped List<Object> in which every entry must be a
 * CommunityBean. Each row shows the bean's time and house text and nests its own grid of images.
 * Holding the list, the inflater and click handling come from the library BaseAdapter, whose bind
 * runs first in onBindViewHolder.
 */
package com.midelia.zhwy.modules.remotevideo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelia.lib.bell.adapter.BaseAdapter;
import com.midelia.lib.bell.adapter.OnViewClickListener;
import com.midelia.lib.bell.bean.CommunityBean;
import com.midelia.zhwy.R;

import java.util.List;

/**
 * The photo counterpart of ViedioInfoAdapter: each CommunityBean row shows its date folder, its
 * house folder and a three-column grid of its snapshots.
 */
public class InfoAdapter extends BaseAdapter<InfoAdapter.MyViewHolder> {

    public InfoAdapter(Context context, List<Object> listDatas) {
        super(context, listDatas);
    }

    public InfoAdapter(Context context, List<Object> listDatas, OnViewClickListener onViewClickListener) {
        super(context, listDatas, onViewClickListener);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast throws ClassCastException if any element is not a CommunityBean.
        CommunityBean infoBean = (CommunityBean) listDatas.get(position);
        holder.tvTime.setText(infoBean.getTime());
        holder.tvHouse.setText(infoBean.getHouse());
        // A null or empty image list hides the nested grid. Rows are recycled, so this else branch
        // is needed; without it a row reused from one with images would keep showing the old grid.
        if (infoBean.getImgList() != null && infoBean.getImgList().size() > 0) {
            // A new layout manager and ImageAdapter are built on every bind; five images, for
            // example, fill one row of three and a second row of two.
            holder.rv_grid.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rv_grid.setAdapter(new ImageAdapter(context, infoBean.getImgList()));
            holder.rv_grid.setVisibility(View.VISIBLE);
        } else {
            holder.rv_grid.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    /**
     * Looks up the three views once when the holder is created, so that binding only sets their
     * content.
     */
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
