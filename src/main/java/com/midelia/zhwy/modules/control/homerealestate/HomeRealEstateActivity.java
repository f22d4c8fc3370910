/*
 * Room screen: reads a RoomVideoBean from the "RoomVideo" intent extra, titles the screen from its
 * room label, starts its first camera and asks the injected presenter for the room's devices,
 * shown as a three-column grid. The contract methods (refresh, setMap, setDevStausNum and the
 * show/hide calls) are how device lists, position maps and counter values arrive. Tapping a tile
 * either opens a detail screen under request 1002 or sends a stored command through the presenter.
 * Results come back through changeDevStaus, onActivityResult or an Otto event; each one rewrites
 * the tile's deviceAttr and moves the open/closed counters by one. The direction pad drives camera
 * pan/tilt, and the previous/next arrows switch cameras.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selrorel.lib.restapi.vo.tvbox.CmdSetVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.event.DeviceControlResultEvent;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.control.homerealestate.contract.IHomeRealEstateContract;
import com.midelia.zhwy.modules.control.homerealestate.dagger.DaggerHomeRealEstateComponent;
import com.midelia.zhwy.modules.control.homerealestate.dagger.HomeRealEstateModule;
import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.DeviceIconHelper;
import com.midelia.zhwy.util.GridSpaceItemDecoration;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.vo.DeviceControlResultBean;
import com.midelia.zhwy.vo.GetuiMsgBean;
import com.midelia.zhwy.vo.RoomVideoBean;
import com.midelia.zhwy.widget.DirectionControlView;
import com.squareup.otto.Subscribe;
import com.tutk.IOTC.Monitor;
import com.videogo.openapi.EZConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 房间控制界面，主要是针对房间内的设备控制及摄像头查看
 */

