/*
 * Walks the two-step password reset against a stub server holding one account with the known phone
 * and password. The first test asks for an SMS code and reads it back from the server's code map.
 * It then passes from the first screen to the update screen, checks that a too-short password is
 * refused, and expects the new one stored and the login screen opened. The second test seeds a
 * code and sends a different one, expecting a failure toast and the old password kept. The third
 * stops the server but restores its address property, so the request has nowhere to go and is
 * reported as failed.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.ui.ForgotPasswordActivity;
import com.midelia.zhwy.ui.ForgotPasswordUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.data.addAccount(AppServer.PHONE, AppServer.PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeThenNewPasswordIsSavedOnTheServer() throws Exception {
        // The first screen gets its phone under the capitalised "Phone" key, unlike the lower-case
        // "phone" and "code" keys given to the update screen in the later tests.
        Intent start = new Intent().putExtra("Phone", AppServer.PHONE);
        ForgotPasswordActivity first = Robolectric.buildActivity(ForgotPasswordActivity.class, start).setup().get();
        first.findViewById(R.id.tv_verifyCode).performClick();
        Wait.until(() -> server.data.smsCodes.containsKey(AppServer.PHONE));
        Wait.until(() -> "请注意查收".equals(ShadowToast.getTextOfLatestToast()));

        // Pressing next while the code box is still empty must give the missing-code toast and
        // start nothing.
        first.findViewById(R.id.img_next).performClick();
        assertEquals("请获取验证码.", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.edit_verifyCode)).setText(server.data.smsCodes.get(AppServer.PHONE));
        // Runs what is queued on the main looper so the entered code has been taken in before next
        // is pressed.
        ShadowLooper.idleMainLooper();
        first.findViewById(R.id.img_next).performClick();
        // The intent the first screen started is reused to build the update screen, so whatever
        // extras it carries reach the second step.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ForgotPasswordUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        ForgotPasswordUpdateActivity second = Robolectric.buildActivity(ForgotPasswordUpdateActivity.class, next).setup().get();
        EditText pass = (EditText) second.findViewById(R.id.edit_pass);
        // "abc" has three characters, below the 6 to 16 range the refusal toast gives, so nothing
        // should be sent.
        pass.setText("abc");
        second.findViewById(R.id.img_sub).performClick();
        assertEquals("请输入6-16位数字或字母", ShadowToast.getTextOfLatestToast());
        pass.setText("newpass1");
        ShadowLooper.idleMainLooper();
        second.findViewById(R.id.img_sub).performClick();
        Wait.until(second::isFinishing);
        assertEquals("newpass1", server.data.passwords.get(AppServer.PHONE));
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeLeavesThePassword() throws Exception {
        server.data.smsCodes.put(AppServer.PHONE, "123456");
        // The expiry is set a minute ahead, so the seeded code is still valid and only the
        // mismatch between 123456 and 654321 can make the reset fail.
        server.data.smsCodeExpiry.put(AppServer.PHONE, System.currentTimeMillis() + 60000);
        Intent intent = new Intent().putExtra("phone", AppServer.PHONE).putExtra("code", "654321");
        ForgotPasswordUpdateActivity screen = Robolectric.buildActivity(ForgotPasswordUpdateActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_pass)).setText("newpass1");
        screen.findViewById(R.id.img_sub).performClick();
        Wait.until(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AppServer.PASSWORD, server.data.passwords.get(AppServer.PHONE));
    }

    @Test
    public void aResetThatCannotReachTheServerIsReported() throws Exception {
        // The property is read before stop and set again after it, so the app still has an address
        // to call, now with no server behind it.
        String address = System.getProperty(StubServer.PROPERTY);
        server.stop();
        System.setProperty(StubServer.PROPERTY, address);
        Intent intent = new Intent().putExtra("phone", AppServer.PHONE).putExtra("code", "123456");
        ForgotPasswordUpdateActivity screen = Robolectric.buildActivity(ForgotPasswordUpdateActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_pass)).setText("newpass1");
        screen.findViewById(R.id.img_sub).performClick();
        Wait.until(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
