/*
 * Contract for a presenter that loads media items of a chosen type and exposes the loaded list
 * afterwards.
 */
package com.midelia.zhwy.modules.remotevideo.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.vo.MediaFileItem;

import java.util.List;

public interface IRemoteVideoAlbumPresenter extends IBaseActivityPresenter {
    void loadData(int type);

    List<MediaFileItem> getList();
}
