/*
 * Hosts the home screen's tab strip and a view pager whose pages are the fragments held by each
 * TabInfo. The injected presenter owns the tab list and drives the screen through
 * refleshFragmentAdapter, refleshTabs, updateMark and hideMark. The activity forwards its
 * lifecycle, new intents and activity results to the presenter. Badge counts for the tab tagged
 * "物业" also arrive as SetTabBadgeEvent through an Otto subscriber. Selecting a tab refreshes that
 * tab's web fragment before the pager switches to it.
 */
package com.midelia.zhwy.modules.homepage.finger;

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
import com.midelia.zhwy.event.SetTabBadgeEvent;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.base.BaseMainTabActivity;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.finger.dagger.DaggerMainTabComponent;
import com.midelia.zhwy.modules.homepage.finger.dagger.MainTabModule;
import com.midelia.zhwy.vo.TabInfo;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainTabActivity extends BaseMainTabActivity {
    private static final String TAG = "MsMainTabActivity";
    @Bind(R.id.baseViewPager)
    BaseViewPager baseViewPager;
    @Bind(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    @Inject
    BaseMainTabPresenter tabActivityPresenter;

    BaseViewPagerAdapter pagerAdapter;

    /**
     * Injection runs in the constructor, so tabActivityPresenter is already set before
     * providePresenter or any lifecycle method can be called.
     */
    public MainTabActivity() {
        DaggerMainTabComponent.builder().mainTabModule(new MainTabModule(this)).build().inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return tabActivityPresenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Binding comes first, so the view fields are set before the presenter starts and can call
        // back into refleshTabs or refleshFragmentAdapter.
        ButterKnife.bind(this);
        StatusBarUtils.setWebTranslucentStatusBar(this, false);
        tabActivityPresenter.onCreate(savedInstanceState);
        // Reads the presenter's tab list, so it runs after the presenter's onCreate.
        initGrowingIO();
    }


    @Subscribe
    public void setAreaTabBadge(SetTabBadgeEvent event) {
        // Only the first tab tagged "物业" gets the badge. The event data is parsed as an integer:
        // "3" shows 3 on that tab, "0" or a negative number hides the badge, and non-numeric data
        // throws NumberFormatException.
        List<TabInfo> tabInfos = tabActivityPresenter.getTabInfo();
        for (int i = 0; i < tabInfos.size(); i++) {
            String tabTag = tabInfos.get(i).getTabTag();
            if (tabTag.equals("物业")) {
                int num = Integer.valueOf(event.getData());
                if (num > 0) {
                    updateMark(num, i);
                } else {
                    hideMark(i);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tabActivityPresenter.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent whose extra "from" is "refresh" makes the presenter rebuild the
        // tabs.
        if (intent != null) {
            tabActivityPresenter.onNewInstance(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabActivityPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private ArrayList<String> tabTitles;

    /**
     * Collects the tab titles in tab order so GrowingIO can label the pager's pages; each TabInfo
     * is also a CustomTabEntity, which is why the loop can cast back to it.
     */
    private void initGrowingIO() {
        tabTitles = new ArrayList<>();
        List<TabInfo> mTabs = tabActivityPresenter.getTabInfo();
        for (CustomTabEntity entity : mTabs) {
            TabInfo info = (TabInfo) entity;
            tabTitles.add(info.getTabTitle());
        }
        GrowingIO.getInstance().trackBanner(baseViewPager, tabTitles);
    }

    @Override
    public void updateMark(int num, int position) {
        // Posting to the main looper lets updateMark be called from any thread; the badge is drawn
        // later, not before this method returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            commonTabLayout.showMsg(position, num);
            commonTabLayout.setMsgMargin(position, -5, 5);
        });
    }

    @Override
    public void hideMark(int position) {
        // Posted to the main thread like updateMark, so a show and a hide posted in that order are
        // applied in the same order.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> commonTabLayout.hideMsg(position));
    }

    public void refleshFragmentAdapter(List<TabInfo> fragments) {
        // Four cases: with no list and no adapter it only logs; a null list re-notifies the
        // existing adapter; the first list creates and attaches the adapter; any later list
        // replaces the adapter's fragments through setmTabs.
        if (fragments == null && pagerAdapter == null) {
            Log.e(TAG, "reflesh erro");
        } else {
            if (fragments == null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                if (pagerAdapter == null) {
                    pagerAdapter = new BaseViewPagerAdapter(this.getSupportFragmentManager(), fragments);
                    baseViewPager.setAdapter(pagerAdapter);
                    baseViewPager.setScanScroll(false);
                } else {
                    pagerAdapter.setmTabs(fragments);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }


    public void refleshTabs(List<CustomTabEntity> mTabs) {
        // A full setup happens when the strip is still empty or the presenter is inside a forced
        // refresh, and it re-registers the select listener over the new list. Otherwise only the
        // tab data changes, and the old listener keeps reading the list it captured earlier.
        if (commonTabLayout.getTabCount() == 0 || tabActivityPresenter.isCompleteRefresh()) {
            // The cast requires callers to pass an ArrayList; any other List type throws
            // ClassCastException.
            initTabEvent((ArrayList<CustomTabEntity>) mTabs);
        } else {
            if (mTabs != null) {
                commonTabLayout.setTabData((ArrayList<CustomTabEntity>) mTabs);
            }
            commonTabLayout.notifyDataSetChanged();
        }
    }

    private void initTabEvent(ArrayList<CustomTabEntity> mTabs) {
        commonTabLayout.setTabData(mTabs);
        // The listener captures this mTabs list, so every entry must be a TabInfo whose fragment
        // is a BaseWebViewFragment.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                // The refresh runs before the page switch, so the fragment starts reloading as it
                // comes into view.
                fragment.refresh();
                baseViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                BaseWebViewFragment fragment = (BaseWebViewFragment) ((TabInfo) mTabs.get(position)).getFragment();
                fragment.refresh();
            }
        });
        // Every full setup resets both the strip and the pager to the first tab.
        commonTabLayout.setCurrentTab(0);
        baseViewPager.setCurrentItem(0);
    }


    /**
     * Pager adapter over the TabInfo list; it hands out the fragments already stored in each
     * TabInfo instead of creating new ones.
     */
    private class BaseViewPagerAdapter extends FragmentPagerAdapter {
        private List<TabInfo> mTabs;
        private FragmentManager fragmentManager;

        public BaseViewPagerAdapter(FragmentManager fm, List<TabInfo> mTabs) {
            super(fm);
            fragmentManager = fm;
            this.mTabs = mTabs;
        }

        public void setmTabs(List<TabInfo> mTabs) {
            // FragmentPagerAdapter reuses a fragment already in the FragmentManager under its
            // position's tag instead of calling getItem. The old fragments are therefore removed,
            // and the removal executed at once, before the new list is shown.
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


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-create every page on each
            // notifyDataSetChanged, which is what lets a replaced tab list appear.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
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
