/*
 * Shows a scene log screen built from twenty locally generated sample entries, with
 * pull-to-refresh. initData fills the list before SceneLogAdapter is built, and the adapter
 * chooses between two row layouts by each entry's item type. Header rows show a time and a scene
 * start or end message. Device rows show a device icon and setting texts. A refresh loads nothing:
 * it only keeps the spinner visible for two seconds.
 */
package com.midelia.zhwy.modules.clife;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.SceneLogBean;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

import java.util.ArrayList;
import java.util.List;

public class SceneLogActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener {

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView rvSceneLog;
    private TextView tvLogTime;
    private List<SceneLogBean> data;
    /**
     * Set while a delayed reset is pending, so that repeated pulls during those two seconds do not
     * queue more Runnables.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(SceneLogActivity.this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_scene_log);
        initView();
    }

    private void initView() {
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.setTitleBarName("场景日志");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title_2));
        rvSceneLog = (RecyclerView) findViewById(R.id.rv_scene_log);
        tvLogTime = (TextView) findViewById(R.id.tv_log_time);
        rvSceneLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSceneLog.setItemAnimator(new DefaultItemAnimator());
        // Each row gets 25 pixels above and below it, so two adjacent rows sit 50 pixels apart.
        // The footer gets the same spacing.
        SceneItemDecoration itemDecoration = new SceneItemDecoration(25);
        rvSceneLog.addItemDecoration(itemDecoration);
        // Must run before the adapter is built, because the data list is passed into the adapter's
        // constructor.
        initData();
        SceneLogAdapter logAdapter = new SceneLogAdapter(data);
        rvSceneLog.setAdapter(logAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.scene_footer_view, null);
        logAdapter.addFooterView(footerView);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mSwipeLayout.setColorSchemeResources(R.color.purple_26);
        // Sets the pull distance needed to trigger onRefresh to 300.
        mSwipeLayout.setDistanceToTriggerSync(300);
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeLayout.setOnRefreshListener(this);

    }

    private void initData() {
        data = new ArrayList<>();
        // Device rows pick their type by index modulo 6, so the six names cycle through the
        // generated rows.
        String[] type = {"SLEEP_DETECTOR", "AROMATHERAPY_MACHINE", "SMART_LIGHTS", "WISDOM_BOX", "SMART_CURTAINS", "HUMIDIFIER",};
        // Indices 0, 4, 8, 12 and 16 become header rows, with times alternating 11:40 and 12:42.
        // The other 15 indices become device rows. For example, i=1 gives type index 1,
        // AROMATHERAPY_MACHINE, with the "off" texts and 12:42, and i=2 gives SMART_LIGHTS with
        // the "on" texts and 11:40.
        for (int i = 0; i < 20; i++) {
            if (i == 0) {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_2);
                item.setTime("11:40");
                data.add(item);
            } else if (i == 4) {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_2);
                item.setTime("12:42");
                data.add(item);
            } else if (i == 8) {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_2);
                item.setTime("11:40");
                data.add(item);
            } else if (i == 12) {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_2);
                item.setTime("12:42");
                data.add(item);
            } else if (i == 16) {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_2);
                item.setTime("11:40");
                data.add(item);
            } else {
                SceneLogBean item = new SceneLogBean(SceneLogAdapter.TYPE_3);
                item.setOpen(i % 2 == 0);
                item.setTime(i % 2 == 0 ? "11:40" : "12:42");
                item.setDeviceType(type[i % 6]);
                // This text form is what convert reads back through getOpen for device rows that
                // are not aromatherapy machines.
                item.setOpen(i % 2 == 0 ? "开关调为开机" : "开关调为关机");
                item.setBrightness(i % 2 == 0 ? "亮度调为50%" : "亮度调为0%");
                item.setAtomization(i % 2 == 0 ? "雾化调为开启" : "雾化调为关闭");
                data.add(item);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            // The Handler is created on the UI thread that delivers onRefresh, so the reset runs
            // there after 2000 ms. It stops the spinner and clears the flag without changing the
            // list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }, 2000);
        }
    }

    private class SceneItemDecoration extends RecyclerView.ItemDecoration {

        int space;

        SceneItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    private class SceneLogAdapter extends BaseMultiItemQuickAdapter<SceneLogBean, BaseViewHolder> {
        /**
         * The values 1 and 2 are the item types each SceneLogBean is constructed with in initData.
         * addItemType maps them to the two layouts, so they must stay in step.
         */
        private static final int TYPE_2 = 1;
        private static final int TYPE_3 = 2;

        SceneLogAdapter(List<SceneLogBean> data) {
            super(data);
            addItemType(TYPE_2, R.layout.item_view_scene_log_1);
            addItemType(TYPE_3, R.layout.item_view_scene_log_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, SceneLogBean item) {
            // Header rows show the time and a start or end message chosen by isOpen. Device rows
            // show the icon and the brightness text, and their second line is the atomization text
            // for aromatherapy machines and the on/off text for every other type.
            switch (helper.getItemViewType()) {
                case TYPE_2:
                    helper.setText(R.id.tv_log_time, item.getTime());
                    if (item.isOpen()) {
                        helper.setText(R.id.tv_log_desc, "场景开启");
                    } else {
                        helper.setText(R.id.tv_log_desc, "场景结束");
                    }
                    break;
                case TYPE_3:
                    setDeviceIcon(helper, item.getDeviceType(), R.id.iv_device_icon);
                    helper.setText(R.id.tv_desc_1, item.getBrightness());
                    if ("AROMATHERAPY_MACHINE".equals(item.getDeviceType())) {
                        helper.setText(R.id.tv_desc_2, item.getAtomization());
                    } else {
                        helper.setText(R.id.tv_desc_2, item.getOpen());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Maps a device type string to a drawable on the given view. A type not listed leaves the
         * view's current image unchanged.
         */
        private void setDeviceIcon(BaseViewHolder helper, String type, int id) {
            switch (type) {
                case "AROMATHERAPY_MACHINE":
                    helper.setImageResource(id, R.drawable.ic_aromatherapy_machine_2);
                    break;
                case "SMART_LIGHTS":
                    helper.setImageResource(id, R.drawable.ic_smart_lights);
                    break;
                case "WISDOM_BOX":
                    helper.setImageResource(id, R.drawable.ic_wisdom_box);
                    break;
                case "SMART_CURTAINS":
                    helper.setImageResource(id, R.drawable.ic_sleep_detector);
                    break;
                case "SLEEP_DETECTOR":
                    helper.setImageResource(id, R.drawable.ic_sleep_detector);
                    break;
                case "HUMIDIFIER":
                    helper.setImageResource(id, R.drawable.ic_humidifier);
                    break;
                default:
                    break;
            }
        }

    }
}
