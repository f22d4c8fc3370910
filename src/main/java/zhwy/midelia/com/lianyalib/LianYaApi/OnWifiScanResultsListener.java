/*
 * Callback that receives the list of Wi-Fi scan results.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.net.wifi.ScanResult;

import java.util.List;

public interface OnWifiScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}
