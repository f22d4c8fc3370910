package com.selrorel.lib.webapi.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * 发送蓝牙消息到web
 *
 */

public class SendBleMsgEvent extends LoveEvent<String> {
}
