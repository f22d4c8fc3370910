/*
 * Lists the user's cloud-bound and locally scanned smart devices in a pull-to-refresh list, and
 * lets the user open, connect, bind, rename, delete or share them. Lifecycle callbacks, SDK
 * callbacks and user actions post byte-coded messages to mHandler, and processMsg turns each code
 * into UI work. refershView branches on whether MiotManager.getPeople() returns a user. With a
 * user it restarts scanning: cloud list fetch, location-permission gate, then a 60-second timeout
 * timer. Without one it shows the login tip and clears the devices. Local discovery broadcasts
 * lead to onRefreshDevice, which merges the cloud and Wi-Fi lists, drops duplicates and hands the
 * rows to DeviceAdapter. init builds the views and registers the receiver, so it must run before
 * any message or refresh.
 */
package com.mimemex.viomidevice.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.mimemex.commonviomi.util.UMTool;
import com.mimemex.commonviomi.util.log;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.activity.DeviceReactActivity;
import com.mimemex.viomidevice.activity.DeviceResetActivity;
import com.mimemex.viomidevice.activity.ShareOperateActivity;
import com.mimemex.viomidevice.adapter.DeviceAdapter;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.DeviceActionCallBack;
import com.mimemex.viomidevice.api.LoginCallback;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.common.GlobalContext;
import com.mimemex.viomidevice.device.DeviceImageManager;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.manager.LoginManager;
import com.mimemex.viomidevice.manager.ModelPluginManager;
import com.mimemex.viomidevice.model.bean.DeviceCategory;
import com.mimemex.viomidevice.model.bean.DeviceChildSmartModel;
import com.mimemex.viomidevice.model.bean.WebBaseModel;
import com.mimemex.viomidevice.util.DeviceGlobalParams;
import com.xiaomi.smarthome.common.ui.dialog.MLAlertDialog;
import com.xiaomi.smarthome.common.ui.dialog.XQProgressHorizontalDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.parse.XiaomiOAuthResultsParser;

/**
 * The host activity must implement DeviceListener; both onAttach overloads enforce this with a
 * cast.
 */
