/*
 * Declares a data-report provider that adds no members to BaseProviderImpl.
 */
package com.midelia.zhwy.data.impl;

import com.midelia.zhwy.data.IDataReportProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

public class DataReportProviderImpl extends BaseProviderImpl implements IDataReportProvider {
}
