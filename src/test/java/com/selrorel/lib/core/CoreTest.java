/*
 * Checks the core value types, the event bus and the preference store. The first test builds
 * failing results from error codes and decodes one from JSON with Gson. The second posts an event
 * from a background thread, expects delivery only once the main looper runs, then stores and
 * clears an object in the preferences.
 */
package com.selrorel.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrorel.lib.core.event.LoveEvent;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.IErrorCode;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The rules of the core values, the event bus and the preferences the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * An error code whose name is the enum constant, here BUSY.
     */
    enum Code implements IErrorCode {
        BUSY;

        @Override
        public String getDesc() {
            return "busy";
        }
    }

    static class Err implements IErrorCode {
        @Override
        public String getDesc() {
            return "error";
        }

        /**
         * Returns the system error code as the name, which the first test expects to read as
         * "500".
         */
        @Override
        public String name() {
            return IErrorCode.SYSTEM_ERROR;
        }
    }

    @Test
    public void valuesCarryTheirErrorCode() {
        ReturnValue<Object> error = new ReturnValue<>(new Err());
        assertFalse(error.isSuccess());
        assertEquals("500", error.getCode());
        assertEquals("error", error.getDesc());
        // The code is the very string that name returns, not an equal copy.
        assertSame(error.getCode(), error.name());
        assertFalse(new DataValue<String>().isSuccess());
        DataValue<String> busy = new DataValue<>(Code.BUSY);
        assertFalse(busy.isSuccess());
        // toString joins the code and the description with a colon.
        assertEquals("BUSY:busy", busy.toString());

        // A decoded failure keeps its code and description and carries no data.
        DataValue<UserHouseVo> decoded = new Gson().fromJson("{\"success\":false,\"code\":\"404\",\"desc\":\"none\"}",
                new TypeToken<DataValue<UserHouseVo>>() { }.getType());
        assertFalse(decoded.isSuccess());
        assertEquals("404:none", decoded.toString());
        assertNull(decoded.getData());
    }

    @Test
    public void busDeliversOnTheMainThreadAndPreferencesKeepObjects() throws Exception {
        List<Thread> seen = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(LoveEvent<String> event) {
                assertEquals("x", event.getData());
                seen.add(Thread.currentThread());
            }
        };
        LoveBus.getLovelySeat().register(subscriber);
        Thread poster = new Thread(() -> LoveBus.getLovelySeat().post(new LoveEvent<>("x")));
        poster.start();
        poster.join();
        // Nothing runs on the posting thread; the event waits for the main looper.
        assertTrue(seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());
        // Delivery runs on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), seen.get(0));
        // Unregister so that the subscriber does not outlive this test.
        LoveBus.getLovelySeat().unregister(subscriber);

        UserHouseVo house = new UserHouseVo();
        house.setHouseNum("2-202");
        PreferencesLoader.setObject("HOUSE", house);
        assertEquals("2-202", PreferencesLoader.getObject("HOUSE", UserHouseVo.class).getHouseNum());
        // Storing null clears the key, so reading it back gives null.
        PreferencesLoader.setObject("HOUSE", null);
        assertNull(PreferencesLoader.getObject("HOUSE", UserHouseVo.class));
    }
}
