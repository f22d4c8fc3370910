/*
 * Shows a two-page history screen: a ViewPager holds a photo fragment and a video fragment,
 * switched by swiping or by tapping the tab labels. Delete mode is tracked by the boolean isCheck
 * in the isCheckShow preferences. It is set true when the delete icon is tapped, and false on
 * create, on page change, and after a confirmed delete or an empty selection. Selected paths live
 * in the static lists ImageAdapter.mSelectedImage and VideoAdaper.mSelectedVideo. Confirming a
 * deletion removes each file and its media store row through delephoto, clears the list and
 * refreshes the pages.
 */
package com.midelia.lib.bell;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midelia.lib.bell.adapter.ImageAdapter;
import com.midelia.lib.bell.adapter.VideoAdaper;
import com.midelia.lib.bell.fragment.PhotoFragment;
import com.midelia.lib.bell.fragment.VideoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LocalResourcesActivity extends AppCompatActivity{
    // 定义ViewPager对象
    private ViewPager viewPager;
    /**
     * Built in initVPager and null before that, which is why the delete and reset paths check it
     * before refreshing.
     */
    private MyPagerAdapter mMyPagerAdapter;
    private PhotoFragment chat;
    private VideoFragment friend;
    private TextView tv_title;
    private ImageView iv_back;
    private ImageView iv_deletet;
    private TextView tv_File_Delet;
    private ImageView cursorIv;
    private TextView bgTab01;
    private TextView bgTab02;
    private TextView tab01;
    private TextView tab02;
    private TextView[] titles;
    /**
     * Horizontal start of the tab cursor, a quarter of the screen width, set in initImageView.
     */
    private int offset = 0;
    /**
     * Pixel width of the cursor drawable, decoded once in initImageView.
     */
    private int lineWidth;
    // 当前页卡编号index
    private int current_index = 0;
    private List<View> listViews; // Tab页面列表
    private static final int TAB_0 = 0;
    private static final int TAB_1 = 1;
    /**
     * 标签页个数
     */
    private static final int TAB_COUNT = 2;
    // 定义一个集合用来装viewPager的每一页
    List<Fragment> mFragmentList = new ArrayList<Fragment>();
    FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment manager handed to the pager adapter in initVPager.
        mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_main);
        // Each opening starts outside delete mode, whatever value the flag was left at before.
        SharedPreferences sharedPreferences = getSharedPreferences(
                "isCheckShow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isCheck", false);
        editor.apply();

        // Order matters here. initUI finds the views the other two methods use, and initImageView
        // sets offset and lineWidth before initVPager's page listener reads them at creation.
        initUI();
        initImageView();
        initVPager();

    }


    private void initUI() {

        bgTab01 = (TextView) findViewById(R.id.bg_tab01);
        bgTab02 = (TextView) findViewById(R.id.bg_tab02);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        cursorIv = (ImageView) findViewById(R.id.iv_tab_bottom_img);
        tab01 = (TextView) findViewById(R.id.tv01);
        tab02 = (TextView) findViewById(R.id.tv02);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_deletet = (ImageView) findViewById(R.id.iv_delett);
        tv_File_Delet = (TextView) findViewById(R.id.tv_file_delet);
        tv_title.setText("历史记录");

        bgTab01.setVisibility(View.VISIBLE);
        bgTab02.setVisibility(View.GONE);

        tab01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only when another page is showing, so tapping the active tab does
                // nothing.
                if (viewPager.getCurrentItem() != 0)
                    viewPager.setCurrentItem(0);
            }
        });

        tab02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 1)
                    viewPager.setCurrentItem(1);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalResourcesActivity.this.finish();
            }
        });

        // Enters delete mode: the flag is set true, and the trash icon is replaced by the delete
        // text, which then runs the deletion.
        iv_deletet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "isCheckShow", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isCheck", true);
                editor.apply();
                tv_title.setText("选择项目");
                iv_deletet.setVisibility(View.GONE);
                tv_File_Delet.setVisibility(View.VISIBLE);
            }
        });
        tv_File_Delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "====shuliang" + ImageAdapter.mSelectedImage.size());
                Log.d("tag", "====shuliang" + VideoAdaper.mSelectedVideo.size());
                // Image selections are checked first. When both lists hold entries, this tap
                // deletes only the images and leaves the video selection in place.
                if (ImageAdapter.mSelectedImage.size() > 0) {
                    new AlertDialog.Builder(LocalResourcesActivity.this).setMessage("是否删除所选文件？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // Deletes each selected path in list order. The list is cleared only
                            // after the loop, so indexes stay valid while it runs.
                            for (int w = 0; w < ImageAdapter.mSelectedImage.size(); w++) {
                                delephoto(ImageAdapter.mSelectedImage.get(w));
                            }
                            // Because getItemPosition returns POSITION_NONE, this makes the pager
                            // re-add every page, so each fragment rebuilds its view without the
                            // deleted files.
                            if (mMyPagerAdapter != null) {
                                mMyPagerAdapter.notifyDataSetChanged();
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("isCheckShow",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            editor.putBoolean("isCheck", false);
                            editor.apply();
                            tv_title.setText("历史记录");
                            iv_deletet.setVisibility(View.VISIBLE);
                            tv_File_Delet.setVisibility(View.GONE);
                            ImageAdapter.mSelectedImage.clear();
                            Toast.makeText(LocalResourcesActivity.this,"删除成功！",Toast.LENGTH_SHORT).show();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel only restores the title and icons; the selected paths stay in the
                        // list.
                        public void onClick(final DialogInterface dialog, int which) {
                            tv_title.setText("历史记录");
                            iv_deletet.setVisibility(View.VISIBLE);
                            tv_File_Delet.setVisibility(View.GONE);
                        }
                    }).show();
                } else if (VideoAdaper.mSelectedVideo.size() > 0) {
                    new AlertDialog.Builder(LocalResourcesActivity.this).setMessage("是否删除所选文件？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            for (int w = 0; w < VideoAdaper.mSelectedVideo.size(); w++) {
                                delephoto(VideoAdaper.mSelectedVideo.get(w));
                            }
                            if (mMyPagerAdapter != null) {
                                mMyPagerAdapter.notifyDataSetChanged();
                            }
                            SharedPreferences sharedPreferences = getSharedPreferences("isCheckShow",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences
                                    .edit();
                            editor.putBoolean("isCheck", false);
                            editor.apply();
                            tv_title.setText("历史记录");
                            iv_deletet.setVisibility(View.VISIBLE);
                            tv_File_Delet.setVisibility(View.GONE);
                            VideoAdaper.mSelectedVideo.clear();
                            Toast.makeText(LocalResourcesActivity.this,"删除成功！",Toast.LENGTH_SHORT).show();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            tv_title.setText("历史记录");
                            iv_deletet.setVisibility(View.VISIBLE);
                            tv_File_Delet.setVisibility(View.GONE);
                        }
                    }).show();
                } else {
                    // Nothing is selected, so this simply leaves delete mode.
                    SharedPreferences sharedPreferences = getSharedPreferences("isCheckShow",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences
                            .edit();
                    editor.putBoolean("isCheck", false);
                    editor.apply();
                    tv_title.setText("历史记录");
                    iv_deletet.setVisibility(View.VISIBLE);
                    tv_File_Delet.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Example: on a 1080-pixel-wide screen, offset is 1080 / 2 / 2 = 270, so the cursor image is
     * drawn 270 pixels from its left edge. Integer division drops any remainder, so 1082 also
     * gives 270.
     */
    private void initImageView() {
        // 获取图片的宽度
        lineWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_orange_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取手机的宽度
        // 计算ImageView要偏移的距离
        int screenW = dm.widthPixels;
        offset = (screenW / 2 / 2);

        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorIv.setImageMatrix(matrix);// 设置动画初始位置

    }

    private void initVPager() {
        chat = new PhotoFragment();
        friend = new VideoFragment();
        // 将页面加入集合
        mFragmentList.add(chat);
        mFragmentList.add(friend);
        // 初始化MyPagerAdapter
        mMyPagerAdapter = new MyPagerAdapter(mFragmentManager, mFragmentList);
        // tab页面适配器
        viewPager.setAdapter(mMyPagerAdapter);
        // Page 0 is shown first, matching the tab highlight that initUI sets.
        viewPager.setCurrentItem(0);
        // 预加载所有标签页
        titles = new TextView[]{this.tab01, this.tab02};
        viewPager.setOffscreenPageLimit(titles.length);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int one = offset * 2 + lineWidth;// 两个相邻页面的偏移量

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Either page change swaps the highlighted tab background and calls reset, so a
                // selection or delete mode from one tab never carries over to the other.
                switch (position) {
                    case TAB_0:
                        bgTab01.setVisibility(View.VISIBLE);
                        bgTab02.setVisibility(View.GONE);
                        tv_title.setText("历史记录");
                        reset();
                        break;
                    case TAB_1:
                        bgTab01.setVisibility(View.GONE);
                        bgTab02.setVisibility(View.VISIBLE);
                        tv_title.setText("历史记录");
                        reset();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    /**
     * Leaves delete mode completely. It empties both static selection lists (skipping null or
     * already empty ones), restores the trash icon, refreshes the pages and writes isCheck as
     * false.
     */
    public void reset() {
        if (ImageAdapter.mSelectedImage != null && ImageAdapter.mSelectedImage.size() > 0) {
            ImageAdapter.mSelectedImage.clear();
        }
        if (VideoAdaper.mSelectedVideo != null && VideoAdaper.mSelectedVideo.size() > 0) {
            VideoAdaper.mSelectedVideo.clear();
        }
        iv_deletet.setVisibility(View.VISIBLE);
        tv_File_Delet.setVisibility(View.GONE);
        // 要刷新适配器
        if (mMyPagerAdapter != null) {
            mMyPagerAdapter.notifyDataSetChanged();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("isCheckShow",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences
                .edit();
        editor.putBoolean("isCheck", false);
        editor.apply();
    }

    /**
     * Serves the pre-built fragments by position. It shares the activity's mFragmentList rather
     * than copying it, because the constructor replaces its own empty list with the one passed in.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> mList = new ArrayList<Fragment>();

        public MyPagerAdapter(FragmentManager fm,
                              List<Fragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {

            // A null list yields zero pages instead of an exception.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager every page may have changed, so notifyDataSetChanged makes it remove
            // and re-add each page rather than keep the current views.
            return POSITION_NONE;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Removes one file by absolute path in three steps. It deletes the file from storage, deletes
     * the row whose DATA column equals the path from the media store's images table, and then
     * makes the media scanner notice the change.
     */
    public void delephoto(String Url){
        File file = new File(Url);
        file.delete(); // 实现删除
        //刷新多媒体库
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();

        String where = MediaStore.Images.Media.DATA + "=?";
        mContentResolver.delete(uri, where, new String[]{Url});
        // From API 19, only this path is rescanned, and once the scan finishes a scan-file
        // broadcast carries the resulting uri. Older versions instead broadcast a media-mounted
        // event for the whole external storage root.
        if (Build.VERSION.SDK_INT>=19){
            MediaScannerConnection.scanFile(this, new String[] {
                            Url },
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            sendBroadcast(mediaScanIntent);
                        }
                    });
        }else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
        }
    }
}
