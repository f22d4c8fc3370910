package com.mimemex.viomidevice.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.mimemex.viomidevice.model.bean.WebBaseModel;

import java.util.ArrayList;

/**
 * A list adapter over rows of several kinds: each row's view type is its model's type.
 */
public abstract class BaseAdapterEx extends BaseAdapter {
    protected Context ctx;
    protected ArrayList<WebBaseModel> list;

    public BaseAdapterEx(Context ctx, ArrayList<WebBaseModel> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getItemViewType are never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each model's type must lie in 0..INFO_BUTTON_TYPE. Adapter views require view types
        // below getViewTypeCount.
        return list.get(position).type;
    }

    /** Row types run up to {@link WebBaseModel#INFO_BUTTON_TYPE}. */
    @Override
    public int getViewTypeCount() {
        return WebBaseModel.INFO_BUTTON_TYPE + 1;
    }
}
