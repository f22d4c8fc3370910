package com.midelia.zhwy.service;

import com.igexin.sdk.PushService;

/**
 * The push channel's service as this app declares it; PushManager.initialize runs the channel in
 * it.
 */
public class GetuiPushService extends PushService {
}
