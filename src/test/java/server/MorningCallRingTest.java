package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** When a morning call rings: its time on its repeat days (0 Sunday, 1-6 Monday-Saturday), only while it is on. */
public class MorningCallRingTest {

    private static Date at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.DECEMBER, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void theNextRingIsTheTimeOnTheNextRepeatDay() throws Exception {
        // 14 Dec 2026 is a Monday
        assertEquals(at(14, 7, 30), BasicHandler.nextRing("07:30", "1,3,5", at(14, 7, 0)));
        assertEquals(at(16, 7, 30), BasicHandler.nextRing("07:30", "1,3,5", at(14, 8, 0)));
        assertEquals(at(20, 7, 30), BasicHandler.nextRing("7:30", "0", at(19, 10, 0)));
        // a ring is strictly after: at the ring itself the next one is a week on
        assertEquals(at(21, 7, 30), BasicHandler.nextRing("07:30", "1", at(14, 7, 30)));
    }

    @Test
    public void repeatDaysAndTimesOutOfRangeAreRefused() {
        for (String[] bad : new String[][]{{"07:30", "7"}, {"07:30", "1,1"}, {"07:30", ""}, {"24:00", "1"}, {"7:5", "1"}}) {
            try {
                BasicHandler.nextRing(bad[0], bad[1], at(14, 0, 0));
                fail(bad[0] + " " + bad[1]);
            } catch (ValueHandler.Failure expected) {
                assertEquals("400", expected.code);
            }
        }
    }

    @Test
    public void onlyCallsThatAreOnRingAndTheirCustomerIsPushedTheCall() throws Exception {
        BasicHandler handler = new BasicHandler();
        handler.data = new StubData();
        handler.data.morningCalls.put("a", call("a", "c1", "1"));
        handler.data.morningCalls.put("b", call("b", "c2", "2"));
        assertEquals(1, handler.ringMorningCalls(at(14, 7, 0), at(14, 8, 0)));
        assertEquals(0, handler.ringMorningCalls(at(14, 8, 0), at(15, 7, 0)));
        List<String> pushed = handler.data.pushes.get("c1");
        assertEquals(1, pushed.size());
        assertEquals("MORNING_CALL", JsonHandler.GSON.fromJson(pushed.get(0), Map.class).get("action"));
        assertEquals(null, handler.data.pushes.get("c2"));
    }

    private static Map<String, Object> call(String id, String customer, String status) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", id);
        call.put("custGlobalId", customer);
        call.put("timing", "07:30");
        call.put("weekTime", "1,3,5");
        call.put("status", status);
        call.put("voiceList", new ArrayList<>());
        return call;
    }
}
