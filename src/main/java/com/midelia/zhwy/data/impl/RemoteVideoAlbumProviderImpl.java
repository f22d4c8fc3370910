/*
 * Implements the album provider's photo and video list methods; both return null instead of an
 * Observable, so a caller must null-check before subscribing.
 */
package com.midelia.zhwy.data.impl;

import com.midelia.zhwy.data.IRemoteVideoAlbumProvider;
import com.midelia.zhwy.vo.MediaFileItem;

import java.util.List;

import rx.Observable;

public class RemoteVideoAlbumProviderImpl implements IRemoteVideoAlbumProvider{
    @Override
    public Observable<List<MediaFileItem>> getPhoto() {
        return null;
    }

    @Override
    public Observable<List<MediaFileItem>> getVideo() {
        return null;
    }
}
