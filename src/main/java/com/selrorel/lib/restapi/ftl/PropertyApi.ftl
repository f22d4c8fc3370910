package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.*;
import com.selrorel.lib.restapi.vo.${moduleName}.*;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * ${moduleName}
 */
public interface ${moduleName?cap_first}Api {
<#list methods as method>
<#if !method.returnTypeName?has_content>
<#assign returnType = "ReturnValue">
<#elseif method.returnBeanName?has_content>
<#assign returnType = method.returnTypeName + "<" + method.returnBeanName + ">">
<#else>
<#assign returnType = method.returnTypeName>
</#if>
<#assign post = method.type == "POST">

    /**
     * ${method.description!method.name}
     */
<#if post>
<#if method.fields?has_content>
    @FormUrlEncoded
</#if>
    @POST("${method.url}")
<#else>
    @GET("${method.url}")
</#if>
    Observable<${returnType}> ${method.name}(<#list method.fields as field><#if post>@Field<#else>@Query</#if>("${field.name}") ${field.type?replace("Unknown", "Object")} ${field.name}<#if field_has_next>, </#if></#list>);
</#list>
}
