/*
 * Shows the user's morning call alarms in a paged list and lets them add, edit, toggle and delete
 * entries through an injected presenter. The constructor injects the presenter, and onCreate
 * builds the list and asks for page 1. The presenter answers through the contract callbacks, which
 * append a page, end paging, replace all rows, or patch one row after a delete or status change.
 * Adding and editing happen in AddMorningCallActivity, started for a result, and a successful
 * result resets paging and asks the presenter to refresh.
 */
package com.midelia.zhwy.modules.morningcall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.AlertDialogUtils;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallIndexContract;
import com.midelia.zhwy.modules.morningcall.dagger.DaggerMorningCallIndexComponent;
import com.midelia.zhwy.modules.morningcall.dagger.MorningCallIndexModule;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallIndexPresenter;
import com.midelia.zhwy.util.Toasts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MorningCallIndexActivity extends ToolbarActivity implements IMorningCallIndexContract, BaseQuickAdapter.RequestLoadMoreListener {


    @Inject
    IMorningCallIndexPresenter mPresenter;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_imageview)
    ImageView mToolbarImageview;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private static final String TAG = "MorningCallIndexActivit";
    private MoriningCallRecyclerAdapter mAdapter;
    /**
     * Last page requested. onLoadMoreRequested increments it before each request, and a successful
     * add or edit resets it to 1.
     */
    private int PAGE = 1;
    private final int PAGE_SIZE = 6;
    /**
     * This starts as the adapter's backing list, but each callback replaces the field with the
     * incoming page. Current rows are therefore read from mAdapter.getData().
     */
    private List<MorningCallVo> mDataBeanList = new ArrayList<>();
    /**
     * Request codes that tell onActivityResult whether the returning screen was adding or editing.
     */
    private static final int KEY_Add = 10011;
    private static final int KEY_Edit = 10012;

    /**
     * Injection runs in the constructor, so mPresenter is set before onCreate and providePresenter
     * read it.
     */
    public MorningCallIndexActivity() {
        DaggerMorningCallIndexComponent.builder().morningCallIndexModule(MorningCallIndexModule.getInstant(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_moringcall;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        mPresenter.loadData(PAGE);
    }

    private void initView() {
        setTitle("Morning Call");
        mToolbarImageview.setImageResource(R.drawable.btn_add_moringcall);
        // Both views are inflated against the list's parent without being attached, so they take
        // layout params from it while the adapter decides where they go.
        View HeaderView = this.getLayoutInflater().inflate(R.layout.head_view_morningcall, (ViewGroup) mRv.getParent(), false);
        View notDataView = this.getLayoutInflater().inflate(R.layout.empty_morningcall, (ViewGroup) mRv.getParent(), false);
        // Tapping the empty view opens the add screen with type "2", the same as the toolbar
        // button.
        notDataView.setOnClickListener(v -> {
            Log.d(TAG, "initView: ");
            Intent intent = new Intent(this, AddMorningCallActivity.class);
            intent.putExtra("type", "2");
            startActivityForResult(intent, KEY_Add);
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoriningCallRecyclerAdapter(R.layout.item_moringcall, mDataBeanList);
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(mAdapter);
        mAdapter.addHeaderView(HeaderView);
        mAdapter.setEmptyView(notDataView);
        // Keeps the header visible while the empty view is shown, so an empty list still shows
        // both.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Log.d(TAG, "initView: setOnItemChildClickListener");
            switch (view.getId()) {
                case R.id.view_onclick://点击编辑item
                    Intent intent = new Intent(this, AddMorningCallActivity.class);
                    intent.putExtra("type", "1");
                    // Type "1" marks an edit and passes the tapped entry. The cast requires the
                    // entry to be Serializable.
                    intent.putExtra("bean", (Serializable) mAdapter.getData().get(position));
                    startActivityForResult(intent, KEY_Edit);
                    break;
                case R.id.view_checkOnclick://点击switch
                    String Status = mAdapter.getData().get(position).getStatus();
                    MorningCallVo vo = mAdapter.getData().get(position);
                    Log.d(TAG, "initView: " + mDataBeanList.size());
                    Log.d(TAG, "initView: " + mAdapter.getData().size());
                    Log.d(TAG, "initView: " + position);
                    Log.d(TAG, "initView: " + Status);
                    // The switch sends the opposite status: "1" becomes "2" and anything else
                    // becomes "1". The local row changes only in changeStaus.
                    if ("1".equals(Status)) {
                        mPresenter.saveMorningCall(vo, "2", position);//切换闹钟提交修改颜状态
                    } else {
                        mPresenter.saveMorningCall(vo, "1", position);//切换闹钟提交修改颜状态
                    }
                    break;
            }
        });

        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            Log.d(TAG, "initView: setOnItemChildLongClickListener");
            showDeleDlalog(position);
            return true;
        });
    }

    private void inspect_TipJoinFamily() {
        AlertDialogUtils.showConfirmDialog(this, "提示", "请加入家庭！", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface) {
                finishActivity();
            }
        });
    }

    private void showDeleDlalog(int position) {

        AlertDialogUtils.showAlertDialog(this, "提示", "删除该条MorningCall？", "是", "否", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface) {
                super.onPositiveButtonClick(dialogInterface);
                // The id is read when the user confirms, at the position captured when the dialog
                // was opened.
                mPresenter.deleteMorningCall(mAdapter.getData().get(position).getId(), position);
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface) {
                super.onNegativeButtonClick(dialogInterface);
            }
        });
    }

    @OnClick(R.id.toolbar_imageview)
    public void onClick() {
        Log.d(TAG, "onClick: ");
        Intent intent = new Intent(MorningCallIndexActivity.this, AddMorningCallActivity.class);
        intent.putExtra("type", "2");
        startActivityForResult(intent, KEY_Add);
    }

    @Override
    public void loadMoreEnd() {
        // Stops load-more without adding rows. Passing true hides the footer instead of showing an
        // end-of-list view.
        mAdapter.loadMoreEnd(true);

    }

    @Override
    public void loadMoreEnd(List<MorningCallVo> list) {
        mDataBeanList = list;
        // Appends the final page and then stops load-more, so onLoadMoreRequested no longer fires.
        mAdapter.addData(mDataBeanList);
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreComplete(List<MorningCallVo> list) {
        mDataBeanList = list;
        mAdapter.addData(mDataBeanList);
        // Appends a page and re-arms load-more, so scrolling to the end asks for the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void refrashData(List<MorningCallVo> list) {
        mDataBeanList = list;
        // Replaces all rows with the given list, which the adapter then holds as its data.
        mAdapter.setNewData(mDataBeanList);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void deleSuc(int pos) {
        Toasts.showShort("删除成功！");
        // Removes the row at the position captured when the delete was requested, then redraws
        // every row.
        mAdapter.getData().remove(pos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeStaus(String status, int pos) {
        Log.d(TAG, "changeStaus: " + mAdapter.getData().size());
        // Stores the reported status on the row and redraws, which swaps the switch image in
        // convert.
        mAdapter.getData().get(pos).setStatus(status);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so the first load-more asks for page 2.
        PAGE++;
        mPresenter.loadData(PAGE);
    }

    private class MoriningCallRecyclerAdapter extends BaseQuickAdapter<MorningCallVo, BaseViewHolder> {

        /**
         * Scratch strings rewritten for every row in convert, so nothing carries over from one row
         * to the next.
         */
        private String dayStr = "";
        private String oneDay = "";
        private String twoDay = "";
        private String threeDay = "";
        private String fourDay = "";
        private String fiveDay = "";
        private String sixDay = "";
        private String sevenDay = "";
        private String time = "";

        public MoriningCallRecyclerAdapter(@LayoutRes int layoutResId, @Nullable List<MorningCallVo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MorningCallVo item) {
            helper.addOnClickListener(R.id.view_onclick)
                    .addOnLongClickListener(R.id.view_onclick)
                    .addOnClickListener(R.id.view_checkOnclick);

            // Each digit present in the week string adds its day label with a trailing comma: 1 to
            // 6 add Monday to Saturday, and 0 adds Sunday.
            time = item.getWeekTime();
            if (time.contains("1")) {
                oneDay = "一,";
            } else {
                oneDay = "";
            }

            if (time.contains("2")) {
                twoDay = "二,";
            } else {
                twoDay = "";
            }

            if (time.contains("3")) {
                threeDay = "三,";
            } else {
                threeDay = "";
            }

            if (time.contains("4")) {
                fourDay = "四,";
            } else {
                fourDay = "";
            }

            if (time.contains("5")) {
                fiveDay = "五,";
            } else {
                fiveDay = "";
            }

            if (time.contains("6")) {
                sixDay = "六,";
            } else {
                sixDay = "";
            }

            if (time.contains("0")) {
                sevenDay = "日,";
            } else {
                sevenDay = "";
            }

            // Labels always run from Monday to Sunday whatever the digit order. For example, "531"
            // gives "周一,三,五,", and the cut below removes the final comma to give "周一,三,五".
            dayStr = "周" + oneDay + twoDay + threeDay + fourDay + fiveDay + sixDay + sevenDay;
            // With no matching digit dayStr is just "周", and this cut leaves an empty string.
            dayStr = dayStr.substring(0, dayStr.length() - 1);

            helper.setText(R.id.tv_time, item.getTiming());
            helper.setText(R.id.tv_day, dayStr);
            helper.setText(R.id.tv_content, item.getTitle());
            // Status "1" shows the on image and "2" the off image. Any other value leaves whatever
            // image the recycled view already had.
            if ("1".equals(item.getStatus())) {
                helper.setImageResource(R.id.iv_selector, R.drawable.btn_open);
            } else if ("2".equals(item.getStatus())) {
                helper.setImageResource(R.id.iv_selector, R.drawable.btn_close);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or one without data, changes nothing.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case KEY_Add://添加MorningCall成功以后刷新数据
                // Paging restarts, so later load-more requests continue from page 2 of the
                // refreshed list.
                PAGE = 1;
                mPresenter.refrshData();
                break;
            case KEY_Edit://编辑MorningCall成功以后刷新数据
                PAGE = 1;
                mPresenter.refrshData();
                break;
        }
    }
}
