/*
 * Holds two lists side by side, one of user module components and one of template module
 * components, with no merging, conversion or checks between them.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;

/**
 * 模块组件集合
 *
 */
public class AppModuleOemAndUserCompVo extends BaseValue{
    private static final long serialVersionUID =  -1L;

    //用户模块组件对象
    protected List<AppModuleUserVo> userModuleList;
    //模板模块组件对象
    protected List<AppModuleOemVo> oemModuleList;
    
    public List<AppModuleUserVo> getUserModuleList() {
        return userModuleList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setUserModuleList(List<AppModuleUserVo> userModuleList) {
        this.userModuleList = userModuleList;
    }

    public List<AppModuleOemVo> getOemModuleList() {
        return oemModuleList;
    }

    public void setOemModuleList(List<AppModuleOemVo> oemModuleList) {
        this.oemModuleList = oemModuleList;
    }
}
