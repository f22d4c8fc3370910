/*
 * Drives the feedback screen under Robolectric against a stub server that is started and logged in
 * before each test. It then checks what reaches the server's feedback list. setUp stores a project
 * record so the screen can show its service phone, and tearDown stops the server so each test gets
 * a fresh one. The first test checks that an empty submit is refused with a toast and nothing
 * stored, then that a typed message is counted, sent with the stored phone and house number, and
 * closes the screen. The second test clears the stored house and expects an empty house number.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.feedback.FeedbackActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("projectName", "Garden");
        project.put("serviceTel", "0755-1234");
        // The record is keyed by AppServer.PROJECT, the project the login stored, so the screen's
        // lookup finds the "0755-1234" phone here.
        server.data.projects.put(AppServer.PROJECT, project);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndTheServiceTelShows() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView tel = (TextView) activity.findViewById(R.id.service_phone);
        // The phone comes from the server after setup returns, so the test polls for it instead of
        // asserting at once.
        Wait.until(() -> "0755-1234".equals(tel.getText().toString()));

        TextView submit = (TextView) activity.findViewById(R.id.toolbar_button);
        submit.performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        // Checked right after the click with no wait: the refusal comes before any request, so an
        // empty list here means nothing was sent.
        assertTrue(server.data.feedbacks.isEmpty());

        ((EditText) activity.findViewById(R.id.feedback_edit)).setText("电梯坏了");
        // The four-character message gives "4", so the counter counts characters, not UTF-8 bytes,
        // which would be 12.
        assertEquals("4", ((TextView) activity.findViewById(R.id.show_feedback_length)).getText().toString());
        submit.performClick();
        Wait.until(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data.feedbacks.size());
        assertEquals("电梯坏了", server.data.feedbacks.get(0).get("content"));
        assertEquals(AppServer.PHONE, server.data.feedbacks.get(0).get("mobile"));
        assertEquals("1-101", server.data.feedbacks.get(0).get("houseNum"));
    }

    @Test
    public void feedbackWithNoHousePickedIsSentWithoutAHouse() throws Exception {
        LoginUserExtVo user = PreferencesProvider.getUserInfo();
        // With the house cleared from the stored login, the sent houseNum is expected to be the
        // empty string asserted below.
        user.setUserHouseVo(null);
        PreferencesProvider.setUserInfo(user);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_edit)).setText("电梯坏了");
        activity.findViewById(R.id.toolbar_button).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("", server.data.feedbacks.get(0).get("houseNum"));
    }
}
