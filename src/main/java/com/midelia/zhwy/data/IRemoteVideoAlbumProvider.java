/*
 * Emits lists of MediaFileItem, with one call for photos and one for videos.
 */
package com.midelia.zhwy.data;

import com.midelia.zhwy.vo.MediaFileItem;

import java.util.List;

import rx.Observable;

public interface IRemoteVideoAlbumProvider {

    Observable<List<MediaFileItem>> getPhoto();

    Observable<List<MediaFileItem>> getVideo();

}
