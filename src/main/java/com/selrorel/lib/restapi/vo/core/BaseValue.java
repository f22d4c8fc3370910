package com.selrorel.lib.restapi.vo.core;

import java.io.Serializable;

/**
 * 请求参数，响应值，及其他的一些VALUE父类
 */
public class BaseValue implements Serializable {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3975157963411781560L;

}
