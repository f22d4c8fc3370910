/*
 * Login-side data access covers several steps: building device info from an Android Context,
 * requesting and sending verification codes, and logging in. It also loads the user's account and
 * houses and fetches a bluetooth door password and a monitoring password. The account lookup and
 * the house lookup each come as a pair, one marked as the new interface and one as the old. Each
 * pair shares the same request type and result type, so callers pick the endpoint version only by
 * which method they call. Only getMobileInfo is synchronous. Every other call returns an rx
 * Observable whose result is a DataValue, a DataListValue or a bare ReturnValue.
 */
package com.midelia.zhwy.data;

import android.content.Context;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.DevicePasswordVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.data.ro.GetBuletoothPwdRo;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.SendMsgRo;

import rx.Observable;

public interface ILoginProvider {

    /**
     * Returns the MobileInfoBean directly from the given Context rather than through an
     * Observable, so it runs on the caller's thread.
     */
    MobileInfoBean getMobileInfo(Context context);

    /**
     * 获取验证码
     *
     * @return
     */
    Observable<DataValue<String>> getVerifyCode(GetVerityCodeRo ro);

    /**
     * 发送验证码
     *
     * @param ro 验证码
     * @return 验证码
     */
    Observable<ReturnValue> sendMsg(SendMsgRo ro);


    /**
     * 登录
     *
     * @param ro
     */
    Observable<DataValue<CustLoginVo>> login(LoginRo ro);

    /**
     * 通过用户id查询用户账户信息，包含用户信息(新接口)
     *
     * @param ro
     * @return
     */
    Observable<DataValue<LoginUserVo>> getLoginUser(GetLoginUserInfoRo ro);

    /**
     * 通过用户id查询用户账户信息，包含用户信息(旧版接口)
     *
     * @param ro
     * @return
     */
    Observable<DataValue<LoginUserVo>> getLoginOleUser(GetLoginUserInfoRo ro);

    /**
     * 获取用户下面可用的的房间列表(新接口)
     *
     * @param ro
     */
    Observable<DataListValue<UserHouseVo>> getUserHouses(GetUserHousesRo ro);

    /**
     * 获取用户下面可用的的房间列表(旧接口)
     *
     * @param ro
     */
    Observable<DataListValue<UserHouseVo>> getOldUserHouses(GetUserHousesRo ro);


    /**
     * 获取蓝牙开门密码
     *
     * @param ro
     */
    Observable<DataListValue<DevicePasswordVo>> getBuletoothPwd(GetBuletoothPwdRo ro);

    /**
     * 保姆监控密码
     *
     * @return
     */
    Observable<DataValue<String>> getGuardPassword(String custId, String houseId, String deviceId, String randomCode);
}
