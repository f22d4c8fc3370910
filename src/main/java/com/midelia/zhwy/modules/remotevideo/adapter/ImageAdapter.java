/*
 * Shows local photos as a grid of square cells with a time label. A tap either opens a picture
 * viewer or, when a stored check flag is set, toggles the photo's selection. Each bind rebuilds
 * the shared path and title lists that the viewer receives. Each tap reads the flag from
 * SharedPreferences at that moment, so switching modes needs no rebind. Selected paths go into a
 * public static list that outlives the adapter; binding reads that list back to redraw check
 * marks.
 */
package com.midelia.zhwy.modules.remotevideo.adapter;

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
import com.midelia.lib.bell.adapter.BaseAdapter;
import com.midelia.lib.bell.adapter.OnViewClickListener;
import com.midelia.lib.bell.bean.ImageBean;
import com.midelia.zhwy.R;
import com.midelia.lib.bell.PictureViewerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 照片本地管理列表适配器
 */

public class ImageAdapter extends BaseAdapter<ImageAdapter.MyViewHolder> {
    /**
     * Filled by both constructors; onCreateViewHolder reads it to size each cell.
     */
    DisplayMetrics dm;
    //选中的图片
    public static List<String> mSelectedImage = new LinkedList<String>();
    /**
     * Holds the paths of all items in list order and is put into the viewer Intent on a tap.
     * removeDuplicate can shorten it in place, and the next bind refills it.
     */
    final ArrayList<String> urllist = new ArrayList<>();
    final ArrayList<String> titlelist = new ArrayList<>();
    /**
     * Refreshed from SharedPreferences on every tap before it is read.
     */
    boolean isShow = false;
    /**
     * Casts the context to Activity to read the default display's metrics, so this constructor
     * needs an Activity context; any other context throws ClassCastException.
     */
    public ImageAdapter(Context context, List<Object> listDatas) {
        super(context, listDatas);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Takes the metrics from the context's resources, so any Context works with this constructor.
     */
    public ImageAdapter(Context context, List<Object> listDatas, OnViewClickListener onViewClickListener) {
        super(context, listDatas, onViewClickListener);
        dm = context.getResources().getDisplayMetrics();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lay_item, parent, false);
        // Each cell is a square one third of the screen width after 20dp is taken off. For
        // example, at 1080px wide and density 3, dip2px(20) is 60, so each side is (1080 - 60) / 3
        // = 340px. Integer division drops any remainder.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(20)) / 3,
                (dm.widthPixels - dip2px(20)) / 3);
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind rebuilds urllist and titlelist from the current items, one entry per position.
        super.onBindViewHolder(holder, position);
        //将url转化为arraylist
        urllist.clear();
        titlelist.clear();
        // Every item must be an ImageBean, or the cast throws ClassCastException. The loop walks
        // all n items for each bound row, so a full rebind of n rows costs n² steps.
        for (int i = 0; i < listDatas.size(); i++) {
            ImageBean imageBean = (ImageBean) listDatas.get(i);
            urllist.add(imageBean.getImgeUrl());
            titlelist.add(imageBean.getImgtitle());
        }
        ImageBean imageBean = (ImageBean) listDatas.get(position);
        holder.tvTime.setText(imageBean.getTime());
        //设置时间段的透明度
        holder.tvTime.getBackground().setAlpha(50);
        //加载图片
        Glide.with(context).load("file://" + imageBean.getImgeUrl()).crossFade().placeholder(R.color.normal_white).into(holder.iv);
        // Set on every bind from the selection set because a recycled view may still carry the
        // check mark and dark filter of another item.
        if (mSelectedImage.contains(imageBean.getImgeUrl())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            // Tints the photo with opaque black as the selected look, together with the visible
            // check mark.
            holder.iv.setColorFilter(Color.parseColor("#FF000000"));
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.iv.setColorFilter(null);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at tap time, so another screen can switch between viewing and
                // selecting without telling the adapter.
                SharedPreferences sp = context.getSharedPreferences("isCheckShow", Context.MODE_PRIVATE);
                isShow = sp.getBoolean("isCheck", false);
                if (!isShow) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // position is the value captured at this bind. The lists put beside it hold
                    // whatever the most recent bind of any row wrote into them.
                    bundle.putInt("position", position);
                    intent.putStringArrayListExtra("urllist", urllist);
                    // titlelist holds one title per position, in the same order as urllist.
                    intent.putStringArrayListExtra("titlelist", titlelist);
                    intent.putExtras(bundle);
                    intent.setClass(context, PictureViewerActivity.class);
                    context.startActivity(intent);
                } else {
                    //切换选中标志的显示
                    if (holder.ivCheck.getVisibility() == View.VISIBLE) {
                        holder.ivCheck.setVisibility(View.GONE);
                        holder.iv.setColorFilter(null);
                    } else {
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        holder.iv.setColorFilter(Color.parseColor("#FF000000"));
                    }
                    //添加或移除地址到集合中
                    if (mSelectedImage.contains(removeDuplicate(urllist).get(position))) {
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
     * Keeps the first occurrence of each string in its original order by passing the list through
     * a LinkedHashSet. It then clears and refills the same list and returns it, so the argument
     * itself changes. For example, [a, b, a, c] becomes [a, b, c].
     */
    public ArrayList<String> removeDuplicate(ArrayList<String> list) {
        Set set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * 获取展示图片数
     *
     * @return 展示图片数
     */
    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 20dp at density 2.625 is 52.5 + 0.5 = 53.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Caches the photo, time label and check mark views of one lay_item cell, so binding does no
     * view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTime;
        ImageView ivCheck;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id_2.iv);
            tvTime = (TextView) view.findViewById(R.id_2.tv_time);
            ivCheck = (ImageView) view.findViewById(R.id_2.iv_check);
        }
    }
}
