/*
 * Shows a fixed screen of five sleep-stage groups, each a title row followed by two device rows.
 * onCreate tints the status bar, sets the layout and calls initView, which configures the title
 * bar and a vertical RecyclerView, fills the shared data list through initData, then binds that
 * list with the nested sectioned adapter and adds a header view above it.
 */
package com.midelia.zhwy.modules.clife;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.bean.AboutSceneBean;
import com.midelia.zhwy.modules.clife.bean.AboutSceneSection;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;

import java.util.ArrayList;
import java.util.List;

public class AboutSceneActivity extends BaseActivity {

    private List<AboutSceneSection> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar with the clife_titile_bg color so it matches the title bar.
        StatusBarUtil.setColor(this,
                ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_about_scene);
        initView();
    }

    private void initView() {
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(true);
        titlebar.setTitleBarName("关于场景");
        RecyclerView rvAbout = (RecyclerView) findViewById(R.id.rv_about);
        rvAbout.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rvAbout.setItemAnimator(new DefaultItemAnimator());
        // The list must exist before initData appends to it, and the adapter is then given this
        // same list.
        data = new ArrayList<>();
        initData();
        // The first layout is used for scene rows and the second for section title rows, matching
        // the constructor's parameter order.
        AboutSceneAdapter aboutSceneAdapter = new AboutSceneAdapter(R.layout.about_scene_item_2,
                R.layout.about_scene_item_1, data);
        rvAbout.setAdapter(aboutSceneAdapter);
        // The header view becomes the first row, shifting every later layout position by one,
        // which changes the parity check in convert.
        aboutSceneAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.about_scene_header,
                null));
    }

    // 每三项为一组：一个分组标题加两个场景条目
    private void initData() {
        // Indices 0, 3, 6, 9 and 12 become titles and all others empty scene rows, giving 15
        // entries: indices 1 and 2 fall under the first title, 13 and 14 under the last.
        for (int i = 0; i < 15; i++) {
            if (i == 0) {
                AboutSceneSection sceneSection = new AboutSceneSection(true, "上床状态");
                data.add(sceneSection);
            } else if (i == 3) {
                AboutSceneSection sceneSection = new AboutSceneSection(true, "入睡状态");
                data.add(sceneSection);
            } else if (i == 6) {
                AboutSceneSection sceneSection = new AboutSceneSection(true, "夜起状态");
                data.add(sceneSection);
            } else if (i == 9) {
                AboutSceneSection sceneSection = new AboutSceneSection(true, "回床状态");
                data.add(sceneSection);
            } else if (i == 12) {
                AboutSceneSection sceneSection = new AboutSceneSection(true, "起床状态");
                data.add(sceneSection);
            } else {
                // The bean keeps its defaults; convert reads none of its fields, so a row's look
                // comes only from its position.
                AboutSceneBean bean = new AboutSceneBean();
                AboutSceneSection sceneSection = new AboutSceneSection(bean);
                data.add(sceneSection);
            }
        }
    }

    /**
     * Rows built from a section with the header flag are bound by convertHead, all others by
     * convert.
     */
    private class AboutSceneAdapter extends BaseSectionQuickAdapter<AboutSceneSection, BaseViewHolder> {
        AboutSceneAdapter(int layoutResId, int sectionHeadResId, List<AboutSceneSection> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, AboutSceneSection item) {
            // Shows the title string given to the AboutSceneSection header constructor in
            // initData.
            helper.setText(R.id.tv_section_head, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, AboutSceneSection item) {
            AboutSceneBean t = item.t;
            // Even positions get the sleep detector icon and first light block, odd ones the smart
            // light icon and second block. With the header view at 0 and the first title at 1, the
            // first group's rows sit at 2 and 3 and the second group's at 5 and 6, so the icon
            // order flips between groups.
            if (helper.getLayoutPosition() % 2 == 0) {
                helper.setImageResource(R.id.iv_device_icon, R.drawable.ic_sleep_detector);
                helper.setVisible(R.id.lin_light_1, true);
                helper.setVisible(R.id.lin_light_2, false);
            } else {
                helper.setImageResource(R.id.iv_device_icon, R.drawable.ic_smart_lights_2);
                helper.setVisible(R.id.lin_light_1, false);
                helper.setVisible(R.id.lin_light_2, true);
            }
        }
    }
}
