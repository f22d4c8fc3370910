/*
 * Drives a SendPacketDispatcher built over a ThrottledSendStrategy whose callback appends each
 * command's JSON to the sent list. The tests use a real Thread.sleep to pass the one-second
 * window, then idle the Robolectric main looper so the held command actually runs.
 */
package com.calsalio.open.lib.sendpacket;

import static org.junit.Assert.assertEquals;

import com.calsalio.open.lib.callback.ISendDataStrategyCb;
import com.calsalio.open.lib.model.SendPacketData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Commands to a device are throttled: within a second of the last one, only the newest goes, a second later. */
@RunWith(RobolectricTestRunner.class)
public class ThrottledSendStrategyTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> sent = new ArrayList<>();

    private SendPacketDispatcher dispatcher() {
        return new SendPacketDispatcher(new ThrottledSendStrategy(new ISendDataStrategyCb() {
            @Override
            public void filterData(Object data) {
                sent.add(((SendPacketData) data).getJson());
            }
        }));
    }

    @Test
    public void commandsWithinASecondAreHeldAndOnlyTheNewestIsSent() throws Exception {
        SendPacketDispatcher dispatcher = dispatcher();
        dispatcher.dispatch(new SendPacketData<>("{\"brightness\":10}", null));
        dispatcher.dispatch(new SendPacketData<>("{\"brightness\":20}", null));
        dispatcher.dispatch(new SendPacketData<>("{\"brightness\":30}", null));
        // Only the first dispatch goes out at once. The 20 and 30 commands are still held at this
        // point.
        assertEquals(1, sent.size());

        Thread.sleep(1100);
        // Idling the main looper runs the delayed send. Brightness 20 was replaced by 30 while it
        // was held, so only 10 and 30 ever reach the callback.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[{\"brightness\":10}, {\"brightness\":30}]", sent.toString());
    }

    @Test
    public void aCommandAfterAQuietSecondGoesAtOnce() throws Exception {
        SendPacketDispatcher dispatcher = dispatcher();
        dispatcher.dispatch(new SendPacketData<>("{\"switch\":1}", null));
        // Sleeping past the one-second window means the second command is not held, so both are
        // sent without idling the looper.
        Thread.sleep(1100);
        dispatcher.dispatch(new SendPacketData<>("{\"switch\":0}", null));
        assertEquals(2, sent.size());
    }
}
