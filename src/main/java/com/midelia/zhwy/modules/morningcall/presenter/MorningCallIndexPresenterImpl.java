/*
 * Drives the morning-call list screen: it loads pages of calls, reloads the first page, deletes a
 * call and switches a call's status, and tells the view the outcome, by item position where one is
 * given. The app's oem code resource decides which list endpoint is used. A status change first
 * looks up the family for the stored user's house and project on an IO thread, then saves the item
 * with that family id from the main thread. A reply counts only when it succeeds with the success
 * code; errors are printed.
 */
package com.midelia.zhwy.modules.morningcall.presenter;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.data.IMorningCallIndexProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallIndexContract;
import com.midelia.zhwy.util.PreferencesProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MorningCallIndexPresenterImpl extends BasePresenterImpl implements IMorningCallIndexPresenter {
    private IMorningCallIndexProvider mProvider;
    private IMorningCallIndexContract mContact;
    /**
     * Family id from the latest successful lookup in saveMorningCall; it starts empty.
     */
    String familyId = "";

    public MorningCallIndexPresenterImpl(IMorningCallIndexProvider mProvider, IMorningCallIndexContract mContact) {
        this.mProvider = mProvider;
        this.mContact = mContact;
    }

    /**
     * With the oem code "gswl" the list comes from the provider's family-id variant; any other
     * code uses the plain list call, and the page number is passed through unchanged either way.
     */
    private Observable<DataListValue<MorningCallVo>> getMorningCallListAgainstOem(int PAGE) {
        String oemcode = ApplicationUtils.getString(R.string.app_oemcode);
        if ("gswl".equals(oemcode)) {
            return mProvider.getMorningCallListByfamilyId(PAGE);
        } else {
            return mProvider.getMorningCallList(PAGE);
        }
    }

    @Override
    public void loadData(int PAGE) {
        getMorningCallListAgainstOem(PAGE).subscribe(value -> {
            if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                if (value.getDataList() == null || value.getDataList().size() == 0) {
                    // An empty page, the first one too, ends paging; the view then shows its empty
                    // state.
                    mContact.loadMoreEnd();
                } else {
                    // a page with fewer than 4 items is treated as the last one
                    if (value.getDataList().size() < 4) {
                        mContact.loadMoreEnd(value.getDataList());
                    } else {
                        // A page of four or more items, say 10, is handed over with
                        // loadMoreComplete rather than loadMoreEnd.
                        mContact.loadMoreComplete(value.getDataList());
                    }
                }
            }
        }, err -> err.printStackTrace());
    }

    @Override
    public void refrshData() {
        // Always refetches page 1; a failed, null or empty reply leaves the view's list as it is.
        getMorningCallListAgainstOem(1).subscribe(value -> {
            if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode()) && value.getDataList() != null && value.getDataList().size() != 0) {
                mContact.refrashData(value.getDataList());
            }
        }, err -> err.printStackTrace());
    }

    @Override
    public void deleteMorningCall(String id, int position) {
        // The position is passed back untouched so the view can tell which row held the deleted
        // id.
        mProvider.deleteMorningCall(id).subscribe(returnmessage -> {
            if (returnmessage.isSuccess() & DataValue.SUCCESS.equals(returnmessage.getCode())) {
                mContact.deleSuc(position);
            }
        }, err -> err.printStackTrace());
    }

    @Override
    public void saveMorningCall(MorningCallVo item, String status, int position) {
        String houseNum="";
        String projectId="";
        UserHouseVo userInfo = PreferencesProvider.getUserInfo().getUserHouseVo();
        // Without a complete stored house, the lookup runs with an empty house number and project
        // id.
        if (userInfo!=null&&userInfo.getHouseNum()!=null&&userInfo.getProjectId()!=null){
            houseNum=userInfo.getHouseNum();
            projectId=userInfo.getProjectId();
        }

        if ("gswl".equals("yyb")) {
            familyId = ApiKey.familyId;
            mProvider.saveMorningCall(item, familyId, status).subscribe(returnmessage -> {
                if (returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())) {
                    mContact.changeStaus(status, position);
                }
            }, err -> err.printStackTrace());
        } else {
            SelrorelFactory.getsTvboxApiSingleton().loadFamily(houseNum,projectId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Only a successful lookup with data leads to a save; otherwise the item
                        // is not saved and changeStaus is never called.
                        if (s.isSuccess() && DataValue.SUCCESS.equals(s.getCode())&&s.getData()!=null) {
                            familyId = s.getData().getId();
                            mProvider.saveMorningCall(item, familyId, status).subscribe(returnmessage -> {
                                if (returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())) {
                                    mContact.changeStaus(status, position);
                                }
                            }, err -> err.printStackTrace());
                        }
                    }, err -> err.printStackTrace());
        }
    }
}
