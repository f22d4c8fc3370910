/*
 * Supplies the data report presenter, combining a new DataReportProviderImpl with the view given
 * to getInstant.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.data.IDataReportProvider;
import com.midelia.zhwy.data.impl.DataReportProviderImpl;
import com.midelia.zhwy.mvp.contract.IDataReportContract;
import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;
import com.midelia.zhwy.mvp.presenter.impl.DataReportPresenterImpl;

import dagger.Provides;

@dagger.Module
public class DataReportModule {
    /**
     * View held for the module's life; the view binding returns it unchanged.
     */
    IDataReportContract mView;

    private DataReportModule(IDataReportContract view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    IDataReportPresenter provideIDataReportPresenter() {
        // Provider comes first and view second in this constructor call; both come from direct
        // calls to the sibling methods.
        return new DataReportPresenterImpl(provideIDataReportProvider(), provideIDataReportView());
    }

    @ActivityScope
    @Provides
    IDataReportContract provideIDataReportView() {
        return mView;
    }

    @ActivityScope
    @Provides
    IDataReportProvider provideIDataReportProvider() { return new DataReportProviderImpl();}

    public static DataReportModule getInstant(IDataReportContract contract) {
        return new DataReportModule(contract);
    }
}
