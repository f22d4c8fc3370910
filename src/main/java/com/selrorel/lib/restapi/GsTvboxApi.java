/*
 * Retrofit interface with one GET that lists a family's rooms, passing familyId as a query
 * parameter.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.tvbox.FamilyRoomList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GsTvboxApi {

    /**
     * desc  :查找家庭中的room
     */
    @GET("/api/tvbox/family/findFamilyRoomList")
    Observable<DataListValue<FamilyRoomList>> findFamilyRoomList(@Query("familyId") String familyId);
}
