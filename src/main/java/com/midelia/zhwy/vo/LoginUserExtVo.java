/*
 * Extends LoginUserVo with the customer login record, the user's list of houses, a password and
 * the currently chosen house. Each is held by reference and has plain accessors.
 */
package com.midelia.zhwy.vo;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import java.util.List;

public class LoginUserExtVo extends LoginUserVo{
    private CustLoginVo custLoginVo;
    private List<UserHouseVo> userHouseList;
    /**
     * The password is a plain String field, returned unchanged by getPasswd.
     */
    private String passwd;
    //用户user,currentHouse
    private UserHouseVo userHouseVo;

    public void setCustLoginVo(CustLoginVo custLoginVo) {
        this.custLoginVo = custLoginVo;
    }

    public CustLoginVo getCustLoginVo() {
        return custLoginVo;
    }


    public void setUserHouseList(List<UserHouseVo> userHouseList) {
        this.userHouseList = userHouseList;
    }


    public List<UserHouseVo> getUserHouseList(){

        return userHouseList;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public UserHouseVo getUserHouseVo() {
        return userHouseVo;
    }

    /**
     * The current house is stored as passed; the code does not check that it appears in
     * userHouseList.
     */
    public void setUserHouseVo(UserHouseVo currentHouseInfo) {
        this.userHouseVo = currentHouseInfo;
    }
}
