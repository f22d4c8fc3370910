/*
 * Exposes the device-sharing endpoints of AuthApi as static methods that report to an
 * IHetCallback. Each public method subscribes to one AuthApi Observable with a pair of Action1
 * adapters built from the callback; the adapters shown in this package call back into the matching
 * package-private result and error handlers here. Result handlers treat code 0 as success and pass
 * the payload on, either cast to String or as JSON built with the shared Gson. Any other code goes
 * to onFailed with the server's code and message. Error handlers always report code -1 with the
 * throwable's message.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api2.AuthApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.share.AuthDeviceModel;
import com.calsalio.open.lib.model.share.DeviceAuthUserAll;
import com.calsalio.open.lib.model.share.FacaShareModel;
import com.calsalio.open.lib.model.share.ShareCodeModel;
import com.calsalio.open.lib.model.share.ShareDeviceUrlModel;

import java.util.List;

/**
 * <p>描述：设备共享操作</p>
 */

public class ShareRequests {

    /**
     * Calls AuthApi.getAllAuthDevice with mac, ownerId and toUserId. StringResultAction and
     * StringErrorAction route the outcome to handleStringResult and handleStringError below.
     */
    public static void shareDevice(final IHetCallback callback, String mac, String ownerId, String toUserId) {
        AuthApi.getInstance()
                .getAllAuthDevice(mac, ownerId, toUserId)
                .subscribe(StringResultAction.create(callback), StringErrorAction.create(callback));
    }

    /**
     * Code 0 passes the payload, cast to String, to onSuccess with code 0. Any other code, for
     * example 2001 with msg "denied", becomes onFailed(2001, "denied"). A non-String payload would
     * throw ClassCastException at the cast.
     */
    static void handleStringResult(IHetCallback callback, ApiResult as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {

            callback.onSuccess(as.getCode(), (String) as.getData());

        }
    }

    /**
     * Any error from the Observable is reported as -1 with its message, which may be null for
     * exceptions built without one.
     */
    static void handleStringError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * Sends devCode and fromUserId to AuthApi.inviteUser; the outcome goes to the actions from
     * TextResultAction and TextErrorAction.
     */
    public static void unshareDevice(final IHetCallback callback, String devCode, String fromUserId) {

        AuthApi.getInstance().inviteUser(devCode, fromUserId).subscribe(TextResultAction.create(callback), TextErrorAction.create(callback));
    }

    /**
     * Works like handleStringResult: code 0 yields the String payload, and anything else yields
     * the server's code and msg.
     */
    static void handleTextResult(IHetCallback callback, ApiResult as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {

            callback.onSuccess(as.getCode(), (String) as.getData());

        }
    }

    /**
     * Reports -1 and the throwable's message, regardless of the exception type.
     */
    static void handleTextError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    /**
     * Sends devCode and userId to AuthApi.authorizeFriends; the MessageResultAction and
     * MessageErrorAction instances receive the outcome.
     */
    public static void updateShare(final IHetCallback callback, String devCode, String userId) {
        AuthApi.getInstance().authorizeFriends(devCode, userId).subscribe(MessageResultAction.create(callback), MessageErrorAction.create(callback));
    }

    /**
     * Code 0 forwards the payload as a String; otherwise onFailed gets the server's code and msg
     * unchanged.
     */
    static void handleMessageResult(IHetCallback callback, ApiResult as) {

        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {

            callback.onSuccess(as.getCode(), (String) as.getData());

        }
    }

    static void handleMessageError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * Sends cuCode and userId to AuthApi.deleteAuth; the ValueResultAction and ValueErrorAction
     * instances receive the outcome.
     */
    public static void queryShare(final IHetCallback callback, String cuCode, String userId) {
        AuthApi.getInstance()
                .deleteAuth(cuCode, userId).subscribe(ValueResultAction.create(callback), ValueErrorAction.create(callback));

    }

