/*
 * Runs the same walk as PhotoFragment over the Record folder, deleting empty folders and building
 * one CommunityBean per house entry. Each bean holds VideoInfo items for the .mp4 files in that
 * entry. The handler differs from PhotoFragment's: message 1 clears and refills a single mBeanList
 * before handing it to a new ViedioInfoAdapter. Message 2 carries no list and only shows the empty
 * view while mBeanList is empty.
 */
package com.midelia.zhwy.modules.remotevideo.fragment;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelia.lib.bell.bean.CommunityBean;
import com.midelia.lib.bell.bean.VideoInfo;
import com.midelia.lib.bell.fragment.BaseFragment;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.remotevideo.adapter.ViedioInfoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Same scan as PhotoFragment, but under SelrorelCamaras/Record, keeping only .mp4 files as
 * VideoInfo items. It reuses the photo layout and empty view.
 */
public class VideoFragment extends BaseFragment {
    View mView;

    LinearLayout llEmptView;
    RecyclerView recycleview;
    TextView tvTip;
    private ViedioInfoAdapter mAdapter;


    /**
     * The same list object stays in place for the fragment's life; the handler clears and refills
     * it, and it is passed to each ViedioInfoAdapter.
     */
    List<Object> mBeanList = new ArrayList<>();
    ArrayList<String> list = new ArrayList<>();


    @Override
    public View initView() {
        // Inflated once and reused, including the empty view from the shared photo layout.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.lay_photo_fragemt, null);


            tvTip = (TextView) mView.findViewById(R.id.tv_nodataTip);
            recycleview = (RecyclerView) mView.findViewById(R.id.recyclerview);
            llEmptView = (LinearLayout) mView.findViewById(R.id.ll_emptView);
            recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        }
        return mView;

    }


    @Override
    public void initData() {


    }


    @Override
    public void onResume() {
        super.onResume();
        // Earlier results are dropped before rescanning; the adapter is notified only if an
        // earlier scan created one.
        if (mBeanList.size() > 0) {

            mBeanList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        if (recycleview != null) {
            recycleview.removeAllViews();
        }

        // The file walk and deletions run off the calling thread, and the results come back
        // through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();

            }
        }).start();
    }


    private void scan() {
        list.clear();
        List<Object> scanned = new ArrayList<>();

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/SelrorelCamaras/Record");

        // A missing Record folder leads to message 2, with no list attached.
        if (file.isDirectory()) {

            // listFiles returns null if the folder cannot be read; that is treated as an empty folder.
            for (File tmpFile : file.listFiles() != null ? file.listFiles() : new File[0]) {

                //tmpFiles是时间目录下的文件，
                if (tmpFile.isDirectory()) {
                    //如果时间目录当中没有文件，就把时间目录清掉
                    if (tmpFile.list().length <= 0) {
                        // An empty time folder is deleted and adds no bean.
                        tmpFile.delete();
                    } else {
                        Log.d("tag", "===时间目录" + tmpFile.getName() + tmpFile.list().length);

                        for (File tmpFiles : tmpFile.listFiles()) {

                            List<Object> imageBeanList = new ArrayList<>();


                            //tmpFiles是每一个小区的目录
                            Log.d("tag", "===小区目录" + tmpFiles.getName());

                            // A plain file or an empty folder is deleted, yet it still gets a
                            // CommunityBean below with an empty list.
                            if (!tmpFiles.isDirectory() || tmpFiles.list().length <= 0) {

                                tmpFiles.delete();
                            }

                            if (tmpFiles.isDirectory()) {

                                File file1[] = tmpFiles.listFiles();

                                for (File tmpItem : file1) {
                                    //tmpItem是每个小区目录下面的文件
                                    Log.d("tag", tmpFiles.getName() + "===小区目录下的文件" + tmpItem.getName());

                                    String path = tmpItem.getAbsolutePath();

                                    // Only a lowercase .mp4 suffix is kept; other files in the
                                    // folder are skipped.
                                    if (path.endsWith(".mp4")) {
                                        //这些对VideoInfo实体类来赋值

                                        String time = "00:00";
                                        // Same cut as in PhotoFragment:
                                        // "ab_0123456789ABCDEFGHIJ.mp4" has 27 characters, giving
                                        // substring(14, 20), which is "BCDEFG".
                                        if (tmpItem.getName() != null && tmpItem.getName().length() > 20) {
                                            time = tmpItem.getName().substring(tmpItem.getName().indexOf("_") + 12, tmpItem.getName().length() - 7);
                                        }


                                        // The VideoInfo arguments are in the order name, path,
                                        // time, unlike ImageBean.
                                        VideoInfo videoInfo = new VideoInfo(tmpItem.getName(), path, time);
                                        imageBeanList.add(videoInfo);


                                    }

                                }


                            }
                            // One bean is added per entry of the time folder, even when no .mp4
                            // file was found.
                            CommunityBean bean = new CommunityBean();

                            bean.setTime(tmpFile.getName());
                            bean.setHouse(tmpFiles.getName());
                            Log.d("tag", tmpFiles.getName() + "===小区目录下的文件数量" + imageBeanList.size());

                            bean.setImgList(imageBeanList);

                            scanned.add(bean);


                        }


                    }
                }
            }

            Message message = new Message();
            message.what = 1;
            message.obj = scanned;
            myHandler.sendMessage(message);

        } else {

            // No obj is set, so case 2 must not read msg.obj.
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);

        }
    }

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {

                case 1:
                    // Clearing and then calling addAll keeps the same list object rather than
                    // replacing it.
                    mBeanList.clear();
                    mBeanList.addAll((List<Object>) msg.obj);

                    // An empty result notifies the old adapter, if any, and shows the empty view
                    // instead of building a new adapter.
                    if (mBeanList.isEmpty()) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        llEmptView.setVisibility(View.VISIBLE);
                        //没有数据的处理

                    } else {
                        llEmptView.setVisibility(View.GONE);

                        // A new adapter is built on each non-empty result, over the same
                        // mBeanList.
                        mAdapter = new ViedioInfoAdapter(getActivity(), mBeanList);
                        recycleview.setAdapter(mAdapter);
                    }
                    break;

                case 2:
                    // mBeanList is normally empty here, because onResume cleared it before the
                    // scan started.
                    if (mBeanList.isEmpty() || mBeanList.size() == 0) {

                        llEmptView.setVisibility(View.VISIBLE);

                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };


}
