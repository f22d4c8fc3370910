/*
 * Handles a scanned QR code for device binding by checking its text for a shareCode prefix, for
 * qrcode and for http, in that order. Text containing qrcode must carry a non-empty param query
 * value; the whole text is then passed to HetQrCodeApi.dealQrCode. Its success callback parses a
 * JSON product description with Gson, copies it into a DeviceProductBean and opens Wi-Fi or
 * Bluetooth binding depending on the bind type. An API failure is shown as a toast and closes the
 * scanner.
 */
package com.midelia.zhwy.modules.clife;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.api.HetQrCodeApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.midelia.zhwy.modules.qrcode.QrCodeActivity;
import com.midelia.zhwy.vo.HetProductModel;

import java.lang.reflect.Type;

public class CLifeQrScanActivity extends QrCodeActivity {
    private final static String TAG = CLifeQrScanActivity.class.getSimpleName();

    @Override
    public void handleResult(Result result) {
        Log.d(TAG, "handleResult: "+result.getText());
        if (result != null) {
            String content = result.getText();
            // head is the first nine characters, exactly the length of "shareCode", or the whole
            // text when it is shorter, so substring never goes out of range.
            String head = content.length() >= 9 ? content.substring(0, 9) : content;
            if ("shareCode".equals(head)) {
                // Skips the prefix and one separator character: "shareCode:ABC" yields "ABC", and
                // Math.min turns a bare "shareCode" into an empty string instead of throwing.
                String shareCode = content.substring(Math.min(10, content.length()), content.length());
            } else if (content.contains("qrcode")){
                parseQrCodeVersion(content);
            }else if(content.contains("http")){
                finish();
            }
        }
    }

    private void parseQrCodeUrl(String content) {
        String[] params = content.split("/");
        int length = params.length;
        String pid = params[params.length - 1];
        String type = params[length - 2];
        String oneCode = params[length - 3];
        if ("6".equals(oneCode) && "1".equals(type)) {
        }

    }

    private void parseQrCodeVersion(String content) {

        Uri uri = Uri.parse(content);
        String param = uri.getQueryParameter("param");
        if (TextUtils.isEmpty(param)) {
            // A missing or empty param shows only a toast and keeps the activity open, unlike the
            // API failure path, which also finishes it.
            Toast.makeText(this, "二维码错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = content;
        // The full scanned text, not just the param value, is passed as the url argument.
        HetQrCodeApi.getInstance().dealQrCode(new IHetCallback() {
            @Override
            public void onSuccess(int code, String s) {
                Type type = new TypeToken<HetProductModel>() {
                }.getType();

                // s is expected to be JSON describing a single product; its fields are copied one
                // by one into the bean that the binding screens take.
                HetProductModel productBean = (HetProductModel) GsonUtil.getInstance().toObject(s, type);
                final DeviceProductBean deviceProductBean = new DeviceProductBean();
                deviceProductBean.setDeviceTypeId(productBean.getDeviceTypeId());
                deviceProductBean.setDeviceSubtypeId(productBean.getDeviceSubtypeId());
                deviceProductBean.setProductId(productBean.getProductId());
                deviceProductBean.setBindType(productBean.getModuleType());
                deviceProductBean.setModuleId(productBean.getModuleId());
                deviceProductBean.setProductName(productBean.getProductName());
                deviceProductBean.setRadioCastName(productBean.getRadiocastName());
                deviceProductBean.setBindType(productBean.getModuleType());

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", deviceProductBean);
                // bind types 1 and 9 go through Wi-Fi binding, 2 through Bluetooth binding
                if (deviceProductBean.getBindType() == 1 || deviceProductBean.getBindType() == 9) {
                    CLifeWifiBindActivity.start(CLifeQrScanActivity.this, deviceProductBean, productBean.getGuideUrl());

                } else if (deviceProductBean.getBindType() == 2) {
                    // The Bluetooth path gets only the product id as a string and the product
                    // name, while the guide URL goes to the Wi-Fi path alone. Any other bind type
                    // opens nothing and leaves the scanner on screen.
                    CLifeBleBindActivity.startBindActivity(CLifeQrScanActivity.this, "" + productBean.getProductId(), deviceProductBean.getProductName());
                }
            }

            @Override
            public void onFailed(int code, String s) {
                // Adding s to an empty string means a null message still shows, as the text
                // "null".
                Toast.makeText(CLifeQrScanActivity.this, "" + s, Toast.LENGTH_SHORT).show();
                finish();
            }
        }, url);

    }
}
