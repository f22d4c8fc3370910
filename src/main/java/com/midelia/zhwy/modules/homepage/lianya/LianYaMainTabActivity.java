/*
 * Hosts a tab bar over a fragment pager, and an injected presenter supplies the pages and tab
 * entries. Injection runs in the constructor, so the presenter exists before any lifecycle
 * callback. onCreate binds the views and then passes lifecycle, new-intent and activity-result
 * events on to the presenter. The presenter calls back through refleshFragmentAdapter and
 * refleshTabs to build or replace pages and tabs, and through updateMark and hideMark to show
 * badges. Selecting a tab refreshes that tab's web fragment and moves the pager to the same
 * position, so tab index and page index must match.
 */
package com.midelia.zhwy.modules.homepage.lianya;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.collection.GrowingIO;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.lianya.dagger.DaggerLianYaMainTabComponent;
import com.midelia.zhwy.modules.homepage.lianya.dagger.LianYaMainTabModule;
import com.midelia.zhwy.vo.TabInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LianYaMainTabActivity extends BaseMainTabActivity {

    private static final String TAG = "MsMainTabActivity";

    /**
     * Comes from a scoped provider in a component built once per activity, so every call here
     * reaches the same presenter instance.
     */
    @Inject
    BaseMainTabPresenter tabActivityPresenter;

    @Bind(R.id.baseViewPager)
    BaseViewPager baseViewPager;

    @Bind(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * Stays null until the first refleshFragmentAdapter call with a non-null list; later calls
     * reuse it.
     */
    BaseViewPagerAdapter pagerAdapter;

    //GrowingIO统计用的tab标题
    private ArrayList<String> tabTitles;

    public LianYaMainTabActivity() {

        // Builds the component with this activity as the module's contract and injects at once, so
        // the presenter is created with the activity before any view is bound.
        DaggerLianYaMainTabComponent.builder()
                .lianYaMainTabModule(new LianYaMainTabModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return tabActivityPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWebTranslucentStatusBar(this, false);
        setContentView(R.layout.activity_main_tab);
        // Binding comes first because every view callback the presenter can trigger dereferences
        // baseViewPager or commonTabLayout.
        ButterKnife.bind(this);
        tabActivityPresenter.onCreate(savedInstanceState);

        initGrowingIO();
    }


    @Override
    public void onResume() {
        super.onResume();

        tabActivityPresenter.onResume();
    }

    /**
     * 单例模式复用,FLAG_ACTIVITY_SINGLE_TOP 会回调这个函数，可以通过这个函数动态的改变界面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null intent reaches the presenter.
        if (intent != null) {

            tabActivityPresenter.onNewInstance(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabActivityPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects the tab titles in list order and passes them to GrowingIO's trackBanner together
     * with the pager, so title i goes with page i; an empty tab list registers an empty title
     * list.
     */
    private void initGrowingIO() {
        tabTitles = new ArrayList<>();
        List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
        TabInfo TabInfo = null;
        for (CustomTabEntity tabInfo : tabInfos) {
            TabInfo = (TabInfo) tabInfo;
            tabTitles.add(TabInfo.getTabTitle());
        }
        GrowingIO.getInstance().trackBanner(baseViewPager, tabTitles);
    }

    /**
     * Installs the tab entries and a selection listener, then puts both the tab bar and the pager
     * on position 0.
     */
    private void initTabEvent(ArrayList<CustomTabEntity> mTabs) {
        commonTabLayout.setTabData(mTabs);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each entry must be a TabInfo whose fragment is a BaseWebViewFragment, or these
                // casts throw ClassCastException; the listener keeps this mTabs list, so later
                // setTabData calls made outside initTabEvent do not change the list it indexes.
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                fragment.refresh();

                baseViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab only refreshes its fragment, because the pager is
                // already on that page.
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                fragment.refresh();
            }
        });
        commonTabLayout.setCurrentTab(0);
        baseViewPager.setCurrentItem(0);
    }

    @Override
    public void updateMark(final int count, final int index) {
        // Posting to the main looper lets the presenter call this from any thread, and the badge
        // changes after this method returns, not during it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            commonTabLayout.showMsg(index, count);
            commonTabLayout.setMsgMargin(index, -5, 5);
        });
    }

    @Override
    public void hideMark(final int index) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Goes to the same main-thread queue as updateMark, so it runs after any badge update
        // posted earlier.
        handler.post(() -> {
            commonTabLayout.hideMsg(index);
        });
    }

    @Override
    public void refleshFragmentAdapter(List<TabInfo> fragments) {

        // Four cases: when both are null it logs and returns; a null list only re-notifies the
        // existing adapter; a list with no adapter yet creates and attaches one and calls
        // setScanScroll(false); a list with an existing adapter replaces its tabs. For example, a
        // first call with three TabInfo entries takes the creation branch, and the pager then
        // shows three pages.
        if (fragments == null && pagerAdapter == null) {
            Log.e(TAG, "reflesh erro");
            return;
        } else {
            if (fragments == null) {
                pagerAdapter.notifyDataSetChanged();
                return;
            } else {
                if (pagerAdapter == null) {
                    pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
                    baseViewPager.setAdapter(pagerAdapter);
                    baseViewPager.setScanScroll(false);
                } else {
                    pagerAdapter.setmTabs(fragments);
                }
                // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
                // recreate every page instead of keeping the old ones.
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refleshTabs(List<CustomTabEntity> tabs) {
        // A full init runs when the bar has no tabs yet or the presenter asks for a complete
        // refresh; otherwise only the data is swapped and the existing listener is kept. The list
        // must be an ArrayList or the cast throws.
        if (commonTabLayout.getTabCount() == 0 || tabActivityPresenter.isCompleteRefresh()) {
            initTabEvent((ArrayList<CustomTabEntity>) tabs);
        } else {
            // A null list keeps the current entries and only redraws them.
            if (tabs != null) {
                commonTabLayout.setTabData((ArrayList<CustomTabEntity>) tabs);
            }
            commonTabLayout.notifyDataSetChanged();
        }
    }

    /**
     * Serves pages straight from the TabInfo list, one page per entry, and uses each entry's title
     * as the page title.
     */
    private class BaseViewPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private List<TabInfo> mTabs;

        public BaseViewPagerAdapter(FragmentManager fm,
                                    List<TabInfo> list) {
            super(fm);
            this.fragmentManager = fm;
            this.mTabs = list;

        }

        /**
         * Removes every old fragment before swapping lists, because FragmentPagerAdapter would
         * otherwise find the old fragment under its position tag and reuse it instead of calling
         * getItem for the new one.
         */
        public void setmTabs(List<TabInfo> mTabs) {
            if (this.mTabs != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (int i = 0; i < this.mTabs.size(); i++) {
                    Fragment f = this.mTabs.get(i).getFragment();
                    ft.remove(f);
                }
                ft.commit();
                // Runs the removal synchronously so it is finished before the caller's
                // notifyDataSetChanged rebuilds the pages.
                fragmentManager.executePendingTransactions();
            }
            this.mTabs = mTabs;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged, so
            // pages are recreated even if they did not change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // mTabs must be non-null; refleshFragmentAdapter passes a list only in branches where
            // it has checked the list is non-null.
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position).getFragment();
        }
    }
}
