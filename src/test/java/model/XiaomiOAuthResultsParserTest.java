package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.account.openauth.XiaomiOAuthResults;

import model.bean.XiaoMiOAuthResultMsg;
import model.parse.XiaomiOAuthResultsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XiaomiOAuthResultsParserTest {

    @Test
    public void resultRoundTripsThroughJson() {
        String json = XiaomiOAuthResultsParser.ResultToJson(
                new XiaomiOAuthResults("tok", "3600", "1 3", "st", "mac", "key", "HmacSha1"));
        XiaoMiOAuthResultMsg msg = XiaomiOAuthResultsParser.JsonToResult(json);
        assertEquals("tok", msg.accessToken);
        assertEquals("3600", msg.expiresIn);
        assertEquals("HmacSha1", msg.macAlgorithm);
    }

    @Test
    public void missingOrBrokenInputLeavesTokenUnset() {
        assertEquals("", XiaomiOAuthResultsParser.ResultToJson(null));
        assertNull(XiaomiOAuthResultsParser.JsonToResult("{\"scope\":\"1\"}").accessToken);
        assertEquals("1", XiaomiOAuthResultsParser.JsonToResult("{\"scope\":\"1\"}").scope);
        assertNull(XiaomiOAuthResultsParser.JsonToResult("").accessToken);
    }
}
