// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;

/**
 * Logs the session's user in and out. A login needs the user id of the kit and a password.
 */
public class IYWLoginService {
    private final YWIMCore core;

    IYWLoginService(YWIMCore core) {
        this.core = core;
    }

    public void login(YWLoginParam param, IWxCallback callback) {
        if (param == null || !core.getLoginUserId().equals(param.getUserId())
                || param.getPassword() == null || param.getPassword().isEmpty()) {
            core.setLoginState(YWLoginState.fail);
            callback.onError(1, "login param error");
            return;
        }
        // Any non-empty password succeeds at once here; the SDK checks it with its server.
        core.setLoginState(YWLoginState.logining);
        callback.onProgress(0);
        if (YWAPI.findProfile(param.getUserId()) == null) {
            YWProfileInfo own = new YWProfileInfo();
            own.userId = param.getUserId();
            own.nick = param.getUserId();
            YWAPI.putProfile(own);
        }
        core.setLoginState(YWLoginState.success);
        callback.onSuccess();
    }

    public void logout(IWxCallback callback) {
        core.setLoginState(YWLoginState.idle);
        callback.onSuccess();
    }
}
