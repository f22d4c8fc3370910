/*
 * Bridges calls from hybrid web pages into native app behaviour: each @Subscribe method gets an
 * event posted on LoveBus that carries the page's BridgeWebView, request data and usually a
 * CallBackFunction, does the native work, and answers through that callback as plain text or JSON.
 * The work ranges from starting activities and dialogs to Rx network calls (request on the io
 * scheduler, result on the main thread), BLE, location, payment and voice recording. One lazily
 * built instance is registered on the bus, so no handler runs before getCommonEventHandler has
 * been called once. Shared state is a callback map for QR scans, a device-list callback field and
 * the queue dialog views.
 */
package com.midelia.zhwy.modules.webapi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.clj.fastble.BleManager;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.selrorel.lib.bdlocation.BdLocationHelper;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.selrorel.lib.webapi.event.ActionBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.ActionNativeBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.BindingPhoneEvent;
import com.selrorel.lib.webapi.event.BindingWechatEvent;
import com.selrorel.lib.webapi.event.ChoiceTabbarTagEvent;
import com.selrorel.lib.webapi.event.CloudRiceHandlerEvent;
import com.selrorel.lib.webapi.event.CopyDoorPwdEvent;
import com.selrorel.lib.webapi.event.CurrentFamilyBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.CurrentFamilyListBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.DialBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.GetAppInfoBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.GetBleMsgEvent;
import com.selrorel.lib.webapi.event.GetDeviceBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.GetIbeaconInfoEvent;
import com.selrorel.lib.webapi.event.GetLocationEvent;
import com.selrorel.lib.webapi.event.GetMobileIdEvent;
import com.selrorel.lib.webapi.event.GetOffLineCacheBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.GetOpenDoorPwdBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.GoBackHandlerEvent;
import com.selrorel.lib.webapi.event.GoBloodSugarHandlerEvent;
import com.selrorel.lib.webapi.event.GoBluetoothPairHandlerEvent;
import com.selrorel.lib.webapi.event.GoCholestenoneHandlerEvent;
import com.selrorel.lib.webapi.event.GoHistoricalTrajectoryHandlerEvent;
import com.selrorel.lib.webapi.event.GoRemoteVideoHandlerEvent;
import com.selrorel.lib.webapi.event.GoUricAcidHandlerEvent;
import com.selrorel.lib.webapi.event.HomeFurnishingControlBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.HomeSceneControlBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.JumpHistoryHandleEvent;
import com.selrorel.lib.webapi.event.LeaveMessageHandlerEvent;
import com.selrorel.lib.webapi.event.LoadingBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.MediaRecordCeaseEvent;
import com.selrorel.lib.webapi.event.MediaRecordContinuePlayEvent;
import com.selrorel.lib.webapi.event.MediaRecordPlayCeaseEvent;
import com.selrorel.lib.webapi.event.MediaRecordRecordingEvent;
import com.selrorel.lib.webapi.event.MediaRecordStartEvent;
import com.selrorel.lib.webapi.event.MediaRecordStopPlayEvent;
import com.selrorel.lib.webapi.event.MediaRecordUpLoadEvent;
import com.selrorel.lib.webapi.event.MonitorDevEvent;
import com.selrorel.lib.webapi.event.PayActionBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.PayParkingActionBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.PayTenementBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.ReloadBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.RoomVideoHandlerEvent;
import com.selrorel.lib.webapi.event.ScanQRCodeBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.SelectPhotoBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.SendBleMsgEvent;
import com.selrorel.lib.webapi.event.SetCurrentFamilyEvent;
import com.selrorel.lib.webapi.event.SetOffLineCacheBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.SetTabBadgeHandlerEvent;
import com.selrorel.lib.webapi.event.SetTitleBridgeHandlerEvent;
import com.selrorel.lib.webapi.event.ShareDoorPwdEvent;
import com.selrorel.lib.webapi.event.UploadPhotoBridgeHandlerEvent;
import com.selrorel.lib.webapi.vo.PayTenementVo;
import com.midelia.lib.bell.CameraDoorActivity;
import com.midelia.lib.bell.event.OpenDoorActionHandlerEvent;
import com.midelia.lib.bell.event.OpenDoorDetailHandlerEvent;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.AppPhoneUtils;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.FlexiblePermissionHelper;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.common.util.PermissionUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.JumpPushPopupDetailsBean;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.RptVoiceMessageRo;
import com.midelia.zhwy.event.ChoiceTabEvent;
import com.midelia.zhwy.event.JumpPushPopupDetailsFilterEvent;
import com.midelia.zhwy.event.QrCodeResultEvent;
import com.midelia.zhwy.event.SetTabBadgeEvent;
import com.midelia.zhwy.modules.clife.CLifeHomeActivity;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.config.gatewayconfig.GateWayConfigOneActivity;
import com.midelia.zhwy.modules.config.wificonfig.SocketConfigWiFiOneAct;
import com.midelia.zhwy.modules.control.homerealestate.HomeRealEstateActivity;
import com.midelia.zhwy.modules.control.utils.IntranetControlHelper;
import com.midelia.zhwy.modules.feedback.FeedbackActivity;
import com.midelia.zhwy.modules.healthmanagement.DeviceBLESearchAcitivity;
import com.midelia.zhwy.modules.healthmanagement.TripletAnalyzerActivity;
import com.midelia.zhwy.modules.im.AddressInfoActivity;
import com.midelia.zhwy.modules.morningcall.MorningCallIndexActivity;
import com.midelia.zhwy.modules.other.ProjectNameChangeActivity;
import com.midelia.zhwy.modules.pushpopup.notification.GSWLNotifcationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.LianYaNotificationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.MingShiNotifcationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.NotificationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.SKDNotificationActivity;
import com.midelia.zhwy.modules.qrcode.QrCodeActivity;
import com.midelia.zhwy.modules.remotevideo.RemoteVideoAlbumActivity;
import com.midelia.zhwy.modules.setting.finger.SettingActivity;
import com.midelia.zhwy.modules.setting.finger.ShowPhoneActivity;
import com.midelia.zhwy.modules.setting.gs.GsSettingActivity;
import com.midelia.zhwy.modules.videomonitor.ez.EzOpenCameraActivity;
import com.midelia.zhwy.modules.videomonitor.ez.LocalResourcesActivity;
import com.midelia.zhwy.modules.videomonitor.yzy.YzyMainActivity;
import com.midelia.zhwy.modules.mimemex.MimemexActivity;
import com.midelia.zhwy.mvp.VideoIntercomByJkActivity;
import com.midelia.zhwy.mvp.VoiceMessageActivity;
import com.midelia.zhwy.mvp.WalkingTrackActivity;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.CameraPermissionHelper;
import com.midelia.zhwy.util.FileUtils;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.LiteBleHelper;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.SpUtils;
import com.midelia.zhwy.util.ToastUtils;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.util.multimedia.MediaManager;
import com.midelia.zhwy.util.multimedia.RecordType;
import com.midelia.zhwy.util.multimedia.bean.StopRecordBean;
import com.midelia.zhwy.util.multimedia.bean.UploadRecordBean;
import com.midelia.zhwy.vo.BleMsgBean;
import com.midelia.zhwy.vo.GetOffLineVo;
import com.midelia.zhwy.vo.IbeaconBean;
import com.midelia.zhwy.vo.LocationBean;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.MediaRecordUpLoadBean;
import com.midelia.zhwy.vo.O2OPayBean;
import com.midelia.zhwy.vo.O2OPayBean2;
import com.midelia.zhwy.vo.OpenDoorPwd;
import com.midelia.zhwy.vo.PayParkingBean;
import com.midelia.zhwy.vo.RemoteVediovo;
import com.midelia.zhwy.vo.SetOffLineVo;
import com.midelia.zhwy.vo.UrlHeadvo;
import com.pingplusplus.android.Pingpp;
import com.squareup.otto.Subscribe;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.internal.operators.OperatorZip;
import rx.schedulers.Schedulers;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;
import zhwy.midelia.com.apppermission.Rationale;
import zhwy.midelia.com.apppermission.RationaleListener;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaConnectWifiActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaMoviesActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaTvLiveActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.UrlUtil;

/**
 * Holds no per-page state apart from the QR callback map, the device-list callback and the queue
 * dialog views declared below; every other value travels inside the event objects and the objects
 * they reference.
 */
public class CommonEventHandler {

    private static final String TAG = "CommonEventHandler";
    /**
     * The single instance built by getCommonEventHandler; no method in this class unregisters it
     * from the bus.
     */
    private static CommonEventHandler commonEventHandler;

    /**
     * Request code handed to AndPermission for CALL_PHONE; the permission callbacks compare
     * against it so that an answer to some other request does not start a call.
     */
    private final int PERMISSIONS_REQUEST_CODE_CALL_PHONE = 10000;


    /**
     * Intent extra key; the camera activities started in startMonitorVideo receive it with the
     * value "yyb".
     */
    public static String BUILD_TYPE = "buildType";

    /**
     * Creates the shared instance and registers it on LoveBus in the same step, so repeated calls
     * neither build a second handler nor register twice. Events posted before the first call reach
     * none of the methods here.
     */
    public static CommonEventHandler getCommonEventHandler() {
        if (commonEventHandler == null) {
            commonEventHandler = new CommonEventHandler();
            LoveBus.getLovelySeat().register(commonEventHandler);
        }
        return commonEventHandler;
    }

