/*
 * Lets the user pick a background track from a fixed in-memory list and returns the choice to the
 * caller. onCreate binds the views, builds the adapter, fills the list and then maps the incoming
 * name to a row. seletorPosition is the single selection shared by the click listener, the row
 * renderer and the back handler. The back handler puts the selected row's name and URL into the
 * result.
 */
package com.midelia.zhwy.modules.morningcall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.vo.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class BgMusicListActivity extends ToolbarActivity {

    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private static final String TAG = "BgMusicListActivity";
    private MusicListAdapter mAdapter;
    /**
     * Index into mMusicBeanList of the checked row. It stays at 0, the first (silent) entry, when
     * no name was passed or none matches.
     */
    private int seletorPosition = 0;
    private List<MusicBean> mMusicBeanList = new ArrayList<>();
    /**
     * Name received under "MusicNameKey". It is null when the extra is absent, and setSelection
     * treats that the same as empty.
     */
    String selectorName = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sceneslist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Setup only runs with an intent. The order matters because setSelection notifies the
        // adapter created in initView and relies on loadData having filled the rows.
        if (intent != null) {
            selectorName = intent.getStringExtra("MusicNameKey");
            initView();
            loadData();
            setSelection(selectorName);
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    private void initView() {
        setTitle("背景音乐");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MusicListAdapter(R.layout.item_sceneslist,mMusicBeanList );
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All rows are re-rendered only when the tapped row differs, so the old checkbox
                // is cleared and the new one set in one pass.
                if (seletorPosition != position) {
                    seletorPosition = position;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void loadData() {
        // Row order must match the indexes used in setSelection. The first entry has an empty URL.
        mMusicBeanList.add(new MusicBean("静音",""));
        mMusicBeanList.add(new MusicBean("轻音乐&欧美经典英文歌曲-雪花的快乐","http://media.example/music/morningcall/%E8%BD%BB%E9%9F%B3%E4%B9%90%26%E6%AC%A7%E7%BE%8E%E7%BB%8F%E5%85%B8%E8%8B%B1%E6%96%87%E6%AD%8C%E6%9B%B2-%E9%9B%AA%E8%8A%B1%E7%9A%84%E5%BF%AB%E4%B9%90.mp3"));
        mMusicBeanList.add(new MusicBean("轻音乐-大自然音乐 宁静", "http://media.example/music/morningcall/%E8%BD%BB%E9%9F%B3%E4%B9%90-%E5%A4%A7%E8%87%AA%E7%84%B6%E9%9F%B3%E4%B9%90%20%E5%AE%81%E9%9D%99.mp3"));
        mMusicBeanList.add(new MusicBean("轻音乐-恋人小夜曲","http://media.example/music/morningcall/%E8%BD%BB%E9%9F%B3%E4%B9%90-%E6%81%8B%E4%BA%BA%E5%B0%8F%E5%A4%9C%E6%9B%B2.mp3"));
        mMusicBeanList.add(new MusicBean("轻音乐-月光曲","http://media.example/music/morningcall/%E8%BD%BB%E9%9F%B3%E4%B9%90-%E6%9C%88%E5%85%89%E6%9B%B2.mp3"));
    }

    private void setSelection(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Log.d(TAG, "setSelection: "+name);
        // Names are matched by substring in this order, so the first fragment found wins. A name
        // that matches none keeps the current position.
        if (name.contains("静音")) {
            seletorPosition = 0;
        } else if (name.contains("雪花的快乐")) {
            seletorPosition = 1;
        } else if (name.contains("大自然音乐")) {
            seletorPosition = 2;
        } else if (name.contains("恋人小夜曲")) {
            seletorPosition = 3;
        } else if (name.contains("月光曲")) {
            seletorPosition = 4;
        }
        Log.d(TAG, "setSelection: "+seletorPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // With an empty list the back press is consumed and the screen stays open, because there
        // is no row to report.
        if (mMusicBeanList == null || mMusicBeanList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        // Both extras come from the selected row. For example, position 0 returns the first
        // entry's name with an empty URL.
        intent.putExtra("MusicName", mMusicBeanList.get(seletorPosition).getMusicName());
        intent.putExtra("MusicUrl", mMusicBeanList.get(seletorPosition).getMusicUrl());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private class MusicListAdapter extends BaseQuickAdapter<MusicBean,BaseViewHolder> {

        public MusicListAdapter(@LayoutRes int layoutResId, @Nullable List<MusicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicBean item) {
            // Clicks on this child view go to the item child click listener set in initView.
            helper.addOnClickListener(R.id.onClick);
            // Each bind decides the checked state and text colour from seletorPosition again, so
            // recycled views never keep a stale highlight.
            if (helper.getPosition() == seletorPosition) {
                helper.setChecked(R.id.cb_item, true);
                helper.setTextColor(R.id.tv_scenesNeme, getResources().getColor(R.color.text1));
            } else {
                helper.setChecked(R.id.cb_item, false);
                helper.setTextColor(R.id.tv_scenesNeme, getResources().getColor(R.color.text));
            }
            helper.setText(R.id.tv_scenesNeme,item.getMusicName());
        }
    }
}
