/*
 * Turns a fixed list of bridge handler classes into live handlers for one web view and registers
 * them with it. getBridgeHandlerClasses names the classes, getBridgeHandlers reflectively creates
 * one fresh instance of each and attaches the web view, and buildHandlers registers each instance
 * under its own handler name if it reports that it is needed. Nothing is cached, so every call
 * builds a new set of instances.
 */
package com.selrorel.lib.webapi;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.webapi.handler.ActionBridgeHandler;
import com.selrorel.lib.webapi.handler.ActionNativeBridgeHandler;
import com.selrorel.lib.webapi.handler.AlertBridgeHandler;
import com.selrorel.lib.webapi.handler.BindingPhoneHandler;
import com.selrorel.lib.webapi.handler.BindingWechatHandler;
import com.selrorel.lib.webapi.handler.ChoiceTabbarTagHandler;
import com.selrorel.lib.webapi.handler.CloseBridgeHandler;
import com.selrorel.lib.webapi.handler.CloudRiceHandler;
import com.selrorel.lib.webapi.handler.ConfirmBridgeHandler;
import com.selrorel.lib.webapi.handler.CurrentFamilyBridgeHandler;
import com.selrorel.lib.webapi.handler.CurrentFamilyListBridgeHandler;
import com.selrorel.lib.webapi.handler.DatePickerBridgeHandler;
import com.selrorel.lib.webapi.handler.DialBridgeHandler;
import com.selrorel.lib.webapi.handler.GetAppInfoBridgeHandler;
import com.selrorel.lib.webapi.handler.GetBleMsgBrdgeHandler;
import com.selrorel.lib.webapi.handler.GetDeviceBridgeHandler;
import com.selrorel.lib.webapi.handler.GetIbeaconInfoBridgeHandler;
import com.selrorel.lib.webapi.handler.GetMobileIdHandler;
import com.selrorel.lib.webapi.handler.GetOffLineCacheBridgeHandler;
import com.selrorel.lib.webapi.handler.GetOpenDoorPwdBridgeHandler;
import com.selrorel.lib.webapi.handler.GoBackHandler;
import com.selrorel.lib.webapi.handler.GoBloodSugarHandler;
import com.selrorel.lib.webapi.handler.GoBluetoothPairHandler;
import com.selrorel.lib.webapi.handler.GoCholestenoneHandler;
import com.selrorel.lib.webapi.handler.GoHistoricalTrajectoryHandler;
import com.selrorel.lib.webapi.handler.GoRemoteVideoBridgeHandler;
import com.selrorel.lib.webapi.handler.GoUricAcidHandler;
import com.selrorel.lib.webapi.handler.HomeFurnishingControlBridgeHandler;
import com.selrorel.lib.webapi.handler.HomeSceneControlControlBridgeHandler;
import com.selrorel.lib.webapi.handler.JumpHistoryBridgeHandle;
import com.selrorel.lib.webapi.handler.LeaveMessageHandler;
import com.selrorel.lib.webapi.handler.LoadingBridgeHandler;
import com.selrorel.lib.webapi.handler.LocationBridgeHandler;
import com.selrorel.lib.webapi.handler.MediaRecordCeaseHandler;
import com.selrorel.lib.webapi.handler.MediaRecordContinuePlayHandler;
import com.selrorel.lib.webapi.handler.MediaRecordPlayCeaseHandler;
import com.selrorel.lib.webapi.handler.MediaRecordRecordingHandler;
import com.selrorel.lib.webapi.handler.MediaRecordStartHandler;
import com.selrorel.lib.webapi.handler.MediaRecordStopPlayHandler;
import com.selrorel.lib.webapi.handler.MediaRecordUploadHandler;
import com.selrorel.lib.webapi.handler.MonitorDevListBridgeHandler;
import com.selrorel.lib.webapi.handler.PayActionBridgeHandler;
import com.selrorel.lib.webapi.handler.PayParkingActionBridgeHandler;
import com.selrorel.lib.webapi.handler.PayTenementBridgeHandler;
import com.selrorel.lib.webapi.handler.RefreshBridgeHandler;
import com.selrorel.lib.webapi.handler.ReloadBridgeHandler;
import com.selrorel.lib.webapi.handler.RoomVideoHandler;
import com.selrorel.lib.webapi.handler.ScanQRCodeBridgeHandler;
import com.selrorel.lib.webapi.handler.SelectMutiPhotoBridgeHandler;
import com.selrorel.lib.webapi.handler.SelectPhotoBridgeHandler;
import com.selrorel.lib.webapi.handler.SendBleMsgBridgeHandler;
import com.selrorel.lib.webapi.handler.SendDeviceCmdBridgeHandler;
import com.selrorel.lib.webapi.handler.SetCurrentFamilyHandler;
import com.selrorel.lib.webapi.handler.SetOffLineCacheBridgeHandler;
import com.selrorel.lib.webapi.handler.SetTabBadgeHandler;
import com.selrorel.lib.webapi.handler.SetTitleBridgeHandler;
import com.selrorel.lib.webapi.handler.ShareBridgeHandler;
import com.selrorel.lib.webapi.handler.ShowFloatHandler;
import com.selrorel.lib.webapi.handler.SmsBridgeHandler;
import com.selrorel.lib.webapi.handler.TakePhotoBridgeHandler;
import com.selrorel.lib.webapi.handler.ToastBridgeHandler;
import com.selrorel.lib.webapi.handler.UploadImgBridgeHandler;
import com.selrorel.lib.webapi.handler.UserInfoBridgeHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandlerFactory {


    /**
     * Entry point for wiring a web view: the page's JavaScript reaches each handler only through
     * the string its getHandlerName returns at this moment.
     */
    public static void buildHandlers(BridgeWebView bridgeWebView) {
        List<IBridgeHandler> handlers = getBridgeHandlers(bridgeWebView);
        for (IBridgeHandler bridgeHandler : handlers) {
            // isNeed is asked only after construction, so a handler that opts out is still
            // instantiated and given the web view, just not registered.
            if (bridgeHandler.isNeed()) {
                bridgeWebView.registerHandler(bridgeHandler.getHandlerName(), bridgeHandler);
            }
        }
    }

    /**
     * Returns the instances without registering them, in the same order as
     * getBridgeHandlerClasses; the result is never null but may be short or empty when
     * instantiation fails.
     */
    public static List<IBridgeHandler> getBridgeHandlers(BridgeWebView bridgeWebView) {
        List<IBridgeHandler> baseBridgeHandlers = new ArrayList<>();
        // The try encloses the whole loop, so the first class that cannot be instantiated ends it:
        // if the third class throws, the returned list holds only the first two handlers and every
        // later class is skipped.
        try {
            List<Class<? extends BaseBridgeHandler>> classes = getBridgeHandlerClasses();
            for (Class<? extends BaseBridgeHandler> handlerClass : classes) {
                // Class.newInstance needs a no-argument constructor the factory may call, which is
                // why BaseBridgeHandler declares one; an abstract class lands in the
                // InstantiationException branch and a non-public constructor in the
                // IllegalAccessException branch.
                IBridgeHandler baseBridgeHandler = handlerClass.newInstance();
                // The web view is attached after the constructor returns, so a handler constructor
                // that calls getBridgeWebView gets null; work that needs the view must happen
                // later.
                baseBridgeHandler.setBridgeWebView(bridgeWebView);
                baseBridgeHandlers.add(baseBridgeHandler);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseBridgeHandlers;
    }

    /**
     * The single place that decides which handlers exist and in what order they are built and
     * registered; a new handler is reachable from the page only once its class is added here.
     * Arrays.asList gives a fixed-size list, so callers that try to add or remove entries get
     * UnsupportedOperationException.
     */
    public static List<Class<? extends BaseBridgeHandler>> getBridgeHandlerClasses() {
        return Arrays.asList(ActionBridgeHandler.class, ActionNativeBridgeHandler.class, AlertBridgeHandler
                        .class, ConfirmBridgeHandler.class, DialBridgeHandler.class, LocationBridgeHandler.class, SmsBridgeHandler.class, UserInfoBridgeHandler.class,
                RefreshBridgeHandler.class, CloseBridgeHandler.class, LoadingBridgeHandler.class, DatePickerBridgeHandler.class, SelectPhotoBridgeHandler.class,
                SelectMutiPhotoBridgeHandler.class,
                ToastBridgeHandler.class, SetTitleBridgeHandler.class,
                GetDeviceBridgeHandler.class, SendDeviceCmdBridgeHandler.class, TakePhotoBridgeHandler.class,
                UploadImgBridgeHandler.class, ScanQRCodeBridgeHandler.class, PayActionBridgeHandler.class,
                SendBleMsgBridgeHandler.class, GetBleMsgBrdgeHandler.class, GetIbeaconInfoBridgeHandler
                        .class, ShareBridgeHandler.class, MonitorDevListBridgeHandler.class, JumpHistoryBridgeHandle.class,
                GoBloodSugarHandler.class, GoBluetoothPairHandler.class, GoCholestenoneHandler.class, GoUricAcidHandler.class,
                GoHistoricalTrajectoryHandler.class, PayParkingActionBridgeHandler.class, GoRemoteVideoBridgeHandler.class,
                GetAppInfoBridgeHandler.class, CurrentFamilyBridgeHandler.class, HomeFurnishingControlBridgeHandler.class,
                ReloadBridgeHandler.class, PayTenementBridgeHandler.class, RoomVideoHandler.class, LeaveMessageHandler
                        .class, ShowFloatHandler.class, GetOpenDoorPwdBridgeHandler.class, GetOffLineCacheBridgeHandler.class,
                SetOffLineCacheBridgeHandler.class, GoBackHandler.class, HomeSceneControlControlBridgeHandler.class
                , ChoiceTabbarTagHandler.class, SetCurrentFamilyHandler.class, CloudRiceHandler.class, MediaRecordStartHandler.class,
                MediaRecordCeaseHandler.class, MediaRecordUploadHandler.class, MediaRecordRecordingHandler.class,
                MediaRecordPlayCeaseHandler.class, MediaRecordStopPlayHandler.class, MediaRecordContinuePlayHandler.class,
                SetTabBadgeHandler.class,CurrentFamilyListBridgeHandler.class, GetMobileIdHandler.class,
                BindingWechatHandler.class, BindingPhoneHandler.class


        );
    }


}
