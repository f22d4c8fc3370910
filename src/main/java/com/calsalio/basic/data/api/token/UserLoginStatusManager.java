/*
 * Keeps the current user id and runs a background daemon that calls Api.getInstance().get() on an
 * interval. When the reply code is 100021006, the daemon posts "othersLogin" with the reply
 * message through RxManage. Login state is read from TokenManager. The daemon and onTerminate
 * share a lock and the running flag: onTerminate clears the flag and notifies the lock so a
 * waiting daemon can leave its loop.
 */
package com.calsalio.basic.data.api.token;

import android.text.TextUtils;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.model.ApiResult;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * UserLoginStatusManager 用户状态管理（挤出登录和问候接口）
 */

public class UserLoginStatusManager {
    /**
     * Created lazily by getInstance with a second check inside the class lock, so racing first
     * callers create only one.
     */
    private static UserLoginStatusManager instance=null;
    private String userId=null;
    public static UserLoginStatusManager getInstance(){
        if(instance==null){
            synchronized (UserLoginStatusManager.class){
                if(instance==null){
                    instance=new UserLoginStatusManager();
                }
            }
        }
        return instance;
    }
    public void setUserId(String userId){
        this.userId=userId;
    }
    public String getUserId(){
        return userId;
    }
    public boolean isLogin(){
        return TokenManager.getInstance().isLogin();
    }
    /**
     * Monitor shared by the daemon thread and the notifier thread started by onTerminate.
     */
    private byte[] lock=new byte[0];
    private Thread deamonThread=null;
    private boolean running=true;
    /**
     * Default interval of 600000 ms, which is 10 minutes.
     */
    private int interval=1000*60*10;
    /**
     * keep alive, 10 min by default
     *
     * @param time
     */
    public void startUserStatusDaemon(int time){
        // Only the first call starts the daemon and the one-off request. Later calls only change
        // the interval, which the daemon reads at its next wait.
        this.interval=time;
        if(deamonThread==null){
            deamonThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        while (running){
                            // When no access token is present, the daemon waits one extra interval
                            // before the request; the request is still sent after that wait.
                            if(TokenManager.getInstance().getAuthModel()==null || TextUtils.isEmpty(TokenManager.getInstance().getAuthModel().getAccessToken())){
                                try {
                                    lock.wait(interval*1);
                                } catch (InterruptedException e) {
                                   e.printStackTrace();
                                }
                            }

                            // The result arrives asynchronously; any other code, and any error, is
                            // ignored.
                            Api.getInstance().get().subscribe(new Action1<ApiResult>() {
                                @Override
                                public void call(ApiResult apiResult) {
                                    if(apiResult!=null) {
                                        if (100021006 == apiResult.getCode()) {
                                            // 挤出登录
                                            RxManage.getInstance().post("othersLogin", apiResult.getMsg());
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                            try {
                                // With a token the request repeats once per interval, so every 10
                                // minutes by default. Without one it repeats every two intervals,
                                // so every 20 minutes.
                                lock.wait(interval);
                            } catch (InterruptedException e) {
                               e.printStackTrace();
                            }
                        }
                    }
                }
            });
            deamonThread.setName("deamonThread");
            deamonThread.start();

            // One request is sent as soon as the daemon starts, and every callback on it is empty.
            Api.getInstance().get().subscribe(new Action1<ApiResult>() {
                @Override
                public void call(ApiResult apiResult) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            }, new Action0() {
                @Override public void call () {

                }
            });

        }

    }


    /**
     * The notifier takes the lock, so it blocks while the daemon holds it and only notifies once
     * the daemon is waiting. The daemon then wakes, sees running == false and exits.
     */
    public void onTerminate(){
        running=false;
        if(deamonThread!=null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            },"onTerminate").start();
        }

    }


}
