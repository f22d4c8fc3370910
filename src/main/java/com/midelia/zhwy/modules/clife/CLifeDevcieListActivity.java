/*
 * Shows a vertical list of device categories that HetDeviceListApi.getTypeList returns as JSON,
 * which Gson parses into DeviceTypeModel entries stored on the list adapter. Tapping a category
 * opens a bottom popup, half the screen tall, that asks getSubTypeListProduct for that category's
 * products and lists them as DeviceSubModel rows. Picking a product starts either the Wi-Fi bind
 * screen, given a DeviceProductBean copied from the product, or the BLE scan screen, depending on
 * its module type, and then closes the popup. onCreate must bind views and build the adapter
 * before initData, because the type-list callback writes into that adapter.
 */
package com.midelia.zhwy.modules.clife;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.api.HetDeviceListApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceSubModel;
import com.calsalio.open.lib.model.DeviceTypeModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.ui.clife.adapter.CLifeDeviceListAdapter;
import com.midelia.zhwy.ui.clife.adapter.CLifeSubDeviceAdapter;
import com.midelia.zhwy.ui.interfaceui.AdapterListenerInterface;
import com.midelia.zhwy.util.DisplayHelper;
import com.midelia.zhwy.widget.CommonPopWindow;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备分类列表
 */

public class CLifeDevcieListActivity extends ToolbarActivity {
    /**
     * Log tag for the type-list callback messages.
     */
    private static String TAG = CLifeDevcieListActivity.class.getSimpleName();

