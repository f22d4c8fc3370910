/*
 * Sends message-list, delete, read-mark, update and device-detail calls through MessageApi and
 * reports each outcome to an IHetCallback. Each public method subscribes to a MessageApi
 * Observable and hands the result and any Throwable to a pair of static handlers. On code 0, list
 * and detail data are serialized to JSON with Gson, while delete and the two read-status calls
 * report a null payload. Failures pass on the server's code and message, or -1 with the
 * Throwable's message. Unlike MapRequestHelper, nothing checks callback or result for null, so
 * both must be non-null.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api2.MessageApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.message.DeviceDetailBean;
import com.calsalio.open.lib.model.message.MessageListByPageBean;

import rx.functions.Action1;

/**
 * Module: 消息与详情请求调度器
 * Description: 消息列表刷新、加载、删除、标记已读，设备详情查询的请求发起与响应解析
 */
public class MessageRequestHelper {

    /**
     * 刷新消息列表
     * @param callback 回调
     * @param category 请求参数
     * @param pageNum  请求参数
     * @param pageSize 请求参数
     */
    public static void refreshList(final IHetCallback callback, String category, String pageNum, String pageSize) {
        // refreshList and loadList send the same getMessageList request; they differ only in the
        // tag their handlers write to the log.
        MessageApi.getInstance().getMessageList(category, pageNum, pageSize)
                .subscribe(new Action1<ApiResult<MessageListByPageBean>>() {
                    @Override
                    public void call(ApiResult<MessageListByPageBean> result) {
                        onRefreshResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRefreshError(callback, throwable);
                    }
                });
    }

    private static void onRefreshResult(IHetCallback callback, ApiResult<MessageListByPageBean> result) {
        // Any non-zero code is a failure. It is logged under the refreshList tag and forwarded
        // with the server's own message, which may be null.
        if (result.getCode() != 0) {
            Logc.e("refreshList e =" + result.getMsg());
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            MessageListByPageBean data = result.getData();
            // The page bean becomes a JSON string, and a null bean arrives as the text "null".
            // onSuccess receives result.getCode(), which is always 0 in this branch.
            String msgStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
            callback.onSuccess(result.getCode(), msgStr);
        }
    }

    private static void onRefreshError(IHetCallback callback, Throwable throwable) {
        Logc.e("refreshList e =" + throwable.getMessage());
        // Every Throwable is reported as -1. getMessage() may be null, so callers can receive
        // onFailed(-1, null).
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 加载消息列表
     *
     * @param callback 回调
     * @param category 请求参数
     * @param pageNum  请求参数
     * @param pageSize 请求参数
     */
    public static void loadList(final IHetCallback callback, String category, String pageNum, String pageSize) {
        MessageApi.getInstance().getMessageList(category, pageNum, pageSize)
                .subscribe(new Action1<ApiResult<MessageListByPageBean>>() {
                    @Override
                    public void call(ApiResult<MessageListByPageBean> result) {
                        onLoadResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(callback, throwable);
                    }
                });
    }

    private static void onLoadResult(IHetCallback callback, ApiResult<MessageListByPageBean> result) {
        // Same rules as onRefreshResult, logged under the loadList tag.
        if (result.getCode() != 0) {
            Logc.e("loadList e =" + result.getMsg());
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            MessageListByPageBean data = result.getData();
            String msgStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
            callback.onSuccess(result.getCode(), msgStr);
        }
    }

    private static void onLoadError(IHetCallback callback, Throwable throwable) {
        Logc.e("loadList e =" + throwable.getMessage());
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 删除消息
     *
     * @param callback 回调
     * @param msgId    消息ID
     */
    public static void deleteMessage(final IHetCallback callback, String msgId) {
        MessageApi.getInstance().deleteMessage(msgId)
                .subscribe(new Action1<ApiResult>() {
                    @Override
                    public void call(ApiResult result) {
                        onDeleteResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDeleteError(callback, throwable);
                    }
                });
    }

    private static void onDeleteResult(IHetCallback callback, ApiResult<Object> result) {
        // Delete carries no payload: success is onSuccess(0, null), and failure is the server's
        // code and message. Unlike the list handlers, this failure is not logged.
        if (result.getCode() != 0) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            callback.onSuccess(result.getCode(), null);
        }
    }

    private static void onDeleteError(IHetCallback callback, Throwable throwable) {
        Logc.e("deleteMessage e =" + throwable.getMessage());
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 标记消息已读
     *
     * @param callback 回调
     * @param msgId    消息ID
     */
    public static void readMessage(final IHetCallback callback, String msgId) {
        MessageApi.getInstance().markMessageRead(msgId)
                .subscribe(new Action1<ApiResult>() {
                    @Override
                    public void call(ApiResult result) {
                        onReadResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onReadError(callback, throwable);
                    }
                });
    }

    /**
     * Package-private, unlike the other handlers, so other classes in this package can call it
     * directly with a result they already hold.
     */
    static void onReadResult(IHetCallback callback, ApiResult<Object> result) {
        if (result.getCode() != 0) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            callback.onSuccess(result.getCode(), null);
        }
    }

    /**
     * Also package-private; reports -1 with the Throwable's message and logs it under the
     * readMessage tag.
     */
    static void onReadError(IHetCallback callback, Throwable throwable) {
        Logc.e("readMessage e =" + throwable.getMessage());
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 获取设备详情
     *
     * @param callback 回调
     * @param deviceId 设备ID
     */
    public static void getDeviceDetail(final IHetCallback callback, String deviceId) {
        MessageApi.getInstance().getDeviceDetail(deviceId)
                .subscribe(new Action1<ApiResult<DeviceDetailBean>>() {
                    @Override
                    public void call(ApiResult<DeviceDetailBean> result) {
                        onDetailResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDetailError(callback, throwable);
                    }
                });
    }

    private static void onDetailResult(IHetCallback callback, ApiResult<DeviceDetailBean> result) {
        // The detail bean is serialized only on code 0; a failure code is forwarded with the
        // server's message and is not logged.
        if (result.getCode() != 0) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            DeviceDetailBean data = result.getData();
            String detailStr = GsonUtil.getInstance().getGson().toJsonTree(data).toString();
            callback.onSuccess(result.getCode(), detailStr);
        }
    }

    private static void onDetailError(IHetCallback callback, Throwable throwable) {
        // Logged under the getBydeviceId tag, which is the text to search for in logs when this
        // call fails.
        Logc.e("getBydeviceId e =" + throwable.getMessage());
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 更新消息状态
     *
     * @param callback 回调
     * @param msgId    消息ID
     */
    public static void markAsRead(final IHetCallback callback, String msgId) {
        // Sends updateMessage, whereas readMessage sends markMessageRead; both report success as
        // onSuccess(0, null).
        MessageApi.getInstance().updateMessage(msgId)
                .subscribe(new Action1<ApiResult>() {
                    @Override
                    public void call(ApiResult result) {
                        onMarkReadResult(callback, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onMarkReadError(callback, throwable);
                    }
                });
    }

    private static void onMarkReadResult(IHetCallback callback, ApiResult<Object> result) {
        if (result.getCode() != 0) {
            callback.onFailed(result.getCode(), result.getMsg());
        } else {
            callback.onSuccess(result.getCode(), null);
        }
    }

    private static void onMarkReadError(IHetCallback callback, Throwable throwable) {
        // Uses the same readMessage tag as onReadError, so a logged failure from this call can't
        // be told apart from a readMessage failure by its text.
        Logc.e("readMessage e =" + throwable.getMessage());
        callback.onFailed(-1, throwable.getMessage());
    }
}
