/*
 * Checks that a user found through the contact search can be added, and that the user then shows
 * in the address book. setUp logs in to the stub server and resets the IM login helper to idle, so
 * each test starts logged out of IM. The test puts a profile into YWAPI, opens the home screen and
 * fetches the IM kit to log in. It searches first for an unknown id and then for the known one,
 * selects and adds the result, and finally opens the address book to find the same nick in its
 * first row.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.login.YWLoginState;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.im.AddressInfoActivity;
import com.midelia.zhwy.modules.im.FindContactActivity;
import com.midelia.zhwy.modules.im.TrutActivity;
import com.midelia.zhwy.util.IMLoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImContactsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        AppServer.login(server);
        IMLoginHelper.getInstance().resetHelper();
        IMLoginHelper.getInstance().setLoginState(YWLoginState.idle);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * List rows exist only after a measure and layout pass, so the list is laid out in a fixed 480
     * by 800 box before the child is taken. The position counts visible children, not adapter
     * items.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    @Test
    public void aUserFoundInTheDirectoryIsAddedToTheAddressBook() {
        YWProfileInfo friend = new YWProfileInfo();
        friend.userId = "zhidian_friend";
        friend.nick = "王五";
        // The profile is registered before any search, so the lookup of "zhidian_friend" finds it
        // while "zhidian_nobody" gives the not-found text.
        YWAPI.putProfile(friend);
        Robolectric.buildActivity(TrutActivity.class).setup();
        // the home screen logs the customer in to IM this way
        IMLoginHelper.getInstance().getIMKit();
        assertTrue(IMLoginHelper.getInstance().isLogin());

        FindContactActivity find = Robolectric.buildActivity(FindContactActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.find_contact_input)).setText("zhidian_nobody");
        find.findViewById(R.id.find_contact_search).performClick();
        TextView result = (TextView) find.findViewById(R.id.find_contact_result);
        assertEquals(find.getString(R.string.im_user_not_found), result.getText().toString());

        ((EditText) find.findViewById(R.id.find_contact_input)).setText("zhidian_friend");
        find.findViewById(R.id.find_contact_search).performClick();
        ListView list = (ListView) find.findViewById(R.id.find_contact_list);
        View first = row(list, 0);
        assertEquals("王五", ((TextView) first.findViewById(R.id.nickNameTextView)).getText().toString());
        first.performClick();
        View add = find.findViewById(R.id.find_contact_add);
        // The add button is expected only after a result row has been clicked. After adding, it
        // hides again and the result text names the added user.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals("已添加 王五", result.getText().toString());
        assertEquals(View.GONE, add.getVisibility());

        AddressInfoActivity book = Robolectric.buildActivity(AddressInfoActivity.class).setup().get();
        // Drains the main looper so the work the address book posted during setup has run before
        // its list is read.
        ShadowLooper.idleMainLooper();
        ListView contacts = (ListView) book.findViewById(R.id.address_list);
        // Each address-book row is itself a TextView, unlike the search rows, which hold a
        // nickNameTextView.
        assertEquals("王五", ((TextView) row(contacts, 0)).getText().toString());
        assertEquals(View.GONE, book.findViewById(R.id.address_empty).getVisibility());
    }
}
