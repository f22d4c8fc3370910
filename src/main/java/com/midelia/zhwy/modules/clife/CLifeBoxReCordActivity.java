/*
 * Shows a paged list of the box's daily records for one device and opens a detail screen when a
 * row is tapped. onCreate reads the access token and the device from the intent, then initData
 * sets up the refresh layout, the list and the row click handling. Pull-to-refresh resets page to
 * 1 and load-more increments it, and both call loadData. loadData's callback appends to mlist,
 * which the adapter displays. The fields page, mlist and mAdapter are shared between the refresh
 * listener and the request callback.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.open.lib.api.HetHttpApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.calsalio.ui.sdk.avloading.EmptyView;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.BoxRecordListBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.util.TimeFormatUtil;
import com.midelia.zhwy.widget.YEHeaderView;
import com.lovejjfg.powerrefresh.OnRefreshListener;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CLifeBoxReCordActivity extends BaseActivity {
    private static final String TAG = "CLifeBoxReCordActivity";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rv_record)
    RecyclerView mRvRecord;
    @Bind(R.id.refresh_layout)
    PowerRefreshLayout mRefreshLayout;

    /**
     * Created in initData, so loadData may only run after initData has finished.
     */
    private BoxRecordListAdapter mAdapter;
    /**
     * Holds every row loaded so far across pages; it is cleared only when page 1 arrives.
     */
    private List<BoxRecordListBean.DataListBean> mlist = new ArrayList<>();
    private BoxRecordListBean mBean;

    /**
     * 1-based page index sent as pageIndex; refresh sets it back to 1 and each load-more adds one.
     */
    private int page = 1;
    /**
     * Rows asked for per request; for example, the second load-more after a refresh sends
     * pageIndex 3 with pageRows 14.
     */
    private int pageSize = 14;
    private String asseToken = "";
    /**
     * Stays empty when the intent carries no device model, and is then sent empty in each request
     * and passed on to the detail screen.
     */
    private String deviceId = "";
    private DeviceModel mDeviceModel;
    /**
     * The device travels as a Serializable extra under the key "deviceModel", which onCreate reads
     * back.
     */
    public static void start(Context context,DeviceModel deviceModel) {
        Intent intent = new Intent(context,CLifeBoxReCordActivity.class);
        intent.putExtra("deviceModel",deviceModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.lay_clife_boxrecord);
        ButterKnife.bind(this);
        // The access token sent with each page request is taken from the auth model; if that
        // string is empty, asseToken stays empty.
        AuthModel authModel = TokenManager.getInstance().getAuthModel();
        String s = authModel != null ? authModel.getAccessToken() : null;
        if (!TextUtils.isEmpty(s)) {
            asseToken = s;
        }
        mIvBack.setOnClickListener(view -> finish());
        // A missing extra leaves mDeviceModel null and deviceId empty rather than failing.
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        if (mDeviceModel!=null){
            deviceId = mDeviceModel.getDeviceId();
        }
        // Runs last so that the token and deviceId are set before the refresh listener can request
        // a page.
        initData();
    }

    /**
     * The page parameter shadows the field, so the callback compares against the page number this
     * request was made with, not the field's current value.
     */
    private void loadData(int page) {
        // The timestamp is sent in seconds, not milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;
        // A TreeMap keeps the parameters sorted by key name.
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("accessToken", asseToken);
        params.put("appId", "YOUR_CLIFE_APP_ID");
        params.put("deviceId", deviceId);
        params.put("pageIndex", page);
        params.put("pageRows", pageSize);
        params.put("timestamp", timestamp);
        HetHttpApi.getInstance().hetGet("v1/app/clife/wisdomBox/dayDataPageList", params, new IHetCallback() {
            @Override
            public void onSuccess(int i, String responseInfo) {
                Log.d(TAG, "onSuccess: code" + i + "==msg" + responseInfo);
                // Only code 0 is handled; any other code in onSuccess leaves the list and adapter
                // untouched.
                if (i == 0) {
                    mBean = Beans.str2Bean(responseInfo, BoxRecordListBean.class);
                    // the first page replaces what was loaded before
                    if (page == 1) {
                        mlist.clear();
                    }
                    // A page with rows is appended and the adapter gets the whole accumulated list
                    // again.
                    if (mBean.getDataList() != null && !mBean.getDataList().isEmpty()) {
                        mlist.addAll(mBean.getDataList());
                        mAdapter.setNewData(mlist);
                    } else {
                        // An empty page means there are no records at all when nothing is held
                        // yet; otherwise it marks the end of the data and only shows a "no more"
                        // toast.
                        if (mlist.size() == 0) {
                            mAdapter.setEmptyView(new EmptyView(CLifeBoxReCordActivity.this));
                        } else {
                            Toast.makeText(CLifeBoxReCordActivity.this, "没有更多了！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int i, String responseInfo) {
                // Any failure sets the empty view, whatever page was being requested.
                mAdapter.setEmptyView(new EmptyView(CLifeBoxReCordActivity.this));
                Log.d(TAG, "onFailed: code" + i + "==msg" + responseInfo);
            }
        });
    }

    /**
     * This method issues no request itself; loadData is reached only through the refresh listener
     * below.
     */
    private void initData() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh: 下拉刷新啦");
                page = 1;
                loadData(page);
                // The indicator is stopped as soon as the request is issued, not when its response
                // arrives.
                mRefreshLayout.stopRefresh(true);
            }

            @Override
            public void onLoadMore() {
                Log.d(TAG, "onLoadMore: 加载更多啦");
                // page only grows here; it returns to 1 only through onRefresh.
                page++;
                loadData(page);
                mRefreshLayout.stopLoadMore(true);
            }
        });
        YEHeaderView headerView = new YEHeaderView(this, R.color.text_gray);
        YEHeaderView footView = new YEHeaderView(this, R.color.text_gray);
        mRefreshLayout.addHeader(headerView);
        mRefreshLayout.addFooter(footView);
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setAutoRefresh(true);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created over mlist, the same list that loadData fills and then passes to
        // setNewData.
        mAdapter = new BoxRecordListAdapter(R.layout.item_clife_boxrecord, mlist);
        mRvRecord.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data at the clicked position, and its
                // level and dataTime are passed with deviceId to the detail screen.
                BoxRecordListBean.DataListBean item = (BoxRecordListBean.DataListBean) adapter.getData().get(position);
                CLifeBoxReCordDetailActivity.enter(CLifeBoxReCordActivity.this,item.getLevel(),item.getDataTime(),deviceId);
            }
        });
    }

    /**
     * Binds one day's record to a row. Only the rl_container child is registered for clicks, so
     * only taps on it reach the listener set in initData.
     */
    private class BoxRecordListAdapter extends BaseQuickAdapter<BoxRecordListBean.DataListBean,BaseViewHolder>{

        public BoxRecordListAdapter(@LayoutRes int layoutResId, @Nullable List<BoxRecordListBean.DataListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BoxRecordListBean.DataListBean item) {
            // A dataTime in yyyy-MM-dd form is shown as month and day only (MM-dd).
            String time = TimeFormatUtil.changeTimeFormat(item.getDataTime(), "yyyy-MM-dd", "MM-dd");
            helper.setText(R.id.tv_level,item.getLevel()).setText(R.id.tv_time,time);
            helper.addOnClickListener(R.id.rl_container);
        }
    }
}
