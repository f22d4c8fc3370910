/*
 * Adds nothing of its own, so all its behaviour comes from VoiceMessageProviderImpl.
 */
package com.midelia.zhwy.data.impl;

import com.midelia.zhwy.data.IMorningCallMomeProvider;

public class MorningCallMomeProviderImpl extends VoiceMessageProviderImpl implements IMorningCallMomeProvider {
}
