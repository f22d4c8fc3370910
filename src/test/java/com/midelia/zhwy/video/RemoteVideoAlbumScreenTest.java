/*
 * Drives the album screen end to end under Robolectric. The setup registers the SQLite-backed
 * media store and writes two real snapshot files with rows dated 100 and 200, plus one video row.
 * It then opens the web screen and binds a page to its bridge view. Each album is opened the way
 * the page does, through an openNativeView call whose started intent is launched with the shared
 * fixture. The grid is awaited and laid out before its cells are clicked.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.midelia.lib.bell.PictureViewerActivity;
import com.midelia.lib.bell.VideoViewerActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseBridgeWebView;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.remotevideo.RemoteVideoAlbumActivity;
import com.midelia.zhwy.modules.webapi.WebPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

/** The album the web page opens (the call photos or the call videos): a stored file is opened, and a photo deleted. */
@RunWith(RobolectricTestRunner.class)
public class RemoteVideoAlbumScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File older;
    private File newer;
    private VideoFixture fixture;
    private WebPage page;

    @Before
    public void mediaStore() throws Exception {
        // The provider must be registered under the media authority before any row is added,
        // because add inserts through the content resolver.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // The snapshot files are created under the app's files directory, so the test can later
        // see one deleted; only their paths go into the media store.
        File dir = new File(context.getFilesDir(), "SelrorelCamaras/remoteVideoCapture");
        dir.mkdirs();
        older = new File(dir, "100.jpg");
        newer = new File(dir, "200.jpg");
        older.createNewFile();
        newer.createNewFile();
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, older.getAbsolutePath(), 100, 0);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newer.getAbsolutePath(), 200, 0);
        // This video has a row but no file behind it.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/SelrorelCamaras/remoteVideoRecord/150.mp4", 150, 9000);
        fixture = new VideoFixture();
        CommonWebActivity web = fixture.open(CommonWebActivity.class,
                new Intent().putExtra("url", "https://h5.app.example/home").putExtra("title", "家"));
        // The page is bound once here and reused by every open call, each of which starts one more
        // screen from it.
        page = new WebPage((BaseBridgeWebView) web.findViewById(R.id.webview_custom)).loaded();
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    private void add(Uri uri, String path, long modified, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        // The duration column exists in both tables, so photos are stored with 0.
        values.put("duration", duration);
        context.getContentResolver().insert(uri, values);
    }

    /**
     * Waits until the adapter exists and holds exactly count items, then measures and lays the
     * grid out at 480x800 so that getChildAt returns its cells for clicking.
     */
    private static RecyclerView grid(RemoteVideoAlbumActivity screen, int count) throws InterruptedException {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recyclerview);
        VideoFixture.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    /** The page asks for the native view {@code viewCode}; the screen it starts. */
    private RemoteVideoAlbumActivity open(String viewCode) throws Exception {
        // The callback id is cb_ plus the view code. getNextStartedActivity takes the next started
        // intent off the application's list, so each open call takes one.
        page.calls("openNativeView", "{\"viewCode\":\"" + viewCode + "\"}", "cb_" + viewCode);
        Intent album = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return fixture.open(RemoteVideoAlbumActivity.class, album);
    }

    @Test
    public void aStoredPhotoOpensFullScreenAndAnotherIsDeleted() throws Exception {
        RemoteVideoAlbumActivity photos = open("goRemotePhotoRecord");
        RecyclerView grid = grid(photos, 2);
        // Cell 0 is the newest photo, 200.jpg, as the order of the viewer's list below shows.
        grid.getChildAt(0).findViewById(R.id_2.iv).performClick();
        Intent viewer = Shadows.shadowOf(photos).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every stored snapshot path, newest first by date_modified: 200 before
        // 100.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), viewer.getStringArrayListExtra("urllist"));

        // After the action button the looper is idled and the grid laid out again, so cell 1's
        // delete mark is there to click.
        photos.findViewById(R.id.tv_action).performClick();
        ShadowLooper.idleMainLooper();
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Cell 1 holds the older photo, 100.jpg, whose file is expected gone afterwards.
        grid.getChildAt(1).findViewById(R.id_2.delete_markView).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling after the confirmation lets the deletion's posted work run before the file, the
        // adapter and the store are checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(older.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        // The deleted photo's row is gone from the media store too, leaving only the newer one.
        try (Cursor left = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertEquals(1, left.getCount());
        }

        // The video album is opened from the same page, which starts one more album screen.
        RemoteVideoAlbumActivity videos = open("goRemoteVideoRecord");
        RecyclerView recordings = grid(videos, 1);
        // The length cell shows the stored duration, 9000, as it is.
        assertEquals("9000", ((TextView) recordings.getChildAt(0).findViewById(R.id_2.tv_lenth)).getText().toString());
        recordings.getChildAt(0).findViewById(R.id_2.iv).performClick();
        Intent player = Shadows.shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoViewerActivity.class.getName(), player.getComponent().getClassName());
        // The player's list starts with the row's stored path, even though no file exists there.
        assertEquals("/sdcard/SelrorelCamaras/remoteVideoRecord/150.mp4", player.getStringArrayListExtra("urllist").get(0));
    }
}
