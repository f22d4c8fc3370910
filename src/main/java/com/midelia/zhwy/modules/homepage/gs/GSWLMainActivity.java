/*
 * Hosts the main screen's tab bar and its paged fragments, driven by a presenter that Dagger
 * injects in the constructor. Lifecycle callbacks, new intents and activity results are forwarded
 * to that presenter. The public overrides refleshTabs and refleshFragmentAdapter, which nothing in
 * this class calls, replace the tab entries and the page fragments. Tab taps, bus events and first
 * setup each set the tab bar and the pager to the same index by hand, which keeps the two in step.
 * Badge changes are posted to the main thread, so callers need not be on it.
 */
package com.midelia.zhwy.modules.homepage.gs;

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
import com.midelia.zhwy.event.ChoiceTabEvent;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.gs.dagger.DaggerGSWLMainTabComponent;
import com.midelia.zhwy.modules.homepage.gs.dagger.GSWLTabModule;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.vo.TabInfo;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GSWLMainActivity extends BaseMainTabActivity {


    private static final String TAG = "GSWLMainActivity";

    /**
     * Titles handed to GrowingIO, rebuilt from the presenter's tab info each time onCreate runs.
     */
    private ArrayList<String> tabTitles;

    /**
     * ChoiceTabEvent data values that make setCurrentTab select tab 1 and tab 3.
     */
    private static final String SMARTY_FAMILY = "smartyFamily";
    private static final String FAMILY_SERVER = "familyServer";

    @Inject
    BaseMainTabPresenter tabActivityPresenter;

    @Bind(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * Null until refleshFragmentAdapter first gets a non-null list; after that it is reused and
     * only its list is swapped.
     */
    private BaseViewPagerAdapter pagerAdapter;
    @Bind(R.id.baseViewPager)
    BaseViewPager baseViewPager;

    /**
     * Injection runs in the constructor, so tabActivityPresenter is already set when onCreate and
     * the other callbacks use it. The activity itself is passed to the module as the contract the
     * presenter talks to.
     */
    public GSWLMainActivity() {
        DaggerGSWLMainTabComponent.builder()
                .gSWLTabModule(new GSWLTabModule(this))
                .build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return tabActivityPresenter;
    }
    @Override
    public void onResume() {
        super.onResume();
        tabActivityPresenter.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //流式布局沉侵式状态栏改造
        StatusBarUtils.setWebTranslucentStatusBar(this, true);
        setContentView(R.layout.activity_main_tab);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        // The presenter's onCreate comes after it, so both views are non-null for anything the
        // presenter does there.
        ButterKnife.bind(this);
        tabActivityPresenter.onCreate(savedInstanceState);
        initGrowingIO();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored rather than passed to the presenter.
        if (intent != null) {
            tabActivityPresenter.onNewInstance(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabActivityPresenter.onActivityResult(requestCode, resultCode, data);
    }


    //实现   切换导航栏
    @Subscribe
    public void setCurrentTab(ChoiceTabEvent event) {
        Log.d(TAG, "setCurrentTab: 切换导航栏");
        if (SMARTY_FAMILY.equals(event.getData())) {
            commonTabLayout.setCurrentTab(1);
            baseViewPager.setCurrentItem(1);
        } else if (FAMILY_SERVER.equals(event.getData())) {
            commonTabLayout.setCurrentTab(3);
            baseViewPager.setCurrentItem(3);
        }
    }


    /**
     * Installs the entries and a listener that treats a tap on a new tab and a tap on the current
     * tab the same way. If the tab's page is a BaseWebViewFragment it is refreshed, and then the
     * pager moves to that position. Every entry must be a TabInfo, or the cast in the listener
     * throws. The method ends by selecting tab 0 in both widgets, so a full reinit always returns
     * to the first page.
     */
    private void initTabEvent(final ArrayList<CustomTabEntity> mTabs) {
        commonTabLayout.setTabData(mTabs);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Fragment fragment = ((TabInfo) mTabs.get(position)).getFragment();
                if (fragment instanceof BaseWebViewFragment) {
                    BaseWebViewFragment workspaceFragment = (BaseWebViewFragment) fragment;
                    workspaceFragment.refresh();
                }
                baseViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                Fragment fragment = ((TabInfo) mTabs.get(position)).getFragment();
                if (fragment instanceof BaseWebViewFragment) {
                    BaseWebViewFragment workspaceFragment = (BaseWebViewFragment) fragment;
                    workspaceFragment.refresh();
                }
                baseViewPager.setCurrentItem(position);

            }
        });
        commonTabLayout.setCurrentTab(0);
        baseViewPager.setCurrentItem(0);
    }

    @Override
    public void updateMark(final int count, final int index) {
        // Posting to the main looper lets this run from a background thread. The badge at index
        // shows count and is then offset by -5 and 5 through setMsgMargin.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            commonTabLayout.showMsg(index, count);
            commonTabLayout.setMsgMargin(index, -5, 5);
        });


    }

    @Override
    public void hideMark(final int index) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main thread for the same reason as updateMark.
        handler.post(() -> commonTabLayout.hideMsg(index));
    }

    @Override
    public void refleshFragmentAdapter(List<TabInfo> fragments) {
        if (fragments == null && pagerAdapter == null) {
            BLog.e(TAG, "reflesh erro");
        } else if (fragments == null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            if (pagerAdapter == null) {
                pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), (List<TabInfo>) fragments);
                baseViewPager.setAdapter(pagerAdapter);
                baseViewPager.setScanScroll(false);
                // Keeps up to five pages on each side of the current one alive, so switching
                // between tabs does not tear down their fragments.
                baseViewPager.setOffscreenPageLimit(5);
            } else {
                pagerAdapter.setmTabs(fragments);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refleshTabs(List<CustomTabEntity> tabs) {
        if (commonTabLayout.getTabCount() == 0 || tabActivityPresenter.isCompleteRefresh()) {
            initTabEvent((ArrayList<CustomTabEntity>) tabs);
        } else {
            if (tabs != null) {
                commonTabLayout.setTabData((ArrayList<CustomTabEntity>) tabs);
            }
            commonTabLayout.notifyDataSetChanged();
        }

    }


    /**
     * Collects every tab title in the presenter's order and registers the pager with GrowingIO
     * banner tracking under those titles.
     */
    private void initGrowingIO() {
        tabTitles = new ArrayList<String>();

        List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
        for (CustomTabEntity tabEntity : tabInfos) {
            TabInfo tabInfo = (TabInfo) tabEntity;
            tabTitles.add(tabInfo.getTabTitle());
        }
        GrowingIO.getInstance().trackBanner(baseViewPager, tabTitles);
    }


    /**
     * Serves pages from a list of TabInfo whose fragments already exist. getItem returns the held
     * instance and never makes a new one.
     */
    private class BaseViewPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        /**
         * Before it takes a new list, this removes every fragment of the old list in one
         * transaction and runs that transaction at once through executePendingTransactions.
         * Otherwise FragmentPagerAdapter would find the old fragments still attached under their
         * page tags and reuse them instead of the new list's fragments.
         */
        public void setmTabs(List<TabInfo> mTabs) {
            if (this.mTabs != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (int i = 0; i < this.mTabs.size(); i++) {
                    Fragment f = this.mTabs.get(i).getFragment();
                    ft.remove(f);

                }
                ft.commit();
                fragmentManager.executePendingTransactions();

            }
            this.mTabs = mTabs;
        }

        private List<TabInfo> mTabs;

        public BaseViewPagerAdapter(FragmentManager fm, List<TabInfo> mTabs) {
            super(fm);
            this.fragmentManager = fm;
            this.mTabs = mTabs;
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged drops all pages and
         * requests them again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list would throw here. refleshFragmentAdapter only creates the adapter or
            // swaps its list when it has a non-null list.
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
