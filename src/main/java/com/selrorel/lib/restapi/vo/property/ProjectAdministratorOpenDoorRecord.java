/*
 * Declares only a serialVersionUID, so instances carry just what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectAdministratorOpenDoorRecord extends BaseValue {
	private static final long serialVersionUID = -3646887548213111329L;

}
