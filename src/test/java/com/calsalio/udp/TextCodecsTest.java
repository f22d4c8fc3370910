/*
 * Checks two text helpers. Base64Utils serializes an object to Base64 text and reads it back.
 * MqttStringUtil.extractMiddle takes eight characters from around the centre of a string.
 */
package com.calsalio.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calsalio.mqtt.sdk.util.MqttStringUtil;
import com.calsalio.udp.wifi.utils.Base64Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Base64Utils' serialized objects and MqttStringUtil's middle of a string. */
@RunWith(RobolectricTestRunner.class)
public class TextCodecsTest {

    @Test
    public void objectsSurviveTheRoundTripAndBadInputGivesNull() {
        // The non-ASCII SSID shows that characters outside ASCII survive the serialization round
        // trip.
        ArrayList<String> ssids = new ArrayList<>(Arrays.asList("home-5G", "客厅"));
        String text = Base64Utils.getBase64Data(ssids);
        assertEquals(ssids, Base64Utils.getBase64Object(text, ArrayList.class));
        // Valid Base64 that holds no serialized object.
        assertNull(Base64Utils.getBase64Object("aGVsbG8gd29ybGQ=", ArrayList.class));
        // An object that cannot be serialized.
        assertNull(Base64Utils.getBase64Data(new Object()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void malformedBase64Throws() {
        // Malformed input is not mapped to null the way a non-object payload is; the failure
        // surfaces as an IllegalArgumentException.
        Base64Utils.getBase64Object("QUJD\nQ", String.class);
    }

    @Test
    public void middleIsEightCharactersAroundTheCentre() {
        // The slice starts at length / 2 - 4. A 9-character string starts at 0 (abcdefgh), a
        // 10-character string at 1, and a 14-character string at 3. Eight characters or fewer,
        // including empty and null, give null.
        assertEquals("abcdefgh", MqttStringUtil.extractMiddle("abcdefghi"));
        assertEquals("bcdefghi", MqttStringUtil.extractMiddle("abcdefghij"));
        assertEquals("3456789a", MqttStringUtil.extractMiddle("0123456789abcd"));
        assertNull(MqttStringUtil.extractMiddle("12345678"));
        assertNull(MqttStringUtil.extractMiddle(""));
        assertNull(MqttStringUtil.extractMiddle(null));
    }
}
