/*
 * Sends remote video requests to the tvbox API and answers getUseInfo lookups from the stored
 * login user. Each of the four request methods unpacks a request object into one API call,
 * subscribed on the IO scheduler and observed on the main thread. getUseInfo reads the user from
 * PreferencesProvider and copies the customer global id and mobile into instance fields. For type
 * 1 it waits for a family load to fill the family id, then returns the field that the type
 * selects.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoInfoVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.data.IRemoteVideoProvider;
import com.midelia.zhwy.data.ro.EndRemoteVideoRo;
import com.midelia.zhwy.data.ro.RemoteVideoResponseRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.data.ro.SendRemoteVideoRo;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * These fields are reused across getUseInfo calls and refreshed by each call that returns them.
 */
public class RemoteVideoProviderImpl implements IRemoteVideoProvider {
    /**
     * Public, and written only by a type 1 lookup, which clears it to empty before the family
     * load, so a failed load leaves it empty rather than holding an older id.
     */
    public String KEY_SendFamilyId="";
    String KEY_CustGlobalId="";
    String KEY_Mobile="";
    String KEY_recipientsFamilyId="";

    @Override
    public Observable<DataValue<RemoteVideoInfoVo>> sendRemoteVideo(SendRemoteVideoRo ro) {
        // Eight values go by position: remote type, sender and recipient mobiles, both family ids,
        // device and box global ids, then the customer global id.
        return SelrorelFactory.getsTvboxApiSingleton().sendRemoteVideo(
                ro.getRemoteType(),
                ro.getSnedMobile(),
                ro.getRecipientsMobile(),
                ro.getSendFamilyId(),
                ro.getRecipientsFamilyId(),
                ro.getDeviceGlobalId(),
                ro.getBoxGlobalId(),
                ro.getCustGlobalId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<RemoteVideoInfoVo>> updateEndRemoteVideo(EndRemoteVideoRo ro) {
        return SelrorelFactory.getsTvboxApiSingleton().updateEndRemoteVideo(
                ro.getVideoRecordId(),
                ro.getCustGlobalId(),
                ro.getRemoteType()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> sendRemoteVideoMsg(SendMsgRo ro) {
        return SelrorelFactory.getsTvboxApiSingleton().sendRemoteVideoMsg(
               ro.getAction(),
                ro.getParamString(),
                ro.getPhoneNum()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReturnValue> rptRemoteVideoResponse(RemoteVideoResponseRo ro) {
        return SelrorelFactory.getsTvboxApiSingleton().rptRemoteVideoResponse(
                ro.getResponseType(),      ro.getStatus(),       ro.getDeviceGlobalId(),      ro.getBoxGlobalId(), ro.getCustGlobalId(),    ro.getVideoRecordId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getUseInfo(int Type) {
        String content = "";
        final LoginUserExtVo vo = PreferencesProvider.getUserInfo();
        final UserHouseVo userHouse = vo == null ? null : vo.getUserHouseVo();

          // Both early returns leave the cached fields untouched, so they keep whatever an earlier
          // successful call stored.
          if (vo == null) {
              return "";
          } else if (userHouse == null) {
              return "";
          }

        // getCustLoginVo() is used without a null check, so a stored user must carry a login
        // record.
        KEY_CustGlobalId = vo.getCustLoginVo().getGlobalId();
        KEY_Mobile = vo.getCustLoginVo().getMobile();
        // Two different literals are compared, so this is always false and the else branch runs,
        // only for type 1, which alone reads the family id.
        if ("gswl".equals("yyb")) {
            KEY_SendFamilyId = ApiKey.familyId;
        } else if (Type == 1) {
            //请求family接口
            KEY_SendFamilyId = "";
            // toBlocking makes the calling thread wait for the family response even though the
            // request runs on the IO scheduler, so a type 1 call made on the main thread stalls it
            // until the response arrives. Errors that forEach rethrows are caught and dropped.
            try {
                SelrorelFactory.getsTvboxApiSingleton().loadFamily(userHouse.getHouseNum(), userHouse.getProjectId())
                        .subscribeOn(Schedulers.io())
                        .toBlocking()
                        .forEach(s -> {
                            // Only a successful response with data sets the id; a failed result or
                            // null data keeps it empty.
                            if (s.isSuccess() && s.getData() != null) {
                                KEY_SendFamilyId = s.getData().getId();
                            }
                        });
            } catch (RuntimeException e) {
            }
        }

        // Example: Type 2 returns the global id just read and Type 3 returns the mobile; any value
        // outside 1 to 3 matches no case and returns the empty default.
        switch (Type){
            case 1:
                content = KEY_SendFamilyId;
                break;
            case 2:
                content = KEY_CustGlobalId;
                break;
            case 3:
                content = KEY_Mobile;
                break;
        }
        return content;
    }
}
