package com.selrorel.lib.restapi.vo.${moduleName};

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

/**
 * ${bean.name}
 */
public class ${bean.name} extends BaseValue {
	private static final long serialVersionUID = -1L;

<#list bean.fields as field>
	/** ${field.description!field.name} */
	protected ${field.type?replace("Unknown", "Object")?replace("unknow", "Object")} ${field.name};
</#list>

<#list bean.fields as field>
<#assign type = field.type?replace("Unknown", "Object")?replace("unknow", "Object")>
	public ${type} get${field.name?cap_first}() {
		return ${field.name};
	}
	public void set${field.name?cap_first}(${type} ${field.name}) {
		this.${field.name} = ${field.name};
	}
</#list>
}
