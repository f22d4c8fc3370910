/*
 * Loads photo or video entries from the device MediaStore on a worker thread and hands them to the
 * view through a handler. loadData shows the loading state, queries either images or videos, keeps
 * only rows whose path contains a marker folder name, and stores the result in mFileItemList. It
 * then posts a message whose handler hides the loading state and asks the view to build its list.
 * The view reads the items back through getList once initList fires.
 */
package com.midelia.zhwy.modules.remotevideo.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.remotevideo.contract.IRemoteVideoAlbumContract;
import com.midelia.zhwy.vo.MediaFileItem;

import java.util.ArrayList;
import java.util.List;

public class RemoteVideoAlbumImpl extends BasePresenterImpl implements IRemoteVideoAlbumPresenter {
    /**
     * View callbacks, and also the source of the context whose ContentResolver runs both queries.
     */
    private IRemoteVideoAlbumContract mIRemoteVideoAlbumContract;
    private ContentResolver mContentResolver;
    /**
     * Written by the worker thread and read through getList; it is null until the first load
     * assigns it.
     */
    private List<MediaFileItem> mFileItemList;

    public RemoteVideoAlbumImpl(IRemoteVideoAlbumContract loginActivity) {
        mIRemoteVideoAlbumContract = loginActivity;
        mContentResolver = mIRemoteVideoAlbumContract.getActivityContext().getContentResolver();
    }

    @Override
    public void loadData(final int type) {
        mIRemoteVideoAlbumContract.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mFileItemList = new ArrayList<MediaFileItem>();
                // Type 1 selects photos; every other value, including 0 and negatives, selects
                // videos.
                if (type == 1) {
                    mFileItemList = getAllPhoto();
                } else {
                    mFileItemList = getAllVideo();
                }

                // The message is posted only after the list has been assigned, so initList sees
                // the new items.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public List<MediaFileItem> getList() {
        return mFileItemList;
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the presenter,
     * and handleMessage runs there rather than on the worker thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; any other message code falls through and does nothing.
            switch (msg.what) {
                case 1:
                    mIRemoteVideoAlbumContract.cancelLoading();
                    mIRemoteVideoAlbumContract.initList();
                    break;
            }
        }
    };

    private List<MediaFileItem> getAllPhoto() {
        MediaFileItem fileItem;
        List<MediaFileItem> photos = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

        // Rows come back newest first, ordered by modification time descending.
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
        while (cursor.moveToNext()) {
            //取图片id
            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            String _name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String _url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            //取图片是否修改时间
            String date_modified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            fileItem = new MediaFileItem(_id, _url, _name, date_modified);
            // Only images whose file path contains remoteVideoCapture are kept; all other rows are
            // skipped.
            if (_url.contains("remoteVideoCapture")) {
                Log.e("ryze_photo", _id + " -- " + _name + " -- " + _url);
                photos.add(fileItem);
            }
        }

        cursor.close();

        return photos;
    }

    private List<MediaFileItem> getAllVideo() {
        MediaFileItem fileItem;
        List<MediaFileItem> videos = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

        Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");

        while (cursor.moveToNext()) {
            // Video rows also carry a duration, which is passed to the five-argument MediaFileItem
            // constructor.
            String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            //取修改时间
            String date_modified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String _name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String _url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

            Log.e("ryze_video", _id + " -- " + _name + " -- " + _url + " -- " + duration + " -- " + date_modified);
            fileItem = new MediaFileItem(_id, _url, _name, duration, date_modified);
            // Only videos whose path contains remoteVideoRecord are kept, although every row is
            // logged before this check.
            if (_url.contains("remoteVideoRecord")) {
                videos.add(fileItem);
            }
        }

        cursor.close();
        return videos;
    }

}
