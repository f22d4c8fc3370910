package com.midelia.zhwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubData;
import server.StubServer;

/** Steps the login and home tests share: residents on the stub server, waiting for the io threads, the next screen. */
public final class AppFlows {
    /**
     * The stub resident's login, shared by the login and home tests.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";
    public static final String PROJECT = "阳光花园";

    private AppFlows() {
    }

    /**
     * The stub server with every API group, started; the app's REST clients are made anew for its
     * address (they keep the address they were first made with).
     */
    public static StubServer startServer() throws Exception {
        StubServer server = StubAll.create();
        server.start();
        // Clears every static non-final field, so the REST clients are built again for this
        // server's address. Field.set throws on static final fields, so those are skipped.
        for (java.lang.reflect.Field field : SelrorelFactory.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        return server;
    }

    /** A resident of house 1-101 in the project {@link #PROJECT}: an account with one house. */
    public static String resident(StubData data, String phone, String password) {
        String globalId = data.addAccount(phone, password);
        Map<String, Object> house = new HashMap<>();
        house.put("id", "holder-" + phone);
        house.put("houseId", "house-" + phone);
        house.put("houseNum", "1-101");
        house.put("projectId", "p1");
        house.put("projectName", PROJECT);
        house.put("projectCode", "YG");
        house.put("buildingId", "b1");
        house.put("type", "1");
        house.put("oemCode", "zhwy");
        house.put("guardPassword", "135790");
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        data.houses.put(globalId, houses);
        return globalId;
    }

    /** Runs the main looper until {@code condition} holds (the app's calls run on io threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started; it must be a {@code type}. */
    public static Intent nextStarted(Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The first activity started after
        // the call must therefore be of this type, or the check fails.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the next started activity, a {@code type}, as the app asked for it. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        // The activity is built from the app's own intent, so it gets the extras the app passed.
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idles the looper so that work posted by the click handler runs before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the dialog the screen asks with (its confirm button). */
    public static void confirmDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the login screen as the user does, and opens the home screen it leads to. */
    public static Activity login(String phone, String password) throws Exception {
        Activity login = Robolectric.buildActivity(com.midelia.zhwy.modules.login.finger.LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pass, password);
        click(login, R.id.img_sub);
        // The home screen class depends on the build's OEM code, so homeActivity picks it rather
        // than a fixed class.
        return open(LauncherActivity.homeActivity(login));
    }
}
