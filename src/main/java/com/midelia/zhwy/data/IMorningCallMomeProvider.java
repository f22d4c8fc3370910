package com.midelia.zhwy.data;

/**
 * 起床啦！Provider
 */

public interface IMorningCallMomeProvider extends IVoiceMessageProvider {
    // 起床啦首页 提供的数据通讯都在IMorningCallIndexProvider里面
}
