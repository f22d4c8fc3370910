/*
 * Maps product ids to QR decoders. Each decoder is registered under every id in its own
 * getQrFilter set, and a lookup returns the decoder for a single id.
 */
package com.calsalio.bind.logic.sdk;

import com.calsalio.bind.logic.sdk.callback.OnQrDecode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 二维码配置过程
 */
public class QrBindApi {

    private Map<Integer, OnQrDecode> decoders;

    public QrBindApi() {
        decoders = new HashMap<>();
    }

    public void addDecoder(OnQrDecode decode) {
        if (decode != null) {
            Set<Integer> filters = decode.getQrFilter();
            // A later decoder with the same id replaces the earlier one, and null ids are skipped.
            for (Integer filter : filters) {
                if (filter != null) {
                    decoders.put(filter, decode);
                }
            }
        }
    }

    public OnQrDecode getQrDecoder(Integer productId) {
        if (productId == null) {
            return null;
        }
        return decoders.get(productId);
    }
}
