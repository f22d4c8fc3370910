// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection and login state of one session, and the listeners told when the connection drops.
 */
public class YWIMCore {
    private final String userId;
    private final List<IYWConnectionListener> listeners = new ArrayList<>();
    private YWLoginState loginState = YWLoginState.idle;
    private final IYWLoginService loginService = new IYWLoginService(this);

    YWIMCore(String userId) {
        this.userId = userId;
    }

    public String getLoginUserId() {
        return userId;
    }

    public synchronized void addConnectionListener(IYWConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(IYWConnectionListener listener) {
        listeners.remove(listener);
    }

    public synchronized YWLoginState getLoginState() {
        return loginState;
    }

    synchronized void setLoginState(YWLoginState state) {
        this.loginState = state;
    }

    IYWLoginService getLoginService() {
        return loginService;
    }

    /** Drops the connection with the given code (-3: logged in elsewhere) and tells the listeners. */
    public void disconnect(int code, String info) {
        List<IYWConnectionListener> copy;
        synchronized (this) {
            loginState = YWLoginState.disconnect;
            copy = new ArrayList<>(listeners);
        }
        for (IYWConnectionListener listener : copy) {
            listener.onDisconnect(code, info);
        }
    }
}
