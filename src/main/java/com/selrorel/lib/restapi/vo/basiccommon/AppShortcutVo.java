/*
 * REST API value object holding nothing beyond BaseValue.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppShortcutVo extends BaseValue {
	private static final long serialVersionUID = 4459284074514748592L;

}
