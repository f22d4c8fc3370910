// Stand-in for the voice encoder library, which no registry here serves: turns the Wi-Fi name and
// password into the hexadecimal text that VoicePlayer sends as tones: the length and UTF-8 bytes of
// the name, the length and bytes of the password, then a checksum byte (the sum of all before).
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {
    public static String encodeSSIDWiFi(String ssid, String password) {
        byte[] name = (ssid == null ? "" : ssid).getBytes(StandardCharsets.UTF_8);
        byte[] key = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[name.length + key.length + 3];
        data[0] = (byte) name.length;
        System.arraycopy(name, 0, data, 1, name.length);
        data[1 + name.length] = (byte) key.length;
        System.arraycopy(key, 0, data, 2 + name.length, key.length);
        int sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i] & 0xff;
        }
        data[data.length - 1] = (byte) sum;
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }
}