    /**
     * Set by the binder during ButterKnife.bind and set to null again on unbind, so it is usable
     * only between those two calls.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    String testDeviceJson = "[ { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOaaiAfkabAAAQ7ZpMH0E973.png\", \"deviceTypeId\": \"1\", \"deviceTypeName\": \"冰箱\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOabWAONDSAAAWAqL7AUc955.png\", \"deviceTypeId\": \"2\", \"deviceTypeName\": \"洗衣机\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/83/Cvtlhlg_peqAQnBxAAAFf74-pUA558.png\", \"deviceTypeId\": \"3\", \"deviceTypeName\": \"空调\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOajiAEk0DAAAYFizef-M079.png\", \"deviceTypeId\": \"4\", \"deviceTypeName\": \"取暖设备\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOakCAdLTzAAAXAHxH7yc398.png\", \"deviceTypeId\": \"5\", \"deviceTypeName\": \"加湿器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/6B/Cvtlp1g_pfmAEWfiAAAG2IsPShA210.png\", \"deviceTypeId\": \"6\", \"deviceTypeName\": \"睡眠监测器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOat6AZR-SAAAUBBzDhxk428.png\", \"deviceTypeId\": \"7\", \"deviceTypeName\": \"空气净化设备\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/0A/49/Cvtlhlh_EIWAaS1FAAAJpWkNnxk571.png\", \"deviceTypeId\": \"8\", \"deviceTypeName\": \"热水器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOavWAUPOWAAAXcsLxDic889.png\", \"deviceTypeId\": \"9\", \"deviceTypeName\": \"打鼾检测\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOavuAIrdYAAAYFizef-M461.png\", \"deviceTypeId\": \"10\", \"deviceTypeName\": \"翻身检测\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/83/Cvtlhlg_pg6AXl-nAAAJCw1axTk202.png\", \"deviceTypeId\": \"11\", \"deviceTypeName\": \"香薰机\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa0yAK70fAAAYFizef-M847.png\", \"deviceTypeId\": \"12\", \"deviceTypeName\": \"搅拌机\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/71/Cvtlp1hBEYuAUgPlAAAFeEJdiR4628.png\", \"deviceTypeId\": \"13\", \"deviceTypeName\": \"温控器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/0A/3E/Cvtlhlh9s8mAZcT5AAAQIo_KEE8806.png\", \"deviceTypeId\": \"14\", \"deviceTypeName\": \"照明设备\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/02/27/Cvtlp1h9tBKAepy-AAAGCZsNnXQ362.png\", \"deviceTypeId\": \"15\", \"deviceTypeName\": \"电烤箱\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa2aAFpbHAAAYFizef-M928.png\", \"deviceTypeId\": \"16\", \"deviceTypeName\": \"空气盒子\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa3GAT7kpAAAf2lyl8u0784.png\", \"deviceTypeId\": \"17\", \"deviceTypeName\": \"电风扇\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa3eAAn9dAAAYFizef-M208.png\", \"deviceTypeId\": \"18\", \"deviceTypeName\": \"睡眠盒子\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa3-AVUEVAAAcYBt7NIU686.png\", \"deviceTypeId\": \"19\", \"deviceTypeName\": \"锅煲类\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa4aAHf3MAAAV7LN9DYQ208.png\", \"deviceTypeId\": \"20\", \"deviceTypeName\": \"水杯\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/83/Cvtlhlg_piyAaPX_AAAIBCEE9bM607.png\", \"deviceTypeId\": \"21\", \"deviceTypeName\": \"窗帘\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa5WAAuRxAAAWSw8nx18617.png\", \"deviceTypeId\": \"22\", \"deviceTypeName\": \"开关插座\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa6aAWKavAAAYFizef-M287.png\", \"deviceTypeId\": \"24\", \"deviceTypeName\": \"电子烟\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/0A/3E/Cvtlhlh9tE-AHnr8AAAIRQxz7sY680.png\", \"deviceTypeId\": \"25\", \"deviceTypeName\": \"水设备\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/7C/Cvtlp1bU9DWAT5cGAAAdMaAZm4g918.png\", \"deviceTypeId\": \"26\", \"deviceTypeName\": \"睡眠记录器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa8KAR9H6AAAgwKEe-Ig138.png\", \"deviceTypeId\": \"27\", \"deviceTypeName\": \"音箱\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/6B/Cvtlp1g_pj2ALdfvAAALNtpJV9w434.png\", \"deviceTypeId\": \"28\", \"deviceTypeName\": \"智慧盒子\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa82AAlgaAAAYFizef-M457.png\", \"deviceTypeId\": \"29\", \"deviceTypeName\": \"声音检测器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa9OARQHOAAAYFizef-M394.png\", \"deviceTypeId\": \"30\", \"deviceTypeName\": \"美容笔\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/50/CvtlhlgukluAbmZUAAAG4zsuIUs000.png\", \"deviceTypeId\": \"31\", \"deviceTypeName\": \"肤质检测仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/83/Cvtlhlg_pkqATsahAAAHGvAMW30771.png\", \"deviceTypeId\": \"33\", \"deviceTypeName\": \"被毯\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/50/CvtlhlgukWCAd9y5AAAPCpj7U5A924.png\", \"deviceTypeId\": \"34\", \"deviceTypeName\": \"洁面仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/38/Cvtlp1gukWmAUW7VAAAMP0RD_dE582.png\", \"deviceTypeId\": \"35\", \"deviceTypeName\": \"提拉嫩肤仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/38/Cvtlp1gukXSAcES-AAAG1lKAjIc528.png\", \"deviceTypeId\": \"36\", \"deviceTypeName\": \"补水喷雾仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/50/CvtlhlgukYCAU0GpAAAOzkJU0Mc587.png\", \"deviceTypeId\": \"37\", \"deviceTypeName\": \"彩光美容仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa-CAOa0SAAAYFizef-M599.png\", \"deviceTypeId\": \"38\", \"deviceTypeName\": \"足浴器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa-aAFdAUAAAYFizef-M367.png\", \"deviceTypeId\": \"40\", \"deviceTypeName\": \"酒店托盘\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/6B/CvtlhlbOa-uAMBKSAAAYFizef-M062.png\", \"deviceTypeId\": \"41\", \"deviceTypeName\": \"电饭锅\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/6B/Cvtlp1g_pl2AI7EpAAAIaceeXb0715.png\", \"deviceTypeId\": \"42\", \"deviceTypeName\": \"枕头\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/09/83/Cvtlhlg_pmuAfJJ2AAAIIidXXWA788.png\", \"deviceTypeId\": \"43\", \"deviceTypeName\": \"红外设备\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/06/68/Cvtlp1bOa_2AchblAAAYFizef-M596.png\", \"deviceTypeId\": \"44\", \"deviceTypeName\": \"门禁\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/07/27/Cvtlhlci1ZuAbQ6AAAAKNKKFRPc261.png\", \"deviceTypeId\": \"48\", \"deviceTypeName\": \"食神\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/00/52/Cvtlp1fHxK-AKPPXAAAIC0k0icQ602.png\", \"deviceTypeId\": \"50\", \"deviceTypeName\": \"血压计\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/08/6A/CvtlhlfH0GGAViZfAAAIq1JEuu4834.png\", \"deviceTypeId\": \"51\", \"deviceTypeName\": \"血糖仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/00/52/Cvtlp1fH0HOAXsuGAAAIH6aGfIQ043.png\", \"deviceTypeId\": \"52\", \"deviceTypeName\": \"体温计\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/B0/Cvtlp1hY1-aAfx3gAAAItrEEA58503.png\", \"deviceTypeId\": \"53\", \"deviceTypeName\": \"血氧仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/07/CC/Cvtlp1d-F-6ATeYIAAAKNKKFRPc761.png\", \"deviceTypeId\": \"54\", \"deviceTypeName\": \"血脂仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/08/6A/CvtlhlfH0MWAPxogAAAHm8s99k8725.png\", \"deviceTypeId\": \"55\", \"deviceTypeName\": \"智能秤\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/07/CC/Cvtlp1d-F-mAPShwAAAKNKKFRPc533.png\", \"deviceTypeId\": \"56\", \"deviceTypeName\": \"风速计\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/00/52/Cvtlp1fH0NGACIRIAAAFsU9NvsE702.png\", \"deviceTypeId\": \"65\", \"deviceTypeName\": \"水壶\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/07/CF/Cvtlhld-F-CACCnxAAAKNKKFRPc715.png\", \"deviceTypeId\": \"66\", \"deviceTypeName\": \"身高测量仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/38/Cvtlp1gukZGAdjfGAAAL2PhV7m0785.png\", \"deviceTypeId\": \"69\", \"deviceTypeName\": \"蒸脸器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/04/03/Cvtlp1i9Rc6AFRAKAAAILDVKT8U984.png\", \"deviceTypeId\": \"70\", \"deviceTypeName\": \"环境仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/00/52/Cvtlp1fH0RGAcoYxAAAJCXb-FIQ309.png\", \"deviceTypeId\": \"71\", \"deviceTypeName\": \"健康检测仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/38/Cvtlp1gukaCAB5IQAAAMi7iMRAo431.png\", \"deviceTypeId\": \"73\", \"deviceTypeName\": \"美颜仪\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/12/Cvtlp1ggJO-Af2Q9AAAYFizef-M488.png\", \"deviceTypeId\": \"74\", \"deviceTypeName\": \"路由器\" }, { \"deviceTypeIcon\": \"http://fileserver1.clife.net:8080/group1/M00/01/EC/Cvtlp1hzX1mAYrwnAAAG6p95Diw134.png\", \"deviceTypeId\": \"76\", \"deviceTypeName\": \"可穿戴设备\" }]";
    /**
     * Built in initRecyclerView. Its mDeviceModels list is both what the rows render and what
     * click positions are resolved against, so the two stay in step only while that list is
     * replaced as a whole.
     */
    private CLifeDeviceListAdapter mCLifeDeviceListAdapter;
    /**
     * Holds the most recently created popup. Each category tap replaces it, and the sub-list
     * callbacks dismiss whatever popup this field refers to when they run.
     */
    private CommonPopWindow mPop;
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected int provideContentViewId() {
        // The binder uses findRequiredView, so this layout must contain a view with id
        // recycler_view or binding fails.
        return R.layout.activity_clife_device_list;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared ActivityManager singleton.
        ActivityManager.getInstance().addActivity(this);
        // Must run before initRecyclerView, which calls setLayoutManager on mRecyclerView; until
        // binding, that field is null.
        ButterKnife.bind(this);
        setTitle("分类查找");
        initRecyclerView();

        // Runs after initRecyclerView because the success callback dereferences
        // mCLifeDeviceListAdapter, which only exists once the list is set up.
        initData();

    }

