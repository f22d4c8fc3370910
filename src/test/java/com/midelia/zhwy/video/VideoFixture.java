package com.midelia.zhwy.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.midelia.zhwy.R;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.StubAll;
import com.midelia.zhwy.modules.common.BaseBridgeWebView;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.webapi.WebPage;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;
import server.TvboxHandler;

/** The stub server with a logged-in customer whose house has a family, for the video tests. */
final class VideoFixture {
    /**
     * This phone's number. Its account is logged in under token-v1 in house HOUSE.
     */
    static final String PHONE = "13900000002";
    static final String PROJECT = "P1";
    static final String HOUSE = "1-101";

    final StubServer server;
    final String globalId;
    final String familyId;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    VideoFixture() throws Exception {
        // ButterKnife turns clicks back on from the main looper; a test's looper can be dropped first.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The phone's shared storage is there, as the camera screens expect.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubAll.create();
        server.start();
        // Clients left from an earlier server must be dropped before the app makes its first
        // request.
        dropClients();
        globalId = customer(PHONE, "token-v1");
        familyId = TvboxHandler.addFamily(server.data, PROJECT, HOUSE, "Home");
        // The app sends this token, and the server maps it to PHONE.
        PreferencesLoader.getAppPreferences().put("OPEN_ID", "token-v1");
        CustLoginVo cust = new CustLoginVo();
        cust.setGlobalId(globalId);
        cust.setMobile(PHONE);
        cust.setNickName("Li");
        UserHouseVo house = new UserHouseVo();
        house.setId("H1");
        house.setHouseId("101");
        house.setHouseNum(HOUSE);
        house.setProjectId(PROJECT);
        LoginUserExtVo user = new LoginUserExtVo();
        user.setCustLoginVo(cust);
        user.setUserHouseList(new ArrayList<>(Collections.singletonList(house)));
        user.setUserHouseVo(house);
        user.setProjectId(PROJECT);
        user.setUserId(globalId + "-101");
        PreferencesProvider.setUserInfo(user);
    }

    /** An account of the same house, logged in under the given token; its global id. */
    String customer(String phone, String token) {
        return customer(phone, token, HOUSE);
    }

    /** An account of the given house of the project, logged in under the given token; its global id. */
    String customer(String phone, String token, String houseNum) {
        // Every test account has the password "abc123".
        String id = server.data.addAccount(phone, "abc123");
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("houseId", houseNum);
        house.put("houseNum", houseNum);
        house.put("projectId", PROJECT);
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        server.data.houses.put(id, houses);
        // The server identifies a request's customer by its token.
        server.data.tokens.put(token, phone);
        return id;
    }

    /** A device of the family, with the given fields. */
    Map<String, Object> device(String type, String name, String... fields) {
        return familyDevice(familyId, type, name, fields);
    }

    /** A device of the given family, with the given fields. */
    Map<String, Object> familyDevice(String family, String type, String name, String... fields) {
        Map<String, Object> device = TvboxHandler.addDevice(server.data, family, "living", type, name);
        // Fields come as name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            device.put(fields[i], fields[i + 1]);
        }
        return device;
    }

    /** The files ending in {@code suffix} under the cameras' folder {@code dir}, where the screens keep them. */
    static List<File> files(Context context, String dir, String suffix) {
        // Chooses the same root the screens use: shared storage when mounted and present,
        // otherwise the app's files folder.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().exists()
                ? Environment.getExternalStorageDirectory() : context.getApplicationContext().getFilesDir();
        List<File> found = new ArrayList<>();
        collect(new File(root, "SelrorelCamaras/" + dir), suffix, found);
        return found;
    }

    private static void collect(File file, String suffix, List<File> found) {
        File[] children = file.listFiles();
        // A missing folder lists as null and yields no files.
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                collect(child, suffix, found);
            } else if (child.getName().endsWith(suffix)) {
                found.add(child);
            }
        }
    }

    /** Posts a form to the stub server as the customer logged in under {@code token}; the answer. */
    String post(String token, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The server's base URL is read from the system property StubServer.PROPERTY.
        Request request = new Request.Builder().url(System.getProperty(StubServer.PROPERTY) + path)
                .header("openId", token).post(form.build()).build();
        // The response is closed after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Opens a screen as the system does; {@link #stop()} closes it. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept so
        // stop() can close the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The screen that the app's web page starts when it calls the native handler {@code handler} with {@code data}. */
    Intent fromWebPage(String handler, String data) throws Exception {
        CommonWebActivity web = open(CommonWebActivity.class,
                new Intent().putExtra("url", "https://h5.app.example/home").putExtra("title", "家"));
        // The page must be loaded before the call. The callback id is "cb_" plus the handler name.
        new WebPage((BaseBridgeWebView) web.findViewById(R.id.webview_custom)).loaded().calls(handler, data, "cb_" + handler);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Closes the screens still open, stops the server and forgets the clients made for it. */
    void stop() throws Exception {
        // Closes the newest screen first and skips screens already destroyed, so none is destroyed
        // twice.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        // Lets work posted by the closing screens run while the server still answers.
        ShadowLooper.idleMainLooper();
        server.stop();
        dropClients();
        ShadowLooper.idleMainLooper();
    }

    /** The app's API clients are made once for a base URL; they are made again for the next server. */
    private static void dropClients() throws IllegalAccessException {
        // Clears every static, non-final field of SelrorelFactory; final fields are left
        // untouched.
        for (Field field : SelrorelFactory.class.getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Waits for work on the app's other threads, running the main looper meanwhile. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 1500 × 20 ms, about 30 s. The condition is checked after each idle, so one
        // already true returns without sleeping.
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
