/*
 * Empty BaseValue subtype; inside this package its name hides java.lang.Character.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 角色值
 */
public class Character extends BaseValue {

    private static final long serialVersionUID = -1L;

}