    /**
     * Code 0 forwards the String payload with code 0; a non-zero code is passed to onFailed along
     * with msg.
     */
    static void handleValueResult(IHetCallback callback, ApiResult as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            callback.onSuccess(as.getCode(), (String) as.getData());


        }
    }

    static void handleValueError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * Sends devCode to AuthApi.agreeAuth; errors go through CodeErrorAction to handleCodeError.
     */
    public static void fetchShare(final IHetCallback callback, String devCode) {
        AuthApi.getInstance()
                .agreeAuth(devCode).subscribe(CodeResultAction.create(callback), CodeErrorAction.create(callback));
    }

    /**
     * Code 0 passes the String payload; any other code is reported with the server's msg.
     */
    static void handleCodeResult(IHetCallback callback, ApiResult as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {

            callback.onSuccess(as.getCode(), (String) as.getData());


        }
    }

    static void handleCodeError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }

    /**
     * 获取共享列表
     */
    public static void fetchShareList(final IHetCallback callback, String devCode) {
        // Queries AuthApi.getDeviceAuthUsers for devCode. ListResultAction and ListErrorAction
        // route the outcome to handleListResult and handleListError.
        AuthApi.getInstance()
                .getDeviceAuthUsers(devCode).subscribe(ListResultAction.create(callback), ListErrorAction.create(callback));
    }

    static void handleListResult(IHetCallback callback, ApiResult as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            // The data must be a List, or the cast throws ClassCastException.
            // toJsonTree(...).toString() renders it as compact JSON, so an empty list becomes []
            // and a null list becomes null.
            List shareList = (List) as.getData();

            String json = GsonUtil.getInstance().getGson().toJsonTree(shareList).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }


    static void handleListError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    /**
     * Sends devCode and userId to AuthApi.multiInvite. DataResultAction and DataErrorAction route
     * the outcome to handleDataResult and handleDataError.
     */
    public static void revokeShare(final IHetCallback callback, String devCode, String userId) {
        AuthApi.getInstance().multiInvite(devCode, userId)
                .subscribe(DataResultAction.create(callback), DataErrorAction.create(callback));
    }

    /**
     * Code 0 forwards the String payload; a non-zero code goes to onFailed with msg.
     */
    static void handleDataResult(IHetCallback callback, ApiResult as) {

        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {


            callback.onSuccess(as.getCode(), (String) as.getData());


        }
    }

    static void handleDataError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    /**
     * 获取全部开启共享的设备
     */
    public static void fetchAuthDevices(final IHetCallback callback) {
        // Calls AuthApi.getAuthDevice with no arguments. AuthDeviceResultAction and
        // AuthDeviceErrorAction route the outcome to the two handlers below.
        AuthApi.getInstance()
                .getAuthDevice().subscribe(AuthDeviceResultAction.create(callback), AuthDeviceErrorAction.create(callback));
    }

    static void handleAuthDeviceResult(IHetCallback callback, ApiResult<AuthDeviceModel> as) {

        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {

            // The AuthDeviceModel is turned into a JSON tree and printed, so the callback gets a
            // string rather than the model. A null data field yields the text null.
            AuthDeviceModel authDeviceModel = as.getData();

            String json = GsonUtil.getInstance().getGson().toJsonTree(authDeviceModel).toString();
            callback.onSuccess(as.getCode(), json);

        }
    }

    static void handleAuthDeviceError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    public static void fetchAuthUsers(final IHetCallback callback) {
        // Calls AuthApi.getAppDeviceAuthUsers with no arguments. AuthUserResultAction and
        // AuthUserErrorAction route the outcome to the handlers below.
        AuthApi.getInstance().getAppDeviceAuthUsers().subscribe(AuthUserResultAction.create(callback), AuthUserErrorAction.create(callback));
    }

    static void handleAuthUserResult(IHetCallback callback, ApiResult<DeviceAuthUserAll> as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            // DeviceAuthUserAll is serialized the same way as in handleAuthDeviceResult, so null
            // data becomes the text null.
            DeviceAuthUserAll deviceAuthUserAll = as.getData();
            String json = GsonUtil.getInstance().getGson().toJsonTree(deviceAuthUserAll).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }

    static void handleAuthUserError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    /**
     * 获取共享码
     */
    public static void createShareCode(final IHetCallback callback, String userId, String expires) {

        // Passes userId and expires to AuthApi.getShareCode. expires is handed over as the
        // caller's string without parsing here.
        AuthApi.getInstance()
                .getShareCode(userId, expires)
                .subscribe(ShareCodeResultAction.create(callback), ShareCodeErrorAction.create(callback));
    }

    static void handleShareCodeResult(IHetCallback callback, ApiResult<ShareCodeModel> as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            // On code 0 the ShareCodeModel becomes a JSON string for onSuccess.
            ShareCodeModel shareCodeModel = as.getData();
            String json = GsonUtil.getInstance().getGson().toJsonTree(shareCodeModel).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }

    static void handleShareCodeError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    public static void updateShareCode(final IHetCallback callback, String userId, String expires, String habitCode) {
        // Passes userId, expires and habitCode to AuthApi.getShareCodeFrom. Results reach
        // handleShareCodeUrlResult, which serializes them the same way as createShareCode's
        // results.
        AuthApi.getInstance().getShareCodeFrom(userId, expires, habitCode)
                .subscribe(ShareCodeUrlResultAction.create(callback), ShareCodeUrlErrorAction.create(callback));
    }

    static void handleShareCodeUrlResult(IHetCallback callback, ApiResult<ShareCodeModel> as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            ShareCodeModel shareCodeModel = as.getData();
            String json = GsonUtil.getInstance().getGson().toJsonTree(shareCodeModel).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }

    static void handleShareCodeUrlError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    public static void fetchShareCode(final IHetCallback callback, String shareCode) {

        // Sends shareCode to AuthApi.getShareDevice; the outcome goes to the actions from
        // SuccessCallbackAction and FailureCallbackAction.
        AuthApi.getInstance()
                .getShareDevice(shareCode)
                .subscribe(SuccessCallbackAction.create(callback), FailureCallbackAction.create(callback));
    }

    /**
     * Serializes a ShareDeviceUrlModel to JSON on code 0; otherwise reports the server code and
     * msg.
     */
    static void handleShareUrlResult(IHetCallback callback, ApiResult<ShareDeviceUrlModel> as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            ShareDeviceUrlModel shareCodeModel = as.getData();
            String json = GsonUtil.getInstance().getGson().toJsonTree(shareCodeModel).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }

    static void handleShareUrlError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


    public static void fetchShareUrl(final IHetCallback callback, final String code, final String shareCode) {


        // Sends code and shareCode to AuthApi.authShareDevice; the ResponseCallbackAction and
        // ResponseFailureCallbackAction instances receive the outcome.
        AuthApi.getInstance()
                .authShareDevice(code,shareCode)
                .subscribe(ResponseCallbackAction.create(callback), ResponseFailureCallbackAction.create(callback));
    }

    /**
     * Code 0 yields the FacaShareModel as a JSON string; other codes go to onFailed with msg.
     */
    static void handleFacaShareResult(IHetCallback callback, ApiResult<FacaShareModel> as) {
        if (as.getCode() != 0) {
            callback.onFailed(as.getCode(), as.getMsg());
        } else {
            FacaShareModel ftModel = as.getData();
            String json = GsonUtil.getInstance().getGson().toJsonTree(ftModel).toString();
            callback.onSuccess(as.getCode(), json);
        }
    }

    static void handleFacaShareError(IHetCallback callback, Throwable throwable) {
        callback.onFailed(-1, throwable.getMessage());
    }


}