public class DeviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Message codes dispatched by processMsg. They widen to int when matched against Message.what,
     * so each must stay distinct for the switch to compile.
     */
    private static final byte REFRESH_COMPLETE = 0x1;
    private static final byte REFRESH_VIEW = 0x2;
    private static final byte REFRESH_COMPLETE_SMART = 0x3;
    private static final byte ACCESS_FINE_PERMISSION_NO_ENABLE = 0x4;
    private static final byte LOGIN_SUCCESS = 0x5;
    private static final byte GETPEOPLE_SUCCESS = 0x6;
    private static final byte LOGIN_FAIL = 0x7;
    private static final byte RENAME_FAIL = 0x8;
    private static final byte DEVICE_PLUGIN_UPDATE_FAIL = 0x9;
    private static final byte DEVICE_CONNECT_FAIL = 0xa;
    private static final byte REFRESH_FRIDGE_AUTH = 0xb;
    private static final byte SCAN_TIME_OUT = 0xc;

    private static final String TAG = DeviceFragment.class.getSimpleName();
    private View mLoginLayout;
    private ListView mListView;
    private DeviceAdapter mAdapter;
    private ArrayList<WebBaseModel> mData = new ArrayList<>();
    /**
     * Blocks a second login request while one is pending. It is cleared in onResume, in onRefresh
     * and when the fragment becomes visible, not in the login callbacks.
     */
    private boolean isLoginClick = false;//防止重复登录
    private SwipeRefreshLayout mSwipeLayoutView;
    private LocalBroadcastManager mBroadcastManager;
    private Context mContext;
    private ArrayList<WebBaseModel> mNoSmartData;
    /**
     * Rows built for the adapter, recreated from scratch on every onRefreshSmartDevice call.
     */
    private ArrayList<WebBaseModel> mSmartData;
    /**
     * Wi-Fi devices already announced in the found-device dialog. onFoundWifiDevice subtracts this
     * list so a device is announced at most once per fragment instance.
     */
    List<AbstractDevice> mDealWifiDevices;
    private MLAlertDialog mlAlertDialog;
    /**
     * Set only at the end of init. setUserVisibleHint can be called before the views exist, so it
     * posts REFRESH_VIEW only once this is true.
     */
    private boolean mDataInitFlag = false; // 是否已初始化
    private LinearLayout mDeviceSearchText;
    private TextView mDeviceStatusText;
    /**
     * Timer and task for the scan timeout. They are replaced on every startTimer and cancelled in
     * stopTimer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private XQProgressHorizontalDialog mProgressDialog;
    /**
     * Never reset, so the location-permission toast shows at most once for this fragment instance.
     */
    private boolean mAccessPermisionEnableHasShow = false;
    private static final int REQUEST_LOCATION_PERMISSION = 100;
    private MLAlertDialog mGpsTipDialog;
    private DeviceListener mDeviceListener;

    /**
     * Host callback, invoked when a REFRESH_COMPLETE message is processed, so the host can refresh
     * its device plugins.
     */
    public interface DeviceListener {
        void onRefreshDevicePlugin();
    }

    @Override
    public void onAttach(Context context) {
        // On API 23 and above the framework calls this overload, so the cast happens here; a host
        // without DeviceListener fails immediately with ClassCastException.
        super.onAttach(context);
        try {
            mDeviceListener = (DeviceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement DeviceListener");
        }
    }

    //为兼容android 6.0之前版本
    @Override
    public void onAttach(Activity activity) {
        // On API 23 and above the framework calls both overloads, so the SDK check keeps the cast
        // to older platforms, where only this overload runs.
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            try {
                mDeviceListener = (DeviceListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + "must implement DeviceListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the container is not used to
        // resolve the root layout params.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_device, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        log.d(TAG, "---onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView because it finds views through
        // getActivity().findViewById, which only works once this fragment's view is part of the
        // activity hierarchy.
        init();
    }

    /**
     * Builds the plugin progress dialog, wires the login banner, list and swipe layout, registers
     * the broadcast receiver and schedules the first refresh. Each call registers mReceiver again,
     * so it should run once per view creation.
     */
    private void init() {
        mContext = getActivity();
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mDealWifiDevices = new ArrayList<>();
        mProgressDialog = new XQProgressHorizontalDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.text_device_plugin_downloading));
        // Hands the progress dialog to the plugin manager; onDestroyView calls detachView to undo
        // this.
        ModelPluginManager.getInstance().initView(mProgressDialog);

        //设备扫描信息框
        mDeviceSearchText = (LinearLayout) getActivity().findViewById(R.id.device_search);
        mDeviceStatusText = (TextView) getActivity().findViewById(R.id.device_status_text);


        mLoginLayout = getActivity().findViewById(R.id.tips_login_item);
        // The close icon only hides the login banner; the login flag stays as it is.
        ImageView closeView = (ImageView) mLoginLayout.findViewById(R.id.tips_login_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginLayout.setVisibility(View.GONE);
            }
        });
        mLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoginClick) {
                    isLoginClick = true;
                    // Every callback reaches the UI through a 100 ms delayed handler message, so
                    // no view is touched from the callback itself. On GETPEOPLE_SUCCESS processMsg
                    // refreshes the list and on LOGIN_FAIL it shows a toast.
                    LoginManager.getInstance().login(new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            mHandler.sendEmptyMessageDelayed(LOGIN_SUCCESS, 100);
                        }

                        @Override
                        public void onGetPeopleSuccess(Object data) {
                            mHandler.sendEmptyMessageDelayed(GETPEOPLE_SUCCESS, 100);
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            mHandler.sendEmptyMessageDelayed(LOGIN_FAIL, 100);
                        }
                    });
                }
            }
        });
        mListView = (ListView) getActivity().findViewById(R.id.id_list_device);
        mSwipeLayoutView = (SwipeRefreshLayout) getActivity().findViewById(R.id.id_swipe_ly_device);
        mSwipeLayoutView.setOnRefreshListener(this);
        mSwipeLayoutView.setColorSchemeResources(R.color.powderblue, R.color.main_color,
                R.color.main_color, R.color.main_color);

        // Adapter action codes: 1 connects the device to the cloud and 0 binds it; any other code
        // is ignored. A successful bind posts REFRESH_VIEW for a full rescan. A failed bind posts
        // REFRESH_COMPLETE_SMART after 200 ms, which rebuilds rows from the device manager's
        // current lists.
        mAdapter = new DeviceAdapter(getActivity(), mData, new DeviceActionCallBack() {
            @Override
            public void action(AbstractDevice device, int code) {
                if (code == 1) {
                    connectDevice(device);
                } else if (code == 0) {
                    MiDeviceManager.getInstance().bindDevice(device, new AppCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(REFRESH_VIEW);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            Log.e(TAG, "bindDevice,errorCode=" + errorCode + ",msg=" + msg);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE_SMART, 200);
                            }
                        }
                    });
                }
            }
        });
        mListView.setAdapter(mAdapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row type is read from mData, the list passed to the adapter. Only type 8
                // rows react to a tap.
                int type = mData.get(position).type;
                // 8: smart device item
                if (type == 8) {
                    DeviceChildSmartModel deviceModel = (DeviceChildSmartModel) mAdapter.getItem(position);

                    AbstractDevice device = deviceModel.device;
                    if (device != null) {
                        // Only devices whose connection type is MIOT_WAN are opened; the enum
                        // values are compared through their string forms.
                        if (device.getConnectionType().toString().equals(ConnectionType.MIOT_WAN.toString())) {
                            // When the tapped device matches the stored new-connection MAC under
                            // isDealMacEquals (first two characters ignored), that marker is
                            // cleared before the device opens.
                            if (isDealMacEquals(device.getAddress(), DeviceGlobalParams.mNewConnectMac)) {
                                DeviceGlobalParams.mNewConnectMac = "";

                            }
                            clickDevice(device);
                        }
                    }
                }
            }
        });

        // The menu depends on ownership: OTHERS and MINE each get their own string array, and any
        // other ownership returns without a menu. It returns true in every case, so a long press
        // never also fires the item click.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceChildSmartModel deviceModel = (DeviceChildSmartModel) mAdapter.getItem(position);
                final AbstractDevice abstractDevice = deviceModel.device;
                if (abstractDevice.getConnectionType().toString().equals(ConnectionType.MIOT_WAN.toString())) {
                    String[] arrays;
                    if (abstractDevice.getOwnership() == Device.Ownership.OTHERS) {
                        arrays = getResources().getStringArray(R.array.device_operate_other);
                    } else if (abstractDevice.getOwnership() == Device.Ownership.MINE) {
                        arrays = getResources().getStringArray(R.array.device_operate_mine);
                    } else {
                        return true;
                    }
                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    View deviceList = inflater.inflate(R.layout.device_list_dialog, null);
                    ListView listView = (ListView) deviceList.findViewById(R.id.list_device_operate);
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_device_operate, arrays);
                    listView.setAdapter(arrayAdapter);
                    // The chosen index maps to an action: 0 asks to delete, 1 renames, 2 opens the
                    // share screen with the device as an extra. The string array decides which of
                    // these indexes the menu offers.
                    new AlertDialog.Builder(getActivity()).setSingleChoiceItems(arrayAdapter, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (which == 0) {//删除设备
                                        onDeviceOperate(abstractDevice, which);
                                    } else if (which == 1) {//重命名
                                        renameDevice(abstractDevice, which);
                                    } else if (which == 2) {//分享
                                        Intent intent = new Intent(getActivity(), ShareOperateActivity.class);
                                        intent.putExtra("con.yunmi.water.abstract.device", abstractDevice);
                                        startActivity(intent);
                                    }
                                }
                            }).show();
                }
                return true;
            }
        });

        registerReceiver();

        mDataInitFlag = true;
        //开始获取数据
        mHandler.sendEmptyMessageDelayed(REFRESH_VIEW, 1000);
    }

    /**
     * Asks for confirmation, then unbinds the device when index is 0, the only value the
     * long-press menu passes. Success posts REFRESH_VIEW to rescan; failure is only logged, so the
     * list keeps the device.
     */
    private void onDeviceOperate(final AbstractDevice abstractDevice, final int index) {
        log.d(TAG, "device onDeviceOperate ! name=" + abstractDevice.getName() + ",did"
                + abstractDevice.getDeviceId() + ",mac=" + abstractDevice.getAddress());
        new MLAlertDialog.Builder(getActivity())
                .setTitle(R.string.title_is_device_delete)
                .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "device operate !which=" + index);
                        if (index == 0) {
                            MiDeviceManager.getInstance().unBindDevice(abstractDevice, new AppCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    Log.i(TAG, "unBindDevice success !");
                                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    Log.i(TAG, "unBindDevice fail !errorCode=" + errorCode + ",msg=" + msg);
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Connects the device through the SDK's cloud connector. Success posts REFRESH_VIEW. Failure
     * packs errCode into arg1 and the description into obj for the DEVICE_CONNECT_FAIL toast. A
     * MiotException thrown during the call itself is only logged, and the user sees nothing.
     */
    private void connectDevice(AbstractDevice device) {
        Log.d(TAG, "connectDevice start");
        try {
            MiotManager.getDeviceConnector().connectToCloud(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    Log.d(TAG, "connect device onSucceed");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(REFRESH_VIEW);
                    }
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.d(TAG, "connect device onFailed: " + errCode + description);
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = DEVICE_CONNECT_FAIL;
                        message.arg1 = errCode;
                        message.obj = description;
                        mHandler.sendMessage(message);
                    }
                }
            });
        } catch (MiotException e) {
            Log.d(TAG, "connectDevice failmsg=" + e.getMessage());
        }
    }

    /**
     * Opens a rename dialog prefilled with the current name. On OK the text is sent as typed,
     * including an empty string. Success posts REFRESH_VIEW and failure posts RENAME_FAIL for a
     * toast.
     */
    private void renameDevice(final AbstractDevice abstractDevice, final int index) {
        log.d(TAG, "device renameDevice ! name=" + abstractDevice.getName() + ",did"
                + abstractDevice.getDeviceId() + ",mac=" + abstractDevice.getAddress());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_rename, null);
        final EditText editText = (EditText) view.findViewById(R.id.device_name);
        ImageView clearBn = (ImageView) view.findViewById(R.id.delete);
        editText.setHint(abstractDevice.getName());
        editText.setText(abstractDevice.getName());
        // Places the cursor after the prefilled name so the user can type straight on.
        editText.setSelection(editText.getText().length());
        new MLAlertDialog.Builder(getActivity()).setTitle(R.string.list_item_device_rename)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MiDeviceManager.getInstance().onRenameDevice(abstractDevice, editText.getText().toString(), new AppCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mHandler.sendEmptyMessage(REFRESH_VIEW);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                mHandler.sendEmptyMessage(RENAME_FAIL);

                            }
                        });
                    }
                })
                .show();

        // The clear button is wired after show(); this still works because the listener is set on
        // the view object the dialog already holds.
        clearBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

    }

    @Override
    protected void processMsg(Message msg) {
        // Runs the UI work for each message code; codes with no case are ignored.
        switch (msg.what) {
            case REFRESH_COMPLETE:
                // Stops the pull-to-refresh spinner, rebuilds the rows and then notifies the host.
                mSwipeLayoutView.setRefreshing(false);
                onRefreshDevice();
                if (mDeviceListener != null) {
                    mDeviceListener.onRefreshDevicePlugin();
                }
                break;
            case SCAN_TIME_OUT:
                // Posted from the timer's background thread after 60 s without a stop; the text
                // change happens here, in processMsg.
                if (mDeviceStatusText != null) {
                    mDeviceStatusText.setText(R.string.text_search_none);
                }
                break;
            case REFRESH_COMPLETE_SMART:
                // Rebuilds rows from the current device lists without rescanning.
                onRefreshDevice();
                break;
            case REFRESH_VIEW:
                Log.d(TAG, "receive REFRESH_VIEW");
                refershView();
                break;
            case LOGIN_FAIL:

                Toast.makeText(getActivity(), R.string.toast_login_fail, Toast.LENGTH_SHORT).show();
                break;
            case RENAME_FAIL:
                Toast.makeText(getActivity(), R.string.toast_device_rename_fail, Toast.LENGTH_SHORT).show();
                break;
            case GETPEOPLE_SUCCESS:
                // The search banner is shown before refershView, which hides it again if no user
                // is found.
                mDeviceSearchText.setVisibility(View.VISIBLE);
                Log.d(TAG, "receive GETPEOPLE_SUCCESS");
                refershView();
                break;
            case DEVICE_PLUGIN_UPDATE_FAIL:
                // obj carries the plugin failure message; when it is null the toast shows only the
                // generic text.
                if (msg.obj == null) {
                    Toast.makeText(getActivity(), R.string.toast_device_plugin_update_fail, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.toast_device_plugin_update_fail) + "," + msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            case DEVICE_CONNECT_FAIL:
                String errorDesc = (String) msg.obj;
                int code = msg.arg1;
                Toast.makeText(getActivity(), getString(R.string.toast_connect_fail) + "code=" + code + ",desc=" + errorDesc, Toast.LENGTH_SHORT).show();
                break;
            // Relays msg.obj as a string extra through the local broadcast manager of the
            // application context from GlobalContext.
            case REFRESH_FRIDGE_AUTH:
                String clentId = (String) msg.obj;
                Intent intent = new Intent("com.mimemex.fridge.action.ACTION_REPORT_FRIDGE_AUTH_REFERSH");
                intent.putExtra("EXTRA_FRIDGE_AUTH", clentId);
                LocalBroadcastManager.getInstance(GlobalContext.getInstance().getContext()).sendBroadcast(intent);
                break;
            case ACCESS_FINE_PERMISSION_NO_ENABLE:
                // The toast shows only the first time this code arrives.
                if (!mAccessPermisionEnableHasShow) {
                    mAccessPermisionEnableHasShow = true;
                    Toast.makeText(getActivity(), getString(R.string.toast_access_fine_permission_open_tips), Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Parses the stored OAuth JSON only to log whether an access token exists, with the value
     * masked. The branch depends on MiotManager.getPeople(). With a user, any running scan is
     * stopped before deviceScan starts a new one. Without a user, the login banner appears, cached
     * devices are cleared, and REFRESH_COMPLETE after 200 ms empties the list and stops the
     * spinner.
     */
    private void refershView() {
        People mPeople = MiotManager.getPeople();
        String res = DeviceGlobalParams.getInstance().getXiaomiOAuthResultsJson();
        String token = XiaomiOAuthResultsParser.JsonToResult(res).accessToken;
        Log.e(TAG, "token=" + (token == null ? "null" : "***"));
        if (mPeople != null) {
            mLoginLayout.setVisibility(View.GONE);
            stopScan();
            deviceScan();
        } else {
            Log.e(TAG, "not login!");
            mLoginLayout.setVisibility(View.VISIBLE);
            mDeviceSearchText.setVisibility(View.GONE);
            MiDeviceManager.getInstance().clearDevices();
            mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log.d(TAG, "---onResume");
        // Clears the login guard so the banner responds again after the fragment resumes.
        isLoginClick = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        log.d(TAG, "---setUserVisibleHint,isVisibleToUser=" + isVisibleToUser);
        if (mDataInitFlag && isVisibleToUser) {
            isLoginClick = false;
            mHandler.sendEmptyMessage(REFRESH_VIEW);
        } else {
            stopScan();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the progress dialog and unhooks it from the plugin manager so the manager no
        // longer holds a dismissed view.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ModelPluginManager.getInstance().detachView();
        log.d(TAG, "---onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log.d(TAG, "---onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        log.d(TAG, "---onPause");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.d(TAG, "---onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.d(TAG, "---onDestroy");
        // Unregisters the receiver registered in init, drops the lists and dialogs, and stops both
        // the scan and the timeout timer.
        mBroadcastManager.unregisterReceiver(mReceiver);
        mData = null;
        mSmartData = null;
        mNoSmartData = null;
        mDealWifiDevices = null;
        mlAlertDialog = null;
        mGpsTipDialog = null;
        stopScan();
        stopTimer();
    }

    /**
     * 扫描设备
     */
    private void deviceScan() {
        Log.i(TAG, "deviceScan");
        //开启扫描前，先获取联网设备列表
        MiDeviceManager.getInstance().getWanDeviceList();
        //清空之前扫描的设备
        MiDeviceManager.getInstance().clearWifiDevices();

        if (DeviceGlobalParams.getInstance().isFirstScan()) {
            showLocationPrompt();
        } else {
            if (hasPermission()) {
                onStartScan();
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Starts scanning, arms the 60-second timeout and shows the searching status; the three steps
     * always happen together.
     */
    private void onStartScan() {
        Log.i(TAG, "startScan");
        MiDeviceManager.getInstance().startScan();
        startTimer();
        mDeviceStatusText.setText(R.string.text_searching);
    }

    /**
     * Stops only the device manager's scan; the timeout timer keeps running until stopTimer is
     * called.
     */
    private void stopScan() {
        Log.i(TAG, "stopScan");
        MiDeviceManager.getInstance().stopScan();
    }


    /**
     * 监听广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log.d(TAG, "action: " + intent.getAction());
            switch (intent.getAction()) {
                case "con.yunmi.water.action.DISCOVERY_DEVICE_SUCCEED":
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE_SMART, 1000);
                    }
                    break;
                case "con.yunmi.water.action.DISCOVERY_DEVICE_FAILED":
                    int errorCode = intent.getIntExtra("errorCode", 0);
                    if (errorCode == MiDeviceManager.ERROR_NO_LOCATION_PERMISSION) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(ACCESS_FINE_PERMISSION_NO_ENABLE, 1000);
                        }
                    }
                    if (mDeviceStatusText != null) {
                        mDeviceStatusText.setText(R.string.text_search_fail);
                    }

                    break;
            }
        }
    };

    /**
     * Registers seven actions with the local broadcast manager, so only broadcasts sent inside
     * this app's process arrive. onDestroy unregisters the receiver.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("con.yunmi.water.action.BIND_SERVICE_SUCCEED");
        filter.addAction("com.yunmi.water.action.BIND_SERVICE_FAILED");
        filter.addAction("con.yunmi.water.action.DISCOVERY_DEVICE_SUCCEED");
        filter.addAction("con.yunmi.water.action.DISCOVERY_DEVICE_FAILED");
        filter.addAction("con.yunmi.water.action.DEVICE_FOUND");
        filter.addAction("con.yunmi.water.action.DEVICE_LOST");
        filter.addAction("con.yunmi.water.action.DEVICE_UPDATE");
        mBroadcastManager.registerReceiver(mReceiver, filter);

    }


    /**
     * New Wi-Fi devices are announced first, and the merged rows are rebuilt afterwards, so the
     * dialog's message and the list come from the same snapshot of both lists.
     */
    private void onRefreshDevice() {
        List<AbstractDevice> wanDevices = MiDeviceManager.getInstance().getWanDevices();
        List<AbstractDevice> wifiDevices = MiDeviceManager.getInstance().getWifiDevices();
        if (wifiDevices.size() > 0) {
            log.d(TAG, "found device:" + wifiDevices.get(0));
            onFoundWifiDevice(wifiDevices);
        }
        onRefreshSmartDevice(wanDevices, wifiDevices);
    }

    /**
     * Strips colons and lowercases, for example "AA:BB:CC" becomes "aabbcc"; null gives "".
     */
    private String formatMac(String mac) {
        if (mac == null) {
            return "";
        }
        return mac.replaceAll(":", "").toLowerCase();
    }

    /**
     * 发现新设备
     *
     * @param wifiDevices
     */
    private void onFoundWifiDevice(List<AbstractDevice> wifiDevices) {
        List<AbstractDevice> devicesList = new ArrayList<>();
        devicesList.addAll(wifiDevices);
        devicesList.removeAll(mDealWifiDevices);

        final int count = devicesList.size();
        if (count > 0) {
            String Message;
            if (count == 1) {
                // The message is built by concatenation: found text, count, unit text, then the
                // device name for a single device or the generic device text for several, then the
                // click hint.
                Message = getString(R.string.text_found) + count + getString(R.string.text_unit) + devicesList.get(0).getName() + getString(R.string.text_click);
            } else {
                Message = getString(R.string.text_found) + count + getString(R.string.text_unit) + getString(R.string.text_smart_device) + getString(R.string.text_click);
            }
            final AbstractDevice device = devicesList.get(0);
            mDealWifiDevices.add(device);
            if (mlAlertDialog == null || !mlAlertDialog.isShowing()) {
                mlAlertDialog = new MLAlertDialog.Builder(mContext)
                        .setTitle(R.string.title_tips)
                        .setMessage(Message)
                        .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mlAlertDialog.dismiss();
                                mlAlertDialog = null;
                                // One device is connected directly. For several, the list scrolls
                                // to the cloud list size minus one; for example, with 4 cloud
                                // devices it selects position 3.
                                if (count == 1) {
                                    MiDeviceManager.getInstance().connectDevice(device);
                                } else {
                                    mListView.setSelection(MiDeviceManager.getInstance().getWanDevices().size() - 1);
                                }

                            }
                        })
                        .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mlAlertDialog.dismiss();
                                mlAlertDialog = null;
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Builds one row per cloud device and one per Wi-Fi device, then skips the duplicates. An
     * offline cloud device is skipped when a Wi-Fi device has exactly the same address, so the
     * local row stands for it. A Wi-Fi device is skipped when isBufferWifiDevice finds an online
     * cloud device the user owns with a matching address. The search banner is hidden once any row
     * exists.
     */
    private void onRefreshSmartDevice(List<AbstractDevice> wanDevices, List<AbstractDevice> wifiDevices) {
        mSmartData = new ArrayList<>();
        int i;
        for (i = 0; i < wanDevices.size(); i++) {

            log.d(TAG, "wan index=" + i + "did=" + wanDevices.get(i).getDeviceId() + ",mac=" + wanDevices.get(i).getAddress());
            DeviceChildSmartModel sModel = new DeviceChildSmartModel();

            String model = wanDevices.get(i).getDeviceModel();
            sModel.name = wanDevices.get(i).getName();
            sModel.drawableId = DeviceImageManager.getIconByModel(model);
            sModel.isVisible = true;
            AbstractDevice device = wanDevices.get(i);

            String ownerStr = "";
            // Devices shared by others show a source label: the owner's user name when owner info
            // exists, otherwise a generic shared text.
            if (device.getOwnership() == Device.Ownership.OTHERS) {
                if (device.getOwnerInfo() == null) {
                    ownerStr = getString(R.string.text_form_share);
                } else {
                    ownerStr = getString(R.string.text_form) + device.getOwnerInfo().getUserName();
                }
            }
            sModel.device = device;
            boolean isHasSameWifiDevice = false;
            log.d(TAG, "wan=" + device.getAddress());
            sModel.state = DeviceCategory.getCategoryNameFormModel(mContext, model) + " " + device.getDeviceId() + " " + ownerStr;
            // Offline devices get the offline text between the category name and the device id;
            // only offline devices are checked against the Wi-Fi list.
            if (device.isOnline()) {
                sModel.state = DeviceCategory.getCategoryNameFormModel(mContext, model) + " " + device.getDeviceId() + " " + ownerStr;
            } else {
                sModel.state = DeviceCategory.getCategoryNameFormModel(mContext, model) + " " + getString(R.string.text_offline) + " " + device.getDeviceId() + " " + ownerStr;
                for (AbstractDevice wifiDevice : wifiDevices) {
                    if (wifiDevice.getAddress().equals(device.getAddress())) {
                        isHasSameWifiDevice = true;
                    }
                }
            }

            if (!isHasSameWifiDevice) {//过滤局域网设备列表中已存在的已联网设备
                mSmartData.add(sModel);
            }
        }
        for (i = 0; i < wifiDevices.size(); i++) {
            log.d(TAG, "wifi index=" + i + "did=" + wifiDevices.get(i).getDeviceId() + ",mac=" + wifiDevices.get(i).getAddress() + ",name=" + wifiDevices.get(i).getName());
            DeviceChildSmartModel sModel = new DeviceChildSmartModel();
            // The name gets the last four characters of the string returned by macDelectDiv; for
            // example "a1b2c3d4e5f6" gives "e5f6". A string of four characters or fewer is used
            // whole.
            String mac = UMTool.macDelectDiv(wifiDevices.get(i).getAddress());
            int leng = mac.length();
            String tail;
            if (leng <= 4) {
                tail = mac;
            } else {
                tail = mac.substring(leng - 4);
            }
            sModel.name = wifiDevices.get(i).getName() + tail;
            sModel.drawableId = DeviceImageManager.getIconByModel(wifiDevices.get(i).getDeviceModel());
            sModel.state = DeviceCategory.getCategoryNameFormModel(mContext, wifiDevices.get(i).getDeviceModel()) + " " + getString(R.string.text_native_device);
            sModel.isVisible = true;
            sModel.device = wifiDevices.get(i);

            // The cloud list is passed as an ArrayList, which isBufferWifiDevice requires.
            if (!isBufferWifiDevice((ArrayList<AbstractDevice>) wanDevices, wifiDevices.get(i))) {//过滤局域网设备列表中已存在的且有归属权的已联网设备
                mSmartData.add(sModel);
            }
        }

        if (mSmartData.size() > 0) {
            mDeviceSearchText.setVisibility(View.GONE);
        }
        mAdapter.updateSmartItem(mSmartData);
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh");
        isLoginClick = false;
        refershView();
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

    /**
     * Online devices with an owner open the device screen: in debug mode with an empty plugin
     * path, otherwise with the path returned by the plugin check. A plugin failure posts
     * DEVICE_PLUGIN_UPDATE_FAIL, and a result of -1 shows a toast. Online devices owned by no one
     * do nothing. Offline devices get a dialog whose button refreshes the list.
     */
    private void clickDevice(final AbstractDevice device) {
        int pluginType;
        if (device != null) {
            if (device.isOnline()) {
                if (device.getOwnership() != Device.Ownership.NOONES) {
                    if (DeviceRouter.getInstance().isReactDebug()) {
                        Intent intent = new Intent(getActivity(), DeviceReactActivity.class);
                        intent.putExtra("con.yunmi.water.abstract.device", device);
                        intent.putExtra("plugin_path", "");
                        startActivity(intent);
                    } else {
                        int result = ModelPluginManager.getInstance().checkDevicePlugin(getActivity(), device.getDeviceModel(), new AppCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                Intent intent = new Intent(getActivity(), DeviceReactActivity.class);
                                intent.putExtra("con.yunmi.water.abstract.device", device);
                                intent.putExtra("plugin_path", data);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage();
                                    message.obj = msg;
                                    message.what = DEVICE_PLUGIN_UPDATE_FAIL;
                                    mHandler.sendMessage(message);

                                }
                            }
                        });
                        if (result == -1) {
                            Toast.makeText(getActivity(), getString(R.string.toast_not_exist_device_plugin), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.dialog_water_purifier_offline, null);
                MiTextView reset_text = (MiTextView) view.findViewById(R.id.reset_button);
                final MLAlertDialog mlAlertDialog = new MLAlertDialog.Builder(mContext)
                        .setTitle(R.string.title_device_offline)
                        .setView(view)
                        .setPositiveButton(R.string.button_device_offline_refersh, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refershView();
                                mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);

                            }
                        })
                        .show();
                // Maps the listed model strings to numbers 0 to 14 and any other model to -1. The
                // number only decides below whether the reset link is active.
                String deviceModel = device.getDeviceModel();
                switch (deviceModel) {
                    case "yunmi.plmachine.mg2":
                        pluginType = 14;
                        break;
                    case "yunmi.kettle.r1":
                        pluginType = 13;
                        break;
                    case "mimemex.hood.a4"://抽油烟机
                        pluginType = 6;
                        break;
                    case "mimemex.hood.a5":
                        pluginType = 7;
                        break;
                    case "mimemex.hood.a6":
                        pluginType = 8;
                        break;
                    case "mimemex.hood.a7":
                        pluginType = 9;
                        break;
                    case "mimemex.hood.c1":
                        pluginType = 10;
                        break;
                    case "mimemex.hood.h1":
                        pluginType = 11;
                        break;
                    case "mimemex.hood.h2":
                        pluginType = 12;
                        break;
                    case "mimemex.fridge.u1":
                        pluginType = 5;
                        break;
                    case "mimemex.fridge.v1":
                        pluginType = 0;
                        break;
                    case "mimemex.fridge.v2":
                        pluginType = 1;
                        break;
                    case "mimemex.fridge.v3":
                        pluginType = 2;
                        break;
                    case "mimemex.fridge.v4":
                        pluginType = 3;
                        break;
                    case "mimemex.fridge.w1":
                        pluginType = 4;
                        break;
                    default:
                        pluginType = -1;
                        break;
                }
                switch (pluginType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        // For listed models the reset text stays inert; for any other model, for
                        // example one mapped to -1, tapping it closes the dialog and opens the
                        // reset screen.
                        reset_text.setOnClickListener(null);
                        break;

                    default:
                        reset_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                mlAlertDialog.dismiss();
                                startActivity(new Intent(getActivity(), DeviceResetActivity.class));
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Cancels any previous timer first, because a cancelled Timer cannot be rescheduled and a
     * second live one would fire twice. The task runs once after 60 * 1000 = 60000 ms on the
     * Timer's own thread, so it only stops the scan and posts SCAN_TIME_OUT for the UI change.
     */
    private void startTimer() {
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                stopScan();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SCAN_TIME_OUT);
                }
            }
        };
        mTimer.schedule(mTimerTask, 60 * 1000);
    }

    /**
     * Cancels and drops both the timer and its task; calling it with nothing scheduled does
     * nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    /**
     * Compares two addresses after dropping their first two characters, case-sensitively. For
     * example "AA:BB:CC" and "11:BB:CC" both reduce to ":BB:CC" and match. Null input or input of
     * two characters or fewer returns false.
     */
    private boolean isDealMacEquals(String mac1, String mac2) {
        boolean isEqual = false;
        if (mac1 == null || mac2 == null || mac1.length() <= 2 || mac2.length() <= 2) {
            return isEqual;
        }
        String compare1 = mac1.substring(2);
        String compare2 = mac2.substring(2);
        if (compare1.equals(compare2)) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * Returns true at the first cloud device that matches the Wi-Fi address under isDealMacEquals,
     * is owned by the user and is online. A null list or no match gives false.
     */
    private boolean isBufferWifiDevice(ArrayList<AbstractDevice> wanDevices, AbstractDevice wifiDevice) {
        boolean found = false;
        if (wanDevices != null) {
            for (int i = 0; i < wanDevices.size(); i++) {
                AbstractDevice wandevice = wanDevices.get(i);
                if (isDealMacEquals(wandevice.getAddress(), wifiDevice.getAddress())
                        && wandevice.getOwnership() == Device.Ownership.MINE && wandevice.isOnline()) {//wifi列表中过滤已联网且有归属权的设备
                    return true;
                }
            }
        } else {
            return found;
        }
        return found;
    }


    /**
     * Below API 23 location is granted at install, so it returns true. From API 23 both fine and
     * coarse location must be granted.
     */
    @TargetApi(23)
    private boolean hasPermission() {
        return Build.VERSION.SDK_INT < 23 ||
                (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    @TargetApi(23)
    private boolean shouldShowRequestPermissionRationale() {
        return FragmentCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                FragmentCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 动态申请运行权限。
     * <p>用于应用在android 6.0及以上版本运行时权限申请。</p>
     */
    @TargetApi(23)
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            FragmentCompat.requestPermissions(this, PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            Log.e(TAG, "requestPermission ");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first result, fine location, is checked. An empty result array, as when
                // the request is interrupted, starts no scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStartScan();
                } else {
                    Log.e(TAG, "on permission to scan device");
                }
                break;
        }
    }

    /**
     * The guard keeps a second prompt from stacking on a visible one. Confirming clears the
     * first-scan flag before calling deviceScan again, so the second pass goes to the permission
     * check instead of looping back here.
     */
    private void showLocationPrompt() {
        if (mGpsTipDialog == null || !mGpsTipDialog.isShowing()) {
            mGpsTipDialog = new MLAlertDialog.Builder(getActivity()).setTitle(R.string.title_heart_tips)
                    .setMessage(R.string.text_gps_permission_tip)
                    .setPositiveButton(R.string.button_i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mGpsTipDialog.dismiss();
                            mGpsTipDialog = null;
                            DeviceGlobalParams.getInstance().setFirstScan(false);
                            deviceScan();
                        }
                    }).show();
        }
    }

    /**
     * Explains the location need and requests the permissions only on accept; reject just closes
     * the dialog.
     */
    private void showLocationPermissionDialog() {
        new MLAlertDialog.Builder(getActivity()).setMessage(R.string.text_gps_permission_tip)
                .setPositiveButton(R.string.button_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission();
                    }
                })
                .setNegativeButton(R.string.button_reject, null)
                .show();
    }

}
