/*
 * Shows the current house's scenes as a single-choice list and returns the chosen one to the
 * caller. On creation it reads a preselected scene name from the intent and sets up the adapter.
 * It then resolves the house's family id and uses it to load the scenes. The index in
 * seletorPosition is shared by the adapter's checkbox rendering, the row click handler and the
 * back handler, which puts the selected scene's name and id into the result.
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
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.selrorel.lib.restapi.vo.tvbox.SceneVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 情景列表
 */
@Deprecated
public class ScenesListActivity extends ToolbarActivity {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    /**
     * Starts as the same list instance handed to the adapter in initView, and is replaced by the
     * server's list once scenes load.
     */
    private List<SceneVo> mSceneVoList = new ArrayList<>();
    private SceneAdapter mAdapter;
    /**
     * Index into mSceneVoList of the checked row. It defaults to 0, so the first scene is returned
     * on back if the user picks nothing.
     */
    private int seletorPosition = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sceneslist;
    }

    String familyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which the isEmpty check in loadScene treats the same as
            // no preselection.
            selectorName = intent.getStringExtra("ScenesKey");
            initView();
            loadData();
        }
    }

    /**
     * Requires the stored user to have a house with both a house number and a project id.
     * Otherwise nothing loads and the list keeps its empty view.
     */
    private void loadData() {
        UserHouseVo userHouseVo = PreferencesProvider.getUserInfo().getUserHouseVo();
        if (userHouseVo == null || TextUtils.isEmpty(userHouseVo.getHouseNum()) || TextUtils.isEmpty(userHouseVo.getProjectId())) {
            return;
        }
        if ("gswl".equals("yyb")) {
            familyId = ApiKey.familyId;
            loadScene(familyId);
        } else {
            // Fetches the family for the house on an IO thread and handles the reply on the main
            // thread. Only a successful reply with data continues to loadScene; errors are only
            // printed.
            SelrorelFactory.getsTvboxApiSingleton().loadFamily(userHouseVo.getHouseNum(), userHouseVo.getProjectId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                familyId = result.getData().getId();
                                loadScene(familyId);
                            }
                        }
                    }, err -> ThrowableExtension.printStackTrace(err));
        }
    }

    private void loadScene(String familyId) {
        SelrorelFactory.getsTvboxApiSingleton().loadScenes4Family(familyId, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A failed or empty reply leaves the current list and selection untouched.
                    if (data.isSuccess()) {
                        if (data.getDataList().size() > 0) {
                            mSceneVoList = data.getDataList();
                            mAdapter.setNewData(mSceneVoList);
                            if (!TextUtils.isEmpty(selectorName)) {
                                // Scans every scene without stopping, so if several share the
                                // preselected name, the last one becomes selected. With no match,
                                // the selection stays where it was.
                                for (int i = 0; i < mSceneVoList.size(); i++) {
                                    if (selectorName.equals(mSceneVoList.get(i).getName())) {
                                        seletorPosition = i;
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                        }
                    }

                }, err -> ThrowableExtension.printStackTrace(err));
    }


    @Override
    public boolean canBack() {
        return true;
    }

    //情景内容
    String selectorName = "";

    /**
     * bindToRecyclerView comes before setEmptyView(int), which inflates the empty layout against
     * the bound RecyclerView.
     */
    private void initView() {
        setTitle("家居控制");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SceneAdapter(R.layout.item_sceneslist, mSceneVoList);
        mAdapter.bindToRecyclerView(mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_nodata);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Redraws the rows only when the selection actually moves, so the old row is
                // unchecked and the new one checked.
                if (seletorPosition != position) {
                    seletorPosition = position;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no scenes loaded no result is set, so the caller receives the default cancelled
        // result.
        if (mSceneVoList != null && mSceneVoList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("ScenesName", mSceneVoList.get(seletorPosition).getName());
            intent.putExtra("ScenesId", mSceneVoList.get(seletorPosition).getId() + "");
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Renders each scene as a row with a checkbox and a name. Only the row at seletorPosition is
     * checked and highlighted, and taps on R.id.onClick are routed to the item-child listener set
     * in initView.
     */
    private class SceneAdapter extends BaseQuickAdapter<SceneVo, BaseViewHolder> {

        public SceneAdapter(@LayoutRes int layoutResId, @Nullable List<SceneVo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SceneVo item) {
            helper.addOnClickListener(R.id.onClick);
            if (helper.getPosition() == seletorPosition) {
                helper.setChecked(R.id.cb_item, true);
                helper.setTextColor(R.id.tv_scenesNeme, getResources().getColor(R.color.text1));
            } else {
                helper.setChecked(R.id.cb_item, false);
                helper.setTextColor(R.id.tv_scenesNeme, getResources().getColor(R.color.text));
            }
            helper.setText(R.id.tv_scenesNeme, item.getName());
        }
    }
}
