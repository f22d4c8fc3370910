/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PublicCameraGrantApplyVo extends BaseValue {
	private static final long serialVersionUID = -1889359282791355583L;

}
