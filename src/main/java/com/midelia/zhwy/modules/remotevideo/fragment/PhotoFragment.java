/*
 * On each resume, clears the shown results and starts a background thread that walks the Snapshot
 * folder's time folders and the house folders inside them. The walk deletes empty time folders and
 * any house entry that is a file or an empty folder. It builds one CommunityBean per house entry,
 * holding ImageBeans for the image files found there. The result goes to myHandler as message 1
 * when the Snapshot folder exists, or message 2 when it does not. The handler then either sets a
 * new InfoAdapter or shows the empty view.
 */
package com.midelia.zhwy.modules.remotevideo.fragment;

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

import com.midelia.lib.bell.bean.CommunityBean;
import com.midelia.lib.bell.bean.ImageBean;
import com.midelia.lib.bell.fragment.BaseFragment;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.remotevideo.adapter.InfoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists snapshot images under SelrorelCamaras/Snapshot, grouped first by time folder and then by
 * house folder, and shows an empty view when nothing is found.
 */
public class PhotoFragment extends BaseFragment {
    private static final String TAG = "PhotoFragment";
    View mView;
    LinearLayout llEmptView;
    RecyclerView recycleview;
    TextView tvtip;
    /**
     * Rebuilt by myHandler every time a non-empty scan result arrives.
     */
    private InfoAdapter mInfoAdapter;
    ArrayList<String> list = new ArrayList<>();
    /**
     * Replaced by myHandler with the list from each scan, and cleared in onResume before a rescan.
     */
    List<Object> mBeanList = new ArrayList<>();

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
        // The view is inflated once; later calls return the same view with the same child
        // references.
        if (mView == null) {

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

        // Results from an earlier resume are dropped before rescanning, and the adapter is
        // notified only if an earlier scan created one.
        if (mBeanList.size() > 0) {

            mBeanList.clear();
            if (mInfoAdapter != null) {
                mInfoAdapter.notifyDataSetChanged();
            }
        }

        if (recycleview!=null){
            recycleview.removeAllViews();
        }

        // The scan does file listing and deletion, so it runs off the calling thread and reports
        // back only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();

            }
        }).start();

    }

    private void scan() {

        list.clear();
        List<Object> beanList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/SelrorelCamaras/Snapshot");
        // A missing Snapshot folder, or a path that is a plain file, leads to message 2 with an
        // empty list.
        if (file.isDirectory()) {

            // listFiles returns null if the folder cannot be read, so an empty array is used then.
            for (File tmpFile : file.listFiles() != null ? file.listFiles() : new File[0]) {

                //tmpFiles是时间目录下的文件，
                if (tmpFile.isDirectory()) {

                    //如果时间目录当中没有文件，就把时间目录清掉
                    if (tmpFile.list().length <= 0) {

                        // An empty time folder is deleted and adds nothing to the result.
                        tmpFile.delete();
                    } else {
                        Log.d("tag", "===时间目录" + tmpFile.getName() + tmpFile.list().length);

                        for (File tmpFiles : tmpFile.listFiles()) {

                            List<Object> imageBeanList = new ArrayList<>();

                            //tmpFiles是每一个小区的目录
                            Log.d("tag", "===小区目录" + tmpFiles.getName());

                            // A house entry that is a plain file or an empty folder is deleted
                            // here, but it still gets a CommunityBean below with an empty image
                            // list.
                            if (!tmpFiles.isDirectory() || tmpFiles.list().length <= 0) {
                                tmpFiles.delete();
                            }

                            // After a successful delete, isDirectory is false, so a removed entry
                            // is not listed.
                            if (tmpFiles.isDirectory()) {

                                File file1[] = tmpFiles.listFiles();

                                for (File tmpItem : file1) {
                                    //tmpItem是每个小区目录下面的文件
                                    Log.d("tag", tmpFiles.getName() + "===小区目录下的文件" + tmpItem.getName());

                                    String path = tmpItem.getAbsolutePath();

                                    // The extension match is case-sensitive, so a name ending in
                                    // .JPG is skipped.
                                    if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                                        //这些对ImageBean实体类来赋值

                                        String time="00:00";

                                        // The time is cut from 12 characters after the first
                                        // underscore up to 7 characters before the end. For
                                        // example, "ab_0123456789ABCDEFGHIJ.jpg" has 27 characters
                                        // and its underscore at index 2, so this is substring(14,
                                        // 20), which gives "BCDEFG". The start must not pass the
                                        // end, or substring throws.
                                        if (tmpItem.getName()!=null&&tmpItem.getName().length()>20) {
                                            time = tmpItem.getName().substring(tmpItem.getName().indexOf("_") + 12, tmpItem.getName().length() - 7);
                                        }

                                        // The ImageBean arguments are in the order path, name,
                                        // time; VideoInfo in VideoFragment takes the name first.
                                        ImageBean imageBean = new ImageBean(path,tmpItem.getName(),time);

                                        imageBeanList.add(imageBean);
                                    }

                                }


                            }

                            CommunityBean bean = new CommunityBean();

                            // The time folder's name is used as the time and the house entry's
                            // name as the house.
                            bean.setTime(tmpFile.getName());
                            bean.setHouse(tmpFiles.getName());
                            Log.d("tag", tmpFiles.getName() + "===小区目录下的文件数量" + imageBeanList.size());
                            bean.setImgList(imageBeanList);
                            beanList.add(bean);



                        }


                    }
                }
            }

            // Message 1 is sent even when no beans were built, and the handler then shows the
            // empty view.
            Message message = new Message();
            message.what = 1;
            message.obj = beanList;
            myHandler.sendMessage(message);

        } else {

            Message message = new Message();
            message.what = 2;
            message.obj = beanList;
            myHandler.sendMessage(message);

        }

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and the
     * view updates below run on that thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The scanned list replaces mBeanList for both message codes, so the next onResume
            // clears this list.
            mBeanList = (List<Object>) msg.obj;

            switch (msg.what) {
                case 1:

                    Log.d(TAG, "handleMessage: " + mBeanList.size());
                    // When the list is empty, the previous adapter stays attached and only the
                    // empty view is shown.
                    if (mBeanList.isEmpty() || mBeanList.size() == 0) {
                        Log.d(TAG, "handleMessage: 列表为null");
                        llEmptView.setVisibility(View.VISIBLE);

                    } else {

                        llEmptView.setVisibility(View.GONE);
                        // The adapter is given mBeanList itself, the same list that onResume later
                        // clears.
                        mInfoAdapter = new InfoAdapter(getActivity(), mBeanList);
                        recycleview.setAdapter(mInfoAdapter);

                    }
                    break;

                case 2:
                    // mBeanList is empty at this point, because the scan added nothing, so the
                    // empty view is shown.
                    if (mBeanList.isEmpty() || mBeanList.size() == 0) {
                        Log.d(TAG, "handleMessage: 列表为null");
                        llEmptView.setVisibility(View.VISIBLE);

                    }

                    break;
            }

            super.handleMessage(msg);
        }
    };

}
