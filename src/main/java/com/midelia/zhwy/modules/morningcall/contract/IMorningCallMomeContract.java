/*
 * Adds no methods; it only gives the view that MorningCallMomeModule supplies a distinct type.
 */
package com.midelia.zhwy.modules.morningcall.contract;

import com.midelia.zhwy.mvp.contract.IVoiceMessagContract;

public interface IMorningCallMomeContract extends IVoiceMessagContract {
}
