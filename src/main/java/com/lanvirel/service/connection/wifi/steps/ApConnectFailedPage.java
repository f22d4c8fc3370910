/*
 * Shows the screen for a failed join of the device's access point, with cancel, retry and a manual
 * path through the system Wi-Fi settings. show2 inflates the layout and calls showFailure; the
 * link text, its button and a confirm dialog all switch to showManualConnect, and onBackPressed
 * switches back. handleMessage watches network-state messages and advances once the phone is on
 * the SSID cached under "device_ap". The failure count lives in the ConnectionCache singleton
 * under "ap_connect_failed_times", so it outlasts a single showing of this page.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.service.R;
import com.lanvirel.service.connection.wifi.ConnectionCache;
import com.lanvirel.service.connection.wifi.WifiNameUtil;

public class ApConnectFailedPage extends ConfigSteps {
    private View mainIcon;
    private ImageView commonIcon;
    private TextView mainTitle;
    private TextView subTitle;
    private View bottomBtnContainer;
    private View manualConnectLayout;
    private TextView manualText;
    private TextView switchSettingBtn;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView manualConnectIcon;
    private TextView currentWifiText;
    private Button nextBtn;
    /**
     * True only while onBackPressed runs its showFailure call, so that call neither opens the
     * dialog nor counts as another failure.
     */
    private boolean backFromManual;
    @Override
    public ConfigStep getStep() {
        // Identifies this page as STEP_CONNECT_AP_ERROR.
        return ConfigStep.STEP_CONNECT_AP_ERROR;
    }

    @Override
    public boolean onBackPressed() {
        // From the manual view, back restores the failure view and returning true consumes the
        // press; otherwise the base class decides.
        if (manualConnectLayout.getVisibility() == View.VISIBLE) {
            backFromManual = true;
            showFailure();
            // Cleared at once so any later showFailure call counts as a failure again.
            backFromManual = false;
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void initViews(View parent) {
        mainIcon = parent.findViewById(R.id.base_ui_main_icon);
        commonIcon = (ImageView) parent.findViewById(R.id.smart_config_common_icon);
        mainTitle = (TextView) parent.findViewById(R.id.smart_config_common_main_title);
        subTitle = (TextView) parent.findViewById(R.id.smart_config_common_main_sub_title);
        bottomBtnContainer = parent.findViewById(R.id.bottom_btn_container);
        manualConnectLayout = parent.findViewById(R.id.base_ui_connect_manually);
        manualText = (TextView) parent.findViewById(R.id.manual_text);
        switchSettingBtn = (TextView) parent.findViewById(R.id.switch_system_setting_btn);
        leftBtn = (TextView) parent.findViewById(R.id.left_btn);
        rightBtn = (TextView) parent.findViewById(R.id.right_btn);
        nextBtn = (Button) parent.findViewById(R.id.next_btn);
        manualConnectIcon = (TextView) parent.findViewById(R.id.manual_connect_icon);
        currentWifiText = (TextView) parent.findViewById(R.id.current_connected_wifi);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                // For what 101, msg.obj must be a NetworkInfo; any other what value is ignored.
                NetworkInfo networkInfo = (NetworkInfo) msg.obj;
                NetworkInfo.DetailedState state = networkInfo.getDetailedState();
                Log.e("WifiState", state.toString() + ", "
                        + (networkInfo.getReason() != null ? networkInfo.getReason() : "") + ", "
                        + (networkInfo.getExtraInfo() != null ? networkInfo.getExtraInfo() : "") + ", "
                        + (networkInfo.getReason() != null ? networkInfo.getReason() : ""));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The Android Wi-Fi stack reports "<unknown ssid>" when the name is not available,
                // so such a state cannot be matched and is skipped.
                if (wifiInfo != null
                        && !TextUtils.isEmpty(wifiInfo.getSSID())
                        && !wifiInfo.getSSID().contains("<unknown ssid>")
                        && state == NetworkInfo.DetailedState.CONNECTED
                        && networkInfo.isConnected()) {
                    // The device's ScanResult must already be cached under "device_ap" before
                    // messages arrive. getSSID may wrap the name in double quotes while
                    // ScanResult.SSID does not, so the comparison is left to
                    // WifiNameUtil.isSameSsid.
                    ScanResult scanResult = (ScanResult) ConnectionCache.getInstance().get("device_ap");
                    if (WifiNameUtil.isSameSsid(wifiInfo.getSSID(), scanResult.SSID)) {
                        // Being connected to any other network leaves the page as it is.
                        nextStep();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void show2(Context context) {
        setupLayout(context, R.layout.smart_config_connect_ap_failed_ui);
        // First display goes through the same path, so it counts as one failure.
        showFailure();
    }

    /**
     * Resets every view the manual view changes, so it can be called both on first show and when
     * coming back from the manual view. Each call, except coming back from the manual view, also
     * counts as one more failure.
     */
    void showFailure() {
        mainIcon.setVisibility(View.VISIBLE);
        bottomBtnContainer.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.GONE);
        manualConnectLayout.setVisibility(View.GONE);
        switchSettingBtn.setVisibility(View.VISIBLE);
        commonIcon.setImageResource(R.drawable.config_failed_unable_connect);
        mainTitle.setText(R.string.smart_config_failed_connect_ap);
        subTitle.setText(R.string.smart_config_failed_connect_ap_solution);
        // The span runs from character 11 to the end, so only that tail is underlined and
        // coloured; every translation of switch_router_manually needs at least 11 characters or
        // setSpan throws.
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(mContext.getString(R.string.switch_router_manually));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.class_text_27));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                showManualConnect();
            }
        }, 11, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        switchSettingBtn.setText(ssb);
        // The whole view also opens the manual view, so a tap outside the span works too.
        switchSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManualConnect();
            }
        });
        leftBtn.setText(R.string.cancel);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitConfig(true);
            }
        });
        rightBtn.setText(R.string.common_retry);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls nextStep, the same call handleMessage makes on a matching
                // connection.
                nextStep();
            }
        });


        // after an earlier failure, offer switching to the manual connection
        int failedTimes = (Integer) ConnectionCache.getInstance().getOrDefault("ap_connect_failed_times", Integer.valueOf(0));
        // Example: the first show reads the default 0, shows no dialog and stores 1; a later
        // failure reads 1, offers the dialog and stores 2.
        if (!backFromManual && failedTimes >= 1) {
            new AlertDialog.Builder(mContext).setMessage(R.string.smart_config_connect_ap_error_dialog)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.confirm_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showManualConnect();
                    dialog.dismiss();
                }
            }).create().show();
        }
        // Returning from the manual view leaves the count unchanged, so going back and forth does
        // not add failures.
        if (!backFromManual) {
            ConnectionCache.getInstance().put("ap_connect_failed_times", Integer.valueOf(failedTimes + 1));
        }
    }

    void showManualConnect() {
        // Without a context nothing is changed and the failure view stays.
        if (mContext != null) {
            mainIcon.setVisibility(View.GONE);
            bottomBtnContainer.setVisibility(View.GONE);
            manualConnectLayout.setVisibility(View.VISIBLE);
            switchSettingBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.smart_config_set_wifi_btn);
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Unlike handleMessage, "<unknown ssid>" is not filtered here and would be shown as
            // is; with no SSID the text keeps its layout visibility.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                currentWifiText.setVisibility(View.VISIBLE);
                String currentText = String.format(
                        mContext.getString(R.string.smart_config_current_wifi), wifiInfo.getSSID());
                currentWifiText.setText(currentText);
            }
            // Reads the same cached "device_ap" entry as handleMessage; its SSID fills both the
            // icon label and the instruction text.
            ScanResult scanResult = (ScanResult) ConnectionCache.getInstance().get("device_ap");
            String deviceSsid = scanResult.SSID;
            String manualTextValue = String.format(mContext.getText(R.string.smart_config_manual_text).toString(), deviceSsid);
            manualConnectIcon.setText(deviceSsid);
            manualText.setText(manualTextValue);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi picker; the page learns the result only through
                    // message 101 in handleMessage.
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Pausing, stopping and destroying do nothing here, so a dialog opened by showFailure is not
     * dismissed by these hooks.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
