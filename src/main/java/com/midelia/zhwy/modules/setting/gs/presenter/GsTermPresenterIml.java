/*
 * Presenter that adds nothing to BasePresenterImpl; its constructor takes a contract but only
 * calls the superclass constructor.
 */
package com.midelia.zhwy.modules.setting.gs.presenter;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;

public class GsTermPresenterIml extends BasePresenterImpl {
    public GsTermPresenterIml(IBaseContract contract) {
        super();
    }
}
