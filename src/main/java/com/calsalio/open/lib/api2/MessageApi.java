/*
 * Wraps the message-related endpoints: listing a page of messages, deleting, marking read,
 * updating, fetching device details and accepting a friend request. Each method follows the same
 * sequence. It chooses the path by the configured host URL, adds its fields to a fresh
 * HetParamsMerge, sets the path and flags, then passes the path and getParams() to its own method
 * on the generated service. getInstance shares one MessageApi but re-creates that service every
 * time it is called.
 */
package com.calsalio.open.lib.api2;

import android.text.TextUtils;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.model.message.DeviceDetailBean;
import com.calsalio.open.lib.model.message.MessageListByPageBean;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 消息等
 *
 */
public class MessageApi {
    static private MessageApi instance = null;

    /**
     * Fully qualified because the Retrofit interface has the same simple name as this class.
     */
    private com.calsalio.open.lib.api.http.MessageApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(com.calsalio.open.lib.api.http.MessageApi.class);
    }

    public static MessageApi getInstance() {
        if (instance == null) {
            synchronized (MessageApi.class) {
                if (instance == null) {
                    instance = new MessageApi();
                }
            }
        }
        instance.initService();
        return instance;
    }


    /**
     * 分页获取消息列表
     *
     */
    public Observable<ApiResult<MessageListByPageBean>> getMessageList(String messageId,String messType,String pageRows) {

        String path = "/v1/message/getListByPage";
        // A host URL containing "dp" or "50" switches every path in this class to its /v1/app/open
        // form, e.g. /v1/message/getListByPage becomes /v1/app/open/message/getListByPage.
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/message/getListByPage";
        }
        HetParamsMerge query = new HetParamsMerge();

        // messageId is optional here and dropped when empty; messageType and pageRows are added
        // without any check.
        if(!TextUtils.isEmpty(messageId)){
            query.add("messageId", messageId);
        }
        query.add("messageType", messType);
        query.add("pageRows", pageRows);
        // The message calls build unsigned requests; only agreeFriend below sets sign(true).
        query.setPath(path).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        return service.getMessagePage(path, query.getParams()).compose(RxSchedulers.<ApiResult<MessageListByPageBean>>io_main());
    }

    /**
     * 消息删除
     *
     */
    public Observable<ApiResult> deleteMessage(String messageId) {

        String path = "/v1/message/delete";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/message/delete";
        }
        HetParamsMerge query = new HetParamsMerge();
        query.add("messageId", messageId);
        query.setPath(path).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        return service.getRawOne(path, query.getParams()).compose(RxSchedulers.<ApiResult>io_main());
    }

    /**
     * 消息读取
     *
     */
    public Observable<ApiResult> markMessageRead(String messageId) {

        String path = "/v1/message/msgReaded";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/message/msgReaded";
        }
        HetParamsMerge query = new HetParamsMerge();
        query.add("messageId", messageId);
        // Unlike the other message calls, this one turns the access-token flag off.
        query.setPath(path).isHttps(true).sign(false).accessToken(false).timeStamp(true);
        return service.getRawTwo(path, query.getParams()).compose(RxSchedulers.<ApiResult>io_main());
    }

    /**
     * 获取设备详情
     *
     */
    public Observable<ApiResult<DeviceDetailBean>> getDeviceDetail(String deviceId) {

        String path = "/v1/device/product/getBydeviceId";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/device/product/getBydeviceId";
        }
        HetParamsMerge query = new HetParamsMerge();

        // deviceId is added without an empty check, unlike messageId in getMessageList.
        query.add("deviceId", deviceId);
        query.setPath(path).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        return service.getDeviceDetail(path, query.getParams()).compose(RxSchedulers.<ApiResult<DeviceDetailBean>>io_main());
    }

    /**
     * 接受好友请求
     *
     */
    public Observable<ApiResult> agreeFriend(String friendId) {

        String path = "/v1/friend/agree";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/friend/agree";
        }
        HetParamsMerge query = new HetParamsMerge();

        query.add("friendId", friendId);
        // This is the only signed call in this class, sent through postFormRawTwo.
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.postFormRawTwo(path, query.getParams()).compose(RxSchedulers.<ApiResult>io_main());
    }


    /**
     * 消息更新
     *
     */
    public Observable<ApiResult> updateMessage(String messageId) {

        String path = "/v1/message/update";
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/message/update";
        }
        HetParamsMerge query = new HetParamsMerge();

        // Same single-field shape as deleteMessage and markMessageRead, but sent through
        // getRawThree with the access-token flag on.
        query.add("messageId", messageId);
        query.setPath(path).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        return service.getRawThree(path, query.getParams()).compose(RxSchedulers.<ApiResult>io_main());
    }

}
