/*
 * Retrofit interface for base services: fetching the system term object, and a paged list of
 * family ids for a global customer id.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.gsbasic.GsFamilyIdVo;
import com.selrorel.lib.restapi.vo.gsbasic.TermVo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 乖生活基础服务API
 */
public interface GsBasicApi {

    /**
     * Takes no parameters, so the GET carries no query string.
     */
    @GET("/api/base/common/sysTerm")
    Observable<DataValue<TermVo>> sysTerm();

    /**
     * desc  :根据user的Id查找用户下的家庭id
     */
    @GET("/api/tvbox/family/listFamilyByCustGlobalId")
    Observable<DataPageValue<GsFamilyIdVo>> listFamilyByCustGlobalId(@Query("custGlobalId") String custGlobalId);
}
