package zhwy.midelia.com.lianyalib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zhwy.midelia.com.lianyalib.LianYaApi.LianYaTvLiveActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.MD5;
import zhwy.midelia.com.lianyalib.LianYaApi.Shijiancuo;
import zhwy.midelia.com.lianyalib.LianYaApi.TvLiveActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.UrlUtil;

/**
 * Robolectric tests of the TV channel list and the player, run against the stub LianYa server
 * started in each test.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveTest {
    private LianYaServer stub;

    @After
    public void stop() {
        // Null in tests that start no server. Stopping it after every test frees it for the next
        // test's server.
        if (stub != null) {
            stub.server.stop();
        }
    }

    @Test
    public void listsChannelsAndPlaysTheChosenOneThenReportsViewingTime() throws Exception {
        stub = new LianYaServer();
        final LianYaTvLiveActivity list = Robolectric.buildActivity(LianYaTvLiveActivity.class).setup().get();
        final GridView grid = (GridView) list.findViewById(R.id.grid_view_fragment);
        // The channel list loads in the background, so the adapter appears only later.
        LianYaServer.waitFor(() -> grid.getAdapter() != null);
        // Three is the number of channels the stub handler adds by default.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("CCTV-5", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_item)).getText().toString());

        grid.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(TvLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://live.example/cctv5", play.getStringExtra("tv_url"));

        // The player is built from the intent the list started, so it gets the chosen tv_url.
        TvLiveActivity tv = Robolectric.buildActivity(TvLiveActivity.class, play).setup().get();
        tv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10, shadowOf(tv).getResultCode());
        LianYaServer.waitFor(() -> stub.handler.viewLog.size() == 1);
        // Viewing records are username, video id and seconds; "2" is CCTV-5's channel id.
        assertEquals("2", stub.handler.viewLog.get(0)[1]);
    }

    @Test
    public void leavingAndComingBackDuringTheLoadingPictureKeepsTheScreen() throws Exception {
        // A loading picture lasting 5 keeps the player on that screen while the test leaves and
        // comes back.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("loading_android", "http://img.example/loading.jpg").putInt("loading_shijianduration", 5).commit();
        ActivityController<TvLiveActivity> tv = Robolectric.buildActivity(TvLiveActivity.class,
                new Intent().putExtra("tv_url", "http://live.example/cctv5")).setup();
        tv.pause().stop().restart().start().resume();
        assertEquals(false, tv.get().isFinishing());
        tv.pause().stop().destroy();
    }

    @Test
    public void noChannelsShowsTheEmptyView() throws Exception {
        stub = new LianYaServer();
        // Cleared before the activity is built, so its first request already gets an empty list.
        stub.handler.channels.clear();
        final LianYaTvLiveActivity list = Robolectric.buildActivity(LianYaTvLiveActivity.class).setup().get();
        final GridView grid = (GridView) list.findViewById(R.id.grid_view_fragment);
        LianYaServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_nullView).getVisibility());
    }

    @Test
    public void signIsTheDigestOfHostAppTimeAndSecretAndUrlsGoToTheServer() {
        long time = Shijiancuo.Shijiancuozai();
        String sign = Shijiancuo.getMd50();
        // The same concatenation the stub server checks a sign against.
        assertEquals(MD5.StrMd5("api.example:8088com.example.app" + Shijiancuo.i + "YOUR_APP_SECRET"), sign);
        assertEquals(32, sign.length());
        // The timestamp is in seconds, and two seconds of drift are allowed.
        assertEquals(System.currentTimeMillis() / 1000, time, 2);
        System.setProperty("zhwy.server", "http://127.0.0.1:1");
        try {
            // The original host and port become the first path segment under the overriding
            // server.
            assertEquals("http://127.0.0.1:1/vod.example:8088/vod_api/index.php?s=/vod/",
                    UrlUtil.server("http://vod.example:8088/vod_api/index.php?s=/vod/"));
        } finally {
            // Cleared in finally, so a failed assertion leaves no override for later tests.
            System.clearProperty("zhwy.server");
        }
        assertEquals("a b&c", UrlUtil.getURLDecoderString(UrlUtil.getURLEncoderString("a b&c")));
    }
}
