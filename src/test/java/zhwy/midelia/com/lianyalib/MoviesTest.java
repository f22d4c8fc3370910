/*
 * Runs the film-list screen and its player screen under Robolectric against a local HTTP stub,
 * LianYaServer, which is built fresh before each test and stopped after it. Tests open the
 * five-tab pager, wait on a tab's public mylist to fill, drag the grid upward with synthetic
 * touches to ask for the next page, and then read toasts and started intents to check paging,
 * errors and opening a film. refuseWhere swaps in a handler that answers chosen queries with an
 * error body, which it can hold back until a latch opens. loseTheNetworkOnTheNextPage stops the
 * server after the first page so that the next page fails.
 */
package zhwy.midelia.com.lianyalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.LianYaHandler;
import zhwy.midelia.com.lianyalib.LianYaApi.DetailPlayerActivity2;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaMoviesActivity;
import zhwy.midelia.com.lianyalib.adapter.FragmentAdapter;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment;
import zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment4;
import zhwy.midelia.com.pulltorefreshlib.PullToRefreshGridView;

/**
 * Every test runs in a 400dp by 2400dp configuration, which sets the layout that the fixed touch
 * coordinates in pullUp land on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MoviesTest {
    private LianYaServer stub;

    @Before
    public void start() throws Exception {
        stub = new LianYaServer();
    }

    @After
    public void stop() {
        stub.server.stop();
    }

    @Test
    public void ranksFilmsPageByPageAndOpensAFilm() throws Exception {
        LianYaMoviesActivity activity = Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get();
        // There are five tabs: 0 ranks all films, 1 to 3 are area tabs, and 4 is the other tab.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        final LianYaMovesFragment ranking = (LianYaMovesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The first page holds ten films, and the stub's first ranked film is named Film 1.
        LianYaServer.waitFor(() -> ranking.mylist.size() == 10);
        assertEquals("Film 1", ranking.mylist.get(0).vod_name);

        PullToRefreshGridView pull = (PullToRefreshGridView) ranking.getView().findViewById(R.id.grid_view);
        pullUp(pull);
        // The second page adds three films, 13 in all, so the stub serves 13 ranked films and page
        // moves to 2.
        LianYaServer.waitFor(() -> ranking.mylist.size() == 13);
        assertEquals(Integer.valueOf(2), ranking.page);
        // A third pull finds nothing more, so a toast appears and the count stays at 13.
        pullUp(pull);
        LianYaServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("亲!没有更多的数据啦!", ShadowToast.getTextOfLatestToast());
        assertEquals(13, ranking.mylist.size());

        GridView grid = pull.getRefreshableView();
        // Adapter position 2 is the third film, so the intent below must carry Film 3 and its
        // address.
        grid.getAdapter().getView(2, null, grid).performClick();
        LianYaServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // getNext… removes the intent it returns, while peek… in the wait above leaves it in
        // place.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DetailPlayerActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("Film 3", detail.getStringExtra("vod_name"));
        assertEquals("http://video.example/3.m3u8", detail.getData().toString());

        // Builds the player from the same intent the list started, so its title and address come
        // from the list's extras and data.
        final DetailPlayerActivity2 player = Robolectric.buildActivity(DetailPlayerActivity2.class, detail).setup().get();
        assertEquals("Film 3", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        final TextView good = (TextView) player.findViewById(R.id.tv_vod_good);
        // Liking sends a request, and the label and the stub's stored count both go from 0 to 1.
        good.performClick();
        LianYaServer.waitFor(() -> "赞 1".equals(good.getText().toString()));
        // The stub keys films by vod_id and keeps every field as a string.
        assertEquals("1", stub.handler.films.get(3).get("vod_good"));
    }

    @Test
    public void aFilmWithABadVideoAddressSaysItCannotPlay() {
        // An empty vod_url and no other extras stand for a bad address.
        Intent bad = new Intent(RuntimeEnvironment.getApplication(), DetailPlayerActivity2.class).putExtra("vod_url", "");
        DetailPlayerActivity2 player = Robolectric.buildActivity(DetailPlayerActivity2.class, bad).setup().get();
        // This is checked right after setup with no wait, so the failure must show without
        // waiting.
        assertEquals("无法播放", ((TextView) player.findViewById(R.id.tv_play_state)).getText().toString());
    }

    @Test
    public void areaTabsListOnlyFilmsOfTheirArea() throws Exception {
        LianYaMoviesActivity activity = Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        final zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment1 mainland =
                (zhwy.midelia.com.lianyalib.fragment.LianYaMovesFragment1) activity.getSupportFragmentManager().getFragments().get(1);
        LianYaServer.waitFor(() -> mainland.mylist.size() == 3);
        // Each listed film is looked up in the stub by vod_id, and each must have area "1", the
        // mainland tab's area.
        for (zhwy.midelia.com.lianyalib.bean.NetFilm.list film : mainland.mylist) {
            assertEquals("1", stub.handler.films.get(film.vod_id).get("vod_product_area"));
        }
    }

    @Test
    public void theOtherTabListsItsFilmsAndOpensOne() throws Exception {
        LianYaMoviesActivity activity = Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(4);
        // Fragment 4 is taken from the adapter by tab index rather than from the fragment
        // manager's list.
        final LianYaMovesFragment4 other = (LianYaMovesFragment4) ((FragmentAdapter) pager.getAdapter()).getItem(4);
        LianYaServer.waitFor(() -> other.mylist.size() == 3);
        // Film 7 is the second of this tab's three films, so position 1 below opens it.
        assertEquals("Film 7", other.mylist.get(1).vod_name);

        GridView grid = ((PullToRefreshGridView) other.getView().findViewById(R.id.grid_view)).getRefreshableView();
        grid.getAdapter().getView(1, null, grid).performClick();
        LianYaServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Film 7", detail.getStringExtra("vod_name"));
        assertEquals("http://video.example/7.m3u8", detail.getData().toString());
        activity.finish();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTabsOpenWithoutANetwork() throws Exception {
        // A null active network makes the device look offline before the screen is built.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        LianYaMoviesActivity activity = Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Visits tabs 1 to 4 and idles the main looper after each, so each tab's posted start-up
        // work runs; the test passes only if none of it throws and all five fragments exist.
        for (int i = 1; i < 5; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(5, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRefusedNextPageStopsTheLoadingIndicator() throws Exception {
        // Only the page-2 request is refused, so the first page still loads normally.
        refuseWhere("page=2", null);
        LianYaMoviesActivity activity = Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get();
        final LianYaMovesFragment ranking = (LianYaMovesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        LianYaServer.waitFor(() -> ranking.mylist.size() == 10);
        PullToRefreshGridView pull = (PullToRefreshGridView) ranking.getView().findViewById(R.id.grid_view);
        pullUp(pull);
        LianYaServer.waitFor(() -> "亲!数据异常啦!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page must stop the refresh indicator and add nothing to the ten films already
        // listed.
        assertFalse(pull.isRefreshing());
        assertEquals(10, ranking.mylist.size());
    }

    @Test
    public void leavingBeforeTheListArrivesDropsItsAnswer() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Every list request is held until release opens, so it is still running when the screen
        // is torn down.
        refuseWhere("s=/vod/", release);
        ActivityController<LianYaMoviesActivity> screen = Robolectric.buildActivity(LianYaMoviesActivity.class).setup();
        screen.pause().stop().destroy();
        // Opens the latch only after destroy, so the answer arrives after the screen is gone.
        release.countDown();
        // When OkHttp's dispatcher reports no running calls, the held answer has been delivered
        // and handled.
        LianYaServer.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void theMainlandTabSurvivesALostNetwork() throws Exception {
        tapAFilm(loseTheNetworkOnTheNextPage(1));
    }

    @Test
    public void theSecondAreaTabSurvivesALostNetwork() throws Exception {
        tapAFilm(loseTheNetworkOnTheNextPage(2));
    }

    @Test
    public void theThirdAreaTabSurvivesALostNetwork() throws Exception {
        tapAFilm(loseTheNetworkOnTheNextPage(3));
    }

    @Test
    public void theRankingStopsLoadingWithoutANetwork() throws Exception {
        loseTheNetworkOnTheNextPage(0);
    }

    @Test
    public void theOtherTabStopsLoadingWithoutANetwork() throws Exception {
        loseTheNetworkOnTheNextPage(4);
    }

    /** Tab {@code area} (its films' area) loads its first page, then the network goes: the next page stops loading, not counted. */
    private Fragment loseTheNetworkOnTheNextPage(int area) throws Exception {
        // Eight more films in this tab's area make sure a second page exists; the mainland tab,
        // for one, goes from 3 films to 11.
        for (int i = 0; i < 8; i++) {
            stub.handler.addFilm(100 + i, "More " + i, area, 1);
        }
        ViewPager pager = (ViewPager) Robolectric.buildActivity(LianYaMoviesActivity.class).setup().get().findViewById(R.id.viewpager);
        pager.setCurrentItem(area);
        final Fragment tab = ((FragmentAdapter) pager.getAdapter()).getItem(area);
        // The five tab classes are distinct, so mylist and page are read by reflection through
        // their public field names.
        final List<?> films = (List<?>) tab.getClass().getField("mylist").get(tab);
        LianYaServer.waitFor(() -> films.size() == 10);
        // With the server stopped, the next page request cannot connect.
        stub.server.stop();
        PullToRefreshGridView pull = (PullToRefreshGridView) tab.getView().findViewById(R.id.grid_view);
        pullUp(pull);
        LianYaServer.waitFor(() -> "亲!数据异常啦!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
        // page stays at 1 because the failed page is not counted.
        assertEquals(1, tab.getClass().getField("page").get(tab));
        return tab;
    }

    /** Taps a film whose detail fails: the tab shows its films again, without touching its views off the main thread. */
    private static void tapAFilm(Fragment tab) throws Exception {
        // A one-slot array lets the lambda below record a crash.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Background threads have no test runner to report to, so a replaced default handler
        // records any uncaught exception; the previous handler is put back below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        GridView grid = ((PullToRefreshGridView) tab.getView().findViewById(R.id.grid_view)).getRefreshableView();
        // The server is already stopped, so this film's detail request fails.
        grid.getAdapter().getView(0, null, grid).performClick();
        final View empty = tab.getView().findViewById(R.id.iv_nullView);
        // The tab has shown its films again once the empty-list image is gone.
        LianYaServer.waitFor(() -> empty.getVisibility() == View.GONE);
        // Gives a late crash on another thread 100 ms to reach the handler before it is restored.
        Thread.sleep(100);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }

    /** Serves the films with a refusal for the calls whose query holds {@code query}, sent once {@code release} opens. */
    private void refuseWhere(final String query, final CountDownLatch release) throws Exception {
        stub.server.stop();
        stub = new LianYaServer(new LianYaHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Calls whose query lacks the marker get the stub's normal answers.
                if (!exchange.getRequestURI().getQuery().contains(query)) {
                    super.handle(exchange);
                    return;
                }
                try {
                    if (release != null) {
                        // The wait is capped at 10 seconds, so a latch that never opens delays the
                        // refusal but does not stop it.
                        release.await(10, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the server thread still sees the interrupt.
                    Thread.currentThread().interrupt();
                }
                // The refusal is sent with HTTP status 200, so the error is carried only in the
                // body's code field.
                byte[] refusal = "{\"code\":\"Vod-Error-Busy\",\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, refusal.length);
                // Closing the body stream finishes the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(refusal);
                }
            }
        });
    }

    private static void pullUp(PullToRefreshGridView pull) {
        // All three events share one down time. The finger goes down at y 600 and moves to y 100
        // over 100 ms, a 500-pixel upward drag that asks the grid for its next page.
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
