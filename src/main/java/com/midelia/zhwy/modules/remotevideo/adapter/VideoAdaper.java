/*
 * Shows local videos as a grid of square thumbnail cells with a duration label. A tap opens a
 * video viewer or, when a stored check flag is set, toggles the video's selection. Each bind
 * appends every item's path and name to the shared lists without clearing them, and
 * removeDuplicate collapses repeats in place when a tap uses them. Selected paths go into a public
 * static list that is read back on each bind to redraw check marks.
 */
package com.midelia.zhwy.modules.remotevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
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
import com.midelia.lib.bell.bean.VideoInfo;
import com.midelia.zhwy.R;
import com.midelia.lib.bell.VideoViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 视频本地管理列表适配器
 */

public class VideoAdaper extends BaseAdapter<VideoAdaper.MyViewHolder> {
    /**
     * Filled by both constructors; onCreateViewHolder reads it.
     */
    DisplayMetrics dm;
    /**
     * Grows by the whole item count on every bind. removeDuplicate later shrinks it to one entry
     * per distinct path, in first-occurrence order.
     */
    final ArrayList<String> urllist = new ArrayList<>();
    final ArrayList<String> titlelist = new ArrayList<>();
    //选中的视频
    public static List<String> mSelectedVideo = new LinkedList<String>();
    /**
     * Refreshed from SharedPreferences on every tap before it is read.
     */
    boolean isShow = false;

    /**
     * Needs an Activity context, because the cast throws ClassCastException for any other kind.
     */
    public VideoAdaper(Context context, List<Object> listDatas) {
        super(context, listDatas);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Reads metrics from the context's resources, so any Context works with this constructor.
     */
    public VideoAdaper(Context context, List<Object> listDatas, OnViewClickListener onViewClickListener) {
        super(context, listDatas, onViewClickListener);
        dm = context.getResources().getDisplayMetrics();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lay_item, parent, false);
        // Uses the same square sizing as the photo grid: one third of the screen width after 20dp
        // is taken off.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(20)) / 3,
                (dm.widthPixels - dip2px(20)) / 3);
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Appends rather than rebuilds. With 4 items, after 3 binds each list holds 12 entries
        // until removeDuplicate runs.
        for (int i = 0; i < listDatas.size(); i++) {
            VideoInfo imageBean = (VideoInfo) listDatas.get(i);
            urllist.add(imageBean.getAbsolutePath());
            titlelist.add(imageBean.getName());

        }
        final VideoInfo videoInfo = (VideoInfo) listDatas.get(position);
        Glide.with(context).load(Uri.fromFile(new File(videoInfo.getAbsolutePath()))).into(holder.iv);
        // A five-character time is shown with its middle character replaced by a colon, so "12x34"
        // becomes "12:34". Any other length is shown unchanged.
        if (videoInfo.getTime().length() == 5) {
            holder.tvTime.setText(videoInfo.getTime().substring(0, 2) + ":" + videoInfo.getTime().substring(3, 5));
        } else {
            holder.tvTime.setText(videoInfo.getTime());
        }
        //设置时间段的透明度
        holder.tvTime.getBackground().setAlpha(50);
        // Clears a dark filter and check mark left on a recycled view, then shows this item's own
        // selection state.
        holder.iv.setColorFilter(null);
        if (mSelectedVideo.contains(videoInfo.getAbsolutePath())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.iv.setColorFilter(Color.parseColor("#FF000000"));
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building this log text calls removeDuplicate, which rewrites urllist in place,
                // so the list sent to the viewer below is already collapsed.
                Log.d("tag", "===点击了" + removeDuplicate(urllist));
                SharedPreferences sp = context.getSharedPreferences("isCheckShow", Context.MODE_PRIVATE);
                isShow = sp.getBoolean("isCheck", false);
                if (!isShow) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    intent.putStringArrayListExtra("urllist", urllist);
                    // titlelist is collapsed in place just before it is sent.
                    intent.putStringArrayListExtra("titlelist", removeDuplicate(titlelist));
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoViewerActivity.class);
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
                    if (mSelectedVideo.contains(removeDuplicate(urllist).get(position))) {
                        mSelectedVideo.remove(removeDuplicate(urllist).get(position));
                        Log.d("tag", "====删除的地址" + mSelectedVideo.toString());
                    } else {
                        mSelectedVideo.add(removeDuplicate(urllist).get(position));
                        Log.d("tag", "====删除的地址" + mSelectedVideo.toString());
                    }
                }
            }
        });

    }

    /**
     * Passes the list through a LinkedHashSet so only the first occurrence of each string remains,
     * in its original order; for example, [a, b, a, b] becomes [a, b]. The argument itself is
     * cleared, refilled and returned.
     */
    public ArrayList<String> removeDuplicate(ArrayList<String> list) {
        Set set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    int dip2px(float dpValue) {
        // Rounds positive input to the nearest pixel by adding 0.5 before truncating. For example,
        // 20dp at density 2 gives 40.5, which truncates to 40.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Caches the thumbnail, time label and check mark views of one lay_item cell, so binding does
     * no view lookups.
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
