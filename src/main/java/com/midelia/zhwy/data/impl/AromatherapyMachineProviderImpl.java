/*
 * Declares an aromatherapy-machine provider that adds no members, so it carries only what
 * BaseProviderImpl gives it.
 */
package com.midelia.zhwy.data.impl;

import com.midelia.zhwy.data.IAromatherapyMachineProvider;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

public class AromatherapyMachineProviderImpl extends BaseProviderImpl implements IAromatherapyMachineProvider {
}
