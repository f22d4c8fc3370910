/*
 * Callback that reports, as a boolean, whether Wi-Fi is enabled.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

public interface OnWifiEnabledListener {
    void onWifiEnabled(boolean enabled);
}