public class HomeRealEstateActivity extends ToolbarActivity implements IHomeRealEstateContract, DirectionControlView.DirectionControlListener {
    private static final String TAG = "HomeRealEstateActivity";
    /**
     * Set once in onCreate from the intent; its camera list and room label are read by camera
     * switching and by pushed result events.
     */
    private RoomVideoBean mBean = null;
    /**
     * Backing list of the grid. handleItemClick and onActivityResult index it with adapter
     * positions, so it must stay in the adapter's order.
     */
    private List<FamilyDeviceVo> mList = new ArrayList<>();
    /**
     * Device global id to grid position, supplied by setMap; the event handler uses it to find the
     * tile a pushed result belongs to.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Counters mirror what setDevStausNum last displayed; every toggle path adjusts them by one
     * and redisplays them through setDevStausNum.
     */
    private int open = 0;
    private int close = 0;
    private int offline = 0;
    private boolean isMove = false;
    /**
     * Index into mBean.getCameraList() of the camera being shown; onClick keeps it within 0 to
     * size-1.
     */
    private int carmerPosition = 0;
    /**
     * Tag sent with every command this screen passes to sendCommandToBox.
     */
    private static final String HOME_CONTROLL_ACTION = "HOME_CONTROLL_ACTION";
    @Inject
    IHomeRealEstatePersenter mPresenter;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private HomeRealEstateAdapter mAdapter;
    @Bind(R.id.iv_dev_closeNum)
    ImageView mIvDevCloseNum;
    @Bind(R.id.tv_dev_closeNum)
    TextView mTvDevCloseNum;
    @Bind(R.id.ll_mid)
    LinearLayout mLlMid;
    @Bind(R.id.iv_home_real_offline)
    ImageView mIvHomeRealOffline;
    @Bind(R.id.tv_dev_offlineNum)
    TextView mTvDevOfflineNum;
    @Bind(R.id.ll_right)
    LinearLayout mLlRight;
    @Bind(R.id.tv_dev_openNum)
    TextView mTvDevOpenNum;
    @Bind(R.id.ll_left)
    LinearLayout mLlLeft;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.monitor)
    com.tutk.IOTC.Monitor mMonitor;
    @Bind(R.id.main_dcv)
    DirectionControlView mMainDcv;
    @Bind(R.id.iv_guide)
    ImageView mIvGuide;
    @Bind(R.id.iv_Previous)
    ImageView mIvPrevious;
    @Bind(R.id.iv_Next)
    ImageView mIvNext;
    @Bind(R.id.yinshi_monitor)
    SurfaceView mYinshiMonitor;

    /**
     * Signal-level to drawable tables for off and on tiles, keyed 0 to 3. Level 3 maps to resource
     * id 0, so the indicator shows no drawable.
     */
    private static final Map<Integer, Integer> mIconOffLineIds = new HashMap<>();
    private static final Map<Integer, Integer> mIconOnLineIds = new HashMap<>();

    static {
        mIconOffLineIds.put(0, R.drawable.icon_off_small);
        mIconOffLineIds.put(1, R.drawable.icon_off_mid);
        mIconOffLineIds.put(2, R.drawable.icon_off_big);
        mIconOffLineIds.put(3, 0);
    }

    static {
        mIconOnLineIds.put(0, R.drawable.icon_on_small);
        mIconOnLineIds.put(1, R.drawable.icon_on_mid);
        mIconOnLineIds.put(2, R.drawable.icon_on_big);
        mIconOnLineIds.put(3, 0);
    }

    public HomeRealEstateActivity() {
        // Injection runs in the constructor, so mPresenter is set before any lifecycle callback,
        // providePresenter included.
        DaggerHomeRealEstateComponent.builder()
                .homeRealEstateModule(HomeRealEstateModule.getInstant(this))
                .build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.lay_home_realestate;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, which uses mMainDcv and mRv.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        if (intent != null) {
            mBean = Beans.str2Bean(intent.getStringExtra("RoomVideo"), RoomVideoBean.class);
            // handleItemClick sends familyId with every command and every detail-screen intent.
            familyId = mBean.getFamilyId();
            Log.d(TAG, "onCreate: " + familyId);
            setTitle(getRoomName(mBean.getRoomLabel()));
            initView();
            // More than one camera shows only the Next arrow, because the first camera is shown.
            // One or zero cameras hides both arrows. With three cameras, Next is visible, Previous
            // is gone and camera 0 is built.
            if (mBean.getCameraList().size() > 1) {
                swichStart();
            } else {
                hideSwitchBtn();
            }
            // With no camera, a toast is shown, the SurfaceView is made visible and nothing is
            // built. Devices are loaded in either case.
            if (mBean.getCameraList().size() > 0) {
                mPresenter.builder(mBean.getCameraList().get(0));
            } else {
                ToastUtil.show("还没有添加摄像头哦");
                showSurfaceView();
            }
            mPresenter.loadHomeDev(mBean.getFamilyId(), mBean.getRoomLabel(), mBean.getCustGlobalId());
        }
    }

    private void initView() {
        mMainDcv.setControlStateListener(this);
        // Three columns. Adapter positions index mList, which refresh later replaces.
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new HomeRealEstateAdapter(R.layout.item_home_real, mList);
        mRv.addItemDecoration(new GridSpaceItemDecoration(10, 3));
        mRv.setAdapter(mAdapter);
        // Fires for child views registered with addOnClickListener in convert, which is
        // R.id.view_onclick on every tile.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A device without a connection gets an immediate error toast. Otherwise a
                // reachability check runs on the io scheduler and reports back on the main thread.
                if (!NetworkUtils.isConnectInternet(HomeRealEstateActivity.this)) {
                    ToastUtil.show(R.string.intranet_control_network_error);
                } else {
                    NetworkUtils.checkNetState("https://www.baidu.com", null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                    // The click is handled only when the check completes. An error
                                    // shows the same toast, and emitted values are ignored.
                                    // position is the one captured when the tile was tapped.
                                    handleItemClick(position);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show(R.string.intranet_control_network_error);
                                }

                                @Override
                                public void onNext(String s) {
                                }
                            });
                }
            }
        });
    }

    private String familyId;

    /**
     * Chooses by device type or subtype. Air conditioner, central air, adjustable light and shade
     * devices open a detail activity with the device, family id and position, under request 1002,
     * which onActivityResult handles. Every other device sends a command taken from its
     * getActionCmds list, with the list entry chosen by the tile's current "action" value.
     */
    private void handleItemClick(int position) {
        Log.d(TAG, "handleItemClick: " + position);
        // A match in either getSubType or getType selects the branch, and equals compares exactly,
        // so "AIR_CONDITIONER" and "AIR_CONDITION" never overlap.
        if ("AIR_CONDITIONER".equals(mList.get(position).getSubType()) || "AIR_CONDITIONER".equals(mList.get(position).getType())) {
            Intent intent = new Intent(HomeRealEstateActivity.this, com.midelia.zhwy.modules.control.homerealestate.AirConditionerDetailsPageAct.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceVo", mList.get(position));
            bundle.putString("FamilyId", familyId);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        } else if ("AIR_CONDITION".equals(mList.get(position).getSubType())
                || "AIR_CONDITION".equals(mList.get(position).getType())) {
            Intent intent = new Intent(HomeRealEstateActivity.this, com.midelia.zhwy.modules.control.homerealestate.AirCenterConditionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceVo", (Serializable) mAdapter.getData().get(position));
            bundle.putString("FamilyId", familyId);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        } else if ("ADJUST_LIGHT_COLOR".equals(mList.get(position).getSubType())||"ADJUST_LIGHT_COLOR".equals(mList.get(position).getType())) {
            Intent intent = new Intent(HomeRealEstateActivity.this, com.midelia.zhwy.modules.control.homerealestate.DimmingLightsDetailsPageAct.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceVo", mList.get(position));
            bundle.putString("FamilyId", familyId);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        } else if ("LEAVES_SHADE".equals(mList.get(position).getSubType())||"LEAVES_SHADE".equals(mList.get(position).getType())) {
            Intent intent = new Intent(HomeRealEstateActivity.this, com.midelia.zhwy.modules.control.homerealestate.CurtainDeviceDetailsPageAct.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceVo", mList.get(position));
            bundle.putString("FamilyId", familyId);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        } else if ("LITRE_FALL".equals(mList.get(position).getType())) {
            List<CmdSetVo> actionCmds = mList.get(position).getActionCmds();
            String cmdJson;
            if ("0".equals(mList.get(position).getDeviceAttr().get("action"))) {
                if (actionCmds == null || actionCmds.size() < 1) {
                    showToast("设备未学习，请前去学习!");
                    return;
                }
                cmdJson = Beans.toJson(actionCmds.get(0));
            } else {
                if (actionCmds == null || actionCmds.size() < 2) {
                    showToast("设备未学习，请前去学习!");
                    return;
                }
                cmdJson = Beans.toJson(actionCmds.get(1));
            }
            mPresenter.sendCommandToBox(familyId, cmdJson, HOME_CONTROLL_ACTION, position);
        } else if ("RANGE_HOOD".equals(mList.get(position).getType())) {
            String cmdJson = "";
            List<CmdSetVo> actionCmds = mList.get(position).getActionCmds();
            if (actionCmds != null && !actionCmds.isEmpty()) {
                if ("0".equals(mList.get(position).getDeviceAttr().get("action"))) {
                    for (int i = 0; i < actionCmds.size(); i++) {
                        CmdSetVo vo = actionCmds.get(i);
                        if (vo.getActionCmd().equals("P3")) {
                            cmdJson = Beans.toJson(vo);
                        }
                    }
                } else {
                    for (int i = 0; i < actionCmds.size(); i++) {
                        CmdSetVo vo = actionCmds.get(i);
                        if (vo.getActionCmd().equals("S1")) {
                            cmdJson = Beans.toJson(vo);
                        }
                    }
                }
                if (TextUtils.isEmpty(cmdJson)) {
                    showToast("设备未学习，请前去学习!");
                } else {
                    mPresenter.sendCommandToBox(familyId, cmdJson, HOME_CONTROLL_ACTION, position);
                }
            } else {
                showToast("设备未学习，请前去学习!");
            }
        } else {
            // The order here is the reverse of the LITRE_FALL branch: an action of "0" sends
            // command 1, anything else sends command 0. For example, action "0" with two commands
            // sends the second one, and action "0" with one command only shows the toast.
            List<CmdSetVo> actionCmds = mList.get(position).getActionCmds();
            String  cmdJson = "";
            if ("0".equals(mList.get(position).getDeviceAttr().get("action"))) {
                if (actionCmds == null || actionCmds.size() < 2) {
                    showToast("设备未学习，请前去学习!");
                    return;
                } else {
                    cmdJson = Beans.toJson(actionCmds.get(1));
                }
            } else {
                if (actionCmds == null || actionCmds.isEmpty()) {
                    showToast("设备未学习，请前去学习!");
                    return;
                } else {
                    cmdJson = Beans.toJson(actionCmds.get(0));
                }
            }
            mPresenter.sendCommandToBox(familyId, cmdJson, HOME_CONTROLL_ACTION, position);

        }
    }


    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public String getRoomName(String label) {
        String name = "";
        if ("gswl".equals("yyb")) {
            getGsRealName(label);
        } else {
            name = getRealName(label);
        }
        return name;
    }

    private void getGsRealName(String label) {
        mPresenter.getRoomName(label, familyId);
    }

    /**
     * Maps a room label constant to its display name. An unknown label returns "", which leaves
     * the title blank. A null label makes the String switch throw NullPointerException.
     */
    private String getRealName(String label) {
        String name = "";
        switch (label) {
            case "LIVING_ROOM":
                name = "客厅";

                break;
            case "MASTER_BEDROOM":
                name = "主卧室";

                break;
            case "SECOND_BEDROOM":
                name = "次卧室";
                break;

            case "STUDY_ROOM":
                name = "书房";

                break;
            case "CLOAKROOM":

                name = "衣帽间";
                break;

            case "KITCHEN":

                name = "厨房";
                break;
            case "RESTAURANT":

                name = "餐厅";
                break;
            case "STORAGE_ROOM":

                name = "储藏室";
                break;
            case "BATHROOM":

                name = "浴室";
                break;
            case "TOILET":
                name = "卫生间";

                break;
            case "BALCONY":


                name = "阳台";
                break;
            default:
                break;
        }
        return name;
    }

    @Override
    public void refresh(List<FamilyDeviceVo> lsit) {
        // The reference is replaced rather than the old list filled, because handleItemClick and
        // onActivityResult read mList and must see the same list the adapter now shows.
        mList = lsit;
        mAdapter.setNewData(mList);

    }

    @Override
    public void changeDevStaus(int position) {
        if ("0".equals(mAdapter.getData().get(position).getDeviceAttr().get("action"))) {
            open += 1;
            close -= 1;
            setDevStausNum(open, close, offline);
            Map<String, String> deviceAttr = new HashMap<>();
            deviceAttr.put("action", "1");
            deviceAttr.put("value", "0");
            mAdapter.getData().get(position).setDeviceAttr(deviceAttr);
            mAdapter.notifyItemChanged(position);

        } else {
            open -= 1;
            close += 1;
            setDevStausNum(open, close, offline);
            Map<String, String> deviceAttr = new HashMap<>();
            deviceAttr.put("action", "0");
            deviceAttr.put("value", "0");
            mAdapter.getData().get(position).setDeviceAttr(deviceAttr);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public Monitor getMonitor() {
        return mMonitor;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mYinshiMonitor;
    }

    @Override
    public void setMap(Map<String, Integer> map) {
        mMap = map;
    }

    @Override
    public void setDevStausNum(int open, int close, int offline) {
        this.open = open;
        this.close = close;
        this.offline = offline;
        mTvDevCloseNum.setText("关 ：" + close);
        mTvDevOfflineNum.setText("离线 ：" + offline);
        mTvDevOpenNum.setText("开 ：" + open);

    }

    /**
     * 显示操作遥感
     */
    @Override
    public void showOperaView() {
        mIvGuide.setVisibility(View.VISIBLE);
        mMainDcv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏操作遥感
     */
    @Override
    public void hideOperaView() {
        mIvGuide.setVisibility(View.GONE);
        mMainDcv.setVisibility(View.GONE);
    }

    /**
     * 显示切换按钮
     */
    @Override
    public void showSwitchBtn() {
        mIvNext.setVisibility(View.VISIBLE);
        mIvPrevious.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏切换按钮
     */
    @Override
    public void hideSwitchBtn() {
        mIvNext.setVisibility(View.GONE);
        mIvPrevious.setVisibility(View.GONE);

    }

    @Override
    public void showSurfaceView() {
        mYinshiMonitor.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideSurfaceView() {
        mYinshiMonitor.setVisibility(View.GONE);

    }

    @Override
    public void showMonitor() {
        mMonitor.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMonitor() {
        mMonitor.setVisibility(View.GONE);
    }

    @Override
    public void swichLast() {
        mIvNext.setVisibility(View.GONE);
        mIvPrevious.setVisibility(View.VISIBLE);

    }

    @Override
    public void swichStart() {
        mIvNext.setVisibility(View.VISIBLE);
        mIvPrevious.setVisibility(View.GONE);

    }

    @Override
    public void setRoomName(String realName) {
        setTitle(TextUtils.isEmpty(realName) ? "" : realName);
    }

    @Override
    public void leftSlideUp() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
    }

    @Override
    public void rightSlideUp() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void upSlideUp() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void downSlideUp() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);

    }

    @Override
    public void leftSlideDown() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);


    }

    @Override
    public void rightSlideDown() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);

    }

    @Override
    public void upSlideDown() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);

    }

    @Override
    public void downSlideDown() {
        mPresenter.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);


    }

    @OnClick({R.id.iv_guide, R.id.iv_Previous, R.id.iv_Next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_guide:
                mIvGuide.setVisibility(View.GONE);

                break;
            case R.id.iv_Previous:
                // The index is decremented first, then the arrows are updated: reaching 0 shows
                // only Next, and any other index shows both. A value below 0 is reset to 0 without
                // rebuilding. Otherwise the current camera's devices are cleared and the camera at
                // the new index is built. For example, with three cameras at index 1, tapping
                // Previous gives index 0, hides Previous, and builds camera 0.
                carmerPosition--;
                if (carmerPosition == 0) {
                    swichStart();
                } else {
                    showSwitchBtn();
                }
                if (carmerPosition < 0) {
                    carmerPosition = 0;
                } else {
                    mPresenter.clearAllDevice();
                    if (mBean.getCameraList() != null && !mBean.getCameraList().isEmpty()) {
                        mPresenter.builder(mBean.getCameraList().get(carmerPosition));
                    }
                }

                break;
            case R.id.iv_Next:
                // Mirror of Previous: reaching size-1 shows only Previous, and a value past the
                // end is reset to size-1 without rebuilding. With three cameras at index 1,
                // tapping Next gives index 2, calls swichLast and builds camera 2.
                carmerPosition++;
                if (carmerPosition == mBean.getCameraList().size() - 1) {
                    swichLast();
                } else {
                    showSwitchBtn();
                }
                if (carmerPosition > mBean.getCameraList().size() - 1) {
                    carmerPosition = mBean.getCameraList().size() - 1;
                } else {
                    mPresenter.clearAllDevice();
                    if (mBean.getCameraList() != null && !mBean.getCameraList().isEmpty()) {
                        mPresenter.builder(mBean.getCameraList().get(carmerPosition));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screens (request 1002) that returned RESULT_OK are applied.
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            // "type" true means the device is now open. The position defaults to 0 and the
            // temperature to 25 when their extras are absent.
            boolean type = data.getBooleanExtra("type", false);
            boolean isAirCondition = data.getBooleanExtra("isAirCondition", true);
            int position = data.getIntExtra("position", 0);
            int newTemperature = data.getIntExtra(KEY_temperature, 25);
            Log.d(TAG, "onActivityResult: " + newTemperature);
            if (type) {
                // The counters move only if the tile's state actually changes. For example, type
                // false on a tile at "1" gives open-1, close+1 and sets the tile to "0"; the same
                // result on a tile already at "0" leaves the counters unchanged.
                if (!"1".equals(mAdapter.getData().get(position).getDeviceAttr().get("action"))) {
                    open += 1;
                    close -= 1;
                    setDevStausNum(open, close, offline);
                }

                // The new map holds only action and temperature, with no value key.
                Map<String, String> deviceAttr = new HashMap<>();
                deviceAttr.put("action", "1");
                deviceAttr.put(KEY_temperature, newTemperature + "");
                mList.get(position).setDeviceAttr(deviceAttr);
                mAdapter.notifyItemChanged(position);

            } else {
                if (!"0".equals(mAdapter.getData().get(position).getDeviceAttr().get("action"))) {
                    open -= 1;
                    close += 1;
                    setDevStausNum(open, close, offline);
                }
                Map<String, String> deviceAttr = new HashMap<>();
                deviceAttr.put("action", "0");
                deviceAttr.put(KEY_temperature, newTemperature + "");
                mList.get(position).setDeviceAttr(deviceAttr);
                mAdapter.notifyItemChanged(position);
            }

        }
    }

    /**
     * deviceAttr keys; KEY_temperature also serves as the intent extra name read in
     * onActivityResult.
     */
    private static final String action = "action";
    private static final String value = "value";
    private static final String KEY_temperature = "temperature";

    @Subscribe
    public void onDeviceControlResultEvent(DeviceControlResultEvent deviceControlResultEvent) {
        String content = deviceControlResultEvent.getData();
        Log.d(TAG, "onDeviceControlResultEvent: " + content);
        GetuiMsgBean bean = new Gson().fromJson(content, GetuiMsgBean.class);
        DeviceControlResultBean resultBean = Beans.str2Bean(bean.getContent(), DeviceControlResultBean.class);
        if ("1".equals(resultBean.getOpType()) || "0".equals(resultBean.getOpType()) || "6".equals(resultBean.getOpType())) {
            boolean isEqualLabel = mBean.getRoomLabel().equals(resultBean.getRoomLabel());
            try {

                if (isEqualLabel) {
                    // A device id missing from mMap unboxes null and throws NullPointerException.
                    // The catch below absorbs it, and no tile changes.
                    int currentPosition = mMap.get(resultBean.getDeviceGlobalId());
                    // "1" marks the tile open and "0" marks it closed, each moving the counters
                    // only when the state changes. "6" sets the tile open with the new temperature
                    // but leaves the counters alone. In all three cases an empty opValue is stored
                    // as temperature "25".
                    if ("1".equals(resultBean.getOpType())) {
                        if (!"1".equals(mAdapter.getData().get(currentPosition).getDeviceAttr().get(action))) {
                            open += 1;
                            close -= 1;
                            setDevStausNum(open, close, offline);
                        }
                        Map<String, String> deviceAttr = new HashMap<>();
                        deviceAttr.put(action, "1");
                        deviceAttr.put(value, "0");
                        deviceAttr.put(KEY_temperature, TextUtils.isEmpty(resultBean.getOpValue()) ? "25" : resultBean.getOpValue());
                        mAdapter.getData().get(currentPosition).setDeviceAttr(deviceAttr);
                        mAdapter.notifyItemChanged(currentPosition);
                    } else if ("0".equals(resultBean.getOpType())) {
                        if (!"0".equals(mAdapter.getData().get(currentPosition).getDeviceAttr().get(action))) {
                            open -= 1;
                            close += 1;
                            setDevStausNum(open, close, offline);
                        }
                        Map<String, String> deviceAttr = new HashMap<>();
                        deviceAttr.put(action, "0");
                        deviceAttr.put(value, "0");
                        deviceAttr.put(KEY_temperature, TextUtils.isEmpty(resultBean.getOpValue()) ? "25" : resultBean.getOpValue());
                        mAdapter.getData().get(currentPosition).setDeviceAttr(deviceAttr);
                        mAdapter.notifyItemChanged(currentPosition);
                    } else if ("6".equals(resultBean.getOpType())) {
                        Map<String, String> deviceAttr = new HashMap<>();
                        deviceAttr.put(action, "1");
                        deviceAttr.put(value, "0");
                        deviceAttr.put(KEY_temperature, TextUtils.isEmpty(resultBean.getOpValue()) ? "25" : resultBean.getOpValue());
                        mAdapter.getData().get(currentPosition).setDeviceAttr(deviceAttr);
                        mAdapter.notifyItemChanged(currentPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        // Each lifecycle call reaches the presenter after the superclass has handled it.
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Inner, non-static class, so convert can use the activity's getResources and the icon tables.
     */
    public class HomeRealEstateAdapter extends BaseQuickAdapter<FamilyDeviceVo, BaseViewHolder> {
        public HomeRealEstateAdapter(@LayoutRes int layoutResId, @Nullable List<FamilyDeviceVo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamilyDeviceVo item) {

            // Icons are chosen by subtype, falling back to type when the subtype is empty.
            String type = item.getSubType();
            if (TextUtils.isEmpty(type)) {
                Log.i(TAG, "type is empty");
                type = item.getType();

            }
            // Registering this child view is what makes onItemChildClick in initView fire for the
            // tile.
            helper.addOnClickListener(R.id.view_onclick);
            // Styling has three states, checked in order: a run status of "1" is offline (grey,
            // red status text, no signal indicator); otherwise an action of "0" is off (grey,
            // off-signal icon); anything else is on (highlighted, on-signal icon).
            if ("1".equals(item.getRunStatus())) {//运行状态为1表示离线
                helper.setImageResource(R.id.iv_devIcon, DeviceIconHelper.GetDevieIcon(type, 0));
                helper.setBackgroundColor(R.id.rl_item, getResources().getColor(R.color.text4));
                helper.setTextColor(R.id.iv_devName, getResources().getColor(R.color.text3));
                helper.setTextColor(R.id.tv_devStaus, getResources().getColor(R.color.red));
                helper.setText(R.id.tv_devStaus, "离线");
                helper.setVisible(R.id.iv_signalIntensity, false);
            } else {
                if ("0".equals(item.getDeviceAttr().get("action"))) {//设备关闭为0
                    helper.setVisible(R.id.tv_temperature, false);
                    helper.setImageResource(R.id.iv_devIcon, DeviceIconHelper.GetDevieIcon(type, 0));
                    helper.setBackgroundColor(R.id.rl_item, getResources().getColor(R.color.text4));
                    helper.setTextColor(R.id.iv_devName, getResources().getColor(R.color.text3));
                    helper.setTextColor(R.id.tv_devStaus, getResources().getColor(R.color.text3));
                    helper.setText(R.id.tv_devStaus, "关");
                    helper.setImageResource(R.id.iv_signalIntensity, item.getSignalIntensityLevel() == null ? 0 : mIconOffLineIds.get(item.getSignalIntensityLevel()));
                } else {

                    // Only air-conditioner types show a temperature, read from the "temperature"
                    // deviceAttr entry that onActivityResult and the event handler write.
                    if ("AIR_CONDITION".equals(item.getType()) || "AIR_CONDITION".equals(item.getSubType()) || "AIR_CONDITIONER".equals(item.getType()) || "AIR_CONDITIONER".equals(item.getSubType())) {
                        helper.setVisible(R.id.tv_temperature, true);
                        helper.setText(R.id.tv_temperature, (String) item.getDeviceAttr().get("temperature") + "℃");
                    } else {
                        helper.setVisible(R.id.tv_temperature, false);
                    }
                    helper.setImageResource(R.id.iv_devIcon, DeviceIconHelper.GetDevieIcon(type, 1));
                    helper.setBackgroundColor(R.id.rl_item, getResources().getColor(R.color.text1));
                    helper.setTextColor(R.id.iv_devName, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_devStaus, getResources().getColor(R.color.white));
                    helper.setImageResource(R.id.iv_signalIntensity, item.getSignalIntensityLevel() == null ? 0 : mIconOnLineIds.get(item.getSignalIntensityLevel()));
                    helper.setText(R.id.tv_devStaus, "开");
                }
            }
            // The device name is set for all three states.
            helper.setText(R.id.iv_devName, item.getDeviceName());
        }
    }
}
