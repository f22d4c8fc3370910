/*
 * Main screen that hosts the device list in a one-page ViewPager, with a title bar padded below
 * the translucent status bar, a drop-down menu popup and a help page opened from the right icon.
 * onCreate runs init, which sets up the global singletons, builds the menu and binds
 * DeviceService; on connect, the service refreshes plugin info. When the activity is launched with
 * a push_message extra, the bind waits for a delayed message to MyHandler. Network callbacks
 * report back through MyHandler, which holds the activity weakly and opens the care page or shows
 * a toast. onDestroy closes the managers and stops the service.
 */
package com.mimemex.viomidevice.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.MiotManager;
import com.lanvirel.common.people.People;
import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.commonviomi.model.RequestCode;
import com.mimemex.commonviomi.util.log;
import com.mimemex.commonviomi.widget.MiTextView;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.adapter.MyPagerAdapter;
import com.mimemex.viomidevice.adapter.VmallMenuAdapter;
import com.mimemex.viomidevice.api.http.HttpConnect;
import com.mimemex.viomidevice.api.http.HttpParser;
import com.mimemex.viomidevice.common.DeviceRouter;
import com.mimemex.viomidevice.common.GlobalContext;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.fragment.DeviceFragment;
import com.mimemex.viomidevice.manager.LoginManager;
import com.mimemex.viomidevice.model.VmallMenuUtil;
import com.mimemex.viomidevice.model.bean.VmallMenuInfo;
import com.mimemex.viomidevice.model.bean.WebBaseModel;
import com.mimemex.viomidevice.service.DeviceService;
import com.mimemex.viomidevice.util.DeviceGlobalParams;
import com.xiaomi.smarthome.common.ui.dialog.MLAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DeviceListActivity extends BaseActivity implements View
        .OnClickListener, DeviceFragment.DeviceListener {


    private static final String TAG = DeviceListActivity.class.getSimpleName();
    private ViewPager mViewPager;
    /**
     * Pages for the ViewPager. init adds only mDeviceFragment, so the pager has exactly one page
     * and an offscreen limit of 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView mRightText;
    private MiTextView mTitleView;

    private RelativeLayout mTitleLayoutView;
    //popView
    private PopupWindow mPopupWindow = null;
    private View mLlyPopView;
    private ListView mListView;
    private VmallMenuAdapter mVmallMenuAdapter;
    /**
     * Menu entries from VmallMenuUtil. Entry 0's desc is overwritten with the user id each time
     * the menu opens, and item positions 1 and 2 trigger actions.
     */
    private ArrayList<VmallMenuInfo> mMenuList;
    private ImageView mLeftIconView, mRightIconView;
    /**
     * Message codes for MyHandler. processMsg is empty, so these codes never go through the
     * inherited mHandler.
     */
    private static final int MSG_GET_PUSH_MESSAGE = 2;
    private static final int MSG_GET_OLD_MAN_CARE_SUCCESS = 3;
    private static final int MSG_GET_OLD_MAN_CARE_FAIL = 4;

    /**
     * Created in init before the push branch posts to it. The network callbacks still null-check
     * it.
     */
    private MyHandler handler;
    /**
     * Request code that onRequestPermissionsResult matches for the storage permission prompt.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 102;
    /**
     * Created with the activity so it exists before init adds it to the pager. onDestroy sets it
     * to null.
     */
    private DeviceFragment mDeviceFragment = new DeviceFragment();
    private DeviceService mService;

    /**
     * DeviceFragment callback that asks the service to refresh plugin info. It does nothing until
     * onServiceConnected has set mService.
     */
    @Override
    public void onRefreshDevicePlugin() {
        if (mService != null) {
            mService.refreshPluginInfo();
        }
    }

    /**
     * Bound at start; when the activity was opened from a push message, bound once MyHandler takes
     * the delayed MSG_GET_PUSH_MESSAGE.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to DeviceService.MyBinder, so this connection only works with a
            // service that returns that binder type.
            mService = ((DeviceService.MyBinder) service).getService();
            log.d(TAG, "service" + mService);
            //设备插件更新
            mService.refreshPluginInfo();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.d(TAG, "--onCreate");
        super.onCreate(savedInstanceState);
        //getWindow() 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content lays out under the translucent status bar, so init later grows the title bar by
        // the status bar height and pads its top by the same amount.
        setContentView(R.layout.activity_device_list);
        init();
    }

    /**
     * Adds a View as tall as the status bar, filled with colorId, at the top of the decor view to
     * colour the area behind a translucent status bar. Each call adds one more view.
     */
    private void setStatusBar(int colorId) {

        Window window = getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // 为这个 View 添加背景，作为状态栏的背景色
        View statusBarTintView = new View(window.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window.getContext()));
        layoutParams.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(layoutParams);
        statusBarTintView.setBackgroundColor(getResources().getColor(colorId));
        decorViewGroup.addView(statusBarTintView);
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Falls back to 24 when the platform dimen is missing or the lookup throws. This fallback
        // is used directly as pixels, without density scaling.
        int statusBarHeight = 24;
        try {
            Resources res = context.getResources();
            // Looks up the platform's status_bar_height dimen by name. An id of 0 means it was not
            // found.
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // first created the activity.
        setIntent(intent);

        // A fragment extra equal to "shop" selects page 0, which is the only page. A missing or
        // different value leaves the pager as it is.
        String fragmentString = getIntent().getStringExtra("fragment");
        if (fragmentString != null && fragmentString.equals("shop")) {
            mViewPager.setCurrentItem(0);
        }
    }

    private void init() {
        // The singletons are given this activity before the menu, the login manager or the service
        // are used below.
        GlobalContext.getInstance().init(this);
        DeviceGlobalParams.getInstance().init(this);
        MiDeviceManager.getInstance().init(this);
        //初始化菜单
        menuViewInit();

        // Must exist before the push-message branch below posts to it.
        handler = new MyHandler(this);
        LoginManager.getInstance().init(this);

        mTitleLayoutView = (RelativeLayout) findViewById(R.id.title);
        mTitleLayoutView.setBackgroundColor(getResources().getColor(R.color.main_color));
        // Example: a 48px title with a 72px status bar becomes 120px tall with 72px of top
        // padding, so the title content sits just below the status bar.
        int statusbarHeight = getStatusBarHeight(getWindow().getContext());
        ViewGroup.LayoutParams params = mTitleLayoutView.getLayoutParams();
        params.height += statusbarHeight;
        mTitleLayoutView.setLayoutParams(params);
        mTitleLayoutView.setPadding(0, statusbarHeight, 0, 0);
        mTitleView = (MiTextView) findViewById(R.id.title_text);
        mTitleView.setText("云米全屋互联网家电");
        mRightText = (TextView) findViewById(R.id.right_text);
        mRightText.setOnClickListener(this);

        fragments.add(mDeviceFragment);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Uses the platform FragmentManager because the list holds android.app.Fragment instances,
        // not the support-library fragments that FragmentActivity manages.
        mViewPager.setAdapter(new MyPagerAdapter(getFragmentManager(), fragments));

        mLeftIconView = (ImageView) findViewById(R.id.left_icon);
        mRightIconView = (ImageView) findViewById(R.id.right_icon);
        mRightIconView.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        mLeftIconView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_more));
        mRightIconView.setOnClickListener(this);
        mLeftIconView.setOnClickListener(this);

        //处理推送点击打开的页面
        Intent intent = getIntent();
        String pushMessage = intent.getStringExtra("push_message");
        intent.getStringExtra("link");
        if (pushMessage != null) {
            // The push text is attached as msg.obj, but the MSG_GET_PUSH_MESSAGE case in MyHandler
            // only binds the service and does not read it.
            Message msg = handler.obtainMessage();
            msg.what = MSG_GET_PUSH_MESSAGE;
            msg.obj = pushMessage;
            // The message is delayed 2 seconds; MyHandler then binds the service.
            handler.sendMessageDelayed(msg, 2000);
        } else { //绑定服务，加载该账号已申请的插件
            Intent serviceIntent = new Intent(this, DeviceService.class);
            // BIND_AUTO_CREATE creates the service if it is not running. The connection callback
            // then refreshes plugin info.
            bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onClick(View v) {
        //获取当前页面
        mViewPager.getCurrentItem();
        // The left icon opens the menu popup. The right icon opens WebActivity with a WebBaseModel
        // holding the guide title and page URL.
        if (v.getId() == R.id.left_icon) {
            showMenuList();
        } else if (v.getId() == R.id.right_icon) {
            WebBaseModel baseModel = new WebBaseModel();
            baseModel.name = getString(R.string.text_connect_guide);
            baseModel.url = "http://guide-resource.example/connectguide.html";
            Intent intent = new Intent(this, WebActivity.class);
            // putExtra takes the model as a Serializable or Parcelable, so WebBaseModel must be
            // one of these.
            intent.putExtra("data", baseModel);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "---onDestroy");
        // Both managers close inside one try, so an exception from MiotManager.close skips
        // MiDeviceManager.colse. The exception is only printed.
        try {
            MiotManager.getInstance().close();
            MiDeviceManager.getInstance().colse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so an exception from LoginManager.close propagates out of onDestroy.
        LoginManager.getInstance().close();
        mDeviceFragment = null;
        Intent serviceIntent = new Intent(this, DeviceService.class);
        stopService(serviceIntent);

    }

    /**
     * Empty because this activity posts its messages to MyHandler, not to the inherited mHandler.
     */
    @Override
    protected void processMsg(Message msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing also fires the popup's dismiss listener, which resets the window alpha to 1.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Adds a newline after every full-width semicolon; for example, "a；b" becomes "a；\nb".
     */
    private String formatStr(String str) {
        return str.replace("；", "；\n");
    }

    /**
     * Back finishes the activity directly and consumes the event. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Below API 23 the storage permission is granted at install time, so the method returns true.
     * On 23 and above it checks WRITE_EXTERNAL_STORAGE at runtime.
     */
    @TargetApi(23)
    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * On API 23 and above this shows the system prompt. The answer arrives in
     * onRequestPermissionsResult with REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION.
     */
    @TargetApi(23)
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
            Log.e(TAG, "requestPermission ");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION:
                // An empty grantResults array, as for an interrupted request, counts as denied. A
                // denial is only logged, and a grant does nothing here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Log.e(TAG, "on permission to scan device");
                }
                break;
        }
    }

    private void menuViewInit() {
        VmallMenuUtil manager = new VmallMenuUtil(this);
        mMenuList = manager.getMenuList();

        // Inflated once with no parent. The same view backs the popup that showMenuList builds
        // later.
        mLlyPopView = LayoutInflater.from(this).inflate(R.layout.dialog_vmall_menu_list, null);
        mListView = (ListView) mLlyPopView.findViewById(R.id.id_list_menu);
        mVmallMenuAdapter = new VmallMenuAdapter(this, mMenuList);
        mListView.setAdapter(mVmallMenuAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 opens ShareQueryActivity in share mode. Position 0 and any position
                // above 2 do nothing.
                if (position == 1) {
                    Intent intent = new Intent(DeviceListActivity.this, ShareQueryActivity.class);
                    intent.putExtra("page", "share");
                    startActivity(intent);
                } else if (position == 2) {
                    // For the "mimemex" source, position 2 opens the old-man-care page; for any
                    // other source it logs out after a confirmation.
                    if ("mimemex".equals(DeviceRouter.getInstance().getApplicationSource())) {
                        // The answer comes back through MyHandler as MSG_GET_OLD_MAN_CARE_SUCCESS,
                        // which opens the care page, or MSG_GET_OLD_MAN_CARE_FAIL, which shows a
                        // toast.
                        getOldManCareEnable(MiotManager.getPeople().getUserId());
                    } else {
                        new MLAlertDialog.Builder(DeviceListActivity.this).setTitle(R.string.title_logout).setMessage(R.string.title_logout_content).setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After logout the fragment reloads its list and the popup closes,
                                // which restores the window alpha.
                                LoginManager.getInstance().logout();
                                mDeviceFragment.onRefresh();
                                if (mPopupWindow != null) {
                                    mPopupWindow.dismiss();
                                }
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                }
            }
        });

    }

    private void showMenuList() {
        People user = MiotManager.getPeople();
        // Without a logged-in user, only a toast is shown and the popup is not created.
        if (user == null) {
            Toast.makeText(this, getString(R.string.text_need_login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPopupWindow == null) {
            // The final true makes the popup focusable, so it takes key input such as back while
            // shown.
            mPopupWindow = new PopupWindow(mLlyPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setAnimationStyle(R.style.popuwindow_anim_style);
            // Undoes the 0.8 dimming set below, whatever dismissed the popup.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
        mPopupWindow.showAsDropDown(mTitleLayoutView, 0, 0);
        // The window alpha drops to 0.8 while the menu is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Entry 0 shows the current user id, and notifyDataSetChanged redraws the list that is
        // already visible. This needs a non-empty menu list.
        mMenuList.get(0).desc = user.getUserId();
        mVmallMenuAdapter.notifyDataSetChanged();
    }

    private void getOldManCareEnable(String mUserId) {
        // A null user id sends no request and gives no feedback. The callbacks only post to
        // MyHandler, which does all the UI work on the main thread.
        if (mUserId != null) {
            HttpConnect.getOldManCareEnable(mUserId, new OkHttpClientManager
                    .ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e(TAG, "getOldManCareEnable error" + e.getMessage());
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_GET_OLD_MAN_CARE_FAIL);
                    }
                }

                @Override
                public void onResponse(String result) {
                    log.d(TAG, "getOldManCareEnable response=" + result.toString());
                    // A negative parse result is reported as failure. Any result of 0 or more is
                    // passed on as the care flag.
                    int mOldManResult = HttpParser.getOldManCareEnable(result);
                    if (mOldManResult < 0) {
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_GET_OLD_MAN_CARE_FAIL);
                        }
                    } else {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            // Boxed to an Integer in obj, and MyHandler unboxes it with an int
                            // cast.
                            msg.obj = mOldManResult;
                            msg.what = MSG_GET_OLD_MAN_CARE_SUCCESS;
                            handler.sendMessage(msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages such as the 2-second push delay
     * do not keep a destroyed activity strongly reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceListActivity> activityReference;

        public MyHandler(DeviceListActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected. Any exception thrown in the cases is
            // printed, not rethrown.
            final DeviceListActivity theActivity = activityReference.get();
            try {
                switch (msg.what) {
                    case MSG_GET_OLD_MAN_CARE_SUCCESS:
                        int flag = (int) msg.obj;
                        Intent intent = new Intent(theActivity, OldManCareActivity.class);
                        // Example: a flag of 1 gives care=true, while 0 or any other value gives
                        // care=false.
                        if (flag == 1) {
                            intent.putExtra("care", true);
                        } else {
                            intent.putExtra("care", false);
                        }
                        theActivity.startActivityForResult(intent, RequestCode.OLDMAN_CARE);

                        break;
                    case MSG_GET_PUSH_MESSAGE:
                        // The deferred bind for a push-message launch. On connect, the service
                        // refreshes plugin info just as in a normal start.
                        theActivity.bindService(new Intent(theActivity, DeviceService.class), theActivity.connection, Context.BIND_AUTO_CREATE);
                        break;
                    case MSG_GET_OLD_MAN_CARE_FAIL:
                        Toast.makeText(theActivity, theActivity.getString(R.string.toast_get_param_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