    @Override
    public boolean canBack() {
        return true;
    }

    private void initData() {
        // Created once and captured by the callback below for parsing the response.
        final Gson gson = new Gson();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Results come back only through this callback. Until a success arrives, the list shows
        // whatever the adapter started with.
        HetDeviceListApi.getInstance().getTypeList(new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                Log.d(TAG, "onSuccess: i:" + i + " s:" + s);
                // Code 0 is treated as success. Any other code is only logged, and the current
                // rows stay as they are.
                if (i == 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds DeviceTypeModel objects rather than untyped maps.
                    Type type = new TypeToken<List<DeviceTypeModel>>() {
                    }.getType();
                    // s is expected to be a JSON array of type objects. Gson throws
                    // JsonSyntaxException on malformed text, and nothing here catches it.
                    List<DeviceTypeModel> deviceTypeModels = gson.fromJson(s, type);
                    // Swaps the whole list reference and then redraws every row. The click handler
                    // reads this same field, so a tapped position maps to the row that was drawn.
                    mCLifeDeviceListAdapter.mDeviceModels = deviceTypeModels;
                    mCLifeDeviceListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(int i, String s) {
                Log.d(TAG, "onFailed: i: s:" + s);
                // Shows the server message as a short toast. The "" + s concatenation turns a null
                // message into the text "null" instead of failing.
                Toast.makeText(CLifeDevcieListActivity.this, "" + s, Toast.LENGTH_SHORT).show();
            }
        });


    }


