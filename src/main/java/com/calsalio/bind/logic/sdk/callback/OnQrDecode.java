/*
 * A QR decoder reports through getQrFilter the product ids it can decode.
 */
package com.calsalio.bind.logic.sdk.callback;

import java.util.Set;

/**
 * 二维码解析器，按它能解析的产品ID登记
 */
public interface OnQrDecode {
    Set<Integer> getQrFilter();
}
