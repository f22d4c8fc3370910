/*
 * Declares no members; it only gives IBaseProvider a distinct type for this feature.
 */
package com.midelia.zhwy.data;

import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

public interface IAromatherapyMachineProvider extends IBaseProvider {

}
