/*
 * Shows a scene screen whose device pages and bubble images follow the user's bound devices. On
 * each resume and on each pull-to-refresh it asks the SDK for the bound list, parses the JSON with
 * Gson into DeviceModel objects, and folds recognized type/subtype pairs into the bitmask
 * mDeviceTab and a CLifeSceneBean. The mask and bean are pushed into the two pages of the inner
 * ViewPager adapter, and the mask also sets which bubble images are visible. Clicks first require
 * SDK auth login; the start button also requires a nonzero mask. The adapter reaches a page only
 * after that page has been instantiated, and until then its calls do nothing.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.open.lib.api.HetDeviceListApi;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.CLifeSceneBean;
import com.midelia.zhwy.modules.clife.bean.SceneDeviceBean;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.SceneViewpager1;
import com.midelia.zhwy.widget.SceneViewpager2;
import com.midelia.zhwy.widget.WaveView;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

public class ScenesFragment extends Fragment implements View.OnClickListener{

    private static final String TAG = "ScenesFragment";
    /**
     * Each flag holds its own bit, so any mix of devices ORs into one unambiguous mask, e.g.
     * SMART_LED with BOX gives 0x04 | 0x02 = 0x06.
     */
    public static byte SHUI_MIAN_QI = 0x10;
    public static byte XIANG_XUN = 0x08;
    public static byte SMART_LED = 0x04;
    public static byte BOX = 0x02;
    public static byte JIA_SHI = 0x01;

    /**
     * Bitmask of the device kinds found by the last parse; 0 after a failed fetch or when no known
     * device is bound, and onClick reads it.
     */
    private byte mDeviceTab;

    private Button mBtnStartScene;
    private WaveView mWaveViewLight, mWaveViewAromatherapy;
    private WaveView mWaveViewWisdomBox, mWaveViewSleepDetector;
    private ImageView mIvBubbleLight, mIvBubbleAromatherapy, mIvBubbleWisdomBox, mIvBubbleSleepDetector;
    private VpAdapter mVpAdapter;
    private RecyclerView rvDevice;

    private boolean isSceneRunning;

    private String[] names;
    private String[] type;
    private List<SceneDeviceBean> data;
    private PowerRefreshLayout mRefreshLayout;

    /**
     * Replaced on each onSuccess with code 0 and read by showDevice.
     */
    private List<DeviceModel> mDeviceModelList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lay_scenes_fragement, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView aboutScene = (TextView) view.findViewById(R.id.about_scene);
        TextView tvLastNight = (TextView) view.findViewById(R.id.tv_last_night);
        mBtnStartScene = (Button) view.findViewById(R.id.btn_start_scene);
        mWaveViewLight = (WaveView) view.findViewById(R.id.wave_view_light);
        mWaveViewAromatherapy = (WaveView) view.findViewById(R.id.wave_view_aromatherapy);
        mWaveViewWisdomBox = (WaveView) view.findViewById(R.id.wave_view_wisdom_box);
        mWaveViewSleepDetector = (WaveView) view.findViewById(R.id.wave_view_sleep_detector);
        mIvBubbleLight = (ImageView) view.findViewById(R.id.iv_bubble_light);
        mIvBubbleAromatherapy = (ImageView) view.findViewById(R.id.iv_bubble_aromatherapy);
        mIvBubbleWisdomBox = (ImageView) view.findViewById(R.id.iv_bubble_wisdom_box);
        mIvBubbleSleepDetector = (ImageView) view.findViewById(R.id.iv_bubble_sleep_detector);

        ViewPager vpDevice = (ViewPager) view.findViewById(R.id.vp_devices);
        // The adapter exists from here on, so the null checks in showDevice and showEmptyView
        // pass, though its pages may not yet be built.
        mVpAdapter = new VpAdapter();
        vpDevice.setAdapter(mVpAdapter);

        mRefreshLayout = (PowerRefreshLayout) view.findViewById(R.id.refresh_layout);

        aboutScene.setOnClickListener(this);
        mBtnStartScene.setOnClickListener(this);
        tvLastNight.setOnClickListener(this);

        mRefreshLayout.addHeader(new YEHeaderView(getContext()));
        // A pull reruns the same fetch as onResume; load-more does nothing.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mRefreshLayout.setOnChildScrollUpCallback(new PowerRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child) {
                // Reports the child as able to scroll up only when it is not at its top, which
                // decides whether the pull gesture goes to the child or to the refresh header.
                return child != null && child.canScrollVertically(-1);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after the user returns from another screen.
        initData();
    }

    private void initData() {
        HetDeviceListApi.getInstance().getBindList(new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                Log.d(TAG, "onSuccess: i:" + i + " s" + s);
                // Only code 0 is parsed; any other success code leaves the mask and pages as they
                // were but still ends the refresh.
                if (i == 0) {
                    Type type = new TypeToken<List<DeviceModel>>() {}.getType();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, and refreshDevice(false) then shows the
                    // empty view instead of iterating a null list.
                    mDeviceModelList = gson.fromJson(s, type);
                    refreshDevice(mDeviceModelList != null);
                }
                // Runs for every success code, so the refresh header always closes.
                mRefreshLayout.stopRefresh(true);
            }

            @Override
            public void onFailed(int i, String s) {
                Log.d(TAG, "onFailed: s:" + s);
                // A failed fetch clears the mask and empties both pages.
                refreshDevice(false);
                mRefreshLayout.stopRefresh(false);
            }
        });
    }

    private void refreshDevice(boolean isSuccess) {
        if (isSuccess) {
            showDevice();
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // With the mask at 0 the start button asks the user to add a device.
        mDeviceTab = 0;
        if (mVpAdapter != null) {
            mVpAdapter.noDevice();
        }
    }

    private void showDevice() {
        //记录数据的javabean类
        CLifeSceneBean sceneBean = new CLifeSceneBean();

        //按位或来计算 mDeviceTab，每种设备占一位，如果包含任意设备，都会导致mDeviceTab改变
        //默认不包含
        mDeviceTab = 0x00;
        // mDeviceModelList comes from the last successful parse, which is only shown when it is
        // not null, and unmatched type/subtype pairs are skipped without changing
        // mDeviceTab.
        for (DeviceModel deviceModel : mDeviceModelList) {
            // Example: type 14 with subtype 6 sets SMART_LED (0x04); a list holding that and a
            // type 28 subtype 1 device ends with 0x04 | 0x02 = 0x06. A second device of the same
            // kind leaves its bit unchanged, and its setter is called again with the later device.
            int deviceTypeId = deviceModel.getDeviceTypeId();
            int deviceSubtypeId = deviceModel.getDeviceSubtypeId();

            //判断设备类型 [smartLed 从左至右]
            //type=14，subType=6
            if (deviceTypeId == 14 && deviceSubtypeId == 6) {
                mDeviceTab |= SMART_LED;
                sceneBean.setLedDevice(deviceModel);

            } else if (deviceTypeId == 6 && deviceSubtypeId == 1) {
                //睡眠监
                mDeviceTab |= SHUI_MIAN_QI;
                sceneBean.setShuiMianDevice(deviceModel);

            } else if (deviceTypeId == 5 && deviceSubtypeId == 3) {
                //智慧加湿
                mDeviceTab |= JIA_SHI;
                sceneBean.setJiaShiDevice(deviceModel);

            } else if (deviceTypeId == 11 && deviceSubtypeId == 1) {
                mDeviceTab |= XIANG_XUN;
                sceneBean.setXiangXunDevice(deviceModel);

            } else if (deviceTypeId == 28 && deviceSubtypeId == 1) {
                mDeviceTab |= BOX;
                sceneBean.setBoxDevice(deviceModel);
            }
        }

        // The mask is pushed before the bean, and both go to each page that has been instantiated.
        if (mVpAdapter != null) {
            //更新该类当中的相关显示
            mVpAdapter.showDevice(mDeviceTab);
            //更新页面的javabean当中的数据
            mVpAdapter.setDeviceBean(sceneBean);
        }

        //更新光效吧，就是每个设备前边的动画，，
        if (mDeviceTab != 0) {
            // Bubble visibility is only recomputed when at least one known device was found.
            showDeviceCanve();
        }
    }

    /**
     * 就一些光效，图片效果什么的
     */
    private void showDeviceCanve() {
        //[若包含设备才显示动画]
        //动画就是那个扩散的效果.
        mIvBubbleSleepDetector.setVisibility(isShowDeviceCanve(SHUI_MIAN_QI, mDeviceTab));
        // Only four bubbles are set here; JIA_SHI has no bubble, so a humidifier alone changes
        // none of them.
        mIvBubbleWisdomBox.setVisibility(isShowDeviceCanve(BOX, mDeviceTab));
        mIvBubbleLight.setVisibility(isShowDeviceCanve(SMART_LED, mDeviceTab));
        mIvBubbleAromatherapy.setVisibility(isShowDeviceCanve(XIANG_XUN, mDeviceTab));
    }

    /**
     * 判断该参数的设备时候，是否包含相关设备
     */
    private int isShowDeviceCanve(int type, int deviceTab) {
        // The byte flags widen to int, and since all five are positive no sign bits appear.
        // Example: deviceTab 0x06 with type BOX 0x02 gives 0x02 == 0x02, so VISIBLE; with
        // SHUI_MIAN_QI 0x10 it gives 0, so GONE.
        return ((deviceTab & type) == type) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onClick(View v) {
        // The auth check runs first, so no button acts until the SDK reports a login.
        if (!HetSdk.getInstance().isAuthLogin()) {
            Toasts.showShort("未授权，请进行授权！");
        }else {
            if (v.getId() == R.id.about_scene) {
                Log.i(TAG, "aboutScene！！");
                Toast.makeText(getActivity(), "功能建设中，请期待！", Toast.LENGTH_SHORT).show();

            }else if (v.getId() == R.id.tv_last_night) {

                Log.i(TAG, "tvLastNight！！");
                Toast.makeText(getActivity(), "功能建设中，请期待！", Toast.LENGTH_SHORT).show();

            }else if (v.getId() == R.id.btn_start_scene){
                // Uses the mask from the last refresh, so before any fetch completes it is 0 and
                // the user is asked to add a device.
                if (mDeviceTab == 0) {
                    Toast.makeText(getActivity(), "请先添加设备", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "功能建设中，请期待！", Toast.LENGTH_SHORT).show();
            }

        }
        }
    }

    /**
     * Serves two fixed pages and keeps a reference to the page built for each position, so the
     * fragment can push device state into them.
     */
    private class VpAdapter extends PagerAdapter {

        private SceneViewpager1 mViewpager1;
        private SceneViewpager2 mViewpager2;

        @Override
        public int getCount() {
            // Position 0 gets SceneViewpager1 and every other position gets SceneViewpager2.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout viewpager;
            if (position == 0) {
                // Building a page again replaces the stored reference, so later pushes reach the
                // newest instance.
                mViewpager1 = new SceneViewpager1(container.getContext());
                container.addView(mViewpager1);
                viewpager = mViewpager1;
            } else {
                mViewpager2 = new SceneViewpager2(container.getContext());
                container.addView(mViewpager2);
                viewpager = mViewpager2;
            }
            return viewpager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The item object is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the added view as its key.
            return view == object;
        }

        /**
         * The parameter shadows the fragment's field; the caller passes that field's current
         * value.
         */
        public void showDevice (int mDeviceTab) {
            if (mViewpager1 != null) {
                mViewpager1.showDevices(mDeviceTab);
            }
            if (mViewpager2 != null) {
                mViewpager2.showDevices(mDeviceTab);
            }
        }

        /**
         * Each page that has been built clears its device display.
         */
        public void noDevice () {
            if (mViewpager1 != null) {
                mViewpager1.showEmpty();
            }
            if (mViewpager2 != null) {
                mViewpager2.showEmpty();
            }
        }

        /**
         * Hands the same bean to both pages.
         */
        public void setBean(CLifeSceneBean sceneBean) {
            if (mViewpager1 != null) {
                mViewpager1.setBean(sceneBean);
            }
            if (mViewpager2 != null) {
                mViewpager2.setBean(sceneBean);
            }
        }

        /**
         * Delegates to setBean, which showDevice calls right after pushing the mask.
         */
        public void setDeviceBean(CLifeSceneBean sceneBean) {
            setBean(sceneBean);
        }
    }
}