    private void initRecyclerView() {
        // Vertical orientation, not reversed, so index 0 is drawn at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the RecyclerView size itself to its rows when its layout uses
        // wrap_content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCLifeDeviceListAdapter = new CLifeDeviceListAdapter();
        mCLifeDeviceListAdapter.setOnItemClickListener(new AdapterListenerInterface.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mDeviceModels, which holds the list the adapter last
                // rendered after the type-list update.
                DeviceTypeModel deviceTypeModel = mCLifeDeviceListAdapter.mDeviceModels.get(position);
                // The category's numeric id is carried into the popup, which sends it as the id
                // argument of getSubTypeListProduct.
                showSubDevicePopwindow(deviceTypeModel.getDeviceTypeId());
            }
        });

        mRecyclerView.setAdapter(mCLifeDeviceListAdapter);
    }

    private void showSubDevicePopwindow(int id) {
        // Integer division gives half the screen height. For example, a 1920 px screen gives a 960
        // px popup, and 1921 px also gives 960.
        int height = DisplayHelper.getScreenHeight(this) / 2;
        // Builds a full-width popup of fixed height from layout_recycler_view, with background
        // level 0.5, the up/down animation style, and outside touches enabled. Its content is
        // filled in later, through getChildView.
        mPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.layout_recycler_view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.Pop_UpDowm_Anim)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                        final Gson gson = new Gson();
                        // A new request is sent each time the popup content is built. The popup
                        // stays empty until the callback fills it.
                        HetDeviceListApi.getInstance().getSubTypeListProduct(new IHetCallback() {
                            @Override
                            public void onSuccess(int i, String s) {
                                // Only code 0 fills the list. Any other success code leaves the
                                // popup open and empty until the user touches outside it.
                                if (i == 0) {
                                    Type type = new TypeToken<List<DeviceSubModel>>() {}.getType();
                                    List<DeviceSubModel> deviceSubModels =gson.fromJson(s,type);
                                    // The layout manager is set only here, on success, together
                                    // with the adapter.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(CLifeDevcieListActivity.this,LinearLayoutManager.VERTICAL,false));
                                    final CLifeSubDeviceAdapter deviceListAdapter = new CLifeSubDeviceAdapter();
                                    // The data is assigned before setAdapter, so the first layout
                                    // pass already sees the rows.
                                    deviceListAdapter.mDeviceSubModels = deviceSubModels;
                                    deviceListAdapter.setOnItemClickListener(new AdapterListenerInterface.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // The position indexes the same mDeviceSubModels list
                                            // that this adapter was given above.
                                            DeviceSubModel deviceSubModel = deviceListAdapter.mDeviceSubModels.get(position);
                                            // The module type selects the bind flow. A value other
                                            // than 1 or 2 starts no screen, but the popup is still
                                            // dismissed below.
                                            int moduleType = deviceSubModel.getModuleType();
                                            // 1：WiFi 绑定，2：蓝牙扫描绑定
                                            if (moduleType == 1) {
                                                // The Wi-Fi flow receives the full product bean
                                                // built by subModelToProductModel, plus the
                                                // product's guide URL.
                                                CLifeWifiBindActivity.start(CLifeDevcieListActivity.this,
                                                        subModelToProductModel(deviceSubModel),
                                                        deviceSubModel.getGuideUrl());
                                            } else if(moduleType == 2){
                                                // The BLE flow receives only the guide URL, the
                                                // product id turned into a string by "" +
                                                // concatenation (for example, 1234 becomes "1234"),
                                                // and the product name.
                                                CLifeBleScanActivity.start(CLifeDevcieListActivity.this,deviceSubModel.getGuideUrl(),""+ deviceSubModel.getProductId() ,deviceSubModel.getProductName());

                                            }

                                            // Runs whichever branch was taken, so every product
                                            // tap closes the popup.
                                            mPop.dismiss();
                                        }
                                    });
                                    // Attaching the adapter here is what makes the product rows
                                    // appear in the popup.
                                    recyclerView.setAdapter(deviceListAdapter);


                                }

                            }

                            @Override
                            public void onFailed(int i, String s) {
                                // A failed product request closes the popup without any message,
                                // unlike the category request, which shows a toast.
                                mPop.dismiss();
                            }
                        },id);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchors the popup to the bottom of the window that holds mRecyclerView, with no x or y
        // offset.
        mPop.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Copies the product fields one by one into a fresh DeviceProductBean for the Wi-Fi bind
     * screen. The module type becomes the bean's bind type, and the radiocast name becomes its
     * RadioCastName.
     */
    private DeviceProductBean subModelToProductModel(DeviceSubModel deviceSubModel) {
        DeviceProductBean deviceProductBean = new DeviceProductBean();
        deviceProductBean.setDeviceTypeId(deviceSubModel.getDeviceTypeId());
        deviceProductBean.setDeviceSubtypeId(deviceSubModel.getDeviceSubtypeId());
        deviceProductBean.setProductId(deviceSubModel.getProductId());
        deviceProductBean.setBindType(deviceSubModel.getModuleType());
        deviceProductBean.setModuleId(deviceSubModel.getModuleId());
        deviceProductBean.setProductName(deviceSubModel.getProductName());
        deviceProductBean.setRadioCastName(deviceSubModel.getRadiocastName());
        deviceProductBean.setBindType(deviceSubModel.getModuleType());
        return deviceProductBean;
    }
}
