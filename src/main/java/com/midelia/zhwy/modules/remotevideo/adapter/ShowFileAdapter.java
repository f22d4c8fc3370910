/*
 * Shows local media files in a grid, with mType 1 for photos and 2 for videos; both use the same
 * cell layout. Each cell shows the file's modified time and, for videos, its duration, and a tap
 * opens the photo or video viewer with the whole path list. setIsShowDelete(true) puts a delete
 * mark on every cell. A confirmed deletion removes the file from disk and the media store and
 * drops the item from the item list and both viewer lists at the same index. It then rebinds all
 * rows so their captured positions match the shortened list.
 */
package com.midelia.zhwy.modules.remotevideo.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.midelia.zhwy.R;
import com.midelia.lib.bell.PictureViewerActivity;
import com.midelia.lib.bell.VideoViewerActivity;
import com.midelia.zhwy.modules.webapi.CommonEventHandler;
import com.midelia.zhwy.vo.MediaFileItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The value 1 selects photo behaviour and 2 selects video behaviour, in both create and bind;
     * other values create no holder.
     */
    private int mType;
    private List<MediaFileItem> mFileItemList;
    private int mScreenWidth;
    /**
     * Changed only through setIsShowDelete, so a full rebind always follows a change.
     */
    private boolean isShowDelete;
    /**
     * Holds paths in item order, so index i matches item i; the viewer pairs this list with the
     * position extra.
     */
    final ArrayList<String> urllist = new ArrayList<>();
    final ArrayList<String> titlelist = new ArrayList<>();

    /**
     * The caller's list is stored as it is, so removals made during deletion also change the
     * caller's list object.
     */
    public ShowFileAdapter(Context context, int type, List<MediaFileItem> fileItemList) {
        mContext = context;
        mType = type;
        mFileItemList = fileItemList;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        // The viewer lists are built from the initial items and are kept in step on each delete.
        for (int i = 0; i < fileItemList.size(); i++) {
            urllist.add(fileItemList.get(i).getmFilePath());
            // Every photo gets the same fixed title, and any type other than 1 takes the fixed
            // video title.
            if (type==1){
                titlelist.add("照片文件");
            }else {
                titlelist.add("视频文件_");
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        // Types 1 and 2 inflate the same layout; any other mType leaves viewHolder null.
        switch (mType) {
            case 1:
                // With a null root, the layout's root layout_ attributes are not turned into
                // layout params, so RecyclerView supplies default ones.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.showfile_grid_item_layout, null, false);
                viewHolder = new GridViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.showfile_grid_item_layout, null, false);
                viewHolder = new GridViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItem returns null for a position outside the list, and the row is then left as it
        // was.
        final MediaFileItem fileItem = getItem(position);
        if (fileItem != null) {
            switch (mType) {
                case 1:
                    GridViewHolder albumHolder = (GridViewHolder) holder;
                    // The modified time is a string of seconds; timeStampToStr formats it.
                    albumHolder.tvTime.setText(timeStampToStr(mFileItemList.get(position).getFileModified()));
                    // Visibility is set on every bind because the holder may have been recycled
                    // from a row bound in the other mode.
                    albumHolder.deleteImage.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
                    if (isShowDelete) {
                        albumHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(mContext).setMessage("是否删除文件？")
                                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Order matters here. deleteFile reads the path from
                                                // mFileItemList, so it must run before the item is
                                                // removed. The three removals use the same index, so
                                                // urllist and titlelist stay aligned with the items.
                                                deleteFile(position);
                                                mFileItemList.remove(position);
                                                urllist.remove(position);
                                                titlelist.remove(position);
                                                // Passing true keeps delete mode on, and its
                                                // notifyDataSetChanged rebinds every row so each
                                                // listener captures its new position. For example,
                                                // after deleting item 2 of 5, the former item 3
                                                // rebinds as position 2.
                                                setIsShowDelete(true);
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                            }

                        });
                    }else {
                        albumHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The viewer receives the tapped index with both lists, plus the
                                // CommonEventHandler.BUILD_TYPE extra set to the literal shown.
                                bundle.putInt("position", position);
                                intent.putStringArrayListExtra("urllist", urllist);
                                intent.putStringArrayListExtra("titlelist", titlelist);
                                intent.putExtras(bundle);
                                intent.putExtra(CommonEventHandler.BUILD_TYPE, "yyb");
                                intent.setClass(mContext, PictureViewerActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    }

                    //加载图片
                    Glide.with(mContext)
                            .load(fileItem.getmFilePath())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(albumHolder.mIcon);
                    break;
                case 2:
                    final GridViewHolder videoHolder = (GridViewHolder) holder;
                    // The play icon and duration are made visible only in this video branch.
                    videoHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                    videoHolder.tvLenth.setVisibility(View.VISIBLE);
                    videoHolder.tvLenth.setText(mFileItemList.get(position).getFileDuration());
                    videoHolder.tvTime.setText(timeStampToStr(mFileItemList.get(position).getFileModified()));
                    videoHolder.deleteImage.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
                    if (isShowDelete){
                        // The thumbnail is disabled in delete mode and re-enabled otherwise. Both
                        // branches set it because holders are recycled across modes.
                        videoHolder.mIcon.setEnabled(false);
                        videoHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(mContext).setMessage("是否删除文件？")
                                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Follows the same deletion sequence as the photo
                                                // branch: file and media-store row first, then the
                                                // three list removals at one index, then a full
                                                // rebind.
                                                deleteFile(position);
                                                mFileItemList.remove(position);
                                                urllist.remove(position);
                                                titlelist.remove(position);
                                                setIsShowDelete(true);
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                            }

                        });
                    }else {
                        videoHolder.mIcon.setEnabled(true);
                        videoHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                intent.putStringArrayListExtra("urllist", urllist);
                                intent.putStringArrayListExtra("titlelist", titlelist);
                                intent.putExtras(bundle);
                                intent.putExtra(CommonEventHandler.BUILD_TYPE, "yyb");
                                intent.setClass(mContext, VideoViewerActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    }

                    // Loads the thumbnail from a file URI built from the item's path, with a
                    // cross-fade.
                    Glide.with(mContext)
                            .load(Uri.fromFile(new File(fileItem.getmFilePath())))
                            .crossFade()
                            .into(videoHolder.mIcon);
                    break;
            }

        }
    }

    /**
     * 删除手机本地文件
     */
    private void deleteFile(int position) {
        //删除单个文件
        String Url = mFileItemList.get(position).getmFilePath();
        // The media-store cleanup below runs whatever value delete returns.
        File file = new File(Url);
        file.delete();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = mContext.getContentResolver();

        // Matches rows of the external images table whose DATA column equals the path. The path is
        // bound as a selection argument rather than joined into the clause.
        String where = MediaStore.Images.Media.DATA + "=?";
        //删除媒体库记录
        mContentResolver.delete(uri, where, new String[]{Url});

        // From KitKat on, only this path is rescanned, and the completion callback broadcasts a
        // scan request for the URI the scanner reports. Before KitKat, a media-mounted broadcast
        // for the external storage root triggers a full rescan; apps cannot send that broadcast
        // from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(mContext, new String[]{Url}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            mContext.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Returns null instead of throwing for any index outside 0 to count - 1. That includes a null
     * list, since the count is then 0.
     */
    public MediaFileItem getItem(int position) {
        return position >= 0 && position < getItemCount() ? mFileItemList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mFileItemList == null ? 0 : mFileItemList.size();
    }

    /**
     * Every call triggers notifyDataSetChanged, so all rows rebind with the new mode and current
     * positions. It is also the refresh step after each deletion.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    /**
     * One holder serves both types; ivPlayIcon and tvLenth are filled only for videos.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlayIcon;
        ImageView mIcon;
        ImageView deleteImage;
        TextView tvLenth;
        TextView tvTime;

        public GridViewHolder(View itemView) {
            super(itemView);
            ivPlayIcon = (ImageView) itemView.findViewById(R.id_2.iv_play_icon);
            mIcon = (ImageView) itemView.findViewById(R.id_2.iv);
            deleteImage = (ImageView) itemView.findViewById(R.id_2.delete_markView);
            tvLenth = (TextView) itemView.findViewById(R.id_2.tv_lenth);
            tvTime = (TextView) itemView.findViewById(R.id_2.tv_time);
        }
    }

    /**
     * 时间戳（秒）转换成日期格式字符串
     */
    public static String timeStampToStr(String timeStamp) {
        // Parses the string as seconds since the epoch and multiplies by 1000 for Date's
        // milliseconds; for example, "1500" becomes 1,500,000 ms. A null or non-numeric string
        // throws NumberFormatException.
        Long timeStamps = Long.valueOf(timeStamp);
        String date = "";
        // A fresh formatter per call means no instance is shared between threads, since
        // SimpleDateFormat is not thread-safe. It formats in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sdf.format(new Date(timeStamps * 1000L));
        return date;
    }

}
