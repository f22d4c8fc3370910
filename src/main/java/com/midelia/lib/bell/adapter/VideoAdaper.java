/*
 * Shows local videos as a three-column grid of square thumbnails, each with a duration badge and a
 * check mark. Binding refills urllist and titlelist from every VideoInfo in listDatas. A tap reads
 * the "isCheck" preference and then either opens VideoViewerActivity with the path and name lists
 * and the position, or toggles the check mark and the path's membership in the static
 * mSelectedVideo.
 */
package com.midelia.lib.bell.adapter;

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
import com.midelia.lib.bell.R;
import com.midelia.lib.bell.VideoViewerActivity;
import com.midelia.lib.bell.bean.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class VideoAdaper extends BaseAdapter<VideoAdaper.MyViewHolder> {
    DisplayMetrics dm;
    final ArrayList<String> urllist = new ArrayList<String>();
    final ArrayList<String> titlelist = new ArrayList<String>();
    /**
     * Static, so all VideoAdaper instances, including each per-row grid built by
     * ViedioInfoAdapter, share one selection keyed by absolute path.
     */
    public static List<String> mSelectedVideo = new LinkedList<String>();
    boolean isShow=false;

    /**
     * Both constructors cast context to Activity to read the default display's metrics, so a
     * non-Activity context throws here.
     */
    public VideoAdaper(Context context, List<Object> listDatas) {
        super(context, listDatas);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public VideoAdaper(Context context, List<Object> listDatas, OnViewClickListener l) {
        super(context, listDatas, l);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lay_item, parent, false);
        // Cell side is (screen width - 20 dp) / 3, for example (720 - 40) / 3 = 226 px at density
        // 2.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(20)) / 3,
                (dm.widthPixels - dip2px(20)) / 3);
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Runs on every bind and appends each item again; the click handler compacts the lists
        // through removeDuplicate before it reads them by position.
        for (int i = 0; i < listDatas.size(); i++) {
            VideoInfo imageBean = (VideoInfo) listDatas.get(i);
            urllist.add(imageBean.getAbsolutePath());
            titlelist.add(imageBean.getName());
        }

        VideoInfo videoInfo = (VideoInfo) listDatas.get(position);

        Glide.with(context).load(Uri.fromFile((new File(videoInfo.getAbsolutePath()))))
                .into(holder.iv);
        // A five-character time has its middle character replaced by a colon, so "03.25" shows as
        // "03:25"; any other length is shown unchanged.
        if (videoInfo.getTime().length() == 5) {
            holder.tvTime.setText(videoInfo.getTime().substring(0, 2) + ":" + videoInfo.getTime().substring(3, 5));
        } else {
            holder.tvTime.setText(videoInfo.getTime());
        }
        holder.tvTime.getBackground().setAlpha(50);//时间控件到背景设置透明
        // Resets the tint and check mark so a recycled holder shows this item's own selection state.
        holder.iv.setColorFilter(null);
        if (mSelectedVideo.contains(videoInfo.getAbsolutePath())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.iv.setColorFilter(Color.parseColor("#FF000000"));
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides logging, this removeDuplicate call compacts urllist in place, so the
                // "urllist" extra below is already deduplicated even though it is not wrapped
                // there.
                Log.d("tag","===点击了"+removeDuplicate(urllist));
                SharedPreferences sp=context.getSharedPreferences("isCheckShow", Context. MODE_PRIVATE);
                isShow=  sp.getBoolean("isCheck",false);
                if (!isShow) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    intent.putStringArrayListExtra("urllist", urllist);
                    intent.putStringArrayListExtra("titlelist", removeDuplicate(titlelist));
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoViewerActivity.class);
                    context.startActivity(intent);
                } else {

                    // Flips the visible state from the check mark's own visibility; the selection
                    // list is updated independently below.
                    if (holder.ivCheck.getVisibility() == View.VISIBLE) {
                        holder.ivCheck.setVisibility(View.GONE);
                        holder.iv.setColorFilter(null);
                    } else {
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        holder.iv.setColorFilter(Color.parseColor("#FF000000"));
                    }
                    // The key is the deduplicated path at position, which lines up with listDatas
                    // while each absolute path is distinct.
                    if (mSelectedVideo.contains(removeDuplicate(urllist)
                            .get(position))) {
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
     * Same order-keeping deduplication as in ImageAdapter: the argument is cleared, refilled from
     * a LinkedHashSet and returned, so [x, y, x] becomes [x, y].
     */
    public ArrayList<String> removeDuplicate(ArrayList<String> list) {

        Set set = new LinkedHashSet(); // Set 集合特性是无重复，有顺序
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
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
     * Rounds dp to the nearest pixel: 20 dp at density 1.5 gives 30.5, which the cast truncates to
     * 30.
     */
    int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
