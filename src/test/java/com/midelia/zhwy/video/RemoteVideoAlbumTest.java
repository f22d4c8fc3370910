/*
 * Checks the album presenter's listing without a real screen. The setup fills the SQLite-backed
 * media store with six rows that mix call snapshots, a photo elsewhere, call recordings and a
 * video in the snapshot folder. load builds a presenter on a stub view, asks for one type and
 * waits until the presenter calls initList. It then turns the presenter's list into names, adding
 * durations for types other than 1. Type 1 must give only the snapshot folder's photos, and every
 * other type only the record folder's videos, newest first.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.midelia.zhwy.modules.remotevideo.contract.IRemoteVideoAlbumContract;
import com.midelia.zhwy.modules.remotevideo.presenter.RemoteVideoAlbumImpl;
import com.midelia.zhwy.vo.MediaFileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album lists the call snapshots and recordings from the media store, newest first. */
@RunWith(RobolectricTestRunner.class)
public class RemoteVideoAlbumTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mediaStore() {
        // The provider is registered before the rows are added, because add inserts through the
        // content resolver.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoCapture/100.jpg", 100, 0);
        // This photo is the newest, at 300, but it lies outside the capture folder, so the photo
        // list must leave it out.
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/holiday.jpg", 300, 0);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoCapture/200.jpg", 200, 0);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoRecord/150.mp4", 150, 9000);
        // This video sits in the capture folder, not the record folder, so the video lists leave
        // it out.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoCapture/160.mp4", 160, 1000);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoRecord/250.mp4", 250, 4000);
    }

    private void add(Uri uri, String path, long modified, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        values.put("duration", duration);
        context.getContentResolver().insert(uri, values);
    }

    private List<String> load(int type) throws InterruptedException {
        // A one-element array, so the anonymous view can set the flag that the loop below reads.
        final boolean[] listed = {false};
        RemoteVideoAlbumImpl presenter = new RemoteVideoAlbumImpl(new Album() {
            @Override
            public void initList() {
                listed[0] = true;
            }
        });
        presenter.loadData(type);
        // Polls for about 2 s (200 rounds of 10 ms), idling the main looper each round so posted
        // work runs; after that the list is read whether or not initList came.
        for (int i = 0; i < 200 && !listed[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> names = new ArrayList<>();
        for (MediaFileItem item : presenter.getList()) {
            // Type 1 yields bare file names; any other type appends the duration, e.g.
            // 250.mp4/4000.
            names.add(item.getmFileName() + (type == 1 ? "" : "/" + item.getFileDuration()));
        }
        return names;
    }

    @Test
    public void photosAreTheCallSnapshotsNewestFirst() throws Exception {
        assertEquals(Arrays.asList("200.jpg", "100.jpg"), load(1));
    }

    @Test
    public void anyOtherTypeListsTheCallRecordingsNewestFirst() throws Exception {
        assertEquals(Arrays.asList("250.mp4/4000", "150.mp4/9000"), load(2));
        // Each load call builds a fresh presenter, so type 0 is compared against a new listing of
        // type 2.
        assertEquals(load(2), load(0));
    }

    /** A screen that only records what the presenter asks of it. */
    private abstract class Album implements IRemoteVideoAlbumContract {
        /**
         * Every contract method here is a no-op except getActivityContext; initList stays abstract
         * for load's anonymous subclass to supply.
         */
        @Override
        public void loadStatusBarTheme() {
        }

        @Override
        public void activityStart(Intent intent) {
        }

        @Override
        public Context getActivityContext() {
            return context;
        }

        @Override
        public void finishActivity() {
        }

        @Override
        public void finishActivityWithResult(int resultCode, Intent resultIntent) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void cancelLoading() {
        }

        @Override
        public void showToast(String msg) {
        }
    }
}
