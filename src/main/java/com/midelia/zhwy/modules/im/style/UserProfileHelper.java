package com.midelia.zhwy.modules.im.style;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PreferencesProvider;

/**
 * Publishes the logged-in customer's profile (nick name) to the IM directory, so that others find
 * the user under that name.
 */
public class UserProfileHelper {

    public static void initProfileCallback() {
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        CustLoginVo custLoginVo = PreferencesProvider.getUserInfo().getCustLoginVo();
        if (imKit == null || custLoginVo == null) {
            return;
        }
        YWProfileInfo info = new YWProfileInfo();
        info.userId = imKit.getUserContext();
        info.nick = custLoginVo.getNickName() == null || custLoginVo.getNickName().isEmpty()
                ? custLoginVo.getMobile() : custLoginVo.getNickName();
        YWAPI.putProfile(info);
    }
}
