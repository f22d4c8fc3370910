/*
 * Checks that choosing another house on the project picker makes it the stored current house and
 * brings its door password. setUp adds a second house in project P2 to the houses the stub server
 * lists for the logged-in phone. The picker therefore shows two entries, with the login's house
 * first and checked. Clicking the second entry closes the screen, and the stored user and
 * door-password records are expected to carry P2, its house number and its project name.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.other.ProjectNameChangeActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectChangeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
        Map<String, Object> second = new LinkedHashMap<>();
        second.put("id", "H2");
        second.put("houseId", "202");
        second.put("houseNum", "2-202");
        second.put("projectId", "P2");
        second.put("projectName", "Lake");
        second.put("type", "1");
        second.put("guardPassword", "882211");
        // Houses are keyed by the global id the server gave the phone, not by the phone itself, so
        // the lookup goes through globalIds.
        server.data.houses.get(server.data.globalIds.get(AppServer.PHONE)).add(second);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickingAnotherHouseMakesItTheCurrentOneWithItsDoorPassword() throws Exception {
        ProjectNameChangeActivity activity = Robolectric.buildActivity(ProjectNameChangeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.projectNameListView);
        // The list fills from the server after setup. Two entries means the login house plus the
        // one added in setUp.
        Wait.until(() -> list.getAdapter().getCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Garden 1-101", ((TextView) list.getChildAt(0).findViewById(R.id.itemTextView)).getText().toString());
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.itemRadioButton)).isChecked());

        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        // The door password arrives later than the finish, so the test waits for the "882211" set
        // in setUp before checking the other stored fields.
        Wait.until(() -> "882211".equals(PreferencesProvider.getOpenDoorPwd().getPassword()));
        assertEquals("P2", PreferencesProvider.getUserInfo().getProjectId());
        assertEquals("2-202", PreferencesProvider.getUserInfo().getUserHouseVo().getHouseNum());
        assertEquals("Lake", PreferencesProvider.getOpenDoorPwd().getProjectName());
    }
}
