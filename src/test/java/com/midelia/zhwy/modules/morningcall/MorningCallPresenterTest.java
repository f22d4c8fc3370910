/*
 * Runs the morning-call presenters with their real providers against the ServicesWorld server,
 * using small view classes that record each callback as a string. AddView and IndexView append to
 * the shared seen list or to IndexView.pages. The tests poll those lists with ServicesWorld.until
 * because the presenters answer asynchronously. The first test saves five calls, reads them back
 * page by page, changes one call's status and deletes it, checking the server's morningCalls map
 * after each step. The second test checks an empty first page.
 */
package com.midelia.zhwy.modules.morningcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.midelia.zhwy.data.impl.AddMorningCallProviderImpl;
import com.midelia.zhwy.data.impl.MorningCallIndexProviderImpl;
import com.midelia.zhwy.modules.ServicesWorld;
import com.midelia.zhwy.modules.morningcall.contract.IAddMorningCallContract;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallIndexContract;
import com.midelia.zhwy.modules.morningcall.presenter.AddMorningCallPresenterImpl;
import com.midelia.zhwy.modules.morningcall.presenter.MorningCallIndexPresenterImpl;
import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The morning call presenters against the server: a call saved for the house's family; the list paged by four,
 * a short page ending it; a call switched off and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningCallPresenterTest {
    private ServicesWorld world;
    /**
     * Callbacks may add entries while until reads the list; a copy-on-write list lets both happen
     * without a concurrent-modification error.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        world = ServicesWorld.start();
    }

    @After
    public void tearDown() {
        world.stop();
    }

    @Test
    public void callsAreSavedForTheFamilyPagedSwitchedOffAndDeleted() throws Exception {
        AddMorningCallPresenterImpl add = new AddMorningCallPresenterImpl(new AddMorningCallProviderImpl(), new AddView());
        // Saves five calls timed 07:30 to 07:34, most arguments empty. The family and customer ids
        // are not passed; the loop below finds them filled in from the signed-in world.
        for (int i = 0; i < 5; i++) {
            add.saveMorningCall("", "Wake " + i, "07:3" + i, "1,3,5", "3", "", "", "", "", "", "", "", "", "memo", "", "", "1", "");
        }
        // AddView adds "saved" once per successful save, so five entries means all five requests
        // came back.
        ServicesWorld.until(() -> seen.size() == 5);
        assertEquals(5, world.server.data.morningCalls.size());
        for (Map<String, Object> call : world.server.data.morningCalls.values()) {
            assertEquals(world.familyId, call.get("familyId"));
            assertEquals(world.globalId, call.get("custGlobalId"));
        }

        IndexView view = new IndexView();
        MorningCallIndexPresenterImpl index = new MorningCallIndexPresenterImpl(new MorningCallIndexProviderImpl(), view);
        // Pages hold four: the five calls give a full page of 4 (loadMoreComplete), then a short
        // page of 1 (loadMoreEnd with a list), and page 3 has nothing and gets the no-argument
        // loadMoreEnd.
        index.loadData(1);
        ServicesWorld.until(() -> view.pages.size() == 1);
        assertEquals("complete 4", view.pages.get(0));
        index.loadData(2);
        ServicesWorld.until(() -> view.pages.size() == 2);
        assertEquals("end 1", view.pages.get(1));
        index.loadData(3);
        ServicesWorld.until(() -> view.pages.size() == 3);
        assertEquals("end", view.pages.get(2));

        // last is page 2's one-item list, because page 3's no-list callback does not replace it.
        MorningCallVo first = view.last.get(0);
        // Status "2" at list position 4; changeStaus echoes both back, and the server's record
        // takes the new status.
        index.saveMorningCall(first, "2", 4);
        ServicesWorld.until(() -> seen.contains("status 2 at 4"));
        assertEquals("2", world.server.data.morningCalls.get(first.getId()).get("status"));

        // Deletes by id; deleSuc reports the same list position, and the record leaves the
        // server's map.
        index.deleteMorningCall(first.getId(), 4);
        ServicesWorld.until(() -> seen.contains("deleted 4"));
        assertFalse(world.server.data.morningCalls.containsKey(first.getId()));
    }

    @Test
    public void anEmptyFirstPageEndsTheList() throws Exception {
        IndexView view = new IndexView();
        new MorningCallIndexPresenterImpl(new MorningCallIndexProviderImpl(), view).loadData(1);
        ServicesWorld.until(() -> view.pages.size() == 1);
        assertEquals("end", view.pages.get(0));
    }

    /**
     * Empty implementations of the base view contract; getActivityContext returns null, so the
     * presenters run here without an activity.
     */
    private abstract static class View implements com.midelia.zhwy.modules.common.mvp.contract.IBaseContract {
        @Override public void loadStatusBarTheme() { }
        @Override public void activityStart(Intent intent) { }
        @Override public Context getActivityContext() { return null; }
        @Override public void finishActivity() { }
        @Override public void finishActivityWithResult(int resultCode, Intent resultIntent) { }
        @Override public void showLoading() { }
        @Override public void cancelLoading() { }
        @Override public void showToast(String msg) { }
    }

    /**
     * Answers a fixed 07:30 whenever the presenter asks the view for the current time.
     */
    private class AddView extends View implements IAddMorningCallContract {
        @Override public String getCurrentTime() { return "07:30"; }
        @Override public void saveSuc() { seen.add("saved"); }
    }

    private class IndexView extends View implements IMorningCallIndexContract {
        final List<String> pages = new CopyOnWriteArrayList<>();
        /**
         * Replaced by each callback that carries a list; the no-argument loadMoreEnd leaves it as
         * it was.
         */
        List<MorningCallVo> last;

        @Override public void refrashData(List<MorningCallVo> t) { pages.add("refresh " + t.size()); last = t; }
        @Override public void loadMoreComplete(List<MorningCallVo> t) { pages.add("complete " + t.size()); last = t; }
        @Override public void loadMoreEnd(List<MorningCallVo> t) { pages.add("end " + t.size()); last = t; }
        @Override public void loadMoreEnd() { pages.add("end"); }
        @Override public void changeStaus(String status, int position) { seen.add("status " + status + " at " + position); }
        @Override public void deleSuc(int p) { seen.add("deleted " + p); }
    }
}
