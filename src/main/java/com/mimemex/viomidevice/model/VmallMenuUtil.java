/*
 * Builds a fixed three-row menu of icon and title pairs when constructed, resolving titles through
 * the given Context and choosing the third row from the router's application source, and hands the
 * list to callers through getMenuList.
 */
package com.mimemex.viomidevice.model;

import android.content.Context;

import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.model.bean.VmallMenuInfo;

import java.util.ArrayList;

public class VmallMenuUtil {
    /**
     * Filled only in the constructor, always in the order account, device share, then the
     * source-dependent row.
     */
    private  ArrayList<VmallMenuInfo> mMenuList=new ArrayList<>();

    public VmallMenuUtil(Context context){
        VmallMenuInfo miAccountInfo=new VmallMenuInfo();
        miAccountInfo.drawableId=R.mipmap.icon_mi;
        miAccountInfo.title=context.getString(R.string.title_mi_account);

        VmallMenuInfo deviceShareInfo=new VmallMenuInfo();
        deviceShareInfo.drawableId=R.mipmap.icon_device_share;
        deviceShareInfo.title=context.getString(R.string.text_device_share);

        VmallMenuInfo oldManCareInfo=new VmallMenuInfo();
        // Only the "mimemex" application source gets the elder-care row. Every other source puts a
        // sign-out row in the third slot instead.
        if("mimemex".equals(DeviceRouter.getInstance().getApplicationSource())){
            oldManCareInfo.drawableId=R.mipmap.icon_care;
            oldManCareInfo.title=context.getString(R.string.title_take_care_old_man);
        }else{
            oldManCareInfo.drawableId=R.mipmap.icon_mi;
            oldManCareInfo.title=context.getString(R.string.text_login_out);
        }

        mMenuList.add(miAccountInfo);
        mMenuList.add(deviceShareInfo);
        mMenuList.add(oldManCareInfo);
    }

    public ArrayList<VmallMenuInfo> getMenuList() {
        return mMenuList;
    }

    /**
     * After close, getMenuList returns null, so callers must not read the menu once it is closed.
     */
    public void close(){
        mMenuList=null;
    }
}
