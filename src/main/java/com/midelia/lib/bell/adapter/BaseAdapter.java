/*
 * Holds the context, item list, inflater and optional click listener for subclasses; it sets a
 * click handler on each bound row and counts the items, while subclasses create and fill the
 * holders.
 */
package com.midelia.lib.bell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** RecyclerView adapter over a list of items; a row tap goes to the OnViewClickListener when one is given. */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<Object> listDatas;
    protected LayoutInflater mInflater;
    protected OnViewClickListener listener;

    public BaseAdapter(Context context, List<Object> listDatas) {
        this(context, listDatas, null);
    }

    public BaseAdapter(Context context, List<Object> listDatas, OnViewClickListener listener) {
        this.context = context;
        this.listDatas = listDatas;
        this.listener = listener;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Without a listener no click handler is set, so rows keep whatever the layout gives them.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one from this bind.
                    listener.onViewClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listDatas == null ? 0 : listDatas.size();
    }
}
