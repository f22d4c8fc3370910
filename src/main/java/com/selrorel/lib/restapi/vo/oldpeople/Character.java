package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 老人性格信息VO
 */
public class Character extends  BaseValue{


    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1L;
}
