/*
 * Declares nothing beyond IBaseProvider; it serves only as a separate provider type.
 */
package com.midelia.zhwy.data;

import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

public interface IDataReportProvider extends IBaseProvider {
}
