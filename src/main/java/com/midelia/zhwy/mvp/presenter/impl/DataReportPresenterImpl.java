/*
 * Presenter for data reports that keeps the provider and view contract given to its constructor
 * and adds no behaviour beyond BasePresenterImpl.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.midelia.zhwy.data.IDataReportProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IDataReportContract;
import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;

public class DataReportPresenterImpl extends BasePresenterImpl implements IDataReportPresenter {

    private IDataReportProvider mProvider;
    private IDataReportContract mContract;

    public DataReportPresenterImpl(IDataReportProvider provider, IDataReportContract contract) {
        mProvider = provider;
        mContract = contract;
    }
}
