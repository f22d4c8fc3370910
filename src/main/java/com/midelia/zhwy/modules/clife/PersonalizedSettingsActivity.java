/*
 * Shows a scene-settings list built from ten fixed placeholder strings, with a divider between
 * rows. The adapter binds no row content. It only registers two child views per row as clickable.
 * A tap on either child view shows a toast saying customization is not available in this version,
 * whichever row was tapped.
 */
package com.midelia.zhwy.modules.clife;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.midelia.zhwy.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PersonalizedSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(PersonalizedSettingsActivity.this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_personalized_settings);
        initView();
    }

    private void initView() {
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.setTitleBarName("场景设置");
        titlebar.setTitleBarBackground(ContextCompat.getColor(this, R.color.setting_title));
        RecyclerView rvSetting = (RecyclerView) findViewById(R.id.rv_setting);
        rvSetting.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSetting.setItemAnimator(new DefaultItemAnimator());
        // The divider is drawn between rows in the vertical list, with 30 passed as its size
        // argument and a light gray color.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, 30, ContextCompat.getColor(this, R.color.gray_d0));
        rvSetting.addItemDecoration(recycleViewDivider);
        // The strings "test-0" to "test-9" only set how many rows appear, ten in all, because
        // convert never writes the item text into the row.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("test-" + i);
        }
        SettingAdapter settingAdapter = new SettingAdapter(R.layout.item_setting, data);
        rvSetting.setAdapter(settingAdapter);
        // BaseQuickAdapter calls this only for child views registered through addOnClickListener
        // in convert. The adapter, view and position arguments are ignored, so every tap gives the
        // same toast.
        settingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Toast.makeText(PersonalizedSettingsActivity.this, "本版本暂不支持自定义，敬请期待", Toast.LENGTH_SHORT).show();
        });
    }

    private class SettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SettingAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Registering tv_txt_2 and iv_more is what routes their clicks to the item-child
            // listener set in initView; taps elsewhere on the row do nothing.
            helper.addOnClickListener(R.id.tv_txt_2)
                    .addOnClickListener(R.id.iv_more);
        }
    }
}
