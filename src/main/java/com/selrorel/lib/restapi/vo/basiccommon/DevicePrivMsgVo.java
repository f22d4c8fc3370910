/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DevicePrivMsgVo extends BaseValue {
	private static final long serialVersionUID = -3952525275786669007L;

}
