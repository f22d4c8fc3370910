/*
 * Saves a new morning call. It reads the house number and project id from the stored user's house
 * and asks the family lookup API for the family those belong to. It then passes every form value,
 * that family id and the provider's customer global id to the provider's save call. The view's
 * saveSuc is called only when the save reply is a success carrying the success code. Errors from
 * either request are only printed.
 */
package com.midelia.zhwy.modules.morningcall.presenter;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.data.IAddMorningCallProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.morningcall.contract.IAddMorningCallContract;
import com.midelia.zhwy.util.PreferencesProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMorningCallPresenterImpl extends BasePresenterImpl implements IAddMorningCallPresenter {

    private IAddMorningCallProvider mProvider;
    private IAddMorningCallContract mContract;
    /**
     * Family id from the most recent lookup; it starts empty and is overwritten on each successful
     * lookup that returns data.
     */
    String familyId = "";

    public AddMorningCallPresenterImpl(IAddMorningCallProvider mProvider, IAddMorningCallContract mContract) {
        this.mProvider = mProvider;
        this.mContract = mContract;
    }

    @Override
    public void saveMorningCall(String id, String title, String timing, String weekTime, String terminalType, String musicName, String musicUrl, String sceneId, String showName, String showUrl, String trackRouteStart, String trackRouteEnd, String healthTip, String memo, String weather, String temperatureInfo, String status, String voiceIdList) {
        // Both stay empty unless the stored house and its number and project id are all non-null;
        // in that case the lookup runs with two empty strings.
        String houseNum="";
        String projectId="";
        UserHouseVo userInfo = PreferencesProvider.getUserInfo().getUserHouseVo();
        if (userInfo!=null&&userInfo.getHouseNum()!=null&&userInfo.getProjectId()!=null){
            houseNum=userInfo.getHouseNum();
            projectId=userInfo.getProjectId();
        }
        if ("gswl".equals("yyb")) {
            String familyId = ApiKey.familyId;
            mProvider.saveMorningCall(id, title, timing, weekTime, terminalType, familyId, musicName, musicUrl, sceneId, showName, showUrl, mProvider.getCustGlobalId(), trackRouteStart, trackRouteEnd, healthTip, memo, weather, temperatureInfo, status, voiceIdList).subscribe(returnmessage -> {
                if (returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())) {
                    mContract.saveSuc();
                }

            }, err -> err.printStackTrace());
        } else {
            // The lookup is made on an IO thread and its reply is handled on the Android main
            // thread, which is where the save request is started.
            SelrorelFactory.getsTvboxApiSingleton().loadFamily(houseNum,projectId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // A failed lookup, or one whose code is not the success code, ends here:
                        // nothing is saved and the view hears nothing.
                        if (s.isSuccess() && DataValue.SUCCESS.equals(s.getCode())) {
                            if (s.getData()!=null){
                                familyId = s.getData().getId();
                                mProvider.saveMorningCall(id, title, timing, weekTime, terminalType, familyId, musicName, musicUrl, sceneId, showName, showUrl, mProvider.getCustGlobalId(), trackRouteStart, trackRouteEnd, healthTip, memo, weather, temperatureInfo, status, voiceIdList).subscribe(returnmessage -> {
                                    if (returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())) {
                                        mContract.saveSuc();
                                    }

                                }, err -> err.printStackTrace());
                            }else{
                                // A successful lookup without data still saves the call, with an
                                // empty family id.
                                mProvider.saveMorningCall(id, title, timing, weekTime, terminalType, "", musicName, musicUrl, sceneId, showName, showUrl, mProvider.getCustGlobalId(), trackRouteStart, trackRouteEnd, healthTip, memo, weather, temperatureInfo, status, voiceIdList).subscribe(returnmessage -> {
                                    if (returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())) {
                                        mContract.saveSuc();
                                    }

                                }, err -> err.printStackTrace());
                            }
                        }

                    }, err -> err.printStackTrace());
        }
    }
}
