/*
 * Callback for a Wi-Fi connection attempt that receives log text and a success or failure message.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

public interface OnWifiConnectListener {

    void onWiFiConnectLog(String log);

    void onWiFiConnectSuccess(String s);

    void onWiFiConnectFailure(String s);
}
