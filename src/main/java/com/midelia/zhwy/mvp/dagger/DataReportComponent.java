/*
 * Declares the injector that fills a DataReportActivity's fields from DataReportModule, with one
 * presenter per component.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.DataReportActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {
        DataReportModule.class
})
public interface DataReportComponent {
    void inject(DataReportActivity activity);
}