    /**
     * Opens a web page in native chrome. With a non-empty special type the page goes to a
     * notification activity chosen by the app_oemcode string resource (four named codes plus a
     * default activity); with an empty one it goes to CommonWebActivity carrying url, title and
     * type extras.
     */
    @Subscribe
    public void onActionBridgeHandlerEvent(ActionBridgeHandlerEvent event) {
        Intent intent = new Intent();
        String specialType = event.getSpecialType();
        if (!TextUtils.isEmpty(specialType)) {
            String oemCode = ApplicationUtils.getString(R.string.app_oemcode);
            // Every branch of this switch calls setClass, so intent.getComponent() below is never
            // null on this path.
            switch (oemCode) {
                case "shunkangda":
                    intent.setClass(event.getBridgeWebView().getContext(), SKDNotificationActivity.class);
                    break;
                case "lianya":
                    intent.setClass(event.getBridgeWebView().getContext(), LianYaNotificationActivity.class);
                    break;
                case "gswl":
                    intent.setClass(event.getBridgeWebView().getContext(), GSWLNotifcationActivity.class);
                    break;
                case "mingshi":
                    intent.setClass(event.getBridgeWebView().getContext(), MingShiNotifcationActivity.class);
                    break;
                default:
                    intent.setClass(event.getBridgeWebView().getContext(), NotificationActivity.class);
                    break;
            }
            // If that notification activity is already running, the URL is reposted as a
            // JumpPushPopupDetailsFilterEvent for the live instance instead of starting a second
            // copy; only the URL goes along, title and type are dropped there.
            if (ApplicationUtils.mApplicationUtils.isActivityExist(intent.getComponent().getClassName())) {
                JumpPushPopupDetailsBean url = new JumpPushPopupDetailsBean();
                url.setUrl(event.getUrl());
                LoveBus.getLovelySeat().post(new JumpPushPopupDetailsFilterEvent(url));
            } else {
                intent.putExtra("url", event.getUrl());
                intent.putExtra("title", event.getTitle());
                intent.putExtra("type", event.getType());
                event.getBridgeWebView().getContext().startActivity(intent);
            }
        } else {
            intent.setClass(event.getBridgeWebView().getContext(), CommonWebActivity.class);
            intent.putExtra("url", event.getUrl());
            intent.putExtra("title", event.getTitle());
            intent.putExtra("type", event.getType());
            event.getBridgeWebView().getContext().startActivity(intent);
        }
    }

