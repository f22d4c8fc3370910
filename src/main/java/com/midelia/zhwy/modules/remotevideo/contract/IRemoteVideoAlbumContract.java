/*
 * Declares a view contract that adds initList to IBaseContract.
 */
package com.midelia.zhwy.modules.remotevideo.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface IRemoteVideoAlbumContract extends IBaseContract {

    void initList();
}
