package com.midelia.zhwy.mvp.contract;

import android.view.SurfaceView;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * Lets a presenter ask its view to set up a pager and hand over a SurfaceView.
 */
public interface ITvRemoteVideoContact extends IBaseContract{
    void initViewPager();

    SurfaceView getSurfaceView();
}
