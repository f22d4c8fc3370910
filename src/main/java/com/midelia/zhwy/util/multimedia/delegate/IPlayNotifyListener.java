package com.midelia.zhwy.util.multimedia.delegate;

import com.midelia.zhwy.util.multimedia.base.IPlayerListener;

/**
 * Listener for playback progress on top of the base player callbacks; current and duration are
 * passed as raw longs with no unit conversion here.
 */
public interface IPlayNotifyListener extends IPlayerListener {

    /**
     * 播放进度变化通知
     *
     * @param mediaUrl 当前播放的Url
     * @param current  当前播放的时长
     * @param duration 当前的Url的播放总时长
     */
    void notifyOnProgressChanged(String mediaUrl, long current, long duration);
}
