/*
 * Shows local images as a three-column grid of square cells, each with a time badge and a check
 * mark. Binding a cell refills urllist and titlelist from every ImageBean in listDatas. A tap
 * reads the "isCheck" flag from the "isCheckShow" preferences: when it is false, the deduplicated
 * path and title lists and the tapped position go to PictureViewerActivity; otherwise the tap
 * toggles the check mark and adds or removes the path in the static mSelectedImage.
 */
package com.midelia.lib.bell.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midelia.lib.bell.PictureViewerActivity;
import com.midelia.lib.bell.R;
import com.midelia.lib.bell.bean.ImageBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ImageAdapter extends BaseAdapter<ImageAdapter.MyViewHolder> {

    DisplayMetrics dm;
    final ArrayList<String> urllist = new ArrayList<String>();
    final ArrayList<String> titlelist = new ArrayList<String>();
    /**
     * Static, so every ImageAdapter instance shares one selection, keyed by the path from
     * getImgeUrl and kept in the order items were picked.
     */
    public static List<String> mSelectedImage = new LinkedList<String>();
    boolean isShow = false;

    /**
     * Needs an Activity context, since the cast throws ClassCastException for any other Context;
     * the metrics come from the window's default display.
     */
    public ImageAdapter(Context context, List<Object> listDatas) {
        super(context, listDatas);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public ImageAdapter(Context context, List<Object> listDatas, OnViewClickListener l) {
        super(context, listDatas, l);
        dm = context.getResources().getDisplayMetrics();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lay_item, parent, false);
        // Each cell is a square a third of the screen width after a 20 dp margin; at 1080 px wide
        // and density 3 that is (1080 - 60) / 3 = 340 px per side.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(20)) / 3,
                (dm.widthPixels - dip2px(20)) / 3);
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Every item is appended again on each bind, so the click handler runs removeDuplicate to
        // compact both lists to one entry per distinct value, in listDatas order.
        for (int i = 0; i < listDatas.size(); i++) {
            ImageBean imageBean = (ImageBean) listDatas.get(i);
            urllist.add(imageBean.getImgeUrl());
            titlelist.add(imageBean.getImgtitle());
        }

        ImageBean imageBean = (ImageBean) listDatas.get(position);

        holder.tvTime.setText(imageBean.getTime());
        holder.tvTime.getBackground().setAlpha(50);//时间控件到背景设置透明
        Glide.with(context).load("file://" + imageBean.getImgeUrl())
                .crossFade()
                .placeholder(R.color.normal_white)
                .into(holder.iv);
        // Restores the tint and check mark from the selection when a recycled holder is reused.
        if (mSelectedImage.contains(imageBean.getImgeUrl())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.iv.setColorFilter(Color.parseColor("#FF000000"));
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.iv.setColorFilter(null);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = context.getSharedPreferences("isCheckShow", Context.MODE_PRIVATE);
                isShow = sp.getBoolean("isCheck", false);
                if (!isShow) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // urllist and titlelist are both deduplicated first. Deduplicating
                    // mutates the list in place.
                    intent.putStringArrayListExtra("urllist", removeDuplicate(urllist));
                    intent.putStringArrayListExtra("titlelist", removeDuplicate(titlelist));
                    intent.putExtras(bundle);
                    intent.setClass(context, PictureViewerActivity.class);
                    context.startActivity(intent);
                } else {
                    // Flips the on-screen state from the check mark's own visibility;
                    // mSelectedImage is updated separately below.
                    if (holder.ivCheck.getVisibility() == View.VISIBLE) {
                        holder.ivCheck.setVisibility(View.GONE);
                        holder.iv.setColorFilter(null);
                    } else {
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        holder.iv.setColorFilter(Color.parseColor("#FF000000"));
                    }
                    // The tapped item's key is the entry at position in the deduplicated url list,
                    // which lines up with listDatas while each path is distinct.
                    if (mSelectedImage.contains(removeDuplicate(urllist)
                            .get(position))) {
                        mSelectedImage.remove(removeDuplicate(urllist).get(position));
                        Log.d("tag", "====删除的地址" + mSelectedImage.toString());
                    } else {
                        mSelectedImage.add(removeDuplicate(urllist).get(position));
                        Log.d("tag", "====删除的地址" + mSelectedImage.toString());
                    }
                }
            }
        });
    }


    /**
     * Drops repeats but keeps first-seen order by copying through a LinkedHashSet and refilling
     * the same list, which is returned; for example [a, b, a, c] becomes [a, b, c].
     */
    public ArrayList<String> removeDuplicate(ArrayList<String> list) {

        Set set = new LinkedHashSet(); // Set 集合特性是无重复，有顺序
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTime;
        ImageView ivCheck;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }

    /**
     * Rounds dp to the nearest pixel: 20 dp at density 2.75 gives 55.5, which the cast truncates
     * to 55.
     */
    int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
