/*
 * Builds a service-menu screen made of a toolbar with a fading title, a scrollable row of five
 * tabs, and a vertical list with one section per tab, where each section is a grid of icon
 * entries. onCreateView binds the views and calls initData, which fills the five entry lists,
 * creates the tabs and the list, and wires listeners. Those listeners scroll the chosen tab's
 * section to the top and highlight the tab of the first visible section while scrolling.
 * TabRecyclerAdapter maps list positions to sections through the titles array and the Constants
 * values, and each section hands its list to a GridViewAdapter. Tapping an entry that has an
 * action opens CommonWebActivity with that action; any other entry shows its tip as a toast.
 */
package com.midelia.zhwy.modules.homepage.gs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ConvertUtils;
import com.midelia.zhwy.modules.common.CommonWebActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.ToastUtils;
import com.midelia.zhwy.vo.FamilyServerBean;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyServerFragment extends Fragment {
    @Bind(R.id.toolBar)
    Toolbar mToolBar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TabRecyclerAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Set in onAttach and used as the context for inflating tab and grid views, for the layout
     * manager, for toasts and for web-page intents.
     */
    private Activity mActivity;
    /**
     * The array length sets both the number of tabs and the number of list sections, and each
     * index doubles as a list position in TabRecyclerAdapter.
     */
    private String[] titles = new String[]{"家庭服务", "商业", "社区相关", "附近有啥", "理财与公益"};
    /**
     * There is one entry list per section, filled in initData and read by ItemViewHolder.setData
     * for sections 0 to 4 in this field order.
     */
    private ArrayList<FamilyServerBean> mFamilyNanny = new ArrayList<>();
    private ArrayList<FamilyServerBean> mBusiness = new ArrayList<>();
    private ArrayList<FamilyServerBean> mCommunityElated = new ArrayList<>();
    private ArrayList<FamilyServerBean> mAttachments = new ArrayList<>();
    private ArrayList<FamilyServerBean> mFinanceAndPublicWelfare = new ArrayList<>();
    @Bind(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    public static FamilyServerFragment newInstance() {
        return new FamilyServerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /**
     * These are the section indices used as switch cases in setData; they equal the list positions
     * and titles indices of the five sections.
     */
    private class Constants {
        public static final int TAG_ZERO = 0;
        public static final int TAG_ONE = 1;
        public static final int TAG_TWO = 2;
        public static final int TAG_THREE = 3;
        public static final int TAG_FOUR = 4;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_familyserver, container, false);
        // Binding must come before initData, which reads every bound field; onDestroyView releases
        // them again.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        tvTitle.setText("家庭服务");
        // The toolbar's height from the layout is overwritten with the value from
        // ConvertUtils.getAdapterH5Height before the first layout pass.
        mToolBar.getLayoutParams().height = (int) ConvertUtils.getAdapterH5Height(getContext());

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tab gets a custom view whose tv_name text the listeners below recolour; the first
        // tab is added already selected.
        for (int i = 0; i < titles.length; i++) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_familyserverfragment_tablayout, null, false);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_name.setText(titles[i]);
            TabLayout.Tab newTab = mTabLayout.newTab();
            newTab.setCustomView(inflate);
            if (i == 0) {
                mTabLayout.addTab(newTab, true);
            } else {
                mTabLayout.addTab(newTab);
            }
        }

        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();

        // initData runs on every onCreateView, while these lists belong to the fragment and can
        // outlive a view rebuild, so clearing them first keeps entries from being added twice.
        mFamilyNanny.clear();
        mBusiness.clear();
        mCommunityElated.clear();
        mAttachments.clear();
        mFinanceAndPublicWelfare.clear();
        // These entries are built from only a name and an icon; the grid's click handler opens a
        // page only when getAction is non-empty and otherwise shows getTip as a toast.
        mFamilyNanny.add(new FamilyServerBean("家庭保姆", R.drawable.ic_family_nanny));//TODO action
        mFamilyNanny.add(new FamilyServerBean("上门按摩", R.drawable.ic_onsite_massage));//TODO action
        mFamilyNanny.add(new FamilyServerBean("上门医护", R.drawable.ic_home_medical_care));//TODO action
        mFamilyNanny.add(new FamilyServerBean("搬家运货", R.drawable.ic_moving_cargo));//TODO action
        mFamilyNanny.add(new FamilyServerBean("美容美妆", R.drawable.ic_beauty_makeup));//TODO action
        mFamilyNanny.add(new FamilyServerBean("养车用车", R.drawable.ic_keepcar));//TODO action
        mFamilyNanny.add(new FamilyServerBean("预约挂号", R.drawable.ic_appointment_registration));//TODO action

        // Shop links join BASEURL, SHOPPINGINDEX, a store-kind number and the user's OEM code,
        // with a title and a close flag in the query. For example, kind 3 gives "/StoreKind/3/"
        // followed by the OEM code and "?title=…&close=1".
        mBusiness.add(new FamilyServerBean("智联商城", R.drawable.ic_zhilian_shopping_mall, BASEURL + SHOPPINGINDEX + "?close=1"));
        mBusiness.add(new FamilyServerBean("新奇特", R.drawable.ic_new_exotic, BASEURL + SHOPPINGINDEX + "/StoreKind/3/" + userInfo.getOemCode() + "?title=新奇特&close=1"));
        mBusiness.add(new FamilyServerBean("健康保健", R.drawable.ic_health_care, BASEURL + SHOPPINGINDEX + "/StoreKind/4/" + userInfo.getOemCode() + "?title=健康保健&close=1"));
        mBusiness.add(new FamilyServerBean("积分商城", R.drawable.ic_points_mall, BASEURL + SHOPPINGINDEX + "/StoreKind/5/" + userInfo.getOemCode() + "?title=积分商城&close=1"));
        mBusiness.add(new FamilyServerBean("家居租赁", R.drawable.ic_home_rental, BASEURL + SHOPPINGINDEX + "/StoreKind/6/" + userInfo.getOemCode() + "?title=家居租赁&close=1"));

        // setHasTitle(true) makes the click handler pass type "Title" to CommonWebActivity; every
        // other entry passes "noTitle".
        FamilyServerBean familyServerBean4 = new FamilyServerBean("智慧小区", R.drawable.ic_smart_community, BASEURL + "/gsProperty.html?close=1");
        familyServerBean4.setHasTitle(true);
        mCommunityElated.add(familyServerBean4);
        mCommunityElated.add(new FamilyServerBean("社区服务", R.drawable.ic_community_service, BASEURL + "/property.html#/partyBuildingNotice?title=社区服务&close=1"));
        // This link carries the project id, global id and open id from the stored user info as
        // query parameters.
        FamilyServerBean familyServerBean2 = new FamilyServerBean("社区互动", R.drawable.ic_community_interaction, "http://sns.example/sns/index.php?s=/mob/weibo/index.html&project_id=" + userInfo.getProjectId() + "&custGlobalId=" + userInfo.getGlobalId() + "&openId=" + userInfo.getOpenId() + "&close=1");
        familyServerBean2.setHasTitle(true);
        mCommunityElated.add(familyServerBean2);
        mCommunityElated.add(new FamilyServerBean("健康管理", R.drawable.ic_health_management, BASEURL + "healthyIndex.html#/healthy" + "?title=健康数据&close=1"));

        mAttachments.add(new FamilyServerBean("智能体验", R.drawable.ic_smart_experience));
        mAttachments.add(new FamilyServerBean("服务消费", R.drawable.ic_service_consumption, BASEURL + SHOPPINGINDEX + "/StoreKind/1/" + userInfo.getOemCode() + "?title=服务消费&close=1"));
        mAttachments.add(new FamilyServerBean("生活购物", R.drawable.ic_life_shopping, BASEURL + SHOPPINGINDEX + "/StoreKind/2/" + userInfo.getOemCode() + "?title=生活购物&close=1"));

        mFinanceAndPublicWelfare.add(new FamilyServerBean("理财", R.drawable.ic_financial_management));//TODO action 暂未开通
        mFinanceAndPublicWelfare.add(new FamilyServerBean("公益", R.drawable.ic_public_welfare));//TODO action 暂未开通

        mAdapter = new TabRecyclerAdapter();
        mManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mAdapter);

        // verticalOffset is 0 only while the app bar is fully expanded. The title is opaque then
        // and turns fully transparent (alpha 0) as soon as the bar moves.
        appbarlayout.addOnOffsetChangedListener((append, verticalOffset) -> {
            if (verticalOffset == 0) {
                tvTitle.setTextColor(Color.argb(255, 2, 38, 70));
            } else {
                tvTitle.setTextColor(Color.argb(0, 2, 38, 70));
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//RV滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible list position is taken as the current section index, so tab i
                // is moved into view and coloured as selected while section i is at the top, and
                // every other tab is coloured as normal.
                int findFirstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                mTabLayout.setScrollPosition(findFirstVisibleItemPosition, 0, true);
                int tabCount = mTabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    if (i == findFirstVisibleItemPosition) {
                        TextView tv_name = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name);
                        tv_name.setTextColor(getResources().getColor(R.color.act_familyserver_tab_select));
                    } else {
                        TextView tv_name = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_name);
                        tv_name.setTextColor(getResources().getColor(R.color.act_familyserver_tab_nomal));
                    }
                }
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Offset 0 places the chosen section's top at the list top. The adapter's footer
                // leaves enough room below the last section for it to reach that spot too.
                mManager.scrollToPositionWithOffset(tab.getPosition(), 0);
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                tv_name.setTextColor(getResources().getColor(R.color.act_familyserver_tab_select));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the colour changes here; the list position is left to the scroll listener
                // and onTabSelected.
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                tv_name.setTextColor(getResources().getColor(R.color.act_familyserver_tab_nomal));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                tv_name.setTextColor(getResources().getColor(R.color.act_familyserver_tab_select));
            }
        });
    }


    /**
     * Shows one row per title plus a trailing footer. The last section has its own view type so
     * its height can be measured to size the footer.
     */
    public class TabRecyclerAdapter extends RecyclerView.Adapter {
        public static final int VIEW_TYPE_ITEM = 1;
        public static final int VIEW_TYPE_LAST_ITEM = 2;
        public static final int VIEW_TYPE_FOOTER = 3;
        /**
         * Both heights start at 0 and are filled in by the post callback of the last section's
         * view.
         */
        private int parentHeight;//父容器高度
        private int itemHeight;//每项的高度

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder;
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_familyserver_main, parent, false);
                holder = new ItemViewHolder(view);
                // Holders are kept out of the recycle pool because setData hides the title for
                // position 0 and the divider for position 4 without restoring them. A reused
                // holder would carry those hidden views into other sections.
                holder.setIsRecyclable(false);
            } else if (viewType == VIEW_TYPE_LAST_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_familyserver_main, parent, false);
                if (parentHeight == 0 || itemHeight == 0) {
                    // The heights are read in a posted Runnable because they are only known after
                    // layout, and it is posted only while either stored value is still 0.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            parentHeight = mRecyclerView.getHeight();//父容器高度
                            itemHeight = view.getHeight();//item高度
                        }
                    });
                }
                holder = new ItemViewHolder(view);
                holder.setIsRecyclable(false);
            } else {
                View view = new View(parent.getContext());
                // The footer is as tall as the list minus the last section, using whatever those
                // fields hold when the footer is created. For example, 1200 and 450 give 750,
                // which is just enough for the last section's top to scroll up to the list top.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight - itemHeight);
                view.setLayoutParams(params);
                FooterViewHolder footerViewHolder = new FooterViewHolder(view);
                footerViewHolder.setIsRecyclable(false);
                return footerViewHolder;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer position has nothing to bind and its holder is not an ItemViewHolder.
            if (position == titles.length) {
                return;
            }
            ((ItemViewHolder) holder).setData(position);
            holder.setIsRecyclable(false);
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer.
            return titles.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With five titles, position 5 is the footer, 4 is the last section, and 0 to 3 are
            // ordinary sections.
            if (position == titles.length) {
                return VIEW_TYPE_FOOTER;
            } else if (position == titles.length - 1) {
                return VIEW_TYPE_LAST_ITEM;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            private GridView mGridView;
            private TextView mTitle;
            private View line;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mGridView = (GridView) itemView.findViewById(R.id.gridView);
                line = itemView.findViewById(R.id.item_line);
            }

            public void setData(int position) {
                // Each case gives the grid a new GridViewAdapter over its section's list and sets
                // the heading from titles. Section 0 hides its heading instead, and section 4 also
                // hides the divider line.
                switch (position) {
                    case Constants.TAG_ZERO:
                        mTitle.setVisibility(View.GONE);
                        mGridView.setAdapter(new GridViewAdapter(mGridView, mFamilyNanny));
                        break;
                    case Constants.TAG_ONE:
                        mTitle.setText(titles[Constants.TAG_ONE]);
                        mGridView.setAdapter(new GridViewAdapter(mGridView, mBusiness));
                        break;
                    case Constants.TAG_TWO:
                        mTitle.setText(titles[Constants.TAG_TWO]);
                        mGridView.setAdapter(new GridViewAdapter(mGridView, mCommunityElated));
                        break;
                    case Constants.TAG_THREE:
                        mTitle.setText(titles[Constants.TAG_THREE]);
                        mGridView.setAdapter(new GridViewAdapter(mGridView, mAttachments));
                        break;
                    case Constants.TAG_FOUR:
                        line.setVisibility(View.GONE);
                        mTitle.setText(titles[Constants.TAG_FOUR]);
                        mGridView.setAdapter(new GridViewAdapter(mGridView, mFinanceAndPublicWelfare));
                        break;
                }
            }
        }
    }

    /**
     * Adapts one section's entries to the grid. It caches each inflated cell by position in
     * viewMap and reuses that cell instead of convertView, with each cell's ViewHolder stored as
     * its tag.
     */
    class GridViewAdapter extends BaseAdapter {
        private ArrayList<FamilyServerBean> mData = new ArrayList<>();
        private HashMap<Integer, View> viewMap = new HashMap<>();
        private GridView mGridview;

        public GridViewAdapter(GridView mGridview, ArrayList<FamilyServerBean> mData) {
            this.mData = mData;
            this.mGridview = mGridview;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // A cached cell is reused as is; otherwise a new cell is inflated, its child views are
            // stored in a ViewHolder tag, and it is cached under this position.
            if (viewMap.containsKey(position) && (viewMap.get(position) != null)) {
                view = viewMap.get(position);
                holder = (ViewHolder) (view.getTag());
            } else {
                holder = new ViewHolder();
                view = View.inflate(mActivity, R.layout.item_familyserver_grid, null);
                holder.textView = (TextView) view.findViewById(R.id.tv_name);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_icon);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.ll_familyserver_grid);
                view.setTag(holder);
                viewMap.put(position, view);
            }

            // Text, icon and click listener are set on every call, even for cached cells, so the
            // listener always captures the current bean.
            final FamilyServerBean bean = mData.get(position);
            holder.textView.setText(bean.getName());
            holder.imageView.setBackgroundDrawable(getResources().getDrawable(bean.getRes()));
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getAction())) {
                        Intent intent = new Intent(mActivity, CommonWebActivity.class);
                        intent.putExtra("url", bean.getAction());
                        intent.putExtra("title", bean.getName());
                        // CommonWebActivity receives the action under "url", the entry name under
                        // "title", and "Title" or "noTitle" under "type" depending on getHasTitle.
                        intent.putExtra("type", bean.getHasTitle() == true ? "Title" : "noTitle");
                        startActivity(intent);

                    } else {
                        ToastUtils.getInstance(mActivity).showToast(bean.getTip());

                    }
                }
            });
            // Once more than 20 cells are cached, keys from 1 up to four below the first visible
            // position and from three past the last visible position to the end are dropped. For
            // example, with first 30, last 40 and 60 entries, keys 1 to 26 and 43 to 59 are
            // removed.
            if (viewMap.size() > 20) {
                synchronized (view) {
                    for (int i = 1; i < mGridview.getFirstVisiblePosition() - 3; i++) {
                        viewMap.remove(i);
                    }
                    for (int i = mGridview.getLastVisiblePosition() + 3; i < getCount(); i++) {
                        viewMap.remove(i);
                    }
                }
            }
            return view;
        }

        class ViewHolder {
            private TextView textView;
            private ImageView imageView;
            private LinearLayout linearLayout;
        }
    }

    /**
     * Stops any running scroll and then scrolls to a list position. Positions outside 0 to
     * getItemCount() - 1 (0 to 5 here) only show a toast.
     */
    private void move(int position) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mRecyclerView.stopScroll();
            smoothMoveToPosition(position);
        } else {
            ToastUtils.getInstance(mActivity).showToast("超出范围了");
        }
    }


    /**
     * A position at or above the first visible one, or below the last visible one, goes to
     * smoothScrollToPosition. A visible position is scrolled by its child's top so it settles at
     * the list top; for example, first 1 and target 3 read child index 2.
     */
    private void smoothMoveToPosition(int position) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder, so they must not be used after
        // this until the next onCreateView.
        ButterKnife.unbind(this);
    }


    /**
     * This prefix starts every hybrid page link built in initData; shop links add SHOPPINGINDEX
     * after it.
     */
    private static final String BASEURL = "https://hybrid.example/new-zhwy-hybrid/";
    private static final String SHOPPINGINDEX = "/shoppingIndex.html#/shopping";

}
