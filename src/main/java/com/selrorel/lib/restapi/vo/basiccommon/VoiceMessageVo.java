/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class VoiceMessageVo extends BaseValue {
	private static final long serialVersionUID = -1031504833606862816L;

}
