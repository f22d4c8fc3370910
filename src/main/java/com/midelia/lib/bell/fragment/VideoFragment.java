/*
 * Lists the .mp4 files under a Record folder on external storage, grouped the same way as
 * PhotoFragment: one As per child entry of each non-empty outer folder. Each onResume clears the
 * list and starts a thread running scan, which prunes empty folders and posts its result to
 * myHandler. Only handleMessage changes mBeanList and the views, so initView must have run before
 * a message arrives. It inflates the same layout as PhotoFragment.
 */
package com.midelia.lib.bell.fragment;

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

import com.midelia.lib.bell.R;
import com.midelia.lib.bell.adapter.ViedioInfoAdapter;
import com.midelia.lib.bell.bean.As;
import com.midelia.lib.bell.bean.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    View mView;
    RecyclerView recycleview;
    TextView tvTip;
    LinearLayout llEmptView;
    private ViedioInfoAdapter mAdapter;
    /**
     * Passed to each ViedioInfoAdapter and changed only in place.
     */
    List<Object> mBeanList = new ArrayList<>();
    ArrayList<String> list = new ArrayList<>();
    /**
     * Uses the looper of the thread that creates the fragment, so results from scan's worker
     * thread are applied on that thread.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // With an empty result the old adapter is notified of the cleared list and the
                // placeholder is shown. With items, a new ViedioInfoAdapter is built over
                // mBeanList and installed, and the old adapter gets no notice.
                case 1:
                    mBeanList.clear();
                    mBeanList.addAll((List<Object>) msg.obj);
                    if(mBeanList.isEmpty()){
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        llEmptView.setVisibility(View.VISIBLE);
                    }else {
                        llEmptView.setVisibility(View.GONE);
                        mAdapter = new ViedioInfoAdapter(getActivity(), mBeanList);
                        recycleview.setAdapter(mAdapter);
                    }
                    break;
                // what 2 means the Record folder was not a directory. The placeholder appears only
                // if nothing is listed.
                case 2:
                    if (mBeanList.isEmpty() || (mBeanList.size() == 0)) {
                        Log.d("StaggeredGridLayoutManager", "handleMessage: 列表为null");
                        llEmptView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View initView() {
        if (mView == null) {
            // Inflated only on the first call; later calls return the same view and child
            // references.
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
        // Clearing before the rescan keeps stale videos off screen while the worker thread runs.
        if (mBeanList.size() > 0) {
            mBeanList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (recycleview != null) {
            recycleview.removeAllViews();
        }
        // A new thread per resume keeps the folder walk off the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }).start();

    }

    private void scan() {
        list.clear();
        // If the folder is missing or not a directory, only message 2 is sent and no folders are
        // touched.
        File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/SelrorelCamaras/Record");
        if (directory.isDirectory()) {
            List<Object> result = new ArrayList<>();
            // Plain files at this level are skipped, and empty outer directories are deleted and
            // skipped.
            for (File dirs : directory.listFiles()) {
                if (!dirs.isDirectory()) {
                    continue;
                }
                if (dirs.list().length <= 0) {
                    dirs.delete();
                    continue;
                }
                Log.d("tag", "===时间目录" + dirs.getName() + dirs.list().length);
                for (File house : dirs.listFiles()) {
                    List<Object> imageBeanList = new ArrayList<>();
                    Log.d("tag", "===小区目录" + house.getName());
                    // Plain files and empty directories among the children are deleted.
                    if (!house.isDirectory() || house.list().length <= 0) {
                        house.delete();
                    }
                    // an entry is still added for a removed or non-directory entry, with an empty list
                    if (house.isDirectory()) {
                        File[] houseEntries = house.listFiles();
                        for (File file : houseEntries) {
                            Log.d("tag", house.getName() + "===小区目录下的文件" + file.getName());
                            String path = file.getAbsolutePath();
                            // Only names ending in lower-case .mp4 become VideoInfo entries,
                            // because endsWith is case-sensitive.
                            if (path.endsWith(".mp4")) {
                                // Same cut as in PhotoFragment. A 25-character name with its first
                                // underscore at index 5 gives substring(17, 18), a single
                                // character; names of 20 characters or fewer keep "00:00".
                                String time = "00:00";
                                if (file.getName() != null && file.getName().length() > 20) {
                                    time = file.getName().substring(file.getName().
                                                    indexOf("_") + 12
                                            , file.getName().length() - 7);
                                }
                                VideoInfo videoInfo = new VideoInfo(file.getName(), path, time);
                                imageBeanList.add(videoInfo);
                            }
                        }
                    }
                    // One As per child entry, filled with the outer folder's name, the child's
                    // name and its VideoInfo list.
                    As as = new As();
                    as.setTime(dirs.getName());
                    as.setHouse(house.getName());
                    Log.d("tag", house.getName() + "===小区目录下的文件数量" + imageBeanList.size());
                    as.setImgList(imageBeanList);
                    result.add(as);
                }

            }
            // The full result goes to the handler in one message with what 1, even when it is
            // empty.
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            myHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }

}
