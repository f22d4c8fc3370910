/*
 * Robolectric tests of the video-call screen's health and chat pages against the stub cloud
 * server. Each test seeds the server's data with accounts, houses, a family and health records,
 * then opens VideoIntercomByJkActivity with a RemoteVediovo callee in its intent. The first test
 * checks the health fields and a successful chat message, including the push it produces. The
 * second checks that a message the server refuses leaves both the list and the input as they were.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.mvp.VideoIntercomByJkActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.RemoteVediovo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;
import server.TvboxHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat and health pages of a video call, on the call screen that hosts them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteVideoPagesJobTest {
    /**
     * The callee's login number; the global id that addAccount returns for it is what the call,
     * the health records and the pushes are keyed by.
     */
    private static final String GRANDMA = "13900000009";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ClifeCloud.start();
    }

    @After
    public void tearDown() {
        ClifeCloud.stop(server);
    }

    /**
     * Replaces any houses stored for the id with a single house, 1-101 in project P1, so the
     * caller and the callee can share it.
     */
    private String livesAtHome(String globalId) {
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("houseNum", "1-101");
        house.put("projectId", "P1");
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        server.data.houses.put(globalId, houses);
        return globalId;
    }

    @Test
    public void aCallShowsTheCalleesLatestHealthAndSendsWhatIsTyped() throws Exception {
        // Gives the signed-in user the house on the server, and the next lines give it to the
        // locally stored user info, so both sides agree.
        livesAtHome(server.data.globalIds.get(ClifeCloud.PHONE));
        UserHouseVo house = new UserHouseVo();
        house.setHouseNum("1-101");
        house.setProjectId("P1");
        LoginUserExtVo user = PreferencesProvider.getUserInfo();
        user.setUserHouseList(new ArrayList<>(Collections.singletonList(house)));
        user.setUserHouseVo(house);
        PreferencesProvider.setUserInfo(user);
        String grandma = livesAtHome(server.data.addAccount(GRANDMA, "abc123"));
        // The id of this family serves as both the sender and the recipient family on the callee.
        String home = TvboxHandler.addFamily(server.data, "P1", "1-101", "Home");
        TvboxHandler.addHealthDetect(server.data, grandma, "bloodPressure", "systolicPress", 150.0, "diastolicPress", 95.0, "pulse", 72.0);
        // Two weight records are added, and the test expects the later one, 80 kg, to be shown. At
        // 160 cm that is a BMI of 80 / 1.6² ≈ 31.2, above 24, so it gets the arrow and red; 55 kg
        // would be ≈ 21.5.
        TvboxHandler.addHealthDetect(server.data, grandma, "weight", "weight", 55.0, "height", 160.0);
        TvboxHandler.addHealthDetect(server.data, grandma, "weight", "weight", 80.0, "height", 160.0);
        TvboxHandler.addHealthDetect(server.data, grandma, "bodyTemp", "temperature", 36.6);

        RemoteVediovo callee = new RemoteVediovo();
        callee.setName("奶奶");
        callee.setMobile(GRANDMA);
        callee.setSenderId(grandma);
        callee.setRecipientsFamilyId(home);
        callee.setSendFamilyId(home);
        VideoIntercomByJkActivity call = ClifeCloud.screen(VideoIntercomByJkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoIntercomByJkActivity.class).putExtra("vediovo", callee));

        // the health page: the newest record of each kind; a weight above a body mass index of 24 is marked
        TextView weight = (TextView) call.findViewById(R.id.tv_weight);
        // The fields are filled asynchronously, so the test polls until the value appears,
        // matching only the prefix before the marker.
        ClifeCloud.until(() -> weight.getText().toString().startsWith("80.0kg"));
        assertEquals("80.0kg  ↑", weight.getText().toString());
        assertEquals(call.getResources().getColor(R.color.md_red_400), weight.getCurrentTextColor());
        ClifeCloud.until(() -> "36.6℃".equals(((TextView) call.findViewById(R.id.tv_temperature)).getText().toString()));
        assertEquals("150.0", ((TextView) call.findViewById(R.id.tv_systolicPress)).getText().toString());
        assertEquals("95.0", ((TextView) call.findViewById(R.id.tv_diastolicPress)).getText().toString());
        // No fat-percentage record was seeded, so the placeholder text is expected.
        ClifeCloud.until(() -> "暂无数据".equals(((TextView) call.findViewById(R.id.tv_fatPercent)).getText().toString()));

        // the chat page: trimmed text is shown as sent and reaches the others of the callee's family
        EditText input = (EditText) call.findViewById(R.id.et_input);
        RecyclerView messages = (RecyclerView) call.findViewById(R.id.recyclerview);
        // Whitespace only: nothing is added, and this is checked at once rather than polled.
        input.setText("   ");
        call.findViewById(R.id.bt_send).performClick();
        assertEquals(0, messages.getAdapter().getItemCount());
        input.setText(" 晚上好 ");
        call.findViewById(R.id.bt_send).performClick();
        ClifeCloud.until(() -> messages.getAdapter().getItemCount() == 1);
        // The input is emptied only after a successful send, unlike in the refused case below.
        assertEquals("", input.getText().toString());
        // The callee's pushes must include the message type with the trimmed text, and the call
        // itself must have been pushed too.
        ClifeCloud.until(() -> server.data.pushes.getOrDefault(grandma, new ArrayList<>()).stream()
                .anyMatch(push -> push.contains("REMOTE_VIDEO_MSG") && push.contains("\"晚上好\"")));
        assertTrue(server.data.pushes.get(grandma).stream().anyMatch(push -> push.contains("\"REMOTE_VIDEO\"")));
    }

    @Test
    public void aMessageTheServerRefusesIsNotShownAsSentAndStaysInTheInput() throws Exception {
        // a callee in no family: the server takes no message for it
        RemoteVediovo callee = new RemoteVediovo();
        callee.setName("奶奶");
        callee.setMobile(GRANDMA);
        // The callee has a house but no family ids, which is why the server refuses its message.
        callee.setSenderId(livesAtHome(server.data.addAccount(GRANDMA, "abc123")));
        VideoIntercomByJkActivity call = ClifeCloud.screen(VideoIntercomByJkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoIntercomByJkActivity.class).putExtra("vediovo", callee));

        EditText input = (EditText) call.findViewById(R.id.et_input);
        input.setText("晚上好");
        call.findViewById(R.id.bt_send).performClick();
        // The failure toast is awaited first, so the next checks see the state after the refusal.
        ClifeCloud.until(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) call.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("晚上好", input.getText().toString());
    }
}
