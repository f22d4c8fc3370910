/*
 * REST API value object carrying only what BaseValue holds.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppModuleOemVo extends BaseValue {
	private static final long serialVersionUID = -3028310044667947270L;

}
