/*
 * Lets the user pick a city and returns it to the caller that opened the screen with enter. The
 * city names come from a bundled province JSON file, flattened into one list, or from a JSON array
 * cached in preferences after the first run. initDatas wraps the names in CityBean objects and
 * gives one shared list to the adapter, the IndexBar and the sticky-header decoration. A tap on a
 * city row, a tap on the header's city, or a successful location lookup all end in cityCallBack,
 * which sets RESULT_OK with a "city" extra and finishes.
 */
package com.midelia.zhwy.modules.clife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.utils.GsonUtil;
import com.selrorel.lib.bdlocation.BdLocationHelper;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.CityBean;
import com.midelia.zhwy.modules.clife.bean.JsonBean;
import com.midelia.zhwy.modules.clife.bean.JsonFileReader;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.midelia.zhwy.widget.HeaderCitySelect;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 城市选择
 */
public class CitySelectActivity extends BaseActivity {
    private static final String TAG = "CitySelectActivity";
    /**
     * The caller matches this code in onActivityResult and reads the "city" extra.
     */
    public static final int REQUEST_CODE = 100;
    private CitySelectAdapter citySelectAdapter;
    private HeaderCitySelect header;
    @Bind(R.id.title_bar)
    ClifeTitlebar titlebar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private LinearLayoutManager mManager;
    //悬停Item
    private SuspensionDecoration mDecoration;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private List<CityBean> mDatas;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void enter(Context context, String nowCity) {
        Intent intent = new Intent(context, CitySelectActivity.class);
        intent.putExtra("nowCity", nowCity);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        String nowCity = getIntent().getStringExtra("nowCity");
        //初始化标题栏
        titlebar.isSettingVisible(false);
        titlebar.isMorePage(false);
        titlebar.setTitleBarName("选择城市");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_6));
        // The manager is kept in a field because the IndexBar scrolls the list through it.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        citySelectAdapter = new CitySelectAdapter(R.layout.item_city);
        mRv.setAdapter(citySelectAdapter);
        header = new HeaderCitySelect(this);
        header.setNowCity(nowCity);
        header.setOnCityLocationCallBack(onCityLocationCallBack);
        // The header takes adapter position 0, which is why the decoration and the IndexBar are
        // both told about one header view.
        citySelectAdapter.addHeaderView(header);
        // mDatas is still null here; initDatas later hands the real list to the decoration through
        // setmDatas.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(1));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //使用indexBar
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // On the first run the cache is empty, so the asset is parsed and its names are stored
        // under "cityJson". Later runs read the cached names back instead. The cache is not
        // refreshed anywhere in this class.
        String cityJson = PreferencesProvider.getCacheStr("cityJson", "");
        List<String> data;
        if (TextUtils.isEmpty(cityJson)) {
            data = getCityData();
            PreferencesProvider.setCacheStr("cityJson", GsonUtil.getInstance().toJson(data));
            initDatas(data);
        } else {
            // The anonymous TypeToken subclass keeps the generic List<String> type so Gson can
            // build a typed list.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            data = GsonUtil.getInstance().toObject(cityJson, type);
            Log.i(TAG, "data.size: " + data.size());
            initDatas(data);
        }
        citySelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which is the same mDatas list
                // built in initDatas.
                String city = ((CityBean) adapter.getData().get(position)).getCity();
                Log.i(TAG, "onItemChildClick: " + city);
                cityCallBack(city);
            }
        });
    }

    /**
     * onCityLocation handles a tap on the header's shown city. onLocate starts a one-shot location
     * lookup whose city is sent back the same way.
     */
    private HeaderCitySelect.OnCityLocationCallBack onCityLocationCallBack = new HeaderCitySelect.OnCityLocationCallBack() {
        @Override
        public void onCityLocation(String city) {
            Log.i(TAG, "定位回调: " + city);
            cityCallBack(city);
        }

        @Override
        public void onLocate() {
            BdLocationHelper mLocationHelper = BdLocationHelper.getInstance(CitySelectActivity.this);
            mLocationHelper.setOnceScan();
            mLocationHelper.getLocation(new BdLocationHelper.OnLocationCallback() {
                @Override
                public void onReceiveLocation(LocationClient locationClient, BDLocation bdLocation) {
                    // The client is stopped first so that a one-shot scan reports no further
                    // fixes.
                    locationClient.stop();
                    String city = bdLocation.getCity();
                    Log.i(TAG, "city: " + city + ",city2: " + bdLocation.getAddress().city + ",address: " + bdLocation.getAddrStr());
                    // The header update and finish are posted to the UI thread, because they touch
                    // views and the activity from the location callback.
                    runOnUiThread(() -> {
                        header.setNowCity(city);
                        cityCallBack(city);
                    });

                }

                @Override
                public void onFailLocation(LocationClient locationClient) {
                    Log.i(TAG, "onFailLocation: ");
                    Toast.makeText(CitySelectActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    locationClient.stop();
                }
            });
        }
    };

    /**
     * Any city string is accepted here, including null if location returned no city name.
     */
    private void cityCallBack(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The same list instance goes to the IndexBar, the adapter and the decoration, so all three
     * agree on positions. The header count of 1 shifts each index by one row.
     */
    private void initDatas(List<String> data) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(data.get(i));
            mDatas.add(cityBean);
        }
        //设置数据
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .setHeaderViewCount(1)
                .invalidate();
        citySelectAdapter.setNewData(mDatas);
        mDecoration.setmDatas(mDatas);
    }

    private class CitySelectAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

        CitySelectAdapter(int layoutResId) {
            super(layoutResId);
        }

        CitySelectAdapter(int layoutResId, @Nullable List<CityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            helper.setText(R.id.tvCity, item.getCity());
            // This registers the row's content view as a child-click target; without it the
            // listener set in initView never fires.
            helper.addOnClickListener(R.id.content);
        }
    }

    /**
     * Flattens provinces into their cities in file order. For example, two provinces with 2 and 3
     * cities give 5 names, and the province names themselves are not added.
     */
    private List<String> getCityData() {
        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<String> cityList = new ArrayList<>();//城市的数据


        //遍历省份
        for (int i = 0; i < jsonBean.size(); i++) {
            //遍历该省份的所有城市
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
            }
        }
        for (String s : cityList) {
            Log.i(TAG, "getCityData: " + s);
        }
        return cityList;
    }

    /**
     * Any exception from a malformed string or element is caught, and the entries parsed before it
     * are returned. The result can therefore be partial or empty.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for a non-object element, so calling toString on it
                // throws and ends the loop through the catch.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
