/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class StickVo extends BaseValue {
	private static final long serialVersionUID = -1175327987212063639L;

}
