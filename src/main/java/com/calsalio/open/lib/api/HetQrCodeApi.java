package com.calsalio.open.lib.api;

import com.calsalio.open.lib.api.facade.QrCodeHelper;
import com.calsalio.open.lib.callback.IHetCallback;

/**
 * Products found from a scanned QR code or from a product id; the product arrives as JSON.
 */
public class HetQrCodeApi {
    private static HetQrCodeApi mInstance;

    private HetQrCodeApi() {
    }

    public static HetQrCodeApi getInstance() {
        if (mInstance == null) {
            synchronized (HetQrCodeApi.class) {
                if (mInstance == null) {
                    mInstance = new HetQrCodeApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 解析二维码，获取产品信息
     *
     * @param url 二维码内容
     */
    public void dealQrCode(IHetCallback callback, String url) {
        // The helper's argument order is the reverse of this method's: the code content first,
        // then the callback.
        QrCodeHelper.parseQrCode(url, callback);
    }

    /**
     * 根据产品id获取产品信息
     */
    public static void getProductByProductId(String productId, IHetCallback callback) {
        // Static, unlike dealQrCode, so callers such as the Wi-Fi binding use it without
        // getInstance.
        QrCodeHelper.fetchQrCode(productId, callback);
    }
}