    /**
     * Maps a native view code from the page to an activity launch. Each test calls equals on the
     * literal, so a null view code simply matches nothing; an unknown code does nothing, and this
     * handler never answers the page.
     */
    @Subscribe
    public void onActionBridgeHandlerEvent(ActionNativeBridgeHandlerEvent event) {
        String viewCode = event.getViewCode();
        if ("addressBook".equals(viewCode)) {
            // The address book needs an IM login; without it the current activity shows a "try
            // again later" toast and nothing opens.
            boolean boolLogin = IMLoginHelper.getInstance().isLogin();
            if (boolLogin) {
                Intent intent = new Intent(event.getBridgeWebView().getContext(), AddressInfoActivity.class);
                event.getBridgeWebView().getContext().startActivity(new Intent(intent));
            } else {
                LfActivityManager.getInstance().getCurrentActivity().showToast("请稍后重试");

            }
        } else if ("changePhoneNum".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), ShowPhoneActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("choseVillage".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), ProjectNameChangeActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("goRemotePhotoRecord".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), RemoteVideoAlbumActivity.class);
            intent.putExtra("ShowType", 1);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("goRemoteVideoRecord".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), RemoteVideoAlbumActivity.class);
            intent.putExtra("ShowType", 2);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("goMoriningCall".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), MorningCallIndexActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("wifiConfiguration".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), SocketConfigWiFiOneAct.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("gatewayConfig".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), GateWayConfigOneActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else if ("property_setting".equals(viewCode)) {
            if ("gswl".equals("yyb")) {
                Intent intent = new Intent(event.getBridgeWebView().getContext(), GsSettingActivity.class);
                event.getBridgeWebView().getContext().startActivity(new Intent(intent));

            } else {
                Intent intent = new Intent(event.getBridgeWebView().getContext(), SettingActivity.class);
                event.getBridgeWebView().getContext().startActivity(new Intent(intent));

            }
        } else if ("goFeedback".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), FeedbackActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("lianYaWifi".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), LianYaConnectWifiActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("lianYaTvShow".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), LianYaTvLiveActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("lianYaFilmShow".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), LianYaMoviesActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("goCLife".equals(viewCode)) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), CLifeHomeActivity.class);
            event.getBridgeWebView().getContext().startActivity(new Intent(intent));
        } else if ("cloudRice".equals(viewCode)) {
            // Uses the same launch as the CloudRiceHandlerEvent handler further down.
            entryMimemexView(event.getBridgeWebView().getContext());
        }
    }


    /**
     * Opens the image picker for the page. The webview's context is cast to Activity, so the page
     * must live in an Activity. A count of 0 or 1 sends 2 as the mode argument and larger counts
     * send 1; for example count 3 sends 1. The picker receives the callback's function name, not a
     * CallBackFunction.
     */
    @Subscribe
    public void onSelectPhotoBridgeHandlerEvent(SelectPhotoBridgeHandlerEvent event) {
        WebApiImageSelectorActivity.start((Activity) event.getBridgeWebView().getContext(), event.getFuunctionName(), event.getCount(), event.getCount() <= 1 ? 2 : 1, true, false,
                event.getEdit(), event.getWidth(), event.getHeight());
    }

    /**
     * Compresses and uploads each selected image, then returns all upload results joined by commas
     * through the page callback. Compression and request bodies are built on the thread that
     * delivered the event, before the worker thread starts, and one reply covers the whole batch.
     */
    @Subscribe
    public void onUploadPhotoBridgeHandlerEvent(UploadPhotoBridgeHandlerEvent event) {

        List<Observable<DataValue<String>>> list = new ArrayList<>();
        for (String imgUrl : event.getImgUrls()) {
            // Strips the custom photo scheme prefix to get a file path; for example the prefix
            // followed by /sdcard/a.jpg becomes /sdcard/a.jpg. A path without the prefix is used
            // unchanged.
            File file = new File(imgUrl.replace("liefengimg://photo/", ""));
            File newFile = Compressor.getDefault(event.getBridgeWebView().getContext()).compressToFile(file);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/**"), newFile);
            list.add(SelrorelFactory.getCommonSingleton().uploadFileToOss(imageBody));
        }
        // Runs the zip on a new thread that gets its own Looper: prepare gives the thread a
        // message queue and loop keeps the thread running after subscribe returns.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // OperatorZip waits for one item from every upload Observable and then calls the
                // FuncN once with all results in list order; if any upload fails, the error
                // handler runs instead and no partial result reaches the page.
                Observable.just((Observable<?>[]) list.toArray(new Observable[list.size()]))
                        .lift(new OperatorZip<DataValue<String>>(new FuncN<DataValue<String>>() {
                            @Override
                            public DataValue<String> call(Object... args) {
                                // Builds "a,b,c" from results "a", "b" and "c": every value gets a
                                // trailing comma and deleteCharAt then removes the last one.
                                StringBuffer buf = new StringBuffer();
                                for (Object arg : args) {
                                    buf.append(((DataValue<String>) arg).getData()).append(",");
                                }
                                buf.deleteCharAt(buf.length() - 1);

                                // The joined text is written into the first result object, which
                                // is returned as the combined value, so its success flag and desc
                                // come from the first upload alone.
                                DataValue<String> dataValue = ((DataValue<String>) args[0]);
                                dataValue.setData(buf.toString());

                                return (DataValue<String>) args[0];
                            }
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe((dataValue) -> {
                            // A successful combined result sends the comma-separated data to the
                            // page; otherwise the server's desc is shown as a toast and the page
                            // gets no reply.
                            if (dataValue.isSuccess()) {

                                event.getFunction().onCallBack(dataValue.getData());
                            } else {
                                Toasts.showLong(dataValue.getDesc());
                            }
                        }, (throwable) -> {
                            Toasts.showLong("图片上传失败，请重试！");
                            Log.e("", "update error error");
                        });
                Looper.loop();
            }
        }.start();
    }

    /**
     * Starts the QR scanner. When the page supplied a callback, it is stored under its hashCode
     * and that number goes out as the "event" extra, so onQrCodeResultEvent can route the scan
     * back to this page; without a callback the result is handled natively.
     */
    @Subscribe
    public void onScanQRCodeBridgeHandlerEvent(ScanQRCodeBridgeHandlerEvent event) {
        Intent intent = new Intent(event.getBridgeWebView().getContext(), QrCodeActivity.class);
        if (event.getFunction() != null) {
            fucntionMap.put(event.getFunction().hashCode(), event.getFunction());
            intent.putExtra("event", event.getFunction().hashCode());
        }

        event.getBridgeWebView().getContext().startActivity(intent);
    }

    /**
     * Views of the check-in queue dialog. initdialog rebuilds all of them on each call, so they
     * belong to the dialog built most recently.
     */
    private View layout;
    private Dialog dialog;
    private TextView tv_sequence, pdhText, yjText;
    private ImageView img_delete;
    /**
     * Pending scan callbacks keyed by CallBackFunction.hashCode(); onScanQRCodeBridgeHandlerEvent
     * fills it and onQrCodeResultEvent looks the key up from the result event.
     */
    private Map<Integer, CallBackFunction> fucntionMap = new HashMap<>();


    /**
     * Builds a fresh queue dialog on the current activity, which must be an AppCompatActivity for
     * the cast to pass. setCancelable(false) blocks back and outside taps, so the delete icon is
     * the way to dismiss it.
     */
    private void initdialog() {
        AppCompatActivity currentActivity = (AppCompatActivity) LfActivityManager.getInstance().getCurrentActivity();
        layout = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_layout2, null);
        tv_sequence = (TextView) layout.findViewById(R.id_2.tv_sequence);
        pdhText = (TextView) layout.findViewById(R.id_2.pdhText);
        yjText = (TextView) layout.findViewById(R.id_2.yjText);
        img_delete = (ImageView) layout.findViewById(R.id_2.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {     //dialog关闭
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(currentActivity, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = currentActivity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example a display 1080 pixels wide gives a dialog width of (int)(1080 * 0.95) =
        // 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.alpha = 0.9f; //设置透明度
        dialogWindow.setAttributes(p);
    }

    /**
     * Handles a scan result. A scan started by a page goes back to that page as
     * {"result":"<text>"}. Otherwise the text picks the action: hybrid page links open in
     * CommonWebActivity, texts without "api" are rejected as unreadable, and api texts are posted
     * as a form with the user's household fields, either to join the check-in queue or as a plain
     * scan report.
     */
    @Subscribe
    public void onQrCodeResultEvent(QrCodeResultEvent event) {
        // A null URL means nothing was read; the method returns without a reply or a toast.
        if (event.getUrl() == null) {
            return;
        }
        // A stored callback takes priority over every native rule below, even for links that would
        // otherwise open a hybrid page.
        if (fucntionMap.get(event.getEventHashCode()) != null) {

            fucntionMap.get(event.getEventHashCode()).onCallBack("{\"result\":\"" + event.getUrl() + "\"}");

        } else {
            String url = event.getUrl();
            // indexOf > 0 needs "zhwy-hybrid" after the first character, so text that starts with
            // it fails this test; text naming the host, containing "http" and lacking "api" also
            // opens in the web view.
            if (url.indexOf("zhwy-hybrid") > 0 || (url.contains("vendor.example") && url.contains("http") && !url.contains("api"))) {
                AppCompatActivity currentActivity = (AppCompatActivity) LfActivityManager.getInstance().getCurrentActivity();
                Intent intent = new Intent(currentActivity, CommonWebActivity.class);
                intent.putExtra("url", event.getUrl());
                intent.putExtra("title", "");
                currentActivity.startActivity(intent);
            } else {
                // Anything not opened above and lacking "api" is treated as an unreadable code.
                if (!event.getUrl().contains("api")) {
                    Toasts.showLong("二维码不可识别");
                } else {

                    // A stored user object is needed here; a missing customer login record only
                    // logs and stops, with no toast and no request.
                    final LoginUserExtVo info = PreferencesProvider.getUserInfo();
                    if (info.getCustLoginVo() == null) {
                        Log.e(TAG, "property user info is null");
                        return;
                    }
                    for (String module : info.getCustLoginVo().getAuthModules() != null ? info.getCustLoginVo().getAuthModules() : new ArrayList<String>()) {
                        if (module.equals("property")) {
                        }
                    }

                    // All six household fields must be present; any missing one means the user
                    // lacks the rights to act on the scan.
                    if (info.getId() == null || info.getHouseholdType() == null || info.getUserId() == null || info.getGlobalId() == null || info.getProjectId() == null || info.getHouseId() == null) {
                        Toasts.showLong("您没有权限，请申请开通相应权限！");
                    } else {
                        // These six fields form the body of both form posts below.
                        Map<String, String> params = new HashMap<>();
                        params.put("householderId", info.getId());
                        params.put("householdType", info.getHouseholdType());
                        params.put("userId", info.getUserId());
                        params.put("custGlobalId", info.getGlobalId());
                        params.put("projectId", info.getProjectId());
                        params.put("houseId", info.getHouseId());
                        // A check-in queue URL is posted unchanged after the host check; the queue
                        // position is fetched and shown only if the server accepts that post.
                        if (url.contains("CheckinQueue")) { //排队
                            // isOwnServer stops the household fields from being posted to a host
                            // outside the app's servers.
                            if (!isOwnServer(url)) {
                                Toasts.showLong("无效的请求");
                                return;
                            }
                            SelrorelFactory.postForm(url, params, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // OkHttp callbacks run off the main thread, so toasts are
                                    // posted through a main-looper Handler.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                    Log.d("", e.getMessage());
                                    Toasts.showLong("扫码失败");
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    try {
                                        Gson gson = new Gson();
                                        // The body is parsed on the OkHttp thread; a body that
                                        // Gson maps to null ends the flow with no message, and
                                        // parse errors land in the catch below.
                                        ReturnValue returnValue = gson.fromJson(response.body().string(), ReturnValue.class);
                                        if (returnValue == null) {
                                            return;
                                        }
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                        if (returnValue.isSuccess()) {
                                            // Queue details come from a second request with
                                            // project, house and user ids; a success with null
                                            // data and a failure both show the same "not yet time
                                            // to check in" toast.
                                            SelrorelFactory.getPropertySingleton().getCheckinQueue(info.getProjectId(), info.getHouseId(), info.getUserId())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe((dataValue) -> {
                                                        if (dataValue.isSuccess()) {
                                                            if (dataValue.getData() != null) {
                                                                // A new dialog is built for each result, and its
                                                                // three fields are filled from seq, nowSeq and
                                                                // number before it is shown.
                                                                initdialog();
                                                                tv_sequence.setText(String.valueOf(dataValue.getData().getSeq()));
                                                                pdhText.setText("当前办理号:" + dataValue.getData().getNowSeq());
                                                                yjText.setText("预计还差:" + dataValue.getData().getNumber() + "人");
                                                                dialog.show();
                                                            } else {
                                                                //未到入住办理 时间，无法办理
                                                                LfActivityManager.getInstance().getCurrentActivity().showToast("未到入住办理时间，暂时未能办理");
                                                            }
                                                        } else {
                                                            LfActivityManager.getInstance().getCurrentActivity().showToast("未到入住办理时间，暂时未能办理");
                                                        }
                                                    }, (throwable) -> {
                                                        ThrowableExtension.printStackTrace(throwable);
                                                    });
                                        } else {
                                            Toasts.showLong(returnValue.getDesc());
                                        }
                                        });
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }

                                }
                            });
                        } else if (event.getUrl().contains("http") || event.getUrl().contains("https")) {
                            String msg = event.getUrl().substring(event.getUrl().indexOf("http"), event.getUrl().length());
                            if (!isOwnServer(msg)) {
                                Toasts.showLong("无效的请求");
                                return;
                            }
                            SelrorelFactory.postForm(msg, params, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                    Log.d("", e.getMessage());
                                    Toasts.showLong("扫码失败");
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    try {
                                        Gson gson = new Gson();
                                        ReturnValue returnValue = gson.fromJson(response.body().string(), ReturnValue.class);
                                        if (returnValue == null) {
                                            return;
                                        }
                                        // On this path the result is shown only as a toast, since
                                        // no page callback is involved.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                        if (returnValue.isSuccess()) {
                                            Toasts.showLong("扫码成功");
                                        } else {
                                            Toasts.showLong(returnValue.getDesc());
                                        }
                                        });
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }

                                }
                            });
                        } else {
                            Toasts.showLong("无效的请求");
                        }
                    }
                }
            }
        }
    }

    /** Whether url is on the app's own servers (vendor.example, reached under zhwy.server when that is set). */
    private static boolean isOwnServer(String url) {
        // HttpUrl.parse returns null for text it cannot parse, which counts as not own.
        HttpUrl address = HttpUrl.parse(url);
        // Prefixing both hosts with a dot compares whole labels: with server host vendor.example,
        // api.vendor.example gives .api.vendor.example, which ends with .vendor.example, while
        // othervendor.example gives .othervendor.example, which does not.
        return address != null && ("." + address.host()).endsWith("." + HttpUrl.parse(UrlUtil.server("https://vendor.example")).host());
    }

    /**
     * Shows or hides the current activity's loading indicator; with no current activity the
     * request is ignored. The page gets no reply either way.
     */
    @Subscribe
    public void onLoadingBridgeHandlerEvent(LoadingBridgeHandlerEvent event) {
        IBaseContract currentActivity = LfActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            if (event.isShow()) {
                currentActivity.showLoading();
            } else {
                currentActivity.cancelLoading();
            }
        }
    }

    /**
     * Sets the current activity's title; the cast requires the foreground activity to be an
     * AppCompatActivity.
     */
    @Subscribe
    public void setWebTitle(SetTitleBridgeHandlerEvent event) {
        AppCompatActivity currentActivity = (AppCompatActivity) LfActivityManager.getInstance().getCurrentActivity();
        currentActivity.setTitle(event.getTitle());

    }

    /**
     * Sends a connect request for the device id; both result and error are discarded, so the page
     * learns nothing of the outcome.
     */
    @Subscribe
    public void onOpenDoorDetailHandlerEvent(OpenDoorDetailHandlerEvent event) {
        SelrorelFactory.getPropertySingleton()
                .connect(event.getDevId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resultData) -> {
                }, (throwable) -> {
                });

    }

    /**
     * Opens the door through the property API with the stored user's id and household type plus
     * the fixed argument "4"; the outcome is shown as a toast and errors are only printed.
     */
    @Subscribe
    public void onOpenDoorActionHandlerEvent(OpenDoorActionHandlerEvent event) {
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        SelrorelFactory.getPropertySingleton()
                .openDoor(event.getDevId(), info.getId(), info.getHouseholdType(), "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((dataValue) -> {
                    if (dataValue.isSuccess()) {
                        ToastUtil.show("开门成功！");
                    } else {
                        ToastUtil.show(dataValue.getDesc());
                    }
                }, (throwable) -> {
                    ThrowableExtension.printStackTrace(throwable);
                });

    }

    /**
     * Callback of the latest device-list request; the subscriber lambdas in callGetDevices read
     * this field when the request finishes, not the event.
     */
    private CallBackFunction function;

    /**
     * Answers the page with the family's devices as a JSON array. It replies "[]" when the user
     * has no customer login record, lacks both the property and ihome modules, has no house, or
     * when the server reports failure or the request errors; only a successful list is serialised
     * with Gson.
     */
    @Subscribe
    public void callGetDevices(GetDeviceBridgeHandlerEvent event) {

        function = (CallBackFunction) event.getData();
        LoginUserExtVo usrInfo = PreferencesProvider.getUserInfo();
        if (usrInfo.getCustLoginVo() == null) {

            String devList1 = "[]";
            function.onCallBack(devList1);
            return;
        }
        boolean hasRight = false;
        // A null module list counts as empty, so such a user has no right.
        for (String moudule : usrInfo.getCustLoginVo().getAuthModules() != null ? usrInfo.getCustLoginVo().getAuthModules() : new ArrayList<String>()) {
            if ("property".equals(moudule) || "ihome".equals(moudule)) {
                hasRight = true;
            }
        }
        if (!hasRight) {
            Log.e(TAG, "has no  null");


            String devList1 = "[]";
            function.onCallBack(devList1);
            return;
        }

        if (usrInfo.getUserHouseVo() == null) {
            String devList1 = "[]";
            function.onCallBack(devList1);
            return;
        }
        // Devices are listed by the house's project id and house number together with the user's
        // global id.
        SelrorelFactory.getPropertySingleton()
                .listFamilyDevices(usrInfo.getUserHouseVo().getProjectId(),
                        usrInfo.getUserHouseVo().getHouseNum(), usrInfo.getGlobalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((dataValue) -> {
                    if (dataValue.isSuccess()) {
                        List devList = dataValue.getDataList();
                        String json = new Gson().toJson(devList);
                        function.onCallBack(json);
                    } else {
                        String devList1 = "[]";
                        function.onCallBack(devList1);
                    }
                }, (throwable) -> {
                    ThrowableExtension.printStackTrace(throwable);
                    String devList1 = "[]";
                    function.onCallBack(devList1);
                });

    }

    /**
     * Pays a web order: parses the order JSON, asks the server for payment credentials, then hands
     * the returned charge to Pingpp.createPayment. There are two bean shapes and two credential
     * calls, one for a single oem code and one for every other code.
     */
    @Subscribe
    public void payAction(PayActionBridgeHandlerEvent event) {
        // Empty order data shows a toast and returns without a reply.
        if (TextUtils.isEmpty(event.getData())) {
            ToastUtil.show("订单信息错误！");
            return;
        }

        // Payment time uses the device's default locale and the yyyy-MM-dd HH:mm:ss pattern, so
        // the server receives local wall-clock time.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String payTime = format.format(date);

        // The current activity must be a CommonWebActivity: it receives the callback and charge id
        // through setLastFunction and is the context Pingpp starts from.
        CommonWebActivity activity = (CommonWebActivity) LfActivityManager.getInstance().getCurrentActivity();

        if ("gswl".equals(ApplicationUtils.getString(R.string.app_oemcode))) {
            O2OPayBean bean;
            // A parse failure answers "network error" at once and stops before any request.
            try {
                bean = Beans.str2Bean(event.getData(), O2OPayBean.class);
            } catch (Exception e) {
                Log.e(TAG, "payAction: json解析错误", e);
                event.getFunction().onCallBack("network error");
                return;
            }
            // Concatenation with an empty string turns order number and order id into text for the
            // credential call.
            SelrorelFactory.getBasicCommonApiSingleton().obtainPaymentCredentials(bean.getChannel(), "" + bean.getOrderNo(), bean.getAmount(), bean.getGoodsTitle(), bean.getGoodsDescribe(), Androids.getLocalIp(activity), "", bean.getOemCode(), bean.getOrderId() + "", payTime, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((dataValue) -> {
                        if (dataValue.isSuccess() && dataValue.getData() != null) {

                            String charge = new Gson().toJson(dataValue.getData());
                            String chargeid = dataValue.getData().getId();
                            // Stores the page callback and charge id on the activity before
                            // Pingpp.createPayment starts the payment from it; this handler itself
                            // does not answer the page on success.
                            activity.setLastFunction(event.getFunction(), chargeid);
                            Pingpp.createPayment(activity, charge);

                        } else {
                            // A failed response is answered only when it still carries data, as
                            // "network error " followed by its id; otherwise the page gets no
                            // reply.
                            if (dataValue.getData() != null) {
                                event.getFunction().onCallBack("network error " + dataValue.getData().getId());
                            }

                        }
                    }, (err) -> {
                        ThrowableExtension.printStackTrace(err);
                        event.getFunction().onCallBack("network error");
                    });
        } else {
            // Other oem codes send the amount as text plus product id and order info instead of
            // the goods fields.
            O2OPayBean2 bean;
            try {
                bean = Beans.str2Bean(event.getData(), O2OPayBean2.class);
            } catch (Exception e) {
                Log.e(TAG, "payAction: json解析错误", e);
                event.getFunction().onCallBack("network error");
                return;
            }
            SelrorelFactory.getBasicCommonApiSingleton().obtainPaymentCredentials(bean.getChannel(), bean.getAmount() + "", Androids.getLocalIp(activity), bean.getProductId(), bean.getOemCode(), bean.getOrderInfo(), payTime, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((dataValue) -> {
                        if (dataValue.isSuccess() && dataValue.getData() != null) {

                            String charge = new Gson().toJson(dataValue.getData());
                            String chargeid = dataValue.getData().getId();
                            activity.setLastFunction(event.getFunction(), chargeid);
                            Pingpp.createPayment(activity, charge);

                        } else {
                            if (dataValue.getData() != null) {
                                event.getFunction().onCallBack("network error " + dataValue.getData().getId());
                            }

                        }
                    }, (err) -> {
                        ThrowableExtension.printStackTrace(err);
                        event.getFunction().onCallBack("network error");
                    });
        }

    }

    /**
     * Pays a parking fee through the parking-lot API with the same credentials-then-Pingpp
     * sequence as payAction. Empty data returns with no reply; a failed response or an error
     * answers "network error".
     */
    @Subscribe
    public void payParkingAction(PayParkingActionBridgeHandlerEvent event) {
        // The cast runs before the empty-data check, so the current activity must be a
        // CommonWebActivity even for requests that return early.
        CommonWebActivity activity = (CommonWebActivity) LfActivityManager.getInstance().getCurrentActivity();
        if (event.getData() == null || event.getData().length() == 0) {
            return;
        }

        Gson gson = new Gson();
        PayParkingBean parkingBean = gson.fromJson(event.getData(), PayParkingBean.class);
        SelrorelFactory.getsParkinglotApiSingleton().obtainPaymentCredentials(parkingBean.getChannel(), parkingBean.getOrderNo(),
                parkingBean.getAmount(), parkingBean.getGoodsTitle(),
                parkingBean.getGoodsDescribe(), Androids.getLocalIp(activity),
                "", parkingBean.getFeeType(), parkingBean.getCustGlobalId(),
                parkingBean.getBusinessId(), parkingBean.getParkinglotCode()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    if (data.isSuccess() && data.getData() != null) {
                        if (data.getData() != null) {
                            String charge = new Gson().toJson(data.getData());
                            String chargeid = data.getData().getId();
                            activity.setLastFunction(event.getFunction(), chargeid);
                            Pingpp.createPayment(activity, charge);
                        }
                    } else {
                        event.getFunction().onCallBack("network error");
                    }
                }, (throwable) -> {
                    event.getFunction().onCallBack("network error");

                });
    }

    /**
     * Reads BLE information for the page once location permission is held. When permission is
     * granted after asking, the whole method runs again and rechecks before reading; denial
     * answers "{code:false}".
     */
    @Subscribe
    public void getBleMsg(GetBleMsgEvent event) {
        Context context = event.getBridgeWebView().getContext();
        FlexiblePermissionHelper permissionHelper = new FlexiblePermissionHelper(context);
        permissionHelper.setNeedPermissionStr(PermissionUtils.Group.LOCATION);

        if (permissionHelper.hasPermission()) {
            getBleMsgEvent(event);
        } else {
            permissionHelper.showSettingDialogWhenReject(true);
            permissionHelper.requestPermission(new FlexiblePermissionHelper.RequestCallback() {
                @Override
                public void onSuccess() {
                    getBleMsg(event);
                }

                @Override
                public void onFailed() {
                    event.getFunction().onCallBack("{code:false}");
                    Log.d(TAG, "onFailed: 没有权限");
                }
            });
        }
    }

    private void getBleMsgEvent(GetBleMsgEvent event) {
        CallBackFunction function = event.getFunction();
        // BLE needs API level 18; older devices answer a BleMsgBean whose state is "fail".
        if (Build.VERSION.SDK_INT >= 18) {
            LiteBleHelper mHelper = LiteBleHelper.getInstance(event.getBridgeWebView().getContext());
            mHelper.init();
            mHelper.getBleMsg(function);
        } else {
            BleMsgBean bleMsg = new BleMsgBean();
            bleMsg.setBleState("fail");
            function.onCallBack(new Gson().toJson(bleMsg));
        }
    }

    /**
     * Writes the page's data over BLE through the shared helper; the helper's reply callback is
     * empty, so the page is not answered.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Subscribe
    public void sendBleMsg(SendBleMsgEvent event) {
        String data = event.getData();
        LiteBleHelper mHelper = LiteBleHelper.getInstance();
        mHelper.init();
        mHelper.sendBleMsg(data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Scans for iBeacons once location permission is held, handing the page callback to the helper
     * so that it answers directly. Denied permission or an API level below 18 answers "fail".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Subscribe
    public void getIbeaconInfo(GetIbeaconInfoEvent event) {
        Context context = event.getBridgeWebView().getContext();
        FlexiblePermissionHelper permissionHelper = new FlexiblePermissionHelper(context);
        permissionHelper.setNoPermissionTip("您拒绝位置权限，可能搜索不到蓝牙设备！");
        permissionHelper.setNeedPermissionStr(PermissionUtils.Group.LOCATION);

        if (permissionHelper.hasPermission()) {
            getIbeaconInfoEvent(event);
        } else {
            permissionHelper.showSettingDialogWhenReject(true);
            permissionHelper.requestPermission(new FlexiblePermissionHelper.RequestCallback() {
                @Override
                public void onSuccess() {
                    getIbeaconInfoEvent(event);
                }

                @Override
                public void onFailed() {
                    event.getFunction().onCallBack("fail");
                    Log.d(TAG, "onFailed: 没有权限");
                }
            });
        }
    }

    private void getIbeaconInfoEvent(GetIbeaconInfoEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            Context context = event.getBridgeWebView().getContext();
            // The request JSON must carry the proximity UUID to scan for.
            IbeaconBean ibeaconBean = new Gson().fromJson(event.getData(), IbeaconBean.class);
            LiteBleHelper mHelper = LiteBleHelper.getInstance();
            mHelper.init();
            mHelper.getIbeaconMsg(ibeaconBean.getProximityUuid(), event.getFunction());
            // When a scan ends without success and location services are off, a toast asks the
            // user to turn location on; the reply itself is left to the helper.
            mHelper.setIbeaconScanEndCallBack(new LiteBleHelper.IbeaconScanEndCallBack() {
                @Override
                public void onResult(boolean status) {
                    if (!status && !FlexiblePermissionHelper.isOPen(context)) {
                        ToastUtils.getInstance(context).showToast("请打开手机定位才能搜索到设备！");
                    }
                }
            });
        } else {
            event.getFunction().onCallBack("fail");
        }
    }

    /**
     * Gets one location fix from the Baidu location helper built on the application context, then
     * answers a JSON LocationBean with longitude, latitude, address and location description, or
     * "fail" when no fix comes.
     */
    @Subscribe
    public void getLocation(GetLocationEvent event) {
        CallBackFunction function = event.getFunction();
        BdLocationHelper helper = BdLocationHelper.getInstance(LfActivityManager.getInstance().getCurrentActivity().getActivityContext().getApplicationContext());
        helper.getLocation(new BdLocationHelper.OnLocationCallback() {
            @Override
            public void onReceiveLocation(LocationClient client, BDLocation bdLocation) {

                LocationBean location = new LocationBean();
                location.setLongitude(bdLocation.getLongitude());
                location.setLatitude(bdLocation.getLatitude());
                location.setDetailAddr(bdLocation.getAddrStr());
                location.setSematicDescription(bdLocation.getLocationDescribe());
                Gson gson = new Gson();
                String callbackData = gson.toJson(location);
                Log.d("getLocation", callbackData);
                function.onCallBack(callbackData);
            }

            @Override
            public void onFailLocation(LocationClient client) {
                function.onCallBack("fail");


            }
        });
    }

    /**
     * Answers the device id that LoginProviderImpl reads from the current activity, or "fail" when
     * no activity is current.
     */
    @Subscribe
    public void getMobileId(GetMobileIdEvent event) {
        IBaseContract currentActivity = LfActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            event.getFunction().onCallBack("fail");
        } else {
            LoginProviderImpl loginProvider = new LoginProviderImpl();
            MobileInfoBean mobileInfo = loginProvider.getMobileInfo(currentActivity.getActivityContext());
            String mobileId;
            mobileId = mobileInfo.getMobileId();
            event.getFunction().onCallBack(mobileId);
        }

    }

    /**
     * Copies the given text to the clipboard and answers "copy".
     */
    @Subscribe
    public void copyDoorPwd(CopyDoorPwdEvent event) {
        String doorPwd = event.getData();
        Androids.copyToClipBoard(event.getBridgeWebView().getContext(), doorPwd, null);
        event.getFunction().onCallBack("copy");
    }

    /**
     * Opens an SMS compose screen with the password as body and answers "share" right after
     * starting it, before the user sends anything.
     */
    @Subscribe
    public void shareDoorPwd(ShareDoorPwdEvent event) {
        String doorPwd = event.getData();
        // Concatenation turns a null password into the text "null".
        String smsBody = doorPwd + "";
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", smsBody);
        sendIntent.setType("vnd.android-dir/mms-sms");
        event.getBridgeWebView().getContext().startActivity(sendIntent);
        event.getFunction().onCallBack("share");
    }

    /**
     * Opens the live view for a monitoring camera once camera permission is held. Denial only
     * logs, and the page receives no callback on any path.
     */
    @Subscribe
    public void getMonitorDevInfo(MonitorDevEvent event) {
        if (event != null) {
            if (TextUtils.isEmpty(event.getBrandId())) {
                Toasts.showShort("获取设备信息错误");
            }

            Context context = event.getBridgeWebView().getContext();
            CameraPermissionHelper permissionHelper = new CameraPermissionHelper(context);
            if (!permissionHelper.hasCameraPermission()) {
                permissionHelper.showSettingDialogWhenReject(true);
                permissionHelper.requestPermission(new CameraPermissionHelper.RequestCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess: 有权限");
                        startMonitorVideo(event, context);
                    }

                    @Override
                    public void onFailed() {
                        Log.d(TAG, "onFailed: 进去监控没有权限");
                    }
                });
            } else {
                startMonitorVideo(event, context);
            }
        }

    }

    /**
     * Chooses the camera activity by brand id; three brand ids are known and any other opens
     * nothing. Each activity gets the serial number and device name; the last two also get the
     * device global id and family id, the first two get BUILD_TYPE, and the third gets the page's
     * command as "cmd".
     */
    private void startMonitorVideo(MonitorDevEvent event, Context context) {
        BLog.e(" 跳转视频监控对应的摄像头界面 event.getBrandId()=" + event.getBrandId());
        if ("JK-CAMERA".equals(event.getBrandId())) {
            Intent intent = new Intent();
            intent.putExtra(CameraDoorActivity.DEV_UID, event.getSn());
            intent.putExtra(CameraDoorActivity.DEV_NICK_NAME, event.getDeviceName());
            intent.putExtra(BUILD_TYPE, "yyb");
            intent.setClass(context, CameraDoorActivity.class);
            context.startActivity(intent);
        } else if ("YINGSHI_CAMERA".equals(event.getBrandId())) {
            Intent intent = new Intent();
            intent.putExtra(EzOpenCameraActivity.DEV_UID, event.getSn());
            intent.putExtra(EzOpenCameraActivity.DEV_NICK_NAME, event.getDeviceName());
            intent.putExtra(EzOpenCameraActivity.DEV_GlobalId, event.getDeviceGlobalId());
            intent.putExtra("familyId", event.getFamilyId());
            intent.putExtra(BUILD_TYPE, "yyb");
            intent.setClass(context, EzOpenCameraActivity.class);
            context.startActivity(intent);
        } else if ("YZY_CAMERA".equals(event.getBrandId())) {
            Intent intent = new Intent();
            intent.putExtra(YzyMainActivity.DEV_UID, event.getSn());
            intent.putExtra(YzyMainActivity.DEV_NICK_NAME, event.getDeviceName());
            intent.putExtra(YzyMainActivity.DEV_GlobalId, event.getDeviceGlobalId());
            intent.putExtra("SN", event.getBrandId());
            intent.putExtra("cmd", event.getCmd());
            BLog.e("      event.getCmd()=" + event.getCmd());
            intent.putExtra("familyId", event.getFamilyId());
            intent.setClass(context, YzyMainActivity.class);
            context.startActivity(intent);
        }
    }


    @Subscribe
    public void jumpHistoryRecord(JumpHistoryHandleEvent event) {
        //跳转到历史记录
        LocalResourcesActivity.open(event.getBridgeWebView().getContext());

    }

    /**
     * Opens the analyser in blood sugar mode when Bluetooth is on. When it is off the handler only
     * asks BleManager to enable it, so the page has to call again to open the screen.
     */
    @Subscribe
    public void GoBloodSugar(GoBloodSugarHandlerEvent event) {
        BleManager bleManager = new BleManager(event.getBridgeWebView().getContext());
        if (bleManager.isBlueEnable()) {
            Intent intent = new Intent();
            intent.putExtra("type","血糖");
            intent.setClass(event.getBridgeWebView().getContext(), TripletAnalyzerActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else {
            bleManager.enableBluetooth();
        }
    }

    /**
     * Same flow as GoBloodSugar; the type extra selects uric acid.
     */
    @Subscribe
    public void GoUricAcid(GoUricAcidHandlerEvent event) {
        BleManager bleManager = new BleManager(event.getBridgeWebView().getContext());
        if (bleManager.isBlueEnable()) {
            Intent intent = new Intent();
            intent.putExtra("type","尿酸");
            intent.setClass(event.getBridgeWebView().getContext(), TripletAnalyzerActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else {
            bleManager.enableBluetooth();
        }
    }

    /**
     * Same flow as GoBloodSugar; the type extra selects total cholesterol.
     */
    @Subscribe
    public void GoCholestenone(GoCholestenoneHandlerEvent event) {
        BleManager bleManager = new BleManager(event.getBridgeWebView().getContext());
        if (bleManager.isBlueEnable()) {
            Intent intent = new Intent();
            intent.putExtra("type","总胆固醇");
            intent.setClass(event.getBridgeWebView().getContext(), TripletAnalyzerActivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else {
            bleManager.enableBluetooth();
        }
    }
    /**
     * Opens the BLE device search once Bluetooth is on; otherwise it only asks to enable
     * Bluetooth.
     */
    @Subscribe
    public void GoBluetoothPair(GoBluetoothPairHandlerEvent event) {
        BleManager bleManager = new BleManager(event.getBridgeWebView().getContext());
        if (bleManager.isBlueEnable()) {
            Intent intent = new Intent(event.getBridgeWebView().getContext(), DeviceBLESearchAcitivity.class);
            event.getBridgeWebView().getContext().startActivity(intent);
        } else {
            bleManager.enableBluetooth();
        }

    }

    /**
     * Opens the walking track screen for the id the page sent.
     */
    @Subscribe
    public void GoHistoricalTrajectory(GoHistoricalTrajectoryHandlerEvent event) {
        Intent intent = new Intent();
        intent.putExtra("id",event.getId());
        intent.setClass(event.getBridgeWebView().getContext(), WalkingTrackActivity.class);
        event.getBridgeWebView().getContext().startActivity(intent);
    }

    /**
     * Opens a video intercom call described by the page's JSON. The intent is built before the
     * permission check, so the same intent starts either at once or from the permission callback;
     * denial only logs.
     */
    @Subscribe
    public void GoRemoteVideo(GoRemoteVideoHandlerEvent event) {

        // The parsed bean travels as an intent extra, so putExtra needs RemoteVediovo to be
        // Serializable or Parcelable.
        RemoteVediovo vediovo = new Gson().fromJson(event.getData(), RemoteVediovo.class);
        BLog.e("----------->" + vediovo.toString());
        Intent intent = new Intent();
        intent.putExtra("vediovo", vediovo);
        intent.putExtra("IsReceive", false);
        intent.setClass(event.getBridgeWebView().getContext(), VideoIntercomByJkActivity.class);


        CameraPermissionHelper permissionHelper = new CameraPermissionHelper(event.getBridgeWebView().getContext());
        if (permissionHelper.hasCameraPermission()) {
            event.getBridgeWebView().getContext().startActivity(intent);
        } else {
            permissionHelper.showSettingDialogWhenReject(true);
            permissionHelper.requestPermission(new CameraPermissionHelper.RequestCallback() {
                @Override
                public void onSuccess() {
                    event.getBridgeWebView().getContext().startActivity(intent);
                }

                @Override
                public void onFailed() {
                    Log.d(TAG, "onFailed: 没有权限");
                }
            });
        }


    }

    /**
     * Answers one kind of app information chosen by the request text. The four checks are separate
     * ifs, and an empty text or a text matching none of them gets no reply.
     */
    @Subscribe
    //获取app信息
    public void GetAppInfo(GetAppInfoBridgeHandlerEvent event) {
        LogUtils.e(TAG, "h5查询app信息：" + event.getData());
        String s = event.getData();
        if (s == null || s.length() == 0) return;

        //获取缓存目录
        if (s.equals("getCachePath")) {
            // Answers a UrlHeadvo JSON pairing the remote H5 base URL with the local HTML cache
            // directory.
            UrlHeadvo headvo = new UrlHeadvo();
            headvo.setNetUrlHead("https://h5.vendor.example");
            headvo.setLoalUrlHead(FileUtils.gethtmlCacheDir(event.getBridgeWebView().getContext()));

            Gson gson = new Gson();
            String callbackData = gson.toJson(headvo);
            event.getFunction().onCallBack(callbackData);
        }

        //查询网络状态
        if (s.equals("getNetworkStaus")) {

            BLog.e("查询app网络状态 NetworkUtils.isConnectInternet(event.getBridgeWebView().getContext())=" + NetworkUtils.isConnectInternet(event.getBridgeWebView().getContext()));
            // No connection answers "false"; a connection that is not Wi-Fi answers "true" without
            // probing; on Wi-Fi a probe request to a public site decides.
            if (NetworkUtils.isConnectInternet(event.getBridgeWebView().getContext())) { //有网络
                BLog.e("是否連接 WiFi =" + NetworkUtils.isWifi(event.getBridgeWebView().getContext()));
                if (NetworkUtils.isWifi(event.getBridgeWebView().getContext())) { //是wifi

                    // The answer is sent on completion or error only; onNext values are ignored,
                    // so reaching the end of the probe stream counts as online.
                    NetworkUtils.checkNetState("https://www.baidu.com", null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.e(TAG, "checkNetState:onCompleted");
                                    event.getFunction().onCallBack("true");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e(TAG, "checkNetState:onError");
                                    event.getFunction().onCallBack("false");
                                }

                                @Override
                                public void onNext(String s) {
                                }
                            });
                } else {
                    event.getFunction().onCallBack("true");
                }
            } else {
                event.getFunction().onCallBack("false");
            }

        }
        //获取App 版本号
        if (s.equals("getAppVersion")) {

            try {
                Context ctx = event.getBridgeWebView().getContext();
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi;
                // Answers the integer versionCode as text, not the version name; a missing package
                // only prints the stack trace and sends no reply.
                pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
                String versionCode = pi.versionCode + "";
                event.getFunction().onCallBack(versionCode);
            } catch (final PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        //获取App 项目标识
        if (s.equals("getAppCode")) {
            // Answers the app_appcode string resource.
            Context ctx = event.getBridgeWebView().getContext();
            String appCode = ctx.getResources().getString(R.string.app_appcode);
            event.getFunction().onCallBack(appCode);

        }

    }

    /**
     * Places a phone call for the page. With CALL_PHONE already granted the call screen starts at
     * once; otherwise AndPermission asks, shows a rationale dialog when the system requests one,
     * and on denial opens a dialog pointing to the settings screen. "ok" is answered only when the
     * call screen is started.
     */
    @Subscribe
    public void dialBridgeHandlerEvent(DialBridgeHandlerEvent event) {
        Context context = event.getBridgeWebView().getContext();
        final String phoneNumber = event.getData();
        final CallBackFunction function = event.getFunction();
        //检查权限是否允许
        if (AndPermission.hasPermission(context, Manifest.permission.CALL_PHONE)) {
            BLog.d(TAG, "权限申请通过");
            callPhone(context, phoneNumber, function);
        } else {
            //不允许
            //申请权限
            AndPermission.with(context)
                    .requestCode(PERMISSIONS_REQUEST_CODE_CALL_PHONE)
                    .permission(Manifest.permission.CALL_PHONE)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            BLog.d(TAG, "权限申请通过");
                            if (requestCode == PERMISSIONS_REQUEST_CODE_CALL_PHONE) {
                                callPhone(context, phoneNumber, function);
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            BLog.d(TAG, "权限申请不通过");
                            // The context is cast to Activity for the settings dialog, so the web
                            // view must be hosted in an Activity.
                            AndPermission.defaultSettingDialog((Activity) context, requestCode).setTitle("权限申请失败")
                                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                                    .setPositiveButton("好，去设置")
                                    .show();
                        }
                    })
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            if (requestCode == PERMISSIONS_REQUEST_CODE_CALL_PHONE) {
                                AndPermission.rationaleDialog(context, rationale).show();
                            }
                        }
                    }).start();
        }
    }

    /**
     * Starts the call screen and answers "ok"; MissingPermission is suppressed because both
     * callers reach here only after CALL_PHONE is confirmed.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(Context context, String phoneNumber, CallBackFunction function) {
        AppPhoneUtils.toCallPhoneActivity(context, phoneNumber);
        function.onCallBack("ok");
    }


    /**
     * Saves the page's family ids under CURRENTFAMILYIDS before any branch, so they are stored for
     * every oem code. Only two oem codes then start an intranet device search that answers through
     * the page callback; every other code answers "false" at once.
     */
    @Subscribe
    public void CurrentFamilyBridgeHandlerEvent(CurrentFamilyBridgeHandlerEvent event) {
        String oemcode = ApplicationUtils.getString(R.string.app_oemcode);
        LogUtils.e(TAG, "内网搜索：oemcode=" + oemcode + "；数据：" + event.getData());
        // 设置当前的familyIds
        PreferencesProvider.setCurrentFamilyIds("CURRENTFAMILYIDS", event.getData());

        if ("gswl".equals(oemcode)) {
            event.getFunction().onCallBack("false");
        } else if ("gswl".equals(oemcode) || "selrorel".equals(oemcode) || "shunkangda".equals(oemcode)) {
            //获取的是familyIds
            String familyId = event.getData();
            // The helper is shared, so the callback must be set before the search starts; a later
            // request replaces it.
            IntranetControlHelper mIntranetControlHelper = IntranetControlHelper.getInstance(event.getBridgeWebView().getContext());
            mIntranetControlHelper.setCallBackFunction(event.getFunction());
            mIntranetControlHelper.searIntranetDevice(familyId);
        } else {
            event.getFunction().onCallBack("false");
        }
    }

    /**
     * Sends a device control command over the intranet; the callback is set on the shared helper
     * first so the reply reaches this page.
     */
    @Subscribe
    public void homeFurnishingControl(HomeFurnishingControlBridgeHandlerEvent event) {
        LogUtils.e(TAG, "内网控制：" + event.getData());
        IntranetControlHelper mIntranetControlHelper = IntranetControlHelper.getInstance(event.getBridgeWebView().getContext());
        mIntranetControlHelper.setCallBackFunction(event.getFunction());
        mIntranetControlHelper.sendData(event.getData());
    }

    /**
     * Answers "true" without doing any work.
     */
    @Subscribe
    public void CurrentFamilyListBridgeHandlerEvent(CurrentFamilyListBridgeHandlerEvent event) {
        event.getFunction().onCallBack("true");
    }

    /**
     * Scene control uses the helper's sendDataByIntranet path instead of sendData; as above, the
     * callback is swapped in before sending.
     */
    @Subscribe
    public void homeSceneControl(HomeSceneControlBridgeHandlerEvent event) {
        LogUtils.e(TAG, "场景内网控制:" + event.getData());
        IntranetControlHelper mIntranetControlHelper = IntranetControlHelper.getInstance(event.getBridgeWebView().getContext());
        mIntranetControlHelper.setCallBackFunction(event.getFunction());
        mIntranetControlHelper.sendDataByIntranet(event.getData());
    }


    /**
     * Pays a property fee: parses the bill, asks the property API for credentials and starts
     * Pingpp from the current CommonWebActivity with the returned charge. A bill that parses to
     * null gets no reply.
     */
    @Subscribe
    public void payTenement(final PayTenementBridgeHandlerEvent event) {
        final CommonWebActivity activity = (CommonWebActivity) LfActivityManager.getInstance().getCurrentActivity();
        String s = event.getData();
        PayTenementVo vo = Beans.str2Bean(s, PayTenementVo.class);
        if (vo != null) {

            SelrorelFactory.getPropertySingleton().obtainPaymentCredentials(vo.getChannel(), vo.getOrderNo(),
                    vo.getAmount(), vo.getGoodsTitle(),
                    vo.getGoodsDescribe(), Androids.getLocalIp(activity),
                    "", vo.getProjectId(),
                    vo.getHouseNum(), vo.getYearofmonth(), vo.getCustGlobalId(), "").
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe((data) -> {
                        // Success needs both the success flag and code "200"; a success without
                        // data answers "noData", and any other outcome answers "network error".
                        if (data.isSuccess() && "200".equals(data.getCode())) {
                            if (data.getData() != null) {
                                String charge = Beans.toJson(data.getData());
                                String chargeid = data.getData().getId();
                                activity.setLastFunction(event.getFunction(), chargeid);
                                Pingpp.createPayment(activity, charge);
                            } else {
                                event.getFunction().onCallBack("noData");
                            }
                        } else {
                            event.getFunction().onCallBack("network error");
                            Log.d(TAG, "payTenement: " + data.getDesc());
                        }
                    }, (err) -> {
                        event.getFunction().onCallBack("network error");
                        ThrowableExtension.printStackTrace(err);
                    });
        }
    }

    @Subscribe
    public void RoomVideo(RoomVideoHandlerEvent event) {
        Log.d(TAG, "RoomVideo: " + event.getData());
        Intent intent = new Intent();
        intent.putExtra("RoomVideo", event.getData());
        intent.setClass(event.getBridgeWebView().getContext(), HomeRealEstateActivity.class);
        event.getBridgeWebView().getContext().startActivity(intent);
    }

    @Subscribe
    public void LeaveMessage(LeaveMessageHandlerEvent event) {
        Log.d(TAG, "LeaveMessage: " + event.getData());
        Intent intent = new Intent();
        intent.putExtra("LeaveMessage", event.getData());
        intent.setClass(event.getBridgeWebView().getContext(), VoiceMessageActivity.class);
        event.getBridgeWebView().getContext().startActivity(intent);
    }

    /**
     * Shows the door password in a dialog with copy and share buttons. Online, a fresh password is
     * fetched from the server and the share text says it is valid for 60 minutes; offline, the
     * cached OpenDoorPwd is used and the text says it expires after one use. The page callback is
     * never called.
     */
    @Subscribe
    public void GetOpenDoorPwd(GetOpenDoorPwdBridgeHandlerEvent event) {
        Log.d(TAG, "GetOpenDoorPwd: " + event.getData());
        boolean connectInternet = NetworkUtils.isConnectInternet(event.getBridgeWebView().getContext());
        if (connectInternet) {
            final LoginProviderImpl loginProvider = new LoginProviderImpl();
            UserHouseVo vo = PreferencesProvider.getUserInfo().getUserHouseVo();
            // Without a stored house there is nothing to request; the method returns without a
            // dialog.
            if (vo == null) {
                return;
            }
            final String projectId = vo.getProjectId();
            final String houseNum = vo.getHouseNum();
            final String householderId = vo.getId();
            final String householdType = vo.getType();
            final String projectName = vo.getProjectName();
            // Only a success flag together with DataValue.SUCCESS shows the dialog; failures and
            // errors stay silent apart from a printed stack trace.
            loginProvider.getGuardPassword(projectId, houseNum, householderId, householdType).subscribe(value -> {
                if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                    Log.d(TAG, "getOpenPwd: " + projectName);
                    String password = value.getData().toString();
                    String name = PreferencesProvider.getUserInfo().getName();
                    String conText = "您的密码是 " + password;
                    // conText is the short message for the dialog and the copy button; shareText
                    // adds project and user name for the SMS.
                    String shareText = vo.getProjectName() + "-" + name + "，您本次的开门密码是：" + password + "，60分钟内有效。";
                    showSharePwdDialog(event, conText, shareText);
                }
            }, (err) -> {
                ThrowableExtension.printStackTrace(err);
            });
        } else {
            // With no network and no cached password, the method only logs.
            OpenDoorPwd vo = PreferencesProvider.getOpenDoorPwd();
            if (vo == null) {
                Log.d(TAG, "aboutUs: vo==null");
            } else {
                Log.d(TAG, "aboutUs: " + vo.getProjectName());
                String name = PreferencesProvider.getUserInfo().getName();
                String conText = "您的密码是 " + vo.getPassword();
                String shareText = vo.getProjectName() + "-" + name + "，您本次的开门密码是：" + vo.getPassword() + "，使用后即失效。";
                showSharePwdDialog(event, conText, shareText);
            }
        }
    }

    /**
     * Copy puts the short dialog message on the clipboard, Share opens SMS with the longer share
     * text, and the neutral button just closes the dialog.
     */
    private void showSharePwdDialog(GetOpenDoorPwdBridgeHandlerEvent event, String conText, String shareText) {
        new AlertDialog.Builder(event.getBridgeWebView().getContext())
                .setTitle("提示")
                .setMessage(conText)
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        //按钮事件
                        String doorPwd = conText;
                        Androids.copyToClipBoard(event.getBridgeWebView().getContext(), doorPwd, null);
                        Toasts.showShort("内容已复制至黏贴板！");

                    }
                })
                .setNegativeButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String doorPwd = shareText;
                        String smsBody = doorPwd + "";
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                        sendIntent.putExtra("sms_body", smsBody);
                        sendIntent.setType("vnd.android-dir/mms-sms");
                        event.getBridgeWebView().getContext().startActivity(sendIntent);
                    }
                })
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface anInterface, int i) {
                        //按钮事件
                    }
                })
                .show();
    }

    /**
     * Reads one offline cache entry: the request JSON names a key and the stored string is
     * answered, with the text "null" as the default for an absent key. Empty input and any parse
     * or read failure also answer "null".
     */
    @Subscribe
    public void GetOffLineCacheEvent(GetOffLineCacheBridgeHandlerEvent event) {
        Log.d(TAG, "GetOffLineCacheEvent: " + event.getData());
        try {
            String msg = event.getData();
            if (TextUtils.isEmpty(msg)) {
                event.getFunction().onCallBack("null");
            } else {
                GetOffLineVo vo = Beans.str2Bean(msg, GetOffLineVo.class);
                Log.d(TAG, "GetOffLineCacheEvent: " + vo.getKey());
                // The cast needs the key to hold a string; another stored type throws
                // ClassCastException, which the catch turns into the answer "null".
                String sp = (String) SpUtils.getSharedPreferences(event.getBridgeWebView().getContext(), vo.getKey(), "null");
                event.getFunction().onCallBack(sp);
            }
        } catch (Exception e) {
            event.getFunction().onCallBack("null");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Stores one offline cache entry: the value object is turned back into JSON text, saved under
     * its key, and "true" is answered. Empty input or any failure answers "false".
     */
    @Subscribe
    public void SetOffLineCacheEvent(SetOffLineCacheBridgeHandlerEvent event) {
        Log.d(TAG, "SetOffLineCacheEvent: " + event.getData());
        try {
            String msg = event.getData();
            if (TextUtils.isEmpty(msg)) {
                event.getFunction().onCallBack("false");
            } else {
                SetOffLineVo vo = Beans.str2Bean(msg, SetOffLineVo.class);
                // The value may have any JSON shape; storing it as JSON text lets
                // GetOffLineCacheEvent hand it back as one string.
                String valueJson = Beans.toJson(vo.getValue());
                Log.d(TAG, "SetOffLineCacheEvent: " + valueJson);
                SpUtils.putSharedPreferences(event.getBridgeWebView().getContext(), vo.getKey(), valueJson);
                event.getFunction().onCallBack("true");
            }
        } catch (Exception e) {
            event.getFunction().onCallBack("false");
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Both binding handlers answer "true" without doing any work.
     */
    @Subscribe
    public void bindingWechat(BindingWechatEvent event) {
        event.getFunction().onCallBack("true");
    }
    @Subscribe
    public void bindingPhone(BindingPhoneEvent event) {
        event.getFunction().onCallBack("true");
    }

    /**
     * Switches the native tab bar: reads tabId from the request JSON and reposts it as a
     * ChoiceTabEvent. Empty input answers "false"; JSON without tabId makes getString throw, so
     * only a stack trace is printed and no reply is sent.
     */
    @Subscribe
    public void choiceTabbarTagEvent(ChoiceTabbarTagEvent event) {
        String msg = event.getData();
        Log.i(TAG, "ChoiceTabbarTagEvent: " + msg);
        if ((TextUtils.isEmpty(msg))) {
            event.getFunction().onCallBack("false");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String tabId = jsonObject.getString("tabId");
                Log.i(TAG, "tabId: " + tabId);
                LoveBus.getLovelySeat().post(new ChoiceTabEvent(tabId));
                event.getFunction().onCallBack("true");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Stores the family id in the static ApiKey.familyId, read by everything that uses that field;
     * empty input answers "false".
     */
    @Subscribe
    public void setCurrentFamilyEvent(SetCurrentFamilyEvent event) {
        Log.i(TAG, "familyId: " + event.getData());
        String familyId = event.getData();
        if (TextUtils.isEmpty(familyId)) {
            event.getFunction().onCallBack("false");
        } else {
            ApiKey.familyId = familyId;
            event.getFunction().onCallBack("true");
        }
    }

    /**
     * Shared by the cloudRice view code and the CloudRiceHandlerEvent handler.
     */
    public void entryMimemexView(Context context) {
        Log.d(TAG, "entryMimemexView: 进去云米");
        Intent intent = new Intent(context, MimemexActivity.class);
        context.startActivity(intent);
    }

    /**
     * Steps back in the web view's history, or finishes the hosting activity when there is no
     * history; no reply is sent.
     */
    @Subscribe
    public void goBack(GoBackHandlerEvent event) {
        if (event.getBridgeWebView().canGoBack()) {
            event.getBridgeWebView().goBack();
        } else {
            ((Activity) event.getBridgeWebView().getContext()).finish();
        }
    }

    /**
     * Reloads the page and answers "ok" at once, before the reload completes.
     */
    @Subscribe
    public void doReload(ReloadBridgeHandlerEvent event) {
        event.getBridgeWebView().reload();
        event.getFunction().onCallBack("ok");
    }

    @Subscribe
    public void cloudRice(CloudRiceHandlerEvent event) {
        entryMimemexView(event.getBridgeWebView().getContext());
        event.getFunction().onCallBack("ok");
    }

    // -------------------------------------- 发送语音留言 Start --------------------------------------------------
    @Subscribe
    public void mediaRecordStartEvent(MediaRecordStartEvent event) {
        // Starts an AMR recording into the voice record directory with 10000 as the limit argument
        // once CameraPermissionHelper reports permission; "{code:true}" is answered right after
        // starting, and denial answers "{code:false}".
        CameraPermissionHelper permissionHelper = new CameraPermissionHelper(event.getBridgeWebView().getContext());
        if (permissionHelper.hasCameraPermission()) {
            MediaManager.getInstance().startRecord(RecordType.AMR, FileUtils.VoiceRecordDir, 10000);
            event.getFunction().onCallBack("{code:true}");
        } else {
            permissionHelper.showSettingDialogWhenReject(true);
            permissionHelper.requestPermission(new CameraPermissionHelper.RequestCallback() {
                @Override
                public void onSuccess() {
                    MediaManager.getInstance().startRecord(RecordType.AMR, FileUtils.VoiceRecordDir, 10000);
                    event.getFunction().onCallBack("{code:true}");
                }

                @Override
                public void onFailed() {
                    event.getFunction().onCallBack("{code:false}");
                    Log.d(TAG, "onFailed: 没有权限");
                }
            });
        }

    }

    @Subscribe
    public void mediaRecordCeaseEvent(MediaRecordCeaseEvent event) {
        // Stops recording and answers a StopRecordBean with code true and the current file path;
        // the answer does not depend on whether a recording was running.
        MediaManager.getInstance().stopRecord();
        String filePath = MediaManager.getInstance().getCurrentRecordFilePath();
        StopRecordBean stopRecordBean = new StopRecordBean();
        stopRecordBean.setCode(true);
        stopRecordBean.setDesc("success");
        stopRecordBean.setTempFilePath(filePath);
        event.getFunction().onCallBack(new Gson().toJson(stopRecordBean));
    }

    /**
     * Uploads the last recording as a voice message. The request JSON supplies the family id and
     * receiver's global id; the file is whatever path MediaManager reports for the current
     * recording, so a recording must have been made first. Unparseable data answers
     * "{code:false}".
     */
    @Subscribe
    public void mediaRecordUpLoadEvent(MediaRecordUpLoadEvent event) {
        MediaRecordUpLoadBean mLeaveMessageVo = Beans.str2Bean(event.getData(), MediaRecordUpLoadBean.class);
        if (mLeaveMessageVo != null) {
            final String familyId = mLeaveMessageVo.getFamilyId();
            final String custGlobalId = mLeaveMessageVo.getCustGlobalId();
            final String name = mLeaveMessageVo.getName();

            String filePath = MediaManager.getInstance().getCurrentRecordFilePath();
            uploadVoiceFileToOss(filePath, custGlobalId, familyId, event);
        } else {
            event.getFunction().onCallBack("{code:false}");
        }
    }

    /**
     * 播放录音操作
     *
     * @param event
     */
    @Subscribe
    public void mediaRecordRecordingEvent(MediaRecordRecordingEvent event) {
        // Plays back the current recording: recording and any playback are stopped first so the
        // file is complete and the player is free.
        MediaManager.getInstance().stopRecord();
        MediaManager.getInstance().stop();
        MediaManager.getInstance().play(MediaManager.getInstance().getCurrentRecordFilePath());
        event.getFunction().onCallBack("{code:true}");
    }

    /**
     * 暂停播放
     *
     * @param event
     */
    @Subscribe
    public void mediaRecordPlayCeaseEvent(MediaRecordPlayCeaseEvent event) {
        // Pause, resume and stop act on MediaManager's player and answer "{code:true}" without
        // checking its state.
        MediaManager.getInstance().pause();
        event.getFunction().onCallBack("{code:true}");
    }

    /**
     * 继续播放
     *
     * @param event
     */
    @Subscribe
    public void mediaRecordContinuePlayEvent(MediaRecordContinuePlayEvent event) {
        MediaManager.getInstance().resume();
        event.getFunction().onCallBack("{code:true}");
    }

    /**
     * 停止播放
     *
     * @param event
     */
    @Subscribe
    public void mediaRecordStopPlayEvent(MediaRecordStopPlayEvent event) {
        MediaManager.getInstance().stop();
        event.getFunction().onCallBack("{code:true}");
    }

    /**
     * 上传语音到 oss
     *
     * @param filePath   录音文件地址
     * @param receiveId  getCustGlobalId
     * @param familyId
     */
    private void uploadVoiceFileToOss(String filePath, String receiveId, String familyId, MediaRecordUpLoadEvent event) {
        // Uploads the recording file and, on success, passes the returned remote path to
        // rptVoiceMessage, which sends the final answer. A failed response, an empty remote path
        // or an error answer an UploadRecordBean with code false.
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/**"), new File(filePath));
        SelrorelFactory.getCommonSingleton().uploadVoiceFileToOss(requestFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((value) -> {
                    UploadRecordBean uploadRecordBean = new UploadRecordBean();
                    if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                        // An empty remote path counts as a failed upload.
                        if (value.getData().length() == 0) {
                            uploadRecordBean.setCode(false);
                            uploadRecordBean.setRemoteFilePath("");
                            uploadRecordBean.setDesc("上传文件出错！");
                            event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                            return;
                        } else {

                            // 上传Oss 成功 然后 rptVoiceMessage
                            long msgTime = MediaManager.getInstance().getRecordTime();
                            // The reported length is capped at the same 10000 used as the
                            // recording limit; for example 12500 becomes 10000 before the int
                            // cast.
                            if (msgTime > 10000) {
                                msgTime = 10000;
                            }
                            Log.e("Trace", "信息：custGlobalId" + receiveId + ";返回：" + value.getData() + ";familyId:" + familyId+";msgLength:"+msgTime);
                            rptVoiceMessage(receiveId, value.getData(), "", familyId, (int) msgTime, event);
                        }
                    } else {
                        uploadRecordBean.setCode(false);
                        uploadRecordBean.setRemoteFilePath("");
                        uploadRecordBean.setDesc("上传文件出错！");
                        event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                    }
                }, (err) -> {
                    UploadRecordBean uploadRecordBean = new UploadRecordBean();
                    uploadRecordBean.setCode(false);
                    uploadRecordBean.setRemoteFilePath("");
                    uploadRecordBean.setDesc("上传文件出错！");
                    event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                    ThrowableExtension.printStackTrace(err);
                });
    }


    /**
     * 发送语音留言
     */
    private void rptVoiceMessage(String receiveId, String messageFile, String content, String recFamilyId, int msgLength, MediaRecordUpLoadEvent event) {
        // Reports the uploaded voice message to the server with busiType "1", the current user's
        // global id as sender and the upload path as file. Every outcome answers the page and
        // deletes all files in the voice record directory, so a retry needs a new recording.
        RptVoiceMessageRo ro = new RptVoiceMessageRo();
        ro.setBusiType("1");
        ro.setReceiveId(receiveId);
        ro.setSenderId(getCustGlobalId());
        ro.setMessageFile(messageFile);
        ro.setContent(content);
        ro.setRecFamilyId(recFamilyId);
        ro.setMsgLength(msgLength);

        SelrorelFactory.getBasicCommonApiSingleton()
                .rptVoiceMessage(ro.getBusiType(), ro.getSenderId(), ro.getReceiveId(), ro.getMessageFile(), ro.getContent(), ro.getRecFamilyId(), ro.getMsgLength()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((value) -> {

                    UploadRecordBean uploadRecordBean = new UploadRecordBean();
                    if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {

                        uploadRecordBean.setCode(true);
                        uploadRecordBean.setRemoteFilePath(messageFile);
                        uploadRecordBean.setDesc("success");
                        event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                        FileUtils.delAllFile(FileUtils.VoiceRecordDir);
                    } else {
                        uploadRecordBean.setCode(false);
                        uploadRecordBean.setRemoteFilePath("");
                        uploadRecordBean.setDesc("录音文件出错，请重新录制！");
                        event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                        FileUtils.delAllFile(FileUtils.VoiceRecordDir);
                    }

                }, (err) -> {
                    UploadRecordBean uploadRecordBean = new UploadRecordBean();
                    uploadRecordBean.setCode(false);
                    uploadRecordBean.setRemoteFilePath("");
                    uploadRecordBean.setDesc("录音文件出错，请重新录制！");
                    event.getFunction().onCallBack(new Gson().toJson(uploadRecordBean));
                    Toasts.showShort("录音文件出错，请重新录制！");
                    FileUtils.delAllFile(FileUtils.VoiceRecordDir);
                    ThrowableExtension.printStackTrace(err);
                });
    }

    /**
     * Returns the logged-in customer's global id, or an empty string when there is no user, no
     * customer login record or no id, so callers never receive null.
     */
    public String getCustGlobalId() {
        LoginUserExtVo loginUserExtVo = PreferencesProvider.getUserInfo();

        String globalId = null;
        if (loginUserExtVo == null || loginUserExtVo.getCustLoginVo() == null) {
            globalId = "";
        } else {
            globalId = loginUserExtVo.getCustLoginVo().getGlobalId();
            if (globalId == null) {
                globalId = "";
            }
        }
        return globalId;
    }
    // -------------------------------------- 发送语音留言 End --------------------------------------------------

    @Subscribe
    public void setTabBadgeEvent(SetTabBadgeHandlerEvent event) {
        // Reposts the page's badge data as an app-level SetTabBadgeEvent; the page gets no reply.
        LoveBus.getLovelySeat().post(new SetTabBadgeEvent(event.getData()));
    }


}
