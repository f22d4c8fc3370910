package com.selrorel.lib.remotecontroler.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * 自定义事件---连接机顶盒成功
 */
public class ConnectBoxSuccess extends LoveEvent<String> {
}
