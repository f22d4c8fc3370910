/*
 * Lists the images found under a Snapshot folder on external storage, grouped by outer folder and
 * then by each child entry inside it. Every onResume clears the shown list and starts a new thread
 * that runs scan. scan walks the folders, deletes empty ones, and builds one As per child entry
 * holding its image beans. It hands the result to myHandler as a Message, so the list and the
 * views are changed only in handleMessage. initView must have run before a message is handled,
 * because handleMessage uses the views that initView looks up.
 */
package com.midelia.lib.bell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelia.lib.bell.R;
import com.midelia.lib.bell.adapter.InfoAdapter;
import com.midelia.lib.bell.bean.As;
import com.midelia.lib.bell.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    private static final String TAG = "PhotoFragment";
    View mView;
    RecyclerView recycleview;
    TextView tvtip;
    LinearLayout llEmptView;
    private InfoAdapter mInfoAdapter;
    ArrayList<String> list = new ArrayList<>();
    /**
     * This is the list passed to each InfoAdapter, and it is changed in place rather than
     * replaced.
     */
    List<Object> mBeanList = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. scan, on its worker thread, only posts messages here and never touches
     * views itself.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries scan's List<Object> in obj. The old items are dropped and any
                // existing adapter is notified before the new content is shown.
                case 1:
                    mBeanList.clear();
                    mBeanList.addAll((List<Object>) msg.obj);
                    if (mInfoAdapter != null) {
                        mInfoAdapter.notifyDataSetChanged();
                    }
                    Log.d(TAG, "handleMessage: " + mBeanList.size());
                    // An empty result shows the placeholder. Otherwise a new InfoAdapter is built
                    // over mBeanList and installed, replacing any earlier one.
                    if (mBeanList.isEmpty() || (mBeanList.size() == 0)) {
                        Log.d(TAG, "handleMessage: 列表为null");
                        llEmptView.setVisibility(View.VISIBLE);
                    } else {
                        llEmptView.setVisibility(View.GONE);
                        mInfoAdapter = new InfoAdapter(getActivity(), mBeanList);
                        recycleview.setAdapter(mInfoAdapter);
                    }
                    break;
                // what 2 means the Snapshot folder was not a directory. The list is left
                // untouched, and the placeholder is shown only when nothing is listed.
                case 2:
                    if (mBeanList.isEmpty() || (mBeanList.size() == 0)) {
                        Log.d(TAG, "handleMessage: 列表为null");
                        llEmptView.setVisibility(View.VISIBLE);
                    }
                    break;
        }
        super.handleMessage(msg);
    }
};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initView() {
        if (mView == null) {
            // The view is inflated once and returned again on later calls, so the child views
            // found here stay the same objects.
            mView = LayoutInflater.from(getContext()).inflate(R.layout.lay_photo_fragemt, null);
            tvtip = (TextView) mView.findViewById(R.id.tv_nodataTip);
            llEmptView = (LinearLayout) mView.findViewById(R.id.ll_emptView);
            recycleview = (RecyclerView) mView.findViewById(R.id.recyclerview);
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
        // Old results are cleared before a rescan so stale entries are not shown while the new
        // thread works, and the adapter is told so it drops the removed items.
        if (mBeanList.size() > 0) {
            mBeanList.clear();
            if (mInfoAdapter != null) {
                mInfoAdapter.notifyDataSetChanged();
            }
        }
        if (recycleview != null) {
            recycleview.removeAllViews();
        }
        // Each resume starts a fresh thread, because scan does file I/O and posts its result back
        // instead of updating views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }).start();

    }


    private void scan() {
        list.clear();
        List<Object> beans = new ArrayList<>();
        // The folder is resolved under the external storage root on each scan. If it is missing or
        // not a directory, only message 2 is sent.
        File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/SelrorelCamaras/Snapshot");
        if (directory.isDirectory()) {
            // Outer entries that are plain files are skipped. Empty outer directories are deleted
            // and skipped, so each scan prunes them.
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
                    // A child that is a plain file or an empty directory is deleted here.
                    if (!house.isDirectory() || house.list().length <= 0) {
                        house.delete();
                    }
                    // an entry is still added for a removed or non-directory entry, with an empty list
                    if (house.isDirectory()) {
                        File[] houseEntries = house.listFiles();
                        for (File file : houseEntries) {
                            Log.d("tag", house.getName() + "===小区目录下的文件" + file.getName());
                            String path = file.getAbsolutePath();
                            // endsWith is case-sensitive, so only names ending in lower-case .jpg,
                            // .jpeg or .png become beans, and all other files are ignored.
                            if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                                // Names of 20 characters or fewer keep "00:00". Longer names yield
                                // the text from 12 characters past the first underscore up to the
                                // seventh-last character. For example, a 30-character name with
                                // its first underscore at index 3 gives substring(15, 23), the 8
                                // characters at indexes 15 to 22.
                                String time = "00:00";
                                if (file.getName() != null && file.getName().length() > 20) {
                                    time = file.getName().substring(file.getName().
                                                    indexOf("_") + 12
                                            , file.getName().length() - 7);
                                }
                                ImageBean imageBean = new ImageBean(path, file.getName(), time);
                                imageBeanList.add(imageBean);
                            }
                        }
                    }
                    // Each child entry yields one As: the outer folder's name goes to setTime, the
                    // child's name to setHouse, and the collected beans to setImgList.
                    As as = new As();
                    as.setTime(dirs.getName());
                    as.setHouse(house.getName());
                    Log.d("tag", house.getName() + "===小区目录下的文件数量" + imageBeanList.size());
                    as.setImgList(imageBeanList);
                    beans.add(as);
                }

            }
            // The whole result, possibly empty, is sent at once with what 1, so the handler
            // replaces the list in one step.
            Message message = new Message();
            message.what = 1;
            message.obj = beans;
            myHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }

}
