package com.selrorel.lib.webapi.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * 开门
 *
 */

public class OpenDoorBridgeHandlerEvent extends LoveEvent<String> {
}
